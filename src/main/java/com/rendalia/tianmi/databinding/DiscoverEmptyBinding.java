/*
 * Wraps the discover_empty layout, whose root is a ConstraintLayout with no children bound by id;
 * bind only checks for null and casts, so the binding exposes nothing but getRoot.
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

public final class DiscoverEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DiscoverEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the addView below requires it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.discover_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverEmptyBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation before the cast; a root that
    // is not a ConstraintLayout fails with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DiscoverEmptyBinding((ConstraintLayout) rootView);
  }
}
