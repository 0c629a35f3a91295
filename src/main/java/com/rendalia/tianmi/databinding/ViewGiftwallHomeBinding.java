/*
 * Holds the four views that view_giftwall_home merges into a parent: giftWallNext, itemLayout,
 * noDataViewGroup and recyclerView. inflate puts them under the given parent and calls bind on it.
 * bind looks each id up in that order and stops at the first that is absent. Only when all four
 * resolve does it build the binding, whose root is the parent that was passed in.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for view_giftwall_home, a merge layout: its 4 views are inflated straight into the
 * parent, which then serves as the root.
 */
public final class ViewGiftwallHomeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View giftWallNext;

  /**
   * Must be a ConstraintLayout, and recyclerView a RecyclerView; a view of another class under
   * either id makes bind throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final View noDataViewGroup;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewGiftwallHomeBinding(@NonNull View rootView, @NonNull View giftWallNext,
      @NonNull ConstraintLayout itemLayout, @NonNull View noDataViewGroup,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.giftWallNext = giftWallNext;
    this.itemLayout = itemLayout;
    this.noDataViewGroup = noDataViewGroup;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftwallHomeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Views the parent held before are searched by bind as well, so an older child with one of
    // these ids can be matched first.
    inflater.inflate(R.layout.view_giftwall_home, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGiftwallHomeBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.giftWallNext;
      View giftWallNext = ViewBindings.findChildViewById(rootView, id);
      if (giftWallNext == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.noDataViewGroup;
      View noDataViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (noDataViewGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewGiftwallHomeBinding(rootView, giftWallNext, itemLayout, noDataViewGroup,
          recyclerView);
    }
    // E.g. with giftWallNext and itemLayout found but noDataViewGroup missing, id is
    // R.id.noDataViewGroup here and recyclerView was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
