/*
 * Wraps the history_select_popwindow_item layout, whose root is itself a TextView. itemName and
 * getRoot both refer to that one view, so bind does no child lookup; it only checks for null and
 * casts.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendalia.tianmi.R;

public final class HistorySelectPopwindowItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemName;

  private HistorySelectPopwindowItemBinding(@NonNull TextView rootView,
      @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HistorySelectPopwindowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistorySelectPopwindowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.history_select_popwindow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistorySelectPopwindowItemBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException with message "rootView" instead of failing later on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the item view: a root that is not a TextView throws ClassCastException here, and
    // itemName ends up as the same object as the root.
    TextView itemName = (TextView) rootView;

    return new HistorySelectPopwindowItemBinding((TextView) rootView, itemName);
  }
}
