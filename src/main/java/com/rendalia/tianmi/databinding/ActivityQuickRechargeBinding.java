/*
 * Gives typed access to the required views of the activity_quick_recharge layout: two payment
 * button layouts, a product RecyclerView with a more-products TextView, an agreement CheckBox, a
 * plain View under the checkbox ID, and a QuickRechargeTopLayout. inflate creates the tree and
 * hands it to bind; bind searches for each child by ID and either builds the binding or throws and
 * names the first ID that was missing. fullWindow and the private rootView refer to the same top
 * view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.wallet.widgets.QuickRechargeTopLayout;

public final class ActivityQuickRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aliPayButton;

  /**
   * A plain View found under R.id.checkbox; unlike rechargeAgreementCheckbox, it has no CheckBox
   * type, so it carries no checked state through this field.
   */
  @NonNull
  public final View checkbox;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Same object as rootView, since bind casts the top view for it instead of searching.
   */
  @NonNull
  public final ConstraintLayout fullWindow;

  @NonNull
  public final TextView moreProduct;

  @NonNull
  public final RecyclerView productListView;

  @NonNull
  public final CheckBox rechargeAgreementCheckbox;

  @NonNull
  public final QuickRechargeTopLayout topLayout;

  @NonNull
  public final ConstraintLayout wxPayButton;

  private ActivityQuickRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aliPayButton, @NonNull View checkbox,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout fullWindow,
      @NonNull TextView moreProduct, @NonNull RecyclerView productListView,
      @NonNull CheckBox rechargeAgreementCheckbox, @NonNull QuickRechargeTopLayout topLayout,
      @NonNull ConstraintLayout wxPayButton) {
    this.rootView = rootView;
    this.aliPayButton = aliPayButton;
    this.checkbox = checkbox;
    this.contentLayout = contentLayout;
    this.fullWindow = fullWindow;
    this.moreProduct = moreProduct;
    this.productListView = productListView;
    this.rechargeAgreementCheckbox = rechargeAgreementCheckbox;
    this.topLayout = topLayout;
    this.wxPayButton = wxPayButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout params from parent;
    // addView then attaches it only on request, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_quick_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickRechargeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID below.
    int id;
    // Each lookup sets id first, so a break leaves id on the view that failed; for example, if
    // aliPayButton and checkbox are found but contentLayout is not, the message names
    // contentLayout.
    missingId: {
      id = R.id.aliPayButton;
      ConstraintLayout aliPayButton = ViewBindings.findChildViewById(rootView, id);
      if (aliPayButton == null) {
        break missingId;
      }

      id = R.id.checkbox;
      View checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // No search is made for the top view; the cast throws ClassCastException if the layout root
      // is not a ConstraintLayout, and id keeps contentLayout's value until the next assignment,
      // with no break in between.
      ConstraintLayout fullWindow = (ConstraintLayout) rootView;

      id = R.id.moreProduct;
      TextView moreProduct = ViewBindings.findChildViewById(rootView, id);
      if (moreProduct == null) {
        break missingId;
      }

      id = R.id.productListView;
      RecyclerView productListView = ViewBindings.findChildViewById(rootView, id);
      if (productListView == null) {
        break missingId;
      }

      id = R.id.rechargeAgreementCheckbox;
      CheckBox rechargeAgreementCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rechargeAgreementCheckbox == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // Assignment casts to the app's QuickRechargeTopLayout, so a view of another class under
      // this ID throws ClassCastException.
      QuickRechargeTopLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.wxPayButton;
      ConstraintLayout wxPayButton = ViewBindings.findChildViewById(rootView, id);
      if (wxPayButton == null) {
        break missingId;
      }

      // rootView is passed once as the private root and again, through fullWindow, as a public
      // field, so both refer to the same layout.
      return new ActivityQuickRechargeBinding((ConstraintLayout) rootView, aliPayButton, checkbox,
          contentLayout, fullWindow, moreProduct, productListView, rechargeAgreementCheckbox,
          topLayout, wxPayButton);
    }
    // Only the first missing ID is reported, because the block is left as soon as one lookup
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
