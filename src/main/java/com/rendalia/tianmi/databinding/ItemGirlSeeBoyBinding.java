/*
 * Maps the item_girl_see_boy layout to a holder of sixteen child views, among them a nested
 * ConstraintLayout, image buttons, text fields and two plain Views. inflate() builds the tree and
 * hands its root to bind(). bind() checks the views one at a time in alphabetical order and builds
 * the holder only when all are present. Callers read the public final fields directly, and nothing
 * in the class changes them later.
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

/**
 * Binding for item_girl_see_boy. bind() looks up its 16 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class ItemGirlSeeBoyBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot(); unlike the other fields, it is not looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView chatUpButton;

  @NonNull
  public final ImageView imgFriendsBoyHead;

  /**
   * isNewMemberImg and userIcon are typed as plain View, so widget methods need a cast by the
   * caller.
   */
  @NonNull
  public final View isNewMemberImg;

  @NonNull
  public final ImageView letterButton;

  @NonNull
  public final ImageView nobleLevelFlag;

  @NonNull
  public final ImageView onlineStatus;

  @NonNull
  public final TextView scoreLevel;

  @NonNull
  public final TextView todayAddIntimacy;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView txtFriendsBoyName;

  @NonNull
  public final TextView userAge;

  @NonNull
  public final TextView userDistance;

  @NonNull
  public final View userIcon;

  @NonNull
  public final TextView userPosition;

  @NonNull
  public final ImageView vipFlag;

  /**
   * Takes the sixteen views in the same order bind() finds them. A new view in the layout needs a
   * new parameter here, a field, and a step in bind().
   */
  private ItemGirlSeeBoyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ImageView chatUpButton,
      @NonNull ImageView imgFriendsBoyHead, @NonNull View isNewMemberImg,
      @NonNull ImageView letterButton, @NonNull ImageView nobleLevelFlag,
      @NonNull ImageView onlineStatus, @NonNull TextView scoreLevel,
      @NonNull TextView todayAddIntimacy, @NonNull TextView tvLevel,
      @NonNull TextView txtFriendsBoyName, @NonNull TextView userAge,
      @NonNull TextView userDistance, @NonNull View userIcon, @NonNull TextView userPosition,
      @NonNull ImageView vipFlag) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.chatUpButton = chatUpButton;
    this.imgFriendsBoyHead = imgFriendsBoyHead;
    this.isNewMemberImg = isNewMemberImg;
    this.letterButton = letterButton;
    this.nobleLevelFlag = nobleLevelFlag;
    this.onlineStatus = onlineStatus;
    this.scoreLevel = scoreLevel;
    this.todayAddIntimacy = todayAddIntimacy;
    this.tvLevel = tvLevel;
    this.txtFriendsBoyName = txtFriendsBoyName;
    this.userAge = userAge;
    this.userDistance = userDistance;
    this.userIcon = userIcon;
    this.userPosition = userPosition;
    this.vipFlag = vipFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root passed to bind(), cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ItemGirlSeeBoyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root stays detached and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGirlSeeBoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.item_girl_see_boy, parent, false);
    // Only reached with attachToParent true, which needs a non-null parent; otherwise addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGirlSeeBoyBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so at any break id names exactly the view that
      // failed.
      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.chatUpButton;
      ImageView chatUpButton = ViewBindings.findChildViewById(rootView, id);
      if (chatUpButton == null) {
        break missingId;
      }

      id = R.id.imgFriendsBoyHead;
      ImageView imgFriendsBoyHead = ViewBindings.findChildViewById(rootView, id);
      if (imgFriendsBoyHead == null) {
        break missingId;
      }

      // Assigned to plain View, so whatever widget type sits under this id passes. The ImageView
      // and TextView lookups instead throw ClassCastException if the widget is of another type.
      id = R.id.isNewMemberImg;
      View isNewMemberImg = ViewBindings.findChildViewById(rootView, id);
      if (isNewMemberImg == null) {
        break missingId;
      }

      id = R.id.letterButton;
      ImageView letterButton = ViewBindings.findChildViewById(rootView, id);
      if (letterButton == null) {
        break missingId;
      }

      id = R.id.nobleLevelFlag;
      ImageView nobleLevelFlag = ViewBindings.findChildViewById(rootView, id);
      if (nobleLevelFlag == null) {
        break missingId;
      }

      id = R.id.onlineStatus;
      ImageView onlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatus == null) {
        break missingId;
      }

      id = R.id.scoreLevel;
      TextView scoreLevel = ViewBindings.findChildViewById(rootView, id);
      if (scoreLevel == null) {
        break missingId;
      }

      id = R.id.todayAddIntimacy;
      TextView todayAddIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (todayAddIntimacy == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.txtFriendsBoyName;
      TextView txtFriendsBoyName = ViewBindings.findChildViewById(rootView, id);
      if (txtFriendsBoyName == null) {
        break missingId;
      }

      id = R.id.userAge;
      TextView userAge = ViewBindings.findChildViewById(rootView, id);
      if (userAge == null) {
        break missingId;
      }

      id = R.id.userDistance;
      TextView userDistance = ViewBindings.findChildViewById(rootView, id);
      if (userDistance == null) {
        break missingId;
      }

      // Second plain-View lookup, accepted whatever widget the layout uses.
      id = R.id.userIcon;
      View userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.userPosition;
      TextView userPosition = ViewBindings.findChildViewById(rootView, id);
      if (userPosition == null) {
        break missingId;
      }

      // Last of sixteen checks; a miss here means the fifteen views before it were all found.
      id = R.id.vipFlag;
      ImageView vipFlag = ViewBindings.findChildViewById(rootView, id);
      if (vipFlag == null) {
        break missingId;
      }

      // Every lookup succeeded; the root cast throws ClassCastException if the layout root is not
      // a ConstraintLayout.
      return new ItemGirlSeeBoyBinding((ConstraintLayout) rootView, bottomLayout, chatUpButton,
          imgFriendsBoyHead, isNewMemberImg, letterButton, nobleLevelFlag, onlineStatus, scoreLevel,
          todayAddIntimacy, tvLevel, txtFriendsBoyName, userAge, userDistance, userIcon,
          userPosition, vipFlag);
    }
    // Example: with only userAge missing, eleven lookups succeed, id is R.id.userAge, and the
    // message names that id; userDistance and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
