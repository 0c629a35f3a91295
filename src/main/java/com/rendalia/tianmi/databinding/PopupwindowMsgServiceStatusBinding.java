/*
 * Wraps a popupwindow_msg_service_status tree and holds its status TextView and a reconnect view
 * as final fields. inflate hands the root to bind, which builds the binding only when both ids
 * resolve and otherwise throws NullPointerException with the missing id's resource name.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for popupwindow_msg_service_status. bind() looks up its 2 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class PopupwindowMsgServiceStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView connectionStatus;

  /**
   * Typed as plain View, so any widget class under this id is accepted.
   */
  @NonNull
  public final View reconnectButton;

  private PopupwindowMsgServiceStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connectionStatus, @NonNull View reconnectButton) {
    this.rootView = rootView;
    this.connectionStatus = connectionStatus;
    this.reconnectButton = reconnectButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowMsgServiceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes yield no LayoutParams; the caller supplies
    // them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowMsgServiceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.popupwindow_msg_service_status, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowMsgServiceStatusBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.connectionStatus;
      // A view under this id that is not a TextView fails this assignment with ClassCastException.
      TextView connectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (connectionStatus == null) {
        break missingId;
      }

      id = R.id.reconnectButton;
      View reconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (reconnectButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PopupwindowMsgServiceStatusBinding((ConstraintLayout) rootView, connectionStatus,
          reconnectButton);
    }
    // Example: with connectionStatus present and reconnectButton absent, id still holds
    // R.id.reconnectButton when the block is left, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
