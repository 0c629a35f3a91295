/*
 * Collects the seven views of the search result dialog layout: the back image, an inner container,
 * the empty text, the search field, two controls typed only as View, and the result list. inflate
 * builds the tree and hands its root to bind, which resolves every id in turn. The binding exists
 * only once all seven are found, so code using it never checks for null. The fields are public and
 * final, so callers read them directly after creating the binding.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for search_result_dialog. bind() looks up its 7 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class SearchResultDialogBinding implements ViewBinding {
  /**
   * This is distinct from container: it is the layout's top view, while container is a
   * ConstraintLayout found below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final EditText etSearch;

  /**
   * Typed as View, so only View methods such as click listeners and visibility are available
   * without a cast.
   */
  @NonNull
  public final View searchButton;

  @NonNull
  public final View searchDelete;

  @NonNull
  public final RecyclerView searchRecyclerView;

  private SearchResultDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull ConstraintLayout container, @NonNull TextView emptyView, @NonNull EditText etSearch,
      @NonNull View searchButton, @NonNull View searchDelete,
      @NonNull RecyclerView searchRecyclerView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.container = container;
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.searchButton = searchButton;
    this.searchDelete = searchDelete;
    this.searchRecyclerView = searchRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is inflated without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.search_result_dialog, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.backIv;
      // Lookups run in field order. If, say, etSearch and searchRecyclerView are both absent, the
      // first three succeed, the block is left at etSearch, and the message names only etSearch.
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.searchButton;
      View searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchDelete;
      View searchDelete = ViewBindings.findChildViewById(rootView, id);
      if (searchDelete == null) {
        break missingId;
      }

      id = R.id.searchRecyclerView;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout, else
      // ClassCastException.
      return new SearchResultDialogBinding((ConstraintLayout) rootView, backIv, container,
          emptyView, etSearch, searchButton, searchDelete, searchRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
