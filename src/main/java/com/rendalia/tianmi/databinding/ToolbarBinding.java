/*
 * Inflates the toolbar merge layout into a caller's container and binds its back image, background
 * image and title text. inflate requires a parent, adds the layout's views to it and passes that
 * parent to bind, so getRoot returns the caller's container, which may hold other children too.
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

/**
 * Binding for toolbar, a merge layout: its 3 views are inflated straight into the parent, which
 * then serves as the root.
 */
public final class ToolbarBinding implements ViewBinding {
  /**
   * For this merge layout, this is whatever view bind received, typically the parent from inflate,
   * not a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView tvTitle;

  private ToolbarBinding(@NonNull View rootView, @NonNull ImageView back, @NonNull ImageView bg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.bg = bg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which merge content needs.
    inflater.inflate(R.layout.toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.back;
      // The search covers the whole parent, so a back, bg or tvTitle id already present in an
      // earlier child would be bound instead of the new view.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ToolbarBinding(rootView, back, bg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
