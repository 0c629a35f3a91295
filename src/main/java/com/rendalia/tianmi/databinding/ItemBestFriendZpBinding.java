/*
 * Wraps the item_best_friend_zp layout, whose root is a BestFriendZPLayout. The binding exposes
 * that root twice, through getRoot and through the public zpLayout field, and both refer to the
 * same object.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.closefriend.rank.BestFriendZPLayout;

public final class ItemBestFriendZpBinding implements ViewBinding {
  @NonNull
  private final BestFriendZPLayout rootView;

  /**
   * Same instance as rootView, since bind passes the one cast view for both constructor arguments.
   */
  @NonNull
  public final BestFriendZPLayout zpLayout;

  private ItemBestFriendZpBinding(@NonNull BestFriendZPLayout rootView,
      @NonNull BestFriendZPLayout zpLayout) {
    this.rootView = rootView;
    this.zpLayout = zpLayout;
  }

  @Override
  @NonNull
  public BestFriendZPLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBestFriendZpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBestFriendZpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_best_friend_zp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBestFriendZpBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // zpLayout is taken from the root itself rather than looked up among children, so no
    // missing-view error can occur here. A root of another type fails this cast with
    // ClassCastException.
    BestFriendZPLayout zpLayout = (BestFriendZPLayout) rootView;
    return new ItemBestFriendZpBinding((BestFriendZPLayout) rootView, zpLayout);
  }
}
