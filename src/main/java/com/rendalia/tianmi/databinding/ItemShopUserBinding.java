/*
 * Binds the item_shop_user root to an avatar ImageView and two TextViews, idInfo and nickname.
 * Both inflate overloads inflate detached and end in bind. It looks the ids up in the order
 * avatar, idInfo, nickname and builds a binding only if all three are present.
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
 * Binding for item_shop_user. bind() looks up its 3 views by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class ItemShopUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView idInfo;

  @NonNull
  public final TextView nickname;

  /**
   * Private, so every instance comes from bind with all three views found.
   */
  private ItemShopUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView idInfo, @NonNull TextView nickname) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.idInfo = idInfo;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and no attach, so the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.item_shop_user, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopUserBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Example: if avatar is present but idInfo is missing, the break leaves id as R.id.idInfo,
      // so the message names idInfo and nickname is not searched.
      id = R.id.idInfo;
      TextView idInfo = ViewBindings.findChildViewById(rootView, id);
      if (idInfo == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, which is checked only
      // after all three lookups.
      return new ItemShopUserBinding((ConstraintLayout) rootView, avatar, idInfo, nickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
