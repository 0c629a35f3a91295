/*
 * Binds the single TianmiVideoView of layout_meak_friends_speed_button to a final field. inflate
 * attaches the layout to the given parent and binds that parent as root. bind searches for
 * speedButtonVideoPreview and throws a NullPointerException with its resource name if it is
 * absent.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.videoview.TianmiVideoView;

public final class LayoutMeakFriendsSpeedButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TianmiVideoView speedButtonVideoPreview;

  private LayoutMeakFriendsSpeedButtonBinding(@NonNull View rootView,
      @NonNull TianmiVideoView speedButtonVideoPreview) {
    this.rootView = rootView;
    this.speedButtonVideoPreview = speedButtonVideoPreview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeakFriendsSpeedButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, so bind receives parent rather than
    // the inflater's return value.
    inflater.inflate(R.layout.layout_meak_friends_speed_button, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMeakFriendsSpeedButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.speedButtonVideoPreview;
      // If the view with this id is not a TianmiVideoView, this cast throws a ClassCastException
      // rather than the missing-view error.
      TianmiVideoView speedButtonVideoPreview = (TianmiVideoView) ViewBindings.findChildViewById(rootView, id);
      if (speedButtonVideoPreview == null) {
        break missingId;
      }

      return new LayoutMeakFriendsSpeedButtonBinding(rootView, speedButtonVideoPreview);
    }
    // With only one lookup, id here can only be R.id.speedButtonVideoPreview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
