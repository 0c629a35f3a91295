/*
 * Holds typed references to the item_video_msg layout: its root LinearLayout, exposed a second
 * time as contentLayout, plus four child views found by id. Either inflate overload leads to
 * bind(), which checks the children in order. It either returns a complete instance or throws,
 * naming the first missing id.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class ItemVideoMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root returned by getRoot(), since bind() takes it from rootView
   * itself rather than from a lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView play;

  @NonNull
  public final TextView rcMessagePriceTv;

  @NonNull
  public final ImageView unLockButton;

  @NonNull
  public final ImageView videoThumb;

  private ItemVideoMsgBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull ImageView play, @NonNull TextView rcMessagePriceTv,
      @NonNull ImageView unLockButton, @NonNull ImageView videoThumb) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.play = play;
    this.rcMessagePriceTv = rcMessagePriceTv;
    this.unLockButton = unLockButton;
    this.videoThumb = videoThumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoMsgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is assigned before each lookup so that a break carries the failing id. The order play,
    // price text, unlock button, thumbnail decides which one is reported when several are missing.
    missingId: {
      // The root is used directly here, not searched for, so it needs no null branch. A root that
      // is not a LinearLayout throws ClassCastException before any id is set.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.rc_messagePriceTv;
      TextView rcMessagePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (rcMessagePriceTv == null) {
        break missingId;
      }

      id = R.id.unLockButton;
      ImageView unLockButton = ViewBindings.findChildViewById(rootView, id);
      if (unLockButton == null) {
        break missingId;
      }

      id = R.id.videoThumb;
      ImageView videoThumb = ViewBindings.findChildViewById(rootView, id);
      if (videoThumb == null) {
        break missingId;
      }

      return new ItemVideoMsgBinding((LinearLayout) rootView, contentLayout, play, rcMessagePriceTv,
          unLockButton, videoThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
