/*
 * Binds the views of the dialog_update_game_card layout into one object: inflate builds the view
 * tree and hands its root to bind, which looks up eleven child views by id and passes them, with
 * the root cast to ConstraintLayout, to the private constructor. Callers then read the public
 * final fields and use getRoot to place the tree in a window or parent. The lookups run in a fixed
 * order, and the first one that finds nothing aborts the whole bind with an exception naming that
 * id, so a built binding never holds a null view.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Instances come only from bind, since the constructor is private; every field is set once there
 * and never changes.
 */
public final class DialogUpdateGameCardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view passed to bind, so its type must
   * be ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView areaRecyclerView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView clearCardButton;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView gameArea;

  @NonNull
  public final TextView gamePlatform;

  @NonNull
  public final TextView gameRank;

  @NonNull
  public final RecyclerView platformRecyclerView;

  @NonNull
  public final RecyclerView rankRecyclerView;

  @NonNull
  public final RelativeLayout titlePart;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views exactly as bind found them; it does no checks of its own, so the non-null
   * guarantee comes from bind.
   */
  private DialogUpdateGameCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView areaRecyclerView, @NonNull ImageView back,
      @NonNull TextView clearCardButton, @NonNull TextView confirm, @NonNull TextView gameArea,
      @NonNull TextView gamePlatform, @NonNull TextView gameRank,
      @NonNull RecyclerView platformRecyclerView, @NonNull RecyclerView rankRecyclerView,
      @NonNull RelativeLayout titlePart, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.areaRecyclerView = areaRecyclerView;
    this.back = back;
    this.clearCardButton = clearCardButton;
    this.confirm = confirm;
    this.gameArea = gameArea;
    this.gamePlatform = gamePlatform;
    this.gameRank = gameRank;
    this.platformRecyclerView = platformRecyclerView;
    this.rankRecyclerView = rankRecyclerView;
    this.titlePart = titlePart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateGameCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateGameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root
    // rather than parent; parent, when given, only supplies layout params for it.
    View root = inflater.inflate(R.layout.dialog_update_game_card, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id fails only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogUpdateGameCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below with id
    // still holding the id that failed; e.g. if areaRecyclerView and back are found but
    // clearCardButton is not, id equals R.id.clearCardButton when the break runs.
    missingId: {
      id = R.id.areaRecyclerView;
      RecyclerView areaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (areaRecyclerView == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clearCardButton;
      TextView clearCardButton = ViewBindings.findChildViewById(rootView, id);
      if (clearCardButton == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.gameArea;
      TextView gameArea = ViewBindings.findChildViewById(rootView, id);
      if (gameArea == null) {
        break missingId;
      }

      id = R.id.gamePlatform;
      TextView gamePlatform = ViewBindings.findChildViewById(rootView, id);
      if (gamePlatform == null) {
        break missingId;
      }

      id = R.id.gameRank;
      TextView gameRank = ViewBindings.findChildViewById(rootView, id);
      if (gameRank == null) {
        break missingId;
      }

      id = R.id.platformRecyclerView;
      RecyclerView platformRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (platformRecyclerView == null) {
        break missingId;
      }

      id = R.id.rankRecyclerView;
      RecyclerView rankRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rankRecyclerView == null) {
        break missingId;
      }

      id = R.id.titlePart;
      RelativeLayout titlePart = ViewBindings.findChildViewById(rootView, id);
      if (titlePart == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new DialogUpdateGameCardBinding((ConstraintLayout) rootView, areaRecyclerView, back,
          clearCardButton, confirm, gameArea, gamePlatform, gameRank, platformRecyclerView,
          rankRecyclerView, titlePart, tvTitle);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so
    // the message points to the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning a partial binding means callers never see a field set to
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
