/*
 * Attaches the layout_tab_gift_simple children to a container the caller supplies, and exposes
 * four tab labels and four indicator views as typed final fields. inflate adds the layout's views
 * directly into the parent and then passes that same parent to bind, so the binding's root is the
 * container itself rather than a newly created view. bind looks up each required child by id in a
 * fixed order. It either builds the binding or throws, naming the first id it could not find.
 * Beyond these references the binding holds no state, and bind also works on any view that already
 * contains these children.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class LayoutTabGiftSimpleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View indicatorBackpack;

  @NonNull
  public final View indicatorGift;

  @NonNull
  public final View indicatorGiftHd;

  @NonNull
  public final View indicatorNoble;

  @NonNull
  public final TextView tabBackpack;

  @NonNull
  public final TextView tabGift;

  @NonNull
  public final TextView tabGiftHd;

  @NonNull
  public final TextView tabNoble;

  private LayoutTabGiftSimpleBinding(@NonNull View rootView,
      @NonNull View indicatorBackpack, @NonNull View indicatorGift, @NonNull View indicatorGiftHd,
      @NonNull View indicatorNoble, @NonNull TextView tabBackpack, @NonNull TextView tabGift,
      @NonNull TextView tabGiftHd, @NonNull TextView tabNoble) {
    this.rootView = rootView;
    this.indicatorBackpack = indicatorBackpack;
    this.indicatorGift = indicatorGift;
    this.indicatorGiftHd = indicatorGiftHd;
    this.indicatorNoble = indicatorNoble;
    this.tabBackpack = tabBackpack;
    this.tabGift = tabGift;
    this.tabGiftHd = tabGiftHd;
    this.tabNoble = tabNoble;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabGiftSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this explicit test fails fast with the message
    // "parent" instead of inflating detached views and only failing later inside bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to parent; its return value is ignored
    // because every lookup below starts from parent.
    inflater.inflate(R.layout.layout_tab_gift_simple, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTabGiftSimpleBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so when a lookup yields null and breaks out of the
    // block, id still holds exactly the id that was missing.
    missingId: {
      id = R.id.indicatorBackpack;
      View indicatorBackpack = ViewBindings.findChildViewById(rootView, id);
      if (indicatorBackpack == null) {
        break missingId;
      }

      id = R.id.indicatorGift;
      View indicatorGift = ViewBindings.findChildViewById(rootView, id);
      if (indicatorGift == null) {
        break missingId;
      }

      id = R.id.indicatorGiftHd;
      View indicatorGiftHd = ViewBindings.findChildViewById(rootView, id);
      if (indicatorGiftHd == null) {
        break missingId;
      }

      id = R.id.indicatorNoble;
      View indicatorNoble = ViewBindings.findChildViewById(rootView, id);
      if (indicatorNoble == null) {
        break missingId;
      }

      id = R.id.tabBackpack;
      // findChildViewById is generic, so a view that exists under this id but is not a TextView
      // fails with ClassCastException here rather than taking the missing-id path.
      TextView tabBackpack = ViewBindings.findChildViewById(rootView, id);
      if (tabBackpack == null) {
        break missingId;
      }

      id = R.id.tabGift;
      TextView tabGift = ViewBindings.findChildViewById(rootView, id);
      if (tabGift == null) {
        break missingId;
      }

      id = R.id.tabGiftHd;
      TextView tabGiftHd = ViewBindings.findChildViewById(rootView, id);
      if (tabGiftHd == null) {
        break missingId;
      }

      id = R.id.tabNoble;
      TextView tabNoble = ViewBindings.findChildViewById(rootView, id);
      if (tabNoble == null) {
        break missingId;
      }

      return new LayoutTabGiftSimpleBinding(rootView, indicatorBackpack, indicatorGift,
          indicatorGiftHd, indicatorNoble, tabBackpack, tabGift, tabGiftHd, tabNoble);
    }
    // Reached only through a break. getResourceName turns the failing id into its
    // "package:id/entry" name, so a layout lacking tabGift, with the four indicators present,
    // produces a message ending in ":id/tabGift".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
