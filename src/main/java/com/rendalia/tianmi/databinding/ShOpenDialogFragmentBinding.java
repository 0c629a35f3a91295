/*
 * Collects the children of the sh_open_dialog_fragment layout into one object whose public final
 * fields give direct access to each view. inflate creates the layout, optionally attaches it to a
 * parent, and passes the root to bind. bind looks up sixteen child IDs in a fixed order, stops at
 * the first that is missing, and otherwise casts the root to ConstraintLayout for the private
 * constructor. No state is kept beyond these references.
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

public final class ShOpenDialogFragmentBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot; bind's cast requires the layout root to
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RecyclerView buy;

  @NonNull
  public final ConstraintLayout buyLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirm;

  /**
   * Typed as plain View, so any view class with this ID passes the lookup. The same holds for
   * line12, line2, line22 and topLayout.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line12;

  @NonNull
  public final View line2;

  @NonNull
  public final View line22;

  @NonNull
  public final RecyclerView qy;

  @NonNull
  public final ConstraintLayout qyLayout;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text5;

  @NonNull
  public final View topLayout;

  /**
   * Private, so every instance is built by bind after all seventeen arguments have been checked
   * for null.
   */
  private ShOpenDialogFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull RecyclerView buy, @NonNull ConstraintLayout buyLayout, @NonNull ImageView close,
      @NonNull TextView confirm, @NonNull View line1, @NonNull View line12, @NonNull View line2,
      @NonNull View line22, @NonNull RecyclerView qy, @NonNull ConstraintLayout qyLayout,
      @NonNull TextView status, @NonNull TextView text1, @NonNull TextView text3,
      @NonNull TextView text5, @NonNull View topLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.buy = buy;
    this.buyLayout = buyLayout;
    this.close = close;
    this.confirm = confirm;
    this.line1 = line1;
    this.line12 = line12;
    this.line2 = line2;
    this.line22 = line22;
    this.qy = qy;
    this.qyLayout = qyLayout;
    this.status = status;
    this.text1 = text1;
    this.text3 = text3;
    this.text5 = text5;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShOpenDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShOpenDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attachment happens separately below and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sh_open_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Missing children are detected only here, after any attachment has already happened.
    return bind(root);
  }

  @NonNull
  public static ShOpenDialogFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    // id is overwritten before each lookup, so it always holds the ID being searched when a break
    // exits. For example, if avatar, buy and buyLayout are found but close is not, the block exits
    // with id equal to R.id.close and confirm onward are never looked up.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.buy;
      RecyclerView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.buyLayout;
      ConstraintLayout buyLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line12;
      View line12 = ViewBindings.findChildViewById(rootView, id);
      if (line12 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line22;
      View line22 = ViewBindings.findChildViewById(rootView, id);
      if (line22 == null) {
        break missingId;
      }

      id = R.id.qy;
      RecyclerView qy = ViewBindings.findChildViewById(rootView, id);
      if (qy == null) {
        break missingId;
      }

      id = R.id.qyLayout;
      ConstraintLayout qyLayout = ViewBindings.findChildViewById(rootView, id);
      if (qyLayout == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.topLayout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups succeed; a root of another type throws a
      // ClassCastException here.
      return new ShOpenDialogFragmentBinding((ConstraintLayout) rootView, avatar, buy, buyLayout,
          close, confirm, line1, line12, line2, line22, qy, qyLayout, status, text1, text3, text5,
          topLayout);
    }
    // The numeric ID becomes its package:type/entry resource name, so the exception message
    // identifies the absent child by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
