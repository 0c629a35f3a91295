/*
 * Binds a ConstraintLayout container and two ImageViews from head_frame_layout into a parent the
 * caller supplies. inflate adds the layout's content to parent and binds parent, so the binding's
 * root is that parent, not headFrameLayout. bind looks up headFrameLayout, headFrameView and
 * headView in that order and throws a NullPointerException naming the first absent one.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class HeadFrameLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout headFrameLayout;

  @NonNull
  public final ImageView headFrameView;

  @NonNull
  public final ImageView headView;

  private HeadFrameLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout headFrameLayout, @NonNull ImageView headFrameView,
      @NonNull ImageView headView) {
    this.rootView = rootView;
    this.headFrameLayout = headFrameLayout;
    this.headFrameView = headFrameView;
    this.headView = headView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.head_frame_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static HeadFrameLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // The order of the lookups decides the report: with headFrameView and headView both absent, id
    // holds R.id.headFrameView at the break.
    missingId: {
      id = R.id.headFrameLayout;
      ConstraintLayout headFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (headFrameLayout == null) {
        break missingId;
      }

      id = R.id.headFrameView;
      ImageView headFrameView = ViewBindings.findChildViewById(rootView, id);
      if (headFrameView == null) {
        break missingId;
      }

      id = R.id.headView;
      ImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      // rootView is stored uncast, so its type is whatever parent was passed to inflate.
      return new HeadFrameLayoutBinding(rootView, headFrameLayout, headFrameView, headView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
