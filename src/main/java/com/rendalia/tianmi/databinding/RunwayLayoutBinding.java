/*
 * Binds the runway_layout views, a FrameLayout and a TextView, to final fields. inflate requires a
 * parent, adds the layout's views to it and then binds the parent. bind searches under the given
 * root for both ids in order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class RunwayLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout runwayConstraint;

  @NonNull
  public final TextView runwayContent;

  private RunwayLayoutBinding(@NonNull View rootView, @NonNull FrameLayout runwayConstraint,
      @NonNull TextView runwayContent) {
    this.rootView = rootView;
    this.runwayConstraint = runwayConstraint;
    this.runwayContent = runwayContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RunwayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before any layout is inflated, since the
    // NonNull annotation is not enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.runway_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RunwayLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      FrameLayout runwayConstraint = ViewBindings.findChildViewById(rootView, R.id.runwayConstraint);
      if (runwayConstraint == null) {
        id = R.id.runwayConstraint;
        break missingId;
      }

      TextView runwayContent = ViewBindings.findChildViewById(rootView, R.id.runwayContent);
      if (runwayContent == null) {
        id = R.id.runwayContent;
        break missingId;
      }

      return new RunwayLayoutBinding(rootView, runwayConstraint, runwayContent);
    }
    // Reached only through a break; the message is "Missing required view with ID: " followed by
    // the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
