/*
 * Gives typed access to five paired views in the layout_base_understand_info layout: an image and
 * a value TextView each for Appointment, feel, hometown, marriage and region. Because the layout
 * is a merge layout, inflate needs the caller's container, attaches the views into it, and binds
 * that container as the root. bind checks each pair image-first, in field order. It returns a
 * binding only when all ten views resolve.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for layout_base_understand_info, a merge layout: its 10 views are inflated straight into
 * the parent, which then serves as the root.
 */
public final class LayoutBaseUnderstandInfoBinding implements ViewBinding {
  /**
   * A plain View, because the root is the container passed in rather than a view from this layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Every Image field is typed only as View, so any view class works under those ids, and callers
   * cast them if they need more.
   */
  @NonNull
  public final View AppointmentImage;

  @NonNull
  public final TextView AppointmentValue;

  @NonNull
  public final View feelImage;

  @NonNull
  public final TextView feelValue;

  @NonNull
  public final View hometownImage;

  @NonNull
  public final TextView hometownValue;

  @NonNull
  public final View marriageImage;

  @NonNull
  public final TextView marriageValue;

  @NonNull
  public final View regionImage;

  @NonNull
  public final TextView regionValue;

  private LayoutBaseUnderstandInfoBinding(@NonNull View rootView, @NonNull View AppointmentImage,
      @NonNull TextView AppointmentValue, @NonNull View feelImage, @NonNull TextView feelValue,
      @NonNull View hometownImage, @NonNull TextView hometownValue, @NonNull View marriageImage,
      @NonNull TextView marriageValue, @NonNull View regionImage, @NonNull TextView regionValue) {
    this.rootView = rootView;
    this.AppointmentImage = AppointmentImage;
    this.AppointmentValue = AppointmentValue;
    this.feelImage = feelImage;
    this.feelValue = feelValue;
    this.hometownImage = hometownImage;
    this.hometownValue = hometownValue;
    this.marriageImage = marriageImage;
    this.marriageValue = marriageValue;
    this.regionImage = regionImage;
    this.regionValue = regionValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload, since a merge layout cannot be inflated without a parent.
   */
  @NonNull
  public static LayoutBaseUnderstandInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form with a non-null root attaches the inflated views to parent.
    inflater.inflate(R.layout.layout_base_understand_info, parent);
    // Binding the parent means lookups cover all of its children, including any it held before
    // this inflate.
    return bind(parent);
  }

  @NonNull
  public static LayoutBaseUnderstandInfoBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so the id left in place on failure is the one that
      // was not found.
      id = R.id.AppointmentImage;
      View AppointmentImage = ViewBindings.findChildViewById(rootView, id);
      if (AppointmentImage == null) {
        break missingId;
      }

      id = R.id.AppointmentValue;
      TextView AppointmentValue = ViewBindings.findChildViewById(rootView, id);
      if (AppointmentValue == null) {
        break missingId;
      }

      id = R.id.feelImage;
      View feelImage = ViewBindings.findChildViewById(rootView, id);
      if (feelImage == null) {
        break missingId;
      }

      id = R.id.feelValue;
      TextView feelValue = ViewBindings.findChildViewById(rootView, id);
      if (feelValue == null) {
        break missingId;
      }

      id = R.id.hometownImage;
      View hometownImage = ViewBindings.findChildViewById(rootView, id);
      if (hometownImage == null) {
        break missingId;
      }

      id = R.id.hometownValue;
      TextView hometownValue = ViewBindings.findChildViewById(rootView, id);
      if (hometownValue == null) {
        break missingId;
      }

      id = R.id.marriageImage;
      View marriageImage = ViewBindings.findChildViewById(rootView, id);
      if (marriageImage == null) {
        break missingId;
      }

      id = R.id.marriageValue;
      TextView marriageValue = ViewBindings.findChildViewById(rootView, id);
      if (marriageValue == null) {
        break missingId;
      }

      id = R.id.regionImage;
      View regionImage = ViewBindings.findChildViewById(rootView, id);
      if (regionImage == null) {
        break missingId;
      }

      id = R.id.regionValue;
      TextView regionValue = ViewBindings.findChildViewById(rootView, id);
      if (regionValue == null) {
        break missingId;
      }

      // No cast is applied, so any View, or a container of any type, can serve as the root.
      return new LayoutBaseUnderstandInfoBinding(rootView, AppointmentImage, AppointmentValue,
          feelImage, feelValue, hometownImage, hometownValue, marriageImage, marriageValue,
          regionImage, regionValue);
    }
    // Example: if the first five lookups succeed (both Appointment views, both feel views and
    // hometownImage) but hometownValue is missing, the message names hometownValue, and the
    // marriage and region views are never searched for. When called from inflate, the views
    // already attached stay in the parent after the throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
