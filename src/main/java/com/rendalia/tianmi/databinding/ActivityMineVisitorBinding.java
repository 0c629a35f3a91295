/*
 * Gives typed access to the six required child views of the activity_mine_visitor layout: a
 * toolbar, a swipe-refresh container, a RecyclerView, and a bottom layout with tip text and a
 * button. inflate builds the layout and hands it to bind; bind either returns a fully filled
 * binding or throws and names the first ID it could not find.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.AppToolbar;

public final class ActivityMineVisitorBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind checks no ID for it and only casts it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView openSvipButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout svipBottomLayout;

  @NonNull
  public final TextView svipTipsText;

  @NonNull
  public final AppToolbar toolbar;

  private ActivityMineVisitorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView openSvipButton, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ConstraintLayout svipBottomLayout,
      @NonNull TextView svipTipsText, @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.openSvipButton = openSvipButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.svipBottomLayout = svipBottomLayout;
    this.svipTipsText = svipTipsText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params; addView attaches the root when asked, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_mine_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineVisitorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID below.
    int id;
    // Views are checked in field order and id tracks the current one; if openSvipButton is found
    // but recyclerView is not, the exception names recyclerView and the remaining four are never
    // searched.
    missingId: {
      id = R.id.openSvipButton;
      TextView openSvipButton = ViewBindings.findChildViewById(rootView, id);
      if (openSvipButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The search reaches nested descendants, not only direct children, so a view's depth in the
      // layout does not affect whether it is found.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.svipBottomLayout;
      ConstraintLayout svipBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (svipBottomLayout == null) {
        break missingId;
      }

      id = R.id.svipTipsText;
      TextView svipTipsText = ViewBindings.findChildViewById(rootView, id);
      if (svipTipsText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Cast to the app's AppToolbar on assignment; any other view class under this ID throws
      // ClassCastException.
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The top view is cast, not looked up, so a layout root that is not a ConstraintLayout fails
      // here after all six children were found.
      return new ActivityMineVisitorBinding((ConstraintLayout) rootView, openSvipButton,
          recyclerView, refreshLayout, svipBottomLayout, svipTipsText, toolbar);
    }
    // Builds the message from the resource name of the failing id, not from its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
