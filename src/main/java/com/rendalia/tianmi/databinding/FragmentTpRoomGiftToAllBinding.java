/*
 * Holds typed references to the root and six child views of the fragment_tp_room_gift_to_all
 * layout, among them a TpRoomGiftMembersLayout, a TpRoomGiftTabLayout and a ViewPager. inflate
 * creates the view tree and passes its root to bind. bind resolves each child by ID in declaration
 * order and only then calls the private constructor, so the holder is never built with a missing
 * view. A missing view ends in a NullPointerException naming it.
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
import com.rendalia.tianmi.triple.room.dialogs.TpRoomGiftMembersLayout;
import com.rendalia.tianmi.triple.room.dialogs.TpRoomGiftTabLayout;

public final class FragmentTpRoomGiftToAllBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to ConstraintLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TpRoomGiftMembersLayout giftMemberLayout;

  @NonNull
  public final View line1;

  @NonNull
  public final ConstraintLayout normalLayout;

  @NonNull
  public final ConstraintLayout realContent;

  @NonNull
  public final TpRoomGiftTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentTpRoomGiftToAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull TpRoomGiftMembersLayout giftMemberLayout, @NonNull View line1,
      @NonNull ConstraintLayout normalLayout, @NonNull ConstraintLayout realContent,
      @NonNull TpRoomGiftTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.giftMemberLayout = giftMemberLayout;
    this.line1 = line1;
    this.normalLayout = normalLayout;
    this.realContent = realContent;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTpRoomGiftToAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTpRoomGiftToAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tp_room_gift_to_all, parent, false);
    // Attaching happens here, after inflation with attachToRoot false and before bind. A true flag
    // with a null parent fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTpRoomGiftToAllBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out of the labeled block with id still naming the view being searched; the
    // code after the block turns that into the error.
    missingId: {
      // Checked first, so if this and any later view are both missing, this is the one the error
      // names.
      id = R.id.giftMemberLayout;
      TpRoomGiftMembersLayout giftMemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftMemberLayout == null) {
        break missingId;
      }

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

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentTpRoomGiftToAllBinding((ConstraintLayout) rootView, giftMemberLayout, line1,
          normalLayout, realContent, tabLayout, viewPager);
    }
    // getResourceName gives the full package:type/entry name of the ID that stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
