/*
 * Binds the rong_test_conversation_list_activity layout: an AppToolbar and a FrameLayout under a
 * ConstraintLayout root. inflate creates the tree detached and adds it to the parent only when
 * asked. bind then resolves the children in order and builds the binding only when both are
 * present.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.AppToolbar;

/**
 * 测试rongsdk
 */
public final class RongTestConversationListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppToolbar appBar;

  @NonNull
  public final FrameLayout conversationListFragment;

  private RongTestConversationListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppToolbar appBar, @NonNull FrameLayout conversationListFragment) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.conversationListFragment = conversationListFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RongTestConversationListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RongTestConversationListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false even when a parent is given leaves attachment to the
    // addView call below. The returned root is therefore the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.rong_test_conversation_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RongTestConversationListActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      // Looked up first, so a layout missing both ids reports appBar.
      AppToolbar appBar = ViewBindings.findChildViewById(rootView, R.id.appBar);
      if (appBar == null) {
        id = R.id.appBar;
        break missingId;
      }

      FrameLayout conversationListFragment = ViewBindings.findChildViewById(rootView, R.id.conversationListFragment);
      if (conversationListFragment == null) {
        id = R.id.conversationListFragment;
        break missingId;
      }

      // rootView is cast only here, so a missing child is reported before a wrong root type would
      // be.
      return new RongTestConversationListActivityBinding((ConstraintLayout) rootView, appBar,
          conversationListFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
