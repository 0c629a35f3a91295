/*
 * Binds the countdown, progress and tip views of the view_t1v1_recharge_remind layout to fields,
 * progress being a CircleProgressView. inflate adds the content to the caller's parent and binds
 * that parent. bind requires all three IDs, checks them in the order countdown, progress, tip, and
 * throws with the first missing one's resource name.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.t1v1.panel.CircleProgressView;

public final class ViewT1v1RechargeRemindBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final CircleProgressView progress;

  @NonNull
  public final TextView tip;

  private ViewT1v1RechargeRemindBinding(@NonNull View rootView, @NonNull TextView countdown,
      @NonNull CircleProgressView progress, @NonNull TextView tip) {
    this.rootView = rootView;
    this.countdown = countdown;
    this.progress = progress;
    this.tip = tip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewT1v1RechargeRemindBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_t1v1_recharge_remind, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewT1v1RechargeRemindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.progress;
      // Cast to CircleProgressView on assignment, so the layout must use that class or a subclass
      // for this ID. Any other view here raises ClassCastException.
      CircleProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      return new ViewT1v1RechargeRemindBinding(rootView, countdown, progress, tip);
    }
    // Example: with countdown present but progress absent, id is R.id.progress here and the
    // message ends in ":id/progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
