/*
 * Binds the item_remind_1v1_card layout, whose root element is itself a Remind1v1CardLayout. No
 * child views are looked up. bind exposes that one view twice, as the root and as the
 * layRemind1v1Card field, both referring to the same object. inflate creates the view and passes
 * it to bind.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.letter.widgets.Remind1v1CardLayout;

public final class ItemRemind1v1CardBinding implements ViewBinding {
  @NonNull
  private final Remind1v1CardLayout rootView;

  /**
   * The same instance that getRoot returns; bind assigns both from the one cast rootView.
   */
  @NonNull
  public final Remind1v1CardLayout layRemind1v1Card;

  private ItemRemind1v1CardBinding(@NonNull Remind1v1CardLayout rootView,
      @NonNull Remind1v1CardLayout layRemind1v1Card) {
    this.rootView = rootView;
    this.layRemind1v1Card = layRemind1v1Card;
  }

  @Override
  @NonNull
  public Remind1v1CardLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemind1v1CardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemind1v1CardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the parent receives it only through the branch
    // below.
    View root = inflater.inflate(R.layout.item_remind_1v1_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemind1v1CardBinding bind(@NonNull View rootView) {
    // A null view fails here with an exception naming the parameter, instead of at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a Remind1v1CardLayout. The layout's
    // root carries an id but is not searched for, because it is the view passed in.
    Remind1v1CardLayout layRemind1v1Card = (Remind1v1CardLayout) rootView;

    return new ItemRemind1v1CardBinding((Remind1v1CardLayout) rootView, layRemind1v1Card);
  }
}
