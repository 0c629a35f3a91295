/*
 * Binds the views of the activity_user_giftwall layout, eleven children under a ConstraintLayout
 * root, to typed fields. The inflate overloads inflate the layout and pass its root to bind. Bind
 * looks up each child in a fixed order and throws at the first one that is absent; otherwise it
 * builds the binding through the private constructor, so every field of a returned binding is
 * non-null.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class ActivityUserGiftwallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final TextView giftCount;

  @NonNull
  public final RecyclerView giftWallRecyclerView;

  /**
   * pageBg is bound as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View pageBg;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ImageView userHeadIv;

  @NonNull
  public final TextView userNameTv;

  /**
   * Stores the references bind has already checked for null. Because the constructor is private,
   * no caller can build a binding with a missing view.
   */
  private ActivityUserGiftwallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull ImageView bg, @NonNull ImageView fitsSys, @NonNull TextView giftCount,
      @NonNull RecyclerView giftWallRecyclerView, @NonNull View pageBg,
      @NonNull NestedScrollView scrollView, @NonNull TextView title,
      @NonNull ConstraintLayout titleLayout, @NonNull ImageView userHeadIv,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bg = bg;
    this.fitsSys = fitsSys;
    this.giftCount = giftCount;
    this.giftWallRecyclerView = giftWallRecyclerView;
    this.pageBg = pageBg;
    this.scrollView = scrollView;
    this.title = title;
    this.titleLayout = titleLayout;
    this.userHeadIv = userHeadIv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached. With no parent given, the layout_ attributes on the layout's root
   * element are not applied to it.
   */
  @NonNull
  public static ActivityUserGiftwallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserGiftwallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred here, because inflating with attach set to true would return
    // parent rather than the inflated root that bind expects. parent must be non-null when
    // attachToParent is true, for the addView below.
    View root = inflater.inflate(R.layout.activity_user_giftwall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent child. Throws ClassCastException if a
   * child or rootView is not of the type its field declares.
   */
  @NonNull
  public static ActivityUserGiftwallBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: if only title is absent, the seven lookups before it pass and id stops at
      // R.id.title. titleLayout, userHeadIv and userNameTv are then never looked up.
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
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

      id = R.id.pageBg;
      View pageBg = ViewBindings.findChildViewById(rootView, id);
      if (pageBg == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.userHeadIv;
      ImageView userHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (userHeadIv == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // All eleven lookups have succeeded by this point; rootView is cast to the ConstraintLayout
      // that getRoot returns.
      return new ActivityUserGiftwallBinding((ConstraintLayout) rootView, backIv, bg, fitsSys,
          giftCount, giftWallRecyclerView, pageBg, scrollView, title, titleLayout, userHeadIv,
          userNameTv);
    }
    // getResourceName gives the id's full package:type/entry name, so the message ends in
    // ":id/title" rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
