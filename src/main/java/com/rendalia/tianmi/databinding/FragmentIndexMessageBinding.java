/*
 * Binds fragment_index_message: ten children of a ConstraintLayout root, six of them kept as plain
 * Views, plus two ImageViews, a TextView and a SwipeRefreshLayout. Both inflate overloads build
 * the tree and call bind. bind resolves the ten ids in declared order and constructs the binding
 * only when every one is found. Fields are final and set once by the private constructor.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for fragment_index_message. bind() looks up its 10 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class FragmentIndexMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the other plain View fields accept any view type at lookup, but callers need a cast
   * to use subclass methods.
   */
  @NonNull
  public final View msgCloseFriend;

  @NonNull
  public final View msgCloseFriendText;

  @NonNull
  public final View msgDriftIv;

  @NonNull
  public final View msgDriftTv;

  @NonNull
  public final ImageView msgOtherIv;

  @NonNull
  public final TextView msgOtherTv;

  @NonNull
  public final View msgSeemeIv;

  @NonNull
  public final View msgSeemeTv;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Typed as ImageView, so the lookup throws ClassCastException if the view with this id is of
   * another type.
   */
  @NonNull
  public final ImageView vVisitorUnread;

  /**
   * Private; bind passes the ten views in the same order it looked them up.
   */
  private FragmentIndexMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View msgCloseFriend, @NonNull View msgCloseFriendText, @NonNull View msgDriftIv,
      @NonNull View msgDriftTv, @NonNull ImageView msgOtherIv, @NonNull TextView msgOtherTv,
      @NonNull View msgSeemeIv, @NonNull View msgSeemeTv, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ImageView vVisitorUnread) {
    this.rootView = rootView;
    this.msgCloseFriend = msgCloseFriend;
    this.msgCloseFriendText = msgCloseFriendText;
    this.msgDriftIv = msgDriftIv;
    this.msgDriftTv = msgDriftTv;
    this.msgOtherIv = msgOtherIv;
    this.msgOtherTv = msgOtherTv;
    this.msgSeemeIv = msgSeemeIv;
    this.msgSeemeTv = msgSeemeTv;
    this.refreshLayout = refreshLayout;
    this.vVisitorUnread = vVisitorUnread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_index_message, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexMessageBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.msgCloseFriend;
      // A null result stops the chain here. For the typed lookups further down, a view of the
      // wrong class throws ClassCastException at the assignment instead.
      View msgCloseFriend = ViewBindings.findChildViewById(rootView, id);
      if (msgCloseFriend == null) {
        break missingId;
      }

      id = R.id.msgCloseFriendText;
      View msgCloseFriendText = ViewBindings.findChildViewById(rootView, id);
      if (msgCloseFriendText == null) {
        break missingId;
      }

      id = R.id.msgDriftIv;
      View msgDriftIv = ViewBindings.findChildViewById(rootView, id);
      if (msgDriftIv == null) {
        break missingId;
      }

      id = R.id.msgDriftTv;
      View msgDriftTv = ViewBindings.findChildViewById(rootView, id);
      if (msgDriftTv == null) {
        break missingId;
      }

      id = R.id.msgOtherIv;
      ImageView msgOtherIv = ViewBindings.findChildViewById(rootView, id);
      if (msgOtherIv == null) {
        break missingId;
      }

      id = R.id.msgOtherTv;
      TextView msgOtherTv = ViewBindings.findChildViewById(rootView, id);
      if (msgOtherTv == null) {
        break missingId;
      }

      id = R.id.msgSeemeIv;
      View msgSeemeIv = ViewBindings.findChildViewById(rootView, id);
      if (msgSeemeIv == null) {
        break missingId;
      }

      id = R.id.msgSeemeTv;
      View msgSeemeTv = ViewBindings.findChildViewById(rootView, id);
      if (msgSeemeTv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.vVisitorUnread;
      ImageView vVisitorUnread = ViewBindings.findChildViewById(rootView, id);
      if (vVisitorUnread == null) {
        break missingId;
      }

      // Runs only after all ten lookups pass. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentIndexMessageBinding((ConstraintLayout) rootView, msgCloseFriend,
          msgCloseFriendText, msgDriftIv, msgDriftTv, msgOtherIv, msgOtherTv, msgSeemeIv,
          msgSeemeTv, refreshLayout, vVisitorUnread);
    }
    // Only the first missing id is reported. For example, with msgOtherTv and vVisitorUnread both
    // absent, the message names msgOtherTv, and vVisitorUnread is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
