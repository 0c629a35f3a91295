/*
 * Binds four child views of R.layout.item_girl_new_guide that the inflater places directly inside
 * a caller-supplied parent, so the parent itself serves as the binding's root. Unlike the other
 * bindings there is no overload without a parent, because the content has nowhere to go without
 * one. bind checks content, image, itemView and state in that order and fails with a
 * NullPointerException on the first id it cannot find.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class ItemGirlNewGuideBinding implements ViewBinding {
  /**
   * Typed as plain View because it is the caller's parent, which can be any ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final TextView state;

  private ItemGirlNewGuideBinding(@NonNull View rootView, @NonNull TextView content,
      @NonNull ImageView image, @NonNull ConstraintLayout itemView, @NonNull TextView state) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.itemView = itemView;
    this.state = state;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGirlNewGuideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check gives a clear "parent" message instead of a failure deep inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated children to parent, so they end up directly
    // in the caller's container.
    inflater.inflate(R.layout.item_girl_new_guide, parent);
    // The parent, not a new view, is bound, so getRoot() returns the container that was passed in.
    return bind(parent);
  }

  @NonNull
  public static ItemGirlNewGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.itemView;
      ConstraintLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // No cast is needed here, because the root is kept as a View of whatever type the parent
      // was.
      return new ItemGirlNewGuideBinding(rootView, content, image, itemView, state);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
