/*
 * Binds the views of the fragment_mine_boy_v2 layout to typed final fields so callers can reach
 * them without repeated lookups. Callers go through inflate, which inflates the layout, optionally
 * attaches it, and then hands the root to bind. bind can also be called directly on a root that is
 * already inflated. It looks up every required child by id in a fixed order and fails fast with a
 * NullPointerException naming the first id it cannot find, so a binding that is returned never
 * holds a null view. Beyond these references and the root, an instance keeps no state.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.home.widgets.BoyTabLayout;
import com.rendalia.tianmi.main.home.widgets.ProfileSimpleMenuView;
import com.rendalia.tianmi.widgets.AvatarView;
import com.rendalia.tianmi.widgets.banner.IndicatorView;

/**
 * Instances are immutable: every field is final and set once in the private constructor, so a
 * binding stays tied to the one view tree it was built from. Inflating again yields a new binding
 * over new views.
 */
public final class FragmentMineBoyV2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that container holds,
   * because bind casts the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager bannerViewPager;

  @NonNull
  public final BoyTabLayout boyTabLayout;

  @NonNull
  public final ProfileSimpleMenuView conMineBoyBeauty;

  @NonNull
  public final ConstraintLayout conMineBoyFollowFans;

  @NonNull
  public final ConstraintLayout conMineBoyHead;

  @NonNull
  public final ProfileSimpleMenuView conMineBoyHelp;

  @NonNull
  public final ProfileSimpleMenuView conMineBoyInvite;

  @NonNull
  public final ProfileSimpleMenuView conMineBoyLevel;

  @NonNull
  public final ProfileSimpleMenuView conMineBoyPersonalization;

  @NonNull
  public final ProfileSimpleMenuView conMineBoySetting;

  @NonNull
  public final ConstraintLayout conMineBoyShare;

  @NonNull
  public final ImageView conMineBoyShareIcon;

  @NonNull
  public final TextView conMineBoyShareTitle;

  @NonNull
  public final TextView conMineBoyShareVal;

  @NonNull
  public final ConstraintLayout conMineBoyTop;

  @NonNull
  public final ConstraintLayout conMineBoyWallet;

  @NonNull
  public final ImageView conMineBoyWalletIcon;

  @NonNull
  public final TextView conMineBoyWalletTitle;

  @NonNull
  public final TextView conMineBoyWalletVal;

  @NonNull
  public final ProfileSimpleMenuView contactUs;

  /**
   * Holds the root itself, not a separate child. bind fills it by casting the root instead of
   * looking it up by id, so anything done through container is done to the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final ConstraintLayout handLayout;

  @NonNull
  public final AvatarView imgMineBoyHead;

  @NonNull
  public final ImageView imgMineBoyHeadRight;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final ProfileSimpleMenuView layAuthV2;

  /**
   * Typed as plain View, so only the base View API is available through this field. A caller who
   * needs a subclass method must cast, and that cast fails at runtime if the layout element is of
   * another class.
   */
  @NonNull
  public final View lineTop15;

  @NonNull
  public final ImageView nobleLevelFlag;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProfileSimpleMenuView shouYiLayout;

  @NonNull
  public final ConstraintLayout standardBannerLayout;

  @NonNull
  public final TextView svipCallTimeDesc;

  @NonNull
  public final ConstraintLayout svipLayout;

  @NonNull
  public final ImageView svipRewardTipsView;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView txtMineBoyCopy;

  @NonNull
  public final TextView txtMineBoyFansNum;

  @NonNull
  public final TextView txtMineBoyFeedsNum;

  @NonNull
  public final TextView txtMineBoyFollowNum;

  @NonNull
  public final TextView txtMineBoyID;

  @NonNull
  public final TextView txtMineBoyNickname;

  @NonNull
  public final TextView txtMineBoyVisitorNum;

  @NonNull
  public final View updateView;

  @NonNull
  public final View vMineBoyCopyId;

  @NonNull
  public final View vMineBoyFans;

  @NonNull
  public final View vMineBoyFeeds;

  @NonNull
  public final View vMineBoyFollow;

  @NonNull
  public final View vMineBoyVisitor;

  @NonNull
  public final TextView vMineBoyVisitorNum;

  @NonNull
  public final ImageView vVisitorUnread;

  @NonNull
  public final ImageView vipFlag;

  @NonNull
  public final TextView vipState;

  private FragmentMineBoyV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager bannerViewPager, @NonNull BoyTabLayout boyTabLayout,
      @NonNull ProfileSimpleMenuView conMineBoyBeauty,
      @NonNull ConstraintLayout conMineBoyFollowFans, @NonNull ConstraintLayout conMineBoyHead,
      @NonNull ProfileSimpleMenuView conMineBoyHelp, @NonNull ProfileSimpleMenuView conMineBoyInvite,
      @NonNull ProfileSimpleMenuView conMineBoyLevel,
      @NonNull ProfileSimpleMenuView conMineBoyPersonalization,
      @NonNull ProfileSimpleMenuView conMineBoySetting, @NonNull ConstraintLayout conMineBoyShare,
      @NonNull ImageView conMineBoyShareIcon, @NonNull TextView conMineBoyShareTitle,
      @NonNull TextView conMineBoyShareVal, @NonNull ConstraintLayout conMineBoyTop,
      @NonNull ConstraintLayout conMineBoyWallet, @NonNull ImageView conMineBoyWalletIcon,
      @NonNull TextView conMineBoyWalletTitle, @NonNull TextView conMineBoyWalletVal,
      @NonNull ProfileSimpleMenuView contactUs, @NonNull ConstraintLayout container,
      @NonNull ImageView fitsSys, @NonNull ConstraintLayout handLayout,
      @NonNull AvatarView imgMineBoyHead, @NonNull ImageView imgMineBoyHeadRight,
      @NonNull IndicatorView indicator, @NonNull ProfileSimpleMenuView layAuthV2,
      @NonNull View lineTop15, @NonNull ImageView nobleLevelFlag,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView,
      @NonNull ProfileSimpleMenuView shouYiLayout,
      @NonNull ConstraintLayout standardBannerLayout, @NonNull TextView svipCallTimeDesc,
      @NonNull ConstraintLayout svipLayout, @NonNull ImageView svipRewardTipsView,
      @NonNull ImageView topImage, @NonNull TextView txtMineBoyCopy,
      @NonNull TextView txtMineBoyFansNum, @NonNull TextView txtMineBoyFeedsNum,
      @NonNull TextView txtMineBoyFollowNum, @NonNull TextView txtMineBoyID,
      @NonNull TextView txtMineBoyNickname, @NonNull TextView txtMineBoyVisitorNum,
      @NonNull View updateView, @NonNull View vMineBoyCopyId, @NonNull View vMineBoyFans,
      @NonNull View vMineBoyFeeds, @NonNull View vMineBoyFollow, @NonNull View vMineBoyVisitor,
      @NonNull TextView vMineBoyVisitorNum, @NonNull ImageView vVisitorUnread,
      @NonNull ImageView vipFlag, @NonNull TextView vipState) {
    // Plain reference assignments. No view is copied or changed here, so the fields point at the
    // live views in the inflated tree.
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.boyTabLayout = boyTabLayout;
    this.conMineBoyBeauty = conMineBoyBeauty;
    this.conMineBoyFollowFans = conMineBoyFollowFans;
    this.conMineBoyHead = conMineBoyHead;
    this.conMineBoyHelp = conMineBoyHelp;
    this.conMineBoyInvite = conMineBoyInvite;
    this.conMineBoyLevel = conMineBoyLevel;
    this.conMineBoyPersonalization = conMineBoyPersonalization;
    this.conMineBoySetting = conMineBoySetting;
    this.conMineBoyShare = conMineBoyShare;
    this.conMineBoyShareIcon = conMineBoyShareIcon;
    this.conMineBoyShareTitle = conMineBoyShareTitle;
    this.conMineBoyShareVal = conMineBoyShareVal;
    this.conMineBoyTop = conMineBoyTop;
    this.conMineBoyWallet = conMineBoyWallet;
    this.conMineBoyWalletIcon = conMineBoyWalletIcon;
    this.conMineBoyWalletTitle = conMineBoyWalletTitle;
    this.conMineBoyWalletVal = conMineBoyWalletVal;
    this.contactUs = contactUs;
    this.container = container;
    this.fitsSys = fitsSys;
    this.handLayout = handLayout;
    this.imgMineBoyHead = imgMineBoyHead;
    this.imgMineBoyHeadRight = imgMineBoyHeadRight;
    this.indicator = indicator;
    this.layAuthV2 = layAuthV2;
    this.lineTop15 = lineTop15;
    this.nobleLevelFlag = nobleLevelFlag;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.shouYiLayout = shouYiLayout;
    this.standardBannerLayout = standardBannerLayout;
    this.svipCallTimeDesc = svipCallTimeDesc;
    this.svipLayout = svipLayout;
    this.svipRewardTipsView = svipRewardTipsView;
    this.topImage = topImage;
    this.txtMineBoyCopy = txtMineBoyCopy;
    this.txtMineBoyFansNum = txtMineBoyFansNum;
    this.txtMineBoyFeedsNum = txtMineBoyFeedsNum;
    this.txtMineBoyFollowNum = txtMineBoyFollowNum;
    this.txtMineBoyID = txtMineBoyID;
    this.txtMineBoyNickname = txtMineBoyNickname;
    this.txtMineBoyVisitorNum = txtMineBoyVisitorNum;
    this.updateView = updateView;
    this.vMineBoyCopyId = vMineBoyCopyId;
    this.vMineBoyFans = vMineBoyFans;
    this.vMineBoyFeeds = vMineBoyFeeds;
    this.vMineBoyFollow = vMineBoyFollow;
    this.vMineBoyVisitor = vMineBoyVisitor;
    this.vMineBoyVisitorNum = vMineBoyVisitorNum;
    this.vVisitorUnread = vVisitorUnread;
    this.vipFlag = vipFlag;
    this.vipState = vipState;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout. This holds because bind casts the
   * root to ConstraintLayout before constructing the binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. LayoutInflater then does not build layout params
   * for the root from its layout_ attributes, and the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentMineBoyV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBoyV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Passing parent only
    // lets the inflater build the root's layout params. The attach is done explicitly below so
    // that the returned view is the layout's own root and not parent.
    View root = inflater.inflate(R.layout.fragment_mine_boy_v2, parent, false);
    // When attachToParent is true, parent must be non-null. addView dereferences it directly, and
    // a null parent throws NullPointerException before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach. The lookups search only beneath root and never touch the
    // rest of parent.
    return bind(root);
  }

  /**
   * Accepts a root from any source, as long as it is the root of this layout. The root must be a
   * ConstraintLayout: the cast for container throws ClassCastException otherwise, though only
   * after every lookup before it has succeeded.
   */
  @NonNull
  public static FragmentMineBoyV2Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is reassigned before each lookup and read after
    // the block, so after a failed lookup it still holds the id of the view that was missing.
    int id;
    // A labelled block used as a forward jump. Any null lookup breaks out to the error path below,
    // and only reaching the return inside the block produces a binding. Lookups run in field
    // order, so when several ids are absent the exception reports the earliest one in this
    // sequence.
    missingId: {
      id = R.id.bannerViewPager;
      // findChildViewById is generic and takes its type from the local variable, so the assignment
      // carries a runtime cast. A layout element whose class does not match the declared type
      // fails here with ClassCastException instead of returning null.
      ViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.boyTabLayout;
      BoyTabLayout boyTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (boyTabLayout == null) {
        break missingId;
      }

      id = R.id.conMineBoyBeauty;
      ProfileSimpleMenuView conMineBoyBeauty = ViewBindings.findChildViewById(rootView, id);
      if (conMineBoyBeauty == null) {
        break missingId;
      }

      id = R.id.conMineBoyFollowFans;
      ConstraintLayout conMineBoyFollowFans = ViewBindings.findChildViewById(rootView, id);
      if (conMineBoyFollowFans == null) {
        break missingId;
      }

      id = R.id.conMineBoyHead;
      ConstraintLayout conMineBoyHead = ViewBindings.findChildViewById(rootView, id);
      if (conMineBoyHead == null) {
        break missingId;
      }

      id = R.id.conMineBoyHelp;
      ProfileSimpleMenuView conMineBoyHelp = ViewBindings.findChildViewById(rootView, id);
      if (conMineBoyHelp == null) {
        break missingId;
      }

      id = R.id.conMineBoyInvite;
      ProfileSimpleMenuView conMineBoyInvite = ViewBindings.findChildViewById(rootView, id);
      if (conMineBoyInvite == null) {
        break missingId;
      }

      id = R.id.conMineBoyLevel;
      ProfileSimpleMenuView conMineBoyLevel = ViewBindings.findChildViewById(rootView, id);
      if (conMineBoyLevel == null) {
        break missingId;
      }

      id = R.id.conMineBoyPersonalization;
      ProfileSimpleMenuView conMineBoyPersonalization = ViewBindings.findChildViewById(rootView, id);
      if (conMineBoyPersonalization == null) {
        break missingId;
      }

      id = R.id.conMineBoySetting;
      ProfileSimpleMenuView conMineBoySetting = ViewBindings.findChildViewById(rootView, id);
      if (conMineBoySetting == null) {
        break missingId;
      }

      id = R.id.conMineBoyShare;
      ConstraintLayout conMineBoyShare = ViewBindings.findChildViewById(rootView, id);
      if (conMineBoyShare == null) {
        break missingId;
      }

      id = R.id.conMineBoyShareIcon;
      ImageView conMineBoyShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (conMineBoyShareIcon == null) {
        break missingId;
      }

      id = R.id.conMineBoyShareTitle;
      TextView conMineBoyShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (conMineBoyShareTitle == null) {
        break missingId;
      }

      id = R.id.conMineBoyShareVal;
      TextView conMineBoyShareVal = ViewBindings.findChildViewById(rootView, id);
      if (conMineBoyShareVal == null) {
        break missingId;
      }

      id = R.id.conMineBoyTop;
      ConstraintLayout conMineBoyTop = ViewBindings.findChildViewById(rootView, id);
      if (conMineBoyTop == null) {
        break missingId;
      }

      id = R.id.conMineBoyWallet;
      ConstraintLayout conMineBoyWallet = ViewBindings.findChildViewById(rootView, id);
      if (conMineBoyWallet == null) {
        break missingId;
      }

      id = R.id.conMineBoyWalletIcon;
      ImageView conMineBoyWalletIcon = ViewBindings.findChildViewById(rootView, id);
      if (conMineBoyWalletIcon == null) {
        break missingId;
      }

      id = R.id.conMineBoyWalletTitle;
      TextView conMineBoyWalletTitle = ViewBindings.findChildViewById(rootView, id);
      if (conMineBoyWalletTitle == null) {
        break missingId;
      }

      id = R.id.conMineBoyWalletVal;
      TextView conMineBoyWalletVal = ViewBindings.findChildViewById(rootView, id);
      if (conMineBoyWalletVal == null) {
        break missingId;
      }

      id = R.id.contactUs;
      ProfileSimpleMenuView contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      // The root is not looked up by id but cast directly, because findChildViewById searches only
      // the root's children and their subtrees and would not match the root itself. The same
      // object is passed again later as rootView.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.handLayout;
      ConstraintLayout handLayout = ViewBindings.findChildViewById(rootView, id);
      if (handLayout == null) {
        break missingId;
      }

      id = R.id.imgMineBoyHead;
      AvatarView imgMineBoyHead = ViewBindings.findChildViewById(rootView, id);
      if (imgMineBoyHead == null) {
        break missingId;
      }

      id = R.id.imgMineBoyHeadRight;
      ImageView imgMineBoyHeadRight = ViewBindings.findChildViewById(rootView, id);
      if (imgMineBoyHeadRight == null) {
        break missingId;
      }

      id = R.id.indicator;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layAuthV2;
      ProfileSimpleMenuView layAuthV2 = ViewBindings.findChildViewById(rootView, id);
      if (layAuthV2 == null) {
        break missingId;
      }

      id = R.id.lineTop15;
      View lineTop15 = ViewBindings.findChildViewById(rootView, id);
      if (lineTop15 == null) {
        break missingId;
      }

      id = R.id.nobleLevelFlag;
      ImageView nobleLevelFlag = ViewBindings.findChildViewById(rootView, id);
      if (nobleLevelFlag == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shouYiLayout;
      ProfileSimpleMenuView shouYiLayout = ViewBindings.findChildViewById(rootView, id);
      if (shouYiLayout == null) {
        break missingId;
      }

      id = R.id.standardBannerLayout;
      ConstraintLayout standardBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (standardBannerLayout == null) {
        break missingId;
      }

      id = R.id.svipCallTimeDesc;
      TextView svipCallTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (svipCallTimeDesc == null) {
        break missingId;
      }

      id = R.id.svipLayout;
      ConstraintLayout svipLayout = ViewBindings.findChildViewById(rootView, id);
      if (svipLayout == null) {
        break missingId;
      }

      id = R.id.svipRewardTipsView;
      ImageView svipRewardTipsView = ViewBindings.findChildViewById(rootView, id);
      if (svipRewardTipsView == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.txtMineBoyCopy;
      TextView txtMineBoyCopy = ViewBindings.findChildViewById(rootView, id);
      if (txtMineBoyCopy == null) {
        break missingId;
      }

      id = R.id.txtMineBoyFansNum;
      TextView txtMineBoyFansNum = ViewBindings.findChildViewById(rootView, id);
      if (txtMineBoyFansNum == null) {
        break missingId;
      }

      id = R.id.txtMineBoyFeedsNum;
      TextView txtMineBoyFeedsNum = ViewBindings.findChildViewById(rootView, id);
      if (txtMineBoyFeedsNum == null) {
        break missingId;
      }

      id = R.id.txtMineBoyFollowNum;
      TextView txtMineBoyFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (txtMineBoyFollowNum == null) {
        break missingId;
      }

      id = R.id.txtMineBoyID;
      TextView txtMineBoyID = ViewBindings.findChildViewById(rootView, id);
      if (txtMineBoyID == null) {
        break missingId;
      }

      id = R.id.txtMineBoyNickname;
      TextView txtMineBoyNickname = ViewBindings.findChildViewById(rootView, id);
      if (txtMineBoyNickname == null) {
        break missingId;
      }

      id = R.id.txtMineBoyVisitorNum;
      TextView txtMineBoyVisitorNum = ViewBindings.findChildViewById(rootView, id);
      if (txtMineBoyVisitorNum == null) {
        break missingId;
      }

      id = R.id.updateView;
      View updateView = ViewBindings.findChildViewById(rootView, id);
      if (updateView == null) {
        break missingId;
      }

      id = R.id.vMineBoyCopyId;
      View vMineBoyCopyId = ViewBindings.findChildViewById(rootView, id);
      if (vMineBoyCopyId == null) {
        break missingId;
      }

      id = R.id.vMineBoyFans;
      View vMineBoyFans = ViewBindings.findChildViewById(rootView, id);
      if (vMineBoyFans == null) {
        break missingId;
      }

      id = R.id.vMineBoyFeeds;
      View vMineBoyFeeds = ViewBindings.findChildViewById(rootView, id);
      if (vMineBoyFeeds == null) {
        break missingId;
      }

      id = R.id.vMineBoyFollow;
      View vMineBoyFollow = ViewBindings.findChildViewById(rootView, id);
      if (vMineBoyFollow == null) {
        break missingId;
      }

      id = R.id.vMineBoyVisitor;
      View vMineBoyVisitor = ViewBindings.findChildViewById(rootView, id);
      if (vMineBoyVisitor == null) {
        break missingId;
      }

      // This id is separate from txtMineBoyVisitorNum and names a different TextView. Both must be
      // present for bind to succeed.
      id = R.id.vMineBoyVisitorNum;
      TextView vMineBoyVisitorNum = ViewBindings.findChildViewById(rootView, id);
      if (vMineBoyVisitorNum == null) {
        break missingId;
      }

      id = R.id.vVisitorUnread;
      ImageView vVisitorUnread = ViewBindings.findChildViewById(rootView, id);
      if (vVisitorUnread == null) {
        break missingId;
      }

      id = R.id.vipFlag;
      ImageView vipFlag = ViewBindings.findChildViewById(rootView, id);
      if (vipFlag == null) {
        break missingId;
      }

      id = R.id.vipState;
      TextView vipState = ViewBindings.findChildViewById(rootView, id);
      if (vipState == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is cast again for the
      // rootView argument, so rootView and container hold the same reference. Argument order must
      // match the constructor's parameter list exactly. Many neighbouring parameters share a type,
      // so a swapped pair would still compile but bind the wrong views.
      return new FragmentMineBoyV2Binding((ConstraintLayout) rootView, bannerViewPager, boyTabLayout,
          conMineBoyBeauty, conMineBoyFollowFans, conMineBoyHead, conMineBoyHelp,
          conMineBoyInvite, conMineBoyLevel, conMineBoyPersonalization, conMineBoySetting,
          conMineBoyShare, conMineBoyShareIcon, conMineBoyShareTitle, conMineBoyShareVal,
          conMineBoyTop, conMineBoyWallet, conMineBoyWalletIcon, conMineBoyWalletTitle,
          conMineBoyWalletVal, contactUs, container, fitsSys, handLayout, imgMineBoyHead,
          imgMineBoyHeadRight, indicator, layAuthV2, lineTop15, nobleLevelFlag, refreshLayout,
          scrollView, shouYiLayout, standardBannerLayout, svipCallTimeDesc, svipLayout,
          svipRewardTipsView, topImage, txtMineBoyCopy, txtMineBoyFansNum, txtMineBoyFeedsNum,
          txtMineBoyFollowNum, txtMineBoyID, txtMineBoyNickname, txtMineBoyVisitorNum, updateView,
          vMineBoyCopyId, vMineBoyFans, vMineBoyFeeds, vMineBoyFollow, vMineBoyVisitor,
          vMineBoyVisitorNum, vVisitorUnread, vipFlag, vipState);
    }
    // getResourceName turns the numeric id into its full resource name in the form
    // package:type/entry. For example, if the fitsSys lookup returned null, id still holds
    // R.id.fitsSys and the message ends with that name. getResourceName throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so that a missing view fails at binding time rather than at
    // the first use of a field. Callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
