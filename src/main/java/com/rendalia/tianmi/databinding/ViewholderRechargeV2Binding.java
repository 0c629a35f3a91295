/*
 * Gives typed access to one recharge option row: an inner content layout, count and price texts,
 * and a left and right icon. inflate builds the row, optionally adds it to a parent, and always
 * finishes through bind, which is also the entry point for a row inflated by other code. Each
 * field is set once and never reassigned, so the binding reflects the row for its whole life.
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

/**
 * Binding for viewholder_recharge_v2. bind() looks up its 5 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class ViewholderRechargeV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout nested under the root, distinct from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView rechargeDouCount;

  @NonNull
  public final TextView rechargeDouPrice;

  @NonNull
  public final ImageView rechargeLeftIcon;

  @NonNull
  public final ImageView rechargeRightIcon;

  /**
   * Private: instances exist only after bind has found all five views, so no public field is ever
   * null.
   */
  private ViewholderRechargeV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView rechargeDouCount,
      @NonNull TextView rechargeDouPrice, @NonNull ImageView rechargeLeftIcon,
      @NonNull ImageView rechargeRightIcon) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.rechargeDouCount = rechargeDouCount;
    this.rechargeDouPrice = rechargeDouPrice;
    this.rechargeLeftIcon = rechargeLeftIcon;
    this.rechargeRightIcon = rechargeRightIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderRechargeV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller owns the detached row and must supply
    // its LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderRechargeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.viewholder_recharge_v2, parent, false);
    // Passing true with a null parent throws NullPointerException from addView; if bind later
    // fails, the root has already been added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderRechargeV2Binding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss: with both rechargeDouPrice and
      // rechargeRightIcon absent, the exception names only rechargeDouPrice, and the views found
      // before it are dropped.
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rechargeDouCount;
      TextView rechargeDouCount = ViewBindings.findChildViewById(rootView, id);
      if (rechargeDouCount == null) {
        break missingId;
      }

      id = R.id.rechargeDouPrice;
      TextView rechargeDouPrice = ViewBindings.findChildViewById(rootView, id);
      if (rechargeDouPrice == null) {
        break missingId;
      }

      id = R.id.rechargeLeftIcon;
      ImageView rechargeLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (rechargeLeftIcon == null) {
        break missingId;
      }

      id = R.id.rechargeRightIcon;
      ImageView rechargeRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rechargeRightIcon == null) {
        break missingId;
      }

      return new ViewholderRechargeV2Binding((ConstraintLayout) rootView, contentLayout,
          rechargeDouCount, rechargeDouPrice, rechargeLeftIcon, rechargeRightIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
