/*
 * Binds the photo viewer item layout: a countDown TextView, a mask ImageView, the app's
 * TianmiPhotoView and CircleProgressView, and an unLockButton ConstraintLayout with its
 * unLockIcon. bind looks up all six children under the given view. It either returns them as final
 * fields or throws a NullPointerException naming the first one that is absent. inflate first
 * attaches the layout under the caller's parent and then binds that parent.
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
import com.rendalia.tianmi.main.t1v1.panel.CircleProgressView;
import com.rendalia.tianmi.widgets.TianmiPhotoView;

public final class LayoutPhotoViewerItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView countDown;

  @NonNull
  public final ImageView mask;

  /**
   * A project view type. The lookup matches by id only, and the cast to TianmiPhotoView happens
   * when bind assigns the result.
   */
  @NonNull
  public final TianmiPhotoView photoView;

  @NonNull
  public final CircleProgressView progress;

  @NonNull
  public final ConstraintLayout unLockButton;

  @NonNull
  public final ImageView unLockIcon;

  /**
   * Private, so a binding exists only when bind has found all six views.
   */
  private LayoutPhotoViewerItemBinding(@NonNull View rootView, @NonNull TextView countDown,
      @NonNull ImageView mask, @NonNull TianmiPhotoView photoView,
      @NonNull CircleProgressView progress, @NonNull ConstraintLayout unLockButton,
      @NonNull ImageView unLockIcon) {
    this.rootView = rootView;
    this.countDown = countDown;
    this.mask = mask;
    this.photoView = photoView;
    this.progress = progress;
    this.unLockButton = unLockButton;
    this.unLockIcon = unLockIcon;
  }

  /**
   * Returns whatever view bind received, which is the caller's parent when inflate was used.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotoViewerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the item's views directly to parent, so parent becomes the binding's root.
    inflater.inflate(R.layout.layout_photo_viewer_item, parent);
    return bind(parent);
  }

  /**
   * Lookups stop at the first absence. If mask is missing, countDown is found, the mask check
   * breaks out, and the exception names mask without photoView or any later id being searched.
   */
  @NonNull
  public static LayoutPhotoViewerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.countDown;
      TextView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.mask;
      ImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.photoView;
      TianmiPhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.progress;
      CircleProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.unLockButton;
      ConstraintLayout unLockButton = ViewBindings.findChildViewById(rootView, id);
      if (unLockButton == null) {
        break missingId;
      }

      id = R.id.unLockIcon;
      ImageView unLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (unLockIcon == null) {
        break missingId;
      }

      // Every argument here has passed its null check above.
      return new LayoutPhotoViewerItemBinding(rootView, countDown, mask, photoView, progress,
          unLockButton, unLockIcon);
    }
    // The numeric id left by the failed check is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
