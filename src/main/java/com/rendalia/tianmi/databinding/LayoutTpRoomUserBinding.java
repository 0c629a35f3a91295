/*
 * Binds the layout_tp_room_user views into a caller's container or onto a view that already holds
 * them, and exposes ten children as typed final fields. The set is the same as in the gift-user
 * binding plus an invite TextView. inflate attaches the layout to parent and binds that parent, so
 * getRoot returns the container passed in. bind looks up the ten ids in a fixed order, returns a
 * fully populated binding when all are present, and otherwise throws a NullPointerException naming
 * the first id it could not find.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class LayoutTpRoomUserBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView avatarBorder;

  @NonNull
  public final ImageView content;

  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView invite;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text31;

  private LayoutTpRoomUserBinding(@NonNull View rootView, @NonNull ImageView avatar,
      @NonNull ImageView avatarBorder, @NonNull ImageView content, @NonNull TextView copy,
      @NonNull TextView info, @NonNull TextView invite, @NonNull ImageView menu,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text31) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBorder = avatarBorder;
    this.content = content;
    this.copy = copy;
    this.info = info;
    this.invite = invite;
    this.menu = menu;
    this.text1 = text1;
    this.text2 = text2;
    this.text31 = text31;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTpRoomUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The children are attached to parent by the two-argument inflate, and bind then searches
    // parent for them.
    inflater.inflate(R.layout.layout_tp_room_user, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTpRoomUserBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failed lookup a single exit, with id left holding the failing
    // value.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarBorder;
      ImageView avatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (avatarBorder == null) {
        break missingId;
      }

      id = R.id.content;
      ImageView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.invite;
      // invite is checked between info and menu, so a layout lacking it fails here even if menu
      // and the text views exist.
      TextView invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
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

      id = R.id.text31;
      TextView text31 = ViewBindings.findChildViewById(rootView, id);
      if (text31 == null) {
        break missingId;
      }

      // All ten lookups succeeded, so every field is non-null, matching the @NonNull annotations.
      return new LayoutTpRoomUserBinding(rootView, avatar, avatarBorder, content, copy, info,
          invite, menu, text1, text2, text31);
    }
    // The failing id is turned into a "package:id/entry" resource name; a missing invite yields a
    // message ending in ":id/invite".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
