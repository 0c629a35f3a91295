package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for item_best_friend_zp_tip. bind() looks up its 13 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class ItemBestFriendZpTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View checkBoxMask;

  @NonNull
  public final TextView fateContent;

  @NonNull
  public final TextView fateVal;

  @NonNull
  public final ImageView imgvDel;

  @NonNull
  public final ShapeableImageView imgvPic;

  @NonNull
  public final ImageView otherAvatar;

  @NonNull
  public final TextView privateFlag;

  @NonNull
  public final ImageView selfAvatar;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final ImageView unLockButton;

  @NonNull
  public final ImageView voiceContent;

  private ItemBestFriendZpTipBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull View checkBoxMask, @NonNull TextView fateContent, @NonNull TextView fateVal,
      @NonNull ImageView imgvDel, @NonNull ShapeableImageView imgvPic,
      @NonNull ImageView otherAvatar, @NonNull TextView privateFlag, @NonNull ImageView selfAvatar,
      @NonNull TextView text, @NonNull TextView tvReview, @NonNull ImageView unLockButton,
      @NonNull ImageView voiceContent) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkBoxMask = checkBoxMask;
    this.fateContent = fateContent;
    this.fateVal = fateVal;
    this.imgvDel = imgvDel;
    this.imgvPic = imgvPic;
    this.otherAvatar = otherAvatar;
    this.privateFlag = privateFlag;
    this.selfAvatar = selfAvatar;
    this.text = text;
    this.tvReview = tvReview;
    this.unLockButton = unLockButton;
    this.voiceContent = voiceContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBestFriendZpTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBestFriendZpTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.item_best_friend_zp_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBestFriendZpTipBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkBoxMask;
      View checkBoxMask = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxMask == null) {
        break missingId;
      }

      id = R.id.fateContent;
      TextView fateContent = ViewBindings.findChildViewById(rootView, id);
      if (fateContent == null) {
        break missingId;
      }

      id = R.id.fateVal;
      TextView fateVal = ViewBindings.findChildViewById(rootView, id);
      if (fateVal == null) {
        break missingId;
      }

      id = R.id.imgvDel;
      ImageView imgvDel = ViewBindings.findChildViewById(rootView, id);
      if (imgvDel == null) {
        break missingId;
      }

      id = R.id.imgvPic;
      ShapeableImageView imgvPic = ViewBindings.findChildViewById(rootView, id);
      if (imgvPic == null) {
        break missingId;
      }

      id = R.id.otherAvatar;
      ImageView otherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatar == null) {
        break missingId;
      }

      id = R.id.privateFlag;
      TextView privateFlag = ViewBindings.findChildViewById(rootView, id);
      if (privateFlag == null) {
        break missingId;
      }

      id = R.id.selfAvatar;
      ImageView selfAvatar = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatar == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvReview;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.unLockButton;
      ImageView unLockButton = ViewBindings.findChildViewById(rootView, id);
      if (unLockButton == null) {
        break missingId;
      }

      id = R.id.voiceContent;
      ImageView voiceContent = ViewBindings.findChildViewById(rootView, id);
      if (voiceContent == null) {
        break missingId;
      }

      return new ItemBestFriendZpTipBinding((ConstraintLayout) rootView, checkBox, checkBoxMask,
          fateContent, fateVal, imgvDel, imgvPic, otherAvatar, privateFlag, selfAvatar, text,
          tvReview, unLockButton, voiceContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
