/*
 * Shows the sender side of a fake call invite: a member's profile, an optional preview video and a
 * per-minute price, while waiting audio plays and the phone vibrates, and lets the user refuse it
 * or turn it into a real invite. Arguments built by newInstance feed the lazy fields.
 * onViewCreated sets up the views, starts playback and a 30-second auto-close, and observes the
 * shared user view model and the T1v1Controller status before asking for member and free-minute
 * data. The send button goes through a permission request whose callback calls
 * onRealInvitePermissionResult. onDestroyView cancels the pending close, releases the video and
 * drops the binding.
 */
package com.rendalia.tianmi.main.t1v1.invite

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.bean.t1v1.T1v1FreeTimeInfo
import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo
import com.rendalia.tianmi.databinding.FragmentT1v1SenderFakeInviteBinding
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.t1v1.T1v1Mp3Helper
import com.rendalia.tianmi.main.t1v1.panel.T1v1UserInfoViewModel
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.FormatCoinsUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.tools.logger.LogRecordUtil

/**
 * 点击私密视频或者私密语音通话界面
 */
class T1v1SenderFakeInviteFragment : PureBaseFragment() {

    companion object {
        /**
         * The video URL and price are stored only when non-null, so the lazy readers below get
         * null for an absent value rather than an empty string.
         */
        fun newInstance(memberId: Int, callType:Int, fakeId: Int,
                        fakeInviteVideoUrl: String? = null,
                        fakeInviteCallPrice: String? = null) = T1v1SenderFakeInviteFragment().apply {
            arguments = Bundle().apply {
                putInt("userId", memberId)
                putInt("callType", callType) // 1 语音；2 视频
                putInt("fakeId", fakeId) // model id
                if (fakeInviteVideoUrl != null) putString("videoUrl", fakeInviteVideoUrl) // 私密视频播放地址
                if (fakeInviteCallPrice != null) putString("callPrice", fakeInviteCallPrice) // 视频&语音通话，每分钟的价格
            }
        }
    }

    private var innerBinding: FragmentT1v1SenderFakeInviteBinding? = null
    /**
     * Valid only between onCreateView and the end of onDestroyView; reading it outside that window
     * throws, which is why late callbacks read innerBinding instead.
     */
    private val binding get() = checkNotNull(innerBinding)
    /**
     * The last status seen from T1v1Controller, including null; releaseWaitingMusic decides from
     * it whether to stop the audio itself.
     */
    private var status: T1v1StatusInfo? = null
    private val animScaleKick by lazy { AnimationUtils.loadAnimation(requireContext(), R.anim.anims_scale_kick) }
    /**
     * checkNotNull guards only against missing arguments: getInt returns 0 for an absent key, so a
     * missing fakeId becomes 0 and does not throw.
     */
    private val fakeInviteId by lazy { checkNotNull(arguments?.getInt("fakeId")) }
    private val fakeInviteVideoUrl by lazy { arguments?.getString("videoUrl") }
    private val fakeInviteCallPrice by lazy { arguments?.getString("callPrice") }
    /**
     * Never set here, so it stays null and the refuse branch of the close button and the invite
     * tip text are what run.
     */
    private var isInviteClicked: Boolean? = null

