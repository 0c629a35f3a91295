/*
 * Binds the time_giftpack_small_item_view layout, which is inflated into a parent the caller
 * passes in, to one icon and one time label. After inflating, bind runs on the parent, so that
 * parent is the binding's root and is where both children must be found.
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

public final class TimeGiftpackSmallItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView smallIcon;

  @NonNull
  public final TextView smallTime;

  private TimeGiftpackSmallItemViewBinding(@NonNull View rootView, @NonNull ImageView smallIcon,
      @NonNull TextView smallTime) {
    this.rootView = rootView;
    this.smallIcon = smallIcon;
    this.smallTime = smallTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeGiftpackSmallItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced, so this check keeps a null parent from reaching the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views end up as children of parent; nothing else holds them.
    inflater.inflate(R.layout.time_giftpack_small_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TimeGiftpackSmallItemViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.smallIcon;
      ImageView smallIcon = ViewBindings.findChildViewById(rootView, id);
      if (smallIcon == null) {
        break missingId;
      }

      // This lookup runs only after smallIcon was found, so an error about smallTime means
      // smallIcon exists.
      id = R.id.smallTime;
      TextView smallTime = ViewBindings.findChildViewById(rootView, id);
      if (smallTime == null) {
        break missingId;
      }

      return new TimeGiftpackSmallItemViewBinding(rootView, smallIcon, smallTime);
    }
    // If both views are missing, only smallIcon is reported, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
