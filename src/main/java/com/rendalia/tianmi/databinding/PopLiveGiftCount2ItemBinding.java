/*
 * Binds the pop_live_gift_count2_item layout, whose only view is a TextView that serves as both
 * the root and giftValue.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendalia.tianmi.R;

public final class PopLiveGiftCount2ItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView giftValue;

  private PopLiveGiftCount2ItemBinding(@NonNull TextView rootView, @NonNull TextView giftValue) {
    this.rootView = rootView;
    this.giftValue = giftValue;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLiveGiftCount2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLiveGiftCount2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_live_gift_count2_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLiveGiftCount2ItemBinding bind(@NonNull View rootView) {
    // bind does no id lookup here, so this check is the only guard; a null root throws with
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself giftValue; a root that is not a TextView throws a ClassCastException
    // here.
    TextView giftValue = (TextView) rootView;

    // Both constructor arguments are the same object, so getRoot() and giftValue refer to one
    // view.
    return new PopLiveGiftCount2ItemBinding((TextView) rootView, giftValue);
  }
}
