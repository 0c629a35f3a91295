/*
 * Binds the rewardValue TextView of the view_live_reward layout into one holder. inflate adds the
 * layout to a parent and binds that parent; bind fails with a NullPointerException naming the id
 * if the TextView is missing.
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

public final class ViewLiveRewardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView rewardValue;

  private ViewLiveRewardBinding(@NonNull View rootView, @NonNull TextView rewardValue) {
    this.rootView = rootView;
    this.rewardValue = rewardValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveRewardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because @NonNull does not stop a null argument at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_live_reward, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveRewardBinding bind(@NonNull View rootView) {
    // The generic result is cast to TextView here, so a view of another type with this id throws
    // ClassCastException.
    TextView rewardValue = ViewBindings.findChildViewById(rootView, R.id.rewardValue);
    if (rewardValue == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rewardValue)));
    }
    return new ViewLiveRewardBinding(rootView, rewardValue);
  }
}
