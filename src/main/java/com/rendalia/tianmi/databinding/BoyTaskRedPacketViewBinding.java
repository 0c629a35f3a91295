/*
 * Wraps the boy_task_red_packet_view layout, which exposes no child views by ID. The binding
 * therefore holds only its root: the parent the layout is merged into, or whatever view bind
 * receives.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rendalia.tianmi.R;

public final class BoyTaskRedPacketViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private BoyTaskRedPacketViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BoyTaskRedPacketViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.boy_task_red_packet_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BoyTaskRedPacketViewBinding bind(@NonNull View rootView) {
    // With no child lookups to dereference rootView, this explicit check is what rejects a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BoyTaskRedPacketViewBinding(rootView);
  }
}
