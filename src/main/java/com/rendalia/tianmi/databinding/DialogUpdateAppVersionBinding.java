/*
 * Binds dialog_update_app_version, exposing its progress view as the app's own
 * AppUpdateProgressView type and its other four required children as View or TextView. The
 * inflate() overloads build the tree and pass the root to bind(). bind() is the only way to the
 * private constructor and ensures all five fields are set. Because progressBar keeps its custom
 * type, callers can use that class's methods without a cast.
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
import com.rendalia.tianmi.main.updateversion.AppUpdateProgressView;

/**
 * Binding for dialog_update_app_version. bind() looks up its 5 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class DialogUpdateAppVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppUpdateProgressView, so the layout must declare that class, or a subclass, under
   * this id.
   */
  @NonNull
  public final AppUpdateProgressView progressBar;

  /**
   * txtVersionUpdateCancel and txtVersionUpdateConfirm are typed only as View; setting text on
   * them needs a cast by the caller.
   */
  @NonNull
  public final View txtVersionUpdateCancel;

  @NonNull
  public final View txtVersionUpdateConfirm;

  @NonNull
  public final TextView txtVersionUpdateDesc;

  @NonNull
  public final View vVersionUpdateLineTwo;

  private DialogUpdateAppVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppUpdateProgressView progressBar, @NonNull View txtVersionUpdateCancel,
      @NonNull View txtVersionUpdateConfirm, @NonNull TextView txtVersionUpdateDesc,
      @NonNull View vVersionUpdateLineTwo) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.txtVersionUpdateCancel = txtVersionUpdateCancel;
    this.txtVersionUpdateConfirm = txtVersionUpdateConfirm;
    this.txtVersionUpdateDesc = txtVersionUpdateDesc;
    this.vVersionUpdateLineTwo = vVersionUpdateLineTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateAppVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.dialog_update_app_version, parent, false);
    // Requires a non-null parent; the root is appended with addView after inflation, not by the
    // inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateAppVersionBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.progressBar;
      // A view under this id that is not an AppUpdateProgressView throws ClassCastException on
      // this assignment, before the null check is reached.
      AppUpdateProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtVersionUpdateCancel;
      View txtVersionUpdateCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtVersionUpdateCancel == null) {
        break missingId;
      }

      id = R.id.txtVersionUpdateConfirm;
      View txtVersionUpdateConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtVersionUpdateConfirm == null) {
        break missingId;
      }

      id = R.id.txtVersionUpdateDesc;
      TextView txtVersionUpdateDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtVersionUpdateDesc == null) {
        break missingId;
      }

      // Last of five checks; if only vVersionUpdateLineTwo is missing, the four earlier views were
      // found but are dropped when the block is left.
      id = R.id.vVersionUpdateLineTwo;
      View vVersionUpdateLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (vVersionUpdateLineTwo == null) {
        break missingId;
      }

      // Constructed only when all five lookups returned non-null; the ConstraintLayout cast still
      // throws for any other root type.
      return new DialogUpdateAppVersionBinding((ConstraintLayout) rootView, progressBar,
          txtVersionUpdateCancel, txtVersionUpdateConfirm, txtVersionUpdateDesc,
          vVersionUpdateLineTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
