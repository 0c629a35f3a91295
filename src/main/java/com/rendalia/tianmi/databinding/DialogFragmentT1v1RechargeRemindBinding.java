/*
 * Binds dialog_fragment_t1v1_recharge_remind, exposing three TextViews under a ConstraintLayout
 * root through final fields. inflate creates the views and passes the root to bind. bind's ordered
 * lookups decide whether the private constructor runs or an exception names the missing id.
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
 * Binding for dialog_fragment_t1v1_recharge_remind. bind() looks up its 3 views by id once and
 * throws, naming the first missing one, rather than build a partial binding.
 */
public final class DialogFragmentT1v1RechargeRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView message;

  private DialogFragmentT1v1RechargeRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull TextView confirm, @NonNull TextView message) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The returned root has no parent until the caller adds it somewhere.
   */
  @NonNull
  public static DialogFragmentT1v1RechargeRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentT1v1RechargeRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.dialog_fragment_t1v1_recharge_remind, parent, false);
    // addView after inflation keeps root as the inflated layout itself; inflating with
    // attachToRoot true would instead return the parent and feed that to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentT1v1RechargeRemindBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // Reached only after cancel was found; if cancel is missing, this lookup is skipped and the
      // message names cancel even when confirm is absent too.
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new DialogFragmentT1v1RechargeRemindBinding((ConstraintLayout) rootView, cancel,
          confirm, message);
    }
    // id is definitely assigned here, because every path into this line sets it before breaking;
    // the first assignment comes before any lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
