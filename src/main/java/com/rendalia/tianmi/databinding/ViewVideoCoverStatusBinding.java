/*
 * Binds the view_video_cover_status layout, two images and a status text, to final fields. inflate
 * attaches the layout to a caller's parent and binds that parent, and bind either finds all three
 * ids or throws naming the first one that is missing.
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

public final class ViewVideoCoverStatusBinding implements ViewBinding {
  /**
   * The view bind received; after inflate it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView statusText;

  private ViewVideoCoverStatusBinding(@NonNull View rootView, @NonNull ImageView bg,
      @NonNull ImageView icon, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.bg = bg;
    this.icon = icon;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoCoverStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null parent is refused because the layout is attached into it and it becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_video_cover_status, parent);
    return bind(parent);
  }

  /**
   * Looks up bg, icon and statusText in that order under rootView and stops at the first miss.
   */
  @NonNull
  public static ViewVideoCoverStatusBinding bind(@NonNull View rootView) {
    int id;
    // id stays set to the failed lookup when the block is left; if icon is absent, id equals
    // R.id.icon.
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new ViewVideoCoverStatusBinding(rootView, bg, icon, statusText);
    }
    // getResourceName renders the failing id as package:type/entry so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
