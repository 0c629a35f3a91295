/*
 * Wraps the item_pic3_add layout, whose ConstraintLayout root has no child views referenced by id,
 * so the binding exposes only that root through getRoot. inflate builds the view and hands it to
 * bind, which rejects null and casts the root.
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

public final class ItemPic3AddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemPic3AddBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPic3AddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPic3AddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view itself, so it is added to the parent at most once, by
    // the branch below.
    View root = inflater.inflate(R.layout.item_pic3_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPic3AddBinding bind(@NonNull View rootView) {
    // A null argument fails here with an exception naming the parameter, so no binding is ever
    // built around a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPic3AddBinding((ConstraintLayout) rootView);
  }
}
