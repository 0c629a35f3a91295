/*
 * Exposes the inflated layout_live_more_tools tree through typed final fields: the
 * ConstraintLayout root, a child ConstraintLayout named container, and a RecyclerView. Both
 * inflate overloads end in bind(), and bind() is the only caller of the private constructor. So an
 * instance either holds all three views or is never made.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for layout_live_more_tools. bind() looks up its 2 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class LayoutLiveMoreToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView toolsRecyclerView;

  private LayoutLiveMoreToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView toolsRecyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.toolsRecyclerView = toolsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveMoreToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one, and passing false keeps the null
    // parent away from addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveMoreToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.layout_live_more_tools, parent, false);
    // Passing true with a null parent fails with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveMoreToolsBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.container;
      // findChildViewById searches only the root's children and their subtrees, never the root
      // itself. A root that is not a ViewGroup therefore reports container as missing.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolsRecyclerView;
      RecyclerView toolsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (toolsRecyclerView == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout. Any other root fails with
      // ClassCastException, and only after both children were found.
      return new LayoutLiveMoreToolsBinding((ConstraintLayout) rootView, container,
          toolsRecyclerView);
    }
    // getResourceName returns the package:type/entry form, so a missing RecyclerView yields a
    // message ending in id/toolsRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
