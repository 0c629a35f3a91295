/*
 * Binds the dynamic_tips_viewholder layout: inflate builds the tree and bind looks up six child
 * views by id, two TextViews, a CardView, two ImageViews and one plain View, then wraps them with
 * the ConstraintLayout root. Lookups run in declaration order and the first one that returns null
 * ends bind with a NullPointerException carrying that view's resource name, so every field of a
 * built binding is non-null.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class DynamicTipsViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final CardView picCardView;

  @NonNull
  public final ImageView picIv;

  /**
   * Typed as plain View, so any view class placed under this id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View picIvMask;

  @NonNull
  public final ImageView picIvPlay;

  private DynamicTipsViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemContent, @NonNull TextView itemTime, @NonNull CardView picCardView,
      @NonNull ImageView picIv, @NonNull View picIvMask, @NonNull ImageView picIvPlay) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.itemTime = itemTime;
    this.picCardView = picCardView;
    this.picIv = picIv;
    this.picIvMask = picIvMask;
    this.picIvPlay = picIvPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicTipsViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicTipsViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout root; parent, if given, only lends layout
    // params, and attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dynamic_tips_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicTipsViewholderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // For example, a layout lacking both picIv and picIvMask fails on picIv, the earlier lookup,
    // and never checks picIvMask.
    missingId: {
      id = R.id.itemContent;
      TextView itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.itemTime;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.picCardView;
      CardView picCardView = ViewBindings.findChildViewById(rootView, id);
      if (picCardView == null) {
        break missingId;
      }

      id = R.id.picIv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.picIvMask;
      View picIvMask = ViewBindings.findChildViewById(rootView, id);
      if (picIvMask == null) {
        break missingId;
      }

      id = R.id.picIvPlay;
      ImageView picIvPlay = ViewBindings.findChildViewById(rootView, id);
      if (picIvPlay == null) {
        break missingId;
      }

      // Reached only once all six views were found; ClassCastException follows if rootView is not
      // a ConstraintLayout.
      return new DynamicTipsViewholderBinding((ConstraintLayout) rootView, itemContent, itemTime,
          picCardView, picIv, picIvMask, picIvPlay);
    }
    // id still holds the last id tried, which is the missing one, since each break happens right
    // after its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
