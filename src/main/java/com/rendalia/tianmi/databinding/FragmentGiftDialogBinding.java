/*
 * Gives typed access to the nine views of one inflated fragment_gift_dialog tree, among them a
 * SimpleGiftTabLayout, a ViewPager and a nested ConstraintLayout named realContent. Inflation
 * always goes through bind, the sole caller of the private constructor, so a binding exists only
 * when every view was found. The final fields pin the binding to one tree; re-inflating produces a
 * separate binding.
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
import com.rendalia.tianmi.widgets.giftbag.widgets.SimpleGiftTabLayout;

/**
 * Binding for fragment_gift_dialog. bind() looks up its 9 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class FragmentGiftDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(); this is the object given to bind, after its cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Several fields, such as this one, are plain View and carry no subtype API.
   */
  @NonNull
  public final View giftWallButton;

  /**
   * realContent is a separate ConstraintLayout found under the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout realContent;

  @NonNull
  public final SimpleGiftTabLayout tabLayout;

  @NonNull
  public final TextView tip;

  @NonNull
  public final View tipClick;

  @NonNull
  public final View tipTreasureBoxButton;

  @NonNull
  public final TextView treasureBox;

  @NonNull
  public final View treasureBoxLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentGiftDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View giftWallButton, @NonNull ConstraintLayout realContent,
      @NonNull SimpleGiftTabLayout tabLayout, @NonNull TextView tip, @NonNull View tipClick,
      @NonNull View tipTreasureBoxButton, @NonNull TextView treasureBox,
      @NonNull View treasureBoxLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.giftWallButton = giftWallButton;
    this.realContent = realContent;
    this.tabLayout = tabLayout;
    this.tip = tip;
    this.tipClick = tipClick;
    this.tipTreasureBoxButton = tipTreasureBoxButton;
    this.treasureBox = treasureBox;
    this.treasureBoxLayout = treasureBoxLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_gift_dialog, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // The id is set before every lookup so the break reports the view that failed. Because the
      // order is fixed, if giftWallButton and viewPager are both missing, only giftWallButton is
      // named.
      id = R.id.giftWallButton;
      View giftWallButton = ViewBindings.findChildViewById(rootView, id);
      if (giftWallButton == null) {
        break missingId;
      }

      id = R.id.realContent;
      ConstraintLayout realContent = ViewBindings.findChildViewById(rootView, id);
      if (realContent == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // Assignment casts the generic result to SimpleGiftTabLayout, so an id bound to another
      // class fails with ClassCastException instead of the missing-view message.
      SimpleGiftTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tipClick;
      View tipClick = ViewBindings.findChildViewById(rootView, id);
      if (tipClick == null) {
        break missingId;
      }

      id = R.id.tipTreasureBoxButton;
      View tipTreasureBoxButton = ViewBindings.findChildViewById(rootView, id);
      if (tipTreasureBoxButton == null) {
        break missingId;
      }

      id = R.id.treasureBox;
      TextView treasureBox = ViewBindings.findChildViewById(rootView, id);
      if (treasureBox == null) {
        break missingId;
      }

      id = R.id.treasureBoxLayout;
      View treasureBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (treasureBoxLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after the nine lookups pass; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new FragmentGiftDialogBinding((ConstraintLayout) rootView, giftWallButton, realContent,
          tabLayout, tip, tipClick, tipTreasureBoxButton, treasureBox, treasureBoxLayout,
          viewPager);
    }
    // getResourceName gives the "package:id/name" form, e.g. "<package>:id/tip" if only tip is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
