/*
 * Binds the layout_tp_gift_user views (avatar, avatar border and content images, a menu image, and
 * five TextViews) either into a caller-supplied container or onto a view that already contains
 * them. inflate attaches the layout's children to parent and then binds that parent, so getRoot
 * returns the caller's container. bind resolves the nine ids in a fixed sequence and builds the
 * binding only when every one is found. Otherwise it throws a NullPointerException naming the
 * first absent id. The binding keeps only these view references and does no work after
 * construction.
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

public final class LayoutTpGiftUserBinding implements ViewBinding {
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
  public final ImageView menu;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text31;

  private LayoutTpGiftUserBinding(@NonNull View rootView, @NonNull ImageView avatar,
      @NonNull ImageView avatarBorder, @NonNull ImageView content, @NonNull TextView copy,
      @NonNull TextView info, @NonNull ImageView menu, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text31) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBorder = avatarBorder;
    this.content = content;
    this.copy = copy;
    this.info = info;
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
  public static LayoutTpGiftUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit runtime test, since the @NonNull annotation alone does not stop a null from
    // arriving.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views become children of parent here, which is why bind is given parent and not
    // the inflater's return value.
    inflater.inflate(R.layout.layout_tp_gift_user, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTpGiftUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run strictly in this order, and the first null ends the block; views after it are
    // not searched at all.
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
      // Here the id content is bound as an ImageView; a view of another type at that id throws
      // ClassCastException during assignment.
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

      return new LayoutTpGiftUserBinding(rootView, avatar, avatarBorder, content, copy, info, menu,
          text1, text2, text31);
    }
    // Reports the last id assigned before the break; a layout missing both copy and text2 reports
    // only ":id/copy", because copy is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
