/*
 * Binds the fragment_tp_room_float layout to a typed holder with its root and two child views, a
 * FrameLayout and a LiveFloatGiftLayout. Both inflate overloads end in bind, which finds each
 * child by ID. bind constructs the holder only when both are present; otherwise it throws, naming
 * the missing ID's resource.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.floatgift2.LiveFloatGiftLayout;

public final class FragmentTpRoomFloatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fullScreen;

  @NonNull
  public final LiveFloatGiftLayout layFloatGift;

  private FragmentTpRoomFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fullScreen, @NonNull LiveFloatGiftLayout layFloatGift) {
    this.rootView = rootView;
    this.fullScreen = fullScreen;
    this.layFloatGift = layFloatGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTpRoomFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTpRoomFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters only. Attaching is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tp_room_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTpRoomFloatBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block leaves id set to the first ID not found, with fullScreen checked
    // before layFloatGift.
    missingId: {
      id = R.id.fullScreen;
      FrameLayout fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.layFloatGift;
      LiveFloatGiftLayout layFloatGift = ViewBindings.findChildViewById(rootView, id);
      if (layFloatGift == null) {
        break missingId;
      }

      return new FragmentTpRoomFloatBinding((ConstraintLayout) rootView, fullScreen, layFloatGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
