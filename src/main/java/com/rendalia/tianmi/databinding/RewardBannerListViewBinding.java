/*
 * Holds a typed reference to the RecyclerView of the reward_banner_list_view layout. inflate adds
 * that layout's views straight into a required parent and then hands the parent to bind, so the
 * parent itself becomes the root. bind looks the list up under whatever root it is given and
 * throws a NullPointerException naming the id if the list is absent.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * 打赏滑动列表布局
 */
public final class RewardBannerListViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rewardListView;

  private RewardBannerListViewBinding(@NonNull View rootView,
      @NonNull RecyclerView rewardListView) {
    this.rootView = rootView;
    this.rewardListView = rewardListView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardBannerListViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so a null parent is rejected here with
    // the message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to the non-null parent, which is why
    // bind receives parent rather than the return value.
    inflater.inflate(R.layout.reward_banner_list_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RewardBannerListViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      RecyclerView rewardListView = ViewBindings.findChildViewById(rootView, R.id.rewardListView);
      if (rewardListView == null) {
        id = R.id.rewardListView;
        break missingId;
      }

      return new RewardBannerListViewBinding(rootView, rewardListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
