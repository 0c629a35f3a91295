/*
 * Binds a merge layout with a close ImageView, a content view and a TextView. inflate merges the
 * layout into the caller's parent and binds against it, so the root is that parent. bind resolves
 * closeView, contentView and itemText in that order. It builds the binding only when all three are
 * present, and otherwise throws a NullPointerException naming the first id not found. The three
 * fields keep the types passed to findChildViewById: ImageView, plain View and TextView.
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
 * Binding for window_glamour_start, a merge layout: its 3 views are inflated straight into the
 * parent, which then serves as the root.
 */
public final class WindowGlamourStartBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View contentView;

  @NonNull
  public final TextView itemText;

  private WindowGlamourStartBinding(@NonNull View rootView, @NonNull ImageView closeView,
      @NonNull View contentView, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.contentView = contentView;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowGlamourStartBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The parent is the root argument, so the merged views become its children at once.
    inflater.inflate(R.layout.window_glamour_start, parent);
    return bind(parent);
  }

  @NonNull
  public static WindowGlamourStartBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      // Reached only once closeView has been found; a missing contentView is reported even if
      // itemText is also absent.
      id = R.id.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.itemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      return new WindowGlamourStartBinding(rootView, closeView, contentView, itemText);
    }
    // id holds whichever of the three lookups broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
