/*
 * Builds the signed-in user's own profile page: a header with avatar, nickname badges, ID and
 * counters, a looping banner pager, and a grid of entries that each open another screen. Profile
 * data arrives through the AppUserController.user observer and is drawn by update(). Banner data
 * comes only from requestRefresh(), which runs when the view is created and on pull-to-refresh,
 * and hands its result to initBanner(). Every view access goes through innerBinding, which exists
 * only from onCreateView until the end of onDestroyView. Listeners are set in initialViews() and
 * most of them are removed again in onDestroyView().
 */
package com.rendalia.tianmi.main.home.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.personal.BannerBean
import com.rendalia.tianmi.bean.personal.SelfUserInfo
import com.rendalia.tianmi.databinding.FragmentMineGirlV2Binding
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.profile.NickNameUtil
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.main.personal.visitorhistory.MineVisitorHelper
import com.rendalia.tianmi.main.vips.girlvip.GirlVipDetailsActivity
import com.rendalia.tianmi.main.home.shop.ShopActivity
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.FormatCoinsUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.VipUtil
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan

class ProfileGirlFragmentV2 : PureBaseFragment() {

    /**
     * Both flags are getters, so each read goes to the current AppConfigs value rather than to a
     * copy taken when the fragment was built.
     */
    private val heartLevelEnable: Boolean get() = AppConfigs.get().heartLevelEnable
    private val addShareEnable: Boolean get() = AppConfigs.get().addShareEnable
    /**
     * Holds the view binding only while a view exists; binding below uses !!, so reading it before
     * onCreateView or after onDestroyView throws.
     */
    private var innerBinding: FragmentMineGirlV2Binding? = null
    private val binding: FragmentMineGirlV2Binding get() = innerBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // onDestroyView nulls innerBinding, so in the normal lifecycle this inflates a fresh
        // binding each time; attachToParent is false because the fragment manager adds the
        // returned root itself.
        innerBinding = innerBinding ?: FragmentMineGirlV2Binding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Half of the top inset is applied to all four sides, e.g. an inset of 48 px gives 24 px
        // of padding on each edge; observing with viewLifecycleOwner stops updates once the view
        // is destroyed.
        ViewUtil.systemWindowInsetsTop.observe(viewLifecycleOwner) { fitsSystemPadding ->
            binding.fitsSys.setPadding(fitsSystemPadding/2, fitsSystemPadding/2, fitsSystemPadding/2, fitsSystemPadding/2)
        }

        initialViews()

        Glide.with(binding.vVisitorUnread.context)
            .load("https://static.cdn.example/visitor_new_anim_v2.webp")
            .into(binding.vVisitorUnread)
        // The animated badge follows the new-visitor flag; onVisitorClick clears that flag, which
        // hides the badge again.
        MineVisitorHelper.newVisitor.observe(viewLifecycleOwner) {
            binding.vVisitorUnread.visibility = if (it) View.VISIBLE else View.GONE
        }

        // LiveData delivers its latest value to a newly added observer, so a user already loaded
        // is drawn straight away instead of waiting for the next change.
        AppUserController.user.observe(viewLifecycleOwner) { userInfo ->
            update(userInfo)
        }


