/*
 * Groups the thirteen views of one layout into final fields behind a ConstraintLayout root, among
 * them a ViewPager2, several TextViews and plain Views. The inflate overloads inflate without
 * attaching, optionally add the root to a parent, then call bind. bind checks each id in field
 * order and either throws, naming the first absent one, or hands all thirteen to the private
 * constructor. The resulting fields never change and are never null.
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
import androidx.viewpager2.widget.ViewPager2;

import com.rendalia.tianmi.R;

/**
 * Binding for activity_invitation_friend. bind() looks up its 13 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class ActivityInvitationFriendBinding implements ViewBinding {
  /**
   * getRoot hands back this object unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * copyInvitationCode, ruleButton and shareButton are typed only as View, so any view class under
   * these ids is accepted.
   */
  @NonNull
  public final View copyInvitationCode;

  @NonNull
  public final TextView invitationCode;

  @NonNull
  public final TextView invitationTotalProfit;

  @NonNull
  public final TextView invitationUserCount;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView receiveButton;

  @NonNull
  public final View ruleButton;

  @NonNull
  public final View shareButton;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final TextView todayProfit;

  @NonNull
  public final ImageView topImage;

  /**
   * ViewPager2 is a separate class from the older ViewPager and not its subclass, so a layout that
   * uses ViewPager under this id throws ClassCastException in bind.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private and called only from bind, once every lookup has succeeded.
   */
  private ActivityInvitationFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull View copyInvitationCode, @NonNull TextView invitationCode,
      @NonNull TextView invitationTotalProfit, @NonNull TextView invitationUserCount,
      @NonNull ImageView ivBack, @NonNull TextView receiveButton, @NonNull View ruleButton,
      @NonNull View shareButton, @NonNull TextView tab1, @NonNull TextView tab2,
      @NonNull TextView todayProfit, @NonNull ImageView topImage, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.copyInvitationCode = copyInvitationCode;
    this.invitationCode = invitationCode;
    this.invitationTotalProfit = invitationTotalProfit;
    this.invitationUserCount = invitationUserCount;
    this.ivBack = ivBack;
    this.receiveButton = receiveButton;
    this.ruleButton = ruleButton;
    this.shareButton = shareButton;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.todayProfit = todayProfit;
    this.topImage = topImage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitationFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitationFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_invitation_friend, parent, false);
    // With true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if an id is missing the root is already attached
    // when the exception leaves.
    return bind(root);
  }

  @NonNull
  public static ActivityInvitationFriendBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // Checks run in field order; with copyInvitationCode and viewPager both missing, the block
      // exits here and the message names R.id.copyInvitationCode.
      id = R.id.copyInvitationCode;
      View copyInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (copyInvitationCode == null) {
        break missingId;
      }

      id = R.id.invitationCode;
      TextView invitationCode = ViewBindings.findChildViewById(rootView, id);
      if (invitationCode == null) {
        break missingId;
      }

      id = R.id.invitationTotalProfit;
      TextView invitationTotalProfit = ViewBindings.findChildViewById(rootView, id);
      if (invitationTotalProfit == null) {
        break missingId;
      }

      id = R.id.invitationUserCount;
      TextView invitationUserCount = ViewBindings.findChildViewById(rootView, id);
      if (invitationUserCount == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.receiveButton;
      // receiveButton is cast to TextView on assignment; a view of another class under this id
      // throws ClassCastException instead of the missing-view message.
      TextView receiveButton = ViewBindings.findChildViewById(rootView, id);
      if (receiveButton == null) {
        break missingId;
      }

      id = R.id.ruleButton;
      View ruleButton = ViewBindings.findChildViewById(rootView, id);
      if (ruleButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      View shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.tab1;
      TextView tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      TextView tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.todayProfit;
      TextView todayProfit = ViewBindings.findChildViewById(rootView, id);
      if (todayProfit == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root cast can still throw
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityInvitationFriendBinding((ConstraintLayout) rootView, copyInvitationCode,
          invitationCode, invitationTotalProfit, invitationUserCount, ivBack, receiveButton,
          ruleButton, shareButton, tab1, tab2, todayProfit, topImage, viewPager);
    }
    // id holds the failing id at this point, and getResourceName gives its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
