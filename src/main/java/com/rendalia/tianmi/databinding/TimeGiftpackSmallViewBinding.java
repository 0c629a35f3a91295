/*
 * Binds the time_giftpack_small_view layout, whose views are inflated into a caller-supplied
 * parent, to an IndicatorHdView, a ViewPager and a close ImageView. inflate attaches the views to
 * parent and binds parent as the root. bind looks up all three ids in order and throws naming the
 * first one it cannot find.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.banner.IndicatorHdView;

public final class TimeGiftpackSmallViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final IndicatorHdView indicator;

  @NonNull
  public final ViewPager minWindowViewpager;

  @NonNull
  public final ImageView smallClose;

  private TimeGiftpackSmallViewBinding(@NonNull View rootView, @NonNull IndicatorHdView indicator,
      @NonNull ViewPager minWindowViewpager, @NonNull ImageView smallClose) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.minWindowViewpager = minWindowViewpager;
    this.smallClose = smallClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeGiftpackSmallViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This turns a null parent into an immediate exception with the message "parent", before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.time_giftpack_small_view, parent);
    // The caller's parent is returned by getRoot, so the binding does not own a separate top view.
    return bind(parent);
  }

  @NonNull
  public static TimeGiftpackSmallViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.indicator;
      // findChildViewById is generic, so assigning its result casts it to IndicatorHdView; a view
      // with this id but of another class throws ClassCastException rather than returning null.
      IndicatorHdView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.minWindowViewpager;
      // The same implicit cast applies here: the view with this id must be a ViewPager.
      ViewPager minWindowViewpager = ViewBindings.findChildViewById(rootView, id);
      if (minWindowViewpager == null) {
        break missingId;
      }

      id = R.id.smallClose;
      ImageView smallClose = ViewBindings.findChildViewById(rootView, id);
      if (smallClose == null) {
        break missingId;
      }

      return new TimeGiftpackSmallViewBinding(rootView, indicator, minWindowViewpager, smallClose);
    }
    // id holds the failed lookup, for example R.id.minWindowViewpager when only the indicator was
    // present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
