/*
 * Gives typed access to the nine named child views of the activity_exchange_v2 layout and to its
 * ConstraintLayout root. Callers either inflate, which builds the tree and hands it to bind, or
 * call bind on a tree they already have. bind resolves every child by ID before it calls the
 * private constructor, so a built instance holds no null view. The final fields tie each instance
 * to the one tree it was bound from.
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

public final class ActivityExchangeV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView charm;

  @NonNull
  public final ImageView charmBg;

  @NonNull
  public final TextView detailButton;

  @NonNull
  public final TextView exchangeButton;

  @NonNull
  public final TextView exchangeScale;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView productListView;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  private ActivityExchangeV2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView charm,
      @NonNull ImageView charmBg, @NonNull TextView detailButton, @NonNull TextView exchangeButton,
      @NonNull TextView exchangeScale, @NonNull ImageView ivBack,
      @NonNull RecyclerView productListView, @NonNull ConstraintLayout toolbar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.charm = charm;
    this.charmBg = charmBg;
    this.detailButton = detailButton;
    this.exchangeButton = exchangeButton;
    this.exchangeScale = exchangeScale;
    this.ivBack = ivBack;
    this.productListView = productListView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params, and the caller must place it, for
    // example by passing getRoot() to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the layout's own root rather than the
    // parent that an attaching inflate would return; parent, if given, only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_exchange_v2, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeV2Binding bind(@NonNull View rootView) {
    // After a break this still holds the ID that was being looked up, so it names the first
    // missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss: if charm and charmBg are found
      // but detailButton is not, the block exits with id equal to R.id.detailButton and the other
      // six lookups never run.
      id = R.id.charm;
      TextView charm = ViewBindings.findChildViewById(rootView, id);
      if (charm == null) {
        break missingId;
      }

      id = R.id.charmBg;
      ImageView charmBg = ViewBindings.findChildViewById(rootView, id);
      if (charmBg == null) {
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

      id = R.id.exchangeScale;
      TextView exchangeScale = ViewBindings.findChildViewById(rootView, id);
      if (exchangeScale == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.productListView;
      RecyclerView productListView = ViewBindings.findChildViewById(rootView, id);
      if (productListView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child was found.
      return new ActivityExchangeV2Binding((ConstraintLayout) rootView, charm, charmBg,
          detailButton, exchangeButton, exchangeScale, ivBack, productListView, toolbar, tvTitle);
    }
    // Reached only through a break; for the case above, the message ends in the resource name of
    // detailButton, in the package:id/name form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
