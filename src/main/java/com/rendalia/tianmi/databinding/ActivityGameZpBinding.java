/*
 * Binds activity_game_zp to seven views found by id under a ConstraintLayout root, three of them
 * project widget classes: GameZPLayout, GameZpResultLayout and GameZPTipLayout. inflate builds the
 * tree and calls bind. bind can also wrap a tree inflated elsewhere and is the only caller of the
 * private constructor.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.game.zp.widgets.GameZPLayout;
import com.rendalia.tianmi.main.game.zp.widgets.GameZPTipLayout;
import com.rendalia.tianmi.main.game.zp.widgets.GameZpResultLayout;

/**
 * Binding for activity_game_zp. bind() looks up its 7 views by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class ActivityGameZpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GameZPLayout gameView;

  @NonNull
  public final GameZpResultLayout layRewardResult;

  @NonNull
  public final ImageView more;

  /**
   * rank, todayResult and zpContent are typed as plain View, so bind does not check their concrete
   * class in the layout.
   */
  @NonNull
  public final View rank;

  @NonNull
  public final GameZPTipLayout tipView;

  @NonNull
  public final View todayResult;

  @NonNull
  public final View zpContent;

  /**
   * Reached only from bind once all seven views are known, so no field of a binding is ever null.
   */
  private ActivityGameZpBinding(@NonNull ConstraintLayout rootView, @NonNull GameZPLayout gameView,
      @NonNull GameZpResultLayout layRewardResult, @NonNull ImageView more, @NonNull View rank,
      @NonNull GameZPTipLayout tipView, @NonNull View todayResult, @NonNull View zpContent) {
    this.rootView = rootView;
    this.gameView = gameView;
    this.layRewardResult = layRewardResult;
    this.more = more;
    this.rank = rank;
    this.tipView = tipView;
    this.todayResult = todayResult;
    this.zpContent = zpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameZpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place the root returned by getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameZpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_game_zp, parent, false);
    // True with a null parent throws NullPointerException here, after the tree has been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameZpBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.gameView;
      // Assigning into a GameZPLayout local checks the class, so a view of another type under
      // R.id.gameView throws ClassCastException rather than breaking out.
      GameZPLayout gameView = ViewBindings.findChildViewById(rootView, id);
      if (gameView == null) {
        break missingId;
      }

      id = R.id.layRewardResult;
      GameZpResultLayout layRewardResult = ViewBindings.findChildViewById(rootView, id);
      if (layRewardResult == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.rank;
      View rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        // If gameView, layRewardResult and more exist but rank does not, id is R.id.rank when the
        // block is left, and the tipView, todayResult and zpContent lookups never run.
        break missingId;
      }

      id = R.id.tipView;
      GameZPTipLayout tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.todayResult;
      View todayResult = ViewBindings.findChildViewById(rootView, id);
      if (todayResult == null) {
        break missingId;
      }

      id = R.id.zpContent;
      View zpContent = ViewBindings.findChildViewById(rootView, id);
      if (zpContent == null) {
        break missingId;
      }

      // Only here is the root cast, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException only after all seven children were found.
      return new ActivityGameZpBinding((ConstraintLayout) rootView, gameView, layRewardResult, more,
          rank, tipView, todayResult, zpContent);
    }
    // The full resource name, in package:type/entry form, is resolved only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
