/*
 * Binds the tip dialog layout's five required views. inflate builds the tree and hands its root to
 * bind, which checks cancel, confirm, message, realContent and title in that order. The object is
 * created only when all five lookups succeed. The fields are final and are set only through the
 * private constructor, so callers can use any of them without a null check.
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
 * Binding for activity_t1v1_wurao_tip_dialog. bind() looks up its 5 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class ActivityT1v1WuraoTipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView message;

  /**
   * realContent is a ConstraintLayout found below the root, a different view from the one getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout realContent;

  @NonNull
  public final TextView title;

  private ActivityT1v1WuraoTipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull TextView confirm, @NonNull TextView message,
      @NonNull ConstraintLayout realContent, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.message = message;
    this.realContent = realContent;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityT1v1WuraoTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the layout root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityT1v1WuraoTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_t1v1_wurao_tip_dialog, parent, false);
    // Passing true with a null parent fails inside addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityT1v1WuraoTipDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.cancel;
      // The generic lookup casts its result to the declared type without a check, so a view that
      // has this id but is not a TextView throws ClassCastException at this assignment.
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.realContent;
      ConstraintLayout realContent = ViewBindings.findChildViewById(rootView, id);
      if (realContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws.
      return new ActivityT1v1WuraoTipDialogBinding((ConstraintLayout) rootView, cancel, confirm,
          message, realContent, title);
    }
    // Example: if confirm and title are both missing, cancel passes, the confirm check breaks out,
    // and the message names confirm; title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
