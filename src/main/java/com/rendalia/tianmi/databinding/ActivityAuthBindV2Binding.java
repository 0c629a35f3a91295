/*
 * Holds typed references to the two child views of activity_auth_bind_v2. inflate creates the tree
 * and passes it to bind, which checks each id in turn and builds the binding only if both are
 * present; getRoot returns the root ConstraintLayout.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for activity_auth_bind_v2. bind() looks up its 2 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class ActivityAuthBindV2Binding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View emptyToolbar;

  @NonNull
  public final ProgressBar loading;

  private ActivityAuthBindV2Binding(@NonNull ConstraintLayout rootView, @NonNull View emptyToolbar,
      @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.emptyToolbar = emptyToolbar;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBindV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBindV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_auth_bind_v2, parent, false);
    // Attaching comes before bind, so a missing view still leaves the root in parent when bind
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBindV2Binding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // emptyToolbar is checked first, so if both views are missing the message names
      // emptyToolbar.
      id = R.id.emptyToolbar;
      View emptyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (emptyToolbar == null) {
        break missingId;
      }

      id = R.id.loading;
      // Cast to ProgressBar on assignment; a view of another type under this id throws
      // ClassCastException, not the missing-view error.
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new ActivityAuthBindV2Binding((ConstraintLayout) rootView, emptyToolbar, loading);
    }
    // id is the one whose lookup failed, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
