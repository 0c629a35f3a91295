/*
 * Binds the single inputChunk view of the view_input_chunk layout. inflate adds the layout to a
 * parent and binds that parent; bind finds the one child or throws.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class ViewInputChunkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so any view class with this id is accepted and no cast can fail.
   */
  @NonNull
  public final View inputChunk;

  private ViewInputChunkBinding(@NonNull View rootView, @NonNull View inputChunk) {
    this.rootView = rootView;
    this.inputChunk = inputChunk;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputChunkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_input_chunk, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputChunkBinding bind(@NonNull View rootView) {
    // With only one id to check, no labelled block is needed; the failure path reports
    // R.id.inputChunk directly.
    View inputChunk = ViewBindings.findChildViewById(rootView, R.id.inputChunk);
    if (inputChunk == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.inputChunk)));
    }
    return new ViewInputChunkBinding(rootView, inputChunk);
  }
}
