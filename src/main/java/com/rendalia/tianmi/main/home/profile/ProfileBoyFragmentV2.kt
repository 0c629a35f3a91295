/*
 * Shows the signed-in user's own profile page: avatar, counters, VIP and noble badges, wallet
 * balance, invite count and a banner carousel, plus entries that open other screens. onViewCreated
 * wires the click handlers through initialViews, observes AppUserController.user so setUser
 * refills the views on each emission, and starts requestRefresh, whose banner list initBanner
 * turns into an endless pager. Pull-to-refresh repeats only the banner request; user data arrives
 * through the observer. The binding is usable only between onCreateView and onDestroyView, which
 * clears listeners and then drops it.
 */
package com.rendalia.tianmi.main.home.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.bean.personal.BannerBean
import com.rendalia.tianmi.bean.personal.SelfUserInfo
import com.rendalia.tianmi.databinding.FragmentMineBoyV2Binding
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.profile.NickNameUtil
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.main.personal.visitorhistory.MineVisitorHelper
import com.rendalia.tianmi.main.vips.svip.SVipDetailsActivity
import com.rendalia.tianmi.main.WebJSActivity
import com.rendalia.tianmi.main.home.StreamPreviewActivity
import com.rendalia.tianmi.main.personal.settings.main.SettingsFunctionActivity
import com.rendalia.tianmi.main.noble.bag.NobleBagActivity
import com.rendalia.tianmi.main.personal.edit.UserEditActivity
import com.rendalia.tianmi.main.hd.invitation.InvitationCodeInputActivity
import com.rendalia.tianmi.main.authv2.AuthStatusActivity
import com.rendalia.tianmi.main.wallet.ExchangeActivity
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.FormatCoinsUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.VipUtil
import com.rendalia.tianmi.widgets.Spanny

class ProfileBoyFragmentV2 : PureBaseFragment() {

    /**
     * Backing field for the view binding; it is null before onCreateView and after onDestroyView.
     */
    private var innerBinding: FragmentMineBoyV2Binding? = null
    /**
     * Throws if read while innerBinding is null, so any callback that touches views must only run
     * while the view exists.
     */
    private val binding get() = innerBinding!!

    /**
     * Re-read from AppConfigs on every access rather than cached.
     */
    private val addShareEnable: Boolean get() = AppConfigs.get().addShareEnable
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Reuses an existing binding when present; because onDestroyView nulls it, each new view
        // normally gets a fresh inflation.
        innerBinding = innerBinding ?: FragmentMineBoyV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtil.getSystemWindowInsetsTop().observe(viewLifecycleOwner) {
            // Half the top inset goes on all four sides, e.g. an inset of 48 gives padding 24
            // everywhere.
            binding.fitsSys.setPadding(it / 2, it / 2, it / 2, it / 2)
        }
        initialViews()
        AppUserController.user.observe(viewLifecycleOwner) {
            setUser(it)
        }
        // The animated image is loaded once here; the observer below only toggles whether it is
        // shown.
        Glide.with(binding.vVisitorUnread.context).load("https://static.app-assets.example/visitor_new_anim_v2.webp")
            .into(binding.vVisitorUnread)
        MineVisitorHelper.newVisitor.observe(viewLifecycleOwner) {
            binding.vVisitorUnread.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Initial banner fetch; later fetches come from pull-to-refresh.
        requestRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are cleared while binding is still valid, since it becomes unusable after
        // innerBinding is set to null below.
        binding.refreshLayout.setOnRefreshListener(null)
        binding.container.setOnClickListener(null)
        binding.conMineBoyHead.setOnClickListener(null)
        binding.vMineBoyFollow.setOnClickListener(null)
        binding.vMineBoyFans.setOnClickListener(null)
        binding.vMineBoyFeeds.setOnClickListener(null)
        binding.vMineBoyVisitor.setOnClickListener(null)
        binding.conMineBoyWallet.setOnClickListener(null)
        binding.conMineBoyLevel.setOnClickListener(null)
        binding.conMineBoyBeauty.setOnClickListener(null)
        binding.conMineBoyHelp.setOnClickListener(null)
        binding.conMineBoySetting.setOnClickListener(null)
        binding.vMineBoyCopyId.setOnClickListener(null)
        binding.shouYiLayout.setOnClickListener(null)
        binding.conMineBoyPersonalization.setOnClickListener(null)
        binding.updateView.setOnClickListener(null)

        binding.conMineBoyInvite.setOnClickListener(null)
        binding.layAuthV2.setOnClickListener(null)

        innerBinding = null
    }

