/*
 * Holds typed references to the views of the letter_bg_item layout, so callers reach the image and
 * the text view without their own findViewById calls. inflate builds the view tree without
 * attaching it and adds it to a parent only when asked, then passes the root to bind. bind looks
 * up each required child by id, stores it in a final field, and fails fast with a
 * NullPointerException naming the first id it cannot find.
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

public final class LetterBgItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView letterBgImage;

  @NonNull
  public final TextView letterCheckBox;

  private LetterBgItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView letterBgImage, @NonNull TextView letterCheckBox) {
    this.rootView = rootView;
    this.letterBgImage = letterBgImage;
    this.letterCheckBox = letterCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LetterBgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LetterBgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.letter_bg_item, parent, false);
    // Inflation above always passes false for attaching; the view is added here by hand only on
    // request, so attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LetterBgItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error code below while id still
    // holds the id being looked up; for example, if letterBgImage is found but letterCheckBox is
    // not, the message names letterCheckBox.
    missingId: {
      id = R.id.letterBgImage;
      ImageView letterBgImage = ViewBindings.findChildViewById(rootView, id);
      if (letterBgImage == null) {
        break missingId;
      }

      id = R.id.letterCheckBox;
      TextView letterCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (letterCheckBox == null) {
        break missingId;
      }

      // The root is cast, so a layout whose top view is not a ConstraintLayout ends in a
      // ClassCastException here.
      return new LetterBgItemBinding((ConstraintLayout) rootView, letterBgImage, letterCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
