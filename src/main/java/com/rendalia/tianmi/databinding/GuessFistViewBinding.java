/*
 * Binds the single ImageView fistViw from guess_fist_view into a parent the caller supplies, and
 * that parent becomes the binding's root.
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

public final class GuessFistViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView fistViw;

  private GuessFistViewBinding(@NonNull View rootView, @NonNull ImageView fistViw) {
    this.rootView = rootView;
    this.fistViw = fistViw;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuessFistViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's content to parent and then binds parent, so the image is looked up under
    // parent rather than under a separate root.
    inflater.inflate(R.layout.guess_fist_view, parent);
    return bind(parent);
  }

  @NonNull
  public static GuessFistViewBinding bind(@NonNull View rootView) {
    // With one view there is no labeled block: R.id.fistViw is used directly both for the lookup
    // and, on failure, for the resource name in the exception message.
    ImageView fistViw = ViewBindings.findChildViewById(rootView, R.id.fistViw);
    if (fistViw == null) {
      String missingId = rootView.getResources().getResourceName(R.id.fistViw);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new GuessFistViewBinding(rootView, fistViw);
  }
}
