/*
 * Holds direct references to the six child views of the friend-list row layout, so callers can set
 * avatar, text and icons without repeating lookups. Both inflate overloads build the tree from
 * R.layout.item_friend_list and hand its root to bind. bind resolves every child by id and creates
 * the holder only when all six are found. Otherwise it throws a NullPointerException that names
 * the first missing id, so a layout change that drops or renames an id fails at binding time.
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

public final class ItemFriendListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView micStatusBg;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userAge;

  @NonNull
  public final ImageView voiceRunIcon;

  private ItemFriendListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView micStatusBg, @NonNull TextView timestamp, @NonNull TextView title,
      @NonNull TextView userAge, @NonNull ImageView voiceRunIcon) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.micStatusBg = micStatusBg;
    this.timestamp = timestamp;
    this.title = title;
    this.userAge = userAge;
    this.voiceRunIcon = voiceRunIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not applied and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the real parent with attachToRoot false lets the inflater create layout params
    // suited to that parent while leaving the view detached until the explicit addView below.
    View root = inflater.inflate(R.layout.item_friend_list, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.micStatusBg;
      ImageView micStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (micStatusBg == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userAge;
      TextView userAge = ViewBindings.findChildViewById(rootView, id);
      if (userAge == null) {
        break missingId;
      }

      id = R.id.voiceRunIcon;
      ImageView voiceRunIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceRunIcon == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a different root type throws
      // ClassCastException here even when every child was found.
      return new ItemFriendListBinding((ConstraintLayout) rootView, avatar, micStatusBg, timestamp,
          title, userAge, voiceRunIcon);
    }
    // id still holds the last id tried, which is the first one that was not found, and
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
