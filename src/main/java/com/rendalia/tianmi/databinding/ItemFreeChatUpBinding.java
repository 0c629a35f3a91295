/*
 * Wraps the item_free_chat_up layout with no child fields, exposing only the ConstraintLayout
 * root. inflate builds that root and passes it to bind, which throws on null and casts it.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rendalia.tianmi.R;

public final class ItemFreeChatUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemFreeChatUpBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreeChatUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeChatUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is this layout's view. Attaching happens only
    // through the explicit addView.
    View root = inflater.inflate(R.layout.item_free_chat_up, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreeChatUpBinding bind(@NonNull View rootView) {
    // Turns a null argument into an immediate NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no ids to check, this fails only with ClassCastException, when the view is not a
    // ConstraintLayout.
    return new ItemFreeChatUpBinding((ConstraintLayout) rootView);
  }
}
