/*
 * Binds the ten views of fragment_video_record under a ConstraintLayout root: two ImageViews, a
 * TextView, a FrameLayout, a CircleProgressView and five plain Views. inflate() turns the layout
 * into a view tree and hands the root to bind(). bind() finds every id below the root in a fixed
 * order before it calls the private constructor. Either all ten fields are set or bind() throws,
 * so code using the binding need not null-check its fields.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.t1v1.panel.CircleProgressView;

/**
 * Binding for fragment_video_record. bind() looks up its 10 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class FragmentVideoRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView countdown;

  /**
   * delete, imgvCamera, ivFilter, ok and start are held as plain View, so any view class under
   * those ids passes bind(), and only View methods are available without a cast.
   */
  @NonNull
  public final View delete;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final View imgvCamera;

  @NonNull
  public final View ivFilter;

  @NonNull
  public final View ok;

  /**
   * The view under recordProgress must be a CircleProgressView or subclass, or the assignment in
   * bind() throws ClassCastException.
   */
  @NonNull
  public final CircleProgressView recordProgress;

  /**
   * Typed FrameLayout, so children can be added to it through the ViewGroup methods.
   */
  @NonNull
  public final FrameLayout render;

  @NonNull
  public final View start;

  private FragmentVideoRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull TextView countdown, @NonNull View delete, @NonNull ImageView fitsSys,
      @NonNull View imgvCamera, @NonNull View ivFilter, @NonNull View ok,
      @NonNull CircleProgressView recordProgress, @NonNull FrameLayout render,
      @NonNull View start) {
    this.rootView = rootView;
    this.close = close;
    this.countdown = countdown;
    this.delete = delete;
    this.fitsSys = fitsSys;
    this.imgvCamera = imgvCamera;
    this.ivFilter = ivFilter;
    this.ok = ok;
    this.recordProgress = recordProgress;
    this.render = render;
    this.start = start;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_video_record, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoRecordBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // Lookup order decides which id the error names. With close present and both countdown and
      // start absent, the break happens at countdown, so the message names countdown.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.delete;
      View delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.imgvCamera;
      View imgvCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgvCamera == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      View ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ok;
      View ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.recordProgress;
      CircleProgressView recordProgress = ViewBindings.findChildViewById(rootView, id);
      if (recordProgress == null) {
        break missingId;
      }

      id = R.id.render;
      FrameLayout render = ViewBindings.findChildViewById(rootView, id);
      if (render == null) {
        break missingId;
      }

      id = R.id.start;
      View start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // Runs only after all ten lookups; the root cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentVideoRecordBinding((ConstraintLayout) rootView, close, countdown, delete,
          fitsSys, imgvCamera, ivFilter, ok, recordProgress, render, start);
    }
    // id holds the lookup that broke out; getResourceName turns it into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
