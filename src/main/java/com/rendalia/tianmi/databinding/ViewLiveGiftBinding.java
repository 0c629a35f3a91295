/*
 * Binds the single gift ImageView of the view_live_gift layout. inflate attaches the layout to a
 * parent and binds that parent; bind returns the holder or throws if the id is absent.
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

public final class ViewLiveGiftBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView gift;

  private ViewLiveGiftBinding(@NonNull View rootView, @NonNull ImageView gift) {
    this.rootView = rootView;
    this.gift = gift;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added to parent, and parent becomes the binding's root, so getRoot returns the
    // caller's own ViewGroup.
    inflater.inflate(R.layout.view_live_gift, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveGiftBinding bind(@NonNull View rootView) {
    // The only lookup, so the error names R.id.gift directly with no shared id variable; a view
    // with this id that is not an ImageView fails the cast here.
    ImageView gift = ViewBindings.findChildViewById(rootView, R.id.gift);
    if (gift == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.gift)));
    }
    return new ViewLiveGiftBinding(rootView, gift);
  }
}
