/*
 * Binds the t1v1 receiver invite layout into a holder of twenty-two children under a
 * ConstraintLayout root. Paired audio and video variants of the avatar, nickname, description,
 * follow and user-layout views sit side by side. The inflate overloads read the layout and hand
 * the root to bind, which resolves every id in declaration order and builds the holder only if all
 * of them exist. Both variants are always bound together, so the layout must keep both sets
 * present regardless of which one a caller displays. Fields are final, so rebinding takes a new
 * call to bind.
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
import com.rendalia.tianmi.widgets.videoview.TianmiVideoView;

/**
 * Binding for fragment_t1v1_receiver_invite. bind() looks up its 22 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class FragmentT1v1ReceiverInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, like avatarAudio, avatarVideo, bg, close and fitsSys. A view of another
   * class under any of these ids makes bind throw ClassCastException at its lookup.
   */
  @NonNull
  public final ImageView accept;

  @NonNull
  public final View audioFollow;

  @NonNull
  public final ImageView avatarAudio;

  @NonNull
  public final ImageView avatarVideo;

  @NonNull
  public final ImageView bg;

  /**
   * bind finds this and the other text views but writes nothing into them, so any price, time or
   * tip text shown comes from the caller.
   */
  @NonNull
  public final TextView boyOrderPrice;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView descAudio;

  @NonNull
  public final TextView descVideo;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final TextView freeTime;

  @NonNull
  public final View layUserAudio;

  @NonNull
  public final View layUserVideo;

  /**
   * FragmentSuperFateToBoyDialogBinding also declares a TianmiVideoView named localVideoView, but
   * each inflation creates its own view, so two holders built separately hold distinct instances.
   */
  @NonNull
  public final TianmiVideoView localVideoView;

  @NonNull
  public final TextView nicknameAudio;

  @NonNull
  public final TextView nicknameVideo;

  @NonNull
  public final View realPersonFlag;

  @NonNull
  public final TextView tip;

  /**
   * tipByBoyOrder is a plain View, while tipByBoyOrderPrice and tipByBoyOrderText are TextViews.
   * All three are looked up from the root, so bind does not require them to be nested in each
   * other.
   */
  @NonNull
  public final View tipByBoyOrder;

  @NonNull
  public final TextView tipByBoyOrderPrice;

  @NonNull
  public final TextView tipByBoyOrderText;

  @NonNull
  public final View videoFollow;

  private FragmentT1v1ReceiverInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accept, @NonNull View audioFollow, @NonNull ImageView avatarAudio,
      @NonNull ImageView avatarVideo, @NonNull ImageView bg, @NonNull TextView boyOrderPrice,
      @NonNull ImageView close, @NonNull TextView descAudio, @NonNull TextView descVideo,
      @NonNull ImageView fitsSys, @NonNull TextView freeTime, @NonNull View layUserAudio,
      @NonNull View layUserVideo, @NonNull TianmiVideoView localVideoView,
      @NonNull TextView nicknameAudio, @NonNull TextView nicknameVideo,
      @NonNull View realPersonFlag, @NonNull TextView tip, @NonNull View tipByBoyOrder,
      @NonNull TextView tipByBoyOrderPrice, @NonNull TextView tipByBoyOrderText,
      @NonNull View videoFollow) {
    this.rootView = rootView;
    this.accept = accept;
    this.audioFollow = audioFollow;
    this.avatarAudio = avatarAudio;
    this.avatarVideo = avatarVideo;
    this.bg = bg;
    this.boyOrderPrice = boyOrderPrice;
    this.close = close;
    this.descAudio = descAudio;
    this.descVideo = descVideo;
    this.fitsSys = fitsSys;
    this.freeTime = freeTime;
    this.layUserAudio = layUserAudio;
    this.layUserVideo = layUserVideo;
    this.localVideoView = localVideoView;
    this.nicknameAudio = nicknameAudio;
    this.nicknameVideo = nicknameVideo;
    this.realPersonFlag = realPersonFlag;
    this.tip = tip;
    this.tipByBoyOrder = tipByBoyOrder;
    this.tipByBoyOrderPrice = tipByBoyOrderPrice;
    this.tipByBoyOrderText = tipByBoyOrderText;
    this.videoFollow = videoFollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentT1v1ReceiverInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentT1v1ReceiverInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_t1v1_receiver_invite, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView before any
    // lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentT1v1ReceiverInviteBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // Lookups follow field order, so accept is checked first. The order only decides which id
      // the message names when several are missing.
      id = R.id.accept;
      ImageView accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.audioFollow;
      View audioFollow = ViewBindings.findChildViewById(rootView, id);
      if (audioFollow == null) {
        break missingId;
      }

      id = R.id.avatarAudio;
      ImageView avatarAudio = ViewBindings.findChildViewById(rootView, id);
      if (avatarAudio == null) {
        break missingId;
      }

      id = R.id.avatarVideo;
      ImageView avatarVideo = ViewBindings.findChildViewById(rootView, id);
      if (avatarVideo == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.boyOrderPrice;
      TextView boyOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (boyOrderPrice == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.descAudio;
      TextView descAudio = ViewBindings.findChildViewById(rootView, id);
      if (descAudio == null) {
        break missingId;
      }

      id = R.id.descVideo;
      TextView descVideo = ViewBindings.findChildViewById(rootView, id);
      if (descVideo == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.freeTime;
      TextView freeTime = ViewBindings.findChildViewById(rootView, id);
      if (freeTime == null) {
        break missingId;
      }

      id = R.id.layUserAudio;
      View layUserAudio = ViewBindings.findChildViewById(rootView, id);
      if (layUserAudio == null) {
        break missingId;
      }

      id = R.id.layUserVideo;
      View layUserVideo = ViewBindings.findChildViewById(rootView, id);
      if (layUserVideo == null) {
        break missingId;
      }

      // This is the fourteenth lookup, so a missing localVideoView throws only after the thirteen
      // earlier children were found.
      id = R.id.localVideoView;
      TianmiVideoView localVideoView = ViewBindings.findChildViewById(rootView, id);
      if (localVideoView == null) {
        break missingId;
      }

      id = R.id.nicknameAudio;
      TextView nicknameAudio = ViewBindings.findChildViewById(rootView, id);
      if (nicknameAudio == null) {
        break missingId;
      }

      id = R.id.nicknameVideo;
      TextView nicknameVideo = ViewBindings.findChildViewById(rootView, id);
      if (nicknameVideo == null) {
        break missingId;
      }

      id = R.id.realPersonFlag;
      View realPersonFlag = ViewBindings.findChildViewById(rootView, id);
      if (realPersonFlag == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tipByBoyOrder;
      View tipByBoyOrder = ViewBindings.findChildViewById(rootView, id);
      if (tipByBoyOrder == null) {
        break missingId;
      }

      id = R.id.tipByBoyOrderPrice;
      TextView tipByBoyOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tipByBoyOrderPrice == null) {
        break missingId;
      }

      id = R.id.tipByBoyOrderText;
      TextView tipByBoyOrderText = ViewBindings.findChildViewById(rootView, id);
      if (tipByBoyOrderText == null) {
        break missingId;
      }

      id = R.id.videoFollow;
      View videoFollow = ViewBindings.findChildViewById(rootView, id);
      if (videoFollow == null) {
        break missingId;
      }

      // The constructor takes the views in the same order as the lookups. Adding a view means
      // adding a new field, a new step above and a new argument in the matching position.
      return new FragmentT1v1ReceiverInviteBinding((ConstraintLayout) rootView, accept, audioFollow,
          avatarAudio, avatarVideo, bg, boyOrderPrice, close, descAudio, descVideo, fitsSys,
          freeTime, layUserAudio, layUserVideo, localVideoView, nicknameAudio, nicknameVideo,
          realPersonFlag, tip, tipByBoyOrder, tipByBoyOrderPrice, tipByBoyOrderText, videoFollow);
    }
    // Example: if both tip and videoFollow are missing, the walk stops at tip, the eighteenth
    // lookup, so the message names tip. The missing videoFollow is reported only on a later call,
    // once tip is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
