/*
 * Wraps the activity_login_input_info view tree, twelve required views plus the ConstraintLayout
 * root, in typed final fields. inflate builds the tree and hands the root to bind. bind resolves
 * each id in alphabetical field order and breaks out to a NullPointerException on the first miss,
 * so only a full set reaches the private constructor. getRoot returns the bound root.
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

/**
 * Binding for activity_login_input_info. bind() looks up its 12 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class ActivityLoginInputInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView birthday;

  @NonNull
  public final TextView confirm;

  /**
   * A second ConstraintLayout separate from the root: the lookup searches only the root's
   * descendants, so this id must sit on a child view, not on the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView genderFemale;

  @NonNull
  public final TextView genderFemaleText;

  @NonNull
  public final ImageView genderMale;

  @NonNull
  public final TextView genderMaleText;

  /**
   * layGenderFemale and layGenderMale are plain Views, so any widget class under those ids
   * satisfies the lookup.
   */
  @NonNull
  public final View layGenderFemale;

  @NonNull
  public final View layGenderMale;

  @NonNull
  public final TextView logout;

  @NonNull
  public final EditText nickname;

  /**
   * Argument order follows the fields. Neighbours of the same type, such as birthday and confirm
   * or layGenderFemale and layGenderMale, would still compile if swapped, so keep bind's call in
   * step.
   */
  private ActivityLoginInputInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull TextView birthday, @NonNull TextView confirm,
      @NonNull ConstraintLayout container, @NonNull ImageView genderFemale,
      @NonNull TextView genderFemaleText, @NonNull ImageView genderMale,
      @NonNull TextView genderMaleText, @NonNull View layGenderFemale, @NonNull View layGenderMale,
      @NonNull TextView logout, @NonNull EditText nickname) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.birthday = birthday;
    this.confirm = confirm;
    this.container = container;
    this.genderFemale = genderFemale;
    this.genderFemaleText = genderFemaleText;
    this.genderMale = genderMale;
    this.genderMaleText = genderMaleText;
    this.layGenderFemale = layGenderFemale;
    this.layGenderMale = layGenderMale;
    this.logout = logout;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached tree: no parent, no attach, so the root gets no parent LayoutParams.
   */
  @NonNull
  public static ActivityLoginInputInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginInputInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_login_input_info, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException, so callers
    // that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginInputInfoBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.birthday;
      TextView birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // ConstraintLayout is inferred from the assignment, so a different class under container
      // throws ClassCastException here, not a missing-view error.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.genderFemale;
      ImageView genderFemale = ViewBindings.findChildViewById(rootView, id);
      if (genderFemale == null) {
        break missingId;
      }

      id = R.id.genderFemaleText;
      TextView genderFemaleText = ViewBindings.findChildViewById(rootView, id);
      if (genderFemaleText == null) {
        break missingId;
      }

      id = R.id.genderMale;
      ImageView genderMale = ViewBindings.findChildViewById(rootView, id);
      if (genderMale == null) {
        break missingId;
      }

      id = R.id.genderMaleText;
      TextView genderMaleText = ViewBindings.findChildViewById(rootView, id);
      if (genderMaleText == null) {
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

      // Checked last: a layout missing only nickname still passes the eleven lookups above before
      // failing.
      id = R.id.nickname;
      EditText nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      return new ActivityLoginInputInfoBinding((ConstraintLayout) rootView, avatar, birthday,
          confirm, container, genderFemale, genderFemaleText, genderMale, genderMaleText,
          layGenderFemale, layGenderMale, logout, nickname);
    }
    // id is the one that broke out, e.g. avatar when every view is absent, since avatar is checked
    // first; getResourceName gives its package:id/avatar name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
