/*
 * Binds a layout of two ImageViews, avatar and avatarBorder, found below a given view. inflate
 * attaches the layout under the caller's parent and then binds that parent, so getRoot returns the
 * parent.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class LayoutPkMvpResultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView avatarBorder;

  private LayoutPkMvpResultBinding(@NonNull View rootView, @NonNull ImageView avatar,
      @NonNull ImageView avatarBorder) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBorder = avatarBorder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkMvpResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull does not stop a null argument at run time, so this check rejects it before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_pk_mvp_result, parent);
    return bind(parent);
  }

  /**
   * Lookups stop at the first absence: if avatar is missing, the message names avatar even when
   * avatarBorder is missing too.
   */
  @NonNull
  public static LayoutPkMvpResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarBorder;
      ImageView avatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (avatarBorder == null) {
        break missingId;
      }

      // Reached only when both views were found.
      return new LayoutPkMvpResultBinding(rootView, avatar, avatarBorder);
    }
    // id still holds the failed lookup's value here, and getResourceName expands it into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
