/*
 * Shows a PK opponent's user card as a bottom dialog, filled from shared LiveData streams. show()
 * requests the member's details and registers three forever-observers. User info fills the card,
 * room info is cached and closes the card when its status is 0, and any non-null PK start or end
 * event closes it. dismiss() removes those observers and the press effects, so each show() needs a
 * matching dismiss(). The wealth and charm panels flip between a level face and an experience
 * face, and a flag per panel tells setCardData which face to write.
 */
package com.rendalia.tianmi.main.live.pk

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Observer
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.live.LiveRoomInfo
import com.rendalia.tianmi.bean.live.LiveUserInfoBean
import com.rendalia.tianmi.databinding.PkUserCardDialogBinding
import com.rendalia.tianmi.main.ReportActivity
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.live.roominfo.personal.LiveRoomUserCardController
import com.rendalia.tianmi.main.personal.profile.NickNameUtil
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.tools.PressEffectUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan

class PkUserCardDialog(context: Context,val memberId:Int?, val roomNo: String?): AppCompatDialog(context) {

    /**
     * Declared before the init block, which needs binding.root for setContentView, because
     * property initializers and init blocks run in declaration order.
     */
    private val binding = PkUserCardDialogBinding.inflate(LayoutInflater.from(context))

    /**
     * Set false from the start to the end of the outgoing face's rotation, so taps in that window
     * are ignored by rotationAnim.
     */
    private var isAnimEnd = true

    init {
        setWindowAttributes()
        setContentView(binding.root)
        setCancelable(true)
        initClick()
    }

    /**
     * The room info is stored even when null, so the go-live button uses the latest value; a
     * status of 0 closes the card.
     */
    private val infoObserver:Observer<LiveRoomInfo> by lazy {
        Observer<LiveRoomInfo> {
            liveRoomInfo = it
            it?.let {
                if (it.status == 0) {
                    dismiss()
                }
            }
        }
    }

    /**
     * Null emissions are skipped, so the card keeps the last user data it received.
     */
    private val liveUserInfoObserver by lazy {
        Observer<LiveUserInfoBean> {
            it?.let {
                liveUserInfoBean = it
                setUserData(it)
            }
        }
    }

    /**
     * Any non-null event closes the card, but only while it is on screen.
     */
    private val pkStartIMObserver = Observer<Any> {
        if(it != null && isShowing)dismiss()
    }

    private var liveUserInfoBean:LiveUserInfoBean? = null
    private var liveRoomInfo:LiveRoomInfo? = null

    /**
     * Failures of super.show() are swallowed; the detail request still goes out, with "" and 0
     * standing in for a null roomNo or memberId. observeForever delivers any value the LiveData
     * already holds, so an earlier member's data can render before the response arrives.
     */
    override fun show() {
        Util.tryCatchInvoke { super.show() }
        PressEffectUtil.addPressEffect(binding.reportButton,binding.goLiveButton,binding.followButton)
        LiveRoomUserCardController.roomMemberDetail(roomNo ?: "", memberId ?: 0)
        LiveRoomUserCardController.liveUserInfoBean.observeForever(liveUserInfoObserver)
        LiveController.roomInfo.observeForever(infoObserver)
        PkController.pkStartOrEnd.observeForever(pkStartIMObserver)
    }

    /**
     * Observers are removed even when the card is not showing, which keeps repeated calls from
     * observers and click handlers harmless; super.dismiss() runs only while showing.
     */
    override fun dismiss() {
        LiveRoomUserCardController.liveUserInfoBean.removeObserver(liveUserInfoObserver)
        LiveController.roomInfo.removeObserver(infoObserver)
        PkController.pkStartOrEnd.removeObserver(pkStartIMObserver)
        PressEffectUtil.removePressEffect(binding.reportButton,binding.goLiveButton,binding.followButton)
        Util.tryCatchInvoke {
            if(isShowing)super.dismiss()
        }
    }

