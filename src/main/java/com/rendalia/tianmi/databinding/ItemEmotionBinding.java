/*
 * Binds the item_emotion layout, whose root is itself an ImageView. That single view is exposed
 * both through getRoot and as the ivemotion field. inflate leads to bind, which does no id lookup
 * and only checks the view for null and casts it.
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

public final class ItemEmotionBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivemotion;

  private ItemEmotionBinding(@NonNull ImageView rootView, @NonNull ImageView ivemotion) {
    this.rootView = rootView;
    this.ivemotion = ivemotion;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the ImageView itself, never the parent.
    View root = inflater.inflate(R.layout.item_emotion, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmotionBinding bind(@NonNull View rootView) {
    // Rejects a null view explicitly, since the annotation is not checked at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the ivemotion view, so no child lookup is made and both fields refer to the same
    // ImageView. A root of any other type throws ClassCastException here.
    ImageView ivemotion = (ImageView) rootView;

    return new ItemEmotionBinding((ImageView) rootView, ivemotion);
  }
}
