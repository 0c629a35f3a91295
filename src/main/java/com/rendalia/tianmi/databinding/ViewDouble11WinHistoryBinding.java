/*
 * Binds the four views of the view_double11_win_history layout (content and top RecyclerViews plus
 * an empty-state icon and text) after the layout is merged into a caller's container. inflate()
 * attaches the merged views to the parent and returns bind(parent). bind() looks up each id below
 * that parent and constructs the binding only if every lookup succeeds.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for view_double11_win_history, a merge layout: its 4 views are inflated straight into the
 * parent, which then serves as the root.
 */
public final class ViewDouble11WinHistoryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Shares the RecyclerView type with topRecyclerView; each is matched strictly by its own id,
   * never by type or position.
   */
  @NonNull
  public final RecyclerView contentRecyclerView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView topRecyclerView;

  private ViewDouble11WinHistoryBinding(@NonNull View rootView,
      @NonNull RecyclerView contentRecyclerView, @NonNull ImageView emptyIcon,
      @NonNull TextView emptyText, @NonNull RecyclerView topRecyclerView) {
    this.rootView = rootView;
    this.contentRecyclerView = contentRecyclerView;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.topRecyclerView = topRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The parent the layout was merged into; detaching it also detaches these four views along
    // with any of the parent's own children.
    return rootView;
  }

  @NonNull
  public static ViewDouble11WinHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_double11_win_history, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDouble11WinHistoryBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // contentRecyclerView is looked up first, so if every view is absent the exception names
      // contentRecyclerView.
      id = R.id.contentRecyclerView;
      RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyIcon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.topRecyclerView;
      RecyclerView topRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topRecyclerView == null) {
        break missingId;
      }

      // Arguments follow declaration order; swapping emptyIcon and emptyText would not compile
      // since their types differ, but swapping the two RecyclerViews would.
      return new ViewDouble11WinHistoryBinding(rootView, contentRecyclerView, emptyIcon, emptyText,
          topRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
