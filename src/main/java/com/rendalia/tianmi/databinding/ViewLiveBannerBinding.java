/*
 * Binds the view_live_banner layout's BannerView, IndicatorView and ShapeClipLayout, all classes
 * from the app's widgets package, into one holder. inflate attaches the layout to a parent and
 * binds that parent. bind resolves banner, then indicator, then layClip, and throws on the first
 * one it cannot find.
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

public final class ViewLiveBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BannerView banner;

  @NonNull
  public final IndicatorView indicator;

  /**
   * Typed as the app's ShapeClipLayout, so the view with this id must be of that class or one of
   * its subclasses.
   */
  @NonNull
  public final ShapeClipLayout layClip;

  private ViewLiveBannerBinding(@NonNull View rootView, @NonNull BannerView banner,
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
  public static ViewLiveBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into parent attaches the views, so bind must search parent; inflate's return value
    // is not needed.
    inflater.inflate(R.layout.view_live_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search so the shared failure path can report which of the three
      // views was missing.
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
      // A wrong-typed view with this id fails at this assignment with ClassCastException, before
      // the null check.
      ShapeClipLayout layClip = ViewBindings.findChildViewById(rootView, id);
      if (layClip == null) {
        break missingId;
      }

      return new ViewLiveBannerBinding(rootView, banner, indicator, layClip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
