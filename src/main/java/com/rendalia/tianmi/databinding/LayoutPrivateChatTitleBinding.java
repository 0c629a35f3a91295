/*
 * Gives typed access to the six required views of the private chat title layout: back button,
 * title text, menu and other images, and a RelationshipView2. inflate attaches the layout to the
 * caller's parent and binds that parent. bind looks each view up by ID and stops at the first
 * missing one with a NullPointerException naming it, so a finished binding has every field set.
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
import com.rendalia.tianmi.main.letter.relationship.RelationshipView2;

/**
 * The constructor is private, so objects exist only through bind.
 */
public final class LayoutPrivateChatTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final ImageView imgvMenu;

  @NonNull
  public final ImageView imgvOther;

  @NonNull
  public final ImageView ivBack;

  /**
   * Looked up as RelationshipView2, so any other class under this ID fails with a
   * ClassCastException.
   */
  @NonNull
  public final RelationshipView2 relationshipView;

  @NonNull
  public final TextView tvTitle;

  private LayoutPrivateChatTitleBinding(@NonNull View rootView, @NonNull ImageView fitsSys,
      @NonNull ImageView imgvMenu, @NonNull ImageView imgvOther, @NonNull ImageView ivBack,
      @NonNull RelationshipView2 relationshipView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fitsSys = fitsSys;
    this.imgvMenu = imgvMenu;
    this.imgvOther = imgvOther;
    this.ivBack = ivBack;
    this.relationshipView = relationshipView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivateChatTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent lets the next bind(parent) locate the new views, and makes parent the
    // binding's root.
    inflater.inflate(R.layout.layout_private_chat_title, parent);
    return bind(parent);
  }

  /**
   * rootView must already hold the views; the ID in id at a break is the one named in the error.
   */
  @NonNull
  public static LayoutPrivateChatTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      // The resource ID is imgv_menu while the field is imgvMenu, so renaming either side must
      // keep this lookup pointing at the right view.
      id = R.id.imgv_menu;
      ImageView imgvMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgvMenu == null) {
        break missingId;
      }

      id = R.id.imgvOther;
      ImageView imgvOther = ViewBindings.findChildViewById(rootView, id);
      if (imgvOther == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.relationshipView;
      RelationshipView2 relationshipView = ViewBindings.findChildViewById(rootView, id);
      if (relationshipView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutPrivateChatTitleBinding(rootView, fitsSys, imgvMenu, imgvOther, ivBack,
          relationshipView, tvTitle);
    }
    // Reached only after a break, so id is the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
