/*
 * Wraps the activity_live_ranklist view tree so its container, pager and tab strip can be reached
 * through typed fields. inflate builds the tree and delegates to bind, which needs all three ids
 * present before calling the private constructor; getRoot returns the bound root.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rendalia.tianmi.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_live_ranklist. bind() looks up its 3 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class ActivityLiveRanklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ViewPager rankViewPager;

  @NonNull
  public final TabLayout tabLayout;

  private ActivityLiveRanklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ViewPager rankViewPager,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.container = container;
    this.rankViewPager = rankViewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach: the returned root is detached and carries no parent LayoutParams.
   */
  @NonNull
  public static ActivityLiveRanklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveRanklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_live_ranklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveRanklistBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rankViewPager;
      // Assigning the generic lookup to ViewPager casts it, so a different widget class under
      // rankViewPager fails here with ClassCastException rather than later.
      ViewPager rankViewPager = ViewBindings.findChildViewById(rootView, id);
      if (rankViewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; another class throws ClassCastException even
      // when all three children were found.
      return new ActivityLiveRanklistBinding((ConstraintLayout) rootView, container, rankViewPager,
          tabLayout);
    }
    // Reached only through a break, so id holds the first absent id, e.g. rankViewPager when both
    // it and tabLayout are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
