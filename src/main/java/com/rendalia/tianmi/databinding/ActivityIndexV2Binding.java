/*
 * Gives the activity_index_v2 layout's root ConstraintLayout and its two required children to
 * callers as typed fields, so they need no repeated id lookups. Either inflate overload ends in
 * bind, which finds each child by id and builds the instance. The binding keeps no other state,
 * and its fields never change after construction.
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

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.home.tools.NavigationLayout;
import com.rendalia.tianmi.main.home.tools.ScrollableViewPager;

public final class ActivityIndexV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null for the life of the binding, because bind throws before construction when this child
   * is absent.
   */
  @NonNull
  public final NavigationLayout navigation;

  @NonNull
  public final ScrollableViewPager viewPager;

  private ActivityIndexV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull NavigationLayout navigation, @NonNull ScrollableViewPager viewPager) {
    this.rootView = rootView;
    this.navigation = navigation;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndexV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndexV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the parent only supplies layout parameters. Attaching happens by hand
    // below, and that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_index_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndexV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it searches, so after a break id still names the first child that
    // was not found, for example viewPager when navigation exists but the pager does not.
    missingId: {
      id = R.id.navigation;
      NavigationLayout navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityIndexV2Binding((ConstraintLayout) rootView, navigation, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
