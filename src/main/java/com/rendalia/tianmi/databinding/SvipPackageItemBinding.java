/*
 * Binds the svip_package_item layout, rooted at a ConstraintLayout, to six TextView and
 * ConstraintLayout fields for one package entry. inflate creates the root detached, optionally
 * adds it to a parent, and hands it to bind. bind checks each child id in order and returns a
 * binding only when all six are found; otherwise it throws naming the first missing id. The root
 * and each field are fixed at construction.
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

public final class SvipPackageItemBinding implements ViewBinding {
  /**
   * This is the layout's top view, kept apart from vipPgLayout, which is a separate
   * ConstraintLayout found by id beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView svipDiscountDesc;

  @NonNull
  public final TextView svipGiveDotCount;

  @NonNull
  public final TextView svipPgNowPrice;

  @NonNull
  public final TextView svipPgOldPrice;

  @NonNull
  public final TextView svipPgTitle;

  @NonNull
  public final ConstraintLayout vipPgLayout;

  private SvipPackageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView svipDiscountDesc, @NonNull TextView svipGiveDotCount,
      @NonNull TextView svipPgNowPrice, @NonNull TextView svipPgOldPrice,
      @NonNull TextView svipPgTitle, @NonNull ConstraintLayout vipPgLayout) {
    this.rootView = rootView;
    this.svipDiscountDesc = svipDiscountDesc;
    this.svipGiveDotCount = svipGiveDotCount;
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

  @NonNull
  public static SvipPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is the same as passing a null parent with no attaching; the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvipPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater never adds the view; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.svip_package_item, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvipPackageItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Each lookup searches under rootView for one id; a null result jumps to the error path with
      // id left pointing at that view.
      id = R.id.svipDiscountDesc;
      TextView svipDiscountDesc = ViewBindings.findChildViewById(rootView, id);
      if (svipDiscountDesc == null) {
        break missingId;
      }

      id = R.id.svipGiveDotCount;
      TextView svipGiveDotCount = ViewBindings.findChildViewById(rootView, id);
      if (svipGiveDotCount == null) {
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
      // Both the root and this child are ConstraintLayouts, but this one must carry the
      // vipPgLayout id; the root is matched only by its type, through the cast below.
      ConstraintLayout vipPgLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipPgLayout == null) {
        break missingId;
      }

      // If the layout's top view is not a ConstraintLayout, this cast throws ClassCastException
      // even after every child was found.
      return new SvipPackageItemBinding((ConstraintLayout) rootView, svipDiscountDesc, svipGiveDotCount,
          svipPgNowPrice, svipPgOldPrice, svipPgTitle, vipPgLayout);
    }
    // For example, if only svipPgOldPrice is absent, the message ends in ":id/svipPgOldPrice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
