/*
 * Binds the views of the activity_userinfo_new4 layout to typed fields under a CoordinatorLayout
 * root. The inflate overloads inflate the layout and hand its root to bind. Bind looks up
 * twenty-nine children by id in a fixed order and constructs the binding only when all are
 * present; the first absent child makes it throw instead. The fields mix AndroidX and Material
 * Components widgets with app-specific view classes, and each is cast to its declared type as it
 * is looked up. A returned binding therefore has a non-null view of the declared class in every
 * field.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.rendalia.tianmi.main.personal.profile.userinfo.widgets.UserInfoBottomLayout;
import com.rendalia.tianmi.main.personal.profile.userinfo.widgets.UserPicturesLayout;
import com.rendalia.tianmi.main.personal.profile.userinfo.widgets.VoiceFilePlayViewOld;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityUserinfoNew4Binding implements ViewBinding {
  /**
   * Root of the tree. Bind casts the view it receives to CoordinatorLayout, so binding a root of
   * another type fails there.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final ImageView followIcon;

  @NonNull
  public final ImageView followIconAnim;

  @NonNull
  public final TextView followText;

  @NonNull
  public final ImageView imgvBack;

  @NonNull
  public final ImageView imgvMore;

  @NonNull
  public final ConstraintLayout layFollow;

  /**
   * layPictures, userInfoBottomLayout and voiceFilePlay are typed as app view classes. The layout
   * must declare those classes, or subclasses, for these ids, or bind throws ClassCastException.
   */
  @NonNull
  public final UserPicturesLayout layPictures;

  @NonNull
  public final LinearLayout layPicturesBottom;

  @NonNull
  public final ConstraintLayout laySimpleInfo;

  @NonNull
  public final ConstraintLayout layoutSH;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView shAvatar;

  @NonNull
  public final ImageView shBg;

  @NonNull
  public final ImageView shBorder;

  @NonNull
  public final TextView shText;

  @NonNull
  public final TabLayout tab;

  /**
   * Typed as the AndroidX appcompat Toolbar, so a platform android.widget.Toolbar with this id
   * would fail the cast in bind.
   */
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
  public final UserInfoBottomLayout userInfoBottomLayout;

  @NonNull
  public final TextView userLocation;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final VoiceFilePlayViewOld voiceFilePlay;

  /**
   * Takes all twenty-nine children after bind has null-checked them. It is private, so no caller
   * can build a binding with a missing view.
   */
  private ActivityUserinfoNew4Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView fitsSys, @NonNull ImageView followIcon,
      @NonNull ImageView followIconAnim, @NonNull TextView followText, @NonNull ImageView imgvBack,
      @NonNull ImageView imgvMore, @NonNull ConstraintLayout layFollow,
      @NonNull UserPicturesLayout layPictures, @NonNull LinearLayout layPicturesBottom,
      @NonNull ConstraintLayout laySimpleInfo, @NonNull ConstraintLayout layoutSH,
      @NonNull View line, @NonNull ImageView shAvatar, @NonNull ImageView shBg,
      @NonNull ImageView shBorder, @NonNull TextView shText, @NonNull TabLayout tab,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull ConstraintLayout topPartContent, @NonNull TextView tvNickname,
      @NonNull TextView tvStatus, @NonNull TextView tvUsername, @NonNull TextView userID,
      @NonNull UserInfoBottomLayout userInfoBottomLayout, @NonNull TextView userLocation,
      @NonNull ViewPager viewPager, @NonNull VoiceFilePlayViewOld voiceFilePlay) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.fitsSys = fitsSys;
    this.followIcon = followIcon;
    this.followIconAnim = followIconAnim;
    this.followText = followText;
    this.imgvBack = imgvBack;
    this.imgvMore = imgvMore;
    this.layFollow = layFollow;
    this.layPictures = layPictures;
    this.layPicturesBottom = layPicturesBottom;
    this.laySimpleInfo = laySimpleInfo;
    this.layoutSH = layoutSH;
    this.line = line;
    this.shAvatar = shAvatar;
    this.shBg = shBg;
    this.shBorder = shBorder;
    this.shText = shText;
    this.tab = tab;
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
    this.voiceFilePlay = voiceFilePlay;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root view that was passed to bind, typed as CoordinatorLayout.
    return rootView;
  }

  /**
   * Inflates without a parent and unattached, so the layout_ attributes on the root element are
   * not applied; the caller decides where the root goes.
   */
  @NonNull
  public static ActivityUserinfoNew4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls addView on it.
   */
  @NonNull
  public static ActivityUserinfoNew4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false. Inflating with attach true returns parent instead of the
    // inflated CoordinatorLayout, and bind must receive that root to find the children and pass
    // the cast.
    View root = inflater.inflate(R.layout.activity_userinfo_new4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if all twenty-nine children are found under rootView. Otherwise it
   * throws NullPointerException naming the first absent id in lookup order.
   */
  @NonNull
  public static ActivityUserinfoNew4Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are absent only the earliest is reported.
      // For example, with appbar and tab both absent, id stays R.id.appbar and tab is never
      // searched.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.followIcon;
      ImageView followIcon = ViewBindings.findChildViewById(rootView, id);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.followIconAnim;
      ImageView followIconAnim = ViewBindings.findChildViewById(rootView, id);
      if (followIconAnim == null) {
        break missingId;
      }

      id = R.id.followText;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      // Some ids keep underscores in the layout, such as imgv_back here, while the field uses
      // camel case. Renaming the id means changing this R.id reference, not the field.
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

      id = R.id.layFollow;
      ConstraintLayout layFollow = ViewBindings.findChildViewById(rootView, id);
      if (layFollow == null) {
        break missingId;
      }

      id = R.id.layPictures;
      // The generic lookup casts to UserPicturesLayout at this assignment, so a view of a
      // mismatched class throws ClassCastException rather than taking the break.
      UserPicturesLayout layPictures = ViewBindings.findChildViewById(rootView, id);
      if (layPictures == null) {
        break missingId;
      }

      id = R.id.layPicturesBottom;
      LinearLayout layPicturesBottom = ViewBindings.findChildViewById(rootView, id);
      if (layPicturesBottom == null) {
        break missingId;
      }

      id = R.id.laySimpleInfo;
      ConstraintLayout laySimpleInfo = ViewBindings.findChildViewById(rootView, id);
      if (laySimpleInfo == null) {
        break missingId;
      }

      id = R.id.layoutSH;
      ConstraintLayout layoutSH = ViewBindings.findChildViewById(rootView, id);
      if (layoutSH == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.shAvatar;
      ImageView shAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shAvatar == null) {
        break missingId;
      }

      id = R.id.shBg;
      ImageView shBg = ViewBindings.findChildViewById(rootView, id);
      if (shBg == null) {
        break missingId;
      }

      id = R.id.shBorder;
      ImageView shBorder = ViewBindings.findChildViewById(rootView, id);
      if (shBorder == null) {
        break missingId;
      }

      id = R.id.shText;
      TextView shText = ViewBindings.findChildViewById(rootView, id);
      if (shText == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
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
      UserInfoBottomLayout userInfoBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoBottomLayout == null) {
        break missingId;
      }

      id = R.id.userLocation;
      TextView userLocation = ViewBindings.findChildViewById(rootView, id);
      if (userLocation == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The field is the AndroidX ViewPager class, so a view with this id of an unrelated pager
      // class, such as ViewPager2, would fail the cast.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.voiceFilePlay;
      VoiceFilePlayViewOld voiceFilePlay = ViewBindings.findChildViewById(rootView, id);
      if (voiceFilePlay == null) {
        break missingId;
      }

      // Reached only once every lookup returned non-null; rootView is cast to CoordinatorLayout,
      // the type getRoot returns.
      return new ActivityUserinfoNew4Binding((CoordinatorLayout) rootView, appbar, fitsSys,
          followIcon, followIconAnim, followText, imgvBack, imgvMore, layFollow, layPictures,
          layPicturesBottom, laySimpleInfo, layoutSH, line, shAvatar, shBg, shBorder, shText, tab,
          toolbar, toolbarLayout, topPartContent, tvNickname, tvStatus, tvUsername, userID,
          userInfoBottomLayout, userLocation, viewPager, voiceFilePlay);
    }
    // id still holds the absent view's int id here. getResourceName turns it into
    // package:type/entry form, such as a name ending in ":id/imgv_back".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that full resource name, so
    // the message says which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
