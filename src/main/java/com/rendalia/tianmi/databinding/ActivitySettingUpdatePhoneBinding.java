/*
 * Wraps the three views of activity_setting_update_phone behind final fields, so callers skip
 * their own findViewById work. Both inflate() overloads end in bind(), the one place that builds
 * an instance, and it does so only once all three views are found.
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
 * Binding for activity_setting_update_phone. bind() looks up its 3 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class ActivitySettingUpdatePhoneBinding implements ViewBinding {
  /**
   * Returned by getRoot() as a ConstraintLayout; it is the view bind() was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on this field and on
   * txtSettingUpdatePhoneSure without a cast.
   */
  @NonNull
  public final View imgSettingAccountBack;

  @NonNull
  public final TextView txtSettingUpdatePhone;

  @NonNull
  public final View txtSettingUpdatePhoneSure;

  /**
   * Private, with bind() as the sole caller, so no field can hold null.
   */
  private ActivitySettingUpdatePhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull View imgSettingAccountBack, @NonNull TextView txtSettingUpdatePhone,
      @NonNull View txtSettingUpdatePhoneSure) {
    this.rootView = rootView;
    this.imgSettingAccountBack = imgSettingAccountBack;
    this.txtSettingUpdatePhone = txtSettingUpdatePhone;
    this.txtSettingUpdatePhoneSure = txtSettingUpdatePhoneSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_setting_update_phone, parent, false);
    // Needs a non-null parent when true, and the root joins parent before bind() checks it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingUpdatePhoneBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // If txtSettingUpdatePhone is missing, id is R.id.txtSettingUpdatePhone at the break and
    // txtSettingUpdatePhoneSure is never looked up.
    missingId: {
      id = R.id.imgSettingAccountBack;
      View imgSettingAccountBack = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingAccountBack == null) {
        break missingId;
      }

      id = R.id.txtSettingUpdatePhone;
      TextView txtSettingUpdatePhone = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingUpdatePhone == null) {
        break missingId;
      }

      id = R.id.txtSettingUpdatePhoneSure;
      View txtSettingUpdatePhoneSure = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingUpdatePhoneSure == null) {
        break missingId;
      }

      // The cast runs only after all three views are found, and it throws ClassCastException for a
      // root that is not a ConstraintLayout.
      return new ActivitySettingUpdatePhoneBinding((ConstraintLayout) rootView,
          imgSettingAccountBack, txtSettingUpdatePhone, txtSettingUpdatePhoneSure);
    }
    // id holds the first id not found, and its resource name, in package:type/entry form,
    // completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
