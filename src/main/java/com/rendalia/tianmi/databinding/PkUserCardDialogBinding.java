/*
 * Wraps an inflated pk_user_card_dialog tree and exposes nineteen of its descendants as final
 * fields, from text and image views to plain Views and a nested ConstraintLayout. inflate leads to
 * bind, which resolves the ids one by one in a fixed order. It passes them to the private
 * constructor only when all are present, so every field of a returned binding is non-null. A
 * failure surfaces as an unchecked NullPointerException rather than a checked exception, so
 * callers that want to recover must catch that type.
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
 * Binding for pk_user_card_dialog. bind() looks up its 19 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class PkUserCardDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View charmLevelLayout;

  @NonNull
  public final TextView charmLevelValue;

  /**
   * A ConstraintLayout nested inside the root and found by its own id; it is a different view from
   * the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView followButton;

  /**
   * Typed as plain View, so bind accepts any view class under this id and only checks that it
   * exists.
   */
  @NonNull
  public final View goLiveButton;

  @NonNull
  public final ImageView headFrameView;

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

  @NonNull
  public final View rotationcharmLevelLayout;

  @NonNull
  public final TextView rotationcharmLevelTitle;

  @NonNull
  public final TextView rotationcharmLevelValue;

  @NonNull
  public final ImageView userHeadIv;

  @NonNull
  public final TextView userID;

  @NonNull
  public final TextView userOther;

  /**
   * A separate id from rotationWealthLevelLayout; bind requires both to be present.
   */
  @NonNull
  public final View wealthLevelLayout;

  @NonNull
  public final TextView wealthLevelValue;

  /**
   * Parameters follow the same order as the lookups in bind, so adding a view means editing the
   * field list, this signature and the call in bind together.
   */
  private PkUserCardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View charmLevelLayout, @NonNull TextView charmLevelValue,
      @NonNull ConstraintLayout container, @NonNull TextView followButton,
      @NonNull View goLiveButton, @NonNull ImageView headFrameView, @NonNull TextView nickName,
      @NonNull View reportButton, @NonNull View rotationWealthLevelLayout,
      @NonNull TextView rotationWealthLevelTitle, @NonNull TextView rotationWealthLevelValue,
      @NonNull View rotationcharmLevelLayout, @NonNull TextView rotationcharmLevelTitle,
      @NonNull TextView rotationcharmLevelValue, @NonNull ImageView userHeadIv,
      @NonNull TextView userID, @NonNull TextView userOther, @NonNull View wealthLevelLayout,
      @NonNull TextView wealthLevelValue) {
    this.rootView = rootView;
    this.charmLevelLayout = charmLevelLayout;
    this.charmLevelValue = charmLevelValue;
    this.container = container;
    this.followButton = followButton;
    this.goLiveButton = goLiveButton;
    this.headFrameView = headFrameView;
    this.nickName = nickName;
    this.reportButton = reportButton;
    this.rotationWealthLevelLayout = rotationWealthLevelLayout;
    this.rotationWealthLevelTitle = rotationWealthLevelTitle;
    this.rotationWealthLevelValue = rotationWealthLevelValue;
    this.rotationcharmLevelLayout = rotationcharmLevelLayout;
    this.rotationcharmLevelTitle = rotationcharmLevelTitle;
    this.rotationcharmLevelValue = rotationcharmLevelValue;
    this.userHeadIv = userHeadIv;
    this.userID = userID;
    this.userOther = userOther;
    this.wealthLevelLayout = wealthLevelLayout;
    this.wealthLevelValue = wealthLevelValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkUserCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's XML layout attributes are not turned into LayoutParams
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkUserCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.pk_user_card_dialog, parent, false);
    if (attachToParent) {
      // If parent is null, this throws NullPointerException; a true attachToParent needs a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkUserCardDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // Ids are checked in character-code order of their names, so uppercase sorts before
      // lowercase: rotationWealthLevelLayout is checked before rotationcharmLevelLayout, and
      // userHeadIv before userID before userOther.
      id = R.id.charmLevelLayout;
      View charmLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (charmLevelLayout == null) {
        break missingId;
      }

      id = R.id.charmLevelValue;
      // The generic lookup casts at the assignment, so a view of the wrong class under this id
      // throws ClassCastException here rather than breaking out.
      TextView charmLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (charmLevelValue == null) {
        break missingId;
      }

      id = R.id.container;
      // A view under this id that is not a ConstraintLayout fails this assignment with
      // ClassCastException.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.followButton;
      TextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.goLiveButton;
      View goLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (goLiveButton == null) {
        break missingId;
      }

      id = R.id.headFrameView;
      ImageView headFrameView = ViewBindings.findChildViewById(rootView, id);
      if (headFrameView == null) {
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
      // If both rotation layouts were missing, the message would name rotationWealthLevelLayout,
      // because it is checked first.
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

      id = R.id.userHeadIv;
      ImageView userHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (userHeadIv == null) {
        break missingId;
      }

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

      id = R.id.wealthLevelLayout;
      View wealthLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (wealthLevelLayout == null) {
        break missingId;
      }

      id = R.id.wealthLevelValue;
      // This is the last lookup; once it passes, all nineteen views were found and the block falls
      // through to the constructor.
      TextView wealthLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (wealthLevelValue == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, otherwise this cast throws ClassCastException
      // even after every lookup has succeeded.
      return new PkUserCardDialogBinding((ConstraintLayout) rootView, charmLevelLayout,
          charmLevelValue, container, followButton, goLiveButton, headFrameView, nickName,
          reportButton, rotationWealthLevelLayout, rotationWealthLevelTitle,
          rotationWealthLevelValue, rotationcharmLevelLayout, rotationcharmLevelTitle,
          rotationcharmLevelValue, userHeadIv, userID, userOther, wealthLevelLayout,
          wealthLevelValue);
    }
    // Example: a layout lacking only userOther lets the first sixteen lookups pass and leaves id
    // at R.id.userOther, so the message ends with that id's resource name; wealthLevelLayout and
    // wealthLevelValue are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
