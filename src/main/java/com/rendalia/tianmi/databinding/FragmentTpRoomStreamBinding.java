/*
 * Exposes typed references to the fragment_tp_room_stream layout: two ImageViews, three
 * TpSeatViews, a TpQueueView, a TextView and an AdjustView, plus the ConstraintLayout root. A
 * caller obtains an instance from inflate, which builds the view tree and delegates to bind, or
 * from bind directly with a root it already has. bind resolves the eight children by ID in a fixed
 * order and builds the object only when none is missing. The first missing one is named in a
 * NullPointerException.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.triple.room.AdjustView;
import com.rendalia.tianmi.triple.room.TpQueueView;
import com.rendalia.tianmi.triple.room.TpSeatView;

public final class FragmentTpRoomStreamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView fitsSys;

  /**
   * host, left1 and right2 share the TpSeatView type and are told apart only by their layout IDs.
   */
  @NonNull
  public final TpSeatView host;

  @NonNull
  public final TpSeatView left1;

  @NonNull
  public final TpQueueView queue;

  @NonNull
  public final TpSeatView right2;

  @NonNull
  public final TextView title;

  @NonNull
  public final AdjustView underline;

  private FragmentTpRoomStreamBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageView fitsSys, @NonNull TpSeatView host, @NonNull TpSeatView left1,
      @NonNull TpQueueView queue, @NonNull TpSeatView right2, @NonNull TextView title,
      @NonNull AdjustView underline) {
    this.rootView = rootView;
    this.back = back;
    this.fitsSys = fitsSys;
    this.host = host;
    this.left1 = left1;
    this.queue = queue;
    this.right2 = right2;
    this.title = title;
    this.underline = underline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTpRoomStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTpRoomStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation rather than by the inflater, and it
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_tp_room_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTpRoomStreamBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out of this labeled block at the first miss, leaving id equal to that
    // view's ID.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      // For example, if host and queue were both missing, back and fitsSys are found, host fails
      // first, and only host is reported.
      id = R.id.host;
      TpSeatView host = ViewBindings.findChildViewById(rootView, id);
      if (host == null) {
        break missingId;
      }

      id = R.id.left1;
      TpSeatView left1 = ViewBindings.findChildViewById(rootView, id);
      if (left1 == null) {
        break missingId;
      }

      id = R.id.queue;
      TpQueueView queue = ViewBindings.findChildViewById(rootView, id);
      if (queue == null) {
        break missingId;
      }

      id = R.id.right2;
      TpSeatView right2 = ViewBindings.findChildViewById(rootView, id);
      if (right2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.underline;
      AdjustView underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentTpRoomStreamBinding((ConstraintLayout) rootView, back, fitsSys, host, left1,
          queue, right2, title, underline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
