/*
 * Wraps the activity_v_girl_select layout in an object holding a ConstraintLayout root and
 * non-null references to five child views. The inflate methods inflate the layout and pass its
 * root to bind, and callers with an existing view tree can call bind directly. bind checks the IDs
 * one by one and stops at the first one it cannot find, throwing a NullPointerException that names
 * that ID. Otherwise it returns an instance whose references stay fixed.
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

public final class ActivityVGirlSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final RelativeLayout titlePart;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only bind calls this, after confirming every view exists, so the fields are never null.
   */
  private ActivityVGirlSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageView fitsSys, @NonNull RelativeLayout titlePart, @NonNull TextView tvTitle,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.back = back;
    this.fitsSys = fitsSys;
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
  public static ActivityVGirlSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("unused")
  public static ActivityVGirlSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the layout root as the return value; the parent, when given, only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_v_girl_select, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVGirlSelectBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the throw after it, with id still holding the
    // ID that failed.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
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

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ActivityVGirlSelectBinding((ConstraintLayout) rootView, back, fitsSys, titlePart,
          tvTitle, viewpager);
    }
    // For example, a missing tvTitle produces a message whose resource name ends in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
