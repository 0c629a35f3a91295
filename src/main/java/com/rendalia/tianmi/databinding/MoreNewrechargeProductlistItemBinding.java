/*
 * Binding for more_newrecharge_productlist_item that exposes only its ConstraintLayout root; with
 * no child views to look up, bind just checks the root for null and casts it.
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

public final class MoreNewrechargeProductlistItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MoreNewrechargeProductlistItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreNewrechargeProductlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreNewrechargeProductlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_newrecharge_productlist_item, parent, false);
    // Attaching is done by hand only on request, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreNewrechargeProductlistItemBinding bind(@NonNull View rootView) {
    // With no lookups, this explicit check is the only guard against a null root, reported with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new MoreNewrechargeProductlistItemBinding((ConstraintLayout) rootView);
  }
}
