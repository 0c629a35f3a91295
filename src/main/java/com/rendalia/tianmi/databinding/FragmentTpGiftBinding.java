/*
 * Gives typed access to the eighteen child views of the fragment_tp_gift layout and to its
 * ConstraintLayout root. Both inflate overloads build the tree from that layout and pass its root
 * to bind. bind looks up each child id in a fixed order, then either constructs the binding or
 * throws, naming the first id it could not find. Every field is final and set once in the private
 * constructor, so callers read views straight from the fields instead of searching the tree again.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
 * Instances come only from bind or inflate, because the constructor is private. Each instance
 * pairs one root with the children found beneath it.
 */
public final class FragmentTpGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backpackEmpty;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final TextView coins;

  @NonNull
  public final TextView coins2;

  /**
   * Declared as a plain View, so any view class placed under this id satisfies bind.
   */
  @NonNull
  public final View countBg;

  @NonNull
  public final ConstraintLayout giftContainer;

  @NonNull
  public final ChatBackpackIndicatorView giftIndicator;

  @NonNull
  public final ProgressBar giftLoading;

  @NonNull
  public final GiftSendView giftSendView;

  @NonNull
  public final ViewPager giftViewPager;

  @NonNull
  public final TextView menuSendGift;

  @NonNull
  public final ImageView sendArrow;

  @NonNull
  public final ConstraintLayout sendBorder;

  @NonNull
  public final ConstraintLayout sendBorderLeft;

  @NonNull
  public final ConstraintLayout sendBorderRight;

  @NonNull
  public final TextView sendCount;

  @NonNull
  public final ProgressBar sendingView;

  @NonNull
  public final TextView txtCharge;

  /**
   * Called only from bind after every lookup returned a view, which is what lets each parameter
   * and field be marked non-null.
   */
  private FragmentTpGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backpackEmpty, @NonNull ConstraintLayout bottom, @NonNull TextView coins,
      @NonNull TextView coins2, @NonNull View countBg, @NonNull ConstraintLayout giftContainer,
      @NonNull ChatBackpackIndicatorView giftIndicator, @NonNull ProgressBar giftLoading,
      @NonNull GiftSendView giftSendView, @NonNull ViewPager giftViewPager,
      @NonNull TextView menuSendGift, @NonNull ImageView sendArrow,
      @NonNull ConstraintLayout sendBorder, @NonNull ConstraintLayout sendBorderLeft,
      @NonNull ConstraintLayout sendBorderRight, @NonNull TextView sendCount,
      @NonNull ProgressBar sendingView, @NonNull TextView txtCharge) {
    this.rootView = rootView;
    this.backpackEmpty = backpackEmpty;
    this.bottom = bottom;
    this.coins = coins;
    this.coins2 = coins2;
    this.countBg = countBg;
    this.giftContainer = giftContainer;
    this.giftIndicator = giftIndicator;
    this.giftLoading = giftLoading;
    this.giftSendView = giftSendView;
    this.giftViewPager = giftViewPager;
    this.menuSendGift = menuSendGift;
    this.sendArrow = sendArrow;
    this.sendBorder = sendBorder;
    this.sendBorderLeft = sendBorderLeft;
    this.sendBorderRight = sendBorderRight;
    this.sendCount = sendCount;
    this.sendingView = sendingView;
    this.txtCharge = txtCharge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentTpGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTpGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent. The parent, when given, only supplies layout parameters for the root, and the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_tp_gift, parent, false);
    // When true, a non-null parent is required, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTpGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break out of this labeled block skips the return and lands on the error path, with id
    // still holding the id that failed. The return is reached only when all eighteen lookups find
    // a view.
    missingId: {
      // Lookups run in field order and stop at the first miss, so if both bottom and coins were
      // absent, only bottom would be named.
      id = R.id.backpackEmpty;
      // The found view is cast to the declared variable type, so a view of another class under
      // this id raises ClassCastException rather than reaching the null check.
      TextView backpackEmpty = ViewBindings.findChildViewById(rootView, id);
      if (backpackEmpty == null) {
        break missingId;
      }

      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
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

      id = R.id.giftContainer;
      ConstraintLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftContainer == null) {
        break missingId;
      }

      id = R.id.giftIndicator;
      ChatBackpackIndicatorView giftIndicator = ViewBindings.findChildViewById(rootView, id);
      if (giftIndicator == null) {
        break missingId;
      }

      id = R.id.giftLoading;
      ProgressBar giftLoading = ViewBindings.findChildViewById(rootView, id);
      if (giftLoading == null) {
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

      id = R.id.menuSendGift;
      TextView menuSendGift = ViewBindings.findChildViewById(rootView, id);
      if (menuSendGift == null) {
        break missingId;
      }

      id = R.id.sendArrow;
      ImageView sendArrow = ViewBindings.findChildViewById(rootView, id);
      if (sendArrow == null) {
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

      id = R.id.sendingView;
      ProgressBar sendingView = ViewBindings.findChildViewById(rootView, id);
      if (sendingView == null) {
        break missingId;
      }

      id = R.id.txtCharge;
      TextView txtCharge = ViewBindings.findChildViewById(rootView, id);
      if (txtCharge == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so bind also needs a root of that class, not
      // just the right children.
      return new FragmentTpGiftBinding((ConstraintLayout) rootView, backpackEmpty, bottom, coins,
          coins2, countBg, giftContainer, giftIndicator, giftLoading, giftSendView, giftViewPager,
          menuSendGift, sendArrow, sendBorder, sendBorderLeft, sendBorderRight, sendCount,
          sendingView, txtCharge);
    }
    // Turns the failed numeric id into its package:type/entry resource name for the message. For
    // example, if backpackEmpty and bottom are found but coins is absent, id equals R.id.coins and
    // that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
