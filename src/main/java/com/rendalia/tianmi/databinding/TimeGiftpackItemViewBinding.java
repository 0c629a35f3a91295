/*
 * Binds the time_giftpack_item_view layout, which inflates directly into a caller-supplied parent,
 * to its three child views. inflate adds the layout's views to that parent and then runs bind on
 * the parent itself, which becomes the root. bind returns a binding only when all three views are
 * found under the root.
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

public final class TimeGiftpackItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final ImageView giftPackImage;

  @NonNull
  public final TextView timeExpiration;

  private TimeGiftpackItemViewBinding(@NonNull View rootView, @NonNull TextView buyButton,
      @NonNull ImageView giftPackImage, @NonNull TextView timeExpiration) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.giftPackImage = giftPackImage;
    this.timeExpiration = timeExpiration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeGiftpackItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here, before inflation, because the layout's views have no other
    // container to go into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent, so the return value can be
    // ignored.
    inflater.inflate(R.layout.time_giftpack_item_view, parent);
    // Binding parent rather than an inflated root is what makes getRoot return the caller's own
    // container.
    return bind(parent);
  }

  @NonNull
  public static TimeGiftpackItemViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.buyButton;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.giftPackImage;
      ImageView giftPackImage = ViewBindings.findChildViewById(rootView, id);
      if (giftPackImage == null) {
        break missingId;
      }

      id = R.id.timeExpiration;
      TextView timeExpiration = ViewBindings.findChildViewById(rootView, id);
      if (timeExpiration == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any view type is accepted as the root.
      return new TimeGiftpackItemViewBinding(rootView, buyButton, giftPackImage, timeExpiration);
    }
    // Only reached when a lookup failed; id names that view, for example R.id.giftPackImage when
    // buyButton was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
