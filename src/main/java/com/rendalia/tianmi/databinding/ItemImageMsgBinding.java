/*
 * Binds an image message row: a LinearLayout root holding the message image, a price text view and
 * an unlock image. inflate goes through bind. bind first casts the root, then resolves three
 * children by id, and throws a NullPointerException naming the first one it cannot find. Because
 * the root doubles as contentLayout, getRoot() and contentLayout give the same view.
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

public final class ItemImageMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imgMessage;

  @NonNull
  public final TextView rcMessagePriceTv;

  @NonNull
  public final ImageView unLockButton;

  private ItemImageMsgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView imgMessage,
      @NonNull TextView rcMessagePriceTv, @NonNull ImageView unLockButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imgMessage = imgMessage;
    this.rcMessagePriceTv = rcMessagePriceTv;
    this.unLockButton = unLockButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching follows the flag alone; a non-null parent still
    // shapes the layout params.
    View root = inflater.inflate(R.layout.item_image_msg, parent, false);
    // A null parent with this flag set fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageMsgBinding bind(@NonNull View rootView) {
    // The root view itself serves as the content layout.
    LinearLayout contentLayout = (LinearLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before any missing-id message.
    int id;
    missingId: {
      id = R.id.imgMessage;
      ImageView imgMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgMessage == null) {
        break missingId;
      }

      // The resource id is written with an underscore, while the field is its camel-case form, so
      // a renamed id needs both the layout and this line changed.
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

      // contentLayout and the root argument are the same view, so the holder stores it twice.
      return new ItemImageMsgBinding((LinearLayout) rootView, contentLayout, imgMessage,
          rcMessagePriceTv, unLockButton);
    }
    // Reports the first of imgMessage, rc_messagePriceTv and unLockButton that was not found, in
    // that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
