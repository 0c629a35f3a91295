/*
 * Gives typed access to the four children of invitation_details_viewholder: one ImageView and
 * three TextViews. inflate builds the layout, optionally adds it to a parent, and always finishes
 * in bind. bind looks each id up below the root and creates the binding only when all four are
 * found. The fields are final, so a binding stays tied to the views it was built with.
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

/**
 * Binding for invitation_details_viewholder. bind() looks up its 4 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class InvitationDetailsViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemHead;

  @NonNull
  public final TextView itemID;

  @NonNull
  public final TextView itemNiceName;

  @NonNull
  public final TextView itemTime;

  private InvitationDetailsViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemHead, @NonNull TextView itemID, @NonNull TextView itemNiceName,
      @NonNull TextView itemTime) {
    this.rootView = rootView;
    this.itemHead = itemHead;
    this.itemID = itemID;
    this.itemNiceName = itemNiceName;
    this.itemTime = itemTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationDetailsViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationDetailsViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.invitation_details_viewholder, parent, false);
    // Passing true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationDetailsViewholderBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // Example: if itemHead and itemID exist but itemNiceName is absent, the break leaves id at
    // R.id.itemNiceName and itemTime is never searched for.
    missingId: {
      id = R.id.itemHead;
      ImageView itemHead = ViewBindings.findChildViewById(rootView, id);
      if (itemHead == null) {
        break missingId;
      }

      id = R.id.itemID;
      TextView itemID = ViewBindings.findChildViewById(rootView, id);
      if (itemID == null) {
        break missingId;
      }

      id = R.id.itemNiceName;
      TextView itemNiceName = ViewBindings.findChildViewById(rootView, id);
      if (itemNiceName == null) {
        break missingId;
      }

      id = R.id.itemTime;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or ClassCastException is thrown after
      // the lookups pass.
      return new InvitationDetailsViewholderBinding((ConstraintLayout) rootView, itemHead, itemID,
          itemNiceName, itemTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
