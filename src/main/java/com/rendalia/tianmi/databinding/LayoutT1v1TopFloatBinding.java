/*
 * Wraps the layout_t1v1_top_float layout, which has one required child, a T1v1TopFloatView with
 * the id t1v1FloatView. The layout's content is inflated into a required parent, and that parent
 * is the root. bind either finds the child there or throws with the full resource name of the
 * missing id.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.t1v1.floatview.T1v1TopFloatView;

public final class LayoutT1v1TopFloatBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Set once in the constructor and never reassigned; bind never passes null.
   */
  @NonNull
  public final T1v1TopFloatView t1v1FloatView;

  private LayoutT1v1TopFloatBinding(@NonNull View rootView,
      @NonNull T1v1TopFloatView t1v1FloatView) {
    this.rootView = rootView;
    this.t1v1FloatView = t1v1FloatView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutT1v1TopFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent is required even though it is annotated Nullable, because the content is added
    // directly into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_t1v1_top_float, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutT1v1TopFloatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.t1v1FloatView;
      // The search covers rootView's children and their descendants. When this id is absent, id
      // still holds it for the message below.
      T1v1TopFloatView t1v1FloatView = ViewBindings.findChildViewById(rootView, id);
      if (t1v1FloatView == null) {
        break missingId;
      }

      return new LayoutT1v1TopFloatBinding(rootView, t1v1FloatView);
    }
    // Reached only after a failed lookup, so the name reported is always t1v1FloatView's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
