/*
 * Inflates the five views of the preview-parameters layout into a container the caller supplies,
 * then gathers typed references to them in one immutable object. inflate first adds the views to
 * the parent and then hands the parent to bind, which searches it by id. bind can also be called
 * alone on a container that already holds these views. The only state is the set of final fields,
 * written once by the private constructor.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for layout_preview_params, a merge layout: its 5 views are inflated straight into the
 * parent, which then serves as the root.
 */
public final class LayoutPreviewParamsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View fps15;

  @NonNull
  public final View fpsAuto;

  @NonNull
  public final View increaseLight;

  @NonNull
  public final TextView info;

  @NonNull
  public final View reduceLight;

  private LayoutPreviewParamsBinding(@NonNull View rootView, @NonNull View fps15,
      @NonNull View fpsAuto, @NonNull View increaseLight, @NonNull TextView info,
      @NonNull View reduceLight) {
    this.rootView = rootView;
    this.fps15 = fps15;
    this.fpsAuto = fpsAuto;
    this.increaseLight = increaseLight;
    this.info = info;
    this.reduceLight = reduceLight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreviewParamsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      // @NonNull is only an annotation, so a Java caller can still pass null; this check names the
      // argument before the inflater is touched.
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches by default, so the views become
    // children of parent before bind searches it.
    inflater.inflate(R.layout.layout_preview_params, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPreviewParamsBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.fps15;
      // The search runs over the root's children and their descendants, taking the first match in
      // child order, so a parent that already held a view with this id would yield that earlier
      // view.
      View fps15 = ViewBindings.findChildViewById(rootView, id);
      if (fps15 == null) {
        break missingId;
      }

      id = R.id.fpsAuto;
      View fpsAuto = ViewBindings.findChildViewById(rootView, id);
      if (fpsAuto == null) {
        break missingId;
      }

      id = R.id.increaseLight;
      View increaseLight = ViewBindings.findChildViewById(rootView, id);
      if (increaseLight == null) {
        break missingId;
      }

      id = R.id.info;
      // findChildViewById is generic, so if the view under info is not a TextView this assignment
      // throws ClassCastException rather than the missing-view error.
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.reduceLight;
      View reduceLight = ViewBindings.findChildViewById(rootView, id);
      if (reduceLight == null) {
        break missingId;
      }

      return new LayoutPreviewParamsBinding(rootView, fps15, fpsAuto, increaseLight, info,
          reduceLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
