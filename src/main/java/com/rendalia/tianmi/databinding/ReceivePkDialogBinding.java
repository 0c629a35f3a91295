/*
 * Wraps a receive_pk_dialog tree and exposes five TextViews and one ImageView as final fields.
 * inflate passes the root to bind, which resolves the six ids in a fixed order. It either
 * constructs the binding with all of them or throws NullPointerException naming the first id that
 * is absent. Instances share no state, and their fields never change after construction.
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

/**
 * Binding for receive_pk_dialog. bind() looks up its 6 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class ReceivePkDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView pkContent;

  /**
   * refuseButton and sureButton are both typed TextView, so a layout that puts another widget
   * class under either id fails bind with ClassCastException.
   */
  @NonNull
  public final TextView refuseButton;

  @NonNull
  public final TextView sureButton;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final TextView userOther;

  /**
   * Called only from bind, with parameters in the same order as the lookups there.
   */
  private ReceivePkDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nickName,
      @NonNull TextView pkContent, @NonNull TextView refuseButton, @NonNull TextView sureButton,
      @NonNull ImageView userHead, @NonNull TextView userOther) {
    this.rootView = rootView;
    this.nickName = nickName;
    this.pkContent = pkContent;
    this.refuseButton = refuseButton;
    this.sureButton = sureButton;
    this.userHead = userHead;
    this.userOther = userOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceivePkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes from the XML produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceivePkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.receive_pk_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceivePkDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.nickName;
      // The generic lookup casts at this assignment, so a non-TextView under this id throws
      // ClassCastException here instead of breaking out.
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.pkContent;
      TextView pkContent = ViewBindings.findChildViewById(rootView, id);
      if (pkContent == null) {
        break missingId;
      }

      id = R.id.refuseButton;
      TextView refuseButton = ViewBindings.findChildViewById(rootView, id);
      if (refuseButton == null) {
        break missingId;
      }

      id = R.id.sureButton;
      TextView sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.userHead;
      // The only ImageView in this binding; any other class under this id fails this assignment.
      ImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.userOther;
      TextView userOther = ViewBindings.findChildViewById(rootView, id);
      if (userOther == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout.
      return new ReceivePkDialogBinding((ConstraintLayout) rootView, nickName, pkContent,
          refuseButton, sureButton, userHead, userOther);
    }
    // Example: a layout without sureButton and userHead leaves id at R.id.sureButton, since that
    // lookup comes first, and userOther is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
