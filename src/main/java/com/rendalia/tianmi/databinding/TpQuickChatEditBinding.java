/*
 * Gives typed access to a layout that is a single EditText. bind wraps the given view as it is, so
 * the binding's root is the text field itself.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendalia.tianmi.R;

/**
 * Binding for tp_quick_chat_edit, whose root is the only view it holds, so no lookup can fail.
 */
public final class TpQuickChatEditBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  /**
   * The root is the only state; there are no child fields to fill.
   */
  private TpQuickChatEditBinding(@NonNull EditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static TpQuickChatEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static TpQuickChatEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.tp_quick_chat_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TpQuickChatEditBinding bind(@NonNull View rootView) {
    // Without this check, a null would pass the cast, which accepts null, and be stored as the
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an EditText.
    return new TpQuickChatEditBinding((EditText) rootView);
  }
}
