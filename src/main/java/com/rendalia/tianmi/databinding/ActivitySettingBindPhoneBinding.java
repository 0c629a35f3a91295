/*
 * Holds typed references to the views of the activity_setting_bind_phone layout, so callers reach
 * its two EditText fields, its TextView controls, its images and its divider views without their
 * own lookups. A caller either inflates the layout through one of the inflate methods, which end
 * in bind, or passes an already inflated tree straight to bind. bind resolves all twelve child
 * views by id and fails fast if any is absent, so a constructed instance never holds a null field.
 * Every field is final and set once in the private constructor.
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

public final class ActivitySettingBindPhoneBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; typed as
   * ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView bindTitle;

  @NonNull
  public final ConstraintLayout cardView;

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
   * Declared as plain View, like line2, so any widget class under this id satisfies bind and
   * callers get only View methods.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView tvGetCode;

  /**
   * Private so that instances come only from bind, after every view has been found non-null.
   */
  private ActivitySettingBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull TextView bindTitle, @NonNull ConstraintLayout cardView,
      @NonNull TextView confirm, @NonNull TextView countdown, @NonNull EditText etCode,
      @NonNull EditText etPhone, @NonNull ImageView fitsSys, @NonNull View line1,
      @NonNull View line2, @NonNull TextView logout, @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.back = back;
    this.bindTitle = bindTitle;
    this.cardView = cardView;
    this.confirm = confirm;
    this.countdown = countdown;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.fitsSys = fitsSys;
    this.line1 = line1;
    this.line2 = line2;
    this.logout = logout;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the result is detached and the caller adds getRoot() to a window
   * or container itself.
   */
  @NonNull
  public static ActivitySettingBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the parent only helps build layout
   * params, then adds the root by hand; the returned binding wraps the new root, not the parent.
   * attachToParent true with a null parent throws NullPointerException at parent.addView.
   */
  @NonNull
  public static ActivitySettingBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view under rootView in a fixed order, from back to tvGetCode, and that order
   * decides which id is named when several are missing. A view of the wrong class throws
   * ClassCastException on assignment rather than counting as missing.
   */
  @NonNull
  public static ActivitySettingBindPhoneBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bindTitle;
      TextView bindTitle = ViewBindings.findChildViewById(rootView, id);
      if (bindTitle == null) {
        break missingId;
      }

      id = R.id.cardView;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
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

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after every child lookup has succeeded.
      return new ActivitySettingBindPhoneBinding((ConstraintLayout) rootView, back, bindTitle,
          cardView, confirm, countdown, etCode, etPhone, fitsSys, line1, line2, logout, tvGetCode);
    }
    // getResourceName turns the numeric id into its package:type/entry form, e.g. a missing
    // tvGetCode gives a message ending in id/tvGetCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
