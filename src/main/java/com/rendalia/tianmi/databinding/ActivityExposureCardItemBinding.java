/*
 * Gives typed access to the eight named child views of the activity_exposure_card_item layout,
 * with its ConstraintLayout root. Both inflate overloads end in bind, which resolves all eight
 * children by ID and only then builds the instance, so every public field is non-null once an
 * instance exists. The three-argument inflate can take a parent for layout params while leaving
 * attachment off.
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

public final class ActivityExposureCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView baseText;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final TextView facePicCount;

  @NonNull
  public final ImageView imgFriendsGirlHead;

  @NonNull
  public final ImageView item;

  @NonNull
  public final TextView txtFriendsGirlName;

  @NonNull
  public final ImageView videoButton;

  private ActivityExposureCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView baseText, @NonNull ConstraintLayout bottomLayout,
      @NonNull CardView cardLayout, @NonNull TextView facePicCount,
      @NonNull ImageView imgFriendsGirlHead, @NonNull ImageView item,
      @NonNull TextView txtFriendsGirlName, @NonNull ImageView videoButton) {
    this.rootView = rootView;
    this.baseText = baseText;
    this.bottomLayout = bottomLayout;
    this.cardLayout = cardLayout;
    this.facePicCount = facePicCount;
    this.imgFriendsGirlHead = imgFriendsGirlHead;
    this.item = item;
    this.txtFriendsGirlName = txtFriendsGirlName;
    this.videoButton = videoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExposureCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the item's root are not turned into
    // layout params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExposureCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning parent, so bind gets the item's own root;
    // attaching, if asked for, happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_exposure_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExposureCardItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved so that, when a lookup fails, the message below can name that
    // view.
    int id;
    missingId: {
      // The eight lookups run in declaration order and the first null ends them; a tree missing
      // only videoButton still makes seven successful lookups before the break.
      id = R.id.baseText;
      TextView baseText = ViewBindings.findChildViewById(rootView, id);
      if (baseText == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      CardView cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.facePicCount;
      TextView facePicCount = ViewBindings.findChildViewById(rootView, id);
      if (facePicCount == null) {
        break missingId;
      }

      id = R.id.imgFriendsGirlHead;
      ImageView imgFriendsGirlHead = ViewBindings.findChildViewById(rootView, id);
      if (imgFriendsGirlHead == null) {
        break missingId;
      }

      id = R.id.item;
      ImageView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.txtFriendsGirlName;
      TextView txtFriendsGirlName = ViewBindings.findChildViewById(rootView, id);
      if (txtFriendsGirlName == null) {
        break missingId;
      }

      id = R.id.videoButton;
      ImageView videoButton = ViewBindings.findChildViewById(rootView, id);
      if (videoButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all eight
      // children were found.
      return new ActivityExposureCardItemBinding((ConstraintLayout) rootView, baseText,
          bottomLayout, cardLayout, facePicCount, imgFriendsGirlHead, item, txtFriendsGirlName,
          videoButton);
    }
    // Runs only after a break; getResourceName gives the package:id/name form of the missing ID,
    // which is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
