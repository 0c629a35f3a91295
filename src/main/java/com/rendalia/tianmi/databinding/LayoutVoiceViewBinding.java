/*
 * Gives typed access to the cancel image, the TmVoiceButton, the pressed_view image and the tip
 * text of the layout_voice_view layout. inflate puts the layout into the given parent and binds
 * that parent; bind also works on a view that already contains the layout. Each child is required,
 * and bind throws with the resource name of the first one it cannot find.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.letter.widgets.TmVoiceButton;

/**
 * A view binding for the layout resource layout_voice_view.xml.
 */
public final class LayoutVoiceViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgvCancel;

  /**
   * If the view with this ID is of another class, the generic lookup's unchecked result fails with
   * a ClassCastException when it is assigned to a TmVoiceButton variable in bind.
   */
  @NonNull
  public final TmVoiceButton imgvVolume;

  @NonNull
  public final ImageView pressedView;

  @NonNull
  public final TextView tvTip;

  private LayoutVoiceViewBinding(@NonNull View rootView, @NonNull ImageView imgvCancel,
      @NonNull TmVoiceButton imgvVolume, @NonNull ImageView pressedView, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.imgvCancel = imgvCancel;
    this.imgvVolume = imgvVolume;
    this.pressedView = pressedView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflates into parent and ignores the returned view, since bind is given parent directly.
    inflater.inflate(R.layout.layout_voice_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutVoiceViewBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its ID set for the error below.
    int id;
    // The resource IDs use underscores (imgv_cancel, imgv_volume, pressed_view, tv_tip) while the
    // fields are camel case, so error messages show the underscored names.
    missingId: {
      id = R.id.imgv_cancel;
      ImageView imgvCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgvCancel == null) {
        break missingId;
      }

      id = R.id.imgv_volume;
      TmVoiceButton imgvVolume = ViewBindings.findChildViewById(rootView, id);
      if (imgvVolume == null) {
        break missingId;
      }

      id = R.id.pressed_view;
      ImageView pressedView = ViewBindings.findChildViewById(rootView, id);
      if (pressedView == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so no argument is null.
      return new LayoutVoiceViewBinding(rootView, imgvCancel, imgvVolume, pressedView, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
