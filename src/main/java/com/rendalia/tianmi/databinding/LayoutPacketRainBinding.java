/*
 * Binds the packet rain layout's six children, which are two ConstraintLayouts, three ImageViews
 * and one TextView, as final fields. If any child is absent, bind throws a NullPointerException
 * naming the first one it cannot find. inflate attaches the layout under the caller's parent and
 * then binds that parent, so getRoot returns the parent rather than a newly created view.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class LayoutPacketRainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout contDownLayout;

  @NonNull
  public final ImageView countDown;

  @NonNull
  public final ImageView countDownTitle;

  @NonNull
  public final TextView packetCount;

  @NonNull
  public final ConstraintLayout packetCountLayout;

  @NonNull
  public final ImageView packetIcon;

  /**
   * Private; only bind calls it, after each argument has been found.
   */
  private LayoutPacketRainBinding(@NonNull View rootView,
      @NonNull ConstraintLayout contDownLayout, @NonNull ImageView countDown,
      @NonNull ImageView countDownTitle, @NonNull TextView packetCount,
      @NonNull ConstraintLayout packetCountLayout, @NonNull ImageView packetIcon) {
    this.rootView = rootView;
    this.contDownLayout = contDownLayout;
    this.countDown = countDown;
    this.countDownTitle = countDownTitle;
    this.packetCount = packetCount;
    this.packetCountLayout = packetCountLayout;
    this.packetIcon = packetIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPacketRainBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated children are attached to parent immediately. Passing them to addView again
    // would fail, because a view cannot have two parents.
    inflater.inflate(R.layout.layout_packet_rain, parent);
    return bind(parent);
  }

  /**
   * Checks run in field order. For example, with packetCount and packetIcon both absent, the
   * message names packetCount and packetIcon is never searched. A view that is found but has the
   * wrong class raises ClassCastException at its assignment instead.
   */
  @NonNull
  public static LayoutPacketRainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.contDownLayout;
      ConstraintLayout contDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (contDownLayout == null) {
        break missingId;
      }

      id = R.id.countDown;
      ImageView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.countDownTitle;
      ImageView countDownTitle = ViewBindings.findChildViewById(rootView, id);
      if (countDownTitle == null) {
        break missingId;
      }

      id = R.id.packetCount;
      TextView packetCount = ViewBindings.findChildViewById(rootView, id);
      if (packetCount == null) {
        break missingId;
      }

      id = R.id.packetCountLayout;
      ConstraintLayout packetCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (packetCountLayout == null) {
        break missingId;
      }

      id = R.id.packetIcon;
      ImageView packetIcon = ViewBindings.findChildViewById(rootView, id);
      if (packetIcon == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded.
      return new LayoutPacketRainBinding(rootView, contDownLayout, countDown, countDownTitle,
          packetCount, packetCountLayout, packetIcon);
    }
    // Runs only when a check broke out of the block, so id still names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
