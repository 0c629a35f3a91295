/*
 * Holds typed references to the eight child views of activity_auth_status, four View and TextView
 * pairs. inflate builds the tree and hands it to bind; bind resolves the ids in order and builds
 * the binding only when none is missing, otherwise it throws naming the first missing id.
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
 * Binding for activity_auth_status. bind() looks up its 8 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class ActivityAuthStatusBinding implements ViewBinding {
  /**
   * bind casts the root it is given to ConstraintLayout; any other root type ends in
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View; callers that need a subclass must cast it.
   */
  @NonNull
  public final View ali;

  @NonNull
  public final TextView aliStatus;

  @NonNull
  public final View bank;

  @NonNull
  public final TextView bankStatus;

  @NonNull
  public final View realName;

  @NonNull
  public final TextView realNameStatus;

  @NonNull
  public final View realPerson;

  @NonNull
  public final TextView realPersonStatus;

  /**
   * Only bind calls this, after every argument has been found non-null.
   */
  private ActivityAuthStatusBinding(@NonNull ConstraintLayout rootView, @NonNull View ali,
      @NonNull TextView aliStatus, @NonNull View bank, @NonNull TextView bankStatus,
      @NonNull View realName, @NonNull TextView realNameStatus, @NonNull View realPerson,
      @NonNull TextView realPersonStatus) {
    this.rootView = rootView;
    this.ali = ali;
    this.aliStatus = aliStatus;
    this.bank = bank;
    this.bankStatus = bankStatus;
    this.realName = realName;
    this.realNameStatus = realNameStatus;
    this.realPerson = realPerson;
    this.realPersonStatus = realPersonStatus;
  }

  /**
   * Returns the root given to bind; it is never replaced.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_auth_status, parent, false);
    // This runs before bind, so when a view is missing the root is already in parent and stays
    // there while bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already holding this layout. The search covers the root's descendants only; if
   * rootView is not a ViewGroup every lookup is null and the first id, ali, is reported.
   */
  @NonNull
  public static ActivityAuthStatusBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.ali;
      View ali = ViewBindings.findChildViewById(rootView, id);
      if (ali == null) {
        break missingId;
      }

      id = R.id.aliStatus;
      TextView aliStatus = ViewBindings.findChildViewById(rootView, id);
      if (aliStatus == null) {
        break missingId;
      }

      id = R.id.bank;
      View bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.bankStatus;
      TextView bankStatus = ViewBindings.findChildViewById(rootView, id);
      if (bankStatus == null) {
        break missingId;
      }

      id = R.id.realName;
      View realName = ViewBindings.findChildViewById(rootView, id);
      if (realName == null) {
        break missingId;
      }

      id = R.id.realNameStatus;
      TextView realNameStatus = ViewBindings.findChildViewById(rootView, id);
      if (realNameStatus == null) {
        break missingId;
      }

      id = R.id.realPerson;
      View realPerson = ViewBindings.findChildViewById(rootView, id);
      if (realPerson == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all eight were found.
      id = R.id.realPersonStatus;
      TextView realPersonStatus = ViewBindings.findChildViewById(rootView, id);
      if (realPersonStatus == null) {
        break missingId;
      }

      return new ActivityAuthStatusBinding((ConstraintLayout) rootView, ali, aliStatus, bank,
          bankStatus, realName, realNameStatus, realPerson, realPersonStatus);
    }
    // id keeps the value of the failed lookup, e.g. a missing bankStatus is reported by its full
    // package:id/bankStatus name.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception instead of a null result, so no caller holds a binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
