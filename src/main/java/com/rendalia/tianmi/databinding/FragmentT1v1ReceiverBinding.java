/*
 * Wraps the t1v1 receiver layout's ConstraintLayout root and nothing else; inflate reads the
 * layout, and bind checks the root for null and casts it.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rendalia.tianmi.R;

/**
 * Binding for fragment_t1v1_receiver, whose root is the only view it holds, so no lookup can fail.
 */
public final class FragmentT1v1ReceiverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private, so bind is the only way to obtain an instance, and by then the root has already
   * passed the ConstraintLayout cast.
   */
  private FragmentT1v1ReceiverBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentT1v1ReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentT1v1ReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_t1v1_receiver, parent, false);
    // A root added here is already attached when bind runs, so a ClassCastException from bind
    // leaves it inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentT1v1ReceiverBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new FragmentT1v1ReceiverBinding((ConstraintLayout) rootView);
  }
}
