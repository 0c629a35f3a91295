/*
 * Binds the avatar, close and confirm views of the view_chatupv3_float layout after merging it
 * into a caller-supplied ViewGroup. Control runs from inflate() through the inflater into bind(),
 * which searches the parent's descendants for each id. It returns a binding only when all three
 * exist; otherwise it throws a NullPointerException naming the first id it could not find.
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
 * Binding for view_chatupv3_float, a merge layout: its 3 views are inflated straight into the
 * parent, which then serves as the root.
 */
public final class ViewChatupv3FloatBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirm;

  private ViewChatupv3FloatBinding(@NonNull View rootView, @NonNull ImageView avatar,
      @NonNull ImageView close, @NonNull TextView confirm) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.close = close;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatupv3FloatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_chatupv3_float, parent);
    // bind() is handed the parent, not a new view, because a merge layout leaves nothing else to
    // act as root; getRoot() therefore returns this same parent.
    return bind(parent);
  }

  @NonNull
  public static ViewChatupv3FloatBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, so the constructor never receives null.
      return new ViewChatupv3FloatBinding(rootView, avatar, close, confirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
