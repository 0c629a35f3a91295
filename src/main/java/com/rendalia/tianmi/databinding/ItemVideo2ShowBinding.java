/*
 * Binds the item_video2_show layout: a cover image, a ShapeableImageView picture, private and
 * review texts and an unlock image. Inflation passes the item root to bind, which resolves five
 * children in order. bind either builds the binding with the ConstraintLayout root or throws a
 * NullPointerException naming the first view not found. The fields are final and set once, so a
 * binding stays tied to the tree it was built from.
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

public final class ItemVideo2ShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  /**
   * Must be a ShapeableImageView in the layout; a plain ImageView with this id passes the null
   * check in bind and then fails with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView imgvPic;

  @NonNull
  public final TextView privateFlag;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final ImageView unLockButton;

  private ItemVideo2ShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImage, @NonNull ShapeableImageView imgvPic,
      @NonNull TextView privateFlag, @NonNull TextView tvReview,
      @NonNull ImageView unLockButton) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.imgvPic = imgvPic;
    this.privateFlag = privateFlag;
    this.tvReview = tvReview;
    this.unLockButton = unLockButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideo2ShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideo2ShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent still shapes the layout params; true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_video2_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideo2ShowBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id for the error below.
    int id;
    // If tv_review and unLockButton are both missing, the block exits right after the tv_review
    // lookup and the message names tv_review.
    missingId: {
      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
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

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ItemVideo2ShowBinding((ConstraintLayout) rootView, coverImage, imgvPic,
          privateFlag, tvReview, unLockButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
