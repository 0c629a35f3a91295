/*
 * Gives typed access to the views of R.layout.activity_cp_send_gift, whose root is a
 * ConstraintLayout holding twelve image views and six text views. Either inflate overload builds
 * the view tree and passes its root to bind. bind looks up each child id in a fixed order and
 * hands every view it finds to the private constructor, so a binding exists only when all eighteen
 * views were found. The fields are final, set once and public, so views are read straight from
 * them. A missing view makes bind throw a NullPointerException naming the first absent id instead
 * of returning a partial binding.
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

public final class ActivityCpSendGiftBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field below, this is never null in a built binding, because bind throws
   * before the constructor runs if any lookup fails.
   */
  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView buttomTip;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView descTip;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final ImageView giftBg;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftNewPrice;

  @NonNull
  public final TextView giftOldPrice;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView otherGift;

  @NonNull
  public final ImageView otherHead;

  @NonNull
  public final ImageView otherHeadBg;

  @NonNull
  public final ImageView selfGift;

  @NonNull
  public final ImageView selfHead;

  @NonNull
  public final ImageView selfHeadBg;

  @NonNull
  public final ImageView twoWayIcon;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null; the references are stored as given and not checked again.
   */
  private ActivityCpSendGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage,
      @NonNull TextView buttomTip, @NonNull TextView confirm, @NonNull TextView descTip,
      @NonNull ImageView fitsSys, @NonNull ImageView giftBg, @NonNull ImageView giftIcon,
      @NonNull TextView giftName, @NonNull TextView giftNewPrice, @NonNull TextView giftOldPrice,
      @NonNull ImageView ivBack, @NonNull ImageView otherGift, @NonNull ImageView otherHead,
      @NonNull ImageView otherHeadBg, @NonNull ImageView selfGift, @NonNull ImageView selfHead,
      @NonNull ImageView selfHeadBg, @NonNull ImageView twoWayIcon) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.buttomTip = buttomTip;
    this.confirm = confirm;
    this.descTip = descTip;
    this.fitsSys = fitsSys;
    this.giftBg = giftBg;
    this.giftIcon = giftIcon;
    this.giftName = giftName;
    this.giftNewPrice = giftNewPrice;
    this.giftOldPrice = giftOldPrice;
    this.ivBack = ivBack;
    this.otherGift = otherGift;
    this.otherHead = otherHead;
    this.otherHeadBg = otherHeadBg;
    this.selfGift = selfGift;
    this.selfHead = selfHead;
    this.selfHeadBg = selfHeadBg;
    this.twoWayIcon = twoWayIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, already cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static ActivityCpSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCpSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while still returning the inflated root, which bind needs for its ConstraintLayout cast;
    // asking the inflater to attach would return parent instead.
    View root = inflater.inflate(R.layout.activity_cp_send_gift, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root inflated from this layout by other means; the root must be a
   * ConstraintLayout, or the cast on return throws ClassCastException.
   */
  @NonNull
  public static ActivityCpSendGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Ids are checked in constructor order and the first null stops the search, so later ids are
      // never looked up and only one missing id is reported per call.
      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.buttomTip;
      TextView buttomTip = ViewBindings.findChildViewById(rootView, id);
      if (buttomTip == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.descTip;
      TextView descTip = ViewBindings.findChildViewById(rootView, id);
      if (descTip == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.giftBg;
      ImageView giftBg = ViewBindings.findChildViewById(rootView, id);
      if (giftBg == null) {
        break missingId;
      }

      id = R.id.giftIcon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.giftName;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.giftNewPrice;
      TextView giftNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (giftNewPrice == null) {
        break missingId;
      }

      id = R.id.giftOldPrice;
      TextView giftOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (giftOldPrice == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.otherGift;
      ImageView otherGift = ViewBindings.findChildViewById(rootView, id);
      if (otherGift == null) {
        break missingId;
      }

      id = R.id.otherHead;
      ImageView otherHead = ViewBindings.findChildViewById(rootView, id);
      if (otherHead == null) {
        break missingId;
      }

      id = R.id.otherHeadBg;
      ImageView otherHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (otherHeadBg == null) {
        break missingId;
      }

      id = R.id.selfGift;
      ImageView selfGift = ViewBindings.findChildViewById(rootView, id);
      if (selfGift == null) {
        break missingId;
      }

      id = R.id.selfHead;
      ImageView selfHead = ViewBindings.findChildViewById(rootView, id);
      if (selfHead == null) {
        break missingId;
      }

      id = R.id.selfHeadBg;
      ImageView selfHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (selfHeadBg == null) {
        break missingId;
      }

      id = R.id.twoWayIcon;
      ImageView twoWayIcon = ViewBindings.findChildViewById(rootView, id);
      if (twoWayIcon == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view.
      return new ActivityCpSendGiftBinding((ConstraintLayout) rootView, bgImage, buttomTip, confirm,
          descTip, fitsSys, giftBg, giftIcon, giftName, giftNewPrice, giftOldPrice, ivBack,
          otherGift, otherHead, otherHeadBg, selfGift, selfHead, selfHeadBg, twoWayIcon);
    }
    // id still holds the lookup that failed: if bgImage and buttomTip were found but confirm was
    // not, id is R.id.confirm and getResourceName returns a name of the form package:id/confirm.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with an absent view;
    // the message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
