/*
 * Gives typed access to the two required views of the recharge record layout: a RecyclerView and a
 * view named intercept. inflate attaches the layout to the caller's parent and binds that parent.
 * bind finds both by ID and throws a NullPointerException naming the first one missing.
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

public final class LayoutRechargeRecordBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Plain View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View intercept;

  /**
   * Must be a RecyclerView in the layout, or bind fails with a ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private LayoutRechargeRecordBinding(@NonNull View rootView, @NonNull View intercept,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.intercept = intercept;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRechargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent lets bind(parent) find both views and makes parent the root.
    inflater.inflate(R.layout.layout_recharge_record, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutRechargeRecordBinding bind(@NonNull View rootView) {
    // id holds the current lookup's ID, so the error after the block names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.intercept;
      View intercept = ViewBindings.findChildViewById(rootView, id);
      if (intercept == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutRechargeRecordBinding(rootView, intercept, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
