/*
 * Creates the coupons tag item and binds its button view and its title text. Both inflate
 * overloads lead into bind. bind needs the root to be a ConstraintLayout with both ids present
 * below it, and otherwise throws.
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
 * Binding for msg_coupons_tag_item. bind() looks up its 2 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class MsgCouponsTagItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget class under this id binds.
   */
  @NonNull
  public final View CouponsButton;

  @NonNull
  public final TextView CouponsTitle;

  private MsgCouponsTagItemBinding(@NonNull ConstraintLayout rootView, @NonNull View CouponsButton,
      @NonNull TextView CouponsTitle) {
    this.rootView = rootView;
    this.CouponsButton = CouponsButton;
    this.CouponsTitle = CouponsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgCouponsTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgCouponsTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.msg_coupons_tag_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException, after the
      // layout has already been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgCouponsTagItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.CouponsButton;
      View CouponsButton = ViewBindings.findChildViewById(rootView, id);
      if (CouponsButton == null) {
        break missingId;
      }

      id = R.id.CouponsTitle;
      // Checked second; if CouponsButton is also missing, the message names CouponsButton and this
      // lookup never runs.
      TextView CouponsTitle = ViewBindings.findChildViewById(rootView, id);
      if (CouponsTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a wrong root type shows up as ClassCastException
      // only once both child views are found.
      return new MsgCouponsTagItemBinding((ConstraintLayout) rootView, CouponsButton, CouponsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
