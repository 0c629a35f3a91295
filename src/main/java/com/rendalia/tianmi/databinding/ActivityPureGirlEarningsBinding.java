/*
 * Gives typed references to six child views, two plain Views and four TextViews, inside a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind must find all
 * six before the private constructor stores them, and getRoot returns that root for display.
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
 * Binding for activity_pure_girl_earnings. bind() looks up its 6 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class ActivityPureGirlEarningsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View, like part2, so only the presence of the id is checked and any view type is
   * accepted.
   */
  @NonNull
  public final View part1;

  @NonNull
  public final View part2;

  @NonNull
  public final TextView text12;

  @NonNull
  public final TextView text22;

  @NonNull
  public final TextView value1;

  @NonNull
  public final TextView value2;

  /**
   * Reached only from bind once all six lookups have succeeded, so no field is null.
   */
  private ActivityPureGirlEarningsBinding(@NonNull ConstraintLayout rootView, @NonNull View part1,
      @NonNull View part2, @NonNull TextView text12, @NonNull TextView text22,
      @NonNull TextView value1, @NonNull TextView value2) {
    this.rootView = rootView;
    this.part1 = part1;
    this.part2 = part2;
    this.text12 = text12;
    this.text22 = text22;
    this.value1 = value1;
    this.value2 = value2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPureGirlEarningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPureGirlEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_pure_girl_earnings, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run part1, part2, text12, text22, value1, value2; the first null jumps past the return
   * to the error path.
   */
  @NonNull
  public static ActivityPureGirlEarningsBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.part1;
      View part1 = ViewBindings.findChildViewById(rootView, id);
      if (part1 == null) {
        break missingId;
      }

      id = R.id.part2;
      View part2 = ViewBindings.findChildViewById(rootView, id);
      if (part2 == null) {
        break missingId;
      }

      id = R.id.text12;
      TextView text12 = ViewBindings.findChildViewById(rootView, id);
      if (text12 == null) {
        break missingId;
      }

      id = R.id.text22;
      TextView text22 = ViewBindings.findChildViewById(rootView, id);
      if (text22 == null) {
        break missingId;
      }

      // Because text22 is checked before value1, a layout missing both reports text22.
      id = R.id.value1;
      TextView value1 = ViewBindings.findChildViewById(rootView, id);
      if (value1 == null) {
        break missingId;
      }

      id = R.id.value2;
      TextView value2 = ViewBindings.findChildViewById(rootView, id);
      if (value2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs after every lookup, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityPureGirlEarningsBinding((ConstraintLayout) rootView, part1, part2, text12,
          text22, value1, value2);
    }
    // id still holds the failed id, and getResourceName expands it for the unchecked exception's
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
