/*
 * Binds the four text-view buttons of the boy_tab_layout layout onto a parent view group. inflate
 * merges the layout into the supplied parent and binds that parent, so getRoot returns the
 * caller's own container. bind can also be called directly on any view that already contains the
 * four IDs.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class BoyTabLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView nobleButton;

  @NonNull
  public final TextView shButton;

  @NonNull
  public final TextView shopButton;

  @NonNull
  public final TextView signButton;

  private BoyTabLayoutBinding(@NonNull View rootView, @NonNull TextView nobleButton,
      @NonNull TextView shButton, @NonNull TextView shopButton, @NonNull TextView signButton) {
    this.rootView = rootView;
    this.nobleButton = nobleButton;
    this.shButton = shButton;
    this.shopButton = shopButton;
    this.signButton = signButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BoyTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at run time; this check reports it by name
    // before LayoutInflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.boy_tab_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static BoyTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order nobleButton, shButton, shopButton, signButton, with id updated
      // before each. A layout missing both shButton and signButton reports only shButton, since
      // the first miss exits the block.
      id = R.id.nobleButton;
      TextView nobleButton = ViewBindings.findChildViewById(rootView, id);
      if (nobleButton == null) {
        break missingId;
      }

      id = R.id.shButton;
      TextView shButton = ViewBindings.findChildViewById(rootView, id);
      if (shButton == null) {
        break missingId;
      }

      id = R.id.shopButton;
      TextView shopButton = ViewBindings.findChildViewById(rootView, id);
      if (shopButton == null) {
        break missingId;
      }

      id = R.id.signButton;
      TextView signButton = ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      return new BoyTabLayoutBinding(rootView, nobleButton, shButton, shopButton, signButton);
    }
    // Resolves the failing integer ID back to its package-qualified resource name so the exception
    // text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
