/*
 * Holds the bg and state ImageViews of view_hd_jika_float. inflate adds that layout to the
 * caller's parent and binds the parent. bind checks both ids in turn and builds the holder only
 * when both are found.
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

public final class ViewHdJikaFloatBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView state;

  private ViewHdJikaFloatBinding(@NonNull View rootView, @NonNull ImageView bg,
      @NonNull ImageView state) {
    this.rootView = rootView;
    this.bg = bg;
    this.state = state;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHdJikaFloatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused before any inflation, because the annotation gives no runtime
    // guarantee.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_hd_jika_float, parent);
    return bind(parent);
  }

  /**
   * Searches only the views under rootView; a missing id causes a NullPointerException, not a null
   * return.
   */
  @NonNull
  public static ViewHdJikaFloatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.state;
      ImageView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      return new ViewHdJikaFloatBinding(rootView, bg, state);
    }
    // Reached only through a break, so id here is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
