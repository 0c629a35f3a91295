/*
 * Exposes the image, state and text views that view_recharge_zp adds to a container. inflate
 * places them in the given parent and then binds the parent, so getRoot hands back that container.
 * bind on its own can wrap a container that already holds these views.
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
 * Binding for view_recharge_zp, a merge layout: its 3 views are inflated straight into the parent,
 * which then serves as the root.
 */
public final class ViewRechargeZpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView state;

  @NonNull
  public final TextView text;

  private ViewRechargeZpBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull ImageView state, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.state = state;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRechargeZpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      // An explicit check is needed because @NonNull is not enforced at run time, and it fails
      // fast with the message parent.
      throw new NullPointerException("parent");
    }
    // The inflated views join parent after any children it already has.
    inflater.inflate(R.layout.view_recharge_zp, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRechargeZpBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.state;
      ImageView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Every field is non-null here because any failed lookup has already left the block.
      return new ViewRechargeZpBinding(rootView, image, state, text);
    }
    // Given a container that has image and text but no state, id is R.id.state at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
