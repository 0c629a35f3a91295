/*
 * Binds the four views of game_history_fragment under a ConstraintLayout root: a plain close View,
 * a ViewPager, a Material TabLayout and a title TextView. inflate() builds the layout and passes
 * its root to bind(). bind() looks up each id below the root in order and builds the binding only
 * when all four are found.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rendalia.tianmi.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for game_history_fragment. bind() looks up its 4 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class GameHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View gameClose;

  @NonNull
  public final ViewPager rankViewPager;

  /**
   * The view under tabLayout must be a Material Components TabLayout or subclass, or bind() throws
   * ClassCastException at its assignment.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleView;

  private GameHistoryFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View gameClose,
      @NonNull ViewPager rankViewPager, @NonNull TabLayout tabLayout, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.gameClose = gameClose;
    this.rankViewPager = rankViewPager;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.game_history_fragment, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameHistoryFragmentBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // The order of lookups sets which id the error names: with gameClose present and both
      // tabLayout and titleView absent, the message names tabLayout.
      id = R.id.gameClose;
      View gameClose = ViewBindings.findChildViewById(rootView, id);
      if (gameClose == null) {
        break missingId;
      }

      id = R.id.rankViewPager;
      ViewPager rankViewPager = ViewBindings.findChildViewById(rootView, id);
      if (rankViewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after all four lookups; the cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new GameHistoryFragmentBinding((ConstraintLayout) rootView, gameClose, rankViewPager,
          tabLayout, titleView);
    }
    // id still holds the lookup that broke out; getResourceName gives its package:type/name form
    // so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
