/*
 * Gives typed access to the nine views that view_mining_item adds to a host container. inflate
 * adds the layout's children to the given parent and then binds that parent, so the parent becomes
 * the root returned by getRoot. bind can also be called directly on a container that already holds
 * these views. Lookups run in a fixed order and stop at the first miss, after which a
 * NullPointerException names that id.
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
import com.rendalia.tianmi.main.game.mining.widgets.MiningFakeBuyLayout;

/**
 * Binding for view_mining_item, a merge layout: its 9 views are inflated straight into the parent,
 * which then serves as the root.
 */
public final class ViewMiningItemBinding implements ViewBinding {
  /**
   * Holds the host container rather than a view of this layout's own, so it may also contain
   * unrelated siblings.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView animP;

  @NonNull
  public final TextView buyValue;

  /**
   * Declared as MiningFakeBuyLayout, so the view behind R.id.fakeBuyAnimLayout must be that type
   * or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MiningFakeBuyLayout fakeBuyAnimLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView state;

  @NonNull
  public final TextView submit;

  /**
   * Typed only as View, so any kind of view with this id satisfies the lookup.
   */
  @NonNull
  public final View submitImage;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private ViewMiningItemBinding(@NonNull View rootView, @NonNull ImageView animP,
      @NonNull TextView buyValue, @NonNull MiningFakeBuyLayout fakeBuyAnimLayout,
      @NonNull ImageView image, @NonNull ImageView state, @NonNull TextView submit,
      @NonNull View submitImage, @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.animP = animP;
    this.buyValue = buyValue;
    this.fakeBuyAnimLayout = fakeBuyAnimLayout;
    this.image = image;
    this.state = state;
    this.submit = submit;
    this.submitImage = submitImage;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMiningItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated children to parent, so calling this twice on
    // one parent adds a second set of the nine views.
    inflater.inflate(R.layout.view_mining_item, parent);
    // Binding the parent, not a separate root, ties the fields to the views now living inside that
    // parent.
    return bind(parent);
  }

  @NonNull
  public static ViewMiningItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.animP;
      ImageView animP = ViewBindings.findChildViewById(rootView, id);
      if (animP == null) {
        break missingId;
      }

      id = R.id.buyValue;
      TextView buyValue = ViewBindings.findChildViewById(rootView, id);
      if (buyValue == null) {
        break missingId;
      }

      id = R.id.fakeBuyAnimLayout;
      MiningFakeBuyLayout fakeBuyAnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (fakeBuyAnimLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.state;
      ImageView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.submitImage;
      View submitImage = ViewBindings.findChildViewById(rootView, id);
      if (submitImage == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // Unlike layouts with a real root, no cast is applied here, so rootView may be any View.
      return new ViewMiningItemBinding(rootView, animP, buyValue, fakeBuyAnimLayout, image, state,
          submit, submitImage, text1, text2);
    }
    // For example, if animP is found but buyValue is not, id still holds R.id.buyValue and that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
