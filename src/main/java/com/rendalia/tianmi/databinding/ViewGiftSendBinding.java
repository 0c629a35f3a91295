/*
 * Gives typed access to countdown, progress and waveView, the three views view_gift_send merges
 * into a parent. inflate adds them under the parent and calls bind on it. bind finds countdown,
 * then progress, then waveView, and builds the binding only if all three are there. The parent
 * serves as root, so callers get back from getRoot the container they passed in.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.CircularWaveView;

/**
 * Binding for view_gift_send, a merge layout: its 3 views are inflated straight into the parent,
 * which then serves as the root.
 */
public final class ViewGiftSendBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView countdown;

  /**
   * Typed as SeekBar, so callers can use its API without casting.
   */
  @NonNull
  public final SeekBar progress;

  /**
   * Must be a CircularWaveView; any other class under this id fails the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final CircularWaveView waveView;

  private ViewGiftSendBinding(@NonNull View rootView, @NonNull TextView countdown,
      @NonNull SeekBar progress, @NonNull CircularWaveView waveView) {
    this.rootView = rootView;
    this.countdown = countdown;
    this.progress = progress;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftSendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_gift_send, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGiftSendBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.waveView;
      CircularWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      return new ViewGiftSendBinding(rootView, countdown, progress, waveView);
    }
    // When only waveView is absent, the first two lookups pass and id is R.id.waveView at this
    // point, which getResourceName turns into the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
