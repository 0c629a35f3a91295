/*
 * Holds the five views of the view_drift_bottle_voice_preview layout: a voice button, the nickname
 * and secondary user text, a user head image, and a CircleProgressView from the app's t1v1 panel
 * package. inflate() merges the layout into the supplied parent and binds against it. bind()
 * resolves the ids in declaration order and constructs the binding only after all five are found;
 * otherwise it throws with the first missing id's resource name.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.t1v1.panel.CircleProgressView;

/**
 * Binding for view_drift_bottle_voice_preview, a merge layout: its 5 views are inflated straight
 * into the parent, which then serves as the root.
 */
public final class ViewDriftBottleVoicePreviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView voiceButton;

  @NonNull
  public final TextView voiceNickName;

  /**
   * The lookup's result is cast to CircleProgressView on assignment, so a different view class
   * under this id throws ClassCastException.
   */
  @NonNull
  public final CircleProgressView voiceProgressBar;

  @NonNull
  public final ImageView voiceUserHead;

  @NonNull
  public final TextView voiceUserOther;

  private ViewDriftBottleVoicePreviewBinding(@NonNull View rootView, @NonNull ImageView voiceButton,
      @NonNull TextView voiceNickName, @NonNull CircleProgressView voiceProgressBar,
      @NonNull ImageView voiceUserHead, @NonNull TextView voiceUserOther) {
    this.rootView = rootView;
    this.voiceButton = voiceButton;
    this.voiceNickName = voiceNickName;
    this.voiceProgressBar = voiceProgressBar;
    this.voiceUserHead = voiceUserHead;
    this.voiceUserOther = voiceUserOther;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDriftBottleVoicePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because the root is non-null, which a merge
    // layout requires.
    inflater.inflate(R.layout.view_drift_bottle_voice_preview, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDriftBottleVoicePreviewBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.voiceButton;
      ImageView voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      id = R.id.voiceNickName;
      TextView voiceNickName = ViewBindings.findChildViewById(rootView, id);
      if (voiceNickName == null) {
        break missingId;
      }

      // If voiceButton and voiceNickName exist but this view is missing, the thrown message names
      // voiceProgressBar and the later ids are never checked.
      id = R.id.voiceProgressBar;
      CircleProgressView voiceProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (voiceProgressBar == null) {
        break missingId;
      }

      id = R.id.voiceUserHead;
      ImageView voiceUserHead = ViewBindings.findChildViewById(rootView, id);
      if (voiceUserHead == null) {
        break missingId;
      }

      id = R.id.voiceUserOther;
      TextView voiceUserOther = ViewBindings.findChildViewById(rootView, id);
      if (voiceUserOther == null) {
        break missingId;
      }

      return new ViewDriftBottleVoicePreviewBinding(rootView, voiceButton, voiceNickName,
          voiceProgressBar, voiceUserHead, voiceUserOther);
    }
    // Runs only after a break, with id still holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
