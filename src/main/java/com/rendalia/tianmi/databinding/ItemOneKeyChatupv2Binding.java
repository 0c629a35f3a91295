/*
 * Binds the item_one_key_chatupv2 layout: a ConstraintLayout root with four children. inflate
 * builds the tree and calls bind, which finds each child by id and builds the binding only when
 * all are found. A missing child ends bind with a NullPointerException that names its id, so
 * fields on a returned binding are never null.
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

public final class ItemOneKeyChatupv2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Typed as plain View, so the lookup for this id accepts any view class.
   */
  @NonNull
  public final View item;

  @NonNull
  public final TextView nickName;

  /**
   * An ImageView found under the id state; like the others, it is set once in the constructor and
   * never reassigned.
   */
  @NonNull
  public final ImageView state;

  private ItemOneKeyChatupv2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull View item, @NonNull TextView nickName, @NonNull ImageView state) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.item = item;
    this.nickName = nickName;
    this.state = state;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOneKeyChatupv2Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attachment; the caller attaches the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOneKeyChatupv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens below, so the returned binding
    // wraps the inflated root even when attached.
    View root = inflater.inflate(R.layout.item_one_key_chatupv2, parent, false);
    // Requires a non-null parent when attaching; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOneKeyChatupv2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that a break leaves it on the failing child. For example, if
    // avatar and item exist but nickName does not, the message names nickName and state is never
    // looked up.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.item;
      View item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.state;
      ImageView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups pass; any other root type
      // throws ClassCastException.
      return new ItemOneKeyChatupv2Binding((ConstraintLayout) rootView, avatar, item, nickName,
          state);
    }
    // Converts the int id to its package:id/name resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
