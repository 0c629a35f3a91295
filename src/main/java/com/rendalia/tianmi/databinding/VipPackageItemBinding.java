/*
 * Gives typed access to one VIP package item: an inner layout and five text views. inflate builds
 * the item, attaches it to a parent only on request, and passes it to bind, which either finds all
 * six views or throws. Fields are final and set once, so the binding mirrors the item for its
 * lifetime.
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
 * Binding for vip_package_item. bind() looks up its 6 views by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class VipPackageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vipPgContent;

  /**
   * A ConstraintLayout nested inside the root, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout vipPgLayout;

  @NonNull
  public final TextView vipPgNowPrice;

  @NonNull
  public final TextView vipPgTitle;

  @NonNull
  public final TextView vipPgUnitPrice;

  /**
   * Looked up by R.id.vipPgeConomizePrice, the last of the six checks, so it is only reported
   * missing when the other five are present.
   */
  @NonNull
  public final TextView vipPgeConomizePrice;

  private VipPackageItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView vipPgContent,
      @NonNull ConstraintLayout vipPgLayout, @NonNull TextView vipPgNowPrice,
      @NonNull TextView vipPgTitle, @NonNull TextView vipPgUnitPrice,
      @NonNull TextView vipPgeConomizePrice) {
    this.rootView = rootView;
    this.vipPgContent = vipPgContent;
    this.vipPgLayout = vipPgLayout;
    this.vipPgNowPrice = vipPgNowPrice;
    this.vipPgTitle = vipPgTitle;
    this.vipPgUnitPrice = vipPgUnitPrice;
    this.vipPgeConomizePrice = vipPgeConomizePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller adds the item and supplies
    // its LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.vip_package_item, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly; attaching comes
    // before bind, so the item remains in the parent if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPackageItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.vipPgContent;
      TextView vipPgContent = ViewBindings.findChildViewById(rootView, id);
      if (vipPgContent == null) {
        break missingId;
      }

      id = R.id.vipPgLayout;
      // Declared as ConstraintLayout, so the generic lookup throws ClassCastException if the
      // layout holds another view type under vipPgLayout.
      ConstraintLayout vipPgLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipPgLayout == null) {
        break missingId;
      }

      id = R.id.vipPgNowPrice;
      TextView vipPgNowPrice = ViewBindings.findChildViewById(rootView, id);
      if (vipPgNowPrice == null) {
        break missingId;
      }

      id = R.id.vipPgTitle;
      TextView vipPgTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipPgTitle == null) {
        break missingId;
      }

      id = R.id.vipPgUnitPrice;
      TextView vipPgUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (vipPgUnitPrice == null) {
        break missingId;
      }

      id = R.id.vipPgeConomizePrice;
      TextView vipPgeConomizePrice = ViewBindings.findChildViewById(rootView, id);
      if (vipPgeConomizePrice == null) {
        break missingId;
      }

      return new VipPackageItemBinding((ConstraintLayout) rootView, vipPgContent, vipPgLayout,
          vipPgNowPrice, vipPgTitle, vipPgUnitPrice, vipPgeConomizePrice);
    }
    // With vipPgTitle missing, for example, id is R.id.vipPgTitle and the message ends in
    // "id/vipPgTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
