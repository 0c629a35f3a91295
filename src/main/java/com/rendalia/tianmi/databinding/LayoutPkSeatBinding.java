/*
 * Binds the 25 views of layout_pk_seat, a merge layout, after they are added to a caller-supplied
 * parent. inflate() appends the children to the parent, and bind() then finds each id among the
 * parent's descendants. The views form matching Left and Right groups: an avatar ImageView with a
 * border, two backgrounds, a nickname TextView, three numbered ImageViews with a Pos view each,
 * and a tip. One seatImage view stands apart. Construction stops at the first id not found, so
 * every field is non-null in any instance that exists.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for layout_pk_seat, a merge layout: its 25 views are inflated straight into the parent,
 * which then serves as the root.
 */
public final class LayoutPkSeatBinding implements ViewBinding {
  /**
   * The parent the views were merged into. getRoot() hands out this whole parent, including any
   * children it held before inflate().
   */
  @NonNull
  private final View rootView;

  /**
   * ImageView and TextView fields are cast when bind() assigns their lookups. A view of another
   * class under such an id throws ClassCastException rather than taking the missing-view path.
   */
  @NonNull
  public final ImageView avatarLeft;

  /**
   * Plain View fields accept any view class, since bind() stores them without a narrower cast.
   */
  @NonNull
  public final View avatarLeftBorder;

  @NonNull
  public final ImageView avatarRight;

  @NonNull
  public final View avatarRightBorder;

  @NonNull
  public final View bgLeft;

  @NonNull
  public final View bgLeftRepeat;

  @NonNull
  public final View bgRight;

  @NonNull
  public final View bgRightRepeat;

  @NonNull
  public final TextView nickNameLeft;

  @NonNull
  public final TextView nickNameRight;

  @NonNull
  public final View seatImage;

  /**
   * The numbered seats run 1 to 3 on each side, and each seatLeftN has a seatLeftPosN of type
   * View, mirrored on the right.
   */
  @NonNull
  public final ImageView seatLeft1;

  @NonNull
  public final ImageView seatLeft2;

  @NonNull
  public final ImageView seatLeft3;

  @NonNull
  public final View seatLeftPos1;

  @NonNull
  public final View seatLeftPos2;

  @NonNull
  public final View seatLeftPos3;

  @NonNull
  public final ImageView seatRight1;

  @NonNull
  public final ImageView seatRight2;

  @NonNull
  public final ImageView seatRight3;

  @NonNull
  public final View seatRightPos1;

  @NonNull
  public final View seatRightPos2;

  @NonNull
  public final View seatRightPos3;

  @NonNull
  public final View tipLeft;

  @NonNull
  public final View tipRight;

