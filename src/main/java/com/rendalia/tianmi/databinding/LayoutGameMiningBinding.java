/*
 * Gives typed access to the views of a layout: three GameMiningBuyButton views, a title view,
 * three text views and eight GameMiningItemView views. inflate attaches the layout to a container
 * the caller supplies and hands off to bind. bind resolves each id in turn and builds the binding
 * only when every one is present. Any absent id ends in a NullPointerException that names it, so a
 * partly bound object never exists. The fields are final, so views swapped out later are not seen
 * without another bind call.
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
import com.rendalia.tianmi.main.game.mining.widgets.GameMiningBuyButton;
import com.rendalia.tianmi.main.game.mining.GameMiningItemView;

/**
 * Binding for layout_game_mining, a merge layout: its 15 views are inflated straight into the
 * parent, which then serves as the root.
 */
public final class LayoutGameMiningBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GameMiningBuyButton buyMode1;

  @NonNull
  public final GameMiningBuyButton buyMode2;

  @NonNull
  public final GameMiningBuyButton buyMode3;

  /**
   * This field is typed as plain View, so any view class that carries this id satisfies bind.
   */
  @NonNull
  public final View buyModeTitle;

  @NonNull
  public final TextView buyNum;

  @NonNull
  public final TextView playingCountdown;

  @NonNull
  public final TextView playingTitle;

  @NonNull
  public final GameMiningItemView view1;

  @NonNull
  public final GameMiningItemView view2;

  @NonNull
  public final GameMiningItemView view3;

  @NonNull
  public final GameMiningItemView view4;

  @NonNull
  public final GameMiningItemView view5;

  @NonNull
  public final GameMiningItemView view6;

  @NonNull
  public final GameMiningItemView view7;

  @NonNull
  public final GameMiningItemView view8;

  /**
   * The parameters follow the lookup order in bind. Adding a view means keeping the field, the
   * parameter, the assignment and the lookup in step.
   */
  private LayoutGameMiningBinding(@NonNull View rootView, @NonNull GameMiningBuyButton buyMode1,
      @NonNull GameMiningBuyButton buyMode2, @NonNull GameMiningBuyButton buyMode3, @NonNull View buyModeTitle,
      @NonNull TextView buyNum, @NonNull TextView playingCountdown, @NonNull TextView playingTitle,
      @NonNull GameMiningItemView view1, @NonNull GameMiningItemView view2,
      @NonNull GameMiningItemView view3, @NonNull GameMiningItemView view4,
      @NonNull GameMiningItemView view5, @NonNull GameMiningItemView view6,
      @NonNull GameMiningItemView view7, @NonNull GameMiningItemView view8) {
    this.rootView = rootView;
    this.buyMode1 = buyMode1;
    this.buyMode2 = buyMode2;
    this.buyMode3 = buyMode3;
    this.buyModeTitle = buyModeTitle;
    this.buyNum = buyNum;
    this.playingCountdown = playingCountdown;
    this.playingTitle = playingTitle;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameMiningBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The children are attached to parent itself, and parent is also what getRoot returns. A
    // second call on the same parent appends duplicates, and bind sees only the first copy.
    inflater.inflate(R.layout.layout_game_mining, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGameMiningBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // Each step assigns id before its lookup, so at a break id still names the view that was
    // missing. For example, if view5 is absent, view1 through view4 are found, the error names
    // view5, and view6 to view8 are never checked.
    missingId: {
      id = R.id.buyMode1;
      // The lookup result is cast to GameMiningBuyButton. A view with this id of another class
      // throws ClassCastException here instead of taking the missing-view path.
      GameMiningBuyButton buyMode1 = ViewBindings.findChildViewById(rootView, id);
      if (buyMode1 == null) {
        break missingId;
      }

      id = R.id.buyMode2;
      GameMiningBuyButton buyMode2 = ViewBindings.findChildViewById(rootView, id);
      if (buyMode2 == null) {
        break missingId;
      }

      id = R.id.buyMode3;
      GameMiningBuyButton buyMode3 = ViewBindings.findChildViewById(rootView, id);
      if (buyMode3 == null) {
        break missingId;
      }

      id = R.id.buyModeTitle;
      View buyModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyModeTitle == null) {
        break missingId;
      }

      id = R.id.buyNum;
      TextView buyNum = ViewBindings.findChildViewById(rootView, id);
      if (buyNum == null) {
        break missingId;
      }

      id = R.id.playingCountdown;
      TextView playingCountdown = ViewBindings.findChildViewById(rootView, id);
      if (playingCountdown == null) {
        break missingId;
      }

      id = R.id.playingTitle;
      TextView playingTitle = ViewBindings.findChildViewById(rootView, id);
      if (playingTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      GameMiningItemView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      GameMiningItemView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      GameMiningItemView view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      GameMiningItemView view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      GameMiningItemView view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      GameMiningItemView view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      GameMiningItemView view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      GameMiningItemView view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      return new LayoutGameMiningBinding(rootView, buyMode1, buyMode2, buyMode3, buyModeTitle,
          buyNum, playingCountdown, playingTitle, view1, view2, view3, view4, view5, view6, view7,
          view8);
    }
    // getResourceName turns the number into the package-qualified name, so the message reads
    // "Missing required view with ID: <package>:id/buyNum" when buyNum is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
