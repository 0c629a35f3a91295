/*
 * Wraps the item_refresh_empty_top layout, which has a ConstraintLayout root and no child views
 * referenced by id. The binding keeps only that root. Either inflate overload ends in bind, which
 * rejects a null view and casts it.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rendalia.tianmi.R;

public final class ItemRefreshEmptyTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemRefreshEmptyTopBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRefreshEmptyTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the view is left unattached and has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRefreshEmptyTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the view is added to the parent only by the branch
    // below.
    View root = inflater.inflate(R.layout.item_refresh_empty_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRefreshEmptyTopBinding bind(@NonNull View rootView) {
    // Rejects a null view with an exception naming the parameter, before the cast would pass null
    // through into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemRefreshEmptyTopBinding((ConstraintLayout) rootView);
  }
}
