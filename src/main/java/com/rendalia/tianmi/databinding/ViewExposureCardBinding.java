/*
 * Binds the exposure button, exposure layout, loading image and user head image of the
 * view_exposure_card layout after it is merged into a caller's ViewGroup. inflate() attaches the
 * merged views to the parent and passes the parent to bind(). bind() resolves the four ids in
 * sequence and constructs the binding only when none is missing.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for view_exposure_card, a merge layout: its 4 views are inflated straight into the
 * parent, which then serves as the root.
 */
public final class ViewExposureCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * exposureButton and exposureLayout are typed as plain View, so only their presence is checked,
   * not their class.
   */
  @NonNull
  public final View exposureButton;

  @NonNull
  public final View exposureLayout;

  @NonNull
  public final ImageView exposureLoading;

  /**
   * Uses the same id name as the head image in the drift-bottle preview layouts; lookups are
   * scoped to this binding's root, so the right view is found unless several such layouts share
   * one parent.
   */
  @NonNull
  public final ImageView userHeadIv;

  private ViewExposureCardBinding(@NonNull View rootView, @NonNull View exposureButton,
      @NonNull View exposureLayout, @NonNull ImageView exposureLoading,
      @NonNull ImageView userHeadIv) {
    this.rootView = rootView;
    this.exposureButton = exposureButton;
    this.exposureLayout = exposureLayout;
    this.exposureLoading = exposureLoading;
    this.userHeadIv = userHeadIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExposureCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_exposure_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewExposureCardBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // exposureButton is checked first, so a parent holding none of these views reports
      // exposureButton.
      id = R.id.exposureButton;
      View exposureButton = ViewBindings.findChildViewById(rootView, id);
      if (exposureButton == null) {
        break missingId;
      }

      id = R.id.exposureLayout;
      View exposureLayout = ViewBindings.findChildViewById(rootView, id);
      if (exposureLayout == null) {
        break missingId;
      }

      id = R.id.exposureLoading;
      ImageView exposureLoading = ViewBindings.findChildViewById(rootView, id);
      if (exposureLoading == null) {
        break missingId;
      }

      id = R.id.userHeadIv;
      ImageView userHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (userHeadIv == null) {
        break missingId;
      }

      return new ViewExposureCardBinding(rootView, exposureButton, exposureLayout, exposureLoading,
          userHeadIv);
    }
    // For example, a missing exposureLoading produces a message ending in ":id/exposureLoading".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
