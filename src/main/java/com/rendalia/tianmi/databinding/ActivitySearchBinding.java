/*
 * Binds the activity_search layout and keeps its seven required views in final fields. They
 * include a search field, a history panel, and a list inside a refresh layout. The inflate
 * overloads build the tree and delegate to bind(), which is the only caller of the private
 * constructor and returns a complete binding or throws. Instances share no state and keep the
 * views they were built with.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.home.search.SearchHistoryLayout;

/**
 * Binding for activity_search. bind() looks up its 7 views by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cancel1 and searchDelete are typed as plain View, so only View methods such as click listeners
   * apply to them without a cast.
   */
  @NonNull
  public final View cancel1;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView fitsSys;

  /**
   * Typed as SearchHistoryLayout, so the view under this id must be that class or a subclass, or
   * bind() fails with ClassCastException at its lookup.
   */
  @NonNull
  public final SearchHistoryLayout layHistory;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final View searchDelete;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull View cancel1,
      @NonNull EditText etSearch, @NonNull ImageView fitsSys,
      @NonNull SearchHistoryLayout layHistory, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull View searchDelete) {
    this.rootView = rootView;
    this.cancel1 = cancel1;
    this.etSearch = etSearch;
    this.fitsSys = fitsSys;
    this.layHistory = layHistory;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchDelete = searchDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container LayoutParams and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // Needs a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // Order decides the error. With etSearch and recyclerView both missing, the message names
    // etSearch, the second check, and recyclerView is never looked up.
    missingId: {
      id = R.id.cancel1;
      View cancel1 = ViewBindings.findChildViewById(rootView, id);
      if (cancel1 == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.layHistory;
      SearchHistoryLayout layHistory = ViewBindings.findChildViewById(rootView, id);
      if (layHistory == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.searchDelete;
      View searchDelete = ViewBindings.findChildViewById(rootView, id);
      if (searchDelete == null) {
        break missingId;
      }

      // Casting rootView assumes a ConstraintLayout root element. Any other root throws
      // ClassCastException even after all seven lookups pass.
      return new ActivitySearchBinding((ConstraintLayout) rootView, cancel1, etSearch, fitsSys,
          layHistory, recyclerView, refreshLayout, searchDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in this exception, never in a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
