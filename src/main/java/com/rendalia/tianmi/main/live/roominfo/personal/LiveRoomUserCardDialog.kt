/*
 * Shows a bottom-anchored profile card for one live-room member and lets the viewer follow,
 * message, mention, report or moderate that member. Showing the card asks
 * LiveRoomUserCardController to load the member's details, then observes its LiveData; every
 * emission is cached and rendered by setUserData. It also watches LiveController.roomInfo to learn
 * who the anchor is and to close itself when the room status becomes 0. Dismissing removes both
 * forever-observers, so show and dismiss must stay paired. The three level tiles flip between a
 * level face and an experience face through rotationAnim and setCardData, which share the flipped
 * flags.
 */
package com.rendalia.tianmi.main.live.roominfo.personal

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.bean.live.LiveRoomInfo
import com.rendalia.tianmi.bean.live.LiveUserInfoBean
import com.rendalia.tianmi.databinding.LayoutLiveRoomUserCardBinding
import com.rendalia.tianmi.main.ReportActivity
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.personal.profile.NickNameUtil
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.tools.PressEffectUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan
import com.rendalia.tianmi.widgets.dialog.SheetDialog

/**
 * memberId and roomNo may be null; requests fall back to 0 and an empty string. selfIsLive gates
 * the mention and manage controls.
 */
