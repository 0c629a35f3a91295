/*
 * Gives typed access to the seven views of activity_setting_update_bind_phone, including two
 * EditText fields and the text views beside them. inflate() builds the tree and passes its root to
 * bind(). bind() resolves every view before the private constructor stores them, so a returned
 * binding is fully populated.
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
 * Binding for activity_setting_update_bind_phone. bind() looks up its 7 views by id once and
 * throws, naming the first missing one, rather than build a partial binding.
 */
public final class ActivitySettingUpdateBindPhoneBinding implements ViewBinding {
  /**
   * The same object bind() received, cast to ConstraintLayout and returned by getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView countdown;

  /**
   * Declared as EditText, so callers can read and set input text through these fields directly;
   * bind() casts each lookup result to this type.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final TextView tvGetCode;

  /**
   * Only bind() calls this, after all seven lookups are non-null, so every field is set and
   * non-null.
   */
  private ActivitySettingUpdateBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull TextView confirm, @NonNull TextView countdown,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull ImageView fitsSys,
      @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.back = back;
    this.confirm = confirm;
    this.countdown = countdown;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.fitsSys = fitsSys;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingUpdateBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingUpdateBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_setting_update_bind_phone, parent, false);
    // A true attachToParent needs a non-null parent. The root is added before bind() runs, so a
    // failing bind() leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingUpdateBindPhoneBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // Order matters for the message: with etCode and tvGetCode both missing, the break happens at
    // etCode and only that id is named.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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
      // The result is cast to EditText at this assignment, so a view of another type under this id
      // throws ClassCastException instead of the missing-view error.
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

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; rootView must be a ConstraintLayout or this
      // cast throws.
      return new ActivitySettingUpdateBindPhoneBinding((ConstraintLayout) rootView, back, confirm,
          countdown, etCode, etPhone, fitsSys, tvGetCode);
    }
    // Only a break gets here, so id is the first missing id; getResourceName turns it into text
    // such as one ending in id/confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
