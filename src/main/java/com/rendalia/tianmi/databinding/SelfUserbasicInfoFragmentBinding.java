/*
 * Collects the children of the self_userbasic_info_fragment layout into one object, so callers
 * reach each view through a field instead of searching the tree again. Either inflate overload
 * creates the layout and passes its root to bind. bind looks up eleven child IDs in a fixed order
 * and throws on the first one that is not found. Otherwise it casts the root to NestedScrollView
 * and hands everything to the private constructor; each field is assigned once and never changes.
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
import com.rendalia.tianmi.main.personal.profile.userinfo.PicAndVideoLayout;
import com.rendalia.tianmi.main.personal.profile.userinfo.widgets.NoClickRecyclerView;
import com.rendalia.tianmi.main.personal.profile.userinfo.widgets.SelfUserBaseUnderstandLayout;
import com.rendalia.tianmi.main.personal.profile.userinfo.widgets.UserBaseInfoLayout;

/**
 * 当前用户个人信息
 */
public final class SelfUserbasicInfoFragmentBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot; its NestedScrollView type is enforced by
   * the cast in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView hobbyRecy;

  @NonNull
  public final PicAndVideoLayout picAndVideoLayout;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ConstraintLayout tabConstraintLayout;

  @NonNull
  public final ImageView tagImage;

  @NonNull
  public final TextView userBaseHobby;

  @NonNull
  public final TextView userBaseTag;

  /**
   * The view with this ID must be a NoClickRecyclerView or a subclass of it, or the assignment in
   * bind fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final NoClickRecyclerView userBaseTagRecy;

  @NonNull
  public final TextView userBaseTagText;

  @NonNull
  public final SelfUserBaseUnderstandLayout userBaseUnderstandLayout;

  @NonNull
  public final UserBaseInfoLayout userInfoBaseLayout;

  /**
   * Private, so instances come only from bind, which has already checked that none of the eleven
   * children is null.
   */
  private SelfUserbasicInfoFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView hobbyRecy, @NonNull PicAndVideoLayout picAndVideoLayout,
      @NonNull ImageView rightImage, @NonNull ConstraintLayout tabConstraintLayout,
      @NonNull ImageView tagImage, @NonNull TextView userBaseHobby, @NonNull TextView userBaseTag,
      @NonNull NoClickRecyclerView userBaseTagRecy, @NonNull TextView userBaseTagText,
      @NonNull SelfUserBaseUnderstandLayout userBaseUnderstandLayout,
      @NonNull UserBaseInfoLayout userInfoBaseLayout) {
    this.rootView = rootView;
    this.hobbyRecy = hobbyRecy;
    this.picAndVideoLayout = picAndVideoLayout;
    this.rightImage = rightImage;
    this.tabConstraintLayout = tabConstraintLayout;
    this.tagImage = tagImage;
    this.userBaseHobby = userBaseHobby;
    this.userBaseTag = userBaseTag;
    this.userBaseTagRecy = userBaseTagRecy;
    this.userBaseTagText = userBaseTagText;
    this.userBaseUnderstandLayout = userBaseUnderstandLayout;
    this.userInfoBaseLayout = userInfoBaseLayout;
  }

  /**
   * Returns the same NestedScrollView on every call, with its concrete type rather than plain
   * View.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfUserbasicInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfUserbasicInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params for the root, and attaching is left
    // to the next step. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.self_userbasic_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if a child is missing the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static SelfUserbasicInfoFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    // Each lookup stores its ID in id before searching, so after a break id names exactly the view
    // that was not found. For example, if hobbyRecy is found but picAndVideoLayout is not, id
    // still holds R.id.picAndVideoLayout and the remaining nine lookups never run.
    missingId: {
      id = R.id.hobbyRecy;
      RecyclerView hobbyRecy = ViewBindings.findChildViewById(rootView, id);
      if (hobbyRecy == null) {
        break missingId;
      }

      id = R.id.picAndVideoLayout;
      PicAndVideoLayout picAndVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (picAndVideoLayout == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.tabConstraintLayout;
      ConstraintLayout tabConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabConstraintLayout == null) {
        break missingId;
      }

      id = R.id.tagImage;
      ImageView tagImage = ViewBindings.findChildViewById(rootView, id);
      if (tagImage == null) {
        break missingId;
      }

      id = R.id.userBaseHobby;
      TextView userBaseHobby = ViewBindings.findChildViewById(rootView, id);
      if (userBaseHobby == null) {
        break missingId;
      }

      id = R.id.userBaseTag;
      TextView userBaseTag = ViewBindings.findChildViewById(rootView, id);
      if (userBaseTag == null) {
        break missingId;
      }

      id = R.id.userBaseTagRecy;
      NoClickRecyclerView userBaseTagRecy = ViewBindings.findChildViewById(rootView, id);
      if (userBaseTagRecy == null) {
        break missingId;
      }

      id = R.id.userBaseTagText;
      TextView userBaseTagText = ViewBindings.findChildViewById(rootView, id);
      if (userBaseTagText == null) {
        break missingId;
      }

      id = R.id.userBaseUnderstandLayout;
      SelfUserBaseUnderstandLayout userBaseUnderstandLayout = ViewBindings.findChildViewById(rootView, id);
      if (userBaseUnderstandLayout == null) {
        break missingId;
      }

      id = R.id.userInfoBaseLayout;
      UserBaseInfoLayout userInfoBaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoBaseLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. A root that is not a NestedScrollView throws
      // a ClassCastException here.
      return new SelfUserbasicInfoFragmentBinding((NestedScrollView) rootView, hobbyRecy,
          picAndVideoLayout, rightImage, tabConstraintLayout, tagImage, userBaseHobby, userBaseTag,
          userBaseTagRecy, userBaseTagText, userBaseUnderstandLayout, userInfoBaseLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
