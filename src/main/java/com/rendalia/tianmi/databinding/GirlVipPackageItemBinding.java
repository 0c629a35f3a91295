/*
 * Holds typed references to one package item's views: a discount icon, a discount description,
 * current and old price texts, a title and an inner ConstraintLayout. The two inflate overloads
 * create the girl_vip_package_item layout and pass its root to bind. bind resolves the six
 * children by id and returns a binding only when all are present. The root must itself be a
 * ConstraintLayout; vipPgLayout is resolved by id like the other children, separately from that
 * root cast.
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

public final class GirlVipPackageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView discountIcon;

  @NonNull
  public final TextView svipDiscountDesc;

  @NonNull
  public final TextView svipPgNowPrice;

  @NonNull
  public final TextView svipPgOldPrice;

  @NonNull
  public final TextView svipPgTitle;

  @NonNull
  public final ConstraintLayout vipPgLayout;

  private GirlVipPackageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView discountIcon, @NonNull TextView svipDiscountDesc,
      @NonNull TextView svipPgNowPrice, @NonNull TextView svipPgOldPrice,
      @NonNull TextView svipPgTitle, @NonNull ConstraintLayout vipPgLayout) {
    this.rootView = rootView;
    this.discountIcon = discountIcon;
    this.svipDiscountDesc = svipDiscountDesc;
    this.svipPgNowPrice = svipPgNowPrice;
    this.svipPgOldPrice = svipPgOldPrice;
    this.svipPgTitle = svipPgTitle;
    this.vipPgLayout = vipPgLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment; the root has no container layout params
   * until the caller places it.
   */
  @NonNull
  public static GirlVipPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GirlVipPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the root unattached even when parent is given, so parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.girl_vip_package_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent makes this call
      // throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GirlVipPackageItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // The first failed lookup decides the message: a layout lacking both svipPgTitle and
    // vipPgLayout breaks at svipPgTitle, so only that name is reported.
    missingId: {
      id = R.id.discountIcon;
      ImageView discountIcon = ViewBindings.findChildViewById(rootView, id);
      if (discountIcon == null) {
        break missingId;
      }

      id = R.id.svipDiscountDesc;
      TextView svipDiscountDesc = ViewBindings.findChildViewById(rootView, id);
      if (svipDiscountDesc == null) {
        break missingId;
      }

      id = R.id.svipPgNowPrice;
      TextView svipPgNowPrice = ViewBindings.findChildViewById(rootView, id);
      if (svipPgNowPrice == null) {
        break missingId;
      }

      id = R.id.svipPgOldPrice;
      TextView svipPgOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (svipPgOldPrice == null) {
        break missingId;
      }

      id = R.id.svipPgTitle;
      TextView svipPgTitle = ViewBindings.findChildViewById(rootView, id);
      if (svipPgTitle == null) {
        break missingId;
      }

      id = R.id.vipPgLayout;
      ConstraintLayout vipPgLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipPgLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout, even when all
      // six children were found.
      return new GirlVipPackageItemBinding((ConstraintLayout) rootView, discountIcon,
          svipDiscountDesc, svipPgNowPrice, svipPgOldPrice, svipPgTitle, vipPgLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
