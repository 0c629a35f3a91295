/*
 * Wraps the dialog_relationship_v3_item layout, giving typed access to a background View, a lock
 * ImageView and three TextViews under a ConstraintLayout root. inflate builds the layout,
 * optionally adds it to a parent, then calls bind; bind can also be applied to a row view inflated
 * elsewhere. All five children are resolved in order before the object exists, so each returned
 * binding has every field filled. The three-argument inflate with attachToParent false fits
 * containers that attach rows themselves.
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

public final class DialogRelationshipV3ItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView levelLockIcon;

  @NonNull
  public final TextView levelName;

  @NonNull
  public final TextView levelPrivilege;

  /**
   * Shares the levelVal ID name with the dialog_relationship_v3 layout; lookups are limited to the
   * views under rootView, so the two do not collide.
   */
  @NonNull
  public final TextView levelVal;

  private DialogRelationshipV3ItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgView, @NonNull ImageView levelLockIcon, @NonNull TextView levelName,
      @NonNull TextView levelPrivilege, @NonNull TextView levelVal) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.levelLockIcon = levelLockIcon;
    this.levelName = levelName;
    this.levelPrivilege = levelPrivilege;
    this.levelVal = levelVal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRelationshipV3ItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the row root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRelationshipV3ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the row root itself; the parent, if any, only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_relationship_v3_item, parent, false);
    // Passing true requires a non-null parent since addView is invoked on it; a parent that adds
    // children itself would be handed the row twice.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRelationshipV3ItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the error.
    int id;
    // The five lookups run bgView, levelLockIcon, levelName, levelPrivilege, levelVal, and the
    // first missing one ends the block with its ID kept in id.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.levelLockIcon;
      ImageView levelLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelLockIcon == null) {
        break missingId;
      }

      id = R.id.levelName;
      TextView levelName = ViewBindings.findChildViewById(rootView, id);
      if (levelName == null) {
        break missingId;
      }

      id = R.id.levelPrivilege;
      TextView levelPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (levelPrivilege == null) {
        break missingId;
      }

      id = R.id.levelVal;
      TextView levelVal = ViewBindings.findChildViewById(rootView, id);
      if (levelVal == null) {
        break missingId;
      }

      // The cast requires the row root to be a ConstraintLayout, the type getRoot returns.
      return new DialogRelationshipV3ItemBinding((ConstraintLayout) rootView, bgView, levelLockIcon,
          levelName, levelPrivilege, levelVal);
    }
    // Example: a row layout lacking levelPrivilege but having the first three views produces a
    // message ending in id/levelPrivilege.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
