/*
 * Binds the activity_stream_preview layout, whose views include a LiveStreamView under render and
 * a PreviewParamsLayout under layPreviewParams, alongside plain views and text. inflate() creates
 * the tree and forwards its root to bind(). bind() finds all seven views and casts each to its
 * field's type before handing them to the private constructor.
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
import com.rendalia.tianmi.main.home.preview.PreviewParamsLayout;
import com.rendalia.tianmi.main.live.widget.LiveStreamView;

/**
 * Binding for activity_stream_preview. bind() looks up its 7 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class ActivityStreamPreviewBinding implements ViewBinding {
  /**
   * The view passed to bind(), exposed through getRoot() as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView asyncResInfo;

  @NonNull
  public final ImageView back;

  @NonNull
  public final View beauty;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final View helper;

  /**
   * This field and render carry the app's own view classes, so the layout must place views of
   * exactly these classes, or subclasses, under layPreviewParams and render.
   */
  @NonNull
  public final PreviewParamsLayout layPreviewParams;

  @NonNull
  public final LiveStreamView render;

  /**
   * Called only by bind() once all seven views are found, so every field is non-null.
   */
  private ActivityStreamPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView asyncResInfo, @NonNull ImageView back, @NonNull View beauty,
      @NonNull ImageView fitsSys, @NonNull View helper, @NonNull PreviewParamsLayout layPreviewParams,
      @NonNull LiveStreamView render) {
    this.rootView = rootView;
    this.asyncResInfo = asyncResInfo;
    this.back = back;
    this.beauty = beauty;
    this.fitsSys = fitsSys;
    this.helper = helper;
    this.layPreviewParams = layPreviewParams;
    this.render = render;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreamPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_stream_preview, parent, false);
    // A true attachToParent requires a non-null parent. Attachment happens before bind(), so a
    // bind() failure throws with the root already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreamPreviewBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // Lookups go in the order below and stop at the first gap. If beauty is absent, helper,
    // layPreviewParams and render are not searched, and the message names beauty.
    missingId: {
      id = R.id.asyncResInfo;
      TextView asyncResInfo = ViewBindings.findChildViewById(rootView, id);
      if (asyncResInfo == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.beauty;
      View beauty = ViewBindings.findChildViewById(rootView, id);
      if (beauty == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.helper;
      View helper = ViewBindings.findChildViewById(rootView, id);
      if (helper == null) {
        break missingId;
      }

      id = R.id.layPreviewParams;
      // The assignment casts to PreviewParamsLayout, so a different view class under this id
      // throws ClassCastException here rather than the missing-view error.
      PreviewParamsLayout layPreviewParams = ViewBindings.findChildViewById(rootView, id);
      if (layPreviewParams == null) {
        break missingId;
      }

      id = R.id.render;
      LiveStreamView render = ViewBindings.findChildViewById(rootView, id);
      if (render == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new ActivityStreamPreviewBinding((ConstraintLayout) rootView, asyncResInfo, back,
          beauty, fitsSys, helper, layPreviewParams, render);
    }
    // Reached only by a break, so id is the missing one; its resource name, for example one ending
    // in id/render, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
