/*
 * Binds the eighteen views of fragment_video_record_face_unity. It holds the same ten ids, with
 * the same types, as FragmentVideoRecordBinding, plus eight more held as plain View: progressFull,
 * startDot, stopSquare and five tip views. inflate() builds the tree from the layout and passes
 * the root to bind(). bind() checks every id below the root in field order and only then calls the
 * private constructor. Any instance therefore holds all eighteen views; a missing id stops bind()
 * with an exception that names it.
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
 * Binding for fragment_video_record_face_unity. bind() looks up its 18 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class FragmentVideoRecordFaceUnityBinding implements ViewBinding {
  /**
   * Returned by getRoot(); this is the view a caller attaches or returns, not one of the child
   * fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView countdown;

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
   * progressFull, startDot, stopSquare and the tip views are plain View, so bind() only checks
   * that each id exists, and calls beyond View methods need a cast.
   */
  @NonNull
  public final View progressFull;

  /**
   * The view under recordProgress must be a CircleProgressView or subclass, or bind() throws
   * ClassCastException at its assignment.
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

  @NonNull
  public final View startDot;

  @NonNull
  public final View stopSquare;

  @NonNull
  public final View tipStart;

  @NonNull
  public final View tipStop;

  @NonNull
  public final View tipTitleReadyRecord;

  @NonNull
  public final View tipTitleRecordEnd;

  @NonNull
  public final View tipTitleRecording;

  /**
   * Private: instances come only from bind(), which passes each view after its lookup succeeded,
   * in the same order as the fields.
   */
  private FragmentVideoRecordFaceUnityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull TextView countdown, @NonNull View delete,
      @NonNull ImageView fitsSys, @NonNull View imgvCamera, @NonNull View ivFilter,
      @NonNull View ok, @NonNull View progressFull, @NonNull CircleProgressView recordProgress,
      @NonNull FrameLayout render, @NonNull View start, @NonNull View startDot,
      @NonNull View stopSquare, @NonNull View tipStart, @NonNull View tipStop,
      @NonNull View tipTitleReadyRecord, @NonNull View tipTitleRecordEnd,
      @NonNull View tipTitleRecording) {
    this.rootView = rootView;
    this.close = close;
    this.countdown = countdown;
    this.delete = delete;
    this.fitsSys = fitsSys;
    this.imgvCamera = imgvCamera;
    this.ivFilter = ivFilter;
    this.ok = ok;
    this.progressFull = progressFull;
    this.recordProgress = recordProgress;
    this.render = render;
    this.start = start;
    this.startDot = startDot;
    this.stopSquare = stopSquare;
    this.tipStart = tipStart;
    this.tipStop = tipStop;
    this.tipTitleReadyRecord = tipTitleReadyRecord;
    this.tipTitleRecordEnd = tipTitleRecordEnd;
    this.tipTitleRecording = tipTitleRecording;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoRecordFaceUnityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoRecordFaceUnityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_video_record_face_unity, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoRecordFaceUnityBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // findChildViewById searches below the root, never the root itself. Checks run in field
      // order, so with tipStop and tipTitleRecording both absent, the break happens at tipStop and
      // the message names tipStop.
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

      id = R.id.progressFull;
      // Checked before recordProgress, matching the field order; a layout that lacks both reports
      // progressFull.
      View progressFull = ViewBindings.findChildViewById(rootView, id);
      if (progressFull == null) {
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

      id = R.id.startDot;
      View startDot = ViewBindings.findChildViewById(rootView, id);
      if (startDot == null) {
        break missingId;
      }

      id = R.id.stopSquare;
      View stopSquare = ViewBindings.findChildViewById(rootView, id);
      if (stopSquare == null) {
        break missingId;
      }

      id = R.id.tipStart;
      View tipStart = ViewBindings.findChildViewById(rootView, id);
      if (tipStart == null) {
        break missingId;
      }

      id = R.id.tipStop;
      View tipStop = ViewBindings.findChildViewById(rootView, id);
      if (tipStop == null) {
        break missingId;
      }

      id = R.id.tipTitleReadyRecord;
      View tipTitleReadyRecord = ViewBindings.findChildViewById(rootView, id);
      if (tipTitleReadyRecord == null) {
        break missingId;
      }

      id = R.id.tipTitleRecordEnd;
      View tipTitleRecordEnd = ViewBindings.findChildViewById(rootView, id);
      if (tipTitleRecordEnd == null) {
        break missingId;
      }

      id = R.id.tipTitleRecording;
      View tipTitleRecording = ViewBindings.findChildViewById(rootView, id);
      if (tipTitleRecording == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view; the root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentVideoRecordFaceUnityBinding((ConstraintLayout) rootView, close, countdown,
          delete, fitsSys, imgvCamera, ivFilter, ok, progressFull, recordProgress, render, start,
          startDot, stopSquare, tipStart, tipStop, tipTitleReadyRecord, tipTitleRecordEnd,
          tipTitleRecording);
    }
    // id still holds the lookup that failed, and getResourceName renders it as package:type/name
    // so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
