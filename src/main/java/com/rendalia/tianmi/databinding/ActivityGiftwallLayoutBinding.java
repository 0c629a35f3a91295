/*
 * Binds activity_giftwall_layout to seven views found by id under a ConstraintLayout root: an
 * AppToolbar, two RecyclerViews, a nested ConstraintLayout, a ProgressBar and two plain Views.
 * inflate builds the tree and hands its root to bind. bind also takes a tree inflated elsewhere
 * and is the only caller of the private constructor, so every instance has all seven views.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.AppToolbar;

/**
 * Binding for activity_giftwall_layout. bind() looks up its 7 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class ActivityGiftwallLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppToolbar appToolBar;

  @NonNull
  public final RecyclerView contentRecyclerView;

  /**
   * A second ConstraintLayout found among the root's descendants; it is a different view from
   * rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final View giftWallSetting;

  @NonNull
  public final View goRechargeButton;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView topRecyclerView;

  /**
   * Arguments follow the lookup order in bind, and all of them were checked non-null before this
   * runs.
   */
  private ActivityGiftwallLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppToolbar appToolBar, @NonNull RecyclerView contentRecyclerView,
      @NonNull ConstraintLayout emptyLayout, @NonNull View giftWallSetting,
      @NonNull View goRechargeButton, @NonNull ProgressBar loading,
      @NonNull RecyclerView topRecyclerView) {
    this.rootView = rootView;
    this.appToolBar = appToolBar;
    this.contentRecyclerView = contentRecyclerView;
    this.emptyLayout = emptyLayout;
    this.giftWallSetting = giftWallSetting;
    this.goRechargeButton = goRechargeButton;
    this.loading = loading;
    this.topRecyclerView = topRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftwallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and attaching off, leaving the root detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftwallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_giftwall_layout, parent, false);
    // Attaching needs a non-null parent; true with null throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftwallLayoutBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.appToolBar;
      AppToolbar appToolBar = ViewBindings.findChildViewById(rootView, id);
      if (appToolBar == null) {
        break missingId;
      }

      id = R.id.contentRecyclerView;
      // contentRecyclerView and topRecyclerView use separate ids; each needs its own view under
      // the root, and either one missing ends bind.
      RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.giftWallSetting;
      View giftWallSetting = ViewBindings.findChildViewById(rootView, id);
      if (giftWallSetting == null) {
        break missingId;
      }

      id = R.id.goRechargeButton;
      View goRechargeButton = ViewBindings.findChildViewById(rootView, id);
      if (goRechargeButton == null) {
        break missingId;
      }

      id = R.id.loading;
      // The assignment checks that the view under R.id.loading is a ProgressBar or a subclass of
      // it, and throws ClassCastException otherwise.
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.topRecyclerView;
      RecyclerView topRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups, so a root that is not a ConstraintLayout
      // fails here with ClassCastException, not with the missing-view message.
      return new ActivityGiftwallLayoutBinding((ConstraintLayout) rootView, appToolBar,
          contentRecyclerView, emptyLayout, giftWallSetting, goRechargeButton, loading,
          topRecyclerView);
    }
    // For example, with only goRechargeButton absent, id is R.id.goRechargeButton here, loading
    // and topRecyclerView were never searched, and the name ends in id/goRechargeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
