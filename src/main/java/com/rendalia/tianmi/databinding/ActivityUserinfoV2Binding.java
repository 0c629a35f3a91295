/*
 * Wraps the view tree of the activity_userinfo_v2 layout in an object that holds typed, non-null
 * references to twenty-one child views plus the CoordinatorLayout root. Callers either inflate the
 * layout through one of the two inflate methods, both of which end in bind, or hand an already
 * inflated root straight to bind. bind looks up every ID in a fixed order and builds the object
 * only when all of them are found, so no field of a constructed instance is null and none can be
 * reassigned later. If any view is absent, bind throws a NullPointerException that names the first
 * ID it failed to find.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.personal.profile.userinfo.widgets.UserPicturesLayout;
import com.rendalia.tianmi.triple.home.widgets.UserInfoBottomV2Layout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityUserinfoV2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to
   * CoordinatorLayout so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ProgressBar emptyLoading;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final ImageView imgvBack;

  @NonNull
  public final ImageView imgvMore;

  @NonNull
  public final UserPicturesLayout layPictures;

  @NonNull
  public final ConstraintLayout laySimpleInfo;

  @NonNull
  public final View line;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ConstraintLayout topPartContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView userID;

  @NonNull
  public final UserInfoBottomV2Layout userInfoBottomLayout;

  @NonNull
  public final TextView userLocation;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ConstraintLayout voiceLayout;

  @NonNull
  public final ImageView voiceRunIcon;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor just stores them.
   */
  private ActivityUserinfoV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ConstraintLayout emptyLayout,
      @NonNull ProgressBar emptyLoading, @NonNull ImageView fitsSys, @NonNull ImageView imgvBack,
      @NonNull ImageView imgvMore, @NonNull UserPicturesLayout layPictures,
      @NonNull ConstraintLayout laySimpleInfo, @NonNull View line, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull ConstraintLayout topPartContent,
      @NonNull TextView tvNickname, @NonNull TextView tvStatus, @NonNull TextView tvUsername,
      @NonNull TextView userID, @NonNull UserInfoBottomV2Layout userInfoBottomLayout,
      @NonNull TextView userLocation, @NonNull ViewPager viewPager,
      @NonNull ConstraintLayout voiceLayout, @NonNull ImageView voiceRunIcon) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.emptyLayout = emptyLayout;
    this.emptyLoading = emptyLoading;
    this.fitsSys = fitsSys;
    this.imgvBack = imgvBack;
    this.imgvMore = imgvMore;
    this.layPictures = layPictures;
    this.laySimpleInfo = laySimpleInfo;
    this.line = line;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.topPartContent = topPartContent;
    this.tvNickname = tvNickname;
    this.tvStatus = tvStatus;
    this.tvUsername = tvUsername;
    this.userID = userID;
    this.userInfoBottomLayout = userInfoBottomLayout;
    this.userLocation = userLocation;
    this.viewPager = viewPager;
    this.voiceLayout = voiceLayout;
    this.voiceRunIcon = voiceRunIcon;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same view that was passed to bind, which is the layout's top-level view and not
    // a parent it was added to.
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's own
    // layout_ attributes are not applied until something later adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("unused")
  public static ActivityUserinfoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching. The parent is still used to build the root's
    // LayoutParams, and the return value stays the layout root rather than the parent, which is
    // what bind has to receive.
    View root = inflater.inflate(R.layout.activity_userinfo_v2, parent, false);
    // Passing true with a null parent fails here with a NullPointerException, because addView is
    // called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoV2Binding bind(@NonNull View rootView) {
    // Set before each lookup and left unchanged on a miss, so after the block it holds the ID of
    // the view that was not found.
    int id;
    // Each break jumps past the return to the throw below, so the block can only be left by
    // returning a complete binding or by failing.
    missingId: {
      // Lookups run in this order and stop at the first miss. If both appbar and toolbar were
      // missing, only appbar would be reported.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyLoading;
      ProgressBar emptyLoading = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoading == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.imgv_back;
      ImageView imgvBack = ViewBindings.findChildViewById(rootView, id);
      if (imgvBack == null) {
        break missingId;
      }

      id = R.id.imgv_more;
      ImageView imgvMore = ViewBindings.findChildViewById(rootView, id);
      if (imgvMore == null) {
        break missingId;
      }

      id = R.id.layPictures;
      UserPicturesLayout layPictures = ViewBindings.findChildViewById(rootView, id);
      if (layPictures == null) {
        break missingId;
      }

      id = R.id.laySimpleInfo;
      ConstraintLayout laySimpleInfo = ViewBindings.findChildViewById(rootView, id);
      if (laySimpleInfo == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.topPartContent;
      ConstraintLayout topPartContent = ViewBindings.findChildViewById(rootView, id);
      if (topPartContent == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.userID;
      TextView userID = ViewBindings.findChildViewById(rootView, id);
      if (userID == null) {
        break missingId;
      }

      id = R.id.userInfoBottomLayout;
      UserInfoBottomV2Layout userInfoBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoBottomLayout == null) {
        break missingId;
      }

      id = R.id.userLocation;
      TextView userLocation = ViewBindings.findChildViewById(rootView, id);
      if (userLocation == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.voiceLayout;
      ConstraintLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = R.id.voiceRunIcon;
      ImageView voiceRunIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceRunIcon == null) {
        break missingId;
      }

      // The root must itself be a CoordinatorLayout. Otherwise this cast throws ClassCastException
      // even when every child view was found.
      return new ActivityUserinfoV2Binding((CoordinatorLayout) rootView, appbar, emptyLayout,
          emptyLoading, fitsSys, imgvBack, imgvMore, layPictures, laySimpleInfo, line, toolbar,
          toolbarLayout, topPartContent, tvNickname, tvStatus, tvUsername, userID,
          userInfoBottomLayout, userLocation, viewPager, voiceLayout, voiceRunIcon);
    }
    // getResourceName gives the ID's full name in the form package:id/entry. For example, a
    // missing tv_status view yields a message ending in id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
