/*
 * Binds msg_fatebell_tag_item_girl, whose root is itself the only bound view: a single TextView
 * exposed both as the root and as rcMsg.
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

public final class MsgFatebellTagItemGirlBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, not a child found by id.
   */
  @NonNull
  public final TextView rcMsg;

  private MsgFatebellTagItemGirlBinding(@NonNull TextView rootView, @NonNull TextView rcMsg) {
    this.rootView = rootView;
    this.rcMsg = rcMsg;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgFatebellTagItemGirlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgFatebellTagItemGirlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.msg_fatebell_tag_item_girl, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgFatebellTagItemGirlBinding bind(@NonNull View rootView) {
    // This check stands in for the id lookups other bindings use, rejecting a null root with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is used as rcMsg directly, so this bind never reports a missing view; a root that
    // is not a TextView fails here with ClassCastException.
    TextView rcMsg = (TextView) rootView;

    return new MsgFatebellTagItemGirlBinding((TextView) rootView, rcMsg);
  }
}
