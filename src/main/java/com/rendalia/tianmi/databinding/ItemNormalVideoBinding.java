/*
 * Binds the item_normal_video root to five children: two ImageViews, a ShapeableImageView from the
 * Material library, a plain View and a TextView. bind checks each id in declaration order and
 * builds the object only when all are found, so both inflate overloads yield either a complete
 * binding or an exception.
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

/**
 * Binding for item_normal_video. bind() looks up its 5 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class ItemNormalVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgvCheck;

  @NonNull
  public final ImageView imgvDel;

  @NonNull
  public final ShapeableImageView imgvPic;

  /**
   * Typed View, not TextView, so only View methods are available without a cast.
   */
  @NonNull
  public final View tvCover;

  @NonNull
  public final TextView tvReview;

  private ItemNormalVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgvCheck,
      @NonNull ImageView imgvDel, @NonNull ShapeableImageView imgvPic, @NonNull View tvCover,
      @NonNull TextView tvReview) {
    this.rootView = rootView;
    this.imgvCheck = imgvCheck;
    this.imgvDel = imgvDel;
    this.imgvPic = imgvPic;
    this.tvCover = tvCover;
    this.tvReview = tvReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNormalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNormalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.item_normal_video, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNormalVideoBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // The id entry is imgv_check while the field is imgvCheck, so the two names differ here,
      // unlike the other four.
      id = R.id.imgv_check;
      ImageView imgvCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgvCheck == null) {
        break missingId;
      }

      id = R.id.imgvDel;
      ImageView imgvDel = ViewBindings.findChildViewById(rootView, id);
      if (imgvDel == null) {
        break missingId;
      }

      id = R.id.imgvPic;
      // If the view under R.id.imgvPic is another class, the assignment throws ClassCastException
      // rather than yielding null.
      ShapeableImageView imgvPic = ViewBindings.findChildViewById(rootView, id);
      if (imgvPic == null) {
        break missingId;
      }

      id = R.id.tvCover;
      View tvCover = ViewBindings.findChildViewById(rootView, id);
      if (tvCover == null) {
        break missingId;
      }

      id = R.id.tvReview;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      // Example: with tvCover absent, the lookups stop at R.id.tvCover, tvReview is never
      // searched, and this line is not reached.
      return new ItemNormalVideoBinding((ConstraintLayout) rootView, imgvCheck, imgvDel, imgvPic,
          tvCover, tvReview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
