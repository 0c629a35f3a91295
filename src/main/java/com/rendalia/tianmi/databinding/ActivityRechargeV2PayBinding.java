/*
 * Holds the six required views of the activity_recharge_v2_pay layout in final fields, found once
 * under a ConstraintLayout root. Both inflate overloads create the tree and delegate to bind().
 * bind() is the only path to the private constructor and either returns a fully populated instance
 * or throws. Instances share no state and never change after construction.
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

/**
 * Binding for activity_recharge_v2_pay. bind() looks up its 6 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class ActivityRechargeV2PayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aliPayButton;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView douCount;

  @NonNull
  public final TextView payPrice;

  @NonNull
  public final CheckBox rechargeAgreementCheckbox;

  /**
   * wechatPayButton is typed as plain View while aliPayButton is a ConstraintLayout, so only
   * aliPayButton offers layout methods without a cast.
   */
  @NonNull
  public final View wechatPayButton;

  /**
   * Reached only from bind(), so all six arguments have already been checked for null.
   */
  private ActivityRechargeV2PayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aliPayButton, @NonNull ConstraintLayout constraint,
      @NonNull TextView douCount, @NonNull TextView payPrice,
      @NonNull CheckBox rechargeAgreementCheckbox, @NonNull View wechatPayButton) {
    this.rootView = rootView;
    this.aliPayButton = aliPayButton;
    this.constraint = constraint;
    this.douCount = douCount;
    this.payPrice = payPrice;
    this.rechargeAgreementCheckbox = rechargeAgreementCheckbox;
    this.wechatPayButton = wechatPayButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeV2PayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the root is inflated without parent LayoutParams and left detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeV2PayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_recharge_v2_pay, parent, false);
    // A true attachToParent with a null parent fails inside addView, so callers that attach must
    // pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeV2PayBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // The check order fixes which id the error names. If payPrice and wechatPayButton are both
    // absent, the checks stop at payPrice, the fourth one, and the message names payPrice.
    missingId: {
      id = R.id.aliPayButton;
      ConstraintLayout aliPayButton = ViewBindings.findChildViewById(rootView, id);
      if (aliPayButton == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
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
      CheckBox rechargeAgreementCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rechargeAgreementCheckbox == null) {
        break missingId;
      }

      id = R.id.wechatPayButton;
      View wechatPayButton = ViewBindings.findChildViewById(rootView, id);
      if (wechatPayButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Binding any other root
      // throws ClassCastException here even when all six children were found.
      return new ActivityRechargeV2PayBinding((ConstraintLayout) rootView, aliPayButton, constraint,
          douCount, payPrice, rechargeAgreementCheckbox, wechatPayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means code that holds a binding can use every field
    // without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
