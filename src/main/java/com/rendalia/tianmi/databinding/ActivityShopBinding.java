/*
 * Gives typed access to the activity_shop layout: two ImageViews, a title TextView, a TabLayout
 * and a ViewPager under a ConstraintLayout root. inflate feeds the fresh tree into bind, and bind
 * also accepts a tree inflated elsewhere; either way all five views are resolved by id before the
 * private constructor runs, so no field is null. The TabLayout and ViewPager are only exposed
 * here; any pairing between them is left to the caller.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rendalia.tianmi.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final ImageView pageBack;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Reachable only through bind, which guarantees each argument is non-null.
   */
  private ActivityShopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView fitsSys,
      @NonNull ImageView pageBack, @NonNull TextView pageTitle, @NonNull TabLayout tab,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.fitsSys = fitsSys;
    this.pageBack = pageBack;
    this.pageTitle = pageTitle;
    this.tab = tab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for detached inflation: no parent and no attach.
   */
  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation, but the root joins it only through addView
   * when attachToParent is true; a null parent in that case throws NullPointerException.
   */
  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run fitsSys, pageBack, pageTitle, tab, viewPager, so if both tab and viewPager are
   * missing the message names tab.
   */
  @NonNull
  public static ActivityShopBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.pageBack;
      ImageView pageBack = ViewBindings.findChildViewById(rootView, id);
      if (pageBack == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root last means a root of another class throws ClassCastException only after
      // all five children were found.
      return new ActivityShopBinding((ConstraintLayout) rootView, fitsSys, pageBack, pageTitle, tab,
          viewPager);
    }
    // Reached only through a break, so id still holds the lookup that failed, turned here into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
