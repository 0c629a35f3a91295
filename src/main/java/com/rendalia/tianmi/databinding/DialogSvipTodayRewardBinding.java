/*
 * Wraps the dialog_svip_today_reward layout, exposing a background ImageView, a RecyclerView and a
 * TextView under a ConstraintLayout root. inflate creates the view tree and forwards it to bind,
 * which finds the three children in order and builds the binding only once all are present. The
 * binding stores references only; populating the list or handling clicks on subButton is left to
 * the caller.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class DialogSvipTodayRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as-is; the binding loads no image into it.
   */
  @NonNull
  public final ImageView bgImage;

  /**
   * No adapter or layout manager is set here, so the list shows nothing until the caller supplies
   * them.
   */
  @NonNull
  public final RecyclerView rewardRecyView;

  @NonNull
  public final TextView subButton;

  private DialogSvipTodayRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgImage, @NonNull RecyclerView rewardRecyView,
      @NonNull TextView subButton) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.rewardRecyView = rewardRecyView;
    this.subButton = subButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSvipTodayRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSvipTodayRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned rather than the parent because attachToRoot is false in every
    // case.
    View root = inflater.inflate(R.layout.dialog_svip_today_reward, parent, false);
    // A true attachToParent with a null parent fails on addView, so a parent is needed whenever
    // attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSvipTodayRewardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookup order is bgImage, rewardRecyView, subButton; only the first missing view is
      // reported.
      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.rewardRecyView;
      RecyclerView rewardRecyView = ViewBindings.findChildViewById(rootView, id);
      if (rewardRecyView == null) {
        break missingId;
      }

      id = R.id.subButton;
      TextView subButton = ViewBindings.findChildViewById(rootView, id);
      if (subButton == null) {
        break missingId;
      }

      // The root cast only succeeds when the layout's top view is a ConstraintLayout.
      return new DialogSvipTodayRewardBinding((ConstraintLayout) rootView, bgImage, rewardRecyView,
          subButton);
    }
    // id names the failed lookup, so a missing rewardRecyView yields a message ending in
    // id/rewardRecyView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
