/*
 * Binds activity_dynamic_publish to nine views found by id under a ConstraintLayout root: text
 * views, an ImageView, a RecyclerView and several plain Views. inflate builds the tree and calls
 * bind, which can also wrap a tree inflated elsewhere. bind is the only caller of the private
 * constructor, so each instance holds all nine views and never changes them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for activity_dynamic_publish. bind() looks up its 9 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class ActivityDynamicPublishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSave;

  /**
   * Typed as TextView, so a view of any TextView subclass under this id still passes the type
   * check in bind.
   */
  @NonNull
  public final TextView editContent;

  /**
   * Field names are camel case even where the layout ids use underscores, as imgv_play and
   * imgv_video do.
   */
  @NonNull
  public final View imgvPlay;

  @NonNull
  public final ImageView imgvVideo;

  @NonNull
  public final View imgvVideoDel;

  @NonNull
  public final View layoutVideo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View tvCancel;

  @NonNull
  public final TextView tvIndicator;

  /**
   * Argument order matches the order of lookups in bind, and every argument has been checked
   * non-null there.
   */
  private ActivityDynamicPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSave, @NonNull TextView editContent, @NonNull View imgvPlay,
      @NonNull ImageView imgvVideo, @NonNull View imgvVideoDel, @NonNull View layoutVideo,
      @NonNull RecyclerView recyclerView, @NonNull View tvCancel, @NonNull TextView tvIndicator) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.editContent = editContent;
    this.imgvPlay = imgvPlay;
    this.imgvVideo = imgvVideo;
    this.imgvVideoDel = imgvVideoDel;
    this.layoutVideo = layoutVideo;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvIndicator = tvIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_dynamic_publish, parent, false);
    // True with a null parent throws NullPointerException here, only after the tree has been
    // inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicPublishBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.editContent;
      TextView editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      // The lookup uses R.id.imgv_play, so if this view is absent the failure message names
      // imgv_play, not imgvPlay.
      id = R.id.imgv_play;
      View imgvPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgvPlay == null) {
        break missingId;
      }

      id = R.id.imgv_video;
      ImageView imgvVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgvVideo == null) {
        break missingId;
      }

      id = R.id.imgvVideoDel;
      View imgvVideoDel = ViewBindings.findChildViewById(rootView, id);
      if (imgvVideoDel == null) {
        break missingId;
      }

      id = R.id.layoutVideo;
      View layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      // If every view up to recyclerView is found but tvCancel is absent, control breaks with id
      // equal to R.id.tvCancel, and tvIndicator is never searched.
      View tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvIndicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups, so a root of the wrong class throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityDynamicPublishBinding((ConstraintLayout) rootView, btnSave, editContent,
          imgvPlay, imgvVideo, imgvVideoDel, layoutVideo, recyclerView, tvCancel, tvIndicator);
    }
    // id keeps the last value assigned before the break, so this name always belongs to the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
