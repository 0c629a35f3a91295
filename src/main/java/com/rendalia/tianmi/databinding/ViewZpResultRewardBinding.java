/*
 * Gives typed access to giftCount, giftIcon and giftName once view_zp_result_reward has been
 * inflated into a container. inflate attaches the layout to the given parent and binds that
 * parent, so getRoot returns the container. bind can also wrap a container that already holds
 * these views.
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

/**
 * Binding for view_zp_result_reward, a merge layout: its 3 views are inflated straight into the
 * parent, which then serves as the root.
 */
public final class ViewZpResultRewardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView giftCount;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView giftName;

  private ViewZpResultRewardBinding(@NonNull View rootView, @NonNull TextView giftCount,
      @NonNull ImageView giftIcon, @NonNull TextView giftName) {
    this.rootView = rootView;
    this.giftCount = giftCount;
    this.giftIcon = giftIcon;
    this.giftName = giftName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZpResultRewardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      // Thrown before inflation, because @NonNull is not checked at run time and a merge layout
      // cannot be inflated without a root.
      throw new NullPointerException("parent");
    }
    // Attaches because a root is given, so a second call on the same parent adds another set of
    // the three views.
    inflater.inflate(R.layout.view_zp_result_reward, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewZpResultRewardBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.giftCount;
      TextView giftCount = ViewBindings.findChildViewById(rootView, id);
      if (giftCount == null) {
        break missingId;
      }

      id = R.id.giftIcon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.giftName;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      // All three fields are set here, since any failed lookup has already broken out of the
      // block.
      return new ViewZpResultRewardBinding(rootView, giftCount, giftIcon, giftName);
    }
    // If the container has giftCount but neither giftIcon nor giftName, id is R.id.giftIcon at
    // this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
