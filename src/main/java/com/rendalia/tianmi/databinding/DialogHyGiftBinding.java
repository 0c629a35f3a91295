/*
 * Gives typed access to the dialog_hy_gift layout's six required child views, all but one of them
 * TextViews. Both inflate() overloads funnel into bind(), which is the only path to the private
 * constructor. Every instance therefore holds references that all come from one view tree. Nothing
 * here changes after construction; callers write to the views themselves, not to the binding.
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
 * Binding for dialog_hy_gift. bind() looks up its 6 views by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class DialogHyGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView goButton;

  @NonNull
  public final TextView hyTitle;

  @NonNull
  public final TextView timeH;

  @NonNull
  public final TextView timeM;

  @NonNull
  public final TextView timeS;

  /**
   * Private, so no instance can exist with an unchecked view; the argument order matches the
   * lookup order in bind().
   */
  private DialogHyGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeView,
      @NonNull TextView goButton, @NonNull TextView hyTitle, @NonNull TextView timeH,
      @NonNull TextView timeM, @NonNull TextView timeS) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.goButton = goButton;
    this.hyTitle = hyTitle;
    this.timeH = timeH;
    this.timeM = timeM;
    this.timeS = timeS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root is detached and has no
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.dialog_hy_gift, parent, false);
    // When attaching, parent must be non-null; addView appends the root as the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be an inflated dialog_hy_gift root or a view with the same ids; binding another
   * layout fails at the first id it lacks.
   */
  @NonNull
  public static DialogHyGiftBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.goButton;
      TextView goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.hyTitle;
      TextView hyTitle = ViewBindings.findChildViewById(rootView, id);
      if (hyTitle == null) {
        break missingId;
      }

      // timeH, timeM and timeS are three independent lookups; if only timeM is absent, timeH has
      // already been found but is discarded when the block is left.
      id = R.id.timeH;
      TextView timeH = ViewBindings.findChildViewById(rootView, id);
      if (timeH == null) {
        break missingId;
      }

      id = R.id.timeM;
      TextView timeM = ViewBindings.findChildViewById(rootView, id);
      if (timeM == null) {
        break missingId;
      }

      id = R.id.timeS;
      TextView timeS = ViewBindings.findChildViewById(rootView, id);
      if (timeS == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null; the ConstraintLayout cast still
      // throws if the root has another type.
      return new DialogHyGiftBinding((ConstraintLayout) rootView, closeView, goButton, hyTitle,
          timeH, timeM, timeS);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null returned, so callers never receive a
    // binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
