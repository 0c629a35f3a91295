/*
 * Gives typed access to the six required views at the top of the quick recharge layout: a
 * background image, a close button and four items named text1 to text4. inflate attaches the
 * layout to the caller's parent and binds that parent. bind checks each view in turn and throws a
 * NullPointerException naming the first missing ID.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * The private constructor leaves bind as the only way to create a binding, so no field is ever
 * null.
 */
public final class LayoutQuickRechargeTopPartBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView closeButton;

  /**
   * Typed as ImageView even though the other text* fields are TextView; the view under this ID
   * must be an ImageView, or bind throws a ClassCastException.
   */
  @NonNull
  public final ImageView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  private LayoutQuickRechargeTopPartBinding(@NonNull View rootView, @NonNull ImageView bg,
      @NonNull ImageView closeButton, @NonNull ImageView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4) {
    this.rootView = rootView;
    this.bg = bg;
    this.closeButton = closeButton;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickRechargeTopPartBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout to parent, which bind then searches and keeps as the root.
    inflater.inflate(R.layout.layout_quick_recharge_top_part, parent);
    return bind(parent);
  }

  /**
   * rootView must already contain all six views; bind does no inflation.
   */
  @NonNull
  public static LayoutQuickRechargeTopPartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // If text1 is missing, id stays R.id.text1 and text2 to text4 are never looked up.
      id = R.id.text1;
      ImageView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      return new LayoutQuickRechargeTopPartBinding(rootView, bg, closeButton, text1, text2, text3,
          text4);
    }
    // Reached only after a failed lookup; the resource name gives the ID in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
