/*
 * Binds the item_video2_edit layout: a cover image, a delete image, a ShapeableImageView picture,
 * private and review texts, an unlock image and an image field named view. The inflate overloads
 * route the item root to bind, which resolves seven children in order. It returns the binding only
 * when each child is present; otherwise it throws a NullPointerException with the first missing
 * resource name. Compared with the item_video2_show binding, it adds the imgvDel and view fields.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemVideo2EditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView imgvDel;

  /**
   * Typed as the Material ShapeableImageView, so the layout view with this id must be of that
   * class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final ShapeableImageView imgvPic;

  @NonNull
  public final TextView privateFlag;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final ImageView unLockButton;

  /**
   * Field named view but typed ImageView; bind requires the view with that id to be an ImageView.
   */
  @NonNull
  public final ImageView view;

  private ItemVideo2EditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverImage,
      @NonNull ImageView imgvDel, @NonNull ShapeableImageView imgvPic,
      @NonNull TextView privateFlag, @NonNull TextView tvReview, @NonNull ImageView unLockButton,
      @NonNull ImageView view) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.imgvDel = imgvDel;
    this.imgvPic = imgvPic;
    this.privateFlag = privateFlag;
    this.tvReview = tvReview;
    this.unLockButton = unLockButton;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideo2EditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideo2EditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation so the returned root is the item; addView runs only for attachToParent
    // true, where a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_video2_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideo2EditBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id for the error below.
    int id;
    // findChildViewById returns a generic type, so a view of the wrong class passes the null
    // check. It then fails with ClassCastException at the local assignment, not with the
    // missing-id message.
    missingId: {
      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.imgv_del;
      ImageView imgvDel = ViewBindings.findChildViewById(rootView, id);
      if (imgvDel == null) {
        break missingId;
      }

      id = R.id.imgv_pic;
      ShapeableImageView imgvPic = ViewBindings.findChildViewById(rootView, id);
      if (imgvPic == null) {
        break missingId;
      }

      id = R.id.privateFlag;
      TextView privateFlag = ViewBindings.findChildViewById(rootView, id);
      if (privateFlag == null) {
        break missingId;
      }

      id = R.id.tv_review;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.unLockButton;
      ImageView unLockButton = ViewBindings.findChildViewById(rootView, id);
      if (unLockButton == null) {
        break missingId;
      }

      id = R.id.view;
      ImageView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemVideo2EditBinding((ConstraintLayout) rootView, coverImage, imgvDel, imgvPic,
          privateFlag, tvReview, unLockButton, view);
    }
    // id still holds the last tried resource, for example imgv_del when the delete image is
    // absent; getResourceName turns it into the full package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
