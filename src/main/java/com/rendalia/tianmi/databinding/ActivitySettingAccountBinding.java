/*
 * Binds activity_setting_account and holds its four required views in final fields: a toolbar, a
 * phone text and two plain views. inflate() builds the tree and passes its root to bind(), which
 * alone calls the private constructor and either returns a complete binding or throws. The fields
 * never change after construction.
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
 * Binding for activity_setting_account. bind() looks up its 4 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class ActivitySettingAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both con views are typed as plain View, so callers get only View methods on them without a
   * cast.
   */
  @NonNull
  public final View conSettingAccountBind;

  @NonNull
  public final View conSettingAccountLogOut;

  /**
   * Typed as AppToolbar, so the view with this id must be that class or a subclass, or its lookup
   * fails with ClassCastException.
   */
  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final TextView txtSettingAccountPhone;

  /**
   * Private, so every instance comes from bind() with four non-null views.
   */
  private ActivitySettingAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull View conSettingAccountBind, @NonNull View conSettingAccountLogOut,
      @NonNull AppToolbar toolbar, @NonNull TextView txtSettingAccountPhone) {
    this.rootView = rootView;
    this.conSettingAccountBind = conSettingAccountBind;
    this.conSettingAccountLogOut = conSettingAccountLogOut;
    this.toolbar = toolbar;
    this.txtSettingAccountPhone = txtSettingAccountPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached and without container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_setting_account, parent, false);
    // A true flag with a null parent fails inside addView, so pass a container whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingAccountBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // If conSettingAccountBind and toolbar are both missing, the message names
    // conSettingAccountBind, since it is checked first.
    missingId: {
      id = R.id.conSettingAccountBind;
      View conSettingAccountBind = ViewBindings.findChildViewById(rootView, id);
      if (conSettingAccountBind == null) {
        break missingId;
      }

      id = R.id.conSettingAccountLogOut;
      View conSettingAccountLogOut = ViewBindings.findChildViewById(rootView, id);
      if (conSettingAccountLogOut == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtSettingAccountPhone;
      TextView txtSettingAccountPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingAccountPhone == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout. Otherwise this cast throws
      // after all four lookups have succeeded.
      return new ActivitySettingAccountBinding((ConstraintLayout) rootView, conSettingAccountBind,
          conSettingAccountLogOut, toolbar, txtSettingAccountPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The int id is turned into its package:type/entry resource name so the message names the view
    // that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
