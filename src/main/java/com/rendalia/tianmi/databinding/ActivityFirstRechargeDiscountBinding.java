/*
 * Binds activity_first_recharge_discount to two ImageViews, three TextViews and a RecyclerView
 * found by id below a ConstraintLayout root. inflate builds the tree and passes the root to bind.
 * bind can also be given a tree inflated elsewhere and alone creates instances, all of whose
 * fields are set once.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for activity_first_recharge_discount. bind() looks up its 6 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class ActivityFirstRechargeDiscountBinding implements ViewBinding {
  /**
   * Returned by getRoot as the ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final TextView helpDesc;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView rechargeButton;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityFirstRechargeDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView headImg, @NonNull TextView helpDesc,
      @NonNull TextView hint, @NonNull TextView rechargeButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.headImg = headImg;
    this.helpDesc = helpDesc;
    this.hint = hint;
    this.rechargeButton = rechargeButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstRechargeDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must add the returned root to a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstRechargeDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_first_recharge_discount, parent, false);
    // parent is @Nullable in general but must be non-null when this is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstRechargeDiscountBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.headImg;
      ImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.helpDesc;
      TextView helpDesc = ViewBindings.findChildViewById(rootView, id);
      if (helpDesc == null) {
        break missingId;
      }

      id = R.id.hint;
      // The lookup searches only the views below this root, so a view with the id hint elsewhere
      // on screen is never picked up.
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.rechargeButton;
      TextView rechargeButton = ViewBindings.findChildViewById(rootView, id);
      if (rechargeButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        // The six checks run in the order closeButton, headImg, helpDesc, hint, rechargeButton,
        // recyclerView; the first absent one ends the block and the rest are skipped.
        break missingId;
      }

      return new ActivityFirstRechargeDiscountBinding((ConstraintLayout) rootView, closeButton,
          headImg, helpDesc, hint, rechargeButton, recyclerView);
    }
    // The message is built from the root's Resources; for example, it ends in id/closeButton when
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
