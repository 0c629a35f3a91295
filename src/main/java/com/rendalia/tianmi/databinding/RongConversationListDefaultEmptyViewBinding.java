/*
 * Wraps the rong_conversation_list_default_empty_view layout, whose root must be a
 * ConstraintLayout and which exposes no child views. Both inflate overloads create the view
 * detached and optionally add it to a parent. They then pass it to bind, which only null-checks
 * and casts it.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rendalia.tianmi.R;

public final class RongConversationListDefaultEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RongConversationListDefaultEmptyViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RongConversationListDefaultEmptyViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RongConversationListDefaultEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent for layout parameters without
    // attaching the view; attachment is done below only on request.
    View root = inflater.inflate(R.layout.rong_conversation_list_default_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RongConversationListDefaultEmptyViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout raises ClassCastException here.
    return new RongConversationListDefaultEmptyViewBinding((ConstraintLayout) rootView);
  }
}
