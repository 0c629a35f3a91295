/*
 * Binds the paodao_view layout, which has no root of its own and is inflated into a caller's
 * container. It exposes twelve views, among them three ConstraintLayout containers and an action
 * button. inflate adds the views to the parent and binds the parent, so the container becomes the
 * binding's root. bind checks each required id in turn and throws naming the first one absent.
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

public final class PaodaoViewBinding implements ViewBinding {
  /**
   * A plain View because the root is the caller's container, not a type fixed by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final ConstraintLayout defaultLayout;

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

  @NonNull
  public final ConstraintLayout tpLayout;

  @NonNull
  public final ImageView tpRunwayBg;

  @NonNull
  public final TextView tpRunwayContent;

  private PaodaoViewBinding(@NonNull View rootView, @NonNull ImageView actionButton,
      @NonNull ConstraintLayout defaultLayout, @NonNull ImageView otherHead,
      @NonNull ImageView otherHeadFrame, @NonNull ImageView runwayBg,
      @NonNull TextView runwayContent, @NonNull ConstraintLayout runwayLayout,
      @NonNull ImageView selfHead, @NonNull ImageView selfHeadFrame,
      @NonNull ConstraintLayout tpLayout, @NonNull ImageView tpRunwayBg,
      @NonNull TextView tpRunwayContent) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.defaultLayout = defaultLayout;
    this.otherHead = otherHead;
    this.otherHeadFrame = otherHeadFrame;
    this.runwayBg = runwayBg;
    this.runwayContent = runwayContent;
    this.runwayLayout = runwayLayout;
    this.selfHead = selfHead;
    this.selfHeadFrame = selfHeadFrame;
    this.tpLayout = tpLayout;
    this.tpRunwayBg = tpRunwayBg;
    this.tpRunwayContent = tpRunwayContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaodaoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because @NonNull is not enforced at runtime; a null parent ends here with
    // message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the parent is non-null, this two-argument inflate attaches the layout's views to it;
    // the returned view is dropped, as bind works from the parent.
    inflater.inflate(R.layout.paodao_view, parent);
    // After this, getRoot returns the same container the caller passed in.
    return bind(parent);
  }

  @NonNull
  public static PaodaoViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still held in id.
    int id;
    // Lookups follow field order; e.g. with runwayBg and tpLayout both absent, the block exits at
    // runwayBg and the error names it.
    missingId: {
      id = R.id.actionButton;
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.defaultLayout;
      // Typed lookups cast implicitly, so a view with this id that is not a ConstraintLayout
      // throws a ClassCastException rather than being reported missing.
      ConstraintLayout defaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultLayout == null) {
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

      id = R.id.tpLayout;
      ConstraintLayout tpLayout = ViewBindings.findChildViewById(rootView, id);
      if (tpLayout == null) {
        break missingId;
      }

      id = R.id.tpRunwayBg;
      ImageView tpRunwayBg = ViewBindings.findChildViewById(rootView, id);
      if (tpRunwayBg == null) {
        break missingId;
      }

      id = R.id.tpRunwayContent;
      TextView tpRunwayContent = ViewBindings.findChildViewById(rootView, id);
      if (tpRunwayContent == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; rootView is passed on without a
      // cast.
      return new PaodaoViewBinding(rootView, actionButton, defaultLayout, otherHead, otherHeadFrame,
          runwayBg, runwayContent, runwayLayout, selfHead, selfHeadFrame, tpLayout, tpRunwayBg,
          tpRunwayContent);
    }
    // id is whatever the last attempted lookup used, which is the failing one since each failure
    // breaks at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
