/*
 * Binds the svip_privilege_item layout, whose root is a ConstraintLayout, to three child fields:
 * two TextViews and an ImageView. inflate builds the tree detached, optionally adds it to a
 * parent, and delegates to bind. bind requires all three ids to be present before it creates the
 * binding.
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

public final class SvipPrivilegeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemName;

  private SvipPrivilegeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemDesc, @NonNull ImageView itemIcon, @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemDesc = itemDesc;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvipPrivilegeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is unattached, so the caller must place getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvipPrivilegeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params; adding the view is left to the
    // flag check below.
    View root = inflater.inflate(R.layout.svip_privilege_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvipPrivilegeItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The order itemDesc, itemIcon, itemName decides which id the error names when more than one
      // is missing.
      id = R.id.itemDesc;
      TextView itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which fails with ClassCastException if the layout's
      // top tag has another type.
      return new SvipPrivilegeItemBinding((ConstraintLayout) rootView, itemDesc, itemIcon, itemName);
    }
    // id is the first lookup that returned null, for example R.id.itemIcon when itemDesc exists
    // but the icon does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
