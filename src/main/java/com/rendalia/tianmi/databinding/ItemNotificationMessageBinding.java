/*
 * Binds the item_notification_message layout, whose single TextView is also its root. inflate
 * creates that view and passes it to bind, which checks it for null and casts it, with no child
 * lookups. The result exposes the same TextView as both the root and rcMsg.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendalia.tianmi.R;

public final class ItemNotificationMessageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same object that getRoot returns; no child search is made for it.
   */
  @NonNull
  public final TextView rcMsg;

  private ItemNotificationMessageBinding(@NonNull TextView rootView, @NonNull TextView rcMsg) {
    this.rootView = rootView;
    this.rcMsg = rcMsg;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is attached below, only when attachToParent
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_notification_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationMessageBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is the word rootView, before
    // the cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView rcMsg = (TextView) rootView;

    // Both constructor arguments are the one cast view, so rootView and rcMsg always refer to the
    // same TextView.
    return new ItemNotificationMessageBinding((TextView) rootView, rcMsg);
  }
}
