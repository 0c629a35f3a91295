/*
 * Gives typed access to the btnTakePhoto view of the item_take_photo layout. Both inflate
 * overloads end in bind, so callers get either a complete binding or an exception.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for item_take_photo. bind() looks up its view by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class ItemTakePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class under this id is accepted and callers can use only View
   * methods without a cast.
   */
  @NonNull
  public final View btnTakePhoto;

  private ItemTakePhotoBinding(@NonNull ConstraintLayout rootView, @NonNull View btnTakePhoto) {
    this.rootView = rootView;
    this.btnTakePhoto = btnTakePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.item_take_photo, parent, false);
    // Passing true without a parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTakePhotoBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.btnTakePhoto;
      View btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemTakePhotoBinding((ConstraintLayout) rootView, btnTakePhoto);
    }
    // The only failure path names R.id.btnTakePhoto by its full package:id/btnTakePhoto resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
