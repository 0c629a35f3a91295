/*
 * Binds the single textC view of the item_tp_tip_message layout. Inflation hands the new root to
 * bind, which looks up textC once and either wraps it with the ConstraintLayout root or throws a
 * NullPointerException naming the textC resource.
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

public final class ItemTpTipMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textC;

  private ItemTpTipMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textC) {
    this.rootView = rootView;
    this.textC = textC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTpTipMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTpTipMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so the item itself is returned; addView is called only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tp_tip_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTpTipMessageBinding bind(@NonNull View rootView) {
    // With one lookup there is no labeled block: the failure path is inline and the message always
    // names textC.
    int id = R.id.textC;
    TextView textC = ViewBindings.findChildViewById(rootView, id);
    if (textC == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemTpTipMessageBinding((ConstraintLayout) rootView, textC);
  }
}
