/*
 * Binds the ten child views of item_mine_visitor_boy_see_girl under a ConstraintLayout root. These
 * are three image views, six text views and a FlexboxLayout from Google's flexbox library. inflate
 * creates the tree and delegates to bind. bind searches the children in a fixed order and builds
 * the binding only when all ten are found. The constructor is private, so bind is the only way to
 * get an instance, and every field is then final and non-null.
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

public final class ItemMineVisitorBoySeeGirlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Bound from the id flexbox_layout; the field name is the camel-case form of that snake-case id.
   */
  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final TextView jobValue;

  @NonNull
  public final ImageView mineVisitorCloseFriend;

  @NonNull
  public final ImageView mineVisitorSeeCountIv;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView provinceCity;

  /**
   * Found under the id time. A layout without that id makes bind fail even when every other child
   * is present.
   */
  @NonNull
  public final TextView time;

  @NonNull
  public final TextView userAge;

  @NonNull
  public final ImageView vipFlag;

  private ItemMineVisitorBoySeeGirlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull FlexboxLayout flexboxLayout, @NonNull TextView jobValue,
      @NonNull ImageView mineVisitorCloseFriend, @NonNull ImageView mineVisitorSeeCountIv,
      @NonNull TextView nickname, @NonNull TextView provinceCity, @NonNull TextView time,
      @NonNull TextView userAge, @NonNull ImageView vipFlag) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.flexboxLayout = flexboxLayout;
    this.jobValue = jobValue;
    this.mineVisitorCloseFriend = mineVisitorCloseFriend;
    this.mineVisitorSeeCountIv = mineVisitorSeeCountIv;
    this.nickname = nickname;
    this.provinceCity = provinceCity;
    this.time = time;
    this.userAge = userAge;
    this.vipFlag = vipFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineVisitorBoySeeGirlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root's layout params are not resolved against any container,
    // and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineVisitorBoySeeGirlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching nothing lets the inflater derive layout params from it. The
    // attach step below is separate, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.item_mine_visitor_boy_see_girl, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineVisitorBoySeeGirlBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed, and the first null ends the block with id still set to that
    // view's id. For example, if avatar, flexbox_layout and jobValue are found but
    // mineVisitorCloseFriend is not, id is R.id.mineVisitorCloseFriend, and the remaining six ids
    // are never searched.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The id has a snake-case name, unlike the other ids, so the failure message for this child
      // would end in id/flexbox_layout.
      id = R.id.flexbox_layout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.jobValue;
      TextView jobValue = ViewBindings.findChildViewById(rootView, id);
      if (jobValue == null) {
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

      id = R.id.provinceCity;
      TextView provinceCity = ViewBindings.findChildViewById(rootView, id);
      if (provinceCity == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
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

      // The ConstraintLayout cast is reached only after all ten lookups succeed; any other root
      // type throws ClassCastException at this point.
      return new ItemMineVisitorBoySeeGirlBinding((ConstraintLayout) rootView, avatar, flexboxLayout,
          jobValue, mineVisitorCloseFriend, mineVisitorSeeCountIv, nickname, provinceCity, time,
          userAge, vipFlag);
    }
    // Turns the numeric id into its package:id/name resource name. The message therefore names the
    // layout entry that is missing, not an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
