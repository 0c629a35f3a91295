/*
 * Holds typed references to the four views that view_free_chat_up_cd adds to a parent. inflate
 * puts the merged views under the given parent and hands that parent to bind. bind looks up icon1,
 * text1, text2 and text3 in that order and either builds the binding or throws. The parent itself
 * becomes the root, so getRoot returns a view that also holds whatever children it had before.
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

/**
 * Binding for view_free_chat_up_cd, a merge layout: its 4 views are inflated straight into the
 * parent, which then serves as the root.
 */
public final class ViewFreeChatUpCdBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View icon1;

  @NonNull
  public final TextView text1;

  /**
   * Typed as ImageView despite its name, so the view under text2 must be an ImageView or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView text2;

  @NonNull
  public final TextView text3;

  private ViewFreeChatUpCdBinding(@NonNull View rootView, @NonNull View icon1,
      @NonNull TextView text1, @NonNull ImageView text2, @NonNull TextView text3) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFreeChatUpCdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, the inflater attaches the merged children to parent, which
    // is why bind(parent) can find them.
    inflater.inflate(R.layout.view_free_chat_up_cd, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFreeChatUpCdBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.icon1;
      View icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      ImageView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      return new ViewFreeChatUpCdBinding(rootView, icon1, text1, text2, text3);
    }
    // If icon1 is found but text1 is not, id still holds R.id.text1 when the break fires, so the
    // message names that resource and text2 and text3 are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
