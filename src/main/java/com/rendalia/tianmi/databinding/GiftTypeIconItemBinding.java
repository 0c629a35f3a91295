/*
 * Binds the gift_type_icon_item layout: a ConstraintLayout root holding one giftTypeIcon image.
 * inflate creates the tree and passes it to bind, which finds that image by id and wraps it with
 * the root; getRoot returns the root for display.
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
 * Binding for gift_type_icon_item. bind() looks up its view by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class GiftTypeIconItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView giftTypeIcon;

  /**
   * Private; reached only from bind once giftTypeIcon is found.
   */
  private GiftTypeIconItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView giftTypeIcon) {
    this.rootView = rootView;
    this.giftTypeIcon = giftTypeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftTypeIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftTypeIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.gift_type_icon_item, parent, false);
    // parent must be non-null when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftTypeIconItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.giftTypeIcon;
      // Cast to ImageView, so a view of another class under this id throws ClassCastException.
      ImageView giftTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftTypeIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new GiftTypeIconItemBinding((ConstraintLayout) rootView, giftTypeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
