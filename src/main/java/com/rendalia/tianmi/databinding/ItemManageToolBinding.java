/*
 * Binds the item_manage_tool layout: a ConstraintLayout root holding an icon and a label. inflate
 * produces the root and passes it to bind, which resolves both children by id. If either child is
 * missing, bind throws a NullPointerException naming that id.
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

public final class ItemManageToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, exposed publicly under its own name; both are set from
   * one cast in bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final TextView gameText;

  private ItemManageToolBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemManageToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManageToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Building layout params needs the parent, but attaching is done separately below, only when
    // asked. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_manage_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManageToolBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even if both children are present.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    int id;
    // id is reassigned before each search so that, on break, it holds the id that was not found,
    // either gameIcon or gameText.
    missingId: {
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

      // rootView is cast a second time; it is the same object as contentLayout, so both fields
      // point to one layout.
      return new ItemManageToolBinding((ConstraintLayout) rootView, contentLayout, gameIcon,
          gameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
