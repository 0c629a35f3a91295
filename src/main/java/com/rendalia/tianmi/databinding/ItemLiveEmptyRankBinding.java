/*
 * Wraps R.layout.item_live_empty_rank, a ConstraintLayout root with no bound children, so the
 * holder only carries the root. inflate passes that root to bind, which checks it for null and
 * casts it.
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

/**
 * Only the root is kept, because there are no child ids to resolve.
 */
public final class ItemLiveEmptyRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemLiveEmptyRankBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveEmptyRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveEmptyRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_empty_rank, parent, false);
    if (attachToParent) {
      // Calling addView requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveEmptyRankBinding bind(@NonNull View rootView) {
    // There is no lookup loop to catch a null root, so it is checked here and reported as
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-ConstraintLayout root throws ClassCastException here.
    return new ItemLiveEmptyRankBinding((ConstraintLayout) rootView);
  }
}
