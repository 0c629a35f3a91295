/*
 * Gives typed access to the two ImageViews of the view_hd_double11_float layout, found by id, so
 * callers use fields instead of repeated lookups. inflate attaches the layout's views to a given
 * parent and then passes that parent to bind, so the parent itself becomes the root. bind can also
 * be called on its own, on a view that already holds these children.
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

public final class ViewHdDouble11FloatBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView state;

  private ViewHdDouble11FloatBinding(@NonNull View rootView, @NonNull ImageView bg,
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
  public static ViewHdDouble11FloatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at runtime, so a null parent is rejected here with an
    // exception that names it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_hd_double11_float, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHdDouble11FloatBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first missing
    // one: if bg and state are both absent, the message names only bg.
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

      return new ViewHdDouble11FloatBinding(rootView, bg, state);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
