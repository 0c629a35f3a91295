/*
 * Holds typed references to the five child views of the item_video3_show layout, beside its root
 * ConstraintLayout. Either inflate overload ends in bind(), which looks up each child by id in a
 * fixed order. It builds the instance only when every lookup succeeds; otherwise it throws, naming
 * the first missing id. The fields are final and are set only in the private constructor.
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

public final class ItemVideo3ShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ShapeableImageView imgvPic;

  @NonNull
  public final TextView privateFlag;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final ImageView unLockButton;

  private ItemVideo3ShowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverImage,
      @NonNull ShapeableImageView imgvPic, @NonNull TextView privateFlag,
      @NonNull TextView tvReview, @NonNull ImageView unLockButton) {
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
  public static ItemVideo3ShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideo3ShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Adding to it happens on the next line, so a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_video3_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideo3ShowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that was not
    // found. The lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.coverImage;
      // The generic lookup returns null when no descendant carries the id. A view of a different
      // class fails here with ClassCastException instead.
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

      // Reached only after all five lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ItemVideo3ShowBinding((ConstraintLayout) rootView, coverImage, imgvPic,
          privateFlag, tvReview, unLockButton);
    }
    // Turns the numeric id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
