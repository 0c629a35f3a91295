/*
 * Adds the two views of the free-chat tip to a container the caller supplies and binds a text view
 * and a plain view from it. inflate must get the container, because the layout has no root of its
 * own, and then delegates to bind, which resolves both ids or throws.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for layout_private_chat_free_tip, a merge layout: its 2 views are inflated straight into
 * the parent, which then serves as the root.
 */
public final class LayoutPrivateChatFreeTipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView info;

  @NonNull
  public final View recharge;

  private LayoutPrivateChatFreeTipBinding(@NonNull View rootView, @NonNull TextView info,
      @NonNull View recharge) {
    this.rootView = rootView;
    this.info = info;
    this.recharge = recharge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivateChatFreeTipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      // This is checked at run time because the annotation does not stop Java callers from passing
      // null.
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_private_chat_free_tip, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPrivateChatFreeTipBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.info;
      // Ids are checked in a fixed order, info then recharge, so when both are missing the message
      // names info, with a resource name ending in id/info.
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.recharge;
      View recharge = ViewBindings.findChildViewById(rootView, id);
      if (recharge == null) {
        break missingId;
      }

      // Reached only when both lookups succeed, so every field of the binding is non-null.
      return new LayoutPrivateChatFreeTipBinding(rootView, info, recharge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
