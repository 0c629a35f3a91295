/*
 * Turns the photo_select_photo_list_item layout into a typed holder for its root, a CheckBox, a
 * plain View and an ImageView. inflate() builds the tree and always finishes through bind().
 * bind() can also be called directly on a root inflated from this layout, and it finds the three
 * children in a fixed order before construction.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for photo_select_photo_list_item. bind() looks up its 3 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class PhotoSelectPhotoListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Typed as plain View, so any view class with id checkBoxMask satisfies bind().
   */
  @NonNull
  public final View checkBoxMask;

  @NonNull
  public final ImageView thumb;

  /**
   * Invoked only by bind() with three non-null children that have already been found.
   */
  private PhotoSelectPhotoListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull View checkBoxMask, @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkBoxMask = checkBoxMask;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoSelectPhotoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied until a container adds
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoSelectPhotoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.photo_select_photo_list_item, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoSelectPhotoListItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // Example: if checkBox is found but checkBoxMask and thumb are not, the break comes at
      // checkBoxMask and the message names it.
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkBoxMask;
      View checkBoxMask = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxMask == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has succeeded.
      return new PhotoSelectPhotoListItemBinding((ConstraintLayout) rootView, checkBox,
          checkBoxMask, thumb);
    }
    // id is still the value set just before the failed lookup, so the name matches the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
