/*
 * Wraps a game_history_loot_item view tree in a holder whose final fields give direct access to
 * GiftCount, prizeGiftIcon, time and title. inflate creates the tree and delegates to bind, and
 * bind can also wrap a tree inflated elsewhere, as long as the root is a ConstraintLayout holding
 * all four ids. Each call yields a new, independent binding.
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

/**
 * Binding for game_history_loot_item. bind() looks up its 4 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class GameHistoryLootItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView GiftCount;

  @NonNull
  public final ImageView prizeGiftIcon;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Only reachable through bind, after all four lookups have succeeded.
   */
  private GameHistoryLootItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView GiftCount, @NonNull ImageView prizeGiftIcon, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.GiftCount = GiftCount;
    this.prizeGiftIcon = prizeGiftIcon;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameHistoryLootItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no parent LayoutParams are applied to the root, and it stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameHistoryLootItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.game_history_loot_item, parent, false);
    // Needs a non-null parent when true; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameHistoryLootItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.GiftCount;
      TextView GiftCount = ViewBindings.findChildViewById(rootView, id);
      if (GiftCount == null) {
        break missingId;
      }

      id = R.id.prizeGiftIcon;
      ImageView prizeGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (prizeGiftIcon == null) {
        break missingId;
      }

      // Checked third: with time and title both absent, the thrown message names time.
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fixes the root type: any other root class throws ClassCastException.
      return new GameHistoryLootItemBinding((ConstraintLayout) rootView, GiftCount, prizeGiftIcon,
          time, title);
    }
    // getResourceName returns the package:type/entry form, so the message ends in id/title when
    // title is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
