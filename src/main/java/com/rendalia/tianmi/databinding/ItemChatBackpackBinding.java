/*
 * Wraps the item_chat_backpack layout in typed fields: an ImageView, two TextViews, a RecyclerView
 * and a plain View. inflate creates the layout and delegates to bind. bind resolves each id in
 * turn and constructs the binding only when all five views are found. Because the fields are final
 * and assigned once, a binding stays tied to one view tree.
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

/**
 * Binding for item_chat_backpack. bind() looks up its 5 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class ItemChatBackpackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gift;

  @NonNull
  public final TextView giftCoins;

  @NonNull
  public final TextView giftName;

  /**
   * This class only finds and holds the list; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView giftTypeIconRecylerView;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View selectedCover;

  private ItemChatBackpackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gift,
      @NonNull TextView giftCoins, @NonNull TextView giftName,
      @NonNull RecyclerView giftTypeIconRecylerView, @NonNull View selectedCover) {
    this.rootView = rootView;
    this.gift = gift;
    this.giftCoins = giftCoins;
    this.giftName = giftName;
    this.giftTypeIconRecylerView = giftTypeIconRecylerView;
    this.selectedCover = selectedCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBackpackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBackpackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.item_chat_backpack, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBackpackBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // Example: if gift, giftCoins and giftName resolve but giftTypeIconRecylerView does not, id
    // holds that RecyclerView's id at the break and selectedCover is never looked up.
    missingId: {
      id = R.id.gift;
      ImageView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.giftCoins;
      TextView giftCoins = ViewBindings.findChildViewById(rootView, id);
      if (giftCoins == null) {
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

      id = R.id.selectedCover;
      View selectedCover = ViewBindings.findChildViewById(rootView, id);
      if (selectedCover == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemChatBackpackBinding((ConstraintLayout) rootView, gift, giftCoins, giftName,
          giftTypeIconRecylerView, selectedCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
