/*
 * Wraps the single ImageView that view_recharge_zp_button inflates into a caller's container.
 * inflate attaches it to that parent and binds the parent, which getRoot then returns.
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

/**
 * Binding for view_recharge_zp_button, a merge layout: its 1 views are inflated straight into the
 * parent, which then serves as the root.
 */
public final class ViewRechargeZpButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  /**
   * Only bind calls this, after confirming that image exists, so both fields are always set.
   */
  private ViewRechargeZpButtonBinding(@NonNull View rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRechargeZpButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Each call adds one more image child to parent, so repeated inflation into one container
    // stacks copies.
    inflater.inflate(R.layout.view_recharge_zp_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRechargeZpButtonBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The binding is built straight from the one lookup, with no cast on rootView.
      return new ViewRechargeZpButtonBinding(rootView, image);
    }
    // With only one lookup, a failure here always names image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
