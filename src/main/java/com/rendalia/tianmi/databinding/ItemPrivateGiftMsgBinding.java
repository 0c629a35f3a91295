/*
 * Gives typed access to seventeen required views inside the item_private_gift_msg layout: image
 * views, text views and three nested ConstraintLayouts. inflate creates the tree and passes its
 * root to bind, which looks each view up by id in a fixed order. The lookup stops at the first one
 * that is missing and reports it by name. The found views go to the constructor positionally. The
 * constructor is private, so inflate or bind is the only way to get an instance, and every public
 * field is non-null once built.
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

public final class ItemPrivateGiftMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgvGiftReceiver;

  @NonNull
  public final ImageView imgvGiftReceiver2;

  @NonNull
  public final ImageView imgvGiftSender;

  /**
   * The three ConstraintLayout fields are nested layouts inside the root, not the root itself.
   * Each is found by its own id like any other child view.
   */
  @NonNull
  public final ConstraintLayout layoutReceiver;

  @NonNull
  public final ConstraintLayout layoutReceiver2;

  @NonNull
  public final ConstraintLayout layoutSender;

  @NonNull
  public final ImageView targetAvatarReceiver;

  @NonNull
  public final ImageView targetAvatarReceiver2;

  @NonNull
  public final ImageView targetAvatarSender;

  @NonNull
  public final TextView tvReceiver;

  @NonNull
  public final TextView tvReceiver2;

  @NonNull
  public final TextView tvReceiverConsume;

  @NonNull
  public final TextView tvReceiverConsume2;

  @NonNull
  public final TextView tvReceiverSendButton;

  @NonNull
  public final TextView tvReceiverTitle2;

  @NonNull
  public final TextView tvSender;

  @NonNull
  public final TextView tvSenderConsume;

  /**
   * Arguments are assigned by position, and many share a type. Swapping two ImageViews or two
   * TextViews here, or in the call at the end of bind, would still compile but bind the wrong
   * views.
   */
  private ItemPrivateGiftMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgvGiftReceiver, @NonNull ImageView imgvGiftReceiver2,
      @NonNull ImageView imgvGiftSender, @NonNull ConstraintLayout layoutReceiver,
      @NonNull ConstraintLayout layoutReceiver2, @NonNull ConstraintLayout layoutSender,
      @NonNull ImageView targetAvatarReceiver, @NonNull ImageView targetAvatarReceiver2,
      @NonNull ImageView targetAvatarSender, @NonNull TextView tvReceiver,
      @NonNull TextView tvReceiver2, @NonNull TextView tvReceiverConsume,
      @NonNull TextView tvReceiverConsume2, @NonNull TextView tvReceiverSendButton,
      @NonNull TextView tvReceiverTitle2, @NonNull TextView tvSender,
      @NonNull TextView tvSenderConsume) {
    this.rootView = rootView;
    this.imgvGiftReceiver = imgvGiftReceiver;
    this.imgvGiftReceiver2 = imgvGiftReceiver2;
    this.imgvGiftSender = imgvGiftSender;
    this.layoutReceiver = layoutReceiver;
    this.layoutReceiver2 = layoutReceiver2;
    this.layoutSender = layoutSender;
    this.targetAvatarReceiver = targetAvatarReceiver;
    this.targetAvatarReceiver2 = targetAvatarReceiver2;
    this.targetAvatarSender = targetAvatarSender;
    this.tvReceiver = tvReceiver;
    this.tvReceiver2 = tvReceiver2;
    this.tvReceiverConsume = tvReceiverConsume;
    this.tvReceiverConsume2 = tvReceiverConsume2;
    this.tvReceiverSendButton = tvReceiverSendButton;
    this.tvReceiverTitle2 = tvReceiverTitle2;
    this.tvSender = tvSender;
    this.tvSenderConsume = tvSenderConsume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivateGiftMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivateGiftMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the branch below rather than done by the inflater, so the returned
    // root is always the inflated view itself.
    View root = inflater.inflate(R.layout.item_private_gift_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivateGiftMsgBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first and then looks it up. A null result breaks out of the labelled block
    // with id naming the absent view, and skips construction.
    missingId: {
      id = R.id.imgv_gift_receiver;
      ImageView imgvGiftReceiver = ViewBindings.findChildViewById(rootView, id);
      if (imgvGiftReceiver == null) {
        break missingId;
      }

      id = R.id.imgv_gift_receiver2;
      ImageView imgvGiftReceiver2 = ViewBindings.findChildViewById(rootView, id);
      if (imgvGiftReceiver2 == null) {
        break missingId;
      }

      id = R.id.imgv_gift_sender;
      ImageView imgvGiftSender = ViewBindings.findChildViewById(rootView, id);
      if (imgvGiftSender == null) {
        break missingId;
      }

      id = R.id.layout_receiver;
      // findChildViewById is generic, so the result takes the declared type here. A view of
      // another class under this id fails with ClassCastException at this assignment, not with the
      // missing-view exception.
      ConstraintLayout layoutReceiver = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceiver == null) {
        break missingId;
      }

      id = R.id.layout_receiver2;
      ConstraintLayout layoutReceiver2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceiver2 == null) {
        break missingId;
      }

      id = R.id.layout_sender;
      ConstraintLayout layoutSender = ViewBindings.findChildViewById(rootView, id);
      if (layoutSender == null) {
        break missingId;
      }

      id = R.id.target_avatar_receiver;
      ImageView targetAvatarReceiver = ViewBindings.findChildViewById(rootView, id);
      if (targetAvatarReceiver == null) {
        break missingId;
      }

      id = R.id.target_avatar_receiver2;
      ImageView targetAvatarReceiver2 = ViewBindings.findChildViewById(rootView, id);
      if (targetAvatarReceiver2 == null) {
        break missingId;
      }

      id = R.id.target_avatar_sender;
      ImageView targetAvatarSender = ViewBindings.findChildViewById(rootView, id);
      if (targetAvatarSender == null) {
        break missingId;
      }

      id = R.id.tv_receiver;
      TextView tvReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver == null) {
        break missingId;
      }

      id = R.id.tv_receiver2;
      TextView tvReceiver2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver2 == null) {
        break missingId;
      }

      id = R.id.tv_receiver_consume;
      TextView tvReceiverConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverConsume == null) {
        break missingId;
      }

      id = R.id.tv_receiver_consume2;
      TextView tvReceiverConsume2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverConsume2 == null) {
        break missingId;
      }

      // This id keeps the mixed-case name tv_receiver_sendButton from the layout, while the field
      // uses camel case. Renaming the id in the layout breaks this reference at build time.
      id = R.id.tv_receiver_sendButton;
      TextView tvReceiverSendButton = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverSendButton == null) {
        break missingId;
      }

      id = R.id.tv_receiver_title2;
      TextView tvReceiverTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_sender;
      TextView tvSender = ViewBindings.findChildViewById(rootView, id);
      if (tvSender == null) {
        break missingId;
      }

      id = R.id.tv_sender_consume;
      TextView tvSenderConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderConsume == null) {
        break missingId;
      }

      // The argument order matches the constructor's parameter list, not the lookup order shown
      // above; the two happen to be the same here. The cast to ConstraintLayout fails unless the
      // root is of that type.
      return new ItemPrivateGiftMsgBinding((ConstraintLayout) rootView, imgvGiftReceiver,
          imgvGiftReceiver2, imgvGiftSender, layoutReceiver, layoutReceiver2, layoutSender,
          targetAvatarReceiver, targetAvatarReceiver2, targetAvatarSender, tvReceiver, tvReceiver2,
          tvReceiverConsume, tvReceiverConsume2, tvReceiverSendButton, tvReceiverTitle2, tvSender,
          tvSenderConsume);
    }
    // Only reached through a break, when id holds the first view not found. Its resource name, in
    // the form package:id/entry, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
