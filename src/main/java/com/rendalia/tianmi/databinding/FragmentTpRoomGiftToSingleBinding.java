/*
 * Gives typed access to the fragment_tp_room_gift_to_single layout: its ConstraintLayout root plus
 * a divider view, two nested ConstraintLayouts, a TpRoomGiftTabLayout, a TpRoomGiftUserLayout and
 * a ViewPager. Callers inflate through either inflate method or hand an existing root to bind.
 * bind looks up the six children one after another and builds the holder only after all are found.
 * The first missing one stops the lookup and is reported in a NullPointerException.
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
import com.rendalia.tianmi.triple.room.dialogs.TpRoomGiftTabLayout;
import com.rendalia.tianmi.triple.room.dialogs.TpRoomGiftUserLayout;

public final class FragmentTpRoomGiftToSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and set only by the constructor, which bind calls after
   * checking each value against null.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final ConstraintLayout normalLayout;

  @NonNull
  public final ConstraintLayout realContent;

  @NonNull
  public final TpRoomGiftTabLayout tabLayout;

  @NonNull
  public final TpRoomGiftUserLayout userLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentTpRoomGiftToSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line1, @NonNull ConstraintLayout normalLayout,
      @NonNull ConstraintLayout realContent, @NonNull TpRoomGiftTabLayout tabLayout,
      @NonNull TpRoomGiftUserLayout userLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.line1 = line1;
    this.normalLayout = normalLayout;
    this.realContent = realContent;
    this.tabLayout = tabLayout;
    this.userLayout = userLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTpRoomGiftToSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is neither given a parent nor attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTpRoomGiftToSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps attaching separate from inflation,
    // so bind always receives the layout root itself, not the parent.
    View root = inflater.inflate(R.layout.fragment_tp_room_gift_to_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTpRoomGiftToSingleBinding bind(@NonNull View rootView) {
    int id;
    // break leaves this block with id set to the ID just searched. For example, if userLayout is
    // absent, line1 through tabLayout have already been found and the message names userLayout.
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.normalLayout;
      ConstraintLayout normalLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalLayout == null) {
        break missingId;
      }

      id = R.id.realContent;
      ConstraintLayout realContent = ViewBindings.findChildViewById(rootView, id);
      if (realContent == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TpRoomGiftTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.userLayout;
      TpRoomGiftUserLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new FragmentTpRoomGiftToSingleBinding((ConstraintLayout) rootView, line1, normalLayout,
          realContent, tabLayout, userLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
