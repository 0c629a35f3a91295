/*
 * Wraps the inflated item_live_tools root and its one TextView so callers reach the view through a
 * field. Both inflate overloads end in bind, which is the only place an instance is built, so
 * every binding holds non-null views.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for item_live_tools. bind() looks up its view by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class ItemLiveToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView toolsItem;

  private ItemLiveToolsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView toolsItem) {
    this.rootView = rootView;
    this.toolsItem = toolsItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.item_live_tools, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveToolsBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.toolsItem;
      TextView toolsItem = ViewBindings.findChildViewById(rootView, id);
      if (toolsItem == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast runs only after the lookup succeeds, so a
      // missing child is reported first.
      return new ItemLiveToolsBinding((ConstraintLayout) rootView, toolsItem);
    }
    // getResourceName gives the package:type/entry form, so the message names the id rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
