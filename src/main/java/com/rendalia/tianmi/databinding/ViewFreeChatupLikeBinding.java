/*
 * Gives typed access to likeAnimView and likeIconView, which view_free_chatup_like merges into a
 * caller's parent. inflate adds them to that parent and passes it to bind. bind finds likeAnimView
 * first, then likeIconView, and throws naming the first one missing. Otherwise the binding keeps
 * the parent as its root.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.chatup.free.FavorLayout;

/**
 * Binding for view_free_chatup_like, a merge layout: its 2 views are inflated straight into the
 * parent, which then serves as the root.
 */
public final class ViewFreeChatupLikeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Declared as FavorLayout, so the view under this id must be that class or a subclass, else the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FavorLayout likeAnimView;

  @NonNull
  public final View likeIconView;

  private ViewFreeChatupLikeBinding(@NonNull View rootView, @NonNull FavorLayout likeAnimView,
      @NonNull View likeIconView) {
    this.rootView = rootView;
    this.likeAnimView = likeAnimView;
    this.likeIconView = likeIconView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFreeChatupLikeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_free_chatup_like, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFreeChatupLikeBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.likeAnimView;
      FavorLayout likeAnimView = ViewBindings.findChildViewById(rootView, id);
      if (likeAnimView == null) {
        break missingId;
      }

      id = R.id.likeIconView;
      View likeIconView = ViewBindings.findChildViewById(rootView, id);
      if (likeIconView == null) {
        break missingId;
      }

      return new ViewFreeChatupLikeBinding(rootView, likeAnimView, likeIconView);
    }
    // id holds the last value set before the break, e.g. R.id.likeIconView when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
