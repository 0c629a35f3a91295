/*
 * Binds the fourteen views of layout_gq_hd_detail_top to typed public fields, so callers reach
 * them without their own findViewById calls. inflate adds the layout's views straight into the
 * given parent and then hands that same parent to bind, so the parent becomes the binding's root.
 * bind looks up each id under that root in a fixed order and stops at the first one it cannot
 * find, throwing a NullPointerException that names it. The binding is built only when all fourteen
 * are found. Every field is final and set once in the private constructor, so an instance never
 * changes after bind returns.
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

/**
 * Holds eight ImageViews, three TextViews, two plain Views and one ConstraintLayout. Instances
 * come only from bind, because the constructor is private.
 */
public final class LayoutGqHdDetailTopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView boyAvatar;

  @NonNull
  public final ImageView boyAvatarBorder;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final ImageView countBg;

  @NonNull
  public final ImageView countTextBg;

  @NonNull
  public final ImageView girlAvatar;

  @NonNull
  public final ImageView girlAvatarBorder;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView nicknameLeft;

  @NonNull
  public final TextView nicknameRight;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ConstraintLayout topPart;

  @NonNull
  public final TextView valueCount;

  private LayoutGqHdDetailTopBinding(@NonNull View rootView, @NonNull ImageView boyAvatar,
      @NonNull ImageView boyAvatarBorder, @NonNull ImageView centerImage,
      @NonNull ImageView countBg, @NonNull ImageView countTextBg, @NonNull ImageView girlAvatar,
      @NonNull ImageView girlAvatarBorder, @NonNull View line, @NonNull View line1,
      @NonNull TextView nicknameLeft, @NonNull TextView nicknameRight, @NonNull ImageView topImage,
      @NonNull ConstraintLayout topPart, @NonNull TextView valueCount) {
    this.rootView = rootView;
    this.boyAvatar = boyAvatar;
    this.boyAvatarBorder = boyAvatarBorder;
    this.centerImage = centerImage;
    this.countBg = countBg;
    this.countTextBg = countTextBg;
    this.girlAvatar = girlAvatar;
    this.girlAvatarBorder = girlAvatarBorder;
    this.line = line;
    this.line1 = line1;
    this.nicknameLeft = nicknameLeft;
    this.nicknameRight = nicknameRight;
    this.topImage = topImage;
    this.topPart = topPart;
    this.valueCount = valueCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the stored root unchanged; after inflate it is the very object the caller passed in
    // as parent.
    return rootView;
  }

  @NonNull
  public static LayoutGqHdDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so this test makes a null parent fail here with the
    // message "parent" instead of somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the new views to parent. Its
    // return value is not needed, because bind then searches parent itself.
    inflater.inflate(R.layout.layout_gq_hd_detail_top, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGqHdDetailTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Java keeps labels apart from variable names, so this label and the String missingId after
    // the block do not clash. Any break skips the final return and lands on the throw with id
    // still set.
    missingId: {
      // The lookups run in the order below, and that order decides which name is reported. If both
      // centerImage and valueCount are absent, the break at centerImage comes first, so the
      // message names centerImage.
      id = R.id.boyAvatar;
      // findChildViewById searches the views under rootView. A view with this id but a different
      // class fails at this cast with a ClassCastException, not with the missing-view message.
      ImageView boyAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (boyAvatar == null) {
        break missingId;
      }

      id = R.id.boyAvatarBorder;
      ImageView boyAvatarBorder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (boyAvatarBorder == null) {
        break missingId;
      }

      id = R.id.centerImage;
      ImageView centerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.countBg;
      ImageView countBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (countBg == null) {
        break missingId;
      }

      id = R.id.countTextBg;
      ImageView countTextBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (countTextBg == null) {
        break missingId;
      }

      id = R.id.girlAvatar;
      ImageView girlAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (girlAvatar == null) {
        break missingId;
      }

      id = R.id.girlAvatarBorder;
      ImageView girlAvatarBorder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (girlAvatarBorder == null) {
        break missingId;
      }

      id = R.id.line;
      // line and line1 are kept as plain View, so no cast is done and a view of any class carrying
      // these ids is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.nicknameLeft;
      TextView nicknameLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nicknameLeft == null) {
        break missingId;
      }

      id = R.id.nicknameRight;
      TextView nicknameRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nicknameRight == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.topPart;
      ConstraintLayout topPart = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPart == null) {
        break missingId;
      }

      id = R.id.valueCount;
      TextView valueCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueCount == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null, so every @NonNull field of the
      // new binding holds a real view.
      return new LayoutGqHdDetailTopBinding(rootView, boyAvatar, boyAvatarBorder, centerImage,
          countBg, countTextBg, girlAvatar, girlAvatarBorder, line, line1, nicknameLeft,
          nicknameRight, topImage, topPart, valueCount);
    }
    // getResourceName gives the full package:type/entry form. A missing boyAvatarBorder, for
    // example, yields a message ending in the app package followed by ":id/boyAvatarBorder".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
