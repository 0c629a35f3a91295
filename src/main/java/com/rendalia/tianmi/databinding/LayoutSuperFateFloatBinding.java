/*
 * Wraps the layout_super_fate_float layout, which has one required child, a TopNewSuperFateView
 * with the id floatView. inflate puts the layout's content into a required parent and returns
 * bind(parent). bind looks up the child and either builds the binding or throws with the id's
 * resource name.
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
import com.rendalia.tianmi.main.superfate.TopNewSuperFateView;

public final class LayoutSuperFateFloatBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The only child reference; bind fails when it is missing.
   */
  @NonNull
  public final TopNewSuperFateView floatView;

  private LayoutSuperFateFloatBinding(@NonNull View rootView,
      @NonNull TopNewSuperFateView floatView) {
    this.rootView = rootView;
    this.floatView = floatView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuperFateFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_super_fate_float, parent);
    // The parent itself becomes the binding's root.
    return bind(parent);
  }

  @NonNull
  public static LayoutSuperFateFloatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.floatView;
      // Returns null when no child has this id, which sends control to the throw below.
      TopNewSuperFateView floatView = ViewBindings.findChildViewById(rootView, id);
      if (floatView == null) {
        break missingId;
      }

      return new LayoutSuperFateFloatBinding(rootView, floatView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
