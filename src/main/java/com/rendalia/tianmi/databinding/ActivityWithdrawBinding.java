/*
 * Binds the withdraw screen layout's eighteen required views. These are mostly TextViews, plus two
 * EditTexts, two ConstraintLayout containers and a back ImageView. inflate creates the tree and
 * calls bind, which checks every id in field order and creates the object only if all eighteen
 * lookups succeed. Since the constructor is private and only bind calls it, every public field is
 * non-null and final. Because many fields share the TextView type, the order of arguments in
 * bind's constructor call is the only thing that matches each field to its view.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for activity_withdraw. bind() looks up its 18 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class ActivityWithdrawBinding implements ViewBinding {
  /**
   * The root given to bind; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aliPayBindStatus;

  /**
   * A ConstraintLayout found below the root, separate from the root itself; bankCardButton has the
   * same type.
   */
  @NonNull
  public final ConstraintLayout aliPayButton;

  @NonNull
  public final TextView aliPayIcon;

  @NonNull
  public final TextView aliPayRecommendFlag;

  @NonNull
  public final TextView bankCardBindStatus;

  @NonNull
  public final ConstraintLayout bankCardButton;

  @NonNull
  public final TextView bankCardIcon;

  @NonNull
  public final TextView bankCardRecommendFlag;

  @NonNull
  public final TextView charm;

  @NonNull
  public final TextView coins;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView detailButton;

  @NonNull
  public final TextView exchangeButton;

  @NonNull
  public final ImageView ivBack;

  /**
   * This lookup requires an EditText or a subclass of it; a view of another class with this id
   * throws ClassCastException in bind.
   */
  @NonNull
  public final EditText requestFocus;

  @NonNull
  public final TextView withdrawButton;

  /**
   * Also required to be an EditText; it is the only other editable field in the binding.
   */
  @NonNull
  public final EditText withdrawMoney;

  @NonNull
  public final TextView withdrawValue;

  /**
   * Fifteen of these parameters are TextViews. Swapping two of them in the call from bind would
   * still compile, and fields would silently point at the wrong views, so argument order must
   * follow parameter order exactly.
   */
  private ActivityWithdrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aliPayBindStatus, @NonNull ConstraintLayout aliPayButton,
      @NonNull TextView aliPayIcon, @NonNull TextView aliPayRecommendFlag,
      @NonNull TextView bankCardBindStatus, @NonNull ConstraintLayout bankCardButton,
      @NonNull TextView bankCardIcon, @NonNull TextView bankCardRecommendFlag,
      @NonNull TextView charm, @NonNull TextView coins, @NonNull TextView desc,
      @NonNull TextView detailButton, @NonNull TextView exchangeButton, @NonNull ImageView ivBack,
      @NonNull EditText requestFocus, @NonNull TextView withdrawButton,
      @NonNull EditText withdrawMoney, @NonNull TextView withdrawValue) {
    this.rootView = rootView;
    this.aliPayBindStatus = aliPayBindStatus;
    this.aliPayButton = aliPayButton;
    this.aliPayIcon = aliPayIcon;
    this.aliPayRecommendFlag = aliPayRecommendFlag;
    this.bankCardBindStatus = bankCardBindStatus;
    this.bankCardButton = bankCardButton;
    this.bankCardIcon = bankCardIcon;
    this.bankCardRecommendFlag = bankCardRecommendFlag;
    this.charm = charm;
    this.coins = coins;
    this.desc = desc;
    this.detailButton = detailButton;
    this.exchangeButton = exchangeButton;
    this.ivBack = ivBack;
    this.requestFocus = requestFocus;
    this.withdrawButton = withdrawButton;
    this.withdrawMoney = withdrawMoney;
    this.withdrawValue = withdrawValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's XML layout attributes get no
    // container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // The eighteen checks run in declaration order, and each assigns id before its lookup, so id
    // always names the view being searched when a break happens.
    missingId: {
      id = R.id.aliPayBindStatus;
      TextView aliPayBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (aliPayBindStatus == null) {
        break missingId;
      }

      id = R.id.aliPayButton;
      // The generic lookup casts unchecked, so the view with this id must actually be a
      // ConstraintLayout, or this assignment throws ClassCastException.
      ConstraintLayout aliPayButton = ViewBindings.findChildViewById(rootView, id);
      if (aliPayButton == null) {
        break missingId;
      }

      id = R.id.aliPayIcon;
      TextView aliPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (aliPayIcon == null) {
        break missingId;
      }

      id = R.id.aliPayRecommendFlag;
      TextView aliPayRecommendFlag = ViewBindings.findChildViewById(rootView, id);
      if (aliPayRecommendFlag == null) {
        break missingId;
      }

      id = R.id.bankCardBindStatus;
      TextView bankCardBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (bankCardBindStatus == null) {
        break missingId;
      }

      id = R.id.bankCardButton;
      ConstraintLayout bankCardButton = ViewBindings.findChildViewById(rootView, id);
      if (bankCardButton == null) {
        break missingId;
      }

      id = R.id.bankCardIcon;
      TextView bankCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (bankCardIcon == null) {
        break missingId;
      }

      id = R.id.bankCardRecommendFlag;
      TextView bankCardRecommendFlag = ViewBindings.findChildViewById(rootView, id);
      if (bankCardRecommendFlag == null) {
        break missingId;
      }

      id = R.id.charm;
      TextView charm = ViewBindings.findChildViewById(rootView, id);
      if (charm == null) {
        break missingId;
      }

      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.detailButton;
      TextView detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.exchangeButton;
      TextView exchangeButton = ViewBindings.findChildViewById(rootView, id);
      if (exchangeButton == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.requestFocus;
      // Same unchecked cast: the view with this id must be an EditText, or a ClassCastException
      // replaces the missing-view message.
      EditText requestFocus = ViewBindings.findChildViewById(rootView, id);
      if (requestFocus == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      TextView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.withdrawMoney;
      EditText withdrawMoney = ViewBindings.findChildViewById(rootView, id);
      if (withdrawMoney == null) {
        break missingId;
      }

      id = R.id.withdrawValue;
      TextView withdrawValue = ViewBindings.findChildViewById(rootView, id);
      if (withdrawValue == null) {
        break missingId;
      }

      // The root passed to bind must itself be a ConstraintLayout; the arguments after it must
      // keep the constructor's parameter order.
      return new ActivityWithdrawBinding((ConstraintLayout) rootView, aliPayBindStatus,
          aliPayButton, aliPayIcon, aliPayRecommendFlag, bankCardBindStatus, bankCardButton,
          bankCardIcon, bankCardRecommendFlag, charm, coins, desc, detailButton, exchangeButton,
          ivBack, requestFocus, withdrawButton, withdrawMoney, withdrawValue);
    }
    // Example: if requestFocus is missing, the first fourteen lookups pass, id becomes
    // R.id.requestFocus, and withdrawButton, withdrawMoney and withdrawValue are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view must catch NullPointerException, since that is
    // the only type thrown for one; the full resource name is appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
