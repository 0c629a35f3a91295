/*
 * Binds the empty-state variant of the friend-list row, keeping references to its two text views,
 * one of which is named cpButton. Inflation uses R.layout.item_friend_list_empty and always goes
 * through bind. bind checks cpButton first, then emptyView, and throws a NullPointerException
 * naming whichever is missing first.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class ItemFriendListEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cpButton;

  @NonNull
  public final TextView emptyView;

  private ItemFriendListEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cpButton, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.cpButton = cpButton;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are derived for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the attach below happens only on request; parent is still
    // passed so that layout params match it.
    View root = inflater.inflate(R.layout.item_friend_list_empty, parent, false);
    // A null parent with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendListEmptyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.cpButton;
      TextView cpButton = ViewBindings.findChildViewById(rootView, id);
      if (cpButton == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a ConstraintLayout fails the
      // cast with ClassCastException.
      return new ItemFriendListEmptyBinding((ConstraintLayout) rootView, cpButton, emptyView);
    }
    // If both views are missing, only cpButton's name is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
