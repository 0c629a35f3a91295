/*
 * Binds the five views of the share invitation dialog: a close control, an image, and three share
 * controls typed only as View. Instances are made only in bind, after all five ids resolve;
 * inflate is a convenience that creates the tree first. Callers hold the returned binding and read
 * its public final fields, and nothing is looked up again afterwards.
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

/**
 * Binding for share_invition_dialog. bind() looks up its 5 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class ShareInvitionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View shareCloseIv;

  /**
   * This is the only field with a concrete widget type; the others are plain View, so setting an
   * image works here without a cast.
   */
  @NonNull
  public final ImageView shareCodeIv;

  @NonNull
  public final View shareQQTv;

  @NonNull
  public final View shareWeixinPengTv;

  @NonNull
  public final View shareWeixinTv;

  private ShareInvitionDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View shareCloseIv,
      @NonNull ImageView shareCodeIv, @NonNull View shareQQTv, @NonNull View shareWeixinPengTv,
      @NonNull View shareWeixinTv) {
    this.rootView = rootView;
    this.shareCloseIv = shareCloseIv;
    this.shareCodeIv = shareCodeIv;
    this.shareQQTv = shareQQTv;
    this.shareWeixinPengTv = shareWeixinPengTv;
    this.shareWeixinTv = shareWeixinTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareInvitionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the tree is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareInvitionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.share_invition_dialog, parent, false);
    // A non-null parent is required when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareInvitionDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.shareCloseIv;
      // Each lookup searches below rootView only. A failed lookup leaves id set to that view's id,
      // so with shareQQTv missing the message names shareQQTv even if later views are missing too.
      View shareCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (shareCloseIv == null) {
        break missingId;
      }

      id = R.id.shareCodeIv;
      ImageView shareCodeIv = ViewBindings.findChildViewById(rootView, id);
      if (shareCodeIv == null) {
        break missingId;
      }

      id = R.id.shareQQTv;
      View shareQQTv = ViewBindings.findChildViewById(rootView, id);
      if (shareQQTv == null) {
        break missingId;
      }

      id = R.id.shareWeixinPengTv;
      View shareWeixinPengTv = ViewBindings.findChildViewById(rootView, id);
      if (shareWeixinPengTv == null) {
        break missingId;
      }

      id = R.id.shareWeixinTv;
      View shareWeixinTv = ViewBindings.findChildViewById(rootView, id);
      if (shareWeixinTv == null) {
        break missingId;
      }

      return new ShareInvitionDialogBinding((ConstraintLayout) rootView, shareCloseIv, shareCodeIv,
          shareQQTv, shareWeixinPengTv, shareWeixinTv);
    }
    // The name comes from the resources, not the field, e.g. package:id/shareQQTv; an id unknown
    // to the resources throws NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
