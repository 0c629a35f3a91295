/*
 * Binds activity_contact to a plain View field imgContactTopBack, a TabLayout from the Material
 * components library and a ViewPager, all found by id under a ConstraintLayout root. inflate
 * builds the tree and passes its root to bind. bind can also wrap a tree inflated elsewhere and is
 * the only code that constructs instances.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rendalia.tianmi.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_contact. bind() looks up its 3 views by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View only, so just View methods are available on it without a cast.
   */
  @NonNull
  public final View imgContactTopBack;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; bind calls it only once all three lookups have returned non-null views.
   */
  private ActivityContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull View imgContactTopBack, @NonNull TabLayout tab, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imgContactTopBack = imgContactTopBack;
    this.tab = tab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    // A null parent combined with true fails here with NullPointerException, after the layout has
    // already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.imgContactTopBack;
      View imgContactTopBack = ViewBindings.findChildViewById(rootView, id);
      if (imgContactTopBack == null) {
        break missingId;
      }

      id = R.id.tab;
      // Assigning into a TabLayout local checks the class, so a different view type under R.id.tab
      // throws ClassCastException instead of producing the missing-view message.
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens only now, so a root that is not a ConstraintLayout is reported only
      // when all three children exist.
      return new ActivityContactBinding((ConstraintLayout) rootView, imgContactTopBack, tab,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
