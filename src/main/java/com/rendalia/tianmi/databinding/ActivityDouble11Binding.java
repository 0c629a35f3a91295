/*
 * Binds the views of R.layout.activity_double11, whose root is a ConstraintLayout, to twelve typed
 * fields, among them an AppToolbar, a SwipeRefreshLayout and two FrameLayouts. Control runs one
 * way: inflate builds the tree, bind resolves each id under the root in field order, and the
 * private constructor stores the results, so a finished binding holds no null view. The first id
 * that bind cannot find ends the lookups and is reported in a NullPointerException.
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

public final class ActivityDouble11Binding implements ViewBinding {
  /**
   * Private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppToolbar appBar;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView probabilityImage;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ImageView rewardImage;

  @NonNull
  public final FrameLayout ruleLayout;

  @NonNull
  public final ImageView tab1;

  @NonNull
  public final ImageView tab2;

  @NonNull
  public final ImageView tabLayout;

  @NonNull
  public final ImageView topBackground;

  @NonNull
  public final FrameLayout winLayout;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityDouble11Binding(@NonNull ConstraintLayout rootView, @NonNull AppToolbar appBar,
      @NonNull ConstraintLayout containerLayout, @NonNull ConstraintLayout itemLayout,
      @NonNull ImageView probabilityImage, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ImageView rewardImage, @NonNull FrameLayout ruleLayout, @NonNull ImageView tab1,
      @NonNull ImageView tab2, @NonNull ImageView tabLayout, @NonNull ImageView topBackground,
      @NonNull FrameLayout winLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.containerLayout = containerLayout;
    this.itemLayout = itemLayout;
    this.probabilityImage = probabilityImage;
    this.refreshLayout = refreshLayout;
    this.rewardImage = rewardImage;
    this.ruleLayout = ruleLayout;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tabLayout = tabLayout;
    this.topBackground = topBackground;
    this.winLayout = winLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDouble11Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is left detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDouble11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root rather than
    // parent; parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_double11, parent, false);
    // Attaching is done by hand here, which needs parent to be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root may come from either inflate overload or from any other inflation of this layout, but
   * it must be a ConstraintLayout for the cast on return to succeed.
   */
  @NonNull
  public static ActivityDouble11Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.appBar;
      // findChildViewById is generic and the cast happens on assignment, so a view with this id
      // that is not an AppToolbar fails with ClassCastException here rather than being reported as
      // missing.
      AppToolbar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.probabilityImage;
      ImageView probabilityImage = ViewBindings.findChildViewById(rootView, id);
      if (probabilityImage == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rewardImage;
      ImageView rewardImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardImage == null) {
        break missingId;
      }

      id = R.id.ruleLayout;
      FrameLayout ruleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ruleLayout == null) {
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

      id = R.id.winLayout;
      FrameLayout winLayout = ViewBindings.findChildViewById(rootView, id);
      if (winLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new ActivityDouble11Binding((ConstraintLayout) rootView, appBar, containerLayout,
          itemLayout, probabilityImage, refreshLayout, rewardImage, ruleLayout, tab1, tab2,
          tabLayout, topBackground, winLayout);
    }
    // id names the lookup that broke out: if appBar through probabilityImage were found but
    // refreshLayout was not, id is R.id.refreshLayout and the name has the form
    // package:id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    // The error carries the fixed prefix plus that resource name, so the message points at the
    // exact view that is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
