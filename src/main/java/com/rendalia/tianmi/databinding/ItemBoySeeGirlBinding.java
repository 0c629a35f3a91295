/*
 * Binds the item_boy_see_girl layout, exposing eleven child views of its ConstraintLayout root as
 * final fields: image views, text labels, a nested ConstraintLayout and a plain View. Both inflate
 * overloads build the view tree and pass it to bind. bind resolves each id in a fixed order and
 * throws a NullPointerException naming the first one it cannot find, so a binding exists only when
 * every view is present. Each child assignment, like the root cast, fails with ClassCastException
 * if the found view is not of the declared type.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class ItemBoySeeGirlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatUpButton;

  @NonNull
  public final ImageView floatTip;

  @NonNull
  public final ImageView imgFriendsGirlHead;

  @NonNull
  public final ImageView letterButton;

  @NonNull
  public final ImageView onlineStatus;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View rightMenus;

  @NonNull
  public final TextView txtFriendsGirlName;

  @NonNull
  public final TextView txtSignature;

  @NonNull
  public final TextView userPosition;

  @NonNull
  public final ConstraintLayout userPositionLayout;

  @NonNull
  public final ImageView videoButton;

  /**
   * Private, so bind is the only place that creates instances, and it passes only views it has
   * checked for null.
   */
  private ItemBoySeeGirlBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chatUpButton,
      @NonNull ImageView floatTip, @NonNull ImageView imgFriendsGirlHead,
      @NonNull ImageView letterButton, @NonNull ImageView onlineStatus, @NonNull View rightMenus,
      @NonNull TextView txtFriendsGirlName, @NonNull TextView txtSignature,
      @NonNull TextView userPosition, @NonNull ConstraintLayout userPositionLayout,
      @NonNull ImageView videoButton) {
    this.rootView = rootView;
    this.chatUpButton = chatUpButton;
    this.floatTip = floatTip;
    this.imgFriendsGirlHead = imgFriendsGirlHead;
    this.letterButton = letterButton;
    this.onlineStatus = onlineStatus;
    this.rightMenus = rightMenus;
    this.txtFriendsGirlName = txtFriendsGirlName;
    this.txtSignature = txtSignature;
    this.userPosition = userPosition;
    this.userPositionLayout = userPositionLayout;
    this.videoButton = videoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoySeeGirlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoySeeGirlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, is used for layout params but never attached here. attachToParent true
    // adds the view below and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_boy_see_girl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoySeeGirlBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is set before each one, so a break leaves it naming the
    // absent view. For example, if txtSignature is missing, the first seven lookups succeed and
    // the exception reports R.id.txtSignature.
    missingId: {
      id = R.id.chatUpButton;
      ImageView chatUpButton = ViewBindings.findChildViewById(rootView, id);
      if (chatUpButton == null) {
        break missingId;
      }

      id = R.id.floatTip;
      ImageView floatTip = ViewBindings.findChildViewById(rootView, id);
      if (floatTip == null) {
        break missingId;
      }

      id = R.id.imgFriendsGirlHead;
      ImageView imgFriendsGirlHead = ViewBindings.findChildViewById(rootView, id);
      if (imgFriendsGirlHead == null) {
        break missingId;
      }

      id = R.id.letterButton;
      ImageView letterButton = ViewBindings.findChildViewById(rootView, id);
      if (letterButton == null) {
        break missingId;
      }

      id = R.id.onlineStatus;
      ImageView onlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatus == null) {
        break missingId;
      }

      id = R.id.rightMenus;
      View rightMenus = ViewBindings.findChildViewById(rootView, id);
      if (rightMenus == null) {
        break missingId;
      }

      id = R.id.txtFriendsGirlName;
      TextView txtFriendsGirlName = ViewBindings.findChildViewById(rootView, id);
      if (txtFriendsGirlName == null) {
        break missingId;
      }

      id = R.id.txtSignature;
      TextView txtSignature = ViewBindings.findChildViewById(rootView, id);
      if (txtSignature == null) {
        break missingId;
      }

      id = R.id.userPosition;
      TextView userPosition = ViewBindings.findChildViewById(rootView, id);
      if (userPosition == null) {
        break missingId;
      }

      id = R.id.userPositionLayout;
      // Assigned to ConstraintLayout, so a view with this id of another type throws
      // ClassCastException rather than being caught by the null check.
      ConstraintLayout userPositionLayout = ViewBindings.findChildViewById(rootView, id);
      if (userPositionLayout == null) {
        break missingId;
      }

      id = R.id.videoButton;
      ImageView videoButton = ViewBindings.findChildViewById(rootView, id);
      if (videoButton == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views.
      return new ItemBoySeeGirlBinding((ConstraintLayout) rootView, chatUpButton, floatTip,
          imgFriendsGirlHead, letterButton, onlineStatus, rightMenus, txtFriendsGirlName,
          txtSignature, userPosition, userPositionLayout, videoButton);
    }
    // Reached only through a break, so id holds the first missing view's id, which is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
