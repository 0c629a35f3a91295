/*
 * Binds rechage_pay_view, whose views have no root of their own. inflate adds them to the given
 * parent, and bind then searches that parent for six ids, failing with NullPointerException on the
 * first that is missing. The parent becomes the binding's root, so getRoot returns a container
 * that can also hold views that do not come from this layout.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for rechage_pay_view, a merge layout: its 6 views are inflated straight into the parent,
 * which then serves as the root.
 */
public final class RechagePayViewBinding implements ViewBinding {
  /**
   * Whatever view was passed to bind rather than a root the layout owns; no cast is applied to it.
   */
  @NonNull
  private final View rootView;

  /**
   * Held as a ConstraintLayout, so another class under this id fails bind with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout aliPayButton;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView douCount;

  @NonNull
  public final TextView payPrice;

  @NonNull
  public final CheckBox rechargeAgreementCheckbox;

  /**
   * Plain View type: any widget class under this id passes bind.
   */
  @NonNull
  public final View wechatPayButton;

  private RechagePayViewBinding(@NonNull View rootView, @NonNull ConstraintLayout aliPayButton,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView douCount,
      @NonNull TextView payPrice, @NonNull CheckBox rechargeAgreementCheckbox,
      @NonNull View wechatPayButton) {
    this.rootView = rootView;
    this.aliPayButton = aliPayButton;
    this.constraintLayout = constraintLayout;
    this.douCount = douCount;
    this.payPrice = payPrice;
    this.rechargeAgreementCheckbox = rechargeAgreementCheckbox;
    this.wechatPayButton = wechatPayButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RechagePayViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      // @NonNull is not enforced at run time, so this check fails fast, before anything is
      // inflated into the parent.
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the layout's children to it;
    // calling this twice on one parent adds a second copy of every view.
    inflater.inflate(R.layout.rechage_pay_view, parent);
    // bind searches the whole parent, so views with the same ids that were already in it can be
    // found instead of the ones just added.
    return bind(parent);
  }

  @NonNull
  public static RechagePayViewBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.aliPayButton;
      ConstraintLayout aliPayButton = ViewBindings.findChildViewById(rootView, id);
      if (aliPayButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.douCount;
      TextView douCount = ViewBindings.findChildViewById(rootView, id);
      if (douCount == null) {
        break missingId;
      }

      id = R.id.payPrice;
      TextView payPrice = ViewBindings.findChildViewById(rootView, id);
      if (payPrice == null) {
        break missingId;
      }

      id = R.id.rechargeAgreementCheckbox;
      // A view under this id that is not a CheckBox fails this assignment with ClassCastException.
      CheckBox rechargeAgreementCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rechargeAgreementCheckbox == null) {
        break missingId;
      }

      id = R.id.wechatPayButton;
      View wechatPayButton = ViewBindings.findChildViewById(rootView, id);
      if (wechatPayButton == null) {
        break missingId;
      }

      // The root is passed through as a plain View, so any parent type works here.
      return new RechagePayViewBinding(rootView, aliPayButton, constraintLayout, douCount, payPrice,
          rechargeAgreementCheckbox, wechatPayButton);
    }
    // Example: if aliPayButton and constraintLayout are found but douCount is not, id still holds
    // R.id.douCount and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
