/*
 * Hosts a single MakeFriendBannerView inside a ConstraintLayout row built from
 * R.layout.item_home_banner_view. inflate passes the inflated root to bind. bind finds the banner
 * by id and stores it, or throws a NullPointerException naming the id. Any setup of the banner is
 * left to whoever holds this binding.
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

public final class ItemHomeBannerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed directly so callers can drive the custom banner's own methods.
   */
  @NonNull
  public final MakeFriendBannerView bannerView;

  private ItemHomeBannerViewBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemHomeBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is controlled by the flag.
    View root = inflater.inflate(R.layout.item_home_banner_view, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.bannerView;
      // The found view is assigned without a check, so a view of another type under this id fails
      // with ClassCastException instead of the missing-id path.
      MakeFriendBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout-free ConstraintLayout cast; a different root class throws
      // ClassCastException.
      return new ItemHomeBannerViewBinding((ConstraintLayout) rootView, bannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
