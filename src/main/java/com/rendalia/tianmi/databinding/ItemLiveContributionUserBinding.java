/*
 * Binds a live-room contribution row with nine children, among them a count and a nickname text, a
 * ranking frame and image, an AvatarView, two further text views and a vip image. inflate builds
 * R.layout.item_live_contribution_user and passes its root to bind. bind checks the nine ids in
 * declaration order and stops at the first missing one with a NullPointerException that names it.
 * The holder is created only when all nine exist, so callers never see a partly bound row.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.AvatarView;

public final class ItemLiveContributionUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contributionCount;

  @NonNull
  public final TextView nickName;

  /**
   * Typed as plain View, so any widget under this id passes the lookup.
   */
  @NonNull
  public final View positionView;

  @NonNull
  public final FrameLayout topFragment;

  @NonNull
  public final ImageView topImage;

  /**
   * A custom avatar widget, found and typed like the built-in views.
   */
  @NonNull
  public final AvatarView userHeadIv;

  @NonNull
  public final TextView userOther;

  @NonNull
  public final TextView userTop;

  @NonNull
  public final ImageView vipFlag;

  private ItemLiveContributionUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contributionCount, @NonNull TextView nickName, @NonNull View positionView,
      @NonNull FrameLayout topFragment, @NonNull ImageView topImage,
      @NonNull AvatarView userHeadIv, @NonNull TextView userOther, @NonNull TextView userTop,
      @NonNull ImageView vipFlag) {
    this.rootView = rootView;
    this.contributionCount = contributionCount;
    this.nickName = nickName;
    this.positionView = positionView;
    this.topFragment = topFragment;
    this.topImage = topImage;
    this.userHeadIv = userHeadIv;
    this.userOther = userOther;
    this.userTop = userTop;
    this.vipFlag = vipFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveContributionUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached, with no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveContributionUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching depends on the flag.
    View root = inflater.inflate(R.layout.item_live_contribution_user, parent, false);
    // A null parent with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveContributionUserBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.contributionCount;
      TextView contributionCount = ViewBindings.findChildViewById(rootView, id);
      if (contributionCount == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.positionView;
      // Because the target type is View, this lookup can only fail when the id is absent, never on
      // the view's class.
      View positionView = ViewBindings.findChildViewById(rootView, id);
      if (positionView == null) {
        break missingId;
      }

      id = R.id.topFragment;
      FrameLayout topFragment = ViewBindings.findChildViewById(rootView, id);
      if (topFragment == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.userHeadIv;
      // Assignment to AvatarView fails with ClassCastException if the layout puts a different view
      // class under this id.
      AvatarView userHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (userHeadIv == null) {
        break missingId;
      }

      id = R.id.userOther;
      TextView userOther = ViewBindings.findChildViewById(rootView, id);
      if (userOther == null) {
        break missingId;
      }

      id = R.id.userTop;
      TextView userTop = ViewBindings.findChildViewById(rootView, id);
      if (userTop == null) {
        break missingId;
      }

      id = R.id.vipFlag;
      ImageView vipFlag = ViewBindings.findChildViewById(rootView, id);
      if (vipFlag == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; the root must be a
      // ConstraintLayout or the cast throws.
      return new ItemLiveContributionUserBinding((ConstraintLayout) rootView, contributionCount,
          nickName, positionView, topFragment, topImage, userHeadIv, userOther, userTop, vipFlag);
    }
    // For example, if only vipFlag is absent, the eight earlier lookups succeed and the message
    // names vipFlag, the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
