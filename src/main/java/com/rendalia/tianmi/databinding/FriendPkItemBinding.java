/*
 * Binds the six views of friend_pk_item, whose ConstraintLayout root holds an ImageView, three
 * TextViews and two plain Views. inflate() creates the layout, attaching it by hand when asked,
 * and passes the root to bind(). bind() resolves every id below the root before it calls the
 * private constructor. The binding either carries all six views or is never created, because a
 * missing id ends bind() with an exception.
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
 * Binding for friend_pk_item. bind() looks up its 6 views by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class FriendPkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * hintText and pkButton are held as plain View, so any view class under those ids passes bind(),
   * and only View methods are available without a cast.
   */
  @NonNull
  public final View hintText;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final View pkButton;

  @NonNull
  public final TextView pkStatus;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final TextView userOther;

  /**
   * Private, so the only way in is bind(), which supplies every view after its lookup succeeded.
   */
  private FriendPkItemBinding(@NonNull ConstraintLayout rootView, @NonNull View hintText,
      @NonNull TextView nickName, @NonNull View pkButton, @NonNull TextView pkStatus,
      @NonNull ImageView userHead, @NonNull TextView userOther) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.nickName = nickName;
    this.pkButton = pkButton;
    this.pkStatus = pkStatus;
    this.userHead = userHead;
    this.userOther = userOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendPkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendPkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.friend_pk_item, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendPkItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // Lookups run in field order; if both pkStatus and userOther are absent, the break happens
      // at pkStatus, which is the id the message names.
      id = R.id.hintText;
      View hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.pkButton;
      View pkButton = ViewBindings.findChildViewById(rootView, id);
      if (pkButton == null) {
        break missingId;
      }

      id = R.id.pkStatus;
      TextView pkStatus = ViewBindings.findChildViewById(rootView, id);
      if (pkStatus == null) {
        break missingId;
      }

      id = R.id.userHead;
      // The found view is cast to ImageView at this assignment; another class under userHead
      // throws ClassCastException instead of breaking out.
      ImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.userOther;
      TextView userOther = ViewBindings.findChildViewById(rootView, id);
      if (userOther == null) {
        break missingId;
      }

      // Runs only after all six lookups; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FriendPkItemBinding((ConstraintLayout) rootView, hintText, nickName, pkButton,
          pkStatus, userHead, userOther);
    }
    // id holds the failed lookup, shown in package:type/name form by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
