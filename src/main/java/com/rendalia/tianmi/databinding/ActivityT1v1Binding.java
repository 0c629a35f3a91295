/*
 * Binds the activity_t1v1 layout, whose only exposed view is its FrameLayout root. Unlike the
 * id-based bindings, bind does no child lookup: it null-checks the given view and casts it, so
 * frame and getRoot() return the same object.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendalia.tianmi.R;

public final class ActivityT1v1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  private ActivityT1v1Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.frame = frame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityT1v1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityT1v1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_t1v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityT1v1Binding bind(@NonNull View rootView) {
    // An explicit check, since no lookup would otherwise fail on a null root; the message is just
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // frame is the root itself, not a child; a root of another class throws ClassCastException
    // here.
    FrameLayout frame = (FrameLayout) rootView;

    return new ActivityT1v1Binding((FrameLayout) rootView, frame);
  }
}
