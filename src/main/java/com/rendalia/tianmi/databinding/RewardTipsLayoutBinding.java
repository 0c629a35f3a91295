/*
 * Binds the reward_tips_layout views, a ConstraintLayout container and one TextView, to fields.
 * inflate inflates the layout into a mandatory parent and then binds that parent, so the fields
 * point to views now living inside the caller's ViewGroup. bind can also be used on an existing
 * view tree that already contains both ids.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * 打赏提示布局
 */
public final class RewardTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout rewardContainer;

  @NonNull
  public final TextView rewardTipsDTv;

  private RewardTipsLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout rewardContainer, @NonNull TextView rewardTipsDTv) {
    this.rootView = rootView;
    this.rewardContainer = rewardContainer;
    this.rewardTipsDTv = rewardTipsDTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The overload without an attach flag attaches to the non-null parent, so the return value is
    // not needed.
    inflater.inflate(R.layout.reward_tips_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RewardTipsLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      ConstraintLayout rewardContainer = ViewBindings.findChildViewById(rootView, R.id.rewardContainer);
      if (rewardContainer == null) {
        id = R.id.rewardContainer;
        break missingId;
      }

      // Only reached when rewardContainer was found, so if both ids are missing only
      // rewardContainer is reported.
      TextView rewardTipsDTv = ViewBindings.findChildViewById(rootView, R.id.rewardTipsDTv);
      if (rewardTipsDTv == null) {
        id = R.id.rewardTipsDTv;
        break missingId;
      }

      return new RewardTipsLayoutBinding(rootView, rewardContainer, rewardTipsDTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
