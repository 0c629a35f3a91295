/*
 * Wraps the dialog_relationship_help layout, exposing its root ConstraintLayout plus a close
 * TextView, an ImageView and a title TextView as final fields. inflate builds the view tree from
 * the layout and forwards it to bind; bind can also be called on an existing tree. bind looks up
 * the three children in a fixed order and stops at the first one absent, so no partly filled
 * binding is ever created.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class DialogRelationshipHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView rather than a Button; the lookup casts to TextView, so the layout view must be a
   * TextView or subclass.
   */
  @NonNull
  public final TextView closeButton;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final TextView titleView;

  private DialogRelationshipHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeButton, @NonNull ImageView contentImage, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentImage = contentImage;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRelationshipHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRelationshipHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root, which bind needs, instead of the
    // parent.
    View root = inflater.inflate(R.layout.dialog_relationship_help, parent, false);
    // attachToParent true with a null parent fails at addView, so callers pass a parent whenever
    // they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRelationshipHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run closeButton, contentImage, titleView; when several are absent, the first in
      // this order is the one reported.
      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentImage;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast needs rootView to be a ConstraintLayout, matching the type getRoot returns.
      return new DialogRelationshipHelpBinding((ConstraintLayout) rootView, closeButton,
          contentImage, titleView);
    }
    // getResourceName yields a package:type/name string, e.g. ending in id/titleView when only
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