class LiveRoomUserCardDialog(
    context: Context,
    val memberId: Int?,
    val roomNo: String?,
    private val selfIsLive: Boolean = true
) : AppCompatDialog(context, 0) {

    private val binding = LayoutLiveRoomUserCardBinding.inflate(LayoutInflater.from(context))

    /**
     * Set to false when a flip starts and back to true when its first half ends; while false,
     * rotationAnim returns at once.
     */
    private var isAnimEnd = true

    /**
     * True when the tile shows its experience face. setCardData reads these to pick which face's
     * text to write.
     */
    private var wealthLevelFlipped = false
    private var charmLevelFlipped = false
    private var fansLevelFlipped = false

    /**
     * Latest member data from the controller. The click handlers read it, so before the first
     * emission they act on null and fall back to 0.
     */
    private var liveUserInfoBean: LiveUserInfoBean? = null
    private var liveRoomInfo: LiveRoomInfo? = null

    /**
     * Keeps the newest room info for the anchor check in setUserData. A status of 0 closes the
     * card.
     */
    private val infoObserver by lazy {
        Observer<LiveRoomInfo> {
            liveRoomInfo = it
            if (it?.status == 0){
                dismiss()
            }
        }
    }

    /**
     * Null emissions are ignored, so the card keeps the last member it drew.
     */
    private val liveUserInfoObserver by lazy {
        Observer<LiveUserInfoBean> {
            it?.let { userInfo->
                liveUserInfoBean = it
                setUserData(userInfo)
            }
        }
    }

    init {
        // The window is styled before the content is attached, so the bottom gravity and full
        // width apply from the first layout.
        setWindowAttributes()
        setContentView(binding.root)
        setCancelable(true)
        PressEffectUtil.addPressEffect(
            binding.reportButton,
            binding.manageButton,
            binding.letterButton,
            binding.followButton,
            binding.atButton
        )
        initClick()
    }

    override fun show() {
        super.show()
        // The request goes out before the observers attach. If the member LiveData already holds a
        // value, observeForever delivers it at once, before the room observer is attached.
        LiveRoomUserCardController.roomMemberDetail(roomNo ?: "", memberId ?: 0)
        LiveRoomUserCardController.liveUserInfoBean.observeForever(liveUserInfoObserver)
        LiveController.roomInfo.observeForever(infoObserver)
    }

    /**
     * Observers are removed before the dialog closes, so they come off even if super.dismiss
     * throws. Any such throwable is printed and swallowed.
     */
    override fun dismiss() {
        LiveRoomUserCardController.liveUserInfoBean.removeObserver(liveUserInfoObserver)
        LiveController.roomInfo.removeObserver(infoObserver)
        try {
            super.dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun setWindowAttributes() {
        window?.run {
            // Uses a transparent background with zero decor padding, so the card's own layout
            // draws the visible sheet. Dim amount 0 leaves the room behind undimmed.
            setBackgroundDrawable(ColorDrawable(0))
            decorView.setPadding(0, 0, 0, 0)
            val lp = attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = lp
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BaseDialog_AnimationStyle)
            setDimAmount(0F)

        }
    }

    /**
     * Fills the card from one member record. It does not reset the flipped flags and always writes
     * the front-face level values.
     */
    private fun setUserData(liveUserInfoBean: LiveUserInfoBean?) {
        liveUserInfoBean ?: return

        // Leaves room for 85 dp and 120 dp of surrounding content. For example, if dpToPx gives 3
        // px per dp, a 1080 px screen leaves 1080 − 255 − 360 = 465 px for the nickname.
        val width = Util.getScreenWidth() - Util.dpToPx(
            85
        ) - Util.dpToPx(
            120
        )
        binding.nickName.text = NickNameUtil.calc(
            width,
            liveUserInfoBean.nickName,
            binding.nickName.paint
        )

        binding.userHeadIv.loadThumbnails(
            liveUserInfoBean.profilePicture,
            Util.dpToPx(88),
            Util.dpToPx(88),
            transformation = ViewUtil.getTransformCropCircle()
        )
        binding.headFrameView.load(
            liveUserInfoBean.headframeUrl
        )

        binding.userID.text = Util.getString(R.string.app_name) + "ID:" + liveUserInfoBean.roomNo

        // isFollowMember() of 1 shows the followed label; any other value shows the follow prompt.
        binding.followButton.text =
            if (liveUserInfoBean.isFollowMember() == 1) "已关注" else "+关注"

        binding.wealthLevelValue.text = liveUserInfoBean.financeLevel.toString()
        binding.charmLevelValue.text = liveUserInfoBean.memberLevel.toString()
        binding.fansLevelValue.text = liveUserInfoBean.getFansLevel().toString()

        val isSelf = liveUserInfoBean.memberId == Util.self().id

        // On your own card, report, manage and the whole bottom action row are hidden.
        if (isSelf) {
            binding.manageButton.visibility = View.GONE
            binding.reportButton.visibility = View.GONE
            binding.bottomLayout.visibility = View.GONE
        } else {

            binding.bottomLayout.visibility = View.VISIBLE
           binding.reportButton.visibility = View.VISIBLE
            binding.atView.visibility = if (selfIsLive) View.VISIBLE else View.GONE
            binding.atButton.visibility = if (selfIsLive) View.VISIBLE else View.GONE
            // The viewed member counts as the anchor only when room info has arrived and its
            // anchor id matches. Before the first room emission this is false.
            val isLiveUser =
                liveRoomInfo?.anchorInfo != null && liveRoomInfo?.anchorInfo?.id == liveUserInfoBean.memberId
            binding.fansView.visibility = if (isLiveUser) View.VISIBLE else View.GONE
            if (isLiveUser) {
                binding.manageButton.visibility = View.GONE
            } else {
                // Example: roomRole 0 hides manage. roomRole 1 or 2 shows it, but only when
                // selfIsLive is true.
                val manageVisibility =
                    if (liveUserInfoBean.roomRole != 0 && selfIsLive) View.VISIBLE else View.GONE
                binding.manageButton.visibility = manageVisibility
            }
        }


        val genderSpan = Spanny()
        val genderAgeBitmap: Bitmap? =
            UserInfoSpanUtil.provideGenderAgeSpan2(liveUserInfoBean.gender, liveUserInfoBean.age)
        // The gender/age badge is an image span laid over placeholder text and padded with spaces.
        // With no bitmap, the field is set to empty text.
        genderAgeBitmap?.let { genderAgeIt ->
            genderSpan.append(" ")
            genderSpan.append(
                "gender[${liveUserInfoBean.gender}]",
                VerticalImageSpan(binding.userOther.context, genderAgeIt)
            )
            genderSpan.append(" ")
        }
        binding.userOther.text = genderSpan


        binding.fansLevelView.visibility =
            if (liveUserInfoBean.isFansGroup() == 1) View.VISIBLE else View.GONE

        // A fans-group member gets three 96 dp level tiles with 11 dp titles. Otherwise the fans
        // tile is hidden and the remaining two widen to 125 dp with 13 dp titles.
        if (liveUserInfoBean.isFansGroup() == 1) {
            updateLayoutParams(binding.charmLevelView, 10, 10, 96)
            updateLayoutParams(binding.wealthLevelView, 0, 0, 96)
            updateLayoutParams(binding.fansLevelView, 0, 0, 96)
            updateLayoutParams(binding.wealthLevelIcon, 6, 0, 0)
            updateLayoutParams(binding.charmLevelIcon, 6, 0, 0)
            updateLayoutParams(binding.fansLevelIcon, 6, 0, 0)
            binding.charmLevelTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
            binding.wealthLevelTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
            binding.fansLevelTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        } else {
            updateLayoutParams(binding.charmLevelView, 15, 0, 125)
            updateLayoutParams(binding.wealthLevelView, 0, 0, 125)
            updateLayoutParams(binding.wealthLevelIcon, 14, 0, 0)
            updateLayoutParams(binding.charmLevelIcon, 14, 0, 0)
            binding.charmLevelTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            binding.wealthLevelTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        }
    }

    /**
     * Rewrites the level tiles after a flip. A flipped tile shows either the experience needed for
     * the next level or the max-level notice; an unflipped tile shows the level number.
     */
    private fun setCardData(liveUserInfoBean: LiveUserInfoBean?) {
        liveUserInfoBean ?: return
        if (wealthLevelFlipped) {
            // A null top level counts as 0. Example: top 50 and current 50 shows the max-level
            // text and hides the value; top 50 and current 30 shows financeLevelUpExp followed by
            // the experience suffix.
            if ((liveUserInfoBean.topFinanceLevel ?: 0) <= liveUserInfoBean.getFinanceLevel()) {
                binding.rotationWealthLevelTitle.text = "已达最高等级"
                binding.rotationWealthLevelValue.visibility = View.GONE
            } else {
                binding.rotationWealthLevelValue.visibility = View.VISIBLE
                binding.rotationWealthLevelValue.text =
                    "${liveUserInfoBean.financeLevelUpExp}经验"
            }
        } else {
            binding.wealthLevelValue.text = liveUserInfoBean.financeLevel.toString()
        }
        if (charmLevelFlipped) {
            if ((liveUserInfoBean.topMemberLevel ?: 0) <= liveUserInfoBean.getMemberLevel()) {
                binding.rotationcharmLevelTitle.text = "已达最高等级"
                binding.rotationcharmLevelValue.visibility = View.GONE
            } else {
                binding.rotationcharmLevelValue.visibility = View.VISIBLE
                binding.rotationcharmLevelValue.text =
                    "${liveUserInfoBean.memberLevelUpExp}经验"
            }
        } else {
            binding.charmLevelValue.text = liveUserInfoBean.memberLevel.toString()
        }

        if (fansLevelFlipped) {
            if ((liveUserInfoBean.topFansLevel ?: 0) <= liveUserInfoBean.getFansLevel()) {
                binding.rotationfansLevelTitle.text = "已达最高等级"
                binding.rotationfansLevelValue.visibility = View.GONE
            } else {
                binding.rotationfansLevelValue.visibility = View.VISIBLE
                binding.rotationfansLevelValue.text =
                    "${liveUserInfoBean.fansLevelUpExp}经验"
            }
        } else {
            binding.fansLevelValue.text = liveUserInfoBean.getFansLevel().toString()
        }

    }

    private fun initClick() {
        // Even a null listener makes the container clickable, so taps on the card are consumed
        // there and do not reach the root's dismiss handler.
        binding.container.setOnClickListener(null)
        binding.root.setOnClickListener {
            dismiss()
        }
        binding.fansButton.setOnClickCallback {
        }
        binding.reportButton.setOnClickListener {
            ReportActivity.start(
                binding.reportButton.context,
                refer = ReportActivity.REFER_LIVE,
                referId = liveUserInfoBean?.memberId ?: 0
            )
            dismiss()
        }
        // Builds the moderation sheet fresh on each tap from the cached roomRole, isManager and
        // isMute. Only roomRole 2 adds the manager toggle and kick; mute/unmute is always offered.
        // Each action calls the controller and then closes the card.
        binding.manageButton.setOnClickListener {
            val sheetBuilder = SheetDialog.Builder(binding.manageButton.context)
            if (liveUserInfoBean?.roomRole == 2) {
                if (liveUserInfoBean?.isManager() == 1) {
                    sheetBuilder.addMenu("取消管理") { _, _ ->
                        LiveRoomUserCardController.cancelManager(liveUserInfoBean?.memberId ?: 0)
                        dismiss()
                    }
                } else {
                    sheetBuilder.addMenu("设为管理员") { _, _ ->
                        LiveRoomUserCardController.setManager(liveUserInfoBean?.memberId ?: 0)
                        dismiss()
                    }
                }
            }
            if (liveUserInfoBean?.isMute == 1) {
                sheetBuilder.addMenu("取消禁言") { _, _ ->
                    LiveRoomUserCardController.cancelMuteUser(
                        roomNo ?: "",
                        liveUserInfoBean?.memberId ?: 0
                    )
                    dismiss()
                }
            } else {
                sheetBuilder.addMenu("禁言") { _, _ ->
                    LiveRoomUserCardController.muteUser(
                        roomNo ?: "",
                        liveUserInfoBean?.memberId ?: 0
                    )
                    dismiss()
                }
            }
            if (liveUserInfoBean?.roomRole == 2) {
                sheetBuilder.addMenu("踢出房间") { _, _ ->
                    LiveRoomUserCardController.kickOutRoom(
                        roomNo ?: "",
                        liveUserInfoBean?.memberId ?: 0
                    )
                    dismiss()
                }
            }
            sheetBuilder.create().show()
        }

        binding.letterButton.setOnClickListener {
            ConversationActivity.startPrivateChat(
                binding.letterButton.context,
                liveUserInfoBean?.memberId,
                liveUserInfoBean?.nickName
            )
            dismiss()
        }

        // Hands an "@nickname " draft, with a trailing space, to the room's input through a local
        // broadcast on the app context, then closes the card.
        binding.atButton.setOnClickListener {
            val intent = Intent("com.rendalia.tianmi.actionLiveAtInput")
            LocalBroadcastManager.getInstance(App.getInstance())
                .sendBroadcast(
                    intent.putExtra(
                        "draft", "@${liveUserInfoBean?.nickName} ")
                )
            dismiss()
        }

        // Follow and unfollow leave the card open. The button label changes only when the
        // controller emits new member data into setUserData.
        binding.followButton.setOnClickListener {
            if (liveUserInfoBean != null) {
                if (liveUserInfoBean?.isFollowMember() == 1) {
                    LiveRoomUserCardController.requestUnfollow(liveUserInfoBean!!.memberId)
                } else {
                    val memberId = liveUserInfoBean!!.memberId
                    LiveRoomUserCardController.requestFollow(memberId, roomNo ?: "")
                }
            }
        }
        binding.userHeadIv.setOnClickListener {
            UserInfoNewActivity.start(
                it.context,
                memberId = liveUserInfoBean?.memberId
            )
            dismiss()
        }

        // Each tile face toggles its flag and animates to the opposite face. The flag and text
        // update run even when rotationAnim returns early because a flip is in progress.
        binding.wealthLevelLayout.setOnClickListener {
            wealthLevelFlipped = !wealthLevelFlipped
            rotationAnim(binding.wealthLevelLayout, binding.rotationWealthLevelLayout)
            setCardData(liveUserInfoBean)
        }

        binding.rotationWealthLevelLayout.setOnClickListener {
            wealthLevelFlipped = !wealthLevelFlipped
            rotationAnim(binding.rotationWealthLevelLayout, binding.wealthLevelLayout)
            setCardData(liveUserInfoBean)
        }
        binding.charmLevelLayout.setOnClickListener {
            charmLevelFlipped = !charmLevelFlipped
            rotationAnim(binding.charmLevelLayout, binding.rotationcharmLevelLayout)
            setCardData(liveUserInfoBean)
        }

        binding.rotationcharmLevelLayout.setOnClickListener {
            charmLevelFlipped = !charmLevelFlipped
            rotationAnim(binding.rotationcharmLevelLayout, binding.charmLevelLayout)
            setCardData(liveUserInfoBean)
        }

        binding.fansLevelLayout.setOnClickListener {
            fansLevelFlipped = !fansLevelFlipped
            rotationAnim(binding.fansLevelLayout, binding.rotationfansLevelLayout)
            setCardData(liveUserInfoBean)
        }

        binding.rotationfansLevelLayout.setOnClickListener {
            fansLevelFlipped = !fansLevelFlipped
            rotationAnim(binding.rotationfansLevelLayout, binding.fansLevelLayout)
            setCardData(liveUserInfoBean)
        }
    }

    /**
     * The view's parent must be a ConstraintLayout, or the cast throws. Margins are in dp, and a
     * width of 0 or less leaves the current width untouched.
     */
    private fun updateLayoutParams(view: View, startMargin: Int, endMargin: Int, width: Int) {
        val lp = view.layoutParams as ConstraintLayout.LayoutParams
        lp.marginStart = Util.dpToPx(startMargin)
        lp.marginEnd = Util.dpToPx(endMargin)
        if (width > 0) {
            lp.width = Util.dpToPx(width)
        }
        view.layoutParams = lp
    }

    // Flips the old view away, then flips the new view in.
    private fun rotationAnim(oldView: View, newView: View) {
        // While isAnimEnd is false, this returns early, so a new flip is not started.
        if (!isAnimEnd) return
        oldView.animate().cancel()
        oldView.rotationX = 0f
        oldView.animate().interpolator = LinearInterpolator()
        // The incoming face is parked edge-on at −90° so that it can later turn to 0° from the
        // opposite side.
        newView.rotationX = -90f
        newView.animate().interpolator = LinearInterpolator()
        // The last rotationX target, 90°, is what runs, so the old face turns edge-on over 200 ms.
        val rotationAnimation = oldView
            .animate()
            .rotationX(0f)
            .rotationX(90f)
            .setDuration(200)
            .withStartAction {
                isAnimEnd = false
            }
            .withEndAction {
                isAnimEnd = true
                oldView.visibility = View.GONE
                newView.animate().cancel()
                newView.animate()
                    .rotationX(-90f)
                    .rotationX(0f)
                    .setDuration(200)
                    .start()
                newView.visibility = View.VISIBLE
            }
        rotationAnimation.start()
    }
}
