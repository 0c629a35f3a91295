/*
 * Binds an item layout that holds an image, an inner ConstraintLayout and a play icon. bind looks
 * up itemImage, itemLayout and itemPlay in that order and throws on the first one absent. The root
 * must itself be a ConstraintLayout, or the final cast fails.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for user_info_item_fragment. bind() looks up its 3 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class UserInfoItemFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemImage;

  /**
   * An inner container, separate from rootView, which is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView itemPlay;

  /**
   * Private; bind calls it only after all three lookups succeed.
   */
  private UserInfoItemFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemImage, @NonNull ConstraintLayout itemLayout,
      @NonNull ImageView itemPlay) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemLayout = itemLayout;
    this.itemPlay = itemPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView runs on it.
   */
  @NonNull
  public static UserInfoItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.user_info_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoItemFragmentBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.itemImage;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      // The inner container is cast to ConstraintLayout on assignment, so a different layout type
      // under this id throws ClassCastException.
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.itemPlay;
      ImageView itemPlay = ViewBindings.findChildViewById(rootView, id);
      if (itemPlay == null) {
        break missingId;
      }

      return new UserInfoItemFragmentBinding((ConstraintLayout) rootView, itemImage, itemLayout,
          itemPlay);
    }
    // Example: if only itemPlay is missing, the first two lookups pass and the message names
    // itemPlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
