/*
 * Binds the item_remind_gift_card layout, whose root element is a RemindGiftCardLayout. bind
 * returns it both as the root and as the layRemindGiftCard field, so the two are one object. No
 * child views are looked up. inflate creates the view and delegates to bind.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.letter.widgets.RemindGiftCardLayout;

public final class ItemRemindGiftCardBinding implements ViewBinding {
  @NonNull
  private final RemindGiftCardLayout rootView;

  /**
   * Refers to the same object as getRoot, since bind fills both from one cast of rootView.
   */
  @NonNull
  public final RemindGiftCardLayout layRemindGiftCard;

  private ItemRemindGiftCardBinding(@NonNull RemindGiftCardLayout rootView,
      @NonNull RemindGiftCardLayout layRemindGiftCard) {
    this.rootView = rootView;
    this.layRemindGiftCard = layRemindGiftCard;
  }

  @Override
  @NonNull
  public RemindGiftCardLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemindGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemindGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the branch below, never by the inflater, so the view is added to the
    // parent at most once.
    View root = inflater.inflate(R.layout.item_remind_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemindGiftCardBinding bind(@NonNull View rootView) {
    // Null input fails with an exception naming the parameter before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a RemindGiftCardLayout. The root is
    // used directly rather than searched for, because it is the view passed in.
    RemindGiftCardLayout layRemindGiftCard = (RemindGiftCardLayout) rootView;

    return new ItemRemindGiftCardBinding((RemindGiftCardLayout) rootView, layRemindGiftCard);
  }
}
