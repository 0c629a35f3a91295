/*
 * Exposes the noble_bag_layout tree through typed fields for ivBack, a NobleBagTopView, a
 * TabLayout and a ViewPager. Construction runs one way: the view tree comes from inflate() or the
 * caller, bind() finds the four children beneath the root, and the private constructor stores
 * them. Each lookup result is cast to its field's class, so the layout must use those exact view
 * classes for bind() to succeed.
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
import androidx.viewpager.widget.ViewPager;

import com.rendalia.tianmi.R;
import com.google.android.material.tabs.TabLayout;
import com.rendalia.tianmi.main.noble.widgets.NobleBagTopView;

/**
 * Binding for noble_bag_layout. bind() looks up its 4 views by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class NobleBagLayoutBinding implements ViewBinding {
  /**
   * The same object that was passed to bind(). getRoot() hands it back as is.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NobleBagTopView nobleBagTopView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewpager;

  private NobleBagLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull NobleBagTopView nobleBagTopView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.nobleBagTopView = nobleBagTopView;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NobleBagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached. To show it, the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NobleBagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.noble_bag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs after the optional addView. If a lookup fails, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static NobleBagLayoutBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.nobleBagTopView;
      // If the view with this id is not a NobleBagTopView, the generic result fails its cast here
      // with ClassCastException instead of reaching missingId.
      NobleBagTopView nobleBagTopView = ViewBindings.findChildViewById(rootView, id);
      if (nobleBagTopView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new NobleBagLayoutBinding((ConstraintLayout) rootView, ivBack, nobleBagTopView,
          tabLayout, viewpager);
    }
    // Reached only through a break, so id is the first of ivBack, nobleBagTopView, tabLayout and
    // viewpager that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
