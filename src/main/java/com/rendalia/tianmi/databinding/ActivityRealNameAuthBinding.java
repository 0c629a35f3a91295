/*
 * Wraps the activity_real_name_auth layout in an object whose final fields hold each required
 * view, so callers reach the views without repeated id searches. Both inflate overloads build the
 * view tree and hand its root to bind(). bind() either returns a complete instance through the
 * private constructor or throws. Instances share nothing and their fields never change after
 * construction, so a binding stays tied to the tree it was built from.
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
import com.rendalia.tianmi.widgets.AppToolbar;

/**
 * Binding for activity_real_name_auth. bind() looks up its 11 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class ActivityRealNameAuthBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(). bind() casts the root it is given to ConstraintLayout, so a
   * root of another class fails with ClassCastException before any instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView editGroup;

  @NonNull
  public final TextView editIDCard;

  @NonNull
  public final TextView editNickname;

  /**
   * groupLine, groupText and layGroup are typed as plain View, so code using them gets only the
   * View API and must cast for anything more specific.
   */
  @NonNull
  public final View groupLine;

  @NonNull
  public final View groupText;

  @NonNull
  public final View layGroup;

  @NonNull
  public final TextView leftCount;

  @NonNull
  public final TextView logout;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Private, so bind() is the only way in, and every instance holds eleven non-null views found
   * under one root.
   */
  private ActivityRealNameAuthBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirm,
      @NonNull ConstraintLayout container, @NonNull TextView editGroup,
      @NonNull TextView editIDCard, @NonNull TextView editNickname, @NonNull View groupLine,
      @NonNull View groupText, @NonNull View layGroup, @NonNull TextView leftCount,
      @NonNull TextView logout, @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.container = container;
    this.editGroup = editGroup;
    this.editIDCard = editIDCard;
    this.editNickname = editNickname;
    this.groupLine = groupLine;
    this.groupText = groupText;
    this.layGroup = layGroup;
    this.leftCount = leftCount;
    this.logout = logout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container and is not attached, so
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_real_name_auth, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameAuthBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // Lookups run in declaration order, so when several ids are absent only the first is reported.
    // For example, if editGroup and logout are both missing, id still holds R.id.editGroup at the
    // break and the message names editGroup.
    missingId: {
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.editGroup;
      TextView editGroup = ViewBindings.findChildViewById(rootView, id);
      if (editGroup == null) {
        break missingId;
      }

      id = R.id.editIDCard;
      TextView editIDCard = ViewBindings.findChildViewById(rootView, id);
      if (editIDCard == null) {
        break missingId;
      }

      id = R.id.editNickname;
      TextView editNickname = ViewBindings.findChildViewById(rootView, id);
      if (editNickname == null) {
        break missingId;
      }

      id = R.id.groupLine;
      View groupLine = ViewBindings.findChildViewById(rootView, id);
      if (groupLine == null) {
        break missingId;
      }

      id = R.id.groupText;
      View groupText = ViewBindings.findChildViewById(rootView, id);
      if (groupText == null) {
        break missingId;
      }

      id = R.id.layGroup;
      View layGroup = ViewBindings.findChildViewById(rootView, id);
      if (layGroup == null) {
        break missingId;
      }

      id = R.id.leftCount;
      TextView leftCount = ViewBindings.findChildViewById(rootView, id);
      if (leftCount == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityRealNameAuthBinding((ConstraintLayout) rootView, confirm, container,
          editGroup, editIDCard, editNickname, groupLine, groupText, layGroup, leftCount, logout,
          toolbar);
    }
    // getResourceName turns the int id back into a readable package:type/entry name, such as one
    // ending in id/logout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises an exception instead of returning null, so a caller never gets a
    // binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
