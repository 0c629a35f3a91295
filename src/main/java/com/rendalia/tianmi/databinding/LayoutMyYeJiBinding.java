/*
 * Binds the LinearLayout, ImageView, ConstraintLayout and TextView of layout_my_ye_ji to final
 * fields. inflate attaches the layout's views to the given parent and binds that parent, so
 * getRoot returns the caller's container. bind looks up itemLayout, titleImage, titleLayout and
 * titleText in that order and throws a NullPointerException naming the first missing id. The
 * binding is built only when all four are found.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class LayoutMyYeJiBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleText;

  private LayoutMyYeJiBinding(@NonNull View rootView, @NonNull LinearLayout itemLayout,
      @NonNull ImageView titleImage, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.titleImage = titleImage;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyYeJiBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time; this check makes a null parent fail here with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the views are attached to it, and the inflater's return value is not
    // used.
    inflater.inflate(R.layout.layout_my_ye_ji, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMyYeJiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters for the message. If titleImage and titleText are both missing, the break at
    // titleImage comes first, so the message names titleImage.
    missingId: {
      id = R.id.itemLayout;
      LinearLayout itemLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.titleImage;
      ImageView titleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // A view with id titleLayout that is not a ConstraintLayout fails at this cast with a
      // ClassCastException, not the missing-view message.
      ConstraintLayout titleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new LayoutMyYeJiBinding(rootView, itemLayout, titleImage, titleLayout, titleText);
    }
    // getResourceName yields the package:type/entry form, for example the app package followed by
    // ":id/titleText" when titleText is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
