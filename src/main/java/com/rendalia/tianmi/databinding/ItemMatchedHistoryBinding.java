/*
 * Holds the item_matched_history root and six children, three TextViews and three ImageViews, as
 * public final fields for direct access. Either inflate overload ends in bind, which checks the
 * ids in a fixed order and builds the object only when all six are found, so no field is ever
 * null.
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
 * Binding for item_matched_history. bind() looks up its 6 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class ItemMatchedHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView gender;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView type;

  /**
   * Private, so only bind can create an instance, and only after every argument was checked
   * against null.
   */
  private ItemMatchedHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView age,
      @NonNull ImageView avatar, @NonNull TextView desc, @NonNull ImageView gender,
      @NonNull TextView info, @NonNull ImageView type) {
    this.rootView = rootView;
    this.age = age;
    this.avatar = avatar;
    this.desc = desc;
    this.gender = gender;
    this.info = info;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchedHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchedHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.item_matched_history, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchedHistoryBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // The order age, avatar, desc, gender, info, type decides which id the message names. If desc
    // and info are both absent, id still holds R.id.desc when the break runs, so desc is reported
    // and info is never looked up.
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.gender;
      ImageView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.type;
      ImageView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six lookups, so a wrong root
      // type surfaces only when no child is missing.
      return new ItemMatchedHistoryBinding((ConstraintLayout) rootView, age, avatar, desc, gender,
          info, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id is turned into its resource name, package:type/entry, so the message is readable.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
