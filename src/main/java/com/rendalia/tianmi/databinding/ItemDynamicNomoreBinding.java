/*
 * Wraps the item_dynamic_nomore layout and exposes only its ConstraintLayout root, with no child
 * fields. Both inflate overloads end in bind, which rejects a null view and casts the rest.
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

public final class ItemDynamicNomoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemDynamicNomoreBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicNomoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicNomoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated view. The explicit addView below does the attaching
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dynamic_nomore, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicNomoreBinding bind(@NonNull View rootView) {
    // Guards a null view at run time, since the @NonNull annotation alone does not stop one.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ids are resolved, so the binding cannot fail on layout contents. It fails only with
    // ClassCastException when the root is not a ConstraintLayout.
    return new ItemDynamicNomoreBinding((ConstraintLayout) rootView);
  }
}
