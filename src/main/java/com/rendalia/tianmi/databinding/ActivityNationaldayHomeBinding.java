/*
 * Wraps the activity_nationalday_home view tree in twelve typed final fields: an AppToolbar, two
 * nested ConstraintLayouts, a SwipeRefreshLayout, a FrameLayout, several ImageViews and one plain
 * View. inflate builds the tree and passes the root to bind. bind looks up the ids in alphabetical
 * field order and calls the private constructor only once all are found; getRoot returns that
 * root.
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
import com.rendalia.tianmi.widgets.AppToolbar;

/**
 * Binding for activity_nationalday_home. bind() looks up its 12 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class ActivityNationaldayHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppToolbar appBar;

  /**
   * cpLayout and itemLayout are ConstraintLayouts below the root; the lookup never matches the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout cpLayout;

  @NonNull
  public final ConstraintLayout itemLayout;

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
  public final ImageView tab1;

  @NonNull
  public final ImageView tab2;

  /**
   * Here tabLayout is an ImageView. The same R.id.tabLayout can mean another class in another
   * layout, since each binding casts to its own field type and searches only its own tree.
   */
  @NonNull
  public final ImageView tabLayout;

  @NonNull
  public final ImageView topBackground;

  /**
   * Six ImageView arguments sit side by side, so swapping, say, tab1 and tab2 in bind's call would
   * compile yet bind the wrong views.
   */
  private ActivityNationaldayHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppToolbar appBar, @NonNull ConstraintLayout cpLayout,
      @NonNull ConstraintLayout itemLayout, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull FrameLayout rewardLayout, @NonNull ImageView ruleContent,
      @NonNull ImageView ruleTitle, @NonNull View ruleView, @NonNull ImageView tab1,
      @NonNull ImageView tab2, @NonNull ImageView tabLayout, @NonNull ImageView topBackground) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cpLayout = cpLayout;
    this.itemLayout = itemLayout;
    this.refreshLayout = refreshLayout;
    this.rewardLayout = rewardLayout;
    this.ruleContent = ruleContent;
    this.ruleTitle = ruleTitle;
    this.ruleView = ruleView;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tabLayout = tabLayout;
    this.topBackground = topBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNationaldayHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach: a detached root without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNationaldayHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_nationalday_home, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNationaldayHomeBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // appBar is checked first, so a tree missing every view reports appBar.
      id = R.id.appBar;
      AppToolbar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cpLayout;
      ConstraintLayout cpLayout = ViewBindings.findChildViewById(rootView, id);
      if (cpLayout == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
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

      // ruleView is typed View, so any widget class under this id passes the lookup.
      id = R.id.ruleView;
      View ruleView = ViewBindings.findChildViewById(rootView, id);
      if (ruleView == null) {
        break missingId;
      }

      id = R.id.tab1;
      ImageView tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      ImageView tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      // Any widget other than an ImageView or a subclass under tabLayout in this layout throws
      // ClassCastException on this assignment.
      id = R.id.tabLayout;
      ImageView tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topBackground;
      ImageView topBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      // The root cast comes last; a root that isn't a ConstraintLayout throws ClassCastException
      // only after all twelve lookups succeed.
      return new ActivityNationaldayHomeBinding((ConstraintLayout) rootView, appBar, cpLayout,
          itemLayout, refreshLayout, rewardLayout, ruleContent, ruleTitle, ruleView, tab1, tab2,
          tabLayout, topBackground);
    }
    // getResourceName yields package:id/entry text, e.g. package:id/topBackground when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
