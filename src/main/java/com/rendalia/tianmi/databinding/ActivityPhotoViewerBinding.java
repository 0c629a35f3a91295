/*
 * Gives typed references to a FrameLayout and a ViewPager inside a ConstraintLayout root. inflate
 * builds the tree and passes it to bind, which finds both children before the private constructor
 * stores them; getRoot returns the root.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rendalia.tianmi.R;

/**
 * Binding for activity_photo_viewer. bind() looks up its 2 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class ActivityPhotoViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed FrameLayout, so the view with this id must be a FrameLayout or a subclass, or bind
   * throws ClassCastException at the assignment.
   */
  @NonNull
  public final FrameLayout photoViewIndicator;

  /**
   * R.id.viewPager is the same app-wide int that ActivityRankBinding looks up.
   */
  @NonNull
  public final ViewPager viewPager;

  private ActivityPhotoViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout photoViewIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.photoViewIndicator = photoViewIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_photo_viewer, parent, false);
    // attachToParent may be true only with a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only two lookups run: if photoViewIndicator is absent, viewPager is never searched and the
   * message names photoViewIndicator.
   */
  @NonNull
  public static ActivityPhotoViewerBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.photoViewIndicator;
      FrameLayout photoViewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (photoViewIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityPhotoViewerBinding((ConstraintLayout) rootView, photoViewIndicator,
          viewPager);
    }
    // id holds the id that failed; its full resource name goes into the unchecked exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
