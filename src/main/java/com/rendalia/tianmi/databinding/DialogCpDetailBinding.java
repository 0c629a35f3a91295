/*
 * Wraps the dialog_cp_detail layout, holding four text views and a progress bar as fields. inflate
 * produces the view tree, bind looks up the five ids in order, and the private constructor stores
 * them. If any id has no view, bind throws instead of returning a partial binding.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class DialogCpDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView intimacyDesc;

  /**
   * The view found at this id must be a ProgressBar or a subclass of it, or bind throws a
   * ClassCastException when assigning it.
   */
  @NonNull
  public final ProgressBar levelProgress;

  @NonNull
  public final TextView titleText;

  private DialogCpDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirm,
      @NonNull TextView descText, @NonNull TextView intimacyDesc,
      @NonNull ProgressBar levelProgress, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.descText = descText;
    this.intimacyDesc = intimacyDesc;
    this.levelProgress = levelProgress;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller has to insert getRoot()
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root equal to the layout's own top view, which bind requires. A
    // non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_cp_detail, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set to that lookup's id. For example, a missing
    // levelProgress leaves id equal to R.id.levelProgress, and titleText is never looked up.
    missingId: {
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.intimacyDesc;
      TextView intimacyDesc = ViewBindings.findChildViewById(rootView, id);
      if (intimacyDesc == null) {
        break missingId;
      }

      id = R.id.levelProgress;
      ProgressBar levelProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelProgress == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogCpDetailBinding((ConstraintLayout) rootView, confirm, descText, intimacyDesc,
          levelProgress, titleText);
    }
    // Converts the remembered id to its resource name for the exception text, which reads "Missing
    // required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
