/*
 * Binds the avatar, likeView and nickname views that view_free_chatup_user merges into a parent.
 * inflate puts them under the given parent and calls bind on it. bind checks the three ids in the
 * order avatar, likeView, nickname and stops at the first that is absent. A successful bind
 * returns a binding whose root is the parent, not a view of the layout's own.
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
import com.rendalia.tianmi.main.chatup.free.FreeChatupLikeView;

/**
 * Binding for view_free_chatup_user, a merge layout: its 3 views are inflated straight into the
 * parent, which then serves as the root.
 */
public final class ViewFreeChatupUserBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * likeView must be a FreeChatupLikeView; a different class under that id makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final FreeChatupLikeView likeView;

  @NonNull
  public final TextView nickname;

  private ViewFreeChatupUserBinding(@NonNull View rootView, @NonNull ImageView avatar,
      @NonNull FreeChatupLikeView likeView, @NonNull TextView nickname) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.likeView = likeView;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFreeChatupUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Views already under parent are searched by bind too, so another child carrying one of these
    // ids can be found before the new one.
    inflater.inflate(R.layout.view_free_chatup_user, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFreeChatupUserBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.likeView;
      FreeChatupLikeView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      return new ViewFreeChatupUserBinding(rootView, avatar, likeView, nickname);
    }
    // With avatar and likeView present and nickname absent, id is R.id.nickname here and the
    // message ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
