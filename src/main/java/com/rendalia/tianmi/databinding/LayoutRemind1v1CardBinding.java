/*
 * Binds the four children of the remind_1v1_card layout: an avatar image and three text views, one
 * of them held as button. The layout is inflated straight into a required parent, and that parent
 * becomes the root that bind searches. If any of the four ids is missing, bind throws with the
 * name of the first one, checking in the order avatar, button, text, title.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class LayoutRemind1v1CardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Declared as TextView, so the view with this id must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView button;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private LayoutRemind1v1CardBinding(@NonNull View rootView, @NonNull ImageView avatar,
      @NonNull TextView button, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.button = button;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemind1v1CardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent is annotated Nullable but must not be null, because the layout's content is added
    // into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_remind_1v1_card, parent);
    // The root is parent, not a new view, so getRoot returns the caller's own container.
    return bind(parent);
  }

  @NonNull
  public static LayoutRemind1v1CardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutRemind1v1CardBinding(rootView, avatar, button, text, title);
    }
    // For example, if only title is absent, id still holds the title id here and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
