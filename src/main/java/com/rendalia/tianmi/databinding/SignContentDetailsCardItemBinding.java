/*
 * Gives direct, typed access to the six child views of the sign_content_details_card_item layout.
 * inflate puts the layout's views straight into a parent the caller supplies. It then passes that
 * same parent to bind, which looks the children up under it, so the parent becomes the binding's
 * root. bind is the only place an instance is created. It either finds every view or throws, so no
 * public field is ever null once a binding exists.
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

public final class SignContentDetailsCardItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView signDay;

  @NonNull
  public final TextView signDesc;

  @NonNull
  public final TextView signDetails;

  @NonNull
  public final ImageView signIcon;

  @NonNull
  public final TextView signStatusButton;

  private SignContentDetailsCardItemBinding(@NonNull View rootView, @NonNull View bgView,
      @NonNull TextView signDay, @NonNull TextView signDesc, @NonNull TextView signDetails,
      @NonNull ImageView signIcon, @NonNull TextView signStatusButton) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.signDay = signDay;
    this.signDesc = signDesc;
    this.signDetails = signDetails;
    this.signIcon = signIcon;
    this.signStatusButton = signStatusButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required because this layout brings no root view of its own: its children are
   * added directly to parent.
   */
  @NonNull
  public static SignContentDetailsCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so this line makes a null parent fail at once with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so its return value is not
    // needed.
    inflater.inflate(R.layout.sign_content_details_card_item, parent);
    return bind(parent);
  }

  @NonNull
  public static SignContentDetailsCardItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.signDay;
      TextView signDay = ViewBindings.findChildViewById(rootView, id);
      if (signDay == null) {
        break missingId;
      }

      id = R.id.signDesc;
      TextView signDesc = ViewBindings.findChildViewById(rootView, id);
      if (signDesc == null) {
        break missingId;
      }

      id = R.id.signDetails;
      TextView signDetails = ViewBindings.findChildViewById(rootView, id);
      if (signDetails == null) {
        break missingId;
      }

      id = R.id.signIcon;
      ImageView signIcon = ViewBindings.findChildViewById(rootView, id);
      if (signIcon == null) {
        break missingId;
      }

      id = R.id.signStatusButton;
      TextView signStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (signStatusButton == null) {
        break missingId;
      }

      return new SignContentDetailsCardItemBinding(rootView, bgView, signDay, signDesc, signDetails,
          signIcon, signStatusButton);
    }
    // Only reached through a break, with id still set to the lookup that failed. getResourceName
    // turns that id into a "package:type/entry" name, so a missing signDesc, after bgView and
    // signDay were found, gives a message ending in ":id/signDesc".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
