/*
 * Binds the views of the item_tp_chat_message layout, three images and two texts, to final fields
 * so callers reach them without repeated lookups. Either inflate overload builds the view tree and
 * hands it to bind. bind finds each child by id in a fixed order and builds the object only when
 * all five are found; otherwise it throws a NullPointerException naming the first missing id. The
 * root must be a ConstraintLayout, and getRoot returns that same view.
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

public final class ItemTpChatMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView avatarBorder;

  @NonNull
  public final ImageView isHost;

  @NonNull
  public final TextView textA;

  @NonNull
  public final TextView textB;

  private ItemTpChatMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView avatarBorder, @NonNull ImageView isHost, @NonNull TextView textA,
      @NonNull TextView textB) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBorder = avatarBorder;
    this.isHost = isHost;
    this.textA = textA;
    this.textB = textB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTpChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the view gets no parent and no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTpChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params while the returned
    // view is the item itself, not the parent; it is then added by hand. Passing attachToParent
    // true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_tp_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTpChatMessageBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id for the error below.
    int id;
    // Lookups run in declaration order, so if both textA and textB are absent the block is left
    // with id set to the textA id, and only that name appears in the message.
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

      id = R.id.isHost;
      ImageView isHost = ViewBindings.findChildViewById(rootView, id);
      if (isHost == null) {
        break missingId;
      }

      id = R.id.textA;
      TextView textA = ViewBindings.findChildViewById(rootView, id);
      if (textA == null) {
        break missingId;
      }

      id = R.id.textB;
      TextView textB = ViewBindings.findChildViewById(rootView, id);
      if (textB == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even after
      // every child was found.
      return new ItemTpChatMessageBinding((ConstraintLayout) rootView, avatar, avatarBorder,
          isHost, textA, textB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
