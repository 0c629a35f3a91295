/*
 * Binds the views of the remind_gift_card layout: a background image and three gift slots, each
 * made of a ConstraintLayout, an image, a price text and a background image. inflate adds the
 * layout into a required parent, and bind treats that parent as the root. It looks up all thirteen
 * children in a fixed order: bg first, then gift1 and its three parts, then gift2's, then gift3's.
 * The first id that finds nothing stops the lookups and is named in the exception; the binding is
 * built only when all thirteen are found.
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

public final class LayoutRemindGiftCardBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view given to bind; getRoot returns it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bg;

  /**
   * The ConstraintLayout for the first slot. Its image, price text and background follow as
   * gift1Image, gift1PriceText and gift1bg, and the same pattern repeats for gift2 and gift3.
   */
  @NonNull
  public final ConstraintLayout gift1;

  @NonNull
  public final ImageView gift1Image;

  @NonNull
  public final TextView gift1PriceText;

  /**
   * A separate id from bg, which belongs to the whole card.
   */
  @NonNull
  public final ImageView gift1bg;

  @NonNull
  public final ConstraintLayout gift2;

  @NonNull
  public final ImageView gift2Image;

  @NonNull
  public final TextView gift2PriceText;

  @NonNull
  public final ImageView gift2bg;

  @NonNull
  public final ConstraintLayout gift3;

  @NonNull
  public final ImageView gift3Image;

  @NonNull
  public final TextView gift3PriceText;

  @NonNull
  public final ImageView gift3bg;

  /**
   * Parameters come in slot order, and seven of them are ImageView, so swapping two of them in
   * bind would still compile and bind the wrong view.
   */
  private LayoutRemindGiftCardBinding(@NonNull View rootView, @NonNull ImageView bg,
      @NonNull ConstraintLayout gift1, @NonNull ImageView gift1Image,
      @NonNull TextView gift1PriceText, @NonNull ImageView gift1bg,
      @NonNull ConstraintLayout gift2, @NonNull ImageView gift2Image,
      @NonNull TextView gift2PriceText, @NonNull ImageView gift2bg,
      @NonNull ConstraintLayout gift3, @NonNull ImageView gift3Image,
      @NonNull TextView gift3PriceText, @NonNull ImageView gift3bg) {
    this.rootView = rootView;
    this.bg = bg;
    this.gift1 = gift1;
    this.gift1Image = gift1Image;
    this.gift1PriceText = gift1PriceText;
    this.gift1bg = gift1bg;
    this.gift2 = gift2;
    this.gift2Image = gift2Image;
    this.gift2PriceText = gift2PriceText;
    this.gift2bg = gift2bg;
    this.gift3 = gift3;
    this.gift3Image = gift3Image;
    this.gift3PriceText = gift3PriceText;
    this.gift3bg = gift3bg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemindGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Fails before inflating, so nothing is added to any parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the content to parent; the returned view is dropped because bind works from parent.
    inflater.inflate(R.layout.layout_remind_gift_card, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutRemindGiftCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order written, so with gift2Image and gift3bg both missing, the exception
    // names gift2Image.
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.gift1;
      // A view with this id that is not a ConstraintLayout fails with ClassCastException at this
      // assignment, not with the missing-view message.
      ConstraintLayout gift1 = ViewBindings.findChildViewById(rootView, id);
      if (gift1 == null) {
        break missingId;
      }

      id = R.id.gift1Image;
      ImageView gift1Image = ViewBindings.findChildViewById(rootView, id);
      if (gift1Image == null) {
        break missingId;
      }

      id = R.id.gift1PriceText;
      TextView gift1PriceText = ViewBindings.findChildViewById(rootView, id);
      if (gift1PriceText == null) {
        break missingId;
      }

      id = R.id.gift1bg;
      ImageView gift1bg = ViewBindings.findChildViewById(rootView, id);
      if (gift1bg == null) {
        break missingId;
      }

      id = R.id.gift2;
      ConstraintLayout gift2 = ViewBindings.findChildViewById(rootView, id);
      if (gift2 == null) {
        break missingId;
      }

      id = R.id.gift2Image;
      ImageView gift2Image = ViewBindings.findChildViewById(rootView, id);
      if (gift2Image == null) {
        break missingId;
      }

      id = R.id.gift2PriceText;
      TextView gift2PriceText = ViewBindings.findChildViewById(rootView, id);
      if (gift2PriceText == null) {
        break missingId;
      }

      id = R.id.gift2bg;
      ImageView gift2bg = ViewBindings.findChildViewById(rootView, id);
      if (gift2bg == null) {
        break missingId;
      }

      id = R.id.gift3;
      ConstraintLayout gift3 = ViewBindings.findChildViewById(rootView, id);
      if (gift3 == null) {
        break missingId;
      }

      id = R.id.gift3Image;
      ImageView gift3Image = ViewBindings.findChildViewById(rootView, id);
      if (gift3Image == null) {
        break missingId;
      }

      id = R.id.gift3PriceText;
      TextView gift3PriceText = ViewBindings.findChildViewById(rootView, id);
      if (gift3PriceText == null) {
        break missingId;
      }

      id = R.id.gift3bg;
      ImageView gift3bg = ViewBindings.findChildViewById(rootView, id);
      if (gift3bg == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups have returned non-null.
      return new LayoutRemindGiftCardBinding(rootView, bg, gift1, gift1Image, gift1PriceText,
          gift1bg, gift2, gift2Image, gift2PriceText, gift2bg, gift3, gift3Image, gift3PriceText,
          gift3bg);
    }
    // The message carries the full resource name of the missing id: the package, then id/ and the
    // entry, for example gift1bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
