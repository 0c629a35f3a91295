/*
 * Binds the thirteen child views of item_mine_visitor_girl_see_boy under a ConstraintLayout root.
 * The children include a FlexboxLayout, several image and text views, and one untyped View.
 * Inflating creates the tree and passes its root to bind, which looks up every child by id in a
 * fixed order. Only a complete set reaches the private constructor, so a returned binding always
 * has all fields non-null. The first id that cannot be found is reported in a
 * NullPointerException.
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
import com.google.android.flexbox.FlexboxLayout;

public final class ItemMineVisitorGirlSeeBoyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView chatUpButton;

  /**
   * Resolved from the id flexbox_layout; the snake-case id maps to this camel-case field.
   */
  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final ImageView letterButton;

  @NonNull
  public final ImageView mineVisitorCloseFriend;

  @NonNull
  public final ImageView mineVisitorSeeCountIv;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView nobleLevelFlag;

  /**
   * Typed as plain View, so whatever view type sits under this id is accepted without a narrower
   * cast.
   */
  @NonNull
  public final View rightMenus;

  @NonNull
  public final TextView time;

  /**
   * Comes from the id tv_level, which is turned into camel case for the field name.
   */
  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView userAge;

  @NonNull
  public final ImageView vipFlag;

  private ItemMineVisitorGirlSeeBoyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull ImageView chatUpButton,
      @NonNull FlexboxLayout flexboxLayout, @NonNull ImageView letterButton,
      @NonNull ImageView mineVisitorCloseFriend, @NonNull ImageView mineVisitorSeeCountIv,
      @NonNull TextView nickname, @NonNull ImageView nobleLevelFlag, @NonNull View rightMenus,
      @NonNull TextView time, @NonNull TextView tvLevel, @NonNull TextView userAge,
      @NonNull ImageView vipFlag) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.chatUpButton = chatUpButton;
    this.flexboxLayout = flexboxLayout;
    this.letterButton = letterButton;
    this.mineVisitorCloseFriend = mineVisitorCloseFriend;
    this.mineVisitorSeeCountIv = mineVisitorSeeCountIv;
    this.nickname = nickname;
    this.nobleLevelFlag = nobleLevelFlag;
    this.rightMenus = rightMenus;
    this.time = time;
    this.tvLevel = tvLevel;
    this.userAge = userAge;
    this.vipFlag = vipFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineVisitorGirlSeeBoyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineVisitorGirlSeeBoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached below, if at all, so bind
    // always gets the inflated root and not the parent.
    View root = inflater.inflate(R.layout.item_mine_visitor_girl_see_boy, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineVisitorGirlSeeBoyBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the constructor and leaves id holding the failing lookup. For example,
    // with the first eight children present and rightMenus absent, id is R.id.rightMenus, and
    // time, tv_level, userAge and vipFlag are never searched.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.chatUpButton;
      ImageView chatUpButton = ViewBindings.findChildViewById(rootView, id);
      if (chatUpButton == null) {
        break missingId;
      }

      id = R.id.flexbox_layout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.letterButton;
      ImageView letterButton = ViewBindings.findChildViewById(rootView, id);
      if (letterButton == null) {
        break missingId;
      }

      id = R.id.mineVisitorCloseFriend;
      ImageView mineVisitorCloseFriend = ViewBindings.findChildViewById(rootView, id);
      if (mineVisitorCloseFriend == null) {
        break missingId;
      }

      id = R.id.mineVisitorSeeCountIv;
      ImageView mineVisitorSeeCountIv = ViewBindings.findChildViewById(rootView, id);
      if (mineVisitorSeeCountIv == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nobleLevelFlag;
      ImageView nobleLevelFlag = ViewBindings.findChildViewById(rootView, id);
      if (nobleLevelFlag == null) {
        break missingId;
      }

      // The result is not narrowed to a widget subclass, so this check only confirms that some
      // view carries the id.
      id = R.id.rightMenus;
      View rightMenus = ViewBindings.findChildViewById(rootView, id);
      if (rightMenus == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // This is one of two snake-case ids in this layout, so a failure here names id/tv_level in
      // the message.
      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.userAge;
      TextView userAge = ViewBindings.findChildViewById(rootView, id);
      if (userAge == null) {
        break missingId;
      }

      id = R.id.vipFlag;
      ImageView vipFlag = ViewBindings.findChildViewById(rootView, id);
      if (vipFlag == null) {
        break missingId;
      }

      // The ConstraintLayout cast is deferred until all thirteen children are found; any other
      // root type throws ClassCastException here.
      return new ItemMineVisitorGirlSeeBoyBinding((ConstraintLayout) rootView, avatar, chatUpButton,
          flexboxLayout, letterButton, mineVisitorCloseFriend, mineVisitorSeeCountIv, nickname,
          nobleLevelFlag, rightMenus, time, tvLevel, userAge, vipFlag);
    }
    // Turns the int id into its package:id/name resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
