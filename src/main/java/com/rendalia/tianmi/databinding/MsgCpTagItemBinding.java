/*
 * Holds the views of msg_cp_tag_item, laid out as two mirrored groups, other and self, each with a
 * description text, a status image, a gift icon, a detail text and its own ConstraintLayout.
 * inflate creates the tree unattached, adds it to a parent only on request, and hands the root to
 * bind. bind looks up all ten views in a fixed order, the other group first, stops at the first
 * missing one with a NullPointerException naming its id, and finally casts the root to
 * ConstraintLayout.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class MsgCpTagItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView otherCpDesc;

  @NonNull
  public final ImageView otherCpStatus;

  @NonNull
  public final ImageView otherGiftIcon;

  @NonNull
  public final TextView otherGoCpDetail;

  /**
   * A ConstraintLayout found by id, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout otherLayout;

  @NonNull
  public final TextView selfCpDesc;

  @NonNull
  public final ImageView selfCpStatus;

  @NonNull
  public final ImageView selfGiftIcon;

  @NonNull
  public final TextView selfGoCpDetail;

  /**
   * Like otherLayout, found by id and distinct from the root.
   */
  @NonNull
  public final ConstraintLayout selfLayout;

  /**
   * Private, so instances only come from bind, which passes a non-null view for every field.
   */
  private MsgCpTagItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView otherCpDesc,
      @NonNull ImageView otherCpStatus, @NonNull ImageView otherGiftIcon,
      @NonNull TextView otherGoCpDetail, @NonNull ConstraintLayout otherLayout,
      @NonNull TextView selfCpDesc, @NonNull ImageView selfCpStatus,
      @NonNull ImageView selfGiftIcon, @NonNull TextView selfGoCpDetail,
      @NonNull ConstraintLayout selfLayout) {
    this.rootView = rootView;
    this.otherCpDesc = otherCpDesc;
    this.otherCpStatus = otherCpStatus;
    this.otherGiftIcon = otherGiftIcon;
    this.otherGoCpDetail = otherGoCpDetail;
    this.otherLayout = otherLayout;
    this.selfCpDesc = selfCpDesc;
    this.selfCpStatus = selfCpStatus;
    this.selfGiftIcon = selfGiftIcon;
    this.selfGoCpDetail = selfGoCpDetail;
    this.selfLayout = selfLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgCpTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgCpTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when given, but the view is never attached by this call.
    View root = inflater.inflate(R.layout.msg_cp_tag_item, parent, false);
    if (attachToParent) {
      // Added only when requested, so attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgCpTagItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run through the other group, then the self group, and a break leaves id at the view
    // that failed; for example, with every other-view present but selfCpStatus absent, the message
    // names selfCpStatus and the last three self views are not looked up.
    missingId: {
      id = R.id.otherCpDesc;
      TextView otherCpDesc = ViewBindings.findChildViewById(rootView, id);
      if (otherCpDesc == null) {
        break missingId;
      }

      id = R.id.otherCpStatus;
      ImageView otherCpStatus = ViewBindings.findChildViewById(rootView, id);
      if (otherCpStatus == null) {
        break missingId;
      }

      id = R.id.otherGiftIcon;
      ImageView otherGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (otherGiftIcon == null) {
        break missingId;
      }

      id = R.id.otherGoCpDetail;
      TextView otherGoCpDetail = ViewBindings.findChildViewById(rootView, id);
      if (otherGoCpDetail == null) {
        break missingId;
      }

      id = R.id.otherLayout;
      ConstraintLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.selfCpDesc;
      TextView selfCpDesc = ViewBindings.findChildViewById(rootView, id);
      if (selfCpDesc == null) {
        break missingId;
      }

      id = R.id.selfCpStatus;
      ImageView selfCpStatus = ViewBindings.findChildViewById(rootView, id);
      if (selfCpStatus == null) {
        break missingId;
      }

      id = R.id.selfGiftIcon;
      ImageView selfGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (selfGiftIcon == null) {
        break missingId;
      }

      id = R.id.selfGoCpDetail;
      TextView selfGoCpDetail = ViewBindings.findChildViewById(rootView, id);
      if (selfGoCpDetail == null) {
        break missingId;
      }

      id = R.id.selfLayout;
      ConstraintLayout selfLayout = ViewBindings.findChildViewById(rootView, id);
      if (selfLayout == null) {
        break missingId;
      }

      // The root is cast last, so a root of another class fails with ClassCastException only after
      // all ten lookups succeed.
      return new MsgCpTagItemBinding((ConstraintLayout) rootView, otherCpDesc, otherCpStatus,
          otherGiftIcon, otherGoCpDetail, otherLayout, selfCpDesc, selfCpStatus, selfGiftIcon,
          selfGoCpDetail, selfLayout);
    }
    // The message uses the resource name from getResourceName, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
