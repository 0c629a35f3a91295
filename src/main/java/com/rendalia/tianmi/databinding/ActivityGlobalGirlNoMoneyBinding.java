/*
 * Binds the activity_global_girl_no_money layout to typed fields, reached through inflate or
 * directly through bind. bind looks up six child ids in order and throws a NullPointerException
 * naming the first one it cannot find. The root itself is taken as contentLayout, so that field
 * and getRoot() return the same ConstraintLayout.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class ActivityGlobalGirlNoMoneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout menus;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private ActivityGlobalGirlNoMoneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull CheckBox checkBox, @NonNull TextView confirm,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout menus,
      @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.checkBox = checkBox;
    this.confirm = confirm;
    this.contentLayout = contentLayout;
    this.menus = menus;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlobalGirlNoMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlobalGirlNoMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params, while attaching waits for the explicit step
    // below.
    View root = inflater.inflate(R.layout.activity_global_girl_no_money, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlobalGirlNoMoneyBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the exception below with its id.
    int id;
    // id holds the lookup in progress, so the throw names whichever id was not found.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.checkBox;
      // The assignment casts the found view to CheckBox, so a view of another type with this id
      // throws ClassCastException.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // Not looked up: the root is cast directly and id is left unchanged. A root that is not a
      // ConstraintLayout throws ClassCastException here, before menus, message and title are
      // checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.menus;
      ConstraintLayout menus = ViewBindings.findChildViewById(rootView, id);
      if (menus == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and contentLayout are passed as the same object, so the rootView field and
      // contentLayout always point at one view.
      return new ActivityGlobalGirlNoMoneyBinding((ConstraintLayout) rootView, cancel, checkBox,
          confirm, contentLayout, menus, message, title);
    }
    // Example: if cancel, checkBox and confirm exist but menus does not, id is R.id.menus and the
    // message names menus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
