/*
 * Wraps the invitation_tip_item layout, whose root is a single TextView exposed both through
 * getRoot and as text.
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

public final class InvitationTipItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private InvitationTipItemBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root is inflated without container layout params and stays
   * unattached.
   */
  @NonNull
  public static InvitationTipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationTipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invitation_tip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationTipItemBinding bind(@NonNull View rootView) {
    // Checked explicitly so a null root fails with message "rootView" rather than inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text and the root are the same object; a root that is not a TextView throws
    // ClassCastException here.
    TextView text = (TextView) rootView;

    return new InvitationTipItemBinding((TextView) rootView, text);
  }
}
