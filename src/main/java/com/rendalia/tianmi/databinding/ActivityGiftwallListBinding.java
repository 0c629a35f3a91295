/*
 * Gives typed access to the six named child views of the activity_giftwall_list layout, including
 * the giftWallRecyclerView list and the giftCount text, with the ConstraintLayout root from
 * getRoot. Either inflate overload builds the tree and calls bind, which resolves all six children
 * before constructing the instance; bind can also be used on a tree that already exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class ActivityGiftwallListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final TextView giftCount;

  @NonNull
  public final RecyclerView giftWallRecyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  private ActivityGiftwallListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull ImageView fitsSys, @NonNull TextView giftCount,
      @NonNull RecyclerView giftWallRecyclerView, @NonNull TextView title,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.fitsSys = fitsSys;
    this.giftCount = giftCount;
    this.giftWallRecyclerView = giftWallRecyclerView;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftwallListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftwallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout's own root; parent, if non-null, only
    // supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_giftwall_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftwallListBinding bind(@NonNull View rootView) {
    // Set before each lookup and read only after a break, where it names the first child that was
    // not found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null: a tree with backIv and fitsSys but
      // no giftCount exits with id equal to R.id.giftCount, leaving the last three unchecked.
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.giftCount;
      TextView giftCount = ViewBindings.findChildViewById(rootView, id);
      if (giftCount == null) {
        break missingId;
      }

      id = R.id.giftWallRecyclerView;
      RecyclerView giftWallRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (giftWallRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after all six
      // children resolved.
      return new ActivityGiftwallListBinding((ConstraintLayout) rootView, backIv, fitsSys,
          giftCount, giftWallRecyclerView, title, titleLayout);
    }
    // Turns the missing ID into its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
