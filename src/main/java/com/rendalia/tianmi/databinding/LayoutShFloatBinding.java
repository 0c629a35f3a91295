/*
 * Wraps the layout_sh_float layout, which has one required child, an SHFloatView. inflate adds the
 * layout into a required parent, and bind, given that parent, either finds the SHFloatView among
 * its children or throws with the name of its id.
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
import com.rendalia.tianmi.main.shouhu.floatview.SHFloatView;

public final class LayoutShFloatBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SHFloatView shFloatView;

  private LayoutShFloatBinding(@NonNull View rootView, @NonNull SHFloatView shFloatView) {
    this.rootView = rootView;
    this.shFloatView = shFloatView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      // Thrown before inflation, so a null parent leaves nothing inflated.
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_sh_float, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutShFloatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.shFloatView;
      // Only children of rootView are searched, so the SHFloatView cannot be rootView itself. A
      // view of another type with this id throws ClassCastException.
      SHFloatView shFloatView = ViewBindings.findChildViewById(rootView, id);
      if (shFloatView == null) {
        break missingId;
      }

      return new LayoutShFloatBinding(rootView, shFloatView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