    /**
     * Copies the list so the adapter indexes its own list rather than the caller's.
     */
    private fun initBanner(bannerList: List<BannerBean>) {
        val realBanner = ArrayList<BannerBean>()
        realBanner.addAll(bannerList)
        // An empty list hides the banner area and returns before an adapter or indicator is set
        // up.
        binding.standardBannerLayout.visibility = if (realBanner.isNotEmpty()) View.VISIBLE else View.GONE
        if (realBanner.isEmpty()) {
            return
        }
        // Each refresh installs a new adapter, replacing the previous one.
        binding.bannerViewPager.adapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view === `object`
            }

            // With 3 banners, position 7 maps to index 1, so pages keep cycling through the same
            // images.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                //页数无限，按数据长度取余循环显示
                val index = position % realBanner.size
                val image = ImageView(container.context)
                ViewUtil.load(image, realBanner[index].url)
                // The click handler captures the index computed for this page, so it acts on the
                // banner that is shown.
                image.setOnClickListener{
                    BannerBean.handle(it.context, realBanner[index])
                }
                container.addView(image)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                // Removes the ImageView added in instantiateItem; isViewFromObject can compare by
                // identity because that view is itself the returned key.
                container.removeView(`object` as View)
            }

            override fun getCount(): Int {
                // Reporting Int.MAX_VALUE pages lets the pager scroll on with no end; the
                // indicator is given the real count instead.
                return Int.MAX_VALUE
            }
        }
        // The indicator is sized to the real banner count, not to the pager's page count.
        binding.indicator.set(realBanner.size)
        binding.indicator.attach(binding.bannerViewPager)
    }


    private fun initialViews() {
        // The share entry appears only when the config flag is on and pure mode is off.
        binding.conMineBoyShare.visibility = if (addShareEnable && !AppUpdateUtil.getAppPureMode()) View.VISIBLE else View.GONE
        binding.scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            binding.topImage.scrollY = scrollY
        }
        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener {
            // The spinner is stopped at once rather than when the request finishes.
            binding.refreshLayout.isRefreshing = false
            requestRefresh()
        }

        ViewUtil.setOnClickCallback(binding.container) {

        }

        // Opens the profile screen for the current user's own id.
        ViewUtil.setOnClickCallback(binding.conMineBoyHead) {
            UserInfoNewActivity.start(it.context, Util.self().id)
        }


        //关注
        ViewUtil.setOnClickCallback(binding.vMineBoyFollow) { v: View? ->
        }

        //粉丝
        ViewUtil.setOnClickCallback(binding.vMineBoyFans) { v: View? ->
        }

        //动态
        ViewUtil.setOnClickCallback(binding.vMineBoyFeeds) { v: View? ->
        }

        //谁看过我
        ViewUtil.setOnClickCallback(binding.vMineBoyVisitor) { v: View? ->
        }

        //钱包
        ViewUtil.setOnClickCallback(binding.conMineBoyWallet) { v: View? ->
        }

        //分享
        ViewUtil.setOnClickCallback(binding.conMineBoyShare) { v: View? ->
        }

        //等级
        ViewUtil.setOnClickCallback(binding.conMineBoyLevel) { v: View ->
            WebJSActivity.start(v.context, Constants.urlUserLevel, "用户等级")
        }

        //美颜
        ViewUtil.setOnClickCallback(binding.conMineBoyBeauty) { v: View ->
            StreamPreviewActivity.start(v.context)
        }

        //帮助中心
        ViewUtil.setOnClickCallback(binding.conMineBoyHelp) { v: View ->
            WebJSActivity.start(v.context, Constants.urlUserHelpFeedback, "帮助与反馈")
        }

        //设置
        ViewUtil.setOnClickCallback(binding.conMineBoySetting) { v: View? ->
            SettingsFunctionActivity.start(v!!.context)
        }

        // Copies the user's ID to the clipboard via copyId.
        ViewUtil.setOnClickCallback(binding.vMineBoyCopyId) { v: View? ->
            copyId()
        }

        // Opens a private chat with a fixed id and a title built from the app name.
        ViewUtil.setOnClickCallback(binding.contactUs) { v: View ->
            ConversationActivity.startPrivateChat(v.context, 19496, "${getString(R.string.app_name)}客服")
        }

        // Opens the SVIP details screen, passing "Profile" as its source.
        ViewUtil.setOnClickCallback(binding.svipLayout) { v: View? ->
            SVipDetailsActivity.start(context, "Profile")
        }
        ViewUtil.setOnClickCallback(binding.conMineBoyPersonalization){
           NobleBagActivity.start(it.context)
        }
        ViewUtil.setOnClickCallback(binding.updateView){
            UserEditActivity.start(it.context)
        }

        //邀请vip
        ViewUtil.setOnClickCallback(binding.conMineBoyInvite) { v ->
           InvitationCodeInputActivity.start(v.context,Util.self().inviteRoomNo,Util.self().inviteNickName)
        }

        ViewUtil.setOnClickCallback(binding.layAuthV2){
            AuthStatusActivity.start(it.context)
        }
        ViewUtil.setOnClickCallback(binding.shouYiLayout){
            // Opens the exchange screen with 0 as its second argument.
            ExchangeActivity.start(it.context, 0)
        }
    }

    /**
     * Copies roomNo, the same value shown as the ID text, not the id used for the profile screen.
     * If there is no activity or clipboard service, nothing is copied but the toast is still
     * shown.
     */
    private fun copyId(){
        (activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)
            ?.setPrimaryClip(ClipData.newPlainText("IDText", Util.self().roomNo.toString()))
        Util.showToast("复制成功！")
    }

    private fun setUser(userData: SelfUserInfo?) {
        // A null user is ignored, so the views keep whatever they showed before.
        if (userData == null) {
            return
        }
        // Avatar and head frame are drawn at 67dp.
        binding.imgMineBoyHead.bind(userData.profilePicture, userData.headframeUrl, Util.dpToPx(67))
        binding.txtMineBoyID.text = "${getString(R.string.app_name)}ID：${ userData.roomNo }"
        binding.txtMineBoyFollowNum.text = FormatCoinsUtil.format(userData.followNum)
        binding.txtMineBoyFansNum.text = FormatCoinsUtil.format(userData.fanNum)
        binding.txtMineBoyFeedsNum.text = FormatCoinsUtil.format(userData.dynamicNum)
        binding.txtMineBoyVisitorNum.text = FormatCoinsUtil.format(userData.visitorNum)
        // Falls back to a fixed text when the server gives no description.
        binding.svipCallTimeDesc.text =userData.svipCallTimeDesc ?: "每月领60分钟免费视频"
        // Only vipFlag 2 gets the view label; every other value gets the open label.
        if (userData.vipFlag != 2) {
            binding.vipState.text = "开通"
        } else {
            binding.vipState.text = "查看"
        }

        // A null noble level counts as 0, so the flag shows only for a positive level.
        val isUserHasNoble = (userData.nobleLevel ?: 0) > 0
        binding.nobleLevelFlag.isVisible = isUserHasNoble

        // The flag image is set even when the flag is hidden.
        binding.nobleLevelFlag.setImageBitmap(UserInfoSpanUtil.provideUserVipLvSpan(userData.nobleLevel))

        // Any non-zero vipFlag counts as having VIP here, while the button label above checks for
        // exactly 2.
        val isUserHasVip = userData.vipFlag != 0
        // Width left for the nickname: screen width minus 202dp, plus 30dp more with VIP and 48dp
        // more with noble, plus 1dp. With both, 281dp is converted by Util.dpToPx and subtracted
        // from the screen width.
        val nameMaxWidth = Util.getScreenWidth() - Util.dpToPx(
            202 + (if (isUserHasVip) 30 else 0) + (if (isUserHasNoble) 48 else 0) + 1
        )
        // Uses the nickname view's own paint, so the width is measured with the text settings used
        // to draw it.
        val calcNickName =
            NickNameUtil.calc(nameMaxWidth, userData.nickName, binding.txtMineBoyNickname.paint)
        val userNickName =
            UserInfoSpanUtil.appendUserNickNameSpan(Spanny(), calcNickName, userData.nobleLevel)
        binding.txtMineBoyNickname. text = userNickName

        //VIP特权设置
        VipUtil.setVipPrivilegeIcon(userData.vipFlag, binding.vipFlag)

        // Sets the name colour for the VIP state after the nickname text is in place.
        VipUtil.setVipPrivilegeNameColor(userData.vipFlag, binding.txtMineBoyNickname)


        // Shows the raw diamond number, while the counters above go through FormatCoinsUtil.
        binding.conMineBoyWalletVal.text = userData.diamondNum.toString()

        //邀请人数
        binding.conMineBoyShareVal.text = Spanny().append("已邀请")
                .append(" ${userData.inviteNum}人", ForegroundColorSpan(0xFFFFFFFF.toInt()), StyleSpan(Typeface.BOLD), AbsoluteSizeSpan(Util.dpToPx(17)))
        // The invite entry shows only when showMemberInvite is 1; any other value hides it.
        binding.conMineBoyInvite.isVisible = userData.showMemberInvite == 1

        // The reward tip is visible only when svipRewardStatus is 1.
        binding.svipRewardTipsView.isVisible = userData.svipRewardStatus == 1
    }


    /**
     * Fetches the banner list only. A null result becomes an empty list, which hides the banner
     * area; only the success path is handled.
     */
    private fun requestRefresh() {
        getApi2().versionBannerList(1, object : ApiRespListener<List<BannerBean>>() {
            override fun onSuccess(data: List<BannerBean>?) {
                initBanner(data ?: listOf())
            }
        })
    }

}
