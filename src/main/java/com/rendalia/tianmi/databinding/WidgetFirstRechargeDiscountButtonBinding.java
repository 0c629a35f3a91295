/*
 * Binds the close-button and icon ImageViews of a merge layout whose views are inflated into the
 * caller's parent. inflate fills the parent and passes it to bind as the root. bind resolves both
 * views by id in a fixed order and returns a binding only when both exist; otherwise it throws a
 * NullPointerException naming the first missing id. The binding holds no state beyond these final
 * references.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for widget_first_recharge_discount_button, a merge layout: its 2 views are inflated
 * straight into the parent, which then serves as the root.
 */
public final class WidgetFirstRechargeDiscountButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView icon;

  private WidgetFirstRechargeDiscountButtonBinding(@NonNull View rootView,
      @NonNull ImageView closeButton, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFirstRechargeDiscountButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing the parent as root attaches the merged views to it at once; a merge layout cannot be
    // inflated on its own.
    inflater.inflate(R.layout.widget_first_recharge_discount_button, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetFirstRechargeDiscountButtonBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Lookups follow field order. If closeButton is missing, icon is never looked up and the
      // message names closeButton even if both are absent.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new WidgetFirstRechargeDiscountButtonBinding(rootView, closeButton, icon);
    }
    // getResourceName turns the failed int id into its full resource name, so the message points
    // at the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
