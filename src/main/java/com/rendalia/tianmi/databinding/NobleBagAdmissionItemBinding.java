/*
 * Gives typed access to the root and the four child views of the noble_bag_admission_item layout.
 * Callers either inflate() a fresh tree, which always ends in bind(), or call bind() on a view
 * already inflated from this layout. Both paths produce one object whose public fields are fixed
 * at construction, and separate calls share no state.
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

/**
 * Binding for noble_bag_admission_item. bind() looks up its 4 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class NobleBagAdmissionItemBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot(). It is the same object given to bind(), cast to
   * ConstraintLayout there.
   */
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

  private NobleBagAdmissionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pendImageView, @NonNull TextView pendantEndTime,
      @NonNull TextView pendantSelectButton, @NonNull TextView pendantTitle) {
    this.rootView = rootView;
    this.pendImageView = pendImageView;
    this.pendantEndTime = pendantEndTime;
    this.pendantSelectButton = pendantSelectButton;
    this.pendantTitle = pendantTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NobleBagAdmissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout_ attributes get no LayoutParams until
    // some container adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NobleBagAdmissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.noble_bag_admission_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NobleBagAdmissionItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // Ids are checked in a fixed order. If both pendantEndTime and pendantTitle are absent, id
      // still holds pendantEndTime's id at the break, so only that one is reported.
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

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when all four
      // children were found.
      return new NobleBagAdmissionItemBinding((ConstraintLayout) rootView, pendImageView,
          pendantEndTime, pendantSelectButton, pendantTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
