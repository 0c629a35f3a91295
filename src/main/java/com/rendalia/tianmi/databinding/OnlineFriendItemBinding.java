/*
 * Builds a typed holder over the online_friend_item layout for its AvatarView, TextView and
 * ImageView children. inflate() turns the layout into views and defers to bind(), which is also
 * the entry point for a tree inflated elsewhere. bind() resolves the three children in a fixed
 * order and builds the binding only if all of them exist.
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
import com.rendalia.tianmi.widgets.AvatarView;

/**
 * Binding for online_friend_item. bind() looks up its 3 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class OnlineFriendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * AvatarView is this app's own class, so the view carrying userHeadIv in the layout must be that
   * class, or bind() fails with ClassCastException.
   */
  @NonNull
  public final AvatarView userHeadIv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final ImageView userStatus;

  private OnlineFriendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView userHeadIv, @NonNull TextView userNameTv, @NonNull ImageView userStatus) {
    this.rootView = rootView;
    this.userHeadIv = userHeadIv;
    this.userNameTv = userNameTv;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.online_friend_item, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineFriendItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // Example: a tree holding userHeadIv and userStatus but no userNameTv breaks at the second
      // check, so the message names userNameTv.
      id = R.id.userHeadIv;
      AvatarView userHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (userHeadIv == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.userStatus;
      ImageView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout is the last step. A root of another class throws
      // ClassCastException only after all three children were found.
      return new OnlineFriendItemBinding((ConstraintLayout) rootView, userHeadIv, userNameTv,
          userStatus);
    }
    // id is the last value assigned before the break, which is the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
