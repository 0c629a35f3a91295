/*
 * Shows a member's profile page for the member id carried in the launching intent. Each resume
 * fetches the user info and album video data, and each user-info emission refills the header, the
 * online status and the voice-room badge, then fades out a loading cover. The collapsing app bar's
 * offset drives a small state machine that shows the toolbar username only when the bar is fully
 * collapsed. A one-page ViewPager hosts either the self or the other-user basic info fragment. The
 * more menu offers alias editing, reporting and block or unblock, and a finished alias edit
 * triggers a refetch.
 */
package com.rendalia.tianmi.triple.home.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentPagerAdapter
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.databinding.ActivityUserinfoV2Binding
import com.rendalia.tianmi.main.ReportActivity
import com.rendalia.tianmi.main.personal.edit.UserEditAliasActivity
import com.rendalia.tianmi.main.personal.edit.UserEditAliasController
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.main.personal.profile.UserInfoViewModel
import com.rendalia.tianmi.main.personal.profile.userinfo.CollapsingToolbarLayoutState
import com.rendalia.tianmi.main.personal.profile.userinfo.video.EditAlbumViewModel
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.triple.room.TpRoomActivity
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.dialog.SheetDialog
import com.rendalia.tianmi.widgets.webp.WebpDrawableImageViewTarget
import kotlin.math.abs

class UserInfoV2Activity : PureBaseActivity() {
    private val binding by lazy { ActivityUserinfoV2Binding.inflate(layoutInflater) }
    private val videoViewModel: EditAlbumViewModel by viewModels()
    private val userInfoViewModel: UserInfoViewModel by viewModels()
    private var animFollowIconTarget: WebpDrawableImageViewTarget? = null
    /**
     * Defaults to 0 when the extra is absent, and isSelf then compares 0 with the current user's
     * id.
     */
    private val memberId by lazy { intent.getIntExtra(MEMBER_ID, 0) }
    /**
     * For another user, the value "1v1" hides both the bottom bar and the more button.
     */
    private val intentForm by lazy { intent.getStringExtra(INTENT_FORM) ?: "" }
    private val resId by lazy { intent.getIntExtra(RES_ID, 0) }
    private fun isSelf(): Boolean {
        return memberId == Util.self().id
    }

    /**
     * The last non-null user info received. It stays null until the first emission, so before that
     * the voice badge click does nothing and the menu offers block.
     */
    private var userBean: UserInfo? = null

    companion object {
        private const val MEMBER_ID = "MEMBER_ID"
        private const val INTENT_FORM = "INTENT_FORM"
        private const val RES_ID = "RES_ID"
        private const val DYNAMIC_ID = "DYNAMIC_ID"
        /**
         * Does nothing if the context or memberId is null. No resource or dynamic id extras are
         * put, so resId later reads 0.
         */
        fun start(
            context: Context?,
            memberId: Int?,
            intentForm: String = ""
        ) {
            if (context != null && memberId != null) {
                context.startActivity(
                    Intent(context, UserInfoV2Activity::class.java)
                        .apply {
                            putExtra(MEMBER_ID, memberId)
                            putExtra(INTENT_FORM, intentForm)
                        }
                )
            }
        }

        fun start(
            context: Context?,
            memberId: Int?,
            intentForm: String = "",
            resId: Int? = 0,
            dynamicId: Int,
        ) {
            if (context != null && memberId != null) {
                context.startActivity(Intent(context, UserInfoV2Activity::class.java)
                    .apply {
                        putExtra(MEMBER_ID, memberId)
                        putExtra(INTENT_FORM, intentForm)
                        putExtra(RES_ID, resId)
                        putExtra(DYNAMIC_ID, dynamicId)
                    })
            }
        }
    }
    /**
     * The last app bar phase. It is null before the first offset callback, so that first callback
     * always assigns a phase.
     */
    private var state: CollapsingToolbarLayoutState?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Half the top inset becomes padding on all four sides; for example, a 48px inset gives
        // 24px on each side.
        ViewUtil.getSystemWindowInsetsTop().observe(this) {
            val padding = it / 2
            binding.fitsSys.setPadding(padding, padding, padding, padding)
        }
        // Runs initView on a later main-thread message, after setContentView has attached the view
        // hierarchy.
        binding.root.post {
            initView()
        }
        // A non-null alias-edit result refetches the user info so the new alias shows, then clears
        // the controller's flag.
        UserEditAliasController.editAliasResult.observe(this) {
            if (it != null) {
                userInfoViewModel.requestUserInfo(memberId)
                UserEditAliasController.clearAliasUpdatedFlag()
            }
        }

