/*
 * Holds direct references to the five required child views of the item_online_members layout, so
 * callers use fields instead of repeated id lookups. Both inflate overloads create the view tree
 * and pass its root to bind. Callers that already have an inflated row can call bind directly.
 * bind finds each child by id and fails at once if any is absent, so a binding only exists when
 * every field is non-null. Every field is final and set once in the constructor, so one binding
 * stays tied to the view tree it was built from.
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

public final class ItemOnlineMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView isHost;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private ItemOnlineMembersBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView info, @NonNull ImageView isHost, @NonNull TextView text1,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.info = info;
    this.isHost = isHost;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlineMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's own root layout_* attributes get no container to apply to, so
    // the caller must set layout params if it needs them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view, but a non-null parent still supplies
    // matching layout params. Attaching is done by hand below, so the inflated root itself is what
    // reaches bind either way.
    View root = inflater.inflate(R.layout.item_online_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineMembersBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a lookup returns null and control breaks out of
    // this block, id still holds the view that was not found. Lookups run in the order written, so
    // only the first missing view is reported.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.isHost;
      ImageView isHost = ViewBindings.findChildViewById(rootView, id);
      if (isHost == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout, which is
      // the type getRoot promises.
      return new ItemOnlineMembersBinding((ConstraintLayout) rootView, avatar, info, isHost, text1,
          text2);
    }
    // Converts the numeric id into its resource name so the message identifies the view, in the
    // form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
