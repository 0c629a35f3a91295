/*
 * Binds recharge_tip_layout, whose content is added straight into a caller's parent. bind then
 * finds the RecyclerView there, and the parent itself serves as the root.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for recharge_tip_layout, a merge layout: its 1 views are inflated straight into the
 * parent, which then serves as the root.
 */
public final class RechargeTipLayoutBinding implements ViewBinding {
  /**
   * The parent or other view given to bind; it is never cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private RechargeTipLayoutBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      // @NonNull is not checked at run time, so this throws before anything is inflated.
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches to the non-null parent; calling it twice adds a second
    // RecyclerView with the same id.
    inflater.inflate(R.layout.recharge_tip_layout, parent);
    // bind searches the whole parent, so an earlier view with this id that is already in it can be
    // matched instead.
    return bind(parent);
  }

  @NonNull
  public static RechargeTipLayoutBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RechargeTipLayoutBinding(rootView, recyclerView);
    }
    // Only R.id.recyclerView can be reported, as it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
