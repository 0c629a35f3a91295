/*
 * Binds the unreply_empty_view layout, whose root is a ConstraintLayout holding one required
 * TextView. Unlike attach-to-parent bindings, inflation here produces a standalone root that is
 * added to a parent only on request. bind then casts that root and checks that the text view is
 * present.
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

public final class UnreplyEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView unReplyEmptyView;

  private UnreplyEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView unReplyEmptyView) {
    this.rootView = rootView;
    this.unReplyEmptyView = unReplyEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnreplyEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnreplyEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so parent only supplies layout params. Attaching is
    // done below with addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.unreply_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnreplyEmptyViewBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.unReplyEmptyView;
      TextView unReplyEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (unReplyEmptyView == null) {
        break missingId;
      }

      // The cast requires the given root itself to be a ConstraintLayout; any other view type
      // throws ClassCastException here.
      return new UnreplyEmptyViewBinding((ConstraintLayout) rootView, unReplyEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
