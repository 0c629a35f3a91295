/*
 * Binds the item_friend_list_banner layout: a ConstraintLayout root holding one
 * MakeFriendBannerView from the app's home widgets package. The inflate overloads create the view
 * tree and delegate to bind. bind looks up that single child by id and throws with its resource
 * name if it is absent. The binding only holds the view and calls none of MakeFriendBannerView's
 * own methods, so any setup of the banner is up to the caller.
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
import com.rendalia.tianmi.main.home.widgets.MakeFriendBannerView;

public final class ItemFriendListBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MakeFriendBannerView bannerView;

  private ItemFriendListBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MakeFriendBannerView bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendListBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendListBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the returned root is the layout's own view. parent contributes
    // only layout parameters.
    View root = inflater.inflate(R.layout.item_friend_list_banner, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendListBannerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.bannerView;
      // findChildViewById returns its result typed to this variable, so a view with this id but of
      // another class fails here with ClassCastException rather than returning null.
      MakeFriendBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // Reached only when the banner view exists. Casting the root throws ClassCastException if it
      // is not a ConstraintLayout.
      return new ItemFriendListBannerBinding((ConstraintLayout) rootView, bannerView);
    }
    // Only bannerView can be missing, so the message always names R.id.bannerView by its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
