/*
 * Wraps the item_best_friend_text1 layout, whose root is a lone ImageView with no children
 * referenced by id, so the binding holds only that view.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendalia.tianmi.R;

public final class ItemBestFriendText1Binding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemBestFriendText1Binding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBestFriendText1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBestFriendText1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. attachToParent true adds it afterwards and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_best_friend_text1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBestFriendText1Binding bind(@NonNull View rootView) {
    // A null rootView would otherwise pass the ImageView cast and yield a binding with a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemBestFriendText1Binding((ImageView) rootView);
  }
}