    /**
     * Transparent, full-width, content-height window pinned to the bottom, with no dimming behind
     * it.
     */
    private fun setWindowAttributes() {
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(0))
            it.decorView.setPadding(0, 0, 0, 0)
            val lp = it.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = lp
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.BaseDialog_AnimationStyle)
            it.setDimAmount(0f)
        }

    }

    private fun setUserData(liveUserInfoBean: LiveUserInfoBean?) {
        liveUserInfoBean ?: return

        // The nickname gets the screen width minus 205 dp of other content, and NickNameUtil.calc
        // fits the name into that many pixels.
        val maxNickNameWidth = Util.screenWidth - Util.dpToPx(85) - Util.dpToPx(120)
        binding.nickName.text =
            NickNameUtil.calc(maxNickNameWidth, liveUserInfoBean.nickName, binding.nickName.paint)
        ViewUtil.loadThumbnails(
            binding.userHeadIv,
            liveUserInfoBean.profilePicture,
            Util.dpToPx(88),
            Util.dpToPx(88),
            transformation = ViewUtil.transformCropCircle,
        )
        ViewUtil.load(
            binding.headFrameView,
            liveUserInfoBean.headframeUrl
        )

        // The ID line shows the bean's roomNo, not its memberId.
        binding.userID.text = Util.getString(R.string.app_name) + "ID:" + liveUserInfoBean.roomNo
        // isFollowMember == 1 means already followed, which shows the followed label and drops the
        // follow icon; any other value offers to follow.
        binding.followButton.text =
            if (liveUserInfoBean.isFollowMember == 1) "已关注" else "关注"
        binding.followButton.setCompoundDrawables(
            if (liveUserInfoBean.isFollowMember == 1) null else Util.getDrawable(
                R.mipmap.pk_follow_icon
            ),
            null,
            null,
            null
        )
        binding.wealthLevelValue.text = liveUserInfoBean.financeLevel.toString()
        binding.charmLevelValue.text = liveUserInfoBean.memberLevel.toString()

        val spanny = Spanny()
        // The gender/age image span is added only when the provider returns one; otherwise
        // userOther is set to empty text. The placeholder text is drawn as the image.
        UserInfoSpanUtil.provideGenderAgeSpan2(liveUserInfoBean.gender, liveUserInfoBean.age)
            ?.let {
                spanny
                    .append(" ")
                    .append(
                        "gender[${liveUserInfoBean.gender}]",
                        VerticalImageSpan(binding.userOther.context, it)
                    )
                    .append(" ")
            }
        binding.userOther.text = spanny

    }

    /**
     * Writes whichever face each panel is showing. For example, with topFinanceLevel 50 and
     * financeLevel 50, the back face shows the top-level message and hides the value. At level 12,
     * it shows financeLevelUpExp followed by "经验".
     */
    private fun setCardData(liveUserInfoBean: LiveUserInfoBean?) {
        liveUserInfoBean ?: return
        if (wealthLevelFlipped) {
            if (liveUserInfoBean.topFinanceLevel <= liveUserInfoBean.financeLevel) {
                binding.rotationWealthLevelTitle.setText("已达最高等级")
                binding.rotationWealthLevelValue.setVisibility(View.GONE)
            } else {
                binding.rotationWealthLevelValue.setVisibility(View.VISIBLE)
                binding.rotationWealthLevelValue.setText(liveUserInfoBean.financeLevelUpExp.toString() + "经验")
            }
        } else {
            binding.wealthLevelValue.setText(liveUserInfoBean.financeLevel.toString())
        }
        if (charmLevelFlipped) {
            if (liveUserInfoBean.topMemberLevel <=  liveUserInfoBean.memberLevel) {
                binding.rotationcharmLevelTitle.setText("已达最高等级")
                binding.rotationcharmLevelValue.setVisibility(View.GONE)
            } else {
                binding.rotationcharmLevelValue.setVisibility(View.VISIBLE)
                binding.rotationcharmLevelValue.setText(liveUserInfoBean.memberLevelUpExp.toString() + "经验")
            }
        } else {
            binding.charmLevelValue.setText(liveUserInfoBean.memberLevel.toString())
        }

    }

    /**
     * True while the experience (back) face of that panel is the one shown.
     */
    private var wealthLevelFlipped = false
    private var charmLevelFlipped = false
    private fun initClick() {
        // A null listener still makes the container clickable, so taps on the card body are
        // consumed and do not reach root, where a tap outside the card closes the dialog.
        binding.container.setOnClickListener(null)
        binding.root.setOnClickListener {
            dismiss()
        }
        binding.reportButton.setOnClickListener {
            ReportActivity.start(binding.reportButton.context, ReportActivity.REFER_LIVE,liveUserInfoBean?.memberId?:0)
            dismiss()
        }
        binding.goLiveButton.setOnClickListener { view ->
            if(LiveController.isAnchor()){
                Util.showToast("你当前正在直播中无法跳转")
                return@setOnClickListener
            }
            // Joining needs room info already received; the PK opponent id defaults to 0. The card
            // closes either way.
            liveRoomInfo?.let {
                LiveController.joinLive(
                    view.context as Activity,
                    it.pkUserInfo?.id ?: 0
                )
            }
            dismiss()
        }
        binding.followButton.setOnClickListener {
            // Follow and unfollow go through the controller and leave the card open, keyed on the
            // loaded bean's memberId.
            liveUserInfoBean?.let { bean ->
                if (bean.isFollowMember == 1) {
                    LiveRoomUserCardController.requestUnfollow(bean.memberId)
                } else {
                    LiveRoomUserCardController.requestFollow(bean.memberId, roomNo ?: "")
                }
            }
        }
        binding.userHeadIv.setOnClickListener {
            UserInfoNewActivity.start(it.context, liveUserInfoBean?.memberId)
            dismiss()
        }
        //财富经验条
        binding.wealthLevelLayout.setOnClickListener {
            // The flag flips before the animation starts, so setCardData fills the incoming face
            // while it is still hidden.
            wealthLevelFlipped = !wealthLevelFlipped
            rotationAnim(binding.wealthLevelLayout, binding.rotationWealthLevelLayout)
            setCardData(liveUserInfoBean)
        }
        binding.rotationWealthLevelLayout.setOnClickListener {
            wealthLevelFlipped = !wealthLevelFlipped
            rotationAnim(binding.rotationWealthLevelLayout, binding.wealthLevelLayout)
            setCardData(liveUserInfoBean)
        }

        //魅力经验条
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

    }

    /**
     * Flips old to new in two 200 ms linear stages. The old view turns around X from 0 to 90
     * degrees and is hidden. Then the new view, preset to -90, is shown and turns to 0. The new
     * view's turn is not tracked by isAnimEnd, so a tap during it is accepted.
     */
    private fun rotationAnim(oldView: View, newView: View) {
        if (!isAnimEnd) return
        oldView.animate().cancel()
        oldView.rotationX = 0f
        oldView.animate().interpolator = LinearInterpolator()
        newView.rotationX = -90f
        newView.animate().interpolator = LinearInterpolator()

        oldView.animate()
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
                newView.animate().rotationX(-90f).rotationX(0f).setDuration(200).start()
                newView.visibility = View.VISIBLE
            }
            .start()
    }

}
