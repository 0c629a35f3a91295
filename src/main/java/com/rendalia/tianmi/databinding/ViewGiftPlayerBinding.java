/*
 * Wraps a view_gift_player layout whose root is a GiftPlayerView and exposes that root with its
 * own type. The one-argument inflate delegates with no parent and no attach. The three-argument
 * inflate inflates, optionally adds the root to parent, then calls bind, which only checks for
 * null and casts.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendalia.tianmi.R;
import com.iielse.giftplayer.GiftPlayerView;

/**
 * Binding for view_gift_player, whose root is the only view it holds, so no lookup can fail.
 */
public final class ViewGiftPlayerBinding implements ViewBinding {
  @NonNull
  private final GiftPlayerView rootView;

  private ViewGiftPlayerBinding(@NonNull GiftPlayerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GiftPlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.view_gift_player, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftPlayerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a GiftPlayerView.
    return new ViewGiftPlayerBinding((GiftPlayerView) rootView);
  }
}
