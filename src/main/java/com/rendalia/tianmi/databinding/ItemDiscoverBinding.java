/*
 * Exposes the eleven child views of the item_discover layout through typed fields on a
 * ConstraintLayout root. One of them, timeView, is an ExoPlayer PlayerControlView from the
 * ExoPlayer UI library. The inflate overloads build the tree and delegate to bind. bind looks up
 * each child in a fixed order and throws at the first one absent. The binding itself starts no
 * playback and wires no listeners; it only holds the views so callers can set them up.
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
import com.google.android.exoplayer2.ui.PlayerControlView;

public final class ItemDiscoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView call;

  @NonNull
  public final ImageView chatup;

  @NonNull
  public final TextView follow;

  @NonNull
  public final ImageView itemPlayToResume;

  /**
   * Kept as plain View, so callers need a cast to use anything beyond View methods.
   */
  @NonNull
  public final View itemVideo;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ConstraintLayout online;

  /**
   * Only located here. No player is attached to this control view by the binding.
   */
  @NonNull
  public final PlayerControlView timeView;

  @NonNull
  public final FrameLayout videoLayout;

  /**
   * Private, so bind is the only way in, and bind passes only views it has found.
   */
  private ItemDiscoverBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView bg, @NonNull ImageView call, @NonNull ImageView chatup,
      @NonNull TextView follow, @NonNull ImageView itemPlayToResume, @NonNull View itemVideo,
      @NonNull TextView nickname, @NonNull ConstraintLayout online,
      @NonNull PlayerControlView timeView, @NonNull FrameLayout videoLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bg = bg;
    this.call = call;
    this.chatup = chatup;
    this.follow = follow;
    this.itemPlayToResume = itemPlayToResume;
    this.itemVideo = itemVideo;
    this.nickname = nickname;
    this.online = online;
    this.timeView = timeView;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that root is the layout root and not parent. parent, if given, supplies
    // only layout parameters.
    View root = inflater.inflate(R.layout.item_discover, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the error.
    int id;
    // Each lookup runs only after the previous one succeeded. A missing videoLayout is therefore
    // reported only after the other ten are found, with id left at R.id.videoLayout.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.call;
      ImageView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.chatup;
      ImageView chatup = ViewBindings.findChildViewById(rootView, id);
      if (chatup == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.itemPlayToResume;
      ImageView itemPlayToResume = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayToResume == null) {
        break missingId;
      }

      id = R.id.itemVideo;
      View itemVideo = ViewBindings.findChildViewById(rootView, id);
      if (itemVideo == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.online;
      ConstraintLayout online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }

      id = R.id.timeView;
      PlayerControlView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // Reached once all eleven views are found. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ItemDiscoverBinding((ConstraintLayout) rootView, avatar, bg, call, chatup, follow,
          itemPlayToResume, itemVideo, nickname, online, timeView, videoLayout);
    }
    // Looks up the resource name of the missing id so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
