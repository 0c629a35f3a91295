/*
 * Binds the dialog_vvcall layout: inflate builds the tree and bind looks up its two child views, a
 * LinearLayout and an ImageView, by id before wrapping them with the ConstraintLayout root in an
 * immutable binding. A lookup that finds nothing stops bind with a NullPointerException naming
 * that id.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class DialogVvcallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout callLayout;

  @NonNull
  public final ImageView svipButton;

  private DialogVvcallBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout callLayout,
      @NonNull ImageView svipButton) {
    this.rootView = rootView;
    this.callLayout = callLayout;
    this.svipButton = svipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVvcallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVvcallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the result is the layout root; parent only lends layout params, and
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vvcall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVvcallBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // callLayout is checked before svipButton, so when both are absent the message names
    // callLayout.
    missingId: {
      id = R.id.callLayout;
      LinearLayout callLayout = ViewBindings.findChildViewById(rootView, id);
      if (callLayout == null) {
        break missingId;
      }

      id = R.id.svipButton;
      ImageView svipButton = ViewBindings.findChildViewById(rootView, id);
      if (svipButton == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new DialogVvcallBinding((ConstraintLayout) rootView, callLayout, svipButton);
    }
    // Runs only after a break, when id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
