/*
 * Gives typed access to the TabLayout and ViewPager of fragment_contribution_user. Each inflate
 * overload produces the root view and passes it to bind. bind finds the two children by id and
 * only then builds the immutable holder.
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
 * Binding for fragment_contribution_user. bind() looks up its 2 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class FragmentContributionUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The assignment in bind casts the lookup result, so a view under this id that is not a
   * TabLayout throws ClassCastException.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * The field keeps the lowercase name of its id, R.id.viewpager, which differs from the viewPager
   * field used by other bindings.
   */
  @NonNull
  public final ViewPager viewpager;

  private FragmentContributionUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContributionUserBinding inflate(@NonNull LayoutInflater inflater) {
    // The caller must attach the returned root itself, since no parent is supplied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContributionUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_contribution_user, parent, false);
    // This line requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContributionUserBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // If viewpager is absent but tabLayout is present, id advances to R.id.viewpager, the null
    // result breaks out, and the message names viewpager.
    missingId: {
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

      // The root is cast after both lookups, so this is the only point where a
      // non-ConstraintLayout root can throw.
      return new FragmentContributionUserBinding((ConstraintLayout) rootView, tabLayout, viewpager);
    }
    // getResourceName returns the qualified package:type/entry name that the exception message
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
