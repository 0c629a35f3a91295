/*
 * Binds the first_time_item_beauty_girl layout into fourteen typed fields after inflating its
 * views directly into a required parent. The parent becomes the root, and bind searches it by id
 * for each child in a fixed order: six ImageViews, three plain Views, two ConstraintLayouts, two
 * TextViews and one CardView. Only when every lookup succeeds does bind call the private
 * constructor; the first missing id ends it with a NullPointerException naming that view, so all
 * fields of a built binding are non-null.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class FirstTimeItemBeautyGirlBinding implements ViewBinding {
  /**
   * Typed View since it is the parent given to inflate or any view given to bind, not a view from
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView border;

  /**
   * Declared as plain View, so no type check beyond non-null applies to this id.
   */
  @NonNull
  public final View bottomLeftMenu;

  @NonNull
  public final View bottomRightMenu;

  /**
   * The lookup in bind casts to ConstraintLayout, so a different view class under this id fails
   * with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView info;

  @NonNull
  public final View itemBg;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ConstraintLayout realContent;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final ImageView shadowCover;

  @NonNull
  public final ImageView videoImage1;

  @NonNull
  public final ImageView videoImageNoCamera1;

  @NonNull
  public final CardView videoLayout;

  /**
   * Assigns the fourteen views in the same order bind finds them; it performs no checks, relying
   * on bind for non-null values.
   */
  private FirstTimeItemBeautyGirlBinding(@NonNull View rootView, @NonNull ImageView border,
      @NonNull View bottomLeftMenu, @NonNull View bottomRightMenu,
      @NonNull ConstraintLayout cardView, @NonNull ImageView image, @NonNull TextView info,
      @NonNull View itemBg, @NonNull TextView nickname, @NonNull ConstraintLayout realContent,
      @NonNull ImageView shadow, @NonNull ImageView shadowCover, @NonNull ImageView videoImage1,
      @NonNull ImageView videoImageNoCamera1, @NonNull CardView videoLayout) {
    this.rootView = rootView;
    this.border = border;
    this.bottomLeftMenu = bottomLeftMenu;
    this.bottomRightMenu = bottomRightMenu;
    this.cardView = cardView;
    this.image = image;
    this.info = info;
    this.itemBg = itemBg;
    this.nickname = nickname;
    this.realContent = realContent;
    this.shadow = shadow;
    this.shadowCover = shadowCover;
    this.videoImage1 = videoImage1;
    this.videoImageNoCamera1 = videoImageNoCamera1;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstTimeItemBeautyGirlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before any inflation happens, since the views need a container to
    // be added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the inflated views to parent at once; if bind then throws, they remain in parent.
    inflater.inflate(R.layout.first_time_item_beauty_girl, parent);
    // parent is the root passed to bind, so getRoot later returns the caller's own container.
    return bind(parent);
  }

  @NonNull
  public static FirstTimeItemBeautyGirlBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups follow declaration order; for example, with border and bottomLeftMenu present but
    // bottomRightMenu missing, the break leaves id at R.id.bottomRightMenu and later ids are never
    // checked.
    missingId: {
      id = R.id.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.bottomLeftMenu;
      View bottomLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftMenu == null) {
        break missingId;
      }

      id = R.id.bottomRightMenu;
      View bottomRightMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightMenu == null) {
        break missingId;
      }

      id = R.id.cardView;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.itemBg;
      View itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.realContent;
      ConstraintLayout realContent = ViewBindings.findChildViewById(rootView, id);
      if (realContent == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.shadowCover;
      ImageView shadowCover = ViewBindings.findChildViewById(rootView, id);
      if (shadowCover == null) {
        break missingId;
      }

      id = R.id.videoImage1;
      ImageView videoImage1 = ViewBindings.findChildViewById(rootView, id);
      if (videoImage1 == null) {
        break missingId;
      }

      id = R.id.videoImageNoCamera1;
      ImageView videoImageNoCamera1 = ViewBindings.findChildViewById(rootView, id);
      if (videoImageNoCamera1 == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      CardView videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups found a view; rootView is passed through without a
      // cast, so any view type serves as root.
      return new FirstTimeItemBeautyGirlBinding(rootView, border, bottomLeftMenu, bottomRightMenu,
          cardView, image, info, itemBg, nickname, realContent, shadow, shadowCover, videoImage1,
          videoImageNoCamera1, videoLayout);
    }
    // Turns the numeric id left by the break into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
