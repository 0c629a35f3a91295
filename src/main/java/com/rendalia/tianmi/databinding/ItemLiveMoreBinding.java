/*
 * Holds typed references to the six child views of the item_live_more layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout, which then calls bind, or call bind
 * directly on a view that is already inflated. bind looks up each child by id and passes the views
 * to the private constructor only when all of them are found, so every public field is set once
 * and is never null. If a child is absent, construction stops with a NullPointerException that
 * names its id.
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
import com.rendalia.tianmi.widgets.AvatarView;

public final class ItemLiveMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final TextView nickName;

  /**
   * Declared as a plain View, so bind accepts a view of any type under this id.
   */
  @NonNull
  public final View positionView;

  @NonNull
  public final AvatarView userHeadIv;

  @NonNull
  public final TextView userOther;

  @NonNull
  public final ImageView vipFlag;

  private ItemLiveMoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView moreButton,
      @NonNull TextView nickName, @NonNull View positionView, @NonNull AvatarView userHeadIv,
      @NonNull TextView userOther, @NonNull ImageView vipFlag) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.nickName = nickName;
    this.positionView = positionView;
    this.userHeadIv = userHeadIv;
    this.userOther = userOther;
    this.vipFlag = vipFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout params of the layout's root are not resolved against
   * any container and nothing is attached.
   */
  @NonNull
  public static ItemLiveMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // left to the step below, so the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.item_live_more, parent, false);
    // If attachToParent is true and parent is null, this fails with a NullPointerException, so
    // callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so on a break id names the first missing child in
    // this order. For example, if positionView is absent, id holds R.id.positionView and the later
    // children are never searched.
    missingId: {
      id = R.id.moreButton;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.positionView;
      View positionView = ViewBindings.findChildViewById(rootView, id);
      if (positionView == null) {
        break missingId;
      }

      id = R.id.userHeadIv;
      AvatarView userHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (userHeadIv == null) {
        break missingId;
      }

      id = R.id.userOther;
      TextView userOther = ViewBindings.findChildViewById(rootView, id);
      if (userOther == null) {
        break missingId;
      }

      id = R.id.vipFlag;
      ImageView vipFlag = ViewBindings.findChildViewById(rootView, id);
      if (vipFlag == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all six children are found; a root of another
      // type throws ClassCastException here.
      return new ItemLiveMoreBinding((ConstraintLayout) rootView, moreButton, nickName,
          positionView, userHeadIv, userOther, vipFlag);
    }
    // getResourceName gives the full package:id/name form for the message. The local String may
    // share the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
