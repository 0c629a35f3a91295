/*
 * Binds the heartWave ImageView of a merge layout. inflate puts the layout's views into the given
 * parent and binds against that parent, so getRoot returns the caller's own ViewGroup. bind either
 * finds heartWave by id and builds the binding, or throws a NullPointerException that names the
 * missing id. Nothing is cached, so each call to bind repeats the lookup.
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
 * Binding for widget_heart_moment_view3, a merge layout: its 1 views are inflated straight into the
 * parent, which then serves as the root.
 */
public final class WidgetHeartMomentView3Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView heartWave;

  private WidgetHeartMomentView3Binding(@NonNull View rootView, @NonNull ImageView heartWave) {
    this.rootView = rootView;
    this.heartWave = heartWave;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHeartMomentView3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_heart_moment_view3, parent);
    // bind is given the parent because the merged view now lives inside it.
    return bind(parent);
  }

  @NonNull
  public static WidgetHeartMomentView3Binding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.heartWave;
      // A null result means the root holds no view with this id, which ends the block through the
      // break.
      ImageView heartWave = ViewBindings.findChildViewById(rootView, id);
      if (heartWave == null) {
        break missingId;
      }

      return new WidgetHeartMomentView3Binding(rootView, heartWave);
    }
    // id is R.id.heartWave here, the only lookup that can fail in this block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
