/*
 * Provides the driftBottleIcon ImageView of the view_driftbottle layout after merging it into a
 * caller's container. inflate() attaches the layout to the parent and calls bind() on it. bind()
 * finds the icon by id below the root and throws, naming the id, if it is absent.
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
 * Binding for view_driftbottle, a merge layout: its 1 views are inflated straight into the parent,
 * which then serves as the root.
 */
public final class ViewDriftbottleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Never null once constructed, since bind() throws before construction if the lookup fails.
   */
  @NonNull
  public final ImageView driftBottleIcon;

  private ViewDriftbottleBinding(@NonNull View rootView, @NonNull ImageView driftBottleIcon) {
    this.rootView = rootView;
    this.driftBottleIcon = driftBottleIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDriftbottleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The icon is appended to parent's existing children rather than replacing them.
    inflater.inflate(R.layout.view_driftbottle, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDriftbottleBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.driftBottleIcon;
      ImageView driftBottleIcon = ViewBindings.findChildViewById(rootView, id);
      if (driftBottleIcon == null) {
        break missingId;
      }

      // The root stored here is whatever view was passed in, so getRoot() yields the caller's
      // container, not the icon.
      return new ViewDriftbottleBinding(rootView, driftBottleIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
