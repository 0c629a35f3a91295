/*
 * Binds the game_prize_result_item layout: a ConstraintLayout root with a giftCount label and a
 * giftIcon image. inflate creates the tree and passes it to bind, which checks both ids in order
 * and builds the holder only when both exist. The final fields then always refer to those same
 * views.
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
 * Binding for game_prize_result_item. bind() looks up its 2 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class GamePrizeResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView giftCount;

  @NonNull
  public final ImageView giftIcon;

  /**
   * Reached only from bind, so both views are non-null.
   */
  private GamePrizeResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView giftCount, @NonNull ImageView giftIcon) {
    this.rootView = rootView;
    this.giftCount = giftCount;
    this.giftIcon = giftIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamePrizeResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached, without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamePrizeResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.game_prize_result_item, parent, false);
    // A null parent with this flag set throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamePrizeResultItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.giftCount;
      TextView giftCount = ViewBindings.findChildViewById(rootView, id);
      if (giftCount == null) {
        break missingId;
      }

      // Checked only once giftCount is found, so with both missing the message names giftCount.
      id = R.id.giftIcon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new GamePrizeResultItemBinding((ConstraintLayout) rootView, giftCount, giftIcon);
    }
    // The message carries the full package:type/entry name, ending in id/giftIcon when only
    // giftIcon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
