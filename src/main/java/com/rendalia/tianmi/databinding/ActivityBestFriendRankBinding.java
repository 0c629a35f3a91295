/*
 * Gives the activity_best_friend_rank screen one object whose final fields point at nine views in
 * the inflated tree, so callers need no findViewById of their own. Both inflate methods build the
 * tree and pass its root to bind, and bind can also be called alone on a tree inflated elsewhere.
 * bind is the only caller of the private constructor, so a binding never exists with a view
 * missing, and each instance keeps the same references for its whole life.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.closefriend.rank.BestFriendRankTipLayout;

/**
 * Binding for activity_best_friend_rank. bind() looks up its 9 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class ActivityBestFriendRankBinding implements ViewBinding {
  /**
   * The very view handed to bind, cast to ConstraintLayout; getRoot returns it unchanged, so it is
   * what a caller adds to a window or parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  /**
   * Declared only as View, so code using menuRule gets only View methods unless it casts.
   */
  @NonNull
  public final View menuRule;

  @NonNull
  public final TextView rankIndex;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ImageView selfAvatar;

  @NonNull
  public final ConstraintLayout selfLayout;

  @NonNull
  public final TextView selfNickName;

  @NonNull
  public final BestFriendRankTipLayout tipLayout;

  private ActivityBestFriendRankBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count,
      @NonNull View menuRule, @NonNull TextView rankIndex, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ImageView selfAvatar,
      @NonNull ConstraintLayout selfLayout, @NonNull TextView selfNickName,
      @NonNull BestFriendRankTipLayout tipLayout) {
    this.rootView = rootView;
    this.count = count;
    this.menuRule = menuRule;
    this.rankIndex = rankIndex;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.selfAvatar = selfAvatar;
    this.selfLayout = selfLayout;
    this.selfNickName = selfNickName;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBestFriendRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from one and is attached nowhere; the caller
    // must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBestFriendRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_best_friend_rank, parent, false);
    // Passing true with a null parent calls addView on null and throws NullPointerException, so
    // attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBestFriendRankBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.count;
      // The assignment to a TextView local checks the found view's class, so a view of another
      // type under this id throws ClassCastException rather than reaching the break.
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        // Lookups run in field order, so if count and tipLayout are both absent, only count is
        // named.
        break missingId;
      }

      id = R.id.menuRule;
      View menuRule = ViewBindings.findChildViewById(rootView, id);
      if (menuRule == null) {
        break missingId;
      }

      id = R.id.rankIndex;
      TextView rankIndex = ViewBindings.findChildViewById(rootView, id);
      if (rankIndex == null) {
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

      id = R.id.selfAvatar;
      ImageView selfAvatar = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatar == null) {
        break missingId;
      }

      id = R.id.selfLayout;
      ConstraintLayout selfLayout = ViewBindings.findChildViewById(rootView, id);
      if (selfLayout == null) {
        break missingId;
      }

      id = R.id.selfNickName;
      TextView selfNickName = ViewBindings.findChildViewById(rootView, id);
      if (selfNickName == null) {
        break missingId;
      }

      id = R.id.tipLayout;
      BestFriendRankTipLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups, so a layout whose root is not a
      // ConstraintLayout fails with ClassCastException at this point.
      return new ActivityBestFriendRankBinding((ConstraintLayout) rootView, count, menuRule,
          rankIndex, recyclerView, refreshLayout, selfAvatar, selfLayout, selfNickName, tipLayout);
    }
    // Holds the full resource name of the id that failed, in package:type/entry form; for example,
    // it ends in id/tipLayout when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
