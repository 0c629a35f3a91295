/*
 * Gives typed, ready-made access to the views of the item_system_normal_msg layout: the avatar,
 * the message title and content, the release time and the msgContent container. Both inflate
 * overloads end in bind, so bind is the one place where views are resolved and checked. The
 * one-argument inflate passes a null parent and no attach, so its root gets no layout params from
 * a container. Callers keep the returned instance and read its final fields; nothing is looked up
 * again later.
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

/**
 * Binding for item_system_normal_msg. bind() looks up its 5 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class ItemSystemNormalMsgBinding implements ViewBinding {
  /**
   * Private and handed out only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Typed only as View, so code that needs a narrower type has to cast it.
   */
  @NonNull
  public final View msgContent;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final TextView tvReleaseTime;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * found.
   */
  private ItemSystemNormalMsgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull View msgContent, @NonNull TextView tvMsgContent, @NonNull TextView tvMsgTitle,
      @NonNull TextView tvReleaseTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.msgContent = msgContent;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgTitle = tvMsgTitle;
    this.tvReleaseTime = tvReleaseTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemNormalMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemNormalMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.item_system_normal_msg, parent, false);
    // The inflate call accepts a null parent, but passing true here with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemNormalMsgBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.avatar;
      // Lookups run in field order, and each one assigns id before the search so that a failure
      // reports the right view.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.msgContent;
      View msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.tvMsgContent;
      TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tvMsgTitle;
      TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      id = R.id.tvReleaseTime;
      TextView tvReleaseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseTime == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root throws
      // ClassCastException here, not the missing-view error.
      return new ItemSystemNormalMsgBinding((ConstraintLayout) rootView, avatar, msgContent,
          tvMsgContent, tvMsgTitle, tvReleaseTime);
    }
    // Example: if avatar, msgContent and tvMsgContent are found but tvMsgTitle is not, id still
    // holds R.id.tvMsgTitle, so the message ends with its full resource name, of the form
    // package:id/tvMsgTitle. tvReleaseTime is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
