/*
 * Exposes the views of the dialog_buy_chatup layout as typed final fields, so callers can reach
 * them without their own findViewById calls. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up thirteen ids in a fixed order and builds the object only if
 * every one is found. Otherwise it throws, naming the first id it could not find. An instance
 * keeps only these view references and no other state.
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
import com.rendalia.tianmi.main.personal.settings.CustomSpaceEditText;

/**
 * The class is final and can only be built through bind, so every instance has all thirteen fields
 * set to non-null views of one inflated tree.
 */
public final class DialogBuyChatupBinding implements ViewBinding {
  /**
   * bind casts the view it receives to this type, so the layout's root element must be a
   * ConstraintLayout, or a ClassCastException is thrown.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView bottomTips;

  @NonNull
  public final TextView buyChatUpButton;

  @NonNull
  public final View buyContentView;

  /**
   * The view found at this id must be a CustomSpaceEditText or a subclass of it; otherwise the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CustomSpaceEditText inputChatUpCount;

  @NonNull
  public final TextView inputLeft;

  @NonNull
  public final TextView inputRight;

  @NonNull
  public final TextView seeHeartLevel;

  @NonNull
  public final ImageView titleView;

  @NonNull
  public final ImageView titleView1;

  @NonNull
  public final ImageView titleView2;

  @NonNull
  public final ImageView titleView3;

  @NonNull
  public final TextView totalCount;

  /**
   * Stores the views as given, without checks, because bind has already rejected any that were
   * missing.
   */
  private DialogBuyChatupBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull TextView bottomTips, @NonNull TextView buyChatUpButton, @NonNull View buyContentView,
      @NonNull CustomSpaceEditText inputChatUpCount, @NonNull TextView inputLeft,
      @NonNull TextView inputRight, @NonNull TextView seeHeartLevel, @NonNull ImageView titleView,
      @NonNull ImageView titleView1, @NonNull ImageView titleView2, @NonNull ImageView titleView3,
      @NonNull TextView totalCount) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bottomTips = bottomTips;
    this.buyChatUpButton = buyChatUpButton;
    this.buyContentView = buyContentView;
    this.inputChatUpCount = inputChatUpCount;
    this.inputLeft = inputLeft;
    this.inputRight = inputRight;
    this.seeHeartLevel = seeHeartLevel;
    this.titleView = titleView;
    this.titleView1 = titleView1;
    this.titleView2 = titleView2;
    this.titleView3 = titleView3;
    this.totalCount = totalCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyChatupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached, so the caller
    // has to place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyChatupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching. With true,
    // LayoutInflater would return the parent rather than the new layout, and bind needs the
    // layout's own root. The parent still supplies the layout params.
    View root = inflater.inflate(R.layout.dialog_buy_chatup, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyChatupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found. The
    // first missing view stops all later lookups.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottomTips;
      TextView bottomTips = ViewBindings.findChildViewById(rootView, id);
      if (bottomTips == null) {
        break missingId;
      }

      id = R.id.buyChatUpButton;
      TextView buyChatUpButton = ViewBindings.findChildViewById(rootView, id);
      if (buyChatUpButton == null) {
        break missingId;
      }

      id = R.id.buyContentView;
      View buyContentView = ViewBindings.findChildViewById(rootView, id);
      if (buyContentView == null) {
        break missingId;
      }

      id = R.id.inputChatUpCount;
      CustomSpaceEditText inputChatUpCount = ViewBindings.findChildViewById(rootView, id);
      if (inputChatUpCount == null) {
        break missingId;
      }

      id = R.id.inputLeft;
      TextView inputLeft = ViewBindings.findChildViewById(rootView, id);
      if (inputLeft == null) {
        break missingId;
      }

      id = R.id.inputRight;
      TextView inputRight = ViewBindings.findChildViewById(rootView, id);
      if (inputRight == null) {
        break missingId;
      }

      id = R.id.seeHeartLevel;
      TextView seeHeartLevel = ViewBindings.findChildViewById(rootView, id);
      if (seeHeartLevel == null) {
        break missingId;
      }

      id = R.id.titleView;
      ImageView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.titleView1;
      ImageView titleView1 = ViewBindings.findChildViewById(rootView, id);
      if (titleView1 == null) {
        break missingId;
      }

      id = R.id.titleView2;
      ImageView titleView2 = ViewBindings.findChildViewById(rootView, id);
      if (titleView2 == null) {
        break missingId;
      }

      id = R.id.titleView3;
      ImageView titleView3 = ViewBindings.findChildViewById(rootView, id);
      if (titleView3 == null) {
        break missingId;
      }

      id = R.id.totalCount;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      return new DialogBuyChatupBinding((ConstraintLayout) rootView, bgView, bottomTips,
          buyChatUpButton, buyContentView, inputChatUpCount, inputLeft, inputRight, seeHeartLevel,
          titleView, titleView1, titleView2, titleView3, totalCount);
    }
    // For example, if seeHeartLevel is found but titleView is not, id stays R.id.titleView, and
    // the message ends with that id's full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
