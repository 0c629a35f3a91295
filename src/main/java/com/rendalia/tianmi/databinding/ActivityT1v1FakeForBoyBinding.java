/*
 * Collects the fourteen views of activity_t1v1_fake_for_boy, which come in audio and video pairs
 * (avatar, nickname, follow, user layout) alongside a T1v1RendererView under selfRender. Callers
 * get an instance from inflate(), which builds the tree and passes its root to bind(), or from
 * bind() on a root they already have. bind() resolves every id and casts each result to its field
 * type before the private constructor stores them, so a binding is never returned with a view
 * absent.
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
import com.rendalia.tianmi.main.t1v1.renderer.T1v1RendererView;

/**
 * Binding for activity_t1v1_fake_for_boy. bind() looks up its 14 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class ActivityT1v1FakeForBoyBinding implements ViewBinding {
  /**
   * The root bind() received, returned by getRoot() typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are final and set once by the private constructor; each name matches the layout id that
   * bind() looks up for it.
   */
  @NonNull
  public final View audioFollow;

  @NonNull
  public final ImageView avatarAudio;

  @NonNull
  public final ImageView avatarVideo;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final TextView freeTime;

  @NonNull
  public final View layUserAudio;

  @NonNull
  public final View layUserVideo;

  @NonNull
  public final TextView nicknameAudio;

  @NonNull
  public final TextView nicknameVideo;

  @NonNull
  public final View realPersonFlag;

  /**
   * Typed as T1v1RendererView, so the view under selfRender must be that class or a subclass for
   * bind() to succeed.
   */
  @NonNull
  public final T1v1RendererView selfRender;

  @NonNull
  public final View videoFollow;

  /**
   * Private, so bind() is the only source of instances; it passes arguments in declaration order
   * after all fourteen lookups returned non-null.
   */
  private ActivityT1v1FakeForBoyBinding(@NonNull ConstraintLayout rootView,
      @NonNull View audioFollow, @NonNull ImageView avatarAudio, @NonNull ImageView avatarVideo,
      @NonNull ImageView bg, @NonNull ImageView close, @NonNull ImageView fitsSys,
      @NonNull TextView freeTime, @NonNull View layUserAudio, @NonNull View layUserVideo,
      @NonNull TextView nicknameAudio, @NonNull TextView nicknameVideo,
      @NonNull View realPersonFlag, @NonNull T1v1RendererView selfRender,
      @NonNull View videoFollow) {
    this.rootView = rootView;
    this.audioFollow = audioFollow;
    this.avatarAudio = avatarAudio;
    this.avatarVideo = avatarVideo;
    this.bg = bg;
    this.close = close;
    this.fitsSys = fitsSys;
    this.freeTime = freeTime;
    this.layUserAudio = layUserAudio;
    this.layUserVideo = layUserVideo;
    this.nicknameAudio = nicknameAudio;
    this.nicknameVideo = nicknameVideo;
    this.realPersonFlag = realPersonFlag;
    this.selfRender = selfRender;
    this.videoFollow = videoFollow;
  }

  /**
   * Covariant override, so callers receive a ConstraintLayout without casting the ViewBinding
   * root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no parent-supplied layout params and stays
   * detached.
   */
  @NonNull
  public static ActivityT1v1FakeForBoyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityT1v1FakeForBoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_t1v1_fake_for_boy, parent, false);
    // parent must be non-null when attachToParent is true. The root is added before bind(), so a
    // bind() failure leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityT1v1FakeForBoyBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // Order decides the reported id: if freeTime and selfRender are both missing, the block breaks
    // at freeTime, id keeps R.id.freeTime, and selfRender is never searched.
    missingId: {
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

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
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

      id = R.id.selfRender;
      // The assignment casts to T1v1RendererView, so another view class here throws
      // ClassCastException rather than the missing-view message.
      T1v1RendererView selfRender = ViewBindings.findChildViewById(rootView, id);
      if (selfRender == null) {
        break missingId;
      }

      id = R.id.videoFollow;
      View videoFollow = ViewBindings.findChildViewById(rootView, id);
      if (videoFollow == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityT1v1FakeForBoyBinding((ConstraintLayout) rootView, audioFollow,
          avatarAudio, avatarVideo, bg, close, fitsSys, freeTime, layUserAudio, layUserVideo,
          nicknameAudio, nicknameVideo, realPersonFlag, selfRender, videoFollow);
    }
    // Only a break leads here, so id is the first absent id, and getResourceName gives its
    // package:type/entry name, such as one ending in id/videoFollow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
