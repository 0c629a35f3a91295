/*
 * Binds egg_layout to twelve typed fields, mixing plain Views, ProgressBars and the app's own
 * EggButtonView, EggTipLayout and GameZpResultLayout types. Both inflate() overloads create the
 * tree and pass its root to bind(), the sole route to the private constructor. bind() checks the
 * ids in field order and either returns a binding with every field set or throws at the first
 * absent one. The three buttons and three progress bars are separate fields with no grouping.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.game.egg.widgets.EggButtonView;
import com.rendalia.tianmi.main.game.egg.widgets.EggTipLayout;
import com.rendalia.tianmi.main.game.zp.widgets.GameZpResultLayout;

/**
 * Binding for egg_layout. bind() looks up its 12 views by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class EggLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  /**
   * button1 to button3 share the custom EggButtonView type, so a plain view under these ids fails
   * the cast in bind().
   */
  @NonNull
  public final EggButtonView button1;

  @NonNull
  public final EggButtonView button2;

  @NonNull
  public final EggButtonView button3;

  @NonNull
  public final View eggView;

  @NonNull
  public final ImageView eggViewAnim;

  /**
   * Typed as GameZpResultLayout from the zp game package, so the view under this id must be that
   * class or a subclass.
   */
  @NonNull
  public final GameZpResultLayout layRewardResult;

  /**
   * loading1 to loading3 are three independent ProgressBar lookups, each checked on its own.
   */
  @NonNull
  public final ProgressBar loading1;

  @NonNull
  public final ProgressBar loading2;

  @NonNull
  public final ProgressBar loading3;

  @NonNull
  public final View moreView;

  @NonNull
  public final EggTipLayout tipView;

  /**
   * The argument order mirrors bind(); the three EggButtonView and three ProgressBar parameters
   * share types, so a swap between them would compile unnoticed.
   */
  private EggLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView,
      @NonNull EggButtonView button1, @NonNull EggButtonView button2,
      @NonNull EggButtonView button3, @NonNull View eggView, @NonNull ImageView eggViewAnim,
      @NonNull GameZpResultLayout layRewardResult, @NonNull ProgressBar loading1,
      @NonNull ProgressBar loading2, @NonNull ProgressBar loading3, @NonNull View moreView,
      @NonNull EggTipLayout tipView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.eggView = eggView;
    this.eggViewAnim = eggViewAnim;
    this.layRewardResult = layRewardResult;
    this.loading1 = loading1;
    this.loading2 = loading2;
    this.loading3 = loading3;
    this.moreView = moreView;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EggLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EggLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.egg_layout, parent, false);
    // attachToParent true needs a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EggLayoutBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // Twelve lookups run in field order. Example: if loading2 and tipView are both missing,
    // loading2 is the ninth lookup and fails first, so the message names loading2.
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.button1;
      // The found view is cast to EggButtonView on assignment; a different class under this id
      // throws ClassCastException here.
      EggButtonView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      EggButtonView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      EggButtonView button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.eggView;
      View eggView = ViewBindings.findChildViewById(rootView, id);
      if (eggView == null) {
        break missingId;
      }

      id = R.id.eggViewAnim;
      ImageView eggViewAnim = ViewBindings.findChildViewById(rootView, id);
      if (eggViewAnim == null) {
        break missingId;
      }

      id = R.id.layRewardResult;
      GameZpResultLayout layRewardResult = ViewBindings.findChildViewById(rootView, id);
      if (layRewardResult == null) {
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

      id = R.id.moreView;
      View moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.tipView;
      EggTipLayout tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the ConstraintLayout cast still fails if the root has
      // another type.
      return new EggLayoutBinding((ConstraintLayout) rootView, backgroundView, button1, button2,
          button3, eggView, eggViewAnim, layRewardResult, loading1, loading2, loading3, moreView,
          tipView);
    }
    // id holds the missing view's id, because each assignment comes just before its lookup and the
    // block is left at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
