/*
 * Binds the charge_tips_viewholder layout, a ConstraintLayout root whose only bound child is the
 * chargeButton image. inflate creates the root and optionally adds it to parent. bind checks for
 * the button by ID before wrapping the root.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class ChargeTipsViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chargeButton;

  private ChargeTipsViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chargeButton) {
    this.rootView = rootView;
    this.chargeButton = chargeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeTipsViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root that is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeTipsViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false means the returned view is the layout's root even when attaching,
    // which bind relies on for its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.charge_tips_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeTipsViewholderBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block still routes a missing chargeButton to the shared
    // error path, which reports its resource name.
    missingId: {
      id = R.id.chargeButton;
      ImageView chargeButton = ViewBindings.findChildViewById(rootView, id);
      if (chargeButton == null) {
        break missingId;
      }

      return new ChargeTipsViewholderBinding((ConstraintLayout) rootView, chargeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
