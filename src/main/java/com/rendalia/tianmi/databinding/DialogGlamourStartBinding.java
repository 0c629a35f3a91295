/*
 * Wraps the dialog_glamour_start layout so callers reach its five required child views through
 * typed final fields instead of repeated lookups. Both inflate() overloads end in bind(). The
 * short overload passes no parent. The long one inflates against the given parent, attaches the
 * root only if asked, then binds. bind() either returns an object whose six references all point
 * into one view tree or throws. Nothing in the binding changes after construction.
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
 * Binding for dialog_glamour_start. bind() looks up its 5 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class DialogGlamourStartBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot(), which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final View glamourButton;

  @NonNull
  public final TextView glamourDesc;

  @NonNull
  public final ImageView glamourIcon;

  @NonNull
  public final TextView glamourTitle;

  private DialogGlamourStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeView, @NonNull View glamourButton, @NonNull TextView glamourDesc,
      @NonNull ImageView glamourIcon, @NonNull TextView glamourTitle) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.glamourButton = glamourButton;
    this.glamourDesc = glamourDesc;
    this.glamourIcon = glamourIcon;
    this.glamourTitle = glamourTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGlamourStartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no parent layout params; the caller must
    // add it to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGlamourStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.dialog_glamour_start, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGlamourStartBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.closeView;
      // findChildViewById is generic, so the match is cast to ImageView on assignment; a view of
      // another type under this id throws ClassCastException here rather than the missing-view
      // error.
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.glamourButton;
      View glamourButton = ViewBindings.findChildViewById(rootView, id);
      if (glamourButton == null) {
        break missingId;
      }

      id = R.id.glamourDesc;
      TextView glamourDesc = ViewBindings.findChildViewById(rootView, id);
      if (glamourDesc == null) {
        break missingId;
      }

      id = R.id.glamourIcon;
      ImageView glamourIcon = ViewBindings.findChildViewById(rootView, id);
      if (glamourIcon == null) {
        break missingId;
      }

      id = R.id.glamourTitle;
      TextView glamourTitle = ViewBindings.findChildViewById(rootView, id);
      if (glamourTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all five children were found.
      return new DialogGlamourStartBinding((ConstraintLayout) rootView, closeView, glamourButton,
          glamourDesc, glamourIcon, glamourTitle);
    }
    // Example: if closeView is present but glamourButton is not, id still holds
    // R.id.glamourButton, so the message ends with that resource's full name in
    // package:id/glamourButton form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
