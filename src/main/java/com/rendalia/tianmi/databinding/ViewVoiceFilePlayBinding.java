/*
 * Binds the view_voice_file_play layout (three images and three text views) to typed final fields.
 * inflate attaches the layout to a caller's parent and binds that parent. bind resolves the six
 * ids in a fixed order and throws on the first one not found, so every field of a returned binding
 * refers to a real view.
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

public final class ViewVoiceFilePlayBinding implements ViewBinding {
  /**
   * Set from bind's argument; via inflate this is the parent container, not an inflated view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView checkText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView playingImage;

  @NonNull
  public final TextView playingTimeText;

  @NonNull
  public final TextView recordText;

  private ViewVoiceFilePlayBinding(@NonNull View rootView, @NonNull ImageView bg,
      @NonNull TextView checkText, @NonNull ImageView icon, @NonNull ImageView playingImage,
      @NonNull TextView playingTimeText, @NonNull TextView recordText) {
    this.rootView = rootView;
    this.bg = bg;
    this.checkText = checkText;
    this.icon = icon;
    this.playingImage = playingImage;
    this.playingTimeText = playingTimeText;
    this.recordText = recordText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceFilePlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null parent is rejected before inflating, since the views go into it and it then acts as the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent here, before bind searches it on the next line.
    inflater.inflate(R.layout.view_voice_file_play, parent);
    return bind(parent);
  }

  /**
   * Searches rootView's descendants for each id; if rootView is not a ViewGroup nothing is found
   * and bg is reported missing.
   */
  @NonNull
  public static ViewVoiceFilePlayBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id on the missing view; for example,
    // if bg, checkText and icon resolve but playingImage does not, the message names playingImage.
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.checkText;
      TextView checkText = ViewBindings.findChildViewById(rootView, id);
      if (checkText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.playingImage;
      ImageView playingImage = ViewBindings.findChildViewById(rootView, id);
      if (playingImage == null) {
        break missingId;
      }

      id = R.id.playingTimeText;
      TextView playingTimeText = ViewBindings.findChildViewById(rootView, id);
      if (playingTimeText == null) {
        break missingId;
      }

      id = R.id.recordText;
      TextView recordText = ViewBindings.findChildViewById(rootView, id);
      if (recordText == null) {
        break missingId;
      }

      // Reached only after all six lookups returned a view.
      return new ViewVoiceFilePlayBinding(rootView, bg, checkText, icon, playingImage,
          playingTimeText, recordText);
    }
    // Converts the failing id to its resource name so the exception text names the view instead of
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
