/*
 * Wraps the dialog_relationship_v3 layout: a root ConstraintLayout holding an inner
 * ConstraintLayout, a RecyclerView, two ImageViews, six TextViews and two ProgressBars, each kept
 * as a final field. inflate builds the layout and passes its root to bind, which resolves all
 * twelve children by ID in a fixed order before calling the private constructor. Because
 * construction happens only after every lookup succeeds, callers can read any field without null
 * checks. Setting adapters, progress values or text is left to the caller once the binding is
 * returned.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class DialogRelationshipV3Binding implements ViewBinding {
  /**
   * The outermost view, returned by getRoot; distinct from the constraintLayout field, which is a
   * child found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found under the root by its own ID, not the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Only the view reference is held; the RecyclerView gets no adapter or layout manager here, so
   * the caller must attach them.
   */
  @NonNull
  public final RecyclerView leveLRecylerView;

  @NonNull
  public final ImageView levelHelp;

  @NonNull
  public final TextView levelNextDesc;

  /**
   * The binding sets no max or progress on either bar; whatever the layout declares stays until
   * the caller changes it.
   */
  @NonNull
  public final ProgressBar levelProgress;

  @NonNull
  public final TextView levelVal;

  @NonNull
  public final TextView nextLevel;

  @NonNull
  public final TextView nowLevel;

  @NonNull
  public final ImageView reserveHelpV2;

  @NonNull
  public final TextView reserveIntimacyV2;

  @NonNull
  public final TextView todayAddIntimacyV2;

  @NonNull
  public final ProgressBar todayAddProgressV2;

  private DialogRelationshipV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView leveLRecylerView,
      @NonNull ImageView levelHelp, @NonNull TextView levelNextDesc,
      @NonNull ProgressBar levelProgress, @NonNull TextView levelVal, @NonNull TextView nextLevel,
      @NonNull TextView nowLevel, @NonNull ImageView reserveHelpV2,
      @NonNull TextView reserveIntimacyV2, @NonNull TextView todayAddIntimacyV2,
      @NonNull ProgressBar todayAddProgressV2) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.leveLRecylerView = leveLRecylerView;
    this.levelHelp = levelHelp;
    this.levelNextDesc = levelNextDesc;
    this.levelProgress = levelProgress;
    this.levelVal = levelVal;
    this.nextLevel = nextLevel;
    this.nowLevel = nowLevel;
    this.reserveHelpV2 = reserveHelpV2;
    this.reserveIntimacyV2 = reserveIntimacyV2;
    this.todayAddIntimacyV2 = todayAddIntimacyV2;
    this.todayAddProgressV2 = todayAddProgressV2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRelationshipV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRelationshipV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than the parent is why attachToRoot stays false even when
    // attaching is requested.
    View root = inflater.inflate(R.layout.dialog_relationship_v3, parent, false);
    // Requesting attachment with a null parent throws at addView, so a parent is needed in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRelationshipV3Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the error.
    int id;
    // The labeled block lets any of the twelve null checks jump straight to the error path with id
    // still set to the failing lookup.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.leveLRecylerView;
      // The generic lookup returns whatever type the variable expects; a view of another class
      // under this ID raises ClassCastException here instead of the missing-view error.
      RecyclerView leveLRecylerView = ViewBindings.findChildViewById(rootView, id);
      if (leveLRecylerView == null) {
        break missingId;
      }

      id = R.id.levelHelp;
      ImageView levelHelp = ViewBindings.findChildViewById(rootView, id);
      if (levelHelp == null) {
        break missingId;
      }

      id = R.id.levelNextDesc;
      TextView levelNextDesc = ViewBindings.findChildViewById(rootView, id);
      if (levelNextDesc == null) {
        break missingId;
      }

      id = R.id.levelProgress;
      ProgressBar levelProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelProgress == null) {
        break missingId;
      }

      id = R.id.levelVal;
      TextView levelVal = ViewBindings.findChildViewById(rootView, id);
      if (levelVal == null) {
        break missingId;
      }

      id = R.id.nextLevel;
      TextView nextLevel = ViewBindings.findChildViewById(rootView, id);
      if (nextLevel == null) {
        break missingId;
      }

      id = R.id.nowLevel;
      TextView nowLevel = ViewBindings.findChildViewById(rootView, id);
      if (nowLevel == null) {
        break missingId;
      }

      id = R.id.reserveHelpV2;
      ImageView reserveHelpV2 = ViewBindings.findChildViewById(rootView, id);
      if (reserveHelpV2 == null) {
        break missingId;
      }

      id = R.id.reserveIntimacyV2;
      TextView reserveIntimacyV2 = ViewBindings.findChildViewById(rootView, id);
      if (reserveIntimacyV2 == null) {
        break missingId;
      }

      id = R.id.todayAddIntimacyV2;
      TextView todayAddIntimacyV2 = ViewBindings.findChildViewById(rootView, id);
      if (todayAddIntimacyV2 == null) {
        break missingId;
      }

      id = R.id.todayAddProgressV2;
      ProgressBar todayAddProgressV2 = ViewBindings.findChildViewById(rootView, id);
      if (todayAddProgressV2 == null) {
        break missingId;
      }

      // Only reached when all twelve lookups found a view; the root must itself be a
      // ConstraintLayout for the cast.
      return new DialogRelationshipV3Binding((ConstraintLayout) rootView, constraintLayout,
          leveLRecylerView, levelHelp, levelNextDesc, levelProgress, levelVal, nextLevel, nowLevel,
          reserveHelpV2, reserveIntimacyV2, todayAddIntimacyV2, todayAddProgressV2);
    }
    // Worked case: if constraintLayout and leveLRecylerView are found but levelHelp is not, id
    // equals R.id.levelHelp and the thrown message ends in id/levelHelp; later views are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
