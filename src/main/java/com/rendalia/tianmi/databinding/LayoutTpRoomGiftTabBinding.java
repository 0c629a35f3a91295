/*
 * Binds the two-tab layout_tp_room_gift_tab views, with one TextView label and one indicator view
 * for each of the gift and backpack tabs. inflate places the layout inside the caller's parent and
 * then binds parent, so the container is the root. bind checks the four ids in a fixed order,
 * returns a binding when all exist and otherwise throws naming the first missing one.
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

public final class LayoutTpRoomGiftTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View indicatorBackpack;

  @NonNull
  public final View indicatorGift;

  @NonNull
  public final TextView tabBackpack;

  @NonNull
  public final TextView tabGift;

  private LayoutTpRoomGiftTabBinding(@NonNull View rootView,
      @NonNull View indicatorBackpack, @NonNull View indicatorGift,
      @NonNull TextView tabBackpack, @NonNull TextView tabGift) {
    this.rootView = rootView;
    this.indicatorBackpack = indicatorBackpack;
    this.indicatorGift = indicatorGift;
    this.tabBackpack = tabBackpack;
    this.tabGift = tabGift;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTpRoomGiftTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // After this call parent holds the tab views; bind searches parent for them by id.
    inflater.inflate(R.layout.layout_tp_room_gift_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTpRoomGiftTabBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id first, so on a break the variable identifies the exact missing view.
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

      id = R.id.tabBackpack;
      // The generic lookup is cast to TextView on assignment; a mismatched type raises
      // ClassCastException rather than reaching the missing-id path.
      TextView tabBackpack = ViewBindings.findChildViewById(rootView, id);
      if (tabBackpack == null) {
        break missingId;
      }

      id = R.id.tabGift;
      TextView tabGift = ViewBindings.findChildViewById(rootView, id);
      if (tabGift == null) {
        break missingId;
      }

      return new LayoutTpRoomGiftTabBinding(rootView, indicatorBackpack, indicatorGift, tabBackpack,
          tabGift);
    }
    // Reached only via a break. For instance, if only tabGift is absent, the three earlier lookups
    // succeed and the message ends in ":id/tabGift".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
