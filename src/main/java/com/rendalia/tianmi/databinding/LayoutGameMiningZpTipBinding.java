/*
 * Binds the intercept view and the recycler view of a layout against a caller's container, either
 * right after inflating into it or on its own. Both views must be present, or bind throws before
 * any binding exists.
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
 * Binding for layout_game_mining_zp_tip, a merge layout: its 2 views are inflated straight into the
 * parent, which then serves as the root.
 */
public final class LayoutGameMiningZpTipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * This field is typed as plain View, so bind does not check its class.
   */
  @NonNull
  public final View intercept;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutGameMiningZpTipBinding(@NonNull View rootView, @NonNull View intercept,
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
  public static LayoutGameMiningZpTipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's children become children of parent itself. Because parent is also the root,
    // getRoot returns the caller's own container.
    inflater.inflate(R.layout.layout_game_mining_zp_tip, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGameMiningZpTipBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // intercept is checked before recyclerView, so when both are missing the message names
      // intercept and recyclerView is never looked up.
      id = R.id.intercept;
      View intercept = ViewBindings.findChildViewById(rootView, id);
      if (intercept == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The lookup covers only the root's children and their subtrees, in child order. Another
      // view with this id placed earlier in the same parent would be returned instead.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutGameMiningZpTipBinding(rootView, intercept, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
