/*
 * Binds the activity_login_input_gender_v2 layout, exposing twelve children under a
 * ConstraintLayout root. They include a female and a male ImageView, each with a matching TextView
 * label and container View, plus confirm, logout, title and select TextViews, an ImageView and a
 * FlexboxLayout. Callers either inflate or pass an existing root to bind, which looks up all
 * twelve ids in sequence and throws a NullPointerException naming the first one absent. Only a
 * complete set reaches the constructor, and the resulting public final fields act as a read-only
 * index of the screen's views.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ActivityLoginInputGenderV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  /**
   * Each gender option is an ImageView plus a TextView, looked up separately, so a layout missing
   * either half makes bind fail.
   */
  @NonNull
  public final ImageView genderFemale;

  @NonNull
  public final TextView genderFemaleText;

  @NonNull
  public final ImageView genderMale;

  @NonNull
  public final TextView genderMaleText;

  @NonNull
  public final TextView genderSelectTv;

  @NonNull
  public final TextView genderTitle;

  /**
   * Typed as a plain View, so only generic View methods such as click listeners, visibility and
   * background are available without a cast.
   */
  @NonNull
  public final View layGenderFemale;

  @NonNull
  public final View layGenderMale;

  @NonNull
  public final TextView logout;

  private ActivityLoginInputGenderV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirm, @NonNull ImageView fitsSys, @NonNull FlexboxLayout flexboxLayout,
      @NonNull ImageView genderFemale, @NonNull TextView genderFemaleText,
      @NonNull ImageView genderMale, @NonNull TextView genderMaleText,
      @NonNull TextView genderSelectTv, @NonNull TextView genderTitle,
      @NonNull View layGenderFemale, @NonNull View layGenderMale, @NonNull TextView logout) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.fitsSys = fitsSys;
    this.flexboxLayout = flexboxLayout;
    this.genderFemale = genderFemale;
    this.genderFemaleText = genderFemaleText;
    this.genderMale = genderMale;
    this.genderMaleText = genderMaleText;
    this.genderSelectTv = genderSelectTv;
    this.genderTitle = genderTitle;
    this.layGenderFemale = layGenderFemale;
    this.layGenderMale = layGenderMale;
    this.logout = logout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the root is not attached and, having no parent,
   * gets no parent layout parameters.
   */
  @NonNull
  public static ActivityLoginInputGenderV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginInputGenderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater.inflate would otherwise return the parent
    // instead of the layout root, and bind must receive the root. Attaching is done by addView
    // below.
    View root = inflater.inflate(R.layout.activity_login_input_gender_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginInputGenderV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Twelve lookups run in the order the fields are declared, and a failure breaks out with id
    // still set. For example, a layout lacking layGenderMale reports that id after ten earlier
    // lookups succeed, and logout is never searched.
    missingId: {
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.flexbox_layout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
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

      id = R.id.genderSelectTv;
      TextView genderSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (genderSelectTv == null) {
        break missingId;
      }

      id = R.id.genderTitle;
      TextView genderTitle = ViewBindings.findChildViewById(rootView, id);
      if (genderTitle == null) {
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

      // The argument order must match the constructor's parameter list exactly. Several
      // neighbouring parameters share a type (TextView, ImageView, View), so a swap here would
      // still compile.
      return new ActivityLoginInputGenderV2Binding((ConstraintLayout) rootView, confirm, fitsSys,
          flexboxLayout, genderFemale, genderFemaleText, genderMale, genderMaleText, genderSelectTv,
          genderTitle, layGenderFemale, layGenderMale, logout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
