/*
 * Holds typed references to the twelve views of one inflated fragment_gift tree. These include the
 * ChatBackpackIndicatorView and GiftSendView widgets, a ViewPager and three nested
 * ConstraintLayouts. inflate builds the tree and hands its root to bind, the only caller of the
 * private constructor, so no instance exists unless every lookup succeeded. All fields are final,
 * so the binding never switches to another tree; callers must inflate or bind again to get one.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.giftbag.ChatBackpackIndicatorView;
import com.rendalia.tianmi.widgets.giftbag.widgets.GiftSendView;

/**
 * Binding for fragment_gift. bind() looks up its 12 views by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class FragmentGiftBinding implements ViewBinding {
  /**
   * Kept private and exposed only by getRoot(); holds the very view passed to bind, cast once.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backpackEmpty;

  @NonNull
  public final TextView coins;

  @NonNull
  public final TextView coins2;

  /**
   * Typed as a plain View, so it offers only View methods unless the caller casts.
   */
  @NonNull
  public final View countBg;

  @NonNull
  public final ChatBackpackIndicatorView giftIndicator;

  @NonNull
  public final GiftSendView giftSendView;

  @NonNull
  public final ViewPager giftViewPager;

  /**
   * These three are ConstraintLayouts found under the root, separate from rootView itself.
   */
  @NonNull
  public final ConstraintLayout sendBorder;

  @NonNull
  public final ConstraintLayout sendBorderLeft;

  @NonNull
  public final ConstraintLayout sendBorderRight;

  @NonNull
  public final TextView sendCount;

  @NonNull
  public final TextView txtCharge;

  private FragmentGiftBinding(@NonNull ConstraintLayout rootView, @NonNull TextView backpackEmpty,
      @NonNull TextView coins, @NonNull TextView coins2, @NonNull View countBg,
      @NonNull ChatBackpackIndicatorView giftIndicator, @NonNull GiftSendView giftSendView,
      @NonNull ViewPager giftViewPager, @NonNull ConstraintLayout sendBorder,
      @NonNull ConstraintLayout sendBorderLeft, @NonNull ConstraintLayout sendBorderRight,
      @NonNull TextView sendCount, @NonNull TextView txtCharge) {
    this.rootView = rootView;
    this.backpackEmpty = backpackEmpty;
    this.coins = coins;
    this.coins2 = coins2;
    this.countBg = countBg;
    this.giftIndicator = giftIndicator;
    this.giftSendView = giftSendView;
    this.giftViewPager = giftViewPager;
    this.sendBorder = sendBorder;
    this.sendBorderLeft = sendBorderLeft;
    this.sendBorderRight = sendBorderRight;
    this.sendCount = sendCount;
    this.txtCharge = txtCharge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root keeps no layout params from any parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_gift, parent, false);
    // Precondition: a non-null parent is required when attachToParent is true, otherwise addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // Ids are assigned right before each lookup so the break carries the one that failed. With
      // backpackEmpty and txtCharge both missing, backpackEmpty is reported because it is checked
      // first.
      id = R.id.backpackEmpty;
      TextView backpackEmpty = ViewBindings.findChildViewById(rootView, id);
      if (backpackEmpty == null) {
        break missingId;
      }

      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.coins2;
      TextView coins2 = ViewBindings.findChildViewById(rootView, id);
      if (coins2 == null) {
        break missingId;
      }

      id = R.id.countBg;
      View countBg = ViewBindings.findChildViewById(rootView, id);
      if (countBg == null) {
        break missingId;
      }

      id = R.id.giftIndicator;
      // The generic lookup result is cast to ChatBackpackIndicatorView on assignment, so a view
      // with this id of another class throws ClassCastException rather than breaking out.
      ChatBackpackIndicatorView giftIndicator = ViewBindings.findChildViewById(rootView, id);
      if (giftIndicator == null) {
        break missingId;
      }

      id = R.id.giftSendView;
      GiftSendView giftSendView = ViewBindings.findChildViewById(rootView, id);
      if (giftSendView == null) {
        break missingId;
      }

      id = R.id.giftViewPager;
      ViewPager giftViewPager = ViewBindings.findChildViewById(rootView, id);
      if (giftViewPager == null) {
        break missingId;
      }

      id = R.id.sendBorder;
      ConstraintLayout sendBorder = ViewBindings.findChildViewById(rootView, id);
      if (sendBorder == null) {
        break missingId;
      }

      id = R.id.sendBorderLeft;
      ConstraintLayout sendBorderLeft = ViewBindings.findChildViewById(rootView, id);
      if (sendBorderLeft == null) {
        break missingId;
      }

      id = R.id.sendBorderRight;
      ConstraintLayout sendBorderRight = ViewBindings.findChildViewById(rootView, id);
      if (sendBorderRight == null) {
        break missingId;
      }

      id = R.id.sendCount;
      TextView sendCount = ViewBindings.findChildViewById(rootView, id);
      if (sendCount == null) {
        break missingId;
      }

      id = R.id.txtCharge;
      TextView txtCharge = ViewBindings.findChildViewById(rootView, id);
      if (txtCharge == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twelve views are found; a root of
      // another type throws ClassCastException here.
      return new FragmentGiftBinding((ConstraintLayout) rootView, backpackEmpty, coins, coins2,
          countBg, giftIndicator, giftSendView, giftViewPager, sendBorder, sendBorderLeft,
          sendBorderRight, sendCount, txtCharge);
    }
    // getResourceName maps the int back to "package:id/name", so a missing coins2 yields "Missing
    // required view with ID: <package>:id/coins2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
