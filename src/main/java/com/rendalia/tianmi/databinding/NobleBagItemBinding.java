/*
 * Binds the noble_bag_item layout into final fields: a ConstraintLayout root with one image, three
 * text views and one untyped View. Inflation always goes through bind, which resolves children by
 * id in a fixed order and never builds a partial binding. The first absent child aborts with a
 * NullPointerException that names it.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class NobleBagItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pendImageView;

  @NonNull
  public final TextView pendantEndTime;

  @NonNull
  public final TextView pendantSelectButton;

  @NonNull
  public final TextView pendantTitle;

  @NonNull
  public final View pendantView;

  private NobleBagItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pendImageView, @NonNull TextView pendantEndTime,
      @NonNull TextView pendantSelectButton, @NonNull TextView pendantTitle,
      @NonNull View pendantView) {
    this.rootView = rootView;
    this.pendImageView = pendImageView;
    this.pendantEndTime = pendantEndTime;
    this.pendantSelectButton = pendantSelectButton;
    this.pendantTitle = pendantTitle;
    this.pendantView = pendantView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NobleBagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NobleBagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item's own root rather than the parent, so bind
    // below sees the ConstraintLayout; a parent, if given, only shapes the layout params.
    View root = inflater.inflate(R.layout.noble_bag_item, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NobleBagItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still held in id.
    int id;
    // The order of these lookups decides which id the error reports; e.g. if only pendantTitle is
    // missing, the first three succeed and id holds R.id.pendantTitle on exit.
    missingId: {
      id = R.id.pendImageView;
      ImageView pendImageView = ViewBindings.findChildViewById(rootView, id);
      if (pendImageView == null) {
        break missingId;
      }

      id = R.id.pendantEndTime;
      TextView pendantEndTime = ViewBindings.findChildViewById(rootView, id);
      if (pendantEndTime == null) {
        break missingId;
      }

      id = R.id.pendantSelectButton;
      TextView pendantSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (pendantSelectButton == null) {
        break missingId;
      }

      id = R.id.pendantTitle;
      TextView pendantTitle = ViewBindings.findChildViewById(rootView, id);
      if (pendantTitle == null) {
        break missingId;
      }

      id = R.id.pendantView;
      // Declared as a plain View, so any widget carrying this id satisfies the lookup.
      View pendantView = ViewBindings.findChildViewById(rootView, id);
      if (pendantView == null) {
        break missingId;
      }

      return new NobleBagItemBinding((ConstraintLayout) rootView, pendImageView, pendantEndTime,
          pendantSelectButton, pendantTitle, pendantView);
    }
    // Reached only through a break, so id always names a child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
