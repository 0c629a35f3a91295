/*
 * Inflates a recharge product list item and binds four text views from it. Both inflate overloads
 * hand the inflated root to bind. bind looks the ids up in a fixed order and either builds a
 * complete binding or throws a NullPointerException naming the first missing id. The root must be
 * a ConstraintLayout, and every field is final and non-null after construction.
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
 * Binding for new_recharge_product_list_item. bind() looks up its 4 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class NewRechargeProductListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All four fields are TextViews; bind throws ClassCastException if the view under any of these
   * ids is of another class.
   */
  @NonNull
  public final TextView firstRechargeHint;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView productHintView;

  @NonNull
  public final TextView productTopIconView;

  private NewRechargeProductListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstRechargeHint, @NonNull TextView priceView,
      @NonNull TextView productHintView, @NonNull TextView productTopIconView) {
    this.rootView = rootView;
    this.firstRechargeHint = firstRechargeHint;
    this.priceView = priceView;
    this.productHintView = productHintView;
    this.productTopIconView = productTopIconView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewRechargeProductListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to resolve against, so it has no
    // layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewRechargeProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.new_recharge_product_list_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; adding the root after inflation lets
      // the parent's layout params be computed either way.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewRechargeProductListItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.firstRechargeHint;
      TextView firstRechargeHint = ViewBindings.findChildViewById(rootView, id);
      if (firstRechargeHint == null) {
        break missingId;
      }

      id = R.id.priceView;
      // Searched for below the root only; a match on the root itself would not count.
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.productHintView;
      TextView productHintView = ViewBindings.findChildViewById(rootView, id);
      if (productHintView == null) {
        break missingId;
      }

      id = R.id.productTopIconView;
      TextView productTopIconView = ViewBindings.findChildViewById(rootView, id);
      if (productTopIconView == null) {
        break missingId;
      }

      // Example: if only productTopIconView is missing, the first three lookups pass, the fourth
      // breaks out, and the message ends in id/productTopIconView.
      return new NewRechargeProductListItemBinding((ConstraintLayout) rootView, firstRechargeHint,
          priceView, productHintView, productTopIconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
