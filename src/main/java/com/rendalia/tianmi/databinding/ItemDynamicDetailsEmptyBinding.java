/*
 * Wraps the item_dynamic_details_empty layout, whose binding exposes no child views and offers
 * only its ConstraintLayout root through getRoot. inflate builds the view and passes it to bind,
 * which checks it for null and casts it.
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

public final class ItemDynamicDetailsEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemDynamicDetailsEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicDetailsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicDetailsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. A non-null parent only lends layout parameters, and attaching, if asked,
    // is done below.
    View root = inflater.inflate(R.layout.item_dynamic_details_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicDetailsEmptyBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with a
    // NullPointerException naming rootView instead of being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up, so any content in the layout is accepted. A root that is not a
    // ConstraintLayout throws ClassCastException.
    return new ItemDynamicDetailsEmptyBinding((ConstraintLayout) rootView);
  }
}
