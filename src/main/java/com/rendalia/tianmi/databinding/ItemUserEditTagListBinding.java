/*
 * Gives typed access to the two views of the item_user_edit_tag_list layout: a text label and an
 * itemState view. Both inflate overloads end in bind, which looks up itemState first and then
 * itemText, and builds the binding only when both exist.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for item_user_edit_tag_list. bind() looks up its 2 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class ItemUserEditTagListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so whatever class the layout uses for it is accepted and callers cast
   * it if they need more.
   */
  @NonNull
  public final View itemState;

  @NonNull
  public final TextView itemText;

  /**
   * Private; reachable only from bind, after both views are confirmed.
   */
  private ItemUserEditTagListBinding(@NonNull ConstraintLayout rootView, @NonNull View itemState,
      @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemState = itemState;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserEditTagListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserEditTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.item_user_edit_tag_list, parent, false);
    // attachToParent true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserEditTagListBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.itemState;
      View itemState = ViewBindings.findChildViewById(rootView, id);
      if (itemState == null) {
        break missingId;
      }

      // Reached only when itemState was found, so a failure here always names itemText.
      id = R.id.itemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemUserEditTagListBinding((ConstraintLayout) rootView, itemState, itemText);
    }
    // Example: if itemState is present and itemText is absent, id was last set to R.id.itemText,
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
