/*
 * Exposes the RecyclerView and FrameLayout of the rong_test_conversation_fragment layout on top of
 * its ConstraintLayout root. Callers either inflate the layout, with or without a parent, or bind
 * an already inflated root. Both paths end in bind, which looks each child up by id and then casts
 * the root.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * 测试rongsdk
 */
public final class RongTestConversationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView conversationList;

  @NonNull
  public final FrameLayout emptyView;

  private RongTestConversationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView conversationList, @NonNull FrameLayout emptyView) {
    this.rootView = rootView;
    this.conversationList = conversationList;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RongTestConversationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so no LayoutParams derived from a parent are
    // generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RongTestConversationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rong_test_conversation_fragment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent together with true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RongTestConversationFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      RecyclerView conversationList = ViewBindings.findChildViewById(rootView, R.id.conversationList);
      if (conversationList == null) {
        id = R.id.conversationList;
        break missingId;
      }

      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, R.id.emptyView);
      if (emptyView == null) {
        id = R.id.emptyView;
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; binding any other view type throws
      // ClassCastException, and only after both children have been found.
      return new RongTestConversationFragmentBinding((ConstraintLayout) rootView, conversationList,
          emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
