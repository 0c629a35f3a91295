/*
 * Gives typed access to the child views of the item_chat_bagpack layout, whose root is a
 * ConstraintLayout. inflate builds the tree and hands its root to bind. bind resolves seven
 * children by id in order and aborts with an exception naming the first absent one. Views are only
 * located here: nothing is configured, so setting text, images or the RecyclerView's adapter is
 * left to the caller.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class ItemChatBagpackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conTop;

  @NonNull
  public final TextView couponOverTime;

  @NonNull
  public final ImageView gift;

  @NonNull
  public final TextView giftName;

  /**
   * Only found and stored. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView giftTypeIconRecylerView;

  @NonNull
  public final TextView gitCountTv;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View selectedCover;

  /**
   * Private and fed only by bind, which guarantees each argument is non-null.
   */
  private ItemChatBagpackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conTop, @NonNull TextView couponOverTime, @NonNull ImageView gift,
      @NonNull TextView giftName, @NonNull RecyclerView giftTypeIconRecylerView,
      @NonNull TextView gitCountTv, @NonNull View selectedCover) {
    this.rootView = rootView;
    this.conTop = conTop;
    this.couponOverTime = couponOverTime;
    this.gift = gift;
    this.giftName = giftName;
    this.giftTypeIconRecylerView = giftTypeIconRecylerView;
    this.gitCountTv = gitCountTv;
    this.selectedCover = selectedCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBagpackBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form that passes a null parent and false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBagpackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so root is the layout's own root and attaching, if asked, is
    // done explicitly below.
    View root = inflater.inflate(R.layout.item_chat_bagpack, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBagpackBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the error.
    int id;
    // id is reassigned before each search so that, after a break, it names the view that was
    // missing. For example, a layout without giftName stops after gift, and id is R.id.giftName.
    missingId: {
      id = R.id.conTop;
      ConstraintLayout conTop = ViewBindings.findChildViewById(rootView, id);
      if (conTop == null) {
        break missingId;
      }

      id = R.id.couponOverTime;
      TextView couponOverTime = ViewBindings.findChildViewById(rootView, id);
      if (couponOverTime == null) {
        break missingId;
      }

      id = R.id.gift;
      ImageView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.giftName;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.giftTypeIconRecylerView;
      RecyclerView giftTypeIconRecylerView = ViewBindings.findChildViewById(rootView, id);
      if (giftTypeIconRecylerView == null) {
        break missingId;
      }

      id = R.id.gitCountTv;
      TextView gitCountTv = ViewBindings.findChildViewById(rootView, id);
      if (gitCountTv == null) {
        break missingId;
      }

      id = R.id.selectedCover;
      View selectedCover = ViewBindings.findChildViewById(rootView, id);
      if (selectedCover == null) {
        break missingId;
      }

      // All seven views were found. Casting the root throws ClassCastException if the layout root
      // is not a ConstraintLayout.
      return new ItemChatBagpackBinding((ConstraintLayout) rootView, conTop, couponOverTime, gift,
          giftName, giftTypeIconRecylerView, gitCountTv, selectedCover);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
