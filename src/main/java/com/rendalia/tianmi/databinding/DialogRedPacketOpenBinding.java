/*
 * Wraps the dialog_red_packet_open layout so callers get its root ConstraintLayout and four child
 * views as typed, non-null fields. Callers either use inflate, which builds the layout and hands
 * it to bind, or call bind directly on a view tree already built from that layout. bind resolves
 * every child before constructing the object, so a binding is only ever returned with all fields
 * set. The instance holds only view references and never reassigns them after construction.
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

public final class DialogRedPacketOpenBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, the single accessor the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so whatever view class the layout uses for this ID passes the lookup.
   */
  @NonNull
  public final View acceptButton;

  @NonNull
  public final TextView giftDesc;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final ImageView redPacketImage;

  private DialogRedPacketOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull View acceptButton, @NonNull TextView giftDesc, @NonNull ImageView giftIcon,
      @NonNull ImageView redPacketImage) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.giftDesc = giftDesc;
    this.giftIcon = giftIcon;
    this.redPacketImage = redPacketImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPacketOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPacketOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflated root itself comes back, not the parent;
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_red_packet_open, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPacketOpenBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.acceptButton;
      View acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.giftDesc;
      TextView giftDesc = ViewBindings.findChildViewById(rootView, id);
      if (giftDesc == null) {
        break missingId;
      }

      id = R.id.giftIcon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.redPacketImage;
      ImageView redPacketImage = ViewBindings.findChildViewById(rootView, id);
      if (redPacketImage == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; rootView itself must be a ConstraintLayout
      // for this cast to pass.
      return new DialogRedPacketOpenBinding((ConstraintLayout) rootView, acceptButton, giftDesc,
          giftIcon, redPacketImage);
    }
    // id still holds the ID of the failed lookup, so if giftIcon is absent the message ends in
    // id/giftIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
