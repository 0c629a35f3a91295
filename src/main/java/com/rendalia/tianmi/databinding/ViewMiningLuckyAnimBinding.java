/*
 * Binds the two views, image and imageBg, that view_mining_lucky_anim places into a host
 * container. inflate attaches them to the caller's parent and binds that parent, so getRoot
 * returns the container itself.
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
 * Binding for view_mining_lucky_anim, a merge layout: its 2 views are inflated straight into the
 * parent, which then serves as the root.
 */
public final class ViewMiningLuckyAnimBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View imageBg;

  private ViewMiningLuckyAnimBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull View imageBg) {
    this.rootView = rootView;
    this.image = image;
    this.imageBg = imageBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMiningLuckyAnimBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      // The check runs before inflation, so a null parent fails with the message parent and
      // nothing is inflated.
      throw new NullPointerException("parent");
    }
    // Inflating a merge layout without a root throws an InflateException, and the null check above
    // keeps this path from reaching that case.
    inflater.inflate(R.layout.view_mining_lucky_anim, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMiningLuckyAnimBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageBg;
      View imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      // Returned only when both lookups found a view, in the order image then imageBg.
      return new ViewMiningLuckyAnimBinding(rootView, image, imageBg);
    }
    // id holds whichever lookup failed, so if both views are missing, image is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
