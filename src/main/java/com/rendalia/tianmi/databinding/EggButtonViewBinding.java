/*
 * Binds the egg_button_view layout, whose views are inflated straight into a caller-supplied
 * parent instead of under a root of their own. The parent then serves as the binding's root, and
 * bind finds the two TextViews and one View inside it by id, failing with a NullPointerException
 * on the first that is missing.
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

public final class EggButtonViewBinding implements ViewBinding {
  /**
   * Typed View, not a layout class, because it is whatever parent or view was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView buttonCount;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final View buttonView;

  private EggButtonViewBinding(@NonNull View rootView, @NonNull TextView buttonCount,
      @NonNull TextView buttonText, @NonNull View buttonView) {
    this.rootView = rootView;
    this.buttonCount = buttonCount;
    this.buttonText = buttonText;
    this.buttonView = buttonView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EggButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here, as the layout's views have no other container to be added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so there is no separate root
    // view to return or attach.
    inflater.inflate(R.layout.egg_button_view, parent);
    // bind receives parent itself, so the lookups search everything under parent.
    return bind(parent);
  }

  @NonNull
  public static EggButtonViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.buttonCount;
      TextView buttonCount = ViewBindings.findChildViewById(rootView, id);
      if (buttonCount == null) {
        break missingId;
      }

      id = R.id.buttonText;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.buttonView;
      View buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; rootView is stored without a cast, so any
      // view type is accepted as root.
      return new EggButtonViewBinding(rootView, buttonCount, buttonText, buttonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
