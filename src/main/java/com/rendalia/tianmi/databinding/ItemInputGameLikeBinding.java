/*
 * Binds an input row for game likes, holding an icon, a nested ConstraintLayout and a name text
 * view, all inside a ConstraintLayout root from R.layout.item_input_game_like. inflate always ends
 * in bind. bind looks up gameIcon, then gameLikeLayout, then gameName, and throws a
 * NullPointerException naming the first one that is missing.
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

public final class ItemInputGameLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gameIcon;

  /**
   * A child container distinct from the root, reached through its own id.
   */
  @NonNull
  public final ConstraintLayout gameLikeLayout;

  @NonNull
  public final TextView gameName;

  private ItemInputGameLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gameIcon, @NonNull ConstraintLayout gameLikeLayout,
      @NonNull TextView gameName) {
    this.rootView = rootView;
    this.gameIcon = gameIcon;
    this.gameLikeLayout = gameLikeLayout;
    this.gameName = gameName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInputGameLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root; no layout params are created from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputGameLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params here; whether the row is attached is up to the flag.
    View root = inflater.inflate(R.layout.item_input_game_like, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputGameLikeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.gameIcon;
      ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.gameLikeLayout;
      // The result is typed as ConstraintLayout, so a view of another class under this id throws
      // ClassCastException instead of counting as missing.
      ConstraintLayout gameLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameLikeLayout == null) {
        break missingId;
      }

      id = R.id.gameName;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      // The outer root is cast separately from gameLikeLayout; both must be ConstraintLayouts.
      return new ItemInputGameLikeBinding((ConstraintLayout) rootView, gameIcon, gameLikeLayout,
          gameName);
    }
    // Lookup order decides the message: with gameIcon and gameName both absent, only gameIcon is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
