/*
 * Binds the sign_success_dialog layout, whose root must be a ConstraintLayout, to eight typed
 * fields for its child views. inflate builds the view tree detached, adds it to a parent only if
 * asked, and passes the new root to bind. bind resolves each id in turn and creates the binding
 * only when all eight views are present, so the fields are non-null afterwards. Callers that
 * already hold an inflated view can call bind directly.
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

public final class SignSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animBgView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView daysText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View iconBg;

  @NonNull
  public final ImageView signTitle;

  @NonNull
  public final TextView tiandouDesc;

  private SignSuccessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animBgView, @NonNull TextView closeButton,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView daysText, @NonNull ImageView icon,
      @NonNull View iconBg, @NonNull ImageView signTitle, @NonNull TextView tiandouDesc) {
    this.rootView = rootView;
    this.animBgView = animBgView;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.daysText = daysText;
    this.icon = icon;
    this.iconBg = iconBg;
    this.signTitle = signTitle;
    this.tiandouDesc = tiandouDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from; they
    // are set once the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root's layout params for
    // parent, while the code below decides whether to add it.
    View root = inflater.inflate(R.layout.sign_success_dialog, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException after
      // inflation has already run.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignSuccessDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Ids are checked in field order, so when several views are missing the message names the
      // earliest one, starting with animBgView, then closeButton, then contentLayout.
      id = R.id.animBgView;
      ImageView animBgView = ViewBindings.findChildViewById(rootView, id);
      if (animBgView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.daysText;
      TextView daysText = ViewBindings.findChildViewById(rootView, id);
      if (daysText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconBg;
      View iconBg = ViewBindings.findChildViewById(rootView, id);
      if (iconBg == null) {
        break missingId;
      }

      id = R.id.signTitle;
      ImageView signTitle = ViewBindings.findChildViewById(rootView, id);
      if (signTitle == null) {
        break missingId;
      }

      id = R.id.tiandouDesc;
      TextView tiandouDesc = ViewBindings.findChildViewById(rootView, id);
      if (tiandouDesc == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a view of another type that holds
      // all eight ids fails here with ClassCastException.
      return new SignSuccessDialogBinding((ConstraintLayout) rootView, animBgView, closeButton,
          contentLayout, daysText, icon, iconBg, signTitle, tiandouDesc);
    }
    // id holds the view that was not found, for example R.id.daysText when the first three lookups
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
