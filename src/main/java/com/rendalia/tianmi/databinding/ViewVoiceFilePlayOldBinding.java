/*
 * Provides typed fields for the six views that view_voice_file_play_old adds to a host container:
 * three images and three text views. inflate requires a parent, attaches the layout's children to
 * it and passes that parent to bind, so the parent becomes the root. bind resolves the ids one by
 * one and builds the binding only once all six are found.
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

/**
 * Binding for view_voice_file_play_old, a merge layout: its 6 views are inflated straight into the
 * parent, which then serves as the root.
 */
public final class ViewVoiceFilePlayOldBinding implements ViewBinding {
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

  /**
   * Private, so bind's full set of lookups always runs before construction and no field is left
   * null.
   */
  private ViewVoiceFilePlayOldBinding(@NonNull View rootView, @NonNull ImageView bg,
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
  public static ViewVoiceFilePlayOldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      // Runs before inflation, so a null parent leaves nothing inflated and reports parent as the
      // message.
      throw new NullPointerException("parent");
    }
    // The inflated children are appended to parent after whatever it already holds.
    inflater.inflate(R.layout.view_voice_file_play_old, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVoiceFilePlayOldBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // The lookup order is bg, checkText, icon, playingImage, playingTimeText, then recordText,
      // and the first absent one is named.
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

      // rootView is the container passed in rather than a view defined by this layout, so it may
      // contain other children too.
      return new ViewVoiceFilePlayOldBinding(rootView, bg, checkText, icon, playingImage,
          playingTimeText, recordText);
    }
    // For example, a container missing playingImage and recordText yields a message naming
    // playingImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
