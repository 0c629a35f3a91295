/*
 * Holds typed references to the views of the activity_recharge_v2 layout, so callers can reach
 * them without repeated id lookups. Either inflate overload creates the layout and hands its root
 * to bind. bind finds all fourteen child views by id and passes them, with the root, to the
 * private constructor. bind can also be called directly on a view that was already inflated from
 * this layout.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.wallet.recharge.HyGiftWindowView;
import com.rendalia.tianmi.main.wallet.widgets.RechargePayView;
import com.rendalia.tianmi.main.wallet.widgets.RechargeTipLayout;
import com.rendalia.tianmi.widgets.AppToolbar;
import com.rendalia.tianmi.widgets.banner.IndicatorView;

public final class ActivityRechargeV2Binding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot; bind casts the view it
   * receives to ConstraintLayout, so the layout's root type is fixed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppToolbar appBar;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final ViewPager bannerViewPager;

  @NonNull
  public final TextView detailButton;

  @NonNull
  public final HyGiftWindowView hyGiftWindowView;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final View rechargeBgView;

  @NonNull
  public final RechargePayView rechargePayView;

  @NonNull
  public final RecyclerView rechargeRecyclerView;

  @NonNull
  public final RechargeTipLayout rechargeTipLayout;

  @NonNull
  public final TextView rechargeTips;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView sweetBeans;

  @NonNull
  public final TextView sweetBeansLeft;

  private ActivityRechargeV2Binding(@NonNull ConstraintLayout rootView, @NonNull AppToolbar appBar,
      @NonNull ConstraintLayout bannerLayout, @NonNull ViewPager bannerViewPager,
      @NonNull TextView detailButton, @NonNull HyGiftWindowView hyGiftWindowView,
      @NonNull IndicatorView indicator, @NonNull View rechargeBgView,
      @NonNull RechargePayView rechargePayView, @NonNull RecyclerView rechargeRecyclerView,
      @NonNull RechargeTipLayout rechargeTipLayout, @NonNull TextView rechargeTips,
      @NonNull NestedScrollView scrollView, @NonNull TextView sweetBeans,
      @NonNull TextView sweetBeansLeft) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerLayout = bannerLayout;
    this.bannerViewPager = bannerViewPager;
    this.detailButton = detailButton;
    this.hyGiftWindowView = hyGiftWindowView;
    this.indicator = indicator;
    this.rechargeBgView = rechargeBgView;
    this.rechargePayView = rechargePayView;
    this.rechargeRecyclerView = rechargeRecyclerView;
    this.rechargeTipLayout = rechargeTipLayout;
    this.rechargeTips = rechargeTips;
    this.scrollView = scrollView;
    this.sweetBeans = sweetBeans;
    this.sweetBeansLeft = sweetBeansLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recharge_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeV2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.appBar;
      AppToolbar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      ConstraintLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.bannerViewPager;
      ViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.detailButton;
      TextView detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.hyGiftWindowView;
      HyGiftWindowView hyGiftWindowView = ViewBindings.findChildViewById(rootView, id);
      if (hyGiftWindowView == null) {
        break missingId;
      }

      id = R.id.indicator;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.rechargeBgView;
      View rechargeBgView = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBgView == null) {
        break missingId;
      }

      id = R.id.rechargePayView;
      RechargePayView rechargePayView = ViewBindings.findChildViewById(rootView, id);
      if (rechargePayView == null) {
        break missingId;
      }

      id = R.id.rechargeRecyclerView;
      RecyclerView rechargeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rechargeRecyclerView == null) {
        break missingId;
      }

      id = R.id.rechargeTipLayout;
      RechargeTipLayout rechargeTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTipLayout == null) {
        break missingId;
      }

      id = R.id.rechargeTips;
      TextView rechargeTips = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTips == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sweetBeans;
      TextView sweetBeans = ViewBindings.findChildViewById(rootView, id);
      if (sweetBeans == null) {
        break missingId;
      }

      id = R.id.sweetBeansLeft;
      TextView sweetBeansLeft = ViewBindings.findChildViewById(rootView, id);
      if (sweetBeansLeft == null) {
        break missingId;
      }

      return new ActivityRechargeV2Binding((ConstraintLayout) rootView, appBar, bannerLayout,
          bannerViewPager, detailButton, hyGiftWindowView, indicator, rechargeBgView,
          rechargePayView, rechargeRecyclerView, rechargeTipLayout, rechargeTips, scrollView,
          sweetBeans, sweetBeansLeft);
    }
    // getResourceName turns the numeric id into its full resource name for a readable message. The
    // NullPointerException signals that the layout and this binding disagree on which views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