    private val userViewModel: T1v1UserInfoViewModel by activityViewModels()
    private val uid by lazy { checkNotNull(arguments?.getInt("userId")) }
    private val callType by lazy { checkNotNull(arguments?.getInt("callType")) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The existing binding is kept if present; onDestroyView nulls it, so a recreated view
        // always inflates a fresh layout.
        innerBinding = innerBinding ?: FragmentT1v1SenderFakeInviteBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.getSystemWindowInsetsTop().observe(viewLifecycleOwner) {
            // Half the top inset is applied on every side, e.g. an inset of 48 px gives 24 px of
            // padding all round.
            binding.fitsSys.setPadding(it / 2, it / 2, it / 2, it / 2)
        }

        // Views and listeners must exist before the observers below fire, because LiveData
        // delivers a held value to a new observer at once.
        initialViews()
        tryPlayFakeVideoUrl()
        tryDisplayFakeCallPriceBeforeInvite()
        playWaitingMusicBeforeInvite()
        taskAutoClose()
        startPlayWaitingMusic()
        userViewModel.userInfo.observe(viewLifecycleOwner, Observer {
            updateUserInfo(it)
        })
        userViewModel.memberFreeVideoInformation.observe(viewLifecycleOwner) {
            updateFreeVideoInformation(it)
        }
        T1v1Controller.t1v1Status.observe(viewLifecycleOwner) {
            notifyStatusChanged(it)
        }

        // The requests come after the observers are registered, so their results reach
        // updateUserInfo and updateFreeVideoInformation.
        userViewModel.requestUserInfo(uid)
        userViewModel.requestSelfFreeVideoInformation()
    }

