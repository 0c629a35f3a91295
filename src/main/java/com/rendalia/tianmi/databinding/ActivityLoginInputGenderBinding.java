/*
 * Wraps the activity_login_input_gender view tree in nine typed, final fields: TextViews,
 * ImageViews, an EditText, plain Views and an AppToolbar. inflate builds the tree and passes its
 * root to bind, which looks up every id in a fixed order and only then calls the private
 * constructor. Fields are set once, so a binding stays tied to the tree it was made from; getRoot
 * returns that tree's root.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.AppToolbar;

/**
 * Binding for activity_login_input_gender. bind() looks up its 9 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class ActivityLoginInputGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView genderFemale;

  @NonNull
  public final ImageView genderMale;

  @NonNull
  public final EditText inputInvitationCode;

  /**
   * Declared as plain View, so any widget class under invitationCode passes the lookup, and only
   * View methods are available without a cast.
   */
  @NonNull
  public final View invitationCode;

  @NonNull
  public final View layGenderFemale;

  @NonNull
  public final View layGenderMale;

  @NonNull
  public final TextView logout;

  /**
   * The lookup casts to AppToolbar, so the layout must use that class or a subclass under this id.
   */
  @NonNull
  public final AppToolbar toolbar;

  /**
   * Private: instances come only from bind, which guarantees each argument is non-null.
   * layGenderFemale and layGenderMale share the View type, so swapping them at the call would
   * still compile.
   */
  private ActivityLoginInputGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirm, @NonNull ImageView genderFemale, @NonNull ImageView genderMale,
      @NonNull EditText inputInvitationCode, @NonNull View invitationCode,
      @NonNull View layGenderFemale, @NonNull View layGenderMale, @NonNull TextView logout,
      @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.genderFemale = genderFemale;
    this.genderMale = genderMale;
    this.inputInvitationCode = inputInvitationCode;
    this.invitationCode = invitationCode;
    this.layGenderFemale = layGenderFemale;
    this.layGenderMale = layGenderMale;
    this.logout = logout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginInputGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true and a null parent, addView throws NullPointerException before any
   * lookup.
   */
  @NonNull
  public static ActivityLoginInputGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_login_input_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginInputGenderBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // Lookups run in the order below and stop at the first failure; missing both confirm and
      // toolbar reports confirm.
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.genderFemale;
      ImageView genderFemale = ViewBindings.findChildViewById(rootView, id);
      if (genderFemale == null) {
        break missingId;
      }

      id = R.id.genderMale;
      ImageView genderMale = ViewBindings.findChildViewById(rootView, id);
      if (genderMale == null) {
        break missingId;
      }

      id = R.id.inputInvitationCode;
      EditText inputInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (inputInvitationCode == null) {
        break missingId;
      }

      id = R.id.invitationCode;
      View invitationCode = ViewBindings.findChildViewById(rootView, id);
      if (invitationCode == null) {
        break missingId;
      }

      id = R.id.layGenderFemale;
      View layGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (layGenderFemale == null) {
        break missingId;
      }

      id = R.id.layGenderMale;
      View layGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (layGenderMale == null) {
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

      // The root is cast to ConstraintLayout only after all nine children were found, so a root of
      // another class fails last, with ClassCastException.
      return new ActivityLoginInputGenderBinding((ConstraintLayout) rootView, confirm, genderFemale,
          genderMale, inputInvitationCode, invitationCode, layGenderFemale, layGenderMale, logout,
          toolbar);
    }
    // getResourceName turns the int id back into package:id/entry text, e.g. package:id/logout,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
