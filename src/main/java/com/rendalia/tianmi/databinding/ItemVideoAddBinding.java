/*
 * Wraps the root RelativeLayout of the item_video_add layout, with no child views exposed. Both
 * inflate overloads end in bind(), which rejects a null view and casts the root.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendalia.tianmi.R;

public final class ItemVideoAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemVideoAddBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoAddBinding bind(@NonNull View rootView) {
    // The explicit null check gives a named exception before the cast. A root of any class other
    // than RelativeLayout fails with ClassCastException on the return line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemVideoAddBinding((RelativeLayout) rootView);
  }
}
