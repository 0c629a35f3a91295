/*
 * Binds the activity_recharge_zp layout to typed fields. inflate creates the view tree and passes
 * its root to bind, which finds ten child views by id. Only if every lookup succeeds does bind
 * build an instance through the private constructor. A failed lookup ends in a
 * NullPointerException naming the missing id, so a binding never holds a null view.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.wallet.recharge.luckydraw.RechargeZPLayout;
import com.rendalia.tianmi.main.wallet.recharge.luckydraw.RechargeZPRecordLayout;
import com.rendalia.tianmi.widgets.AppToolbar;

public final class ActivityRechargeZpBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ConstraintLayout rechargeLayout;

  @NonNull
  public final RechargeZPRecordLayout recordLayout;

  @NonNull
  public final TextView recordTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView tipImage;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final RechargeZPLayout zpLayout;

  /**
   * Reachable only from bind, after all ten views have been found.
   */
  private ActivityRechargeZpBinding(@NonNull ConstraintLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull ConstraintLayout rechargeLayout,
      @NonNull RechargeZPRecordLayout recordLayout, @NonNull TextView recordTitle,
      @NonNull NestedScrollView scrollView, @NonNull ImageView tipImage,
      @NonNull AppToolbar toolbar, @NonNull ImageView topImage,
      @NonNull RechargeZPLayout zpLayout) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.rechargeLayout = rechargeLayout;
    this.recordLayout = recordLayout;
    this.recordTitle = recordTitle;
    this.scrollView = scrollView;
    this.tipImage = tipImage;
    this.toolbar = toolbar;
    this.topImage = topImage;
    this.zpLayout = zpLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeZpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeZpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recharge_zp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeZpBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.rechargeLayout;
      ConstraintLayout rechargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechargeLayout == null) {
        break missingId;
      }

      id = R.id.recordLayout;
      RechargeZPRecordLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.recordTitle;
      TextView recordTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tipImage;
      ImageView tipImage = ViewBindings.findChildViewById(rootView, id);
      if (tipImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.zpLayout;
      RechargeZPLayout zpLayout = ViewBindings.findChildViewById(rootView, id);
      if (zpLayout == null) {
        break missingId;
      }

      return new ActivityRechargeZpBinding((ConstraintLayout) rootView, line1, line2,
          rechargeLayout, recordLayout, recordTitle, scrollView, tipImage, toolbar, topImage,
          zpLayout);
    }
    // Reached only through a break, with id set to the missing view; getResourceName makes the
    // message show a readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