        // Only the banner list is fetched here; the profile fields come from the user observer
        // above.
        requestRefresh()
    }

    private fun update(userData: SelfUserInfo?) {
        // A null user leaves whatever the views already show.
        if (userData == null)
            return

        binding.imgMineGirlHead.bind(userData.profilePicture, userData.headframeUrl, Util.dpToPx(67))

        // A null nobleLevel counts as 0, so the badge is hidden; its bitmap is still set from the
        // raw level either way.
        val hasNoble = (userData.nobleLevel ?: 0) > 0
        binding.nobleLevelFlag.visibility = if(hasNoble) View.VISIBLE else View.GONE
        binding.nobleLevelFlag.setImageBitmap(UserInfoSpanUtil.provideUserVipLvSpan(userData.nobleLevel))

        binding.faceFlag.visibility = if (1 == userData.beautyFlag) View.VISIBLE else View.GONE

        // VIP means vipFlag of 3 or more; the same flag widens the nickname margin below and picks
        // the button label at the end.
        val isVip = userData.vipFlag > 2
        // Width left for the nickname is the screen width minus a dp margin that grows with each
        // badge: a verified, noble, non-VIP user loses 227 + 48 + 0 = 275 dp, a plain user loses
        // 203 dp.
        val textWidth = Util.screenWidth - Util.dpToPx(
            (if (userData.realPersonStatus == 1) 227 else 203) + (if (hasNoble) 48 else 0) + (if (isVip) 30 else 0)
        )
        val originalString = userData.nickName
        val textViewPaint = binding.txtMineGirlNickname.paint
        // The nickname view's own paint is passed in, so the result depends on that view's text
        // size as well as on textWidth.
        val newString = NickNameUtil.calc(textWidth, originalString, textViewPaint)
        val nickname = UserInfoSpanUtil.appendUserNickNameSpan(Spanny(), newString, userData.nobleLevel)
        binding.txtMineGirlNickname.text = nickname
        VipUtil.setVipPrivilegeNameColor(userData.vipFlag, binding.txtMineGirlNickname)

        // Badges go into a separate text view: a leading space, then the real-person icon as an
        // image span laid over placeholder text, then any VIP icon that VipUtil appends.
        val spannyFlag = Spanny()
        spannyFlag.append(" ")
        if (userData.realPersonStatus == 1) {
            val authFlag = UserInfoSpanUtil.provideRealPersonSpan()
            spannyFlag.append("[real]", VerticalImageSpan(binding.txtMineGirlNickname.context, authFlag))
            spannyFlag.append(" ")
        }
        VipUtil.setVipPrivilegeIconSpan(spannyFlag, userData.vipFlag, binding.txtMineGirlNickname)

        binding.txtMineGirlNicknamnFlag.text = spannyFlag

        // Shows the app name, a full-width colon and the room number, the same number copyId()
        // puts on the clipboard.
        binding.txtMineGirlID.text = getString(R.string.app_name)+"ID："+userData.roomNo.toString()

        binding.txtMineGirlFollowNum.text = FormatCoinsUtil.format(userData.followNum)
        binding.txtMineGirlFansNum.text = FormatCoinsUtil.format(userData.fanNum)
        binding.txtMineGirlFeedsNum.text = FormatCoinsUtil.format(userData.dynamicNum) // 使用动态数
        binding.txtMineGirlVisitorNum.text = FormatCoinsUtil.format(userData.visitorNum)

        binding.conMineGirlInvite.visibility = if (userData.showFamilyInvite == 1) View.VISIBLE else View.GONE

        binding.girlTabLayout.setData(userData)

        binding.conMineGirlProfitVal.text = userData.goldBeanNum.toString() // 豆子数
        // Only the count part is styled, white, bold and 17 dp; the leading label keeps the view's
        // own style.
        binding.conMineGirlShareVal.text =
            Spanny().append("已邀请").append(" ${userData.inviteNum}人", ForegroundColorSpan(Color.WHITE), StyleSpan(Typeface.BOLD), AbsoluteSizeSpan(Util.dpToPx(17)))

        // The video price entry shows only when anchorFlag is 1 and anchorType is not 3; every
        // other combination hides it.
        if (userData.anchorFlag == 1) {
            binding.conMineGirlVideoPrice.visibility = View.VISIBLE
            if (userData.anchorType ==3) {
                binding.conMineGirlVideoPrice.visibility = View.GONE
            }
        } else {
            binding.conMineGirlVideoPrice.visibility = View.GONE
        }

        // Users who are not VIP see the label for opening VIP, VIP users the label for viewing it;
        // both lead to the same screen.
        if (isVip == false) {
            binding.vipButton.text = "开通"
        }else{
            binding.vipButton.text = "查看"
        }
    }

    /**
     * innerBinding is nulled only at the end, so every listener removal above it still reaches the
     * views; removing them drops the lambdas that capture this fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.refreshLayout.setOnRefreshListener(null)
        binding.container.setOnClickListener(null)
        binding.layAuthV2.setOnClickListener(null)
        binding.updateView.setOnClickListener(null)
        binding.conMineGirlHead.setOnClickListener(null)
        binding.vMineGirlFollow.setOnClickListener(null)
        binding.vMineGirlFans.setOnClickListener(null)
        binding.vMineGirlFeeds.setOnClickListener(null)
        binding.vMineGirlVisitor.setOnClickListener(null)
        binding.conMineGirlProfit.setOnClickListener(null)
        binding.conMineGirlLevel.setOnClickListener(null)
        binding.conMineGirlHelp.setOnClickListener(null)
        binding.conMineGirlSetting.setOnClickListener(null)
        binding.vMineGirlCopyId.setOnClickListener(null)
        binding.conMineGirlSayHi.setOnClickListener(null)
        binding.conMineGirlVideo.setOnClickListener(null)
        binding.conMineGirlPersonalization.setOnClickListener(null)
        binding.conMineGirlFollowFans.setOnClickListener(null)
        binding.conMineGirlBeauty.setOnClickListener(null)
        binding.conMineGirlWallet.setOnClickListener(null)
        binding.conMineGirlShare.setOnClickListener(null)
        binding.conMineGirlVideoPrice.setOnClickListener(null)
        binding.conMineGirlPropMall.setOnClickListener(null)
        innerBinding = null
    }

    /**
     * The list is copied, so the adapter works on its own ArrayList rather than on the caller's
     * list.
     */
    private fun initBanner(bannerList: List<BannerBean>) {
        val list = ArrayList<BannerBean>()
        list.addAll(bannerList)

        binding.standardBannerLayout.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        // Returning before an adapter is set keeps instantiateItem from ever taking a modulo by a
        // size of zero.
        if (list.isEmpty()) return

        binding.bannerViewPager.adapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object`
            }

            // Pages repeat the banners in order, e.g. with 3 banners position 7 maps to index 1.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val index = position % list.size
                val image = ImageView(container.context)
                with(ViewUtil) { image.load(list[index].url) }
                image.setOnClickListener {
                    Tracker.onClick(it)
                    BannerBean.handle(it.context, list[index])
                }
                // The ImageView is both the page and its key object, which is why isViewFromObject
                // compares the two and destroyItem removes the key itself.
                container.addView(image)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }

            // A huge page count lets the user keep swiping forward through the repeating banners;
            // the pager starts at position 0, so there is nothing to swipe back to from the first
            // page.
            override fun getCount(): Int {
                return Integer.MAX_VALUE
            }
        }
        // The indicator gets the real banner count, not the adapter's page count.
        binding.indicator.set(list.size)
        binding.indicator.attach(binding.bannerViewPager)
    }

    private fun initialViews() {
        // The share entry needs the config flag on and pure mode off.
        binding.conMineGirlShare.visibility = if (addShareEnable && !AppUpdateUtil.appPureMode) View.VISIBLE else View.GONE

        // The top image scrolls by the same amount as the scroll view.
        binding.scrollView
            .setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                    binding.topImage.scrollY = scrollY
                })
        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        // The spinner is dismissed at once instead of waiting for the request, and a pull reloads
        // only the banners, not the profile.
        binding.refreshLayout.setOnRefreshListener(OnRefreshListener {
            binding.refreshLayout.setRefreshing(false)
            requestRefresh()
        })
        ViewUtil.setOnClickCallback(binding.updateView, callback = onUpdateClick)

        ViewUtil.setOnClickCallback(binding.container, callback = onContainerClick)
        ViewUtil.setOnClickCallback(binding.layAuthV2, callback = onLayAuthClick)

        // Util.self() is read at tap time, so the tap opens whichever user is current then.
        ViewUtil.setOnClickCallback(binding.conMineGirlHead) { v ->
            UserInfoNewActivity.start(v.context, Util.self().id)
        }

        ViewUtil.setOnClickCallback(binding.vMineGirlFollow, callback = onFollowClick)

        ViewUtil.setOnClickCallback(binding.vMineGirlFans, callback = onFansClick)

        ViewUtil.setOnClickCallback(binding.vMineGirlFeeds, callback = onFeedsClick)

        ViewUtil.setOnClickCallback(binding.vMineGirlVisitor, callback = onVisitorClick)

        ViewUtil.setOnClickCallback(binding.conMineGirlSayHi, callback = onSayHiClick)

        ViewUtil.setOnClickCallback(binding.conMineGirlVideo, callback = onVideoClick)

        ViewUtil.setOnClickCallback(binding.conMineGirlProfit, callback = onProfitClick)

        ViewUtil.setOnClickCallback(binding.conMineGirlLevel, callback = onLevelClick)

        ViewUtil.setOnClickCallback(binding.conMineGirlHelp, callback = onHelpClick)

        ViewUtil.setOnClickCallback(binding.conMineGirlSetting, callback = onSettingClick)

        ViewUtil.setOnClickCallback(binding.vMineGirlCopyId) {
            copyId()
        }
        ViewUtil.setOnClickCallback(binding.conMineGirlInvite, callback = onInviteClick)

        // Opens a private chat with a fixed numeric target, titled with the app name followed by
        // 客服.
        ViewUtil.setOnClickCallback(binding.contactUs) {
            ConversationActivity.startPrivateChat(it.context, 19496, "${getString(R.string.app_name)}客服")
        }

        // "Profile" is passed to the VIP details screen as the entry point string.
        ViewUtil.setOnClickCallback(binding.vipLayout) {
            GirlVipDetailsActivity.start(it.context, "Profile")
        }

        ViewUtil.setOnClickCallback(binding.conMineGirlPersonalization, callback = onPersonalizationClick)

        ViewUtil.setOnClickCallback(binding.conMineGirlBeauty, callback = onBeautyClick)

        ViewUtil.setOnClickCallback(binding.conMineGirlShare, callback = onShareClick)

        ViewUtil.setOnClickCallback(binding.conMineGirlWallet, callback = onWalletClick)

        ViewUtil.setOnClickCallback(binding.conMineGirlVideoPrice, callback = onVideoPriceClick)

        ViewUtil.setOnClickCallback(binding.conMineGirlPropMall) {
            ShopActivity.start(it.context)
        }
    }

    /**
     * When the fragment has no activity, the clipboard lookup yields null and nothing is copied.
     */
    private fun copyId() {
        // getSystemService此方法来获取系统的剪贴板
        val clipboard = (activity?.getSystemService(Context.CLIPBOARD_SERVICE)) as ClipboardManager?
        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        val clip = ClipData.newPlainText("IDText", Util.self().roomNo.toString())
        // 把剪贴数据集设置（复制）到剪贴板
        clipboard?.setPrimaryClip(clip)
        // The toast is shown whether or not a clipboard was found.
        Util.showToast("复制成功！")
    }

    private fun requestRefresh() {
        // Only onSuccess is overridden; a null result becomes an empty list, which hides the
        // banner area.
        getApi2(this).versionBannerList(1, object : ApiRespListener<List<BannerBean>>() {
            override fun onSuccess(result: List<BannerBean>?) {
                initBanner(result ?: emptyList())
            }
        })
    }

    // region entries of the profile page

    private val onUpdateClick: (View) -> Unit = { com.rendalia.tianmi.main.personal.edit.UserEditActivity.start(it.context) }

    /**
     * Taps on the container do nothing; the callback only gives the container a click listener.
     */
    private val onContainerClick: (View) -> Unit = { }

    private val onLayAuthClick: (View) -> Unit = { com.rendalia.tianmi.main.authv2.AuthStatusActivity.start(it.context) }

    /**
     * Opens the relationship list with argument 1; onFansClick opens the same screen with 0.
     */
    private val onFollowClick: (View) -> Unit = {
        com.rendalia.tianmi.main.personal.relationship.MineFansFollowFriendsActivity.start(it.context, 1, Util.self().roomNo)
    }

    private val onFansClick: (View) -> Unit = {
        com.rendalia.tianmi.main.personal.relationship.MineFansFollowFriendsActivity.start(it.context, 0, Util.self().roomNo)
    }

    /**
     * The own dynamics are on the own profile page.
     */
    private val onFeedsClick: (View) -> Unit = { UserInfoNewActivity.start(it.context, Util.self().id) }

    /**
     * The flag is cleared before the visitor screen starts, so the badge is already hidden on
     * return.
     */
    private val onVisitorClick: (View) -> Unit = {
        com.rendalia.tianmi.main.personal.visitorhistory.MineVisitorHelper.clearNewVisitorFlag()
        com.rendalia.tianmi.main.personal.visitorhistory.MineVisitorActivity.start(it.context)
    }

    /**
     * onVideoPriceClick opens this same settings screen.
     */
    private val onSayHiClick: (View) -> Unit = { com.rendalia.tianmi.main.chatup.ChatupSettingsActivity.to(it.context) }

    private val onVideoClick: (View) -> Unit = { com.rendalia.tianmi.main.personal.covervideo.FemaleVideoActivity.start(it.context) }

    /**
     * onWalletClick leads to this same withdraw screen.
     */
    private val onProfitClick: (View) -> Unit = { com.rendalia.tianmi.main.wallet.WithdrawActivity.to(it.context) }

    private val onLevelClick: (View) -> Unit = { com.rendalia.tianmi.main.personal.heartlevel.GirlHeartLevelActivity.start(it.context) }

    private val onHelpClick: (View) -> Unit = { com.rendalia.tianmi.main.WebJSActivity.start(it.context, com.rendalia.tianmi.basic.Constants.urlUserHelpFeedback, "帮助与反馈") }

    private val onSettingClick: (View) -> Unit = { com.rendalia.tianmi.main.personal.settings.main.SettingsFunctionActivity.start(it.context) }

    /**
     * onShareClick opens the same invitation screen, so the invite and share entries differ only
     * in when they are shown.
     */
    private val onInviteClick: (View) -> Unit = { com.rendalia.tianmi.main.hd.invitation.InvitationFriendActivity.start(it.context) }

    private val onPersonalizationClick: (View) -> Unit = { com.rendalia.tianmi.main.noble.bag.NobleBagActivity.start(it.context) }

    private val onBeautyClick: (View) -> Unit = { com.rendalia.tianmi.main.home.StreamPreviewActivity.start(it.context) }

    private val onShareClick: (View) -> Unit = { com.rendalia.tianmi.main.hd.invitation.InvitationFriendActivity.start(it.context) }

    private val onWalletClick: (View) -> Unit = { com.rendalia.tianmi.main.wallet.WithdrawActivity.to(it.context) }

    private val onVideoPriceClick: (View) -> Unit = { com.rendalia.tianmi.main.chatup.ChatupSettingsActivity.to(it.context) }

    // endregion
}
