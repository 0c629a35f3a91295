/*
 * Holds typed references to the views of the fragment_mine_girl_v2 layout, so callers reach them
 * as fields instead of repeating id lookups. A caller either inflates the layout through one of
 * the two inflate methods or passes an already inflated root to bind. Both paths end in bind,
 * which looks up each id under the root and throws a NullPointerException naming the first id it
 * cannot find. An instance is built only when every lookup succeeds, which is why every field is
 * final and marked non-null. The root must be a ConstraintLayout, and it is exposed both through
 * getRoot and through the container field.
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
import com.rendalia.tianmi.main.home.widgets.GirlTabLayout;
import com.rendalia.tianmi.main.home.widgets.ProfileSimpleMenuView;
import com.rendalia.tianmi.widgets.AvatarView;
import com.rendalia.tianmi.widgets.banner.IndicatorView;

/**
 * Implements the ViewBinding contract, whose one required method is getRoot. The constructor is
 * private, so instances come only from the static inflate and bind factories.
 */
public final class FragmentMineGirlV2Binding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot. bind sets container to this same
   * object, so both names refer to one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This pager and the indicator field are looked up separately by their own ids. Nothing in this
   * class connects them, so any link between the two is made by the code that uses this binding.
   */
  @NonNull
  public final ViewPager bannerViewPager;

  /**
   * One of several ProfileSimpleMenuView entries bound the same way, alongside conMineGirlHelp,
   * conMineGirlInvite, conMineGirlLevel and the rest. This class only stores the references, and
   * text, icons and click handling are left to the caller.
   */
  @NonNull
  public final ProfileSimpleMenuView conMineGirlBeauty;

  @NonNull
  public final ConstraintLayout conMineGirlFollowFans;

  @NonNull
  public final ConstraintLayout conMineGirlHead;

  @NonNull
  public final ProfileSimpleMenuView conMineGirlHelp;

  @NonNull
  public final ProfileSimpleMenuView conMineGirlInvite;

  @NonNull
  public final ProfileSimpleMenuView conMineGirlLevel;

  @NonNull
  public final ProfileSimpleMenuView conMineGirlPersonalization;

  /**
   * Stored next to the ImageView and two TextViews that follow it. Each of the four is looked up
   * from the root by its own id, not from inside this container.
   */
  @NonNull
  public final ConstraintLayout conMineGirlProfit;

  @NonNull
  public final ImageView conMineGirlProfitIcon;

  @NonNull
  public final TextView conMineGirlProfitTitle;

  @NonNull
  public final TextView conMineGirlProfitVal;

  @NonNull
  public final ProfileSimpleMenuView conMineGirlPropMall;

  @NonNull
  public final ProfileSimpleMenuView conMineGirlSayHi;

  @NonNull
  public final ProfileSimpleMenuView conMineGirlSetting;

  /**
   * Built the same way as conMineGirlProfit: a ConstraintLayout followed by its own icon, title
   * and value views, each found from the root by id.
   */
  @NonNull
  public final ConstraintLayout conMineGirlShare;

  @NonNull
  public final ImageView conMineGirlShareIcon;

  @NonNull
  public final TextView conMineGirlShareTitle;

  @NonNull
  public final TextView conMineGirlShareVal;

  @NonNull
  public final ConstraintLayout conMineGirlTop;

  @NonNull
  public final ProfileSimpleMenuView conMineGirlVideo;

  @NonNull
  public final ProfileSimpleMenuView conMineGirlVideoPrice;

  @NonNull
  public final ProfileSimpleMenuView conMineGirlWallet;

  @NonNull
  public final ProfileSimpleMenuView contactUs;

  /**
   * Not looked up by id. bind fills it with the root view itself, cast to ConstraintLayout, so
   * container and getRoot() return the same object on every instance.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView faceFlag;

  @NonNull
  public final ImageView fitsSys;

  /**
   * girlTabLayout and tabLayout1 are separate fields with separate ids. tabLayout1 is typed as a
   * plain ConstraintLayout, not as the GirlTabLayout class.
   */
  @NonNull
  public final GirlTabLayout girlTabLayout;

  @NonNull
  public final ConstraintLayout handLayout;

  /**
   * Typed as AvatarView rather than ImageView. bind therefore requires the view under
   * R.id.imgMineGirlHead to be an instance of that class.
   */
  @NonNull
  public final AvatarView imgMineGirlHead;

  @NonNull
  public final ImageView imgMineGirlHeadRight;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final ProfileSimpleMenuView layAuthV2;

  /**
   * Declared as plain View, so callers get only View methods on it unless they cast. The same
   * holds for updateView and for vMineGirlCopyId, vMineGirlFans, vMineGirlFeeds, vMineGirlFollow
   * and vMineGirlVisitor.
   */
  @NonNull
  public final View lineTop15;

  @NonNull
  public final ImageView nobleLevelFlag;

  /**
   * Held here only as a reference. Refresh listeners and the refreshing state are set by the code
   * that uses this binding.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout standardBannerLayout;

  @NonNull
  public final ConstraintLayout tabLayout1;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView txtMineGirlCopy;

  /**
   * The fan, feed, follow and visitor counts each have their own TextView. The binding holds no
   * values, so callers write the text after bind returns.
   */
  @NonNull
  public final TextView txtMineGirlFansNum;

  @NonNull
  public final TextView txtMineGirlFeedsNum;

  @NonNull
  public final TextView txtMineGirlFollowNum;

  @NonNull
  public final TextView txtMineGirlID;

  @NonNull
  public final TextView txtMineGirlNickname;

  /**
   * The field name matches the id exactly, because bind looks it up through
   * R.id.txtMineGirlNicknamnFlag. Renaming the field alone does not change which view is found.
   */
  @NonNull
  public final TextView txtMineGirlNicknamnFlag;

  @NonNull
  public final TextView txtMineGirlVisitorNum;

  @NonNull
  public final View updateView;

  @NonNull
  public final View vMineGirlCopyId;

  @NonNull
  public final View vMineGirlFans;

  @NonNull
  public final View vMineGirlFeeds;

  @NonNull
  public final View vMineGirlFollow;

  @NonNull
  public final View vMineGirlVisitor;

  /**
   * Unlike most of the other vMineGirl fields, this one is a TextView, which matches the type of
   * the local variable it is assigned from in bind.
   */
  @NonNull
  public final TextView vMineGirlVisitorNum;

  @NonNull
  public final ImageView vVisitorUnread;

  @NonNull
  public final TextView vipButton;

  @NonNull
  public final ConstraintLayout vipLayout;

  /**
   * Private, so only bind can create instances, and each argument has already passed a null check
   * there. The constructor does no checks of its own and stores the 59 references as given.
   */
  private FragmentMineGirlV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager bannerViewPager, @NonNull ProfileSimpleMenuView conMineGirlBeauty,
      @NonNull ConstraintLayout conMineGirlFollowFans, @NonNull ConstraintLayout conMineGirlHead,
      @NonNull ProfileSimpleMenuView conMineGirlHelp, @NonNull ProfileSimpleMenuView conMineGirlInvite,
      @NonNull ProfileSimpleMenuView conMineGirlLevel,
      @NonNull ProfileSimpleMenuView conMineGirlPersonalization,
      @NonNull ConstraintLayout conMineGirlProfit, @NonNull ImageView conMineGirlProfitIcon,
      @NonNull TextView conMineGirlProfitTitle, @NonNull TextView conMineGirlProfitVal,
      @NonNull ProfileSimpleMenuView conMineGirlPropMall,
      @NonNull ProfileSimpleMenuView conMineGirlSayHi,
      @NonNull ProfileSimpleMenuView conMineGirlSetting, @NonNull ConstraintLayout conMineGirlShare,
      @NonNull ImageView conMineGirlShareIcon, @NonNull TextView conMineGirlShareTitle,
      @NonNull TextView conMineGirlShareVal, @NonNull ConstraintLayout conMineGirlTop,
      @NonNull ProfileSimpleMenuView conMineGirlVideo,
      @NonNull ProfileSimpleMenuView conMineGirlVideoPrice,
      @NonNull ProfileSimpleMenuView conMineGirlWallet, @NonNull ProfileSimpleMenuView contactUs,
      @NonNull ConstraintLayout container, @NonNull ImageView faceFlag,
      @NonNull ImageView fitsSys, @NonNull GirlTabLayout girlTabLayout,
      @NonNull ConstraintLayout handLayout, @NonNull AvatarView imgMineGirlHead,
      @NonNull ImageView imgMineGirlHeadRight, @NonNull IndicatorView indicator,
      @NonNull ProfileSimpleMenuView layAuthV2, @NonNull View lineTop15,
      @NonNull ImageView nobleLevelFlag, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout standardBannerLayout,
      @NonNull ConstraintLayout tabLayout1, @NonNull ImageView topImage,
      @NonNull TextView txtMineGirlCopy, @NonNull TextView txtMineGirlFansNum,
      @NonNull TextView txtMineGirlFeedsNum, @NonNull TextView txtMineGirlFollowNum,
      @NonNull TextView txtMineGirlID, @NonNull TextView txtMineGirlNickname,
      @NonNull TextView txtMineGirlNicknamnFlag, @NonNull TextView txtMineGirlVisitorNum,
      @NonNull View updateView, @NonNull View vMineGirlCopyId, @NonNull View vMineGirlFans,
      @NonNull View vMineGirlFeeds, @NonNull View vMineGirlFollow, @NonNull View vMineGirlVisitor,
      @NonNull TextView vMineGirlVisitorNum, @NonNull ImageView vVisitorUnread,
      @NonNull TextView vipButton, @NonNull ConstraintLayout vipLayout) {
    // Many parameters share a type, such as the ProfileSimpleMenuView and TextView groups. A
    // misordered argument in bind would therefore still compile and quietly swap two views. Adding
    // a view means adding a field, a parameter here and an argument in bind, all in matching
    // positions.
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.conMineGirlBeauty = conMineGirlBeauty;
    this.conMineGirlFollowFans = conMineGirlFollowFans;
    this.conMineGirlHead = conMineGirlHead;
    this.conMineGirlHelp = conMineGirlHelp;
    this.conMineGirlInvite = conMineGirlInvite;
    this.conMineGirlLevel = conMineGirlLevel;
    this.conMineGirlPersonalization = conMineGirlPersonalization;
    this.conMineGirlProfit = conMineGirlProfit;
    this.conMineGirlProfitIcon = conMineGirlProfitIcon;
    this.conMineGirlProfitTitle = conMineGirlProfitTitle;
    this.conMineGirlProfitVal = conMineGirlProfitVal;
    this.conMineGirlPropMall = conMineGirlPropMall;
    this.conMineGirlSayHi = conMineGirlSayHi;
    this.conMineGirlSetting = conMineGirlSetting;
    this.conMineGirlShare = conMineGirlShare;
    this.conMineGirlShareIcon = conMineGirlShareIcon;
    this.conMineGirlShareTitle = conMineGirlShareTitle;
    this.conMineGirlShareVal = conMineGirlShareVal;
    this.conMineGirlTop = conMineGirlTop;
    this.conMineGirlVideo = conMineGirlVideo;
    this.conMineGirlVideoPrice = conMineGirlVideoPrice;
    this.conMineGirlWallet = conMineGirlWallet;
    this.contactUs = contactUs;
    this.container = container;
    this.faceFlag = faceFlag;
    this.fitsSys = fitsSys;
    this.girlTabLayout = girlTabLayout;
    this.handLayout = handLayout;
    this.imgMineGirlHead = imgMineGirlHead;
    this.imgMineGirlHeadRight = imgMineGirlHeadRight;
    this.indicator = indicator;
    this.layAuthV2 = layAuthV2;
    this.lineTop15 = lineTop15;
    this.nobleLevelFlag = nobleLevelFlag;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.standardBannerLayout = standardBannerLayout;
    this.tabLayout1 = tabLayout1;
    this.topImage = topImage;
    this.txtMineGirlCopy = txtMineGirlCopy;
    this.txtMineGirlFansNum = txtMineGirlFansNum;
    this.txtMineGirlFeedsNum = txtMineGirlFeedsNum;
    this.txtMineGirlFollowNum = txtMineGirlFollowNum;
    this.txtMineGirlID = txtMineGirlID;
    this.txtMineGirlNickname = txtMineGirlNickname;
    this.txtMineGirlNicknamnFlag = txtMineGirlNicknamnFlag;
    this.txtMineGirlVisitorNum = txtMineGirlVisitorNum;
    this.updateView = updateView;
    this.vMineGirlCopyId = vMineGirlCopyId;
    this.vMineGirlFans = vMineGirlFans;
    this.vMineGirlFeeds = vMineGirlFeeds;
    this.vMineGirlFollow = vMineGirlFollow;
    this.vMineGirlVisitor = vMineGirlVisitor;
    this.vMineGirlVisitorNum = vMineGirlVisitorNum;
    this.vVisitorUnread = vVisitorUnread;
    this.vipButton = vipButton;
    this.vipLayout = vipLayout;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower ConstraintLayout type, which Java allows as a
   * covariant return.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineGirlV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the root is inflated without layout params from any parent and is
    // left detached.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls
   * parent.addView.
   */
  @NonNull
  public static FragmentMineGirlV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when the caller wants attaching, so the
    // returned View is the layout's own root and not parent. Passing parent still lets the
    // inflater build layout params from it.
    View root = inflater.inflate(R.layout.fragment_mine_girl_v2, parent, false);
    // When the caller asks for attaching, it is done by hand after inflation, using the root that
    // bind will receive.
    if (attachToParent) {
      parent.addView(root);
    }
    // Leaves every lookup to bind, so the inflate paths and a direct bind call fail the same way
    // when an id is absent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere. It must contain every required id and be a
   * ConstraintLayout. A root of another type fails with ClassCastException at the container step,
   * unless a missing id stops bind before then.
   */
  @NonNull
  public static FragmentMineGirlV2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed and the exception at the end can name it.
    int id;
    // Each step below sets id, searches beneath rootView, and breaks out of this block on null.
    // The block ends in a return, so the code after it runs only after a break.
    missingId: {
      // Lookups run in a fixed order, and the first missing id decides the message. For example,
      // if both bannerViewPager and vipLayout were absent, the exception would name only the
      // bannerViewPager id.
      id = R.id.bannerViewPager;
      // The result is typed by the variable it is assigned to. A view of a different class under
      // this id would therefore fail with a ClassCastException, not return null.
      ViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.conMineGirlBeauty;
      ProfileSimpleMenuView conMineGirlBeauty = ViewBindings.findChildViewById(rootView, id);
      if (conMineGirlBeauty == null) {
        break missingId;
      }

      id = R.id.conMineGirlFollowFans;
      ConstraintLayout conMineGirlFollowFans = ViewBindings.findChildViewById(rootView, id);
      if (conMineGirlFollowFans == null) {
        break missingId;
      }

      id = R.id.conMineGirlHead;
      ConstraintLayout conMineGirlHead = ViewBindings.findChildViewById(rootView, id);
      if (conMineGirlHead == null) {
        break missingId;
      }

      id = R.id.conMineGirlHelp;
      ProfileSimpleMenuView conMineGirlHelp = ViewBindings.findChildViewById(rootView, id);
      if (conMineGirlHelp == null) {
        break missingId;
      }

      id = R.id.conMineGirlInvite;
      ProfileSimpleMenuView conMineGirlInvite = ViewBindings.findChildViewById(rootView, id);
      if (conMineGirlInvite == null) {
        break missingId;
      }

      id = R.id.conMineGirlLevel;
      ProfileSimpleMenuView conMineGirlLevel = ViewBindings.findChildViewById(rootView, id);
      if (conMineGirlLevel == null) {
        break missingId;
      }

      id = R.id.conMineGirlPersonalization;
      ProfileSimpleMenuView conMineGirlPersonalization = ViewBindings.findChildViewById(rootView, id);
      if (conMineGirlPersonalization == null) {
        break missingId;
      }

      id = R.id.conMineGirlProfit;
      ConstraintLayout conMineGirlProfit = ViewBindings.findChildViewById(rootView, id);
      if (conMineGirlProfit == null) {
        break missingId;
      }

      id = R.id.conMineGirlProfitIcon;
      ImageView conMineGirlProfitIcon = ViewBindings.findChildViewById(rootView, id);
      if (conMineGirlProfitIcon == null) {
        break missingId;
      }

      id = R.id.conMineGirlProfitTitle;
      TextView conMineGirlProfitTitle = ViewBindings.findChildViewById(rootView, id);
      if (conMineGirlProfitTitle == null) {
        break missingId;
      }

      id = R.id.conMineGirlProfitVal;
      TextView conMineGirlProfitVal = ViewBindings.findChildViewById(rootView, id);
      if (conMineGirlProfitVal == null) {
        break missingId;
      }

      id = R.id.conMineGirlPropMall;
      ProfileSimpleMenuView conMineGirlPropMall = ViewBindings.findChildViewById(rootView, id);
      if (conMineGirlPropMall == null) {
        break missingId;
      }

      id = R.id.conMineGirlSayHi;
      ProfileSimpleMenuView conMineGirlSayHi = ViewBindings.findChildViewById(rootView, id);
      if (conMineGirlSayHi == null) {
        break missingId;
      }

      id = R.id.conMineGirlSetting;
      ProfileSimpleMenuView conMineGirlSetting = ViewBindings.findChildViewById(rootView, id);
      if (conMineGirlSetting == null) {
        break missingId;
      }

      id = R.id.conMineGirlShare;
      ConstraintLayout conMineGirlShare = ViewBindings.findChildViewById(rootView, id);
      if (conMineGirlShare == null) {
        break missingId;
      }

      id = R.id.conMineGirlShareIcon;
      ImageView conMineGirlShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (conMineGirlShareIcon == null) {
        break missingId;
      }

      id = R.id.conMineGirlShareTitle;
      TextView conMineGirlShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (conMineGirlShareTitle == null) {
        break missingId;
      }

      id = R.id.conMineGirlShareVal;
      TextView conMineGirlShareVal = ViewBindings.findChildViewById(rootView, id);
      if (conMineGirlShareVal == null) {
        break missingId;
      }

      id = R.id.conMineGirlTop;
      ConstraintLayout conMineGirlTop = ViewBindings.findChildViewById(rootView, id);
      if (conMineGirlTop == null) {
        break missingId;
      }

      id = R.id.conMineGirlVideo;
      ProfileSimpleMenuView conMineGirlVideo = ViewBindings.findChildViewById(rootView, id);
      if (conMineGirlVideo == null) {
        break missingId;
      }

      id = R.id.conMineGirlVideoPrice;
      ProfileSimpleMenuView conMineGirlVideoPrice = ViewBindings.findChildViewById(rootView, id);
      if (conMineGirlVideoPrice == null) {
        break missingId;
      }

      id = R.id.conMineGirlWallet;
      ProfileSimpleMenuView conMineGirlWallet = ViewBindings.findChildViewById(rootView, id);
      if (conMineGirlWallet == null) {
        break missingId;
      }

      id = R.id.contactUs;
      ProfileSimpleMenuView contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      // container is the root itself, not a child found by id. This cast throws ClassCastException
      // when the root is not a ConstraintLayout, and that exception skips the labeled break and
      // the message below.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // No id is set for container, so before this line id still holds R.id.contactUs. This line
      // moves on to the next lookup.
      id = R.id.faceFlag;
      ImageView faceFlag = ViewBindings.findChildViewById(rootView, id);
      if (faceFlag == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.girlTabLayout;
      GirlTabLayout girlTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (girlTabLayout == null) {
        break missingId;
      }

      id = R.id.handLayout;
      ConstraintLayout handLayout = ViewBindings.findChildViewById(rootView, id);
      if (handLayout == null) {
        break missingId;
      }

      id = R.id.imgMineGirlHead;
      AvatarView imgMineGirlHead = ViewBindings.findChildViewById(rootView, id);
      if (imgMineGirlHead == null) {
        break missingId;
      }

      id = R.id.imgMineGirlHeadRight;
      ImageView imgMineGirlHeadRight = ViewBindings.findChildViewById(rootView, id);
      if (imgMineGirlHeadRight == null) {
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

      // refreshLayout and scrollView are found from the root like every other view, because
      // findChildViewById searches beneath the root rather than only its direct children.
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

      id = R.id.standardBannerLayout;
      ConstraintLayout standardBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (standardBannerLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout1;
      ConstraintLayout tabLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout1 == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.txtMineGirlCopy;
      TextView txtMineGirlCopy = ViewBindings.findChildViewById(rootView, id);
      if (txtMineGirlCopy == null) {
        break missingId;
      }

      id = R.id.txtMineGirlFansNum;
      TextView txtMineGirlFansNum = ViewBindings.findChildViewById(rootView, id);
      if (txtMineGirlFansNum == null) {
        break missingId;
      }

      id = R.id.txtMineGirlFeedsNum;
      TextView txtMineGirlFeedsNum = ViewBindings.findChildViewById(rootView, id);
      if (txtMineGirlFeedsNum == null) {
        break missingId;
      }

      id = R.id.txtMineGirlFollowNum;
      TextView txtMineGirlFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (txtMineGirlFollowNum == null) {
        break missingId;
      }

      id = R.id.txtMineGirlID;
      TextView txtMineGirlID = ViewBindings.findChildViewById(rootView, id);
      if (txtMineGirlID == null) {
        break missingId;
      }

      id = R.id.txtMineGirlNickname;
      TextView txtMineGirlNickname = ViewBindings.findChildViewById(rootView, id);
      if (txtMineGirlNickname == null) {
        break missingId;
      }

      id = R.id.txtMineGirlNicknamnFlag;
      TextView txtMineGirlNicknamnFlag = ViewBindings.findChildViewById(rootView, id);
      if (txtMineGirlNicknamnFlag == null) {
        break missingId;
      }

      id = R.id.txtMineGirlVisitorNum;
      TextView txtMineGirlVisitorNum = ViewBindings.findChildViewById(rootView, id);
      if (txtMineGirlVisitorNum == null) {
        break missingId;
      }

      id = R.id.updateView;
      View updateView = ViewBindings.findChildViewById(rootView, id);
      if (updateView == null) {
        break missingId;
      }

      id = R.id.vMineGirlCopyId;
      View vMineGirlCopyId = ViewBindings.findChildViewById(rootView, id);
      if (vMineGirlCopyId == null) {
        break missingId;
      }

      id = R.id.vMineGirlFans;
      View vMineGirlFans = ViewBindings.findChildViewById(rootView, id);
      if (vMineGirlFans == null) {
        break missingId;
      }

      id = R.id.vMineGirlFeeds;
      View vMineGirlFeeds = ViewBindings.findChildViewById(rootView, id);
      if (vMineGirlFeeds == null) {
        break missingId;
      }

      id = R.id.vMineGirlFollow;
      View vMineGirlFollow = ViewBindings.findChildViewById(rootView, id);
      if (vMineGirlFollow == null) {
        break missingId;
      }

      id = R.id.vMineGirlVisitor;
      View vMineGirlVisitor = ViewBindings.findChildViewById(rootView, id);
      if (vMineGirlVisitor == null) {
        break missingId;
      }

      id = R.id.vMineGirlVisitorNum;
      TextView vMineGirlVisitorNum = ViewBindings.findChildViewById(rootView, id);
      if (vMineGirlVisitorNum == null) {
        break missingId;
      }

      id = R.id.vVisitorUnread;
      ImageView vVisitorUnread = ViewBindings.findChildViewById(rootView, id);
      if (vVisitorUnread == null) {
        break missingId;
      }

      id = R.id.vipButton;
      TextView vipButton = ViewBindings.findChildViewById(rootView, id);
      if (vipButton == null) {
        break missingId;
      }

      // This is the last required view. Once it is found, every local is non-null and the instance
      // can be built.
      id = R.id.vipLayout;
      ConstraintLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The arguments are positional and must follow the
      // constructor's parameter order exactly.
      return new FragmentMineGirlV2Binding((ConstraintLayout) rootView, bannerViewPager,
          conMineGirlBeauty, conMineGirlFollowFans, conMineGirlHead, conMineGirlHelp,
          conMineGirlInvite, conMineGirlLevel, conMineGirlPersonalization, conMineGirlProfit,
          conMineGirlProfitIcon, conMineGirlProfitTitle, conMineGirlProfitVal, conMineGirlPropMall,
          conMineGirlSayHi, conMineGirlSetting, conMineGirlShare, conMineGirlShareIcon,
          conMineGirlShareTitle, conMineGirlShareVal, conMineGirlTop, conMineGirlVideo,
          conMineGirlVideoPrice, conMineGirlWallet, contactUs, container, faceFlag, fitsSys,
          girlTabLayout, handLayout, imgMineGirlHead, imgMineGirlHeadRight, indicator, layAuthV2,
          lineTop15, nobleLevelFlag, refreshLayout, scrollView, standardBannerLayout, tabLayout1,
          topImage, txtMineGirlCopy, txtMineGirlFansNum, txtMineGirlFeedsNum, txtMineGirlFollowNum,
          txtMineGirlID, txtMineGirlNickname, txtMineGirlNicknamnFlag, txtMineGirlVisitorNum,
          updateView, vMineGirlCopyId, vMineGirlFans, vMineGirlFeeds, vMineGirlFollow,
          vMineGirlVisitor, vMineGirlVisitorNum, vVisitorUnread, vipButton, vipLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:type/entry, so the message names the missing view instead of a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
