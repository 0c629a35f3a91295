/*
 * Gives typed access to the ViewPager and IndicatorView of the layout_user_pictures layout.
 * inflate attaches that layout to a parent and binds the parent, while bind can wrap a view that
 * already holds the layout. bind throws naming the first of the two views it cannot find.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.banner.IndicatorView;

/**
 * A view binding for the layout resource layout_user_pictures.xml.
 */
public final class LayoutUserPicturesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager imageViewPager;

  @NonNull
  public final IndicatorView indicator;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private LayoutUserPicturesBinding(@NonNull View rootView, @NonNull ViewPager imageViewPager,
      @NonNull IndicatorView indicator) {
    this.rootView = rootView;
    this.imageViewPager = imageViewPager;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserPicturesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the inflated views to parent; bind then treats parent as the root.
    inflater.inflate(R.layout.layout_user_pictures, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutUserPicturesBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its ID set for the error below.
    int id;
    missingId: {
      id = R.id.imageViewPager;
      ViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new LayoutUserPicturesBinding(rootView, imageViewPager, indicator);
    }
    // Example: if the pager is found but indicator is not, id is R.id.indicator here and that name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
