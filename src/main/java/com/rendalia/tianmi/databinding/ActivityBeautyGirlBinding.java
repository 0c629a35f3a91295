/*
 * Holds typed references to the five child views of activity_beauty_girl, among them a ViewPager.
 * inflate builds the tree and passes it to bind, which resolves the ids in a fixed order and only
 * then calls the private constructor; any missing view makes bind throw with that view's name
 * instead of returning a binding.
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

/**
 * Binding for activity_beauty_girl. bind() looks up its 5 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class ActivityBeautyGirlBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout; a different root type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView countdownValue;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final View layCountdown;

  /**
   * Typed as the androidx ViewPager; a view of another class under this id fails the cast in bind.
   */
  @NonNull
  public final ViewPager viewpager;

  /**
   * Private; bind is the only caller and passes only views it found.
   */
  private ActivityBeautyGirlBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView countdownValue, @NonNull ImageView fitsSys, @NonNull View layCountdown,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.back = back;
    this.countdownValue = countdownValue;
    this.fitsSys = fitsSys;
    this.layCountdown = layCountdown;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeautyGirlBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false: the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeautyGirlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_beauty_girl, parent, false);
    // Attached before bind checks the views, so the root stays in parent if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeautyGirlBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // back is looked up first; with several views missing, the first in this order is the one
      // named.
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

      id = R.id.layCountdown;
      View layCountdown = ViewBindings.findChildViewById(rootView, id);
      if (layCountdown == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view.
      return new ActivityBeautyGirlBinding((ConstraintLayout) rootView, back, countdownValue,
          fitsSys, layCountdown, viewpager);
    }
    // id holds the failed lookup's id; for a missing viewpager the message ends with its full
    // package:id/viewpager name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
