/*
 * Binds the item_tp_room_invite_msg layout: a nested ConstraintLayout container, title, content
 * and enterText texts, an image and a plain View named item. Both inflate overloads route the
 * inflated root to bind, which resolves six children under the root in a fixed order. The binding
 * is built only if each child is present; otherwise bind throws a NullPointerException with the
 * first missing resource name. Callers then use the public final fields directly, and getRoot
 * returns the outer ConstraintLayout.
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

public final class ItemTpRoomInviteMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A descendant found by id below the root, distinct from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView enterText;

  @NonNull
  public final ImageView image;

  /**
   * Typed as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View item;

  @NonNull
  public final TextView title;

  private ItemTpRoomInviteMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView, @NonNull TextView content,
      @NonNull TextView enterText, @NonNull ImageView image, @NonNull View item,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.content = content;
    this.enterText = enterText;
    this.image = image;
    this.item = item;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTpRoomInviteMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTpRoomInviteMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by an explicit addView when requested; a null parent with
    // attachToParent true ends in a NullPointerException.
    View root = inflater.inflate(R.layout.item_tp_room_invite_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTpRoomInviteMsgBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id for the error below.
    int id;
    // ViewBindings.findChildViewById searches the root's children. If rootView is not a ViewGroup,
    // the first lookup already fails and the error names containerView.
    missingId: {
      id = R.id.containerView;
      ConstraintLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.enterText;
      TextView enterText = ViewBindings.findChildViewById(rootView, id);
      if (enterText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item;
      View item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type shows up as ClassCastException only after
      // all six children were found.
      return new ItemTpRoomInviteMsgBinding((ConstraintLayout) rootView, containerView, content,
          enterText, image, item, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
