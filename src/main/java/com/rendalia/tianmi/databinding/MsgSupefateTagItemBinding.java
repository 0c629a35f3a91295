/*
 * Gives typed access to the five views of the msg_supefate_tag_item layout, whose root is a
 * ConstraintLayout. Both inflate overloads create the layout without attaching it and pass the new
 * root to bind. bind looks up each required child by id, then either builds the binding or throws
 * naming the first child it could not find. Every field is set once in the private constructor, so
 * a binding stays tied to the one view tree it was built from.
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

public final class MsgSupefateTagItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fateContent;

  @NonNull
  public final TextView fateVal;

  @NonNull
  public final ImageView otherAvatar;

  @NonNull
  public final ImageView selfAvatar;

  @NonNull
  public final ImageView superFateUserBg;

  private MsgSupefateTagItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fateContent, @NonNull TextView fateVal, @NonNull ImageView otherAvatar,
      @NonNull ImageView selfAvatar, @NonNull ImageView superFateUserBg) {
    this.rootView = rootView;
    this.fateContent = fateContent;
    this.fateVal = fateVal;
    this.otherAvatar = otherAvatar;
    this.selfAvatar = selfAvatar;
    this.superFateUserBg = superFateUserBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgSupefateTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgSupefateTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // and this call returns the layout root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.msg_supefate_tag_item, parent, false);
    // Attaching by hand keeps root as the bound view; with attachToParent true the parent must be
    // non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgSupefateTagItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still held in id.
    int id;
    // Lookups run in field order, so with both fateVal and selfAvatar absent the block exits at
    // the second lookup and the error names fateVal.
    missingId: {
      id = R.id.fateContent;
      TextView fateContent = ViewBindings.findChildViewById(rootView, id);
      if (fateContent == null) {
        break missingId;
      }

      id = R.id.fateVal;
      TextView fateVal = ViewBindings.findChildViewById(rootView, id);
      if (fateVal == null) {
        break missingId;
      }

      id = R.id.otherAvatar;
      ImageView otherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatar == null) {
        break missingId;
      }

      id = R.id.selfAvatar;
      ImageView selfAvatar = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatar == null) {
        break missingId;
      }

      id = R.id.superFateUserBg;
      ImageView superFateUserBg = ViewBindings.findChildViewById(rootView, id);
      if (superFateUserBg == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new MsgSupefateTagItemBinding((ConstraintLayout) rootView, fateContent, fateVal,
          otherAvatar, selfAvatar, superFateUserBg);
    }
    // getResourceName turns the int id back into a package:type/entry name, so the message ends in
    // id/fateVal when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
