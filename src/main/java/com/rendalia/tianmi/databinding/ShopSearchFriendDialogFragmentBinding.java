/*
 * Collects the four children of the shop_search_friend_dialog_fragment layout into one object.
 * inflate creates the layout and passes it to bind, which looks up each ID in turn and throws on
 * the first one missing, then casts the root to ConstraintLayout.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class ShopSearchFriendDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The view with this ID must be an EditText or a subclass, or the assignment in bind fails with
   * a ClassCastException.
   */
  @NonNull
  public final EditText search;

  @NonNull
  public final TextView submit;

  private ShopSearchFriendDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyText, @NonNull RecyclerView recyclerView, @NonNull EditText search,
      @NonNull TextView submit) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.search = search;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopSearchFriendDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopSearchFriendDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment follows separately and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shop_search_friend_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopSearchFriendDialogFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    // id is set before each search, so a break leaves it naming the missing view. For example, if
    // emptyText and recyclerView are found but search is not, id holds R.id.search and submit is
    // never looked up.
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; a root of another type throws a
      // ClassCastException here.
      return new ShopSearchFriendDialogFragmentBinding((ConstraintLayout) rootView, emptyText,
          recyclerView, search, submit);
    }
    // The numeric ID is turned into its package:type/entry name so the message names the absent
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
