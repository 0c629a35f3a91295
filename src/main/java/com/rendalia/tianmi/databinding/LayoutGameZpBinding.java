/*
 * Makes three GameZPButton views, three progress bars and twelve GameZPView views of a layout
 * reachable as fields. A caller either lets inflate attach the layout to a container and bind to
 * it, or binds a container that already holds these views. bind looks the ids up one at a time,
 * stops at the first one that is missing and throws, so a binding is built only when every view is
 * present. The views are captured once, at bind time, and never looked up again.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.game.zp.widgets.GameZPButton;
import com.rendalia.tianmi.main.game.zp.widgets.GameZPView;

/**
 * Binding for layout_game_zp, a merge layout: its 18 views are inflated straight into the parent,
 * which then serves as the root.
 */
public final class LayoutGameZpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GameZPButton button1;

  @NonNull
  public final GameZPButton button2;

  @NonNull
  public final GameZPButton button3;

  @NonNull
  public final ProgressBar loading1;

  @NonNull
  public final ProgressBar loading2;

  @NonNull
  public final ProgressBar loading3;

  @NonNull
  public final GameZPView view1;

  @NonNull
  public final GameZPView view10;

  @NonNull
  public final GameZPView view11;

  @NonNull
  public final GameZPView view12;

  @NonNull
  public final GameZPView view2;

  @NonNull
  public final GameZPView view3;

  @NonNull
  public final GameZPView view4;

  @NonNull
  public final GameZPView view5;

  @NonNull
  public final GameZPView view6;

  @NonNull
  public final GameZPView view7;

  @NonNull
  public final GameZPView view8;

  @NonNull
  public final GameZPView view9;

  /**
   * The parameters run view1, view10, view11, view12, view2 and so on, and the lookups in bind use
   * the same order. Matching a field to its argument therefore goes by name, not by the number's
   * rank, and reordering either side silently swaps views of the same type.
   */
  private LayoutGameZpBinding(@NonNull View rootView, @NonNull GameZPButton button1, @NonNull GameZPButton button2,
      @NonNull GameZPButton button3, @NonNull ProgressBar loading1, @NonNull ProgressBar loading2,
      @NonNull ProgressBar loading3, @NonNull GameZPView view1, @NonNull GameZPView view10,
      @NonNull GameZPView view11, @NonNull GameZPView view12, @NonNull GameZPView view2,
      @NonNull GameZPView view3, @NonNull GameZPView view4, @NonNull GameZPView view5,
      @NonNull GameZPView view6, @NonNull GameZPView view7, @NonNull GameZPView view8,
      @NonNull GameZPView view9) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.loading1 = loading1;
    this.loading2 = loading2;
    this.loading3 = loading3;
    this.view1 = view1;
    this.view10 = view10;
    this.view11 = view11;
    this.view12 = view12;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameZpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      // The annotation alone does not stop a null at runtime, so this throws with the message
      // "parent" before the inflater is touched.
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root adds the children to parent. Inflating twice
    // into one parent leaves two sets, and bind resolves each id to the set that comes first.
    inflater.inflate(R.layout.layout_game_zp, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGameZpBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // The block label lets any failed lookup jump past the constructor call with id intact. For
    // example, if both view10 and view2 are missing, view10 is checked first and named in the
    // exception, and view2 is never reached.
    missingId: {
      id = R.id.button1;
      // findChildViewById returns null when the root is not a ViewGroup, so binding a plain View
      // always fails on button1. Its result is cast, so a view of the wrong class throws
      // ClassCastException here.
      GameZPButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      GameZPButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      GameZPButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.loading1;
      ProgressBar loading1 = ViewBindings.findChildViewById(rootView, id);
      if (loading1 == null) {
        break missingId;
      }

      id = R.id.loading2;
      ProgressBar loading2 = ViewBindings.findChildViewById(rootView, id);
      if (loading2 == null) {
        break missingId;
      }

      id = R.id.loading3;
      ProgressBar loading3 = ViewBindings.findChildViewById(rootView, id);
      if (loading3 == null) {
        break missingId;
      }

      id = R.id.view1;
      GameZPView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view10;
      GameZPView view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view11;
      GameZPView view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view12;
      GameZPView view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      id = R.id.view2;
      GameZPView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      GameZPView view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      GameZPView view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      GameZPView view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      GameZPView view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      GameZPView view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      GameZPView view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      id = R.id.view9;
      GameZPView view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // This is reached only when every lookup above returned non-null, so all constructor
      // arguments are non-null.
      return new LayoutGameZpBinding(rootView, button1, button2, button3, loading1, loading2,
          loading3, view1, view10, view11, view12, view2, view3, view4, view5, view6, view7, view8,
          view9);
    }
    // The message carries the full resource name, for example ending in "id/loading2" when that
    // progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
