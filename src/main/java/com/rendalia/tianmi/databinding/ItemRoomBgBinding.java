/*
 * Holds references to the item_room_bg layout's root and two required children, gameIcon and
 * gameText. inflate builds the tree and passes its root to bind. bind treats the root itself as
 * contentLayout, then finds the two children by id, failing on the first missing one.
 * contentLayout and getRoot therefore refer to the same ConstraintLayout.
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

public final class ItemRoomBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind assigns it from the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final TextView gameText;

  private ItemRoomBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView gameIcon,
      @NonNull TextView gameText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.gameIcon = gameIcon;
    this.gameText = gameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomBgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a container: left unattached, and the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the branch below does, so the inflated root is
    // returned either way.
    View root = inflater.inflate(R.layout.item_room_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast instead of searched for, because it is the view passed in. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // id is set before each lookup, so a break leaves it naming the view that was absent.
      // gameIcon is checked first, so if both children are missing only gameIcon is reported.
      id = R.id.gameIcon;
      ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.gameText;
      TextView gameText = ViewBindings.findChildViewById(rootView, id);
      if (gameText == null) {
        break missingId;
      }

      return new ItemRoomBgBinding((ConstraintLayout) rootView, contentLayout, gameIcon, gameText);
    }
    // Reached only through a break. The resource name of the failed id, in the form
    // package:id/entry, is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
