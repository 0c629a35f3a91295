/*
 * Holds typed references to the seven child views of the item_boy_see_v_girl layout under a
 * ConstraintLayout root. Callers either inflate the layout through one of the inflate overloads,
 * which end in bind, or pass a view that is already inflated to bind. bind fetches the children in
 * declaration order and throws on the first one it cannot find. A binding that has been built
 * therefore never holds a null field.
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

public final class ItemBoySeeVGirlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView freeChatButton;

  @NonNull
  public final ImageView imgFriendsGirlHead;

  @NonNull
  public final ImageView onlineStatus;

  @NonNull
  public final TextView txtFriendsGirlName;

  @NonNull
  public final TextView txtSignature;

  @NonNull
  public final TextView userPosition;

  @NonNull
  public final ConstraintLayout userPositionLayout;

  /**
   * Only bind calls this, after each lookup has returned a non-null view.
   */
  private ItemBoySeeVGirlBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView freeChatButton, @NonNull ImageView imgFriendsGirlHead,
      @NonNull ImageView onlineStatus, @NonNull TextView txtFriendsGirlName,
      @NonNull TextView txtSignature, @NonNull TextView userPosition,
      @NonNull ConstraintLayout userPositionLayout) {
    this.rootView = rootView;
    this.freeChatButton = freeChatButton;
    this.imgFriendsGirlHead = imgFriendsGirlHead;
    this.onlineStatus = onlineStatus;
    this.txtFriendsGirlName = txtFriendsGirlName;
    this.txtSignature = txtSignature;
    this.userPosition = userPosition;
    this.userPositionLayout = userPositionLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoySeeVGirlBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, for callers that place the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoySeeVGirlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that root is the inflated layout and not the parent. The
    // parent still supplies layout parameters when it is non-null.
    View root = inflater.inflate(R.layout.item_boy_see_v_girl, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoySeeVGirlBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the error.
    int id;
    // If the layout lacks onlineStatus, the first two lookups succeed, id ends as
    // R.id.onlineStatus, and the remaining four are never tried.
    missingId: {
      id = R.id.freeChatButton;
      TextView freeChatButton = ViewBindings.findChildViewById(rootView, id);
      if (freeChatButton == null) {
        break missingId;
      }

      id = R.id.imgFriendsGirlHead;
      ImageView imgFriendsGirlHead = ViewBindings.findChildViewById(rootView, id);
      if (imgFriendsGirlHead == null) {
        break missingId;
      }

      id = R.id.onlineStatus;
      ImageView onlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatus == null) {
        break missingId;
      }

      id = R.id.txtFriendsGirlName;
      TextView txtFriendsGirlName = ViewBindings.findChildViewById(rootView, id);
      if (txtFriendsGirlName == null) {
        break missingId;
      }

      id = R.id.txtSignature;
      TextView txtSignature = ViewBindings.findChildViewById(rootView, id);
      if (txtSignature == null) {
        break missingId;
      }

      id = R.id.userPosition;
      TextView userPosition = ViewBindings.findChildViewById(rootView, id);
      if (userPosition == null) {
        break missingId;
      }

      id = R.id.userPositionLayout;
      ConstraintLayout userPositionLayout = ViewBindings.findChildViewById(rootView, id);
      if (userPositionLayout == null) {
        break missingId;
      }

      // Runs only after all seven views are found. A root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new ItemBoySeeVGirlBinding((ConstraintLayout) rootView, freeChatButton,
          imgFriendsGirlHead, onlineStatus, txtFriendsGirlName, txtSignature, userPosition,
          userPositionLayout);
    }
    // The exception names the first missing id by its resource name, read from the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
