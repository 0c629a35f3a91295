/*
 * Binds the item_voice_list_v2 layout: the root ConstraintLayout, a nested ConstraintLayout
 * cpLayout, and nine image and text views, all found by id. Both inflate overloads lead to bind(),
 * which looks up the ten children one by one and creates the binding only when every one is
 * present. A missing child stops the search at once, and the exception names that child, so later
 * ids are not checked. The instance holds only final references set in the private constructor and
 * no other state.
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

public final class ItemVoiceListV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id below the root, unlike the root itself, which is taken straight from the view
   * passed to bind().
   */
  @NonNull
  public final ConstraintLayout cpLayout;

  @NonNull
  public final TextView khStatus;

  @NonNull
  public final ImageView micHead;

  @NonNull
  public final TextView micName;

  @NonNull
  public final ImageView micStatusBg;

  @NonNull
  public final ImageView micStatusIcon;

  @NonNull
  public final ImageView ownerHead;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView userAge;

  private ItemVoiceListV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cpLayout, @NonNull TextView khStatus, @NonNull ImageView micHead,
      @NonNull TextView micName, @NonNull ImageView micStatusBg, @NonNull ImageView micStatusIcon,
      @NonNull ImageView ownerHead, @NonNull TextView ownerName, @NonNull TextView titleTv,
      @NonNull TextView userAge) {
    this.rootView = rootView;
    this.cpLayout = cpLayout;
    this.khStatus = khStatus;
    this.micHead = micHead;
    this.micName = micName;
    this.micStatusBg = micStatusBg;
    this.micStatusIcon = micStatusIcon;
    this.ownerHead = ownerHead;
    this.ownerName = ownerName;
    this.titleTv = titleTv;
    this.userAge = userAge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceListV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater size the root with parent's layout
    // params. The addView call below then does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_voice_list_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceListV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // All ten lookups follow the same pattern: set id, search, break on null. For example, if
    // micName and userAge are both absent, the break after micName leaves id equal to
    // R.id.micName, and userAge is never searched.
    missingId: {
      id = R.id.cpLayout;
      // The generic lookup infers ConstraintLayout from the variable. A found view of another
      // class throws ClassCastException here instead of breaking.
      ConstraintLayout cpLayout = ViewBindings.findChildViewById(rootView, id);
      if (cpLayout == null) {
        break missingId;
      }

      id = R.id.khStatus;
      TextView khStatus = ViewBindings.findChildViewById(rootView, id);
      if (khStatus == null) {
        break missingId;
      }

      id = R.id.micHead;
      ImageView micHead = ViewBindings.findChildViewById(rootView, id);
      if (micHead == null) {
        break missingId;
      }

      id = R.id.micName;
      TextView micName = ViewBindings.findChildViewById(rootView, id);
      if (micName == null) {
        break missingId;
      }

      id = R.id.micStatusBg;
      ImageView micStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (micStatusBg == null) {
        break missingId;
      }

      id = R.id.micStatusIcon;
      ImageView micStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (micStatusIcon == null) {
        break missingId;
      }

      id = R.id.ownerHead;
      ImageView ownerHead = ViewBindings.findChildViewById(rootView, id);
      if (ownerHead == null) {
        break missingId;
      }

      id = R.id.ownerName;
      TextView ownerName = ViewBindings.findChildViewById(rootView, id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.userAge;
      TextView userAge = ViewBindings.findChildViewById(rootView, id);
      if (userAge == null) {
        break missingId;
      }

      // Constructor arguments follow the field order. The root cast fails with ClassCastException
      // if the inflated root is not a ConstraintLayout.
      return new ItemVoiceListV2Binding((ConstraintLayout) rootView, cpLayout, khStatus, micHead,
          micName, micStatusBg, micStatusIcon, ownerHead, ownerName, titleTv, userAge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
