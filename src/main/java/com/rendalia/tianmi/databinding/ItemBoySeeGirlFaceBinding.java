/*
 * Binds the item_boy_see_girl_face layout to typed fields so callers reach its child views without
 * their own id lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds nine children in a fixed order and gives them, with the root cast to
 * ConstraintLayout, to the private constructor. bind can also be called directly on a view
 * inflated elsewhere. The binding keeps no other state: every field is final and points into the
 * tree that getRoot returns.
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

public final class ItemBoySeeGirlFaceBinding implements ViewBinding {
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
  public final ImageView letterButton;

  @NonNull
  public final TextView txtFriendsGirlName;

  @NonNull
  public final ImageView videoButton;

  /**
   * Private so that instances come only from bind, which has already checked that each child
   * argument is non-null.
   */
  private ItemBoySeeGirlFaceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView baseText,
      @NonNull ConstraintLayout bottomLayout, @NonNull CardView cardLayout,
      @NonNull TextView facePicCount, @NonNull ImageView imgFriendsGirlHead,
      @NonNull ImageView item, @NonNull ImageView letterButton, @NonNull TextView txtFriendsGirlName,
      @NonNull ImageView videoButton) {
    this.rootView = rootView;
    this.baseText = baseText;
    this.bottomLayout = bottomLayout;
    this.cardLayout = cardLayout;
    this.facePicCount = facePicCount;
    this.imgFriendsGirlHead = imgFriendsGirlHead;
    this.item = item;
    this.letterButton = letterButton;
    this.txtFriendsGirlName = txtFriendsGirlName;
    this.videoButton = videoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoySeeGirlFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build layout parameters for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoySeeGirlFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and uses parent only for layout parameters.
    // Attaching is done by hand below, so root stays the inflated view rather than becoming the
    // parent.
    View root = inflater.inflate(R.layout.item_boy_see_girl_face, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoySeeGirlFaceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the error.
    int id;
    // Each step sets id before it searches, so a break leaves id holding the first view that was
    // not found. For example, if baseText is found but bottomLayout is not, id ends as
    // R.id.bottomLayout and the other seven lookups are skipped.
    missingId: {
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

      id = R.id.letterButton;
      ImageView letterButton = ViewBindings.findChildViewById(rootView, id);
      if (letterButton == null) {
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

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ItemBoySeeGirlFaceBinding((ConstraintLayout) rootView, baseText, bottomLayout,
          cardLayout, facePicCount, imgFriendsGirlHead, item, letterButton, txtFriendsGirlName,
          videoButton);
    }
    // getResourceName turns the numeric id into its package:id/entry name, so the message names
    // the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
