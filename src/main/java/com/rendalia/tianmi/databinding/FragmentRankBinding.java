/*
 * Wraps the fragment_rank layout, exposing a tab strip, a pager and two other views found once by
 * id. Both inflate() overloads hand the inflated root to bind(), which checks the four ids in
 * order and builds the binding only when all are present. The ConstraintLayout root that bind()
 * received is what getRoot() returns.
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

/**
 * Binding for fragment_rank. bind() looks up its 4 views by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class FragmentRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View, so bind() checks only that it exists under its id.
   */
  @NonNull
  public final View autoColor;

  /**
   * Typed as the material TabLayout, so the view under this id must be that class or a subclass,
   * or bind() throws ClassCastException.
   */
  @NonNull
  public final TabLayout childTab;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; bind() is the only caller and passes four non-null views.
   */
  private FragmentRankBinding(@NonNull ConstraintLayout rootView, @NonNull View autoColor,
      @NonNull TabLayout childTab, @NonNull ImageView fitsSys, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.autoColor = autoColor;
    this.childTab = childTab;
    this.fitsSys = fitsSys;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_rank, parent, false);
    // parent must be non-null when the flag is true, or addView throws NullPointerException;
    // adding by hand keeps bind() working on the layout root instead of the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.autoColor;
      View autoColor = ViewBindings.findChildViewById(rootView, id);
      if (autoColor == null) {
        break missingId;
      }

      // The order of these lookups decides the reported id: if both childTab and viewPager are
      // missing, childTab is named.
      id = R.id.childTab;
      TabLayout childTab = ViewBindings.findChildViewById(rootView, id);
      if (childTab == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Cast to ViewPager on assignment, so a view of another class here throws ClassCastException
      // rather than the missing-view error.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new FragmentRankBinding((ConstraintLayout) rootView, autoColor, childTab, fitsSys,
          viewPager);
    }
    // Reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
