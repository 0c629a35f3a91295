/*
 * Wraps an inflated viewholder_giftwall_detail_item layout whose root is a ConstraintLayout
 * holding a more button, a name text and a RecyclerView. Both inflate overloads inflate the layout
 * detached, optionally add it to a parent, then pass the root to bind. bind is the only caller of
 * the private constructor, and getRoot returns that same ConstraintLayout.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for viewholder_giftwall_detail_item. bind() looks up its 3 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class ViewholderGiftwallDetailItemBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so binding a root of another type fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View giftMoreButton;

  @NonNull
  public final TextView giftNameType;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewholderGiftwallDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View giftMoreButton, @NonNull TextView giftNameType,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.giftMoreButton = giftMoreButton;
    this.giftNameType = giftNameType;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderGiftwallDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderGiftwallDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.viewholder_giftwall_detail_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException after the layout has been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderGiftwallDetailItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // giftMoreButton is typed as plain View, so any view type under this id passes.
      id = R.id.giftMoreButton;
      View giftMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (giftMoreButton == null) {
        break missingId;
      }

      id = R.id.giftNameType;
      TextView giftNameType = ViewBindings.findChildViewById(rootView, id);
      if (giftNameType == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a missing view is reported before a
      // wrong root type.
      return new ViewholderGiftwallDetailItemBinding((ConstraintLayout) rootView, giftMoreButton,
          giftNameType, recyclerView);
    }
    // For example, a root lacking both giftNameType and recyclerView reports giftNameType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