  /**
   * Parameters follow bind()'s id order, with the parent first. Most neighbours share a type, such
   * as the three seatLeftPos views, so a reordered list would compile and silently swap fields.
   */
  private LayoutPkSeatBinding(@NonNull View rootView, @NonNull ImageView avatarLeft,
      @NonNull View avatarLeftBorder, @NonNull ImageView avatarRight,
      @NonNull View avatarRightBorder, @NonNull View bgLeft, @NonNull View bgLeftRepeat,
      @NonNull View bgRight, @NonNull View bgRightRepeat, @NonNull TextView nickNameLeft,
      @NonNull TextView nickNameRight, @NonNull View seatImage, @NonNull ImageView seatLeft1,
      @NonNull ImageView seatLeft2, @NonNull ImageView seatLeft3, @NonNull View seatLeftPos1,
      @NonNull View seatLeftPos2, @NonNull View seatLeftPos3, @NonNull ImageView seatRight1,
      @NonNull ImageView seatRight2, @NonNull ImageView seatRight3, @NonNull View seatRightPos1,
      @NonNull View seatRightPos2, @NonNull View seatRightPos3, @NonNull View tipLeft,
      @NonNull View tipRight) {
    this.rootView = rootView;
    this.avatarLeft = avatarLeft;
    this.avatarLeftBorder = avatarLeftBorder;
    this.avatarRight = avatarRight;
    this.avatarRightBorder = avatarRightBorder;
    this.bgLeft = bgLeft;
    this.bgLeftRepeat = bgLeftRepeat;
    this.bgRight = bgRight;
    this.bgRightRepeat = bgRightRepeat;
    this.nickNameLeft = nickNameLeft;
    this.nickNameRight = nickNameRight;
    this.seatImage = seatImage;
    this.seatLeft1 = seatLeft1;
    this.seatLeft2 = seatLeft2;
    this.seatLeft3 = seatLeft3;
    this.seatLeftPos1 = seatLeftPos1;
    this.seatLeftPos2 = seatLeftPos2;
    this.seatLeftPos3 = seatLeftPos3;
    this.seatRight1 = seatRight1;
    this.seatRight2 = seatRight2;
    this.seatRight3 = seatRight3;
    this.seatRightPos1 = seatRightPos1;
    this.seatRightPos2 = seatRightPos2;
    this.seatRightPos3 = seatRightPos3;
    this.tipLeft = tipLeft;
    this.tipRight = tipRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the layouts with a root of their own, this has no single-argument or attach-flag
   * overload: the parent is always required and always attached to.
   */
  @NonNull
  public static LayoutPkSeatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      // Reports a null parent by name before the inflater is called, even though the parameter is
      // annotated @NonNull.
      throw new NullPointerException("parent");
    }
    // Attaches the 25 children to parent. Calling it twice on one parent adds a second set, and
    // bind() resolves every id to the first set, since the parent's children are searched in
    // order.
    inflater.inflate(R.layout.layout_pk_seat, parent);
    // Binds on the parent, so a view with one of these ids that already sat earlier in the parent
    // would be matched instead of the new one.
    return bind(parent);
  }

  @NonNull
  public static LayoutPkSeatBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // The order is by id name: avatar, bg, nickName, seat, tip. If seatLeft2 and tipRight were
    // both missing, only seatLeft2 would be reported.
    missingId: {
      id = R.id.avatarLeft;
      // findChildViewById never matches the parent itself. It returns null when the root is not a
      // ViewGroup, which ends in this id being reported.
      ImageView avatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (avatarLeft == null) {
        break missingId;
      }

      id = R.id.avatarLeftBorder;
      View avatarLeftBorder = ViewBindings.findChildViewById(rootView, id);
      if (avatarLeftBorder == null) {
        break missingId;
      }

      id = R.id.avatarRight;
      ImageView avatarRight = ViewBindings.findChildViewById(rootView, id);
      if (avatarRight == null) {
        break missingId;
      }

      id = R.id.avatarRightBorder;
      View avatarRightBorder = ViewBindings.findChildViewById(rootView, id);
      if (avatarRightBorder == null) {
        break missingId;
      }

      id = R.id.bgLeft;
      View bgLeft = ViewBindings.findChildViewById(rootView, id);
      if (bgLeft == null) {
        break missingId;
      }

      id = R.id.bgLeftRepeat;
      View bgLeftRepeat = ViewBindings.findChildViewById(rootView, id);
      if (bgLeftRepeat == null) {
        break missingId;
      }

      id = R.id.bgRight;
      View bgRight = ViewBindings.findChildViewById(rootView, id);
      if (bgRight == null) {
        break missingId;
      }

      id = R.id.bgRightRepeat;
      View bgRightRepeat = ViewBindings.findChildViewById(rootView, id);
      if (bgRightRepeat == null) {
        break missingId;
      }

      id = R.id.nickNameLeft;
      TextView nickNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (nickNameLeft == null) {
        break missingId;
      }

      id = R.id.nickNameRight;
      TextView nickNameRight = ViewBindings.findChildViewById(rootView, id);
      if (nickNameRight == null) {
        break missingId;
      }

      id = R.id.seatImage;
      View seatImage = ViewBindings.findChildViewById(rootView, id);
      if (seatImage == null) {
        break missingId;
      }

      // Left seats, then left positions, then the right-side pairs, each numbered 1 to 3. This
      // matches both the constructor parameters and the order used to report missing views.
      id = R.id.seatLeft1;
      ImageView seatLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (seatLeft1 == null) {
        break missingId;
      }

      id = R.id.seatLeft2;
      ImageView seatLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (seatLeft2 == null) {
        break missingId;
      }

      id = R.id.seatLeft3;
      ImageView seatLeft3 = ViewBindings.findChildViewById(rootView, id);
      if (seatLeft3 == null) {
        break missingId;
      }

      id = R.id.seatLeftPos1;
      View seatLeftPos1 = ViewBindings.findChildViewById(rootView, id);
      if (seatLeftPos1 == null) {
        break missingId;
      }

      id = R.id.seatLeftPos2;
      View seatLeftPos2 = ViewBindings.findChildViewById(rootView, id);
      if (seatLeftPos2 == null) {
        break missingId;
      }

      id = R.id.seatLeftPos3;
      View seatLeftPos3 = ViewBindings.findChildViewById(rootView, id);
      if (seatLeftPos3 == null) {
        break missingId;
      }

      id = R.id.seatRight1;
      ImageView seatRight1 = ViewBindings.findChildViewById(rootView, id);
      if (seatRight1 == null) {
        break missingId;
      }

      id = R.id.seatRight2;
      ImageView seatRight2 = ViewBindings.findChildViewById(rootView, id);
      if (seatRight2 == null) {
        break missingId;
      }

      id = R.id.seatRight3;
      ImageView seatRight3 = ViewBindings.findChildViewById(rootView, id);
      if (seatRight3 == null) {
        break missingId;
      }

      id = R.id.seatRightPos1;
      View seatRightPos1 = ViewBindings.findChildViewById(rootView, id);
      if (seatRightPos1 == null) {
        break missingId;
      }

      id = R.id.seatRightPos2;
      View seatRightPos2 = ViewBindings.findChildViewById(rootView, id);
      if (seatRightPos2 == null) {
        break missingId;
      }

      id = R.id.seatRightPos3;
      View seatRightPos3 = ViewBindings.findChildViewById(rootView, id);
      if (seatRightPos3 == null) {
        break missingId;
      }

      // tipLeft and tipRight come last, so a missing tip is reported only if all 23 earlier ids
      // were present.
      id = R.id.tipLeft;
      View tipLeft = ViewBindings.findChildViewById(rootView, id);
      if (tipLeft == null) {
        break missingId;
      }

      id = R.id.tipRight;
      View tipRight = ViewBindings.findChildViewById(rootView, id);
      if (tipRight == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded. The root is kept as View, so any ViewGroup
      // parent is accepted.
      return new LayoutPkSeatBinding(rootView, avatarLeft, avatarLeftBorder, avatarRight,
          avatarRightBorder, bgLeft, bgLeftRepeat, bgRight, bgRightRepeat, nickNameLeft,
          nickNameRight, seatImage, seatLeft1, seatLeft2, seatLeft3, seatLeftPos1, seatLeftPos2,
          seatLeftPos3, seatRight1, seatRight2, seatRight3, seatRightPos1, seatRightPos2,
          seatRightPos3, tipLeft, tipRight);
    }
    // id holds the constant of the failed lookup. getResourceName turns it into package:type/entry
    // form, for instance ending in id/seatRightPos3.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so nothing forces callers to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
