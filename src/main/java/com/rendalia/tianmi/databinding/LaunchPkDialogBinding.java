/*
 * Gives typed access to the views of the launch_pk_dialog layout: a back image, a launch image,
 * two user-head images, a title and the pkStatusGroup view. Both inflate overloads end in bind,
 * which resolves the six views in field order and builds the binding only when all are present.
 * Callers use the public final fields directly after inflation; nothing is looked up again later.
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
 * Binding for launch_pk_dialog. bind() looks up its 6 views by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class LaunchPkDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * The name is used as it stands; it is an ImageView, like backIv.
   */
  @NonNull
  public final ImageView launchPK;

  @NonNull
  public final ImageView otherUserHead;

  /**
   * Typed only as View, so any class under this id is accepted and callers cast it if they need
   * more.
   */
  @NonNull
  public final View pkStatusGroup;

  @NonNull
  public final ImageView selfUserHead;

  @NonNull
  public final TextView titleView;

  /**
   * Private; only bind calls it, after checking every view.
   */
  private LaunchPkDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull ImageView launchPK, @NonNull ImageView otherUserHead, @NonNull View pkStatusGroup,
      @NonNull ImageView selfUserHead, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.launchPK = launchPK;
    this.otherUserHead = otherUserHead;
    this.pkStatusGroup = pkStatusGroup;
    this.selfUserHead = selfUserHead;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchPkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchPkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.launch_pk_dialog, parent, false);
    // Passing true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchPkDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      // Each id is assigned before its lookup, so if the search fails the id left in place names
      // that view.
      id = R.id.launchPK;
      ImageView launchPK = ViewBindings.findChildViewById(rootView, id);
      if (launchPK == null) {
        break missingId;
      }

      id = R.id.otherUserHead;
      ImageView otherUserHead = ViewBindings.findChildViewById(rootView, id);
      if (otherUserHead == null) {
        break missingId;
      }

      id = R.id.pkStatusGroup;
      View pkStatusGroup = ViewBindings.findChildViewById(rootView, id);
      if (pkStatusGroup == null) {
        break missingId;
      }

      id = R.id.selfUserHead;
      ImageView selfUserHead = ViewBindings.findChildViewById(rootView, id);
      if (selfUserHead == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LaunchPkDialogBinding((ConstraintLayout) rootView, backIv, launchPK, otherUserHead,
          pkStatusGroup, selfUserHead, titleView);
    }
    // Example: with backIv, launchPK and otherUserHead found but pkStatusGroup missing, id holds
    // R.id.pkStatusGroup, so the message names it, and selfUserHead and titleView are never
    // searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
