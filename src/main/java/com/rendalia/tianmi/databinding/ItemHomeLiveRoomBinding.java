/*
 * Turns the item_home_live_room layout into a holder of six child views under a ConstraintLayout
 * root: a cover image, four text fields and a plain-View status icon. Both inflate overloads
 * funnel into bind(). bind() looks the views up in alphabetical field order and builds the holder
 * only when none is missing.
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
 * Binding for item_home_live_room. bind() looks up its 6 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class ItemHomeLiveRoomBinding implements ViewBinding {
  /**
   * Returned by getRoot(); the root itself is never searched for by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView onlineCount;

  /**
   * Typed as plain View, so any widget class under pkStatusIcon passes the lookup.
   */
  @NonNull
  public final View pkStatusIcon;

  /**
   * Private; the argument order must match the one bind() passes.
   */
  private ItemHomeLiveRoomBinding(@NonNull ConstraintLayout rootView, @NonNull TextView age,
      @NonNull ImageView cover, @NonNull TextView level, @NonNull TextView nickname,
      @NonNull TextView onlineCount, @NonNull View pkStatusIcon) {
    this.rootView = rootView;
    this.age = age;
    this.cover = cover;
    this.level = level;
    this.nickname = nickname;
    this.onlineCount = onlineCount;
    this.pkStatusIcon = pkStatusIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.item_home_live_room, parent, false);
    // Needs a non-null parent when true; addView appends the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLiveRoomBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves the failing id in place.
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.onlineCount;
      TextView onlineCount = ViewBindings.findChildViewById(rootView, id);
      if (onlineCount == null) {
        break missingId;
      }

      // Last check; because the type here is plain View, only absence, not widget class, can stop
      // this step.
      id = R.id.pkStatusIcon;
      View pkStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkStatusIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemHomeLiveRoomBinding((ConstraintLayout) rootView, age, cover, level, nickname,
          onlineCount, pkStatusIcon);
    }
    // Example: with cover missing, age is found, id is R.id.cover, and level onward are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
