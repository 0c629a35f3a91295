/*
 * Inflates a merge layout holding one text view, rewardBagTv, into a caller's container and keeps
 * a reference to it. inflate must run with a real parent: it adds the layout's views to that
 * parent and then hands the parent to bind, so the binding's root is the caller's own container
 * rather than a new view.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for reward_bag_tips_layout, a merge layout: its 1 views are inflated straight into the
 * parent, which then serves as the root.
 */
public final class RewardBagTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView rewardBagTv;

  private RewardBagTipsLayoutBinding(@NonNull View rootView, @NonNull TextView rewardBagTv) {
    this.rootView = rootView;
    this.rewardBagTv = rewardBagTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardBagTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the given parent, which a merge layout requires.
    inflater.inflate(R.layout.reward_bag_tips_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RewardBagTipsLayoutBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.rewardBagTv;
      // The search covers the whole parent, so a view with this id that the parent already held in
      // an earlier child would be found instead of the one just inflated.
      TextView rewardBagTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardBagTv == null) {
        break missingId;
      }

      return new RewardBagTipsLayoutBinding(rootView, rewardBagTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
