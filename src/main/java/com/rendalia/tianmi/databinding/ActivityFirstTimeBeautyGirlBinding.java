/*
 * Gives typed access to the seven named child views of the activity_first_time_beauty_girl layout,
 * among them a ViewPager and a countdown TextView, with the ConstraintLayout root from getRoot.
 * inflate creates the tree, and bind resolves every child by ID before the private constructor
 * stores them, so no field is left null. A tree lacking any one of the seven makes bind throw
 * instead of returning a partial binding.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rendalia.tianmi.R;

public final class ActivityFirstTimeBeautyGirlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView countdownValue;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final ConstraintLayout layoutCountdown;

  @NonNull
  public final RelativeLayout titlePart;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewpager;

  private ActivityFirstTimeBeautyGirlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull TextView countdownValue, @NonNull ImageView fitsSys,
      @NonNull ConstraintLayout layoutCountdown, @NonNull RelativeLayout titlePart,
      @NonNull TextView tvTitle, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.back = back;
    this.countdownValue = countdownValue;
    this.fitsSys = fitsSys;
    this.layoutCountdown = layoutCountdown;
    this.titlePart = titlePart;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstTimeBeautyGirlBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstTimeBeautyGirlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to inflate is fixed at false, so the returned View is this layout's
    // root, which bind expects; joining the parent is a separate step.
    View root = inflater.inflate(R.layout.activity_first_time_beauty_girl, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstTimeBeautyGirlBinding bind(@NonNull View rootView) {
    // Left as the last ID tried; after a break it points at the view that was not found.
    int id;
    missingId: {
      // Each step sets id before its lookup so a failure reports the right name; for example, a
      // tree with back and countdownValue but no fitsSys breaks with id set to R.id.fitsSys.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.countdownValue;
      TextView countdownValue = ViewBindings.findChildViewById(rootView, id);
      if (countdownValue == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.layoutCountdown;
      ConstraintLayout layoutCountdown = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountdown == null) {
        break missingId;
      }

      id = R.id.titlePart;
      RelativeLayout titlePart = ViewBindings.findChildViewById(rootView, id);
      if (titlePart == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, since it is cast rather than found by ID.
      return new ActivityFirstTimeBeautyGirlBinding((ConstraintLayout) rootView, back, countdownValue,
          fitsSys, layoutCountdown, titlePart, tvTitle, viewpager);
    }
    // Converts the missing ID to its package:id/name resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
