/*
 * Exposes the inflated layout_live_room_user_card tree through 39 typed final fields plus its
 * ConstraintLayout root, so callers touch its children without repeated lookups. Both inflate
 * overloads inflate without attaching, optionally add the root to the parent by hand, then hand it
 * to bind(). bind() is the only caller of the private constructor. It fetches every child once,
 * stopping at the first absent id, so no instance ever has a null field. Instances hold no other
 * state, and the fields never change after construction.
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
 * Binding for layout_live_room_user_card. bind() looks up its 39 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class LayoutLiveRoomUserCardBinding implements ViewBinding {
  /**
   * The outer view passed to bind(). It is never the same object as container, because child
   * lookups skip the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields declared as plain View expose only View methods. bind() assigns them without any
   * narrower cast, so the layout may use any view class under these ids.
   */
  @NonNull
  public final View atButton;

  @NonNull
  public final View atView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final View charmLevelIcon;

  @NonNull
  public final View charmLevelLayout;

  /**
   * TextView and ImageView fields are typed by their lookup variable in bind(). A view of another
   * class under the id fails there with ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final TextView charmLevelTitle;

  @NonNull
  public final TextView charmLevelValue;

  @NonNull
  public final View charmLevelView;

  /**
   * A descendant ConstraintLayout found by id, separate from the root returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View fansButton;

  @NonNull
  public final View fansLevelIcon;

  @NonNull
  public final View fansLevelLayout;

  @NonNull
  public final TextView fansLevelTitle;

  @NonNull
  public final TextView fansLevelValue;

  @NonNull
  public final View fansLevelView;

  @NonNull
  public final View fansView;

  @NonNull
  public final TextView followButton;

  @NonNull
  public final ImageView headFrameView;

  @NonNull
  public final ImageView letterButton;

  @NonNull
  public final View manageButton;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final View reportButton;

  @NonNull
  public final View rotationWealthLevelLayout;

  @NonNull
  public final TextView rotationWealthLevelTitle;

  @NonNull
  public final TextView rotationWealthLevelValue;

  /**
   * The lowercase spelling must match the R.id constant exactly. A rename on only one side breaks
   * compilation of bind().
   */
  @NonNull
  public final View rotationcharmLevelLayout;

  @NonNull
  public final TextView rotationcharmLevelTitle;

  @NonNull
  public final TextView rotationcharmLevelValue;

  @NonNull
  public final View rotationfansLevelLayout;

  @NonNull
  public final TextView rotationfansLevelTitle;

  @NonNull
  public final TextView rotationfansLevelValue;

  @NonNull
  public final ImageView userHeadIv;

  @NonNull
  public final TextView userID;

  @NonNull
  public final TextView userOther;

  @NonNull
  public final View wealthLevelIcon;

  @NonNull
  public final View wealthLevelLayout;

  @NonNull
  public final TextView wealthLevelTitle;

  @NonNull
  public final TextView wealthLevelValue;

  @NonNull
  public final View wealthLevelView;

  /**
   * Takes the root first, then the 39 children in the same id order bind() looks them up. Many
   * neighbours share a type, such as the View, Title and Value runs, so a reordered parameter list
   * would still compile and silently swap fields.
   */
  private LayoutLiveRoomUserCardBinding(@NonNull ConstraintLayout rootView, @NonNull View atButton,
      @NonNull View atView, @NonNull ConstraintLayout bottomLayout, @NonNull View charmLevelIcon,
      @NonNull View charmLevelLayout, @NonNull TextView charmLevelTitle,
      @NonNull TextView charmLevelValue, @NonNull View charmLevelView,
      @NonNull ConstraintLayout container, @NonNull View fansButton, @NonNull View fansLevelIcon,
      @NonNull View fansLevelLayout, @NonNull TextView fansLevelTitle,
      @NonNull TextView fansLevelValue, @NonNull View fansLevelView, @NonNull View fansView,
      @NonNull TextView followButton, @NonNull ImageView headFrameView,
      @NonNull ImageView letterButton, @NonNull View manageButton, @NonNull TextView nickName,
      @NonNull View reportButton, @NonNull View rotationWealthLevelLayout,
      @NonNull TextView rotationWealthLevelTitle, @NonNull TextView rotationWealthLevelValue,
      @NonNull View rotationcharmLevelLayout, @NonNull TextView rotationcharmLevelTitle,
      @NonNull TextView rotationcharmLevelValue, @NonNull View rotationfansLevelLayout,
      @NonNull TextView rotationfansLevelTitle, @NonNull TextView rotationfansLevelValue,
      @NonNull ImageView userHeadIv, @NonNull TextView userID, @NonNull TextView userOther,
      @NonNull View wealthLevelIcon, @NonNull View wealthLevelLayout,
      @NonNull TextView wealthLevelTitle, @NonNull TextView wealthLevelValue,
      @NonNull View wealthLevelView) {
    this.rootView = rootView;
    this.atButton = atButton;
    this.atView = atView;
    this.bottomLayout = bottomLayout;
    this.charmLevelIcon = charmLevelIcon;
    this.charmLevelLayout = charmLevelLayout;
    this.charmLevelTitle = charmLevelTitle;
    this.charmLevelValue = charmLevelValue;
    this.charmLevelView = charmLevelView;
    this.container = container;
    this.fansButton = fansButton;
    this.fansLevelIcon = fansLevelIcon;
    this.fansLevelLayout = fansLevelLayout;
    this.fansLevelTitle = fansLevelTitle;
    this.fansLevelValue = fansLevelValue;
    this.fansLevelView = fansLevelView;
    this.fansView = fansView;
    this.followButton = followButton;
    this.headFrameView = headFrameView;
    this.letterButton = letterButton;
    this.manageButton = manageButton;
    this.nickName = nickName;
    this.reportButton = reportButton;
    this.rotationWealthLevelLayout = rotationWealthLevelLayout;
    this.rotationWealthLevelTitle = rotationWealthLevelTitle;
    this.rotationWealthLevelValue = rotationWealthLevelValue;
    this.rotationcharmLevelLayout = rotationcharmLevelLayout;
    this.rotationcharmLevelTitle = rotationcharmLevelTitle;
    this.rotationcharmLevelValue = rotationcharmLevelValue;
    this.rotationfansLevelLayout = rotationfansLevelLayout;
    this.rotationfansLevelTitle = rotationfansLevelTitle;
    this.rotationfansLevelValue = rotationfansLevelValue;
    this.userHeadIv = userHeadIv;
    this.userID = userID;
    this.userOther = userOther;
    this.wealthLevelIcon = wealthLevelIcon;
    this.wealthLevelLayout = wealthLevelLayout;
    this.wealthLevelTitle = wealthLevelTitle;
    this.wealthLevelValue = wealthLevelValue;
    this.wealthLevelView = wealthLevelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding's View return to ConstraintLayout, matching the cast bind() applies to
    // the root.
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from one. The false flag is what keeps the null parent from
    // reaching addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.layout_live_room_user_card, parent, false);
    // true with a null parent throws NullPointerException from addView before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs on the inflated root, not on the parent. An id that also exists elsewhere in the parent
    // cannot be picked up by mistake.
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomUserCardBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // Lookups run in the order of the id names' characters, with uppercase before lowercase, so
    // rotationWealth precedes rotationcharm. If fansButton and userID were both absent, the block
    // would stop at fansButton and name only it.
    missingId: {
      id = R.id.atButton;
      // findChildViewById walks the root's direct children in order and searches each subtree. The
      // first match in that order wins when an id repeats.
      View atButton = ViewBindings.findChildViewById(rootView, id);
      if (atButton == null) {
        break missingId;
      }

      id = R.id.atView;
      View atView = ViewBindings.findChildViewById(rootView, id);
      if (atView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      // Assigning to ConstraintLayout casts the found view. The same holds for each TextView and
      // ImageView local below, so a wrong class fails here rather than taking the missing-view
      // path.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.charmLevelIcon;
      View charmLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (charmLevelIcon == null) {
        break missingId;
      }

      id = R.id.charmLevelLayout;
      View charmLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (charmLevelLayout == null) {
        break missingId;
      }

      id = R.id.charmLevelTitle;
      TextView charmLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (charmLevelTitle == null) {
        break missingId;
      }

      id = R.id.charmLevelValue;
      TextView charmLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (charmLevelValue == null) {
        break missingId;
      }

      id = R.id.charmLevelView;
      View charmLevelView = ViewBindings.findChildViewById(rootView, id);
      if (charmLevelView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fansButton;
      View fansButton = ViewBindings.findChildViewById(rootView, id);
      if (fansButton == null) {
        break missingId;
      }

      id = R.id.fansLevelIcon;
      View fansLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (fansLevelIcon == null) {
        break missingId;
      }

      id = R.id.fansLevelLayout;
      View fansLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (fansLevelLayout == null) {
        break missingId;
      }

      id = R.id.fansLevelTitle;
      TextView fansLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (fansLevelTitle == null) {
        break missingId;
      }

      id = R.id.fansLevelValue;
      TextView fansLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (fansLevelValue == null) {
        break missingId;
      }

      id = R.id.fansLevelView;
      View fansLevelView = ViewBindings.findChildViewById(rootView, id);
      if (fansLevelView == null) {
        break missingId;
      }

      id = R.id.fansView;
      View fansView = ViewBindings.findChildViewById(rootView, id);
      if (fansView == null) {
        break missingId;
      }

      id = R.id.followButton;
      // followButton is found as a TextView, unlike the other button ids, which bind() takes as
      // plain View and letterButton as ImageView.
      TextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.headFrameView;
      ImageView headFrameView = ViewBindings.findChildViewById(rootView, id);
      if (headFrameView == null) {
        break missingId;
      }

      id = R.id.letterButton;
      ImageView letterButton = ViewBindings.findChildViewById(rootView, id);
      if (letterButton == null) {
        break missingId;
      }

      id = R.id.manageButton;
      View manageButton = ViewBindings.findChildViewById(rootView, id);
      if (manageButton == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.reportButton;
      View reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      // Sorted before the rotationcharm and rotationfans ids because uppercase W precedes
      // lowercase letters.
      id = R.id.rotationWealthLevelLayout;
      View rotationWealthLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotationWealthLevelLayout == null) {
        break missingId;
      }

      id = R.id.rotationWealthLevelTitle;
      TextView rotationWealthLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (rotationWealthLevelTitle == null) {
        break missingId;
      }

      id = R.id.rotationWealthLevelValue;
      TextView rotationWealthLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (rotationWealthLevelValue == null) {
        break missingId;
      }

      id = R.id.rotationcharmLevelLayout;
      View rotationcharmLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotationcharmLevelLayout == null) {
        break missingId;
      }

      id = R.id.rotationcharmLevelTitle;
      TextView rotationcharmLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (rotationcharmLevelTitle == null) {
        break missingId;
      }

      id = R.id.rotationcharmLevelValue;
      TextView rotationcharmLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (rotationcharmLevelValue == null) {
        break missingId;
      }

      id = R.id.rotationfansLevelLayout;
      View rotationfansLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotationfansLevelLayout == null) {
        break missingId;
      }

      id = R.id.rotationfansLevelTitle;
      TextView rotationfansLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (rotationfansLevelTitle == null) {
        break missingId;
      }

      id = R.id.rotationfansLevelValue;
      TextView rotationfansLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (rotationfansLevelValue == null) {
        break missingId;
      }

      id = R.id.userHeadIv;
      ImageView userHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (userHeadIv == null) {
        break missingId;
      }

      // The id and field are spelled userID, with uppercase ID, and the constructor parameter
      // keeps that spelling.
      id = R.id.userID;
      TextView userID = ViewBindings.findChildViewById(rootView, id);
      if (userID == null) {
        break missingId;
      }

      id = R.id.userOther;
      TextView userOther = ViewBindings.findChildViewById(rootView, id);
      if (userOther == null) {
        break missingId;
      }

      id = R.id.wealthLevelIcon;
      View wealthLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (wealthLevelIcon == null) {
        break missingId;
      }

      id = R.id.wealthLevelLayout;
      View wealthLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (wealthLevelLayout == null) {
        break missingId;
      }

      id = R.id.wealthLevelTitle;
      TextView wealthLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (wealthLevelTitle == null) {
        break missingId;
      }

      id = R.id.wealthLevelValue;
      TextView wealthLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (wealthLevelValue == null) {
        break missingId;
      }

      id = R.id.wealthLevelView;
      View wealthLevelView = ViewBindings.findChildViewById(rootView, id);
      if (wealthLevelView == null) {
        break missingId;
      }

      // Reached only when all 39 lookups succeeded. The root cast then requires the root itself to
      // be a ConstraintLayout, or ClassCastException is thrown after the whole search. Arguments
      // follow the lookup order exactly.
      return new LayoutLiveRoomUserCardBinding((ConstraintLayout) rootView, atButton, atView,
          bottomLayout, charmLevelIcon, charmLevelLayout, charmLevelTitle, charmLevelValue,
          charmLevelView, container, fansButton, fansLevelIcon, fansLevelLayout, fansLevelTitle,
          fansLevelValue, fansLevelView, fansView, followButton, headFrameView, letterButton,
          manageButton, nickName, reportButton, rotationWealthLevelLayout, rotationWealthLevelTitle,
          rotationWealthLevelValue, rotationcharmLevelLayout, rotationcharmLevelTitle,
          rotationcharmLevelValue, rotationfansLevelLayout, rotationfansLevelTitle,
          rotationfansLevelValue, userHeadIv, userID, userOther, wealthLevelIcon, wealthLevelLayout,
          wealthLevelTitle, wealthLevelValue, wealthLevelView);
    }
    // id still holds the constant of the failed lookup. If wealthLevelView alone were missing, the
    // message would end in id/wealthLevelView.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, not a checked exception, so callers that
    // want to recover must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
