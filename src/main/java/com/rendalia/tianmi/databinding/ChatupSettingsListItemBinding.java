/*
 * Binds the chatup_settings_list_item layout, a ConstraintLayout row. It holds text views for
 * content, position, a default marker and a check-and-delete action, plus two shapeable images for
 * an image and a video-play icon. A nested voice ConstraintLayout contributes a content image, a
 * duration text and a start image. inflate produces a detached or parent-added root, and bind
 * resolves all ten children by ID in a fixed order, stopping at the first one not found.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ChatupSettingsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkAndDeleteButton;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView defaultChatUp;

  /**
   * ShapeableImageView comes from the Material components library and is used for both imageView
   * and videoPlayIcon.
   */
  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TextView position;

  @NonNull
  public final ShapeableImageView videoPlayIcon;

  /**
   * voice is a nested ConstraintLayout. voiceContent, voiceDuration and voiceStart are found by
   * searching from the outer root rather than from voice, so they are located wherever they sit in
   * the tree.
   */
  @NonNull
  public final ConstraintLayout voice;

  @NonNull
  public final ImageView voiceContent;

  @NonNull
  public final TextView voiceDuration;

  @NonNull
  public final ImageView voiceStart;

  private ChatupSettingsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkAndDeleteButton, @NonNull TextView content,
      @NonNull TextView defaultChatUp, @NonNull ShapeableImageView imageView,
      @NonNull TextView position, @NonNull ShapeableImageView videoPlayIcon,
      @NonNull ConstraintLayout voice, @NonNull ImageView voiceContent,
      @NonNull TextView voiceDuration, @NonNull ImageView voiceStart) {
    this.rootView = rootView;
    this.checkAndDeleteButton = checkAndDeleteButton;
    this.content = content;
    this.defaultChatUp = defaultChatUp;
    this.imageView = imageView;
    this.position = position;
    this.videoPlayIcon = videoPlayIcon;
    this.voice = voice;
    this.voiceContent = voiceContent;
    this.voiceDuration = voiceDuration;
    this.voiceStart = voiceStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatupSettingsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatupSettingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row its layout params from the
    // container. The row is added only when attachToParent is true, and a true flag with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.chatup_settings_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatupSettingsListItemBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups share one id variable, and each assignment comes before its lookup so the exit
    // path knows which one failed. For example, a row lacking voiceDuration but having the nine
    // others ends with id equal to R.id.voiceDuration.
    missingId: {
      id = R.id.checkAndDeleteButton;
      TextView checkAndDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (checkAndDeleteButton == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.defaultChatUp;
      TextView defaultChatUp = ViewBindings.findChildViewById(rootView, id);
      if (defaultChatUp == null) {
        break missingId;
      }

      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.videoPlayIcon;
      ShapeableImageView videoPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayIcon == null) {
        break missingId;
      }

      id = R.id.voice;
      // The generic lookup is cast to the receiving variable's type. A view at this ID that is not
      // a ConstraintLayout therefore fails with ClassCastException instead of the missing-ID
      // error.
      ConstraintLayout voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      id = R.id.voiceContent;
      ImageView voiceContent = ViewBindings.findChildViewById(rootView, id);
      if (voiceContent == null) {
        break missingId;
      }

      id = R.id.voiceDuration;
      TextView voiceDuration = ViewBindings.findChildViewById(rootView, id);
      if (voiceDuration == null) {
        break missingId;
      }

      id = R.id.voiceStart;
      ImageView voiceStart = ViewBindings.findChildViewById(rootView, id);
      if (voiceStart == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root cast assumes the row layout's top
      // element is a ConstraintLayout.
      return new ChatupSettingsListItemBinding((ConstraintLayout) rootView, checkAndDeleteButton,
          content, defaultChatUp, imageView, position, videoPlayIcon, voice, voiceContent,
          voiceDuration, voiceStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
