/*
 * Wraps the single FrameLayout of a layout as a field. inflate adds the layout to a given
 * container, and bind finds the view there or throws if it is absent.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for layout_game_mining_history, a merge layout: its 1 views are inflated straight into
 * the parent, which then serves as the root.
 */
public final class LayoutGameMiningHistoryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout history;

  /**
   * Only bind calls this, after its lookup has produced a non-null FrameLayout.
   */
  private LayoutGameMiningHistoryBinding(@NonNull View rootView, @NonNull FrameLayout history) {
    this.rootView = rootView;
    this.history = history;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameMiningHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_game_mining_history, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGameMiningHistoryBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.history;
      // If the view with this id is not a FrameLayout, the cast fails with ClassCastException
      // rather than reaching the missing-view message.
      FrameLayout history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      return new LayoutGameMiningHistoryBinding(rootView, history);
    }
    // The number becomes its resource name only on this error path, giving a message that ends in
    // "id/history".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
