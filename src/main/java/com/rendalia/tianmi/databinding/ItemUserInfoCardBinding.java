/*
 * Wraps a layout whose root is itself a UserInfoCardLayout, so bind does no child lookup. It
 * checks for null, casts the root and exposes the same object both as layUserCard and through
 * getRoot. Inflation creates the tree from item_user_info_card and passes it to bind.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.letter.widgets.UserInfoCardLayout;

public final class ItemUserInfoCardBinding implements ViewBinding {
  @NonNull
  private final UserInfoCardLayout rootView;

  /**
   * Same instance as rootView; either reference reaches the same view.
   */
  @NonNull
  public final UserInfoCardLayout layUserCard;

  private ItemUserInfoCardBinding(@NonNull UserInfoCardLayout rootView,
      @NonNull UserInfoCardLayout layUserCard) {
    this.rootView = rootView;
    this.layUserCard = layUserCard;
  }

  @Override
  @NonNull
  public UserInfoCardLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInfoCardBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView; a root of any other class
    // throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    UserInfoCardLayout layUserCard = (UserInfoCardLayout) rootView;

    return new ItemUserInfoCardBinding((UserInfoCardLayout) rootView, layUserCard);
  }
}
