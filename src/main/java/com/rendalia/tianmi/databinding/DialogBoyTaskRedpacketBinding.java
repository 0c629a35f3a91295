/*
 * Binds the dialog_boy_task_redpacket layout, a ConstraintLayout with four images and four text
 * views. The images are a close button, a light background, an open button and a red packet
 * background; the texts are a title, a reward count, a reward description and a company
 * description. inflate creates the root, adds it to parent only when asked, and passes it to bind,
 * which finds all eight children by ID or throws naming the first one absent.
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

import com.rendalia.tianmi.R;

public final class DialogBoyTaskRedpacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView lightBg;

  @NonNull
  public final ImageView openRedPacketButton;

  @NonNull
  public final ImageView redPacketBg;

  @NonNull
  public final TextView rewardCompanyDesc;

  @NonNull
  public final TextView rewardCount;

  @NonNull
  public final TextView rewardDesc;

  @NonNull
  public final TextView titleView;

  private DialogBoyTaskRedpacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView lightBg,
      @NonNull ImageView openRedPacketButton, @NonNull ImageView redPacketBg,
      @NonNull TextView rewardCompanyDesc, @NonNull TextView rewardCount,
      @NonNull TextView rewardDesc, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.lightBg = lightBg;
    this.openRedPacketButton = openRedPacketButton;
    this.redPacketBg = redPacketBg;
    this.rewardCompanyDesc = rewardCompanyDesc;
    this.rewardCount = rewardCount;
    this.rewardDesc = rewardDesc;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBoyTaskRedpacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root with no parent and no container-derived layout params; the caller decides
    // where it is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBoyTaskRedpacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is always the layout's own ConstraintLayout, which bind later
    // casts. attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.dialog_boy_task_redpacket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBoyTaskRedpacketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run images first, then texts, in field order. Since id is set before each search,
      // a layout missing both lightBg and titleView reports lightBg, the earlier of the two.
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.lightBg;
      ImageView lightBg = ViewBindings.findChildViewById(rootView, id);
      if (lightBg == null) {
        break missingId;
      }

      id = R.id.openRedPacketButton;
      ImageView openRedPacketButton = ViewBindings.findChildViewById(rootView, id);
      if (openRedPacketButton == null) {
        break missingId;
      }

      id = R.id.redPacketBg;
      ImageView redPacketBg = ViewBindings.findChildViewById(rootView, id);
      if (redPacketBg == null) {
        break missingId;
      }

      id = R.id.rewardCompanyDesc;
      TextView rewardCompanyDesc = ViewBindings.findChildViewById(rootView, id);
      if (rewardCompanyDesc == null) {
        break missingId;
      }

      id = R.id.rewardCount;
      TextView rewardCount = ViewBindings.findChildViewById(rootView, id);
      if (rewardCount == null) {
        break missingId;
      }

      id = R.id.rewardDesc;
      TextView rewardDesc = ViewBindings.findChildViewById(rootView, id);
      if (rewardDesc == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // All eight views are non-null here, matching the @NonNull fields; the root must be a
      // ConstraintLayout or this cast throws.
      return new DialogBoyTaskRedpacketBinding((ConstraintLayout) rootView, closeButton, lightBg,
          openRedPacketButton, redPacketBg, rewardCompanyDesc, rewardCount, rewardDesc, titleView);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, which
    // is thrown as a NullPointerException rather than a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
