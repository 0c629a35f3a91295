/*
 * Binds the fragment_tp_room_user_card layout, whose only required child is a
 * TpRoomUserCardLayout, to a holder with that view and the ConstraintLayout root. inflate creates
 * the view tree and hands its root to bind, which callers can also use directly.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.triple.room.dialogs.TpRoomUserCardLayout;

public final class FragmentTpRoomUserCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TpRoomUserCardLayout userLayout;

  private FragmentTpRoomUserCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TpRoomUserCardLayout userLayout) {
    this.rootView = rootView;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTpRoomUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTpRoomUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the view is added here after inflation, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_tp_room_user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTpRoomUserCardBinding bind(@NonNull View rootView) {
    // With a single view to find, the check throws inline instead of using a labeled block. The
    // message carries the full resource name of userLayout's ID.
    int id = R.id.userLayout;
    TpRoomUserCardLayout userLayout = ViewBindings.findChildViewById(rootView, id);
    if (userLayout == null) {
      throw new NullPointerException("Missing required view with ID: "
      .concat(rootView.getResources().getResourceName(id)));
    }

    return new FragmentTpRoomUserCardBinding((ConstraintLayout) rootView, userLayout);
  }
}
