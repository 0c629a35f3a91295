/*
 * Collects the fourteen views of one layout into final fields of one object, among them a
 * SwipeRefreshLayout, two FrameLayouts, a nested ConstraintLayout, an AppToolbar and an
 * HDGQDetailTopLayout. Control runs from either inflate overload through bind. bind looks up each
 * id in field order and either stops at the first missing one with an exception naming it, or
 * passes all fourteen views to the private constructor. No lookup result is kept between calls;
 * each bind call searches the tree afresh.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.hd.guoqing.widgets.HDGQDetailTopLayout;
import com.rendalia.tianmi.widgets.AppToolbar;

/**
 * Binding for activity_gq_hd_detail. bind() looks up its 14 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class ActivityGqHdDetailBinding implements ViewBinding {
  /**
   * getRoot returns this unchanged, typed as ConstraintLayout because bind casts it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts the found view to ImageView, so the layout entry for this id must be an ImageView
   * or a subclass.
   */
  @NonNull
  public final ImageView boyTabLayout;

  @NonNull
  public final ConstraintLayout contentBg;

  /**
   * Only a View, so code that needs a narrower type must cast it itself.
   */
  @NonNull
  public final View girlTabLayout;

  @NonNull
  public final ImageView girlTabLeft;

  @NonNull
  public final ImageView girlTabRight;

  @NonNull
  public final FrameLayout rankLayout;

  /**
   * The binding only holds this reference; it sets no listener or state on it.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout rewardLayout;

  @NonNull
  public final ImageView ruleContent;

  @NonNull
  public final ImageView ruleTitle;

  @NonNull
  public final View ruleView;

  @NonNull
  public final ImageView toCpList;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final HDGQDetailTopLayout topLayout;

  /**
   * Reached only from bind after every lookup has succeeded, so none of the fifteen arguments is
   * null.
   */
  private ActivityGqHdDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView boyTabLayout, @NonNull ConstraintLayout contentBg,
      @NonNull View girlTabLayout, @NonNull ImageView girlTabLeft, @NonNull ImageView girlTabRight,
      @NonNull FrameLayout rankLayout, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull FrameLayout rewardLayout, @NonNull ImageView ruleContent,
      @NonNull ImageView ruleTitle, @NonNull View ruleView, @NonNull ImageView toCpList,
      @NonNull AppToolbar toolbar, @NonNull HDGQDetailTopLayout topLayout) {
    this.rootView = rootView;
    this.boyTabLayout = boyTabLayout;
    this.contentBg = contentBg;
    this.girlTabLayout = girlTabLayout;
    this.girlTabLeft = girlTabLeft;
    this.girlTabRight = girlTabRight;
    this.rankLayout = rankLayout;
    this.refreshLayout = refreshLayout;
    this.rewardLayout = rewardLayout;
    this.ruleContent = ruleContent;
    this.ruleTitle = ruleTitle;
    this.ruleView = ruleView;
    this.toCpList = toCpList;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGqHdDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGqHdDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_gq_hd_detail, parent, false);
    // When true, parent must be non-null, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind comes after the attach, so a missing id throws with the root already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityGqHdDetailBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // Check order decides which id is named: if boyTabLayout and topLayout are both absent, the
      // block exits here and R.id.boyTabLayout is reported.
      id = R.id.boyTabLayout;
      ImageView boyTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (boyTabLayout == null) {
        break missingId;
      }

      id = R.id.contentBg;
      ConstraintLayout contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.girlTabLayout;
      View girlTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (girlTabLayout == null) {
        break missingId;
      }

      id = R.id.girlTabLeft;
      ImageView girlTabLeft = ViewBindings.findChildViewById(rootView, id);
      if (girlTabLeft == null) {
        break missingId;
      }

      id = R.id.girlTabRight;
      ImageView girlTabRight = ViewBindings.findChildViewById(rootView, id);
      if (girlTabRight == null) {
        break missingId;
      }

      id = R.id.rankLayout;
      FrameLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rewardLayout;
      FrameLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.ruleContent;
      ImageView ruleContent = ViewBindings.findChildViewById(rootView, id);
      if (ruleContent == null) {
        break missingId;
      }

      id = R.id.ruleTitle;
      ImageView ruleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ruleTitle == null) {
        break missingId;
      }

      id = R.id.ruleView;
      View ruleView = ViewBindings.findChildViewById(rootView, id);
      if (ruleView == null) {
        break missingId;
      }

      id = R.id.toCpList;
      ImageView toCpList = ViewBindings.findChildViewById(rootView, id);
      if (toCpList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // HDGQDetailTopLayout is cast on assignment; a view of another class under this id throws
      // ClassCastException, which bypasses the missing-view message.
      HDGQDetailTopLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout happens last, after all fourteen lookups, so a
      // root of another class fails here rather than earlier.
      return new ActivityGqHdDetailBinding((ConstraintLayout) rootView, boyTabLayout, contentBg,
          girlTabLayout, girlTabLeft, girlTabRight, rankLayout, refreshLayout, rewardLayout,
          ruleContent, ruleTitle, ruleView, toCpList, toolbar, topLayout);
    }
    // getResourceName expands the stored id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
