/*
 * Binds the two views of one layout, a TextView and an ImageView, under a ConstraintLayout root.
 * inflate builds the view tree without attaching, adds it to the parent only on request, then
 * calls bind. bind checks itemDesc, then itemIcon, and builds the binding only when both exist;
 * otherwise it throws with the name of the first id it failed to find.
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

/**
 * Binding for activity_glamour_start_new_user_privilege_item. bind() looks up its 2 views by id
 * once and throws, naming the first missing one, rather than build a partial binding.
 */
public final class ActivityGlamourStartNewUserPrivilegeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final ImageView itemIcon;

  private ActivityGlamourStartNewUserPrivilegeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemDesc, @NonNull ImageView itemIcon) {
    this.rootView = rootView;
    this.itemDesc = itemDesc;
    this.itemIcon = itemIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlamourStartNewUserPrivilegeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the root is returned
    // unparented.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlamourStartNewUserPrivilegeItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_glamour_start_new_user_privilege_item, parent, false);
    // The parent must be non-null whenever this flag is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlamourStartNewUserPrivilegeItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.itemDesc;
      TextView itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.itemIcon;
      // The found view is cast to ImageView on assignment, so a view with this id of another class
      // throws ClassCastException instead of the missing-view message.
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      // The private constructor runs only here, so itemDesc and itemIcon are both non-null in
      // every instance.
      return new ActivityGlamourStartNewUserPrivilegeItemBinding((ConstraintLayout) rootView,
          itemDesc, itemIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