    private fun initialViews() {
        binding.close.setOnClickCallback {
            binding.close.startAnimation(animScaleKick)
            // The cancel branch leaves the page to follow the resulting status, while the refuse
            // branch closes T1v1Activity directly.
            if (isInviteClicked == true) {
                LogRecordUtil.record(
                    "appLog1v1",
                    "1v1 sender fake invite 点击取消邀请按钮"
                )
                T1v1Controller.requestSenderCancelInvite()
            } else {
                LogRecordUtil.record(
                    "appLog1v1",
                    "1v1 sender fake invite 点击拒绝按钮"
                )
                T1v1Controller.requestSenderRefuseFakeInvite(uid, fakeInviteId)
                Activities.get().finish(T1v1Activity::class.java)
            }
        }
        // Both follow buttons send the same request; updateUserInfo shows at most the one that
        // matches callType.
        arrayOf(
            binding.audioFollow,
            binding.videoFollow
        ).forEach {
            it.setOnClickCallback {
                userViewModel.requestFollow(uid)
            }
        }
        binding.sendRealInvite.setOnClickCallback {
            DataRangerHelper.analytics("fakeSuccess")
            binding.sendRealInvite.setBackgroundResource(R.drawable.ripple_t1v1_accept_gray_button)
            binding.sendRealInvite.startAnimation(animScaleKick)
            // Disabling blocks a second invite while permissions are pending;
            // onRealInvitePermissionResult or a failed invite turns it back on.
            binding.sendRealInvite.isEnabled = false
            PermissionUtil.requestPermissions(
                lifecycle, arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA
                ),
                PermissionUtil.permissionCallback(this)
            )
        }
    }

    override fun onDestroyView() {
        // Cleanup uses binding after super, which still works because innerBinding is cleared only
        // on the last line.
        super.onDestroyView()
        binding.localVideoView.stop()
        binding.localVideoView.release()
        binding.sendRealInvite.clearAnimation()
        binding.sendRealInvite.setOnClickListener(null)
        binding.videoFollow.setOnClickListener(null)
        binding.audioFollow.setOnClickListener(null)
        binding.close.clearAnimation()
        binding.close.setOnClickListener(null)
        // Removing the close message here means the 30-second auto-close fires only while this
        // view exists.
        handler.removeMessages(msgAutoCloseTask)
        handler.removeMessages(msgDotTask)
        releaseWaitingMusic()
        innerBinding = null
    }

    @SuppressLint("SetTextI18n")
    private fun notifyStatusChanged(data: T1v1StatusInfo?) {
        status = data
        // Only callStatus 1 changes the price lines. The price is shown only when the signed-in
        // user's id equals deductionMemberId; a null deductionMemberId hides both lines.
        if (data?.callStatus == 1) {
            val callPrice = data.callPrice
            val deductionMemberId = data.deductionMemberId
            val isDeductionMember = Util.self().id.let { id -> deductionMemberId != null && id == deductionMemberId }
            binding.descAudio.visibility = if (isDeductionMember) View.VISIBLE else View.GONE
            binding.descVideo.visibility = if (isDeductionMember) View.VISIBLE else View.GONE
            binding.descAudio.text = if (isDeductionMember) "${FormatCoinsUtil.format(callPrice)}甜豆/分钟" else ""
            binding.descVideo.text = if (isDeductionMember) "${FormatCoinsUtil.format(callPrice)}甜豆/分钟" else ""
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateUserInfo(data: UserInfo?) {
        // callType 1 shows the audio layout and background, 2 the video layout. Any other value
        // hides all three, though the tip still gets the generic text.
        binding.bg.visibility = if (callType == 1) View.VISIBLE else View.GONE
        binding.layUserVideo.visibility = if (callType == 2) View.VISIBLE else View.GONE
        binding.layUserAudio.visibility = if (callType == 1) View.VISIBLE else View.GONE

        val nickname = data?.nickName ?: ""
        binding.avatarVideo.loadThumbnails(
            url = data?.profilePicture,
            width = Util.dpToPx(35), transformation = ViewUtil.transformCropCircle
        )
        binding.nicknameVideo.text = Util.ellipsizeEnd(nickname, 12)

        binding.avatarAudio.loadThumbnails(
            url = data?.profilePicture,
            width = Util.dpToPx(82), transformation = ViewUtil.transformCropCircle
        )
        binding.nicknameAudio.text = Util.ellipsizeEnd(nickname, 12)

        // The real-person badge needs both realPersonStatus 1 and gender 2; a null member hides
        // it.
        binding.realPersonFlag.visibility = if (data?.realPersonStatus == 1 && data.gender == 2) View.VISIBLE else View.GONE
        binding.videoFollow.visibility = if (data?.isFollowMember != 1 && callType == 2) View.VISIBLE else View.GONE
        binding.audioFollow.visibility = if (data?.isFollowMember != 1 && callType == 1) View.VISIBLE else View.GONE
        // The badge sits lower on the video layout (90 dp top margin) than on the audio layout (35
        // dp). The cast assumes its parent is a ConstraintLayout.
        binding.realPersonFlag.layoutParams = binding.realPersonFlag.layoutParams.let {
            val lp = it as ConstraintLayout.LayoutParams
            lp.setMargins(Util.dpToPx(16), Util.dpToPx(if (callType == 2) 90 else 35), 0, 0)
            lp
        }

        binding.tip.visibility = View.VISIBLE
        // The nickname is cut to 12 characters by Util.ellipsizeEnd before the invite wording is
        // appended.
        if (isInviteClicked != true) {
            binding.tip.text = when (callType) {
                1 -> Util.ellipsizeEnd(nickname, 12) + "邀请你语音通话"
                2 -> Util.ellipsizeEnd(nickname, 12) + "邀请你视频通话"
                else -> Util.ellipsizeEnd(nickname, 12) + "邀请你进行通话"
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateFreeVideoInformation(data: T1v1FreeTimeInfo?) {
        // A null result counts as 0 minutes. For example, freeMin 3 shows "本次视频前3分钟免费", and 0 or
        // less hides the line.
        val freeMin = data?.freeMin ?: 0
        if (freeMin <= 0) {
            binding.freeTime.visibility = View.GONE
        } else {
            binding.freeTime.visibility = View.VISIBLE
            binding.freeTime.text = "本次视频前${freeMin}分钟免费"
        }
    }

    /**
     * 有私密视频地址则播放，否则隐藏播放器
     */
    private fun tryPlayFakeVideoUrl() {
        val url = fakeInviteVideoUrl
        if (url != null) {
            binding.localVideoView.visibility = View.VISIBLE
            binding.localVideoView.play(url)
        } else {
            binding.localVideoView.visibility = View.GONE
        }
    }

    /**
     * 自动关闭
     */
    private val msgAutoCloseTask = 215
    private fun taskAutoClose() {
        handler.removeMessages(msgAutoCloseTask)
        // Clearing first keeps only one close pending, so a repeat call restarts the 30-second
        // wait instead of adding a second close.
        handler.sendEmptyMessageDelayed(msgAutoCloseTask, 30 * 1000)
    }

    /**
     * 更新等待接通的ui提示
     * 每2秒更新一次
     */
    private val msgDotTask = 216
    private val connectingTip by lazy {
        "正在等待对方进入通话.."
    }
    private val connectingTip1 by lazy {
        "正在等待对方进入通话...."
    }

    private fun taskDotUI() {
        handler.removeMessages(msgDotTask)
        handler.sendEmptyMessageDelayed(msgDotTask, 1 * 2000)
    }

    /**
     * Main-looper handler, so its messages run on the UI thread. It is declared after the message
     * ids because property initializers run in order.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        when (it.what) {
            msgAutoCloseTask -> {
                it.target.removeMessages(msgAutoCloseTask)
                // Before closing T1v1Activity, the status is reset to NONE so observers of
                // T1v1Controller see the call end.
                T1v1Controller.notifyT1v1StatusInfoChanged(T1v1StatusInfo.NONE)
                Activities.get().finish(T1v1Activity::class.java)
            }
            msgDotTask -> {
                it.target.removeMessages(msgDotTask)
                if (innerBinding != null) {
                    // Toggles between the two-dot and four-dot text, so the tip alternates on each
                    // message.
                    if (binding.tip.text == connectingTip) {
                        binding.tip.text = connectingTip1
                    } else {
                        binding.tip.text = connectingTip
                    }
                }
            }
        }
        true
    }

     /**
     * 释放资源
     */
    private fun releaseWaitingMusic() {
        // Waiting audio and vibration are stopped here only while no call status is held (the idle
        // status never stays: the controller turns it into null at once); a real invite's status
        // leaves them to T1v1Mp3Helper.process, which stops both on any status but 1.
        if (status == null) {
            T1v1Mp3Helper.stopPlayWaitingMp3()
            T1v1Mp3Helper.stopVibrate()
        }
    }

    /**
     * 等待邀请确认的过程中技术播放音乐
     */
    private fun startPlayWaitingMusic() {
        T1v1Mp3Helper.startPlayWaitingMp3()
        T1v1Mp3Helper.startVibrate()
    }

    @SuppressLint("SetTextI18n")
    private fun tryDisplayFakeCallPriceBeforeInvite() {
        val price = fakeInviteCallPrice
        binding.descAudio.visibility = View.GONE
        // Before any status arrives, only the video price line is shown, and it is blank when no
        // price was passed in.
        binding.descVideo.visibility = View.VISIBLE
        binding.descVideo.text = if (!price.isNullOrEmpty()) "${FormatCoinsUtil.format(price)}甜豆/分钟" else ""
    }

    private fun playWaitingMusicBeforeInvite() {
    }

    /**
     * Granted: turns the fake invite into a real one to the same member, for the model it was
     * shown for; the page follows the status the invite brings. Refused: the button can be tapped
     * again.
     */
    internal fun onRealInvitePermissionResult(granted: Boolean) {
        // The permission answer can arrive after the view is gone, so a null binding ends the call
        // without touching views.
        val binding = innerBinding ?: return
        if (!granted) {
            binding.sendRealInvite.isEnabled = true
            return
        }
        LogRecordUtil.record("appLog1v1", "1v1 sender fake invite 发起真实邀请 memberId $uid fakeId $fakeInviteId")
        // Only a non-zero result code re-enables the button. On success it stays disabled and the
        // page follows the status the invite brings.
        T1v1Controller.requestSenderInvite(getApi2(this), uid, callType, 0, fakeInviteId) { code ->
            if (code != 0) innerBinding?.sendRealInvite?.isEnabled = true
        }
    }

}

/**
 * The permission callback of the fake invite page's real invite button.
 */
private fun PermissionUtil.permissionCallback(fragment: T1v1SenderFakeInviteFragment): (Boolean) -> Unit =
    { granted -> fragment.onRealInvitePermissionResult(granted) }

