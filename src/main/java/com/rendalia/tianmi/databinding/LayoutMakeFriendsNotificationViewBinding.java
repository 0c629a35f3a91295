/*
 * Binds the eleven views of layout_make_friends_notification_view to typed final fields: one
 * ConstraintLayout, four TextViews, two plain Views, one constraint Group, two ImageViews and one
 * RecyclerView. inflate attaches the layout to the caller's parent and then binds that parent, so
 * the parent is the root. bind looks up each id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. The private constructor runs only after all eleven lookups
 * succeed, so no field is ever null.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class LayoutMakeFriendsNotificationViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout dataLayout;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final TextView lockCountDown;

  @NonNull
  public final View mask;

  /**
   * A constraint Group is itself a View with an id, so it is looked up and stored like the other
   * views.
   */
  @NonNull
  public final Group noGroupView;

  @NonNull
  public final ImageView noTvBackgroundIcon;

  @NonNull
  public final View noTvBackgroundView;

  @NonNull
  public final ImageView noTvIcon;

  @NonNull
  public final TextView noTvText1;

  @NonNull
  public final TextView noTvText2;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this constructor. It stores the views in the order bind found them and does no
   * checks of its own.
   */
  private LayoutMakeFriendsNotificationViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout dataLayout, @NonNull TextView helpButton,
      @NonNull TextView lockCountDown, @NonNull View mask, @NonNull Group noGroupView,
      @NonNull ImageView noTvBackgroundIcon, @NonNull View noTvBackgroundView,
      @NonNull ImageView noTvIcon, @NonNull TextView noTvText1, @NonNull TextView noTvText2,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.helpButton = helpButton;
    this.lockCountDown = lockCountDown;
    this.mask = mask;
    this.noGroupView = noGroupView;
    this.noTvBackgroundIcon = noTvBackgroundIcon;
    this.noTvBackgroundView = noTvBackgroundView;
    this.noTvIcon = noTvIcon;
    this.noTvText1 = noTvText1;
    this.noTvText2 = noTvText2;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMakeFriendsNotificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time; this check stops a null parent before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the views to parent, and bind then
    // searches parent for them.
    inflater.inflate(R.layout.layout_make_friends_notification_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMakeFriendsNotificationViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order sets which name a failure reports. If mask and recyclerView are both
    // absent, the break at mask happens first, so the message names mask.
    missingId: {
      id = R.id.dataLayout;
      ConstraintLayout dataLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.helpButton;
      TextView helpButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.lockCountDown;
      TextView lockCountDown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lockCountDown == null) {
        break missingId;
      }

      id = R.id.mask;
      // mask and noTvBackgroundView are taken as plain View, so no cast is done and any view class
      // with these ids is accepted.
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.noGroupView;
      // If the view carrying noGroupView is not a Group, this cast throws a ClassCastException
      // instead of the missing-view error.
      Group noGroupView = (Group) ViewBindings.findChildViewById(rootView, id);
      if (noGroupView == null) {
        break missingId;
      }

      id = R.id.noTvBackgroundIcon;
      ImageView noTvBackgroundIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noTvBackgroundIcon == null) {
        break missingId;
      }

      id = R.id.noTvBackgroundView;
      View noTvBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (noTvBackgroundView == null) {
        break missingId;
      }

      id = R.id.noTvIcon;
      ImageView noTvIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noTvIcon == null) {
        break missingId;
      }

      id = R.id.noTvText1;
      TextView noTvText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noTvText1 == null) {
        break missingId;
      }

      id = R.id.noTvText2;
      TextView noTvText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noTvText2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null, so each @NonNull field gets a real
      // view.
      return new LayoutMakeFriendsNotificationViewBinding(rootView, dataLayout, helpButton,
          lockCountDown, mask, noGroupView, noTvBackgroundIcon, noTvBackgroundView, noTvIcon,
          noTvText1, noTvText2, recyclerView);
    }
    // getResourceName gives the full package:type/entry form. A missing helpButton, for example,
    // gives a message ending in ":id/helpButton" after the app package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
