/*
 * Binds the cell_entry layout: a ConstraintLayout root holding a checkbox image, a checkbox shadow
 * view, a cover image and an item view. inflate builds the root detached unless asked to add it.
 * bind resolves the four children by ID, throwing with the first missing ID's resource name, then
 * casts the root to ConstraintLayout.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class CellEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkbox;

  /**
   * Held as a plain View, as is item, so callers get only base View methods without casting.
   */
  @NonNull
  public final View checkboxShadow;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final View item;

  private CellEntryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkbox,
      @NonNull View checkboxShadow, @NonNull ImageView cover, @NonNull View item) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.checkboxShadow = checkboxShadow;
    this.cover = cover;
    this.item = item;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching happens through addView, so
    // attachToParent alone decides it. Passing true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.cell_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error: if checkbox and item are both absent, id still equals
      // R.id.checkbox when the block exits, so that name is reported.
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkboxShadow;
      View checkboxShadow = ViewBindings.findChildViewById(rootView, id);
      if (checkboxShadow == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.item;
      View item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      return new CellEntryBinding((ConstraintLayout) rootView, checkbox, checkboxShadow, cover,
          item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
