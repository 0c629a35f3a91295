/*
 * Wraps the item_pic_add layout, whose root is a RelativeLayout and whose children are not
 * referenced by id. The binding therefore holds that single root. inflate creates the view and
 * passes it to bind, which checks for null and casts it.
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

public final class ItemPicAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemPicAddBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPicAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPicAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the attachToParent branch adds it, so it is added exactly
    // once when requested.
    View root = inflater.inflate(R.layout.item_pic_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPicAddBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the view is a RelativeLayout, the type getRoot
    // returns.
    return new ItemPicAddBinding((RelativeLayout) rootView);
  }
}
