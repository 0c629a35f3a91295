/*
 * Gives typed access to a banner view, its indicator and a clipping layout from
 * make_friend_top_banner, whose content is inflated directly into a required parent. inflate
 * attaches the layout's views to that parent and binds against it, so the parent becomes the
 * binding's root. bind looks up the three children in a fixed order and throws on the first one
 * that is absent.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.ShapeClipLayout;
import com.rendalia.tianmi.widgets.banner.BannerView;
import com.rendalia.tianmi.widgets.banner.IndicatorView;

public final class MakeFriendTopBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BannerView banner;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final ShapeClipLayout layClip;

  private MakeFriendTopBannerBinding(@NonNull View rootView, @NonNull BannerView banner,
      @NonNull IndicatorView indicator, @NonNull ShapeClipLayout layClip) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
    this.layClip = layClip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeFriendTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so a null parent is rejected here with the
    // message parent, since the content needs a container to be added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this call attaches the inflated views directly to parent.
    inflater.inflate(R.layout.make_friend_top_banner, parent);
    // Binding against parent works because the views were just added under it.
    return bind(parent);
  }

  @NonNull
  public static MakeFriendTopBannerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run banner, indicator, layClip; the first null breaks out with id naming that view,
    // so only one missing view is reported even when several are absent.
    missingId: {
      id = R.id.banner;
      BannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicator;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layClip;
      ShapeClipLayout layClip = ViewBindings.findChildViewById(rootView, id);
      if (layClip == null) {
        break missingId;
      }

      // rootView here is the container passed in, so it is stored as a plain View without a cast.
      return new MakeFriendTopBannerBinding(rootView, banner, indicator, layClip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
