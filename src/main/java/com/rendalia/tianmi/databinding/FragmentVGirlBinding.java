/*
 * Gives typed access to the fragment_v_girl layout: its ConstraintLayout root and one
 * VirtualGirlItemView found by ID. Both inflate overloads inflate that layout and pass the root to
 * bind, which is also the entry point for a root inflated elsewhere.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.vgirl.VirtualGirlItemView;

public final class FragmentVGirlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VirtualGirlItemView itemView;

  private FragmentVGirlBinding(@NonNull ConstraintLayout rootView,
      @NonNull VirtualGirlItemView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVGirlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVGirlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout. addView does it afterwards when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_v_girl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVGirlBinding bind(@NonNull View rootView) {
    // A missing itemView throws a NullPointerException naming its ID, and a root that is not a
    // ConstraintLayout fails the cast below.
    int id = R.id.itemView;
    VirtualGirlItemView itemView = ViewBindings.findChildViewById(rootView, id);
    if (itemView == null) {
      throw new NullPointerException("Missing required view with ID: "
      .concat(rootView.getResources().getResourceName(id)));
    }

    return new FragmentVGirlBinding((ConstraintLayout) rootView, itemView);
  }
}
