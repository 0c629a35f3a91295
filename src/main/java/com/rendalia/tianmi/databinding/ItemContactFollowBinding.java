/*
 * Wraps one inflated item_contact_follow tree and exposes its root ConstraintLayout and eight
 * child views as final fields. Both inflate overloads build the tree and end in bind, and bind
 * also accepts a tree inflated elsewhere. bind resolves every child in field order and constructs
 * the binding only after all are found, so an instance never holds a null field. Each call returns
 * a new binding over the given tree, and no state is shared between instances.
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
 * Binding for item_contact_follow. bind() looks up its 8 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class ItemContactFollowBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view passed to bind, cast to ConstraintLayout only after
   * every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * btnLaunch and clRoot are typed as plain View, so bind accepts any view class for these ids,
   * and only View methods are available on them without a cast.
   */
  @NonNull
  public final View btnLaunch;

  @NonNull
  public final View clRoot;

  @NonNull
  public final TextView followButton;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView sign;

  @NonNull
  public final TextView txtFollowGender;

  @NonNull
  public final ImageView vipFlag;

  /**
   * Private, so instances come only from bind, which passes only views it has found.
   */
  private ItemContactFollowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull View btnLaunch, @NonNull View clRoot, @NonNull TextView followButton,
      @NonNull TextView nickname, @NonNull TextView sign, @NonNull TextView txtFollowGender,
      @NonNull ImageView vipFlag) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnLaunch = btnLaunch;
    this.clRoot = clRoot;
    this.followButton = followButton;
    this.nickname = nickname;
    this.sign = sign;
    this.txtFollowGender = txtFollowGender;
    this.vipFlag = vipFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has nothing to build layout params from, so the root's layout_
    // attributes from the XML are not applied, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.item_contact_follow, parent, false);
    // A true flag needs a non-null parent, because with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactFollowBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches below rootView and returns null when no child has the id. Its
      // generic result is cast on assignment, so a view of another class with this id throws
      // ClassCastException here instead of the missing-view error.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btnLaunch;
      View btnLaunch = ViewBindings.findChildViewById(rootView, id);
      if (btnLaunch == null) {
        break missingId;
      }

      id = R.id.clRoot;
      View clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.followButton;
      TextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.txtFollowGender;
      TextView txtFollowGender = ViewBindings.findChildViewById(rootView, id);
      if (txtFollowGender == null) {
        break missingId;
      }

      id = R.id.vipFlag;
      ImageView vipFlag = ViewBindings.findChildViewById(rootView, id);
      if (vipFlag == null) {
        break missingId;
      }

      return new ItemContactFollowBinding((ConstraintLayout) rootView, avatar, btnLaunch, clRoot,
          followButton, nickname, sign, txtFollowGender, vipFlag);
    }
    // Example: if only nickname is absent, id still holds R.id.nickname, and the message ends with
    // its full resource name in package:id/nickname form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
