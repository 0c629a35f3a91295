/*
 * Shows one member's profile screen: a header with photos, nickname badges, follow and guard
 * areas, plus a tab pager of profile sections. onCreate registers observers and posts initView,
 * which builds the pager and the app bar listener once. onResume requests fresh user and video
 * info, and every emission of userInfoBean rebuilds the header through initData. Two facts pick
 * which controls and tabs appear: whether memberId equals Util.self().id, and the intentForm
 * extra. The companion start functions write the extras that the lazy properties read later, or
 * route the launch to UserInfoV2Activity instead.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.bumptech.glide.Glide
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.databinding.ActivityUserinfoNew4Binding
import com.rendalia.tianmi.main.ReportActivity
import com.rendalia.tianmi.main.dynamic.me.MineDynamicFragment
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.letter.privatechat.LetterBgSetActivity
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.edit.UserEditAliasActivity
import com.rendalia.tianmi.main.personal.edit.UserEditAliasController
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.main.personal.profile.UserInfoViewModel
import com.rendalia.tianmi.main.personal.profile.userinfo.album.AlbumListFragment
import com.rendalia.tianmi.main.personal.profile.userinfo.tab.UserTabLayoutHelper
import com.rendalia.tianmi.main.personal.profile.userinfo.tab.basic.OtherUserBasicInfoFragment
import com.rendalia.tianmi.main.personal.profile.userinfo.tab.basic.SelfUserBasicInfoFragment
import com.rendalia.tianmi.main.personal.profile.userinfo.video.EditAlbumViewModel
import com.rendalia.tianmi.main.personal.profile.userinfo.video.ProfileVideoListFragment
import com.rendalia.tianmi.main.personal.visitorhistory.MineVisitorHelper
import com.rendalia.tianmi.main.shouhu.SHMyListActivity
import com.rendalia.tianmi.main.shouhu.SHOpenDialogFragment
import com.rendalia.tianmi.main.vips.girlvip.GirlVipInVisibleSetDialog
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.VipUtil
import com.rendalia.tianmi.triple.home.user.UserInfoV2Activity
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.dialog.SheetDialog
import com.rendalia.tianmi.widgets.webp.WebpDrawableImageViewTarget

class UserInfoNewActivity : PureBaseActivity() {

    /**
     * Keeps the animated follow hint so each initData pass and onDestroy can dispose the previous
     * animation before a new one loads or the screen goes away.
     */
    private var animFollowIconTarget: WebpDrawableImageViewTarget? = null

    /**
     * Collapse phase of the app bar; the offset listener only changes the top name's visibility
     * when the phase changes, not on every offset callback.
     */
    private enum class CollapsingToolbarLayoutState {
        EXPANDED, INTERNEDIATE, COLLAPSED
    }

    private val binding: ActivityUserinfoNew4Binding by lazy { ActivityUserinfoNew4Binding.inflate(layoutInflater) }
    /**
     * Starts null, so the first offset callback always counts as a phase change.
     */
    private var state: CollapsingToolbarLayoutState? = null //折叠状态

    //bean类
    private var userBean: UserInfo? = null

    //title
    private val res: List<Int> by lazy {
        // Tab title resource ids, which also serve as tab identity in getItem and as the lookup
        // key for resId. Pure mode or intentForm "1v1" gives only the basic tab; otherwise basic
        // and dynamic. Being lazy, the list is fixed on first read and stays the same for the life
        // of this activity.
        if (AppUpdateUtil.appPureMode) {
            listOf(R.string.user_basic)
        } else {
            if (intentForm == "1v1") {
                listOf(R.string.user_basic)
            } else {
                listOf(
                    R.string.user_basic, R.string.user_dynamic
                )
            }
        }
    }

    //videoViewModel
    private val videoViewModel: EditAlbumViewModel by viewModels()

    //userInfoViewModel
    private val userInfoViewModel: UserInfoViewModel by viewModels()

    //成员id
    private val memberId by lazy {
        // Reads 0 if the extra is missing; both start functions always put it, because they return
        // early on a null memberId.
        intent.getIntExtra(MEMBER_ID, 0)
    }

    //判断是从哪里跳转过来的
    private val intentForm: String by lazy {
        // "1v1" is the only value checked here: it removes the dynamic tab and hides the bottom
        // layout and the more button.
        intent.getStringExtra(INTENT_FORM) ?: ""
    }

    //定位到哪个tab，0为默认
    private val resId by lazy {
        // Holds a tab's string resource id, not a position; initView turns it into a position with
        // res.indexOf. Example: R.string.user_dynamic with the two-tab list gives index 1, while 0
        // matches no tab and leaves the first page showing.
        intent.getIntExtra(RES_ID, 0)
    }

    //定位到哪个动态
    private val dynamicId by lazy {
        // Used only as the second argument to MineDynamicFragment.newInstance.
        intent.getIntExtra(DYNAMIC_ID, 0)
    }

    private fun isSelf(): Boolean {
        return memberId == Util.self().id
    }

    /**
     * Suffix for VIP-only menu entries in showMoreDialog; the span runs from 0 to length, so the
     * whole suffix is colored.
     */
    private val vipSpanString: SpannableString by lazy {
        SpannableString("（限VIP）").apply {
            setSpan(
                ForegroundColorSpan(0xFFFE1531.toInt()),
                0, this.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Records the visit once per activity creation, before any profile data arrives.
        MineVisitorHelper.record(memberId)
        // Pads fitsSys on all four sides with half the top inset and updates it whenever the inset
        // changes; example: a 48 px inset gives 24 px on each side.
        ViewUtil.systemWindowInsetsTop.observe(this) {
            binding.fitsSys.setPadding(
                it / 2,
                it / 2,
                it / 2,
                it / 2
            )
        }
        // Posting delays initView to a later main-thread message, after the content view is set
        // and the observers below are registered.
        binding.root.post { initView() }
        // A non-null alias result triggers a profile reload so the new alias shows, followed by
        // clearAliasUpdatedFlag; null values are ignored.
        UserEditAliasController.editAliasResult.observe(this) {
            if (it != null) {
                userInfoViewModel.requestUserInfo(memberId)
                UserEditAliasController.clearAliasUpdatedFlag()
            }
        }
        // Loads from onResume and from the alias observer both arrive here, so the header is
        // redrawn on every emission.
        userInfoViewModel.userInfoBean.observe(this) {
            initData(it)
        }
    }

    /**
     * A null profile returns at once, so whatever is already shown stays. Because this runs many
     * times, each branch sets visibility explicitly both ways. userBean is stored for
     * showMoreDialog, which reads the follow, invisibility and block flags from it.
     */
    private fun initData(data: UserInfo?) {
        data ?: return
        userBean = data
        binding.voiceFilePlay.set(data)
        binding.userInfoBottomLayout.set(data, memberId)

        // On one's own profile there is nothing to follow and no more menu.
        if (isSelf()) {
            binding.layFollow.visibility = View.GONE
            binding.followIconAnim.visibility = View.GONE
            binding.imgvMore.visibility = View.GONE
            binding.userInfoBottomLayout.visibility = View.VISIBLE
        } else {
            binding.layFollow.visibility = View.VISIBLE
            when (intentForm) {
                "1v1" -> {
                    binding.userInfoBottomLayout.visibility = View.GONE
                    binding.imgvMore.visibility = View.GONE
                }
                else -> {
                    binding.userInfoBottomLayout.visibility = View.VISIBLE
                    binding.imgvMore.visibility = View.VISIBLE
                }
            }
            with(ViewUtil) {
                // Each pass sets a new listener on the same view, replacing the one set earlier.
                binding.imgvMore.setOnClickCallback {
                    showMoreDialog()
                }
            }
            // 关注点击事件
            with(ViewUtil) {
                // The lambda captures this pass's data, so the follow flag it checks is the one
                // from the UserInfo that set it. A value of 1 unfollows and any other value
                // follows.
                binding.layFollow.setOnClickCallback {
                    if (data.isFollowMember == 1) {
                        userInfoViewModel.reqUnFollow(this@UserInfoNewActivity, memberId)
                    } else {
                        userInfoViewModel.reqFollow(this@UserInfoNewActivity, memberId)
                    }
                }
            }
            // Any nonzero onlineStatus counts as online. setCompoundDrawables draws with the
            // drawable's current bounds, hence the explicit 6 dp square. INVISIBLE instead of GONE
            // keeps the label's space.
            if (data.onlineStatus != 0) {
                binding.tvStatus.text = "在线"
                val drawable = Util.getDrawable(R.mipmap.icon_status_online)
                drawable?.setBounds(0, 0, Util.dpToPx(6), Util.dpToPx(6))
                binding.tvStatus.setCompoundDrawables(drawable, null, null, null)
                binding.tvStatus.visibility = View.VISIBLE
            } else {
                binding.tvStatus.visibility = View.INVISIBLE
            }
            binding.followText.text = if (data.isFollowMember == 1) "已关注" else "关注"
            binding.followIcon.setImageResource(if (data.isFollowMember == 1) R.mipmap.user_followed else R.mipmap.user_follow)
            // The previous animation target is disposed before a new load or hiding, so an earlier
            // animation does not keep drawing into followIconAnim.
            animFollowIconTarget?.dispose()
            if (data.isFollowMember != 1) {
                binding.followIconAnim.visibility = View.VISIBLE
                animFollowIconTarget =
                        WebpDrawableImageViewTarget(binding.followIconAnim, Int.MAX_VALUE).apply {
                            Glide.with(binding.followIconAnim)
                                .load("http://static.example/user_info_anim_to_follow.webp")
                                .into(this)
                        }
            } else {
                binding.followIconAnim.visibility = View.GONE
            }
        }
        binding.layPictures.bind(data)
        // Badge spans follow the name in a fixed order. The last one is shown only when the
        // profile's loginSystem is 1, the viewer's gender is 2 and the profile's gender is 1. The
        // text color comes from calcUserNickNameSpan, falling back to "#373D49" when it returns
        // null.
        binding.tvNickname.text = with(UserInfoSpanUtil) {
            Spanny().append(data.nickName.toString())
                .append(" ")
                .appendVipLvSpan(this@UserInfoNewActivity, data.nobleLevel)
                .appendVipSpan(this@UserInfoNewActivity, data.vipFlag)
                .appendRealPersonSpan(this@UserInfoNewActivity, data.realPersonStatus)
                .appendGenderAgeSpan(this@UserInfoNewActivity, data.gender, data.age)
                .appendLevelSpan(this@UserInfoNewActivity, data.gender, data.memberLevel, data.financeLevel)
                .appendSHSpan(this@UserInfoNewActivity, data.guardMedal)
                .appendIOSSpan(
                        this@UserInfoNewActivity,
                        data.loginSystem == 1 && Util.self().gender == 2 && data.gender == 1
                )
        }
        // 颜色处理
        binding.tvNickname.setTextColor(
                Util.getColor(UserInfoSpanUtil.calcUserNickNameSpan(data.nobleLevel, data.vipFlag) ?: "#373D49")
        )
        binding.userID.text = "ID:${data.roomNo}"
        binding.userLocation.visibility = View.GONE
        binding.userLocation.text = if (data.position.isNullOrEmpty()) "保密" else data.position
        // The guard area is filled only outside pure mode and when guardMemberInfo is not null.
        // Inside run, nickName, profilePicture and guardBgUrl belong to the guard info, not the
        // profile. A non-empty guard nickname shows avatar, border and name; otherwise only the
        // background image is shown.
        data.guardMemberInfo?.takeIf { !AppUpdateUtil.appPureMode }?.run {
            if (!nickName.isNullOrEmpty()) {
                binding.shBg.visibility = View.INVISIBLE
                binding.shAvatar.visibility = View.VISIBLE
                binding.shText.visibility = View.VISIBLE
                binding.shBorder.visibility = View.VISIBLE
                with(ViewUtil) {
                    binding.shAvatar.loadThumbnails(
                        profilePicture,
                        Util.dpToPx(51),
                        transformation = ViewUtil.transformCropCircle
                    )
                }
                with(ViewUtil) {
                    binding.shBorder.loadThumbnails(
                        guardBgUrl,
                        Util.dpToPx(71)
                    )
                }
                binding.shText.text = nickName
            } else {
                binding.shBg.visibility = View.VISIBLE
                binding.shAvatar.visibility = View.INVISIBLE
                binding.shText.visibility = View.INVISIBLE
                binding.shBorder.visibility = View.INVISIBLE
                with(ViewUtil) {
                    binding.shBg.loadThumbnails(
                        guardBgUrl,
                        Util.dpToPx(71)
                    )
                }
            }

            // The click target depends on the viewer's gender: 1 opens the guard dialog for this
            // member and logs an analytics event, 2 opens the viewer's own guard list. Any other
            // value sets no listener here.
            if (Util.self().gender == 1) {
                with(ViewUtil) {
                    binding.layoutSH.setOnClickCallback {
                        SHOpenDialogFragment.newInstance(this@UserInfoNewActivity.memberId).show(supportFragmentManager)
                        DataRangerHelper.analytics(
                            "shProfileEnter", mapOf(
                                "gender" to Util.self().gender.toString(), "id" to Util.self().id.toString()
                            )
                        )
                    }
                }
            } else if (Util.self().gender == 2) {
                with(ViewUtil) {
                    binding.layoutSH.setOnClickCallback {
                        SHMyListActivity.start(binding.layoutSH.context)
                    }
                }
            }
        }
        // The name shown in the collapsed bar gets its VIP color first; noble level 6 or more, 5
        // and 4 then override it with fixed colors. Lower or null levels keep the VIP color.
        binding.tvUsername.text = data.nickName
        VipUtil.setVipPrivilegeNameColor(data.vipFlag, binding.tvUsername)
        data.nobleLevel?.run {
            when {
                this >= 6 -> {
                    binding.tvUsername.setTextColor(Util.getColor("#FFBA00"))
                }
                this == 5 -> {
                    binding.tvUsername.setTextColor(Util.getColor("#C727F7"))
                }
                this == 4 -> {
                    binding.tvUsername.setTextColor(Util.getColor("#EC5630"))
                }
                else -> {

                }
            }
        }
        // Free video information is requested only when the profile's gender is not 1.
        if (data.gender != 1) {
            userInfoViewModel.requestSelfFreeVideoInformation()
        }
    }


    /**
     * Runs once per creation, posted from onCreate; the tab list it builds from res cannot change
     * afterwards.
     */
    private fun initView() {
        (binding.layPictures.layoutParams as ConstraintLayout.LayoutParams).apply {
            // "H," makes ConstraintLayout derive the height from the width at 360:420; example: a
            // 360 px wide area becomes 420 px tall. The params are assigned back so the new ratio
            // takes effect.
            dimensionRatio = "H,360:420"
            binding.layPictures.layoutParams = this
        }

        //返回
        with(ViewUtil) {
            binding.imgvBack.setOnClickCallback { finish() }
        }

        //根据折叠程度显示顶部用户名
        binding.appbar.addOnOffsetChangedListener { appbar, verticalOffset ->
            when {
                // Offset 0 means fully expanded, and an absolute offset reaching totalScrollRange
                // means fully collapsed. The top name is made visible only on entering COLLAPSED
                // and hidden only when moving from COLLAPSED to INTERNEDIATE.
                verticalOffset == 0 -> {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED//修改状态标记为展开
                    }
                }
                Math.abs(verticalOffset) >= appbar.totalScrollRange -> {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        state = CollapsingToolbarLayoutState.COLLAPSED//修改状态标记为折叠
                        binding.tvUsername.visibility = View.VISIBLE
                    }
                }
                else -> {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                            binding.tvUsername.visibility = View.INVISIBLE
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE//修改状态标记为中间
                    }
                }
            }
        }

        binding.tab.run {
            // Tabs and adapter use the same res list, so titles, count and pages stay aligned.
            UserTabLayoutHelper.setupCustomTab(this, binding.viewPager, res)
            // With this behavior only the page on screen is resumed; the other pages are held at a
            // lower lifecycle state.
            binding.viewPager.adapter =
                    object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

                        override fun getCount(): Int {
                            return res.size
                        }

                        override fun getPageTitle(position: Int): CharSequence {
                            return if (position >= res.size) "" else getString(res[position])
                        }

                        override fun getItem(position: Int): Fragment {
                            // Any position past res gets an empty fragment. Known ids map to their
                            // pages, and any other id also yields PureBaseFragment.
                            if (position >= res.size) return PureBaseFragment()// 防止爆掉
                            return when (res[position]) {
                                R.string.user_basic -> {
                                    if (Util.self().id == memberId) {
                                        SelfUserBasicInfoFragment.newInstance(memberId)
                                    } else {
                                        OtherUserBasicInfoFragment.newInstance(memberId)
                                    }
                                }
                                R.string.user_dynamic -> MineDynamicFragment.newInstance(memberId, dynamicId)
                                R.string.video2 -> ProfileVideoListFragment.newInstance(memberId)
                                R.string.album2 -> AlbumListFragment().apply {
                                    arguments = Bundle().apply { putInt("memberId", memberId) }
                                }
                                else -> PureBaseFragment()
                            }
                        }
                    }
        }
        //定位到哪个tab
        val index = res.indexOf(resId)
        // If resId matches a tab, the pager jumps to it and the app bar collapses with animation
        // so the tab content is in view.
        if (index != -1) {
            binding.viewPager.currentItem = index
            binding.appbar.setExpanded(false, true)
        }
    }

    /**
     * 点击右上面 三个点
     */
    private fun showMoreDialog() {
        // Logs the click, then builds a new sheet from userBean on each tap. The menu order is:
        // follow toggle, alias, chat background and invisibility (both only when the viewer's
        // gender is not 1), report, block toggle, cancel.
        DataRangerHelper.analytics(
            "clickPrivateChatMore",
            mapOf("id" to Util.self().id.toString(), "gender" to Util.self().gender.toString())
        )
        val builder = SheetDialog.Builder(this)

        // "关注" appears only when isFollowMember is exactly 0; a null userBean or any other value
        // offers unfollow.
        if (userBean?.isFollowMember == 0) {
            builder.addMenu("关注") { _, _ ->
                userInfoViewModel.reqFollow(this, memberId)
            }
        } else {
            builder.addMenu("取消关注") { _, _ ->
                userInfoViewModel.reqUnFollow(this, memberId)
            }
        }
        builder.addMenu("设置备注名") { _, _ ->
            UserEditAliasActivity.start(
                this, memberId,
                userBean?.nickName
            )
        }.apply {
            if (Util.self().gender != 1) {
                addSpanMenu("设置聊天背景", appendSpannableString = vipSpanString) { _, _ ->
                    LetterBgSetActivity.start(this@UserInfoNewActivity)
                }
            }
        }.apply {
            if (Util.self().gender != 1) {
                // If invisibility is already on (1), the entry cancels it. Otherwise the
                // VIP-marked entry sets invisibility directly only when the viewer's vipFlag is
                // above 2, and shows GirlVipInVisibleSetDialog for anyone else.
                if (userBean?.onlineInvisibleEnable == 1) {
                    addMenu("取消隐身") { _, _ ->
                        //取消隐身
                        userInfoViewModel.cancelInvisible(memberId)
                    }
                } else {
                    addSpanMenu("对他隐身", appendSpannableString = vipSpanString) { _, _ ->
                        if (Util.self().vipFlag > 2) {
                            userInfoViewModel.setInvisible(memberId)
                        } else {
                            GirlVipInVisibleSetDialog(this@UserInfoNewActivity, "invisibleEnable")
                                    .show()
                        }
                    }
                }
            }
        }.addMenu("举报") { _, _ ->
            ReportActivity.start(this, ReportActivity.REFER_PROFILE, memberId)
        }.apply {
            // blackT2u of 1 offers unblock. Otherwise block passes the name currently shown in
            // tvUsername along with the member id as a string.
            if (userBean?.blackT2u == 1) {
                addMenu("取消拉黑") { _, _ ->
                    userInfoViewModel.requestUnBlack(memberId.toString())
                }
            } else {
                addMenu("拉黑") { _, _ ->
                    userInfoViewModel.requestBlack(this@UserInfoNewActivity, binding.tvUsername.text.toString(), memberId.toString())
                }
            }
        }.addMenu("取消") { _, _ -> }
                .create().show()
    }


    /**
     * The first profile load also comes from here, since onCreate only observes; returning to the
     * screen reloads video and user info.
     */
    override fun onResume() {
        super.onResume()
        videoViewModel.requestVideoInfo(memberId)
        userInfoViewModel.requestUserInfo(memberId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the follow animation target, if any, when the screen is destroyed.
        animFollowIconTarget?.dispose()
    }

    companion object {
        private const val INTENT_FORM = "INTENT_FORM"
        private const val MEMBER_ID = "MEMBER_ID"
        private const val RES_ID = "RES_ID"
        private const val DYNAMIC_ID = "DYNAMIC_ID"

        /**
         * Nothing launches for a null context or memberId, or for userType 1, and voice-type users
         * are sent to UserInfoV2Activity. This overload puts no RES_ID or DYNAMIC_ID, so both read
         * as 0 and the first tab opens.
         */
        fun start(context: Context?, memberId: Int?, intentForm: String = "", userType: Int? = 0) {
            if (context == null || memberId == null) return
            if (userType == 1) {
                return
            }
            if (AppUserController.isVoiceType()) {
                UserInfoV2Activity.start(context, memberId, intentForm)
            } else {
                Intent(context, UserInfoNewActivity::class.java).run {
                    putExtra(MEMBER_ID, memberId)
                    putExtra(INTENT_FORM, intentForm)
                    context.startActivity(this)
                }
            }
        }

        /**
         * Like the first overload, but it also passes the target tab's resource id and the dynamic
         * id, which initView and MineDynamicFragment use to open that tab and dynamic.
         */
        fun start(context: Context?, memberId: Int?, intentForm: String = "", resId: Int? = 0, dynamicId: Int, userType: Int = 0) {
            if (context == null || memberId == null) return
            if (userType == 1) {
                return
            }
            if (AppUserController.isVoiceType()) {
                UserInfoV2Activity.start(context, memberId, intentForm, resId, dynamicId)
            } else {
                Intent(context, UserInfoNewActivity::class.java).run {
                    putExtra(MEMBER_ID, memberId)
                    putExtra(INTENT_FORM, intentForm)
                    putExtra(RES_ID, resId)
                    putExtra(DYNAMIC_ID, dynamicId)
                    context.startActivity(this)
                }
            }
        }
    }
}