        // Every emission reaches initData, which ignores nulls, but the cover still fades and then
        // hides after 300ms.
        userInfoViewModel.userInfoBean.observe(this) {
            initData(it)
            binding.emptyLayout.animate().alpha(0f).setDuration(300).start()
            binding.emptyLayout.postDelayed({
                binding.emptyLayout.isVisible = false
            }, 300)

        }
        // The cover stays visible from creation until the first user-info emission.
        binding.emptyLayout.isVisible = true
    }

    private fun initData(data: UserInfo?) {
        if (data == null) return
        userBean = data
        binding.userInfoBottomLayout.set(data, memberId)

        // For the user's own profile the online status view is left untouched and the more button
        // is hidden.
        if (isSelf()) {
            //自己
            binding.imgvMore.isVisible = false
            binding.userInfoBottomLayout.isVisible = true
        } else {
            if (intentForm=="1v1"){
                binding.userInfoBottomLayout.isVisible = false
                binding.imgvMore.isVisible = false
            }else{
                binding.userInfoBottomLayout.isVisible = true
                binding.imgvMore.isVisible = true
            }
            //点击more
            ViewUtil.setOnClickCallback(binding.imgvMore) {
                showMoreDialog()
            }
            // An onlineStatus of 0 hides the status but keeps its space. Any other value shows
            // "在线" with a 6dp-square icon on the left.
            if (data.onlineStatus == 0) {
                binding.tvStatus.isInvisible = true
            } else {
                binding.tvStatus.text = "在线"
                val onlineIcon = Util.getDrawable(R.mipmap.icon_status_online)
                // setCompoundDrawables draws nothing useful without explicit bounds, unlike the
                // intrinsic-bounds variant.
                onlineIcon?.setBounds(0, 0, Util.dpToPx(6), Util.dpToPx(6))
                binding.tvStatus.setCompoundDrawables(onlineIcon, null, null, null)
                binding.tvStatus.isVisible = true
            }
        }
        binding.layPictures.bind(data)
        binding.tvNickname.text =
            UserInfoSpanUtil.appendGenderAgeSpan(
                    Spanny().append("${data.nickName}").append(" "),
                    this,
                    data.gender,
                    data.age)
        binding.userID.text = "ID:" + data.roomNo
        // The location text is set, but the view stays hidden.
        binding.userLocation.isVisible = false
        binding.userLocation.text =
            if (data.position.isNullOrEmpty()) "保密" else data.position
        binding.tvUsername.text = data.nickName
        // The badge shows only when micStatus is exactly 1. Clicking it opens the room for roomNo.
        binding.voiceLayout.isVisible = data.micStatus == 1
        ViewUtil.load(binding.voiceRunIcon,R.mipmap.tp_cp_voice_icon)
    }

    private fun initView() {
        binding.layPictures.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // "H,360:420" derives the height from the width, so a 360px-wide view is 420px tall.
            dimensionRatio = "H,360:420"
        }
        ViewUtil.setOnClickCallback(binding.imgvBack) {
            finish()
        }
        ViewUtil.setOnClickCallback(binding.voiceLayout){
            userBean?.let {
                TpRoomActivity.start(this,it.roomNo)
            }
        }
        // verticalOffset is 0 when the bar is fully expanded and becomes more negative as it
        // scrolls up. Once its absolute value reaches totalScrollRange, the bar counts as
        // collapsed.
        binding.appbar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            when {
                verticalOffset == 0 -> {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED
                    }
                }
                abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        state = CollapsingToolbarLayoutState.COLLAPSED
                        // The username appears only on entering the collapsed phase.
                        binding.tvUsername.isVisible = true
                    }
                }
                else -> {
                    // Checking the phase first means views change only on a phase transition, not
                    // on every scrolled pixel. The username becomes invisible, keeping its space,
                    // only when the bar leaves the collapsed phase for the intermediate one.
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE){
                        if (state == CollapsingToolbarLayoutState.COLLAPSED){
                            binding.tvUsername.isInvisible = true
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE
                    }
                }
            }
        }
        // There is always exactly one page. getItem repeats the isSelf comparison to choose the
        // fragment, and this behaviour lets only the visible fragment reach RESUMED.
        binding.viewPager.adapter =
            object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int) = if (Util.self().id == memberId) {
                    SelfUserBasicInfoV2Fragment.newInstance(memberId)
                } else {
                    OtherUserBasicInfoV2Fragment.newInstance(memberId)
                }

                override fun getCount(): Int {
                    return 1
                }

            }
    }

    private fun showMoreDialog() {
        // Logs the current user's id and gender, not those of the member being viewed.
        DataRangerHelper.analytics("clickPrivateChatMore", hashMapOf("id" to Util.self().id.toString(), "gender" to Util.self().gender.toString()))
        SheetDialog.Builder(this)
            .addMenu("设置备注名") { _, _ ->
                UserEditAliasActivity.start(this, memberId, userBean?.nickName)
            }
            .addMenu("举报") { _, _ ->
                ReportActivity.start(this, ReportActivity.REFER_PROFILE, memberId)
            }
            .also {
                // A blackT2u of 1 offers unblock. Any other value, or a null userBean, offers
                // block, which passes the toolbar username text.
                if (userBean?.blackT2u==1){
                    it.addMenu("取消拉黑") { _, _ ->
                        userInfoViewModel.requestUnBlack(memberId.toString())
                    }
                }else{
                    it.addMenu("拉黑") { _, _ ->
                        userInfoViewModel.requestBlack(this,binding.tvUsername.text.toString(),memberId.toString())
                    }
                }
            }
            .addMenu("取消") { _, _ -> }
            .create()
            .show()
    }

    override fun onResume() {
        super.onResume()
        // Both requests repeat on every resume, so returning from the report, alias or room
        // screens reloads the page and refires the user-info observer.
        videoViewModel.requestVideoInfo(memberId)
        userInfoViewModel.requestUserInfo(memberId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the animated icon target if one was set.
        animFollowIconTarget?.dispose()
    }

}
