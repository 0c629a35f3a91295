/*
 * Wraps the activity_video_viewer layout in an object holding a ConstraintLayout root and non-null
 * references to four child views, including a TianmiVideoView. Both inflate methods inflate the
 * layout detached from any parent and pass it to bind, adding it to the parent afterwards if asked
 * to. bind looks up the four IDs in order and throws a NullPointerException naming the first
 * missing one, so a constructed instance always has every view.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.videoview.TianmiVideoView;

public final class ActivityVideoViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final ConstraintLayout unLockButton;

  @NonNull
  public final ImageView unLockIcon;

  @NonNull
  public final TianmiVideoView videoView;

  private ActivityVideoViewerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mask,
      @NonNull ConstraintLayout unLockButton, @NonNull ImageView unLockIcon,
      @NonNull TianmiVideoView videoView) {
    this.rootView = rootView;
    this.mask = mask;
    this.unLockButton = unLockButton;
    this.unLockIcon = unLockIcon;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("unused")
  public static ActivityVideoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root that bind expects; the
    // parent is used only for LayoutParams.
    View root = inflater.inflate(R.layout.activity_video_viewer, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoViewerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw, and id then names the view that was
    // not found.
    missingId: {
      // Checked in this order, so if mask and videoView were both missing, the message would
      // report only mask.
      id = R.id.mask;
      ImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.unLockButton;
      ConstraintLayout unLockButton = ViewBindings.findChildViewById(rootView, id);
      if (unLockButton == null) {
        break missingId;
      }

      id = R.id.unLockIcon;
      ImageView unLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (unLockIcon == null) {
        break missingId;
      }

      id = R.id.videoView;
      TianmiVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // All four views were found, but the cast still throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new ActivityVideoViewerBinding((ConstraintLayout) rootView, mask, unLockButton,
          unLockIcon, videoView);
    }
    // The full resource name, ending for example in id/unLockIcon, tells which required view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
