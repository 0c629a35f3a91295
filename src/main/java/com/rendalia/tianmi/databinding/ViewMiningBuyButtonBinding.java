/*
 * Binds the view_mining_buy_button layout's three ImageViews and one TextView into one holder.
 * inflate attaches the layout to a parent and binds that parent as the root. bind looks up
 * buyImage, buyImageFlag, buyText and state in that order, and the first miss ends the search with
 * an exception naming that id.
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
 * Instances are immutable: all fields are final and set once by the private constructor.
 */
public final class ViewMiningBuyButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView buyImage;

  @NonNull
  public final ImageView buyImageFlag;

  @NonNull
  public final TextView buyText;

  /**
   * R.id.state is the same app-wide constant used by several float layouts, so the id alone does
   * not tell which layout a state view came from.
   */
  @NonNull
  public final ImageView state;

  private ViewMiningBuyButtonBinding(@NonNull View rootView, @NonNull ImageView buyImage,
      @NonNull ImageView buyImageFlag, @NonNull TextView buyText, @NonNull ImageView state) {
    this.rootView = rootView;
    this.buyImage = buyImage;
    this.buyImageFlag = buyImageFlag;
    this.buyText = buyText;
    this.state = state;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMiningBuyButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_mining_buy_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMiningBuyButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for errors: with buyImage present and buyImageFlag absent, the exception
      // names buyImageFlag and the later ids are never checked.
      id = R.id.buyImage;
      ImageView buyImage = ViewBindings.findChildViewById(rootView, id);
      if (buyImage == null) {
        break missingId;
      }

      id = R.id.buyImageFlag;
      ImageView buyImageFlag = ViewBindings.findChildViewById(rootView, id);
      if (buyImageFlag == null) {
        break missingId;
      }

      id = R.id.buyText;
      TextView buyText = ViewBindings.findChildViewById(rootView, id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.state;
      ImageView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so every field is non-null.
      return new ViewMiningBuyButtonBinding(rootView, buyImage, buyImageFlag, buyText, state);
    }
    // Turns the failed numeric id into its resource name; an id unknown to these resources would
    // instead throw Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
