/*
 * Wraps the activity_login_register_phone view tree in thirteen typed final fields, among them two
 * EditTexts, a CheckBox and a ProgressBar. inflate builds the tree and passes its root to bind.
 * bind looks up the ids in alphabetical field order and reaches the private constructor only when
 * all are found. getRoot returns the same root, so callers reach the whole tree through one
 * object.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for activity_login_register_phone. bind() looks up its 13 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class ActivityLoginRegisterPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agree1;

  @NonNull
  public final TextView agree2;

  /**
   * The bound TextViews include agree1, agree2 and agree4; any other view in the layout is
   * reachable only through findViewById on the root.
   */
  @NonNull
  public final TextView agree4;

  @NonNull
  public final ImageView back;

  /**
   * checkbox is typed CheckBox and checkboxImage ImageView; each lookup casts to its own type, so
   * the two ids can't stand in for each other.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView checkboxImage;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView fitsSys;

  /**
   * Bound as ProgressBar, so the layout view under loading must be a ProgressBar or a subclass.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView tvGetCode;

  /**
   * Many arguments share a type: agree1, agree2, agree4, confirm, countdown and tvGetCode are
   * TextViews, and etCode and etPhone are EditTexts. A reordering in bind's call therefore
   * compiles yet wires the wrong views.
   */
  private ActivityLoginRegisterPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agree1, @NonNull TextView agree2, @NonNull TextView agree4,
      @NonNull ImageView back, @NonNull CheckBox checkbox, @NonNull ImageView checkboxImage,
      @NonNull TextView confirm, @NonNull TextView countdown, @NonNull EditText etCode,
      @NonNull EditText etPhone, @NonNull ImageView fitsSys, @NonNull ProgressBar loading,
      @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.agree1 = agree1;
    this.agree2 = agree2;
    this.agree4 = agree4;
    this.back = back;
    this.checkbox = checkbox;
    this.checkboxImage = checkboxImage;
    this.confirm = confirm;
    this.countdown = countdown;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.fitsSys = fitsSys;
    this.loading = loading;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_login_register_phone, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginRegisterPhoneBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // Lookups stop at the first miss, so when agree1 and tvGetCode are both absent only agree1
      // is reported.
      id = R.id.agree1;
      TextView agree1 = ViewBindings.findChildViewById(rootView, id);
      if (agree1 == null) {
        break missingId;
      }

      id = R.id.agree2;
      TextView agree2 = ViewBindings.findChildViewById(rootView, id);
      if (agree2 == null) {
        break missingId;
      }

      id = R.id.agree4;
      TextView agree4 = ViewBindings.findChildViewById(rootView, id);
      if (agree4 == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkboxImage;
      ImageView checkboxImage = ViewBindings.findChildViewById(rootView, id);
      if (checkboxImage == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last, after all thirteen children were found; a root
      // of another class throws ClassCastException.
      return new ActivityLoginRegisterPhoneBinding((ConstraintLayout) rootView, agree1, agree2,
          agree4, back, checkbox, checkboxImage, confirm, countdown, etCode, etPhone, fitsSys,
          loading, tvGetCode);
    }
    // getResourceName turns the int id into package:id/entry text for the message, such as
    // package:id/etPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
