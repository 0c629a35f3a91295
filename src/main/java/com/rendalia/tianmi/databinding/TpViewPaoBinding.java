/*
 * Gives typed access to the eight child views of the tp_view_pao layout, so callers can reach them
 * without repeated id lookups. inflate adds the layout's views directly into a caller-supplied
 * parent, and that parent then serves as the binding's root. bind resolves every child once and
 * stops at the first one it cannot find, throwing with that view's resource name. All fields are
 * final and are set together in the private constructor, so a returned binding never holds a null
 * view.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class TpViewPaoBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind; the layout has no root
   * view of its own here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final ImageView otherHead;

  @NonNull
  public final ImageView otherHeadFrame;

  @NonNull
  public final ImageView runwayBg;

  @NonNull
  public final TextView runwayContent;

  @NonNull
  public final ConstraintLayout runwayLayout;

  @NonNull
  public final ImageView selfHead;

  @NonNull
  public final ImageView selfHeadFrame;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private TpViewPaoBinding(@NonNull View rootView, @NonNull ImageView actionButton,
      @NonNull ImageView otherHead, @NonNull ImageView otherHeadFrame,
      @NonNull ImageView runwayBg, @NonNull TextView runwayContent,
      @NonNull ConstraintLayout runwayLayout, @NonNull ImageView selfHead,
      @NonNull ImageView selfHeadFrame) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.otherHead = otherHead;
    this.otherHeadFrame = otherHeadFrame;
    this.runwayBg = runwayBg;
    this.runwayContent = runwayContent;
    this.runwayLayout = runwayLayout;
    this.selfHead = selfHead;
    this.selfHeadFrame = selfHeadFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required because the two-argument LayoutInflater.inflate attaches the layout's
   * views to it, and bind then searches that same parent.
   */
  @NonNull
  public static TpViewPaoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here, before any
    // inflation, with an exception naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.tp_view_pao, parent);
    // Binds against parent rather than a separate root, since the inflated views now live inside
    // it.
    return bind(parent);
  }

  @NonNull
  public static TpViewPaoBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order. If otherHead and runwayBg are both missing, the error names
      // otherHead, because it is checked second and runwayBg fourth.
      id = R.id.actionButton;
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.otherHead;
      ImageView otherHead = ViewBindings.findChildViewById(rootView, id);
      if (otherHead == null) {
        break missingId;
      }

      id = R.id.otherHeadFrame;
      ImageView otherHeadFrame = ViewBindings.findChildViewById(rootView, id);
      if (otherHeadFrame == null) {
        break missingId;
      }

      id = R.id.runwayBg;
      ImageView runwayBg = ViewBindings.findChildViewById(rootView, id);
      if (runwayBg == null) {
        break missingId;
      }

      id = R.id.runwayContent;
      TextView runwayContent = ViewBindings.findChildViewById(rootView, id);
      if (runwayContent == null) {
        break missingId;
      }

      id = R.id.runwayLayout;
      ConstraintLayout runwayLayout = ViewBindings.findChildViewById(rootView, id);
      if (runwayLayout == null) {
        break missingId;
      }

      id = R.id.selfHead;
      ImageView selfHead = ViewBindings.findChildViewById(rootView, id);
      if (selfHead == null) {
        break missingId;
      }

      id = R.id.selfHeadFrame;
      ImageView selfHeadFrame = ViewBindings.findChildViewById(rootView, id);
      if (selfHeadFrame == null) {
        break missingId;
      }

      return new TpViewPaoBinding(rootView, actionButton, otherHead, otherHeadFrame, runwayBg,
          runwayContent, runwayLayout, selfHead, selfHeadFrame);
    }
    // Turns the numeric id left by the break into its resource name, in package:type/entry form,
    // so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
