/*
 * Binds the item_album_pic layout so callers reach its checkbox, mask view, image views and text
 * labels through final fields instead of repeated lookups. Either inflate overload builds the view
 * tree and hands it to bind. bind can also be applied alone to a view tree that already exists. It
 * looks up every child by id in a fixed order and stops at the first absent id, which it reports
 * by resource name in a NullPointerException.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemAlbumPicBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the view it is given to ConstraintLayout,
   * so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View checkBoxMask;

  @NonNull
  public final ImageView imgvDel;

  @NonNull
  public final ShapeableImageView imgvPic;

  @NonNull
  public final TextView privateFlag;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final ImageView unLockButton;

  private ItemAlbumPicBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull View checkBoxMask, @NonNull ImageView imgvDel, @NonNull ShapeableImageView imgvPic,
      @NonNull TextView privateFlag, @NonNull TextView tvReview, @NonNull ImageView unLockButton) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkBoxMask = checkBoxMask;
    this.imgvDel = imgvDel;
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
  public static ItemAlbumPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the inflated view gets no layout params from a
    // container and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when the caller asked to attach, so parent only supplies
    // layout params and the view is added explicitly below. When attachToParent is true, parent
    // must be non-null or the addView call throws.
    View root = inflater.inflate(R.layout.item_album_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumPicBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming exactly the missing
    // view. For example, if imgv_pic is absent, checkBox, checkBoxMask and imgv_del are found
    // first, and the break leaves id at R.id.imgv_pic for the message.
    missingId: {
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

      id = R.id.imgv_del;
      ImageView imgvDel = ViewBindings.findChildViewById(rootView, id);
      if (imgvDel == null) {
        break missingId;
      }

      id = R.id.imgv_pic;
      // The result is assigned to a ShapeableImageView, so a view with this id of another type
      // throws ClassCastException rather than reaching the null check.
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

      // Reached only when all seven lookups returned views. The root cast requires the layout's
      // top view to be a ConstraintLayout.
      return new ItemAlbumPicBinding((ConstraintLayout) rootView, checkBox, checkBoxMask, imgvDel,
          imgvPic, privateFlag, tvReview, unLockButton);
    }
    // Turns the failing numeric id into its resource name, so the exception text identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
