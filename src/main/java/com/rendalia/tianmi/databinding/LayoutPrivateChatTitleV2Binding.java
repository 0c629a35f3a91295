/*
 * Gives typed access to the six required views of the second private chat title layout: back
 * button, title text, menu image, a PrivateLetterCpView, and the ConstraintLayout that holds the
 * title. inflate attaches the layout to the caller's parent and binds that parent. bind can also
 * be called on a view that already contains them. Lookups run in a fixed order, and the first
 * missing view ends bind with a NullPointerException naming its ID.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.triple.conversation.widgets.PrivateLetterCpView;

/**
 * The constructor is private, so every instance comes from bind with all fields non-null.
 */
public final class LayoutPrivateChatTitleV2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final ImageView imgvMenu;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as PrivateLetterCpView, so a different class under this ID fails with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final PrivateLetterCpView privateLetterCpView;

  /**
   * Found by ID like the others, so it is a view under rootView, not rootView itself.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvTitle;

  private LayoutPrivateChatTitleV2Binding(@NonNull View rootView, @NonNull ImageView fitsSys,
      @NonNull ImageView imgvMenu, @NonNull ImageView ivBack,
      @NonNull PrivateLetterCpView privateLetterCpView, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fitsSys = fitsSys;
    this.imgvMenu = imgvMenu;
    this.ivBack = ivBack;
    this.privateLetterCpView = privateLetterCpView;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivateChatTitleV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with parent as root attaches the views there, which is why parent is then bound
    // and returned by getRoot.
    inflater.inflate(R.layout.layout_private_chat_title_v2, parent);
    return bind(parent);
  }

  /**
   * No inflation happens here; rootView must already contain all six views.
   */
  @NonNull
  public static LayoutPrivateChatTitleV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      // The resource ID is imgv_menu and the field is imgvMenu; the two must stay matched when
      // either is renamed.
      id = R.id.imgv_menu;
      ImageView imgvMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgvMenu == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.privateLetterCpView;
      PrivateLetterCpView privateLetterCpView = ViewBindings.findChildViewById(rootView, id);
      if (privateLetterCpView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutPrivateChatTitleV2Binding(rootView, fitsSys, imgvMenu, ivBack,
          privateLetterCpView, titleLayout, tvTitle);
    }
    // id still holds the ID whose lookup broke out of the block, so the message names the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
