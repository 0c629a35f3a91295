/*
 * Binds the fragment_tp_room layout: a ConstraintLayout root holding an ImageView bg and three
 * FrameLayouts, chatRoomLayout, floatLayerLayout and streamRoomLayout. inflate creates the tree
 * and calls bind. bind finds the four children in that order and either builds the binding or
 * throws, naming the first missing id.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class FragmentTpRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  /**
   * Typed as FrameLayout, so the view under this id must be a FrameLayout; the same holds for the
   * other two layout fields.
   */
  @NonNull
  public final FrameLayout chatRoomLayout;

  @NonNull
  public final FrameLayout floatLayerLayout;

  @NonNull
  public final FrameLayout streamRoomLayout;

  private FragmentTpRoomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull FrameLayout chatRoomLayout, @NonNull FrameLayout floatLayerLayout,
      @NonNull FrameLayout streamRoomLayout) {
    this.rootView = rootView;
    this.bg = bg;
    this.chatRoomLayout = chatRoomLayout;
    this.floatLayerLayout = floatLayerLayout;
    this.streamRoomLayout = streamRoomLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTpRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTpRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only provides layout parameters. The addView below
    // attaches the root when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tp_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTpRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups go bg, chatRoomLayout, floatLayerLayout, then streamRoomLayout. If chatRoomLayout is
    // absent, the block breaks with id equal to R.id.chatRoomLayout and the later ids are never
    // looked up.
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.chatRoomLayout;
      FrameLayout chatRoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomLayout == null) {
        break missingId;
      }

      id = R.id.floatLayerLayout;
      FrameLayout floatLayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatLayerLayout == null) {
        break missingId;
      }

      id = R.id.streamRoomLayout;
      FrameLayout streamRoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (streamRoomLayout == null) {
        break missingId;
      }

      return new FragmentTpRoomBinding((ConstraintLayout) rootView, bg, chatRoomLayout,
          floatLayerLayout, streamRoomLayout);
    }
    // The failing int id becomes its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
