/*
 * Wraps the item_best_friend_text2 layout, whose ConstraintLayout root has no children bound by
 * id, so the binding carries only the root. inflate builds the view and bind casts it.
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

public final class ItemBestFriendText2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemBestFriendText2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBestFriendText2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBestFriendText2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching, when requested, is done by addView below, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_best_friend_text2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBestFriendText2Binding bind(@NonNull View rootView) {
    // Stops a null argument from slipping through the cast into a binding whose getRoot returns
    // null. A non-null root of another type fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemBestFriendText2Binding((ConstraintLayout) rootView);
  }
}
