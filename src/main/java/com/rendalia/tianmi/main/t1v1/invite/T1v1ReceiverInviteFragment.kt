package com.rendalia.tianmi.main.t1v1.invite

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.bean.t1v1.T1v1FreeTimeInfo
import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo
import com.rendalia.tianmi.databinding.FragmentT1v1ReceiverInviteBinding
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.t1v1.T1v1Util
import com.rendalia.tianmi.main.t1v1.panel.T1v1UserInfoViewModel
import com.rendalia.tianmi.tools.FormatCoinsUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.Util.Companion.ellipsizeEnd
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.tools.logger.LogRecordUtil
import com.rendalia.tianmi.widgets.dialog.AlertDialog

class T1v1ReceiverInviteFragment : PureBaseFragment() {

    private var innerBinding: FragmentT1v1ReceiverInviteBinding? = null
    private val binding: FragmentT1v1ReceiverInviteBinding
        get() = checkNotNull(innerBinding)

    private val uid: Int by lazy {
        arguments?.getInt("userId")!!
    }

    /**
     * 1 语音, 2 视频
     */
    private val callType: Int by lazy {
        arguments?.getInt("callType")!!
    }

    private val orderMinLimit: Int by lazy { orderMinLimitDefault() }

    private var status: T1v1StatusInfo? = null

    private var callSource: Int? = null

    private var isRequestingReceiverAccept: Boolean? = null

    private val animScaleKick: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.anims_scale_kick)
    }

    companion object {

        /**
         * 这里会区分来电类型
         */
        fun newInstance(memberId: Int, callType: Int): T1v1ReceiverInviteFragment {
            val fragment = T1v1ReceiverInviteFragment()
            fragment.arguments = Bundle().apply {
                putInt("userId", memberId)
                putInt("callType", callType)
            }
            return fragment
        }
    }

    private val userViewModel: T1v1UserInfoViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Reuses an existing binding instead of inflating again, so a view recreated before
        // onDestroyView cleared it keeps the same views; onDestroyView sets it back to null.
        innerBinding = innerBinding ?: FragmentT1v1ReceiverInviteBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogRecordUtil.record("appLog1v1", "1v1 界面 receiver invite onViewCreated uid $uid")
        ViewUtil.systemWindowInsetsTop.observe(viewLifecycleOwner) { top ->
            binding.fitsSys.setPadding(
                top / 2,
                top / 2,
                top / 2,
                top / 2
            )
        }
        initialViews()
        updateTipText()
        T1v1Controller.t1v1Status.observe(
            viewLifecycleOwner,
            this::notifyStatusChanged
        )
        T1v1Controller.requestingReceiverAccept.observe(viewLifecycleOwner) {
            isRequestingReceiverAccept = it
        }
        userViewModel.userInfo.observe(viewLifecycleOwner) { info ->
            updateUserInfo(info)
        }
        userViewModel.memberFreeVideoInformation.observe(viewLifecycleOwner) { info ->
            updateFreeVideoInformation(info)
        }
        userViewModel.requestUserInfo(uid)
        userViewModel.requestSelfFreeVideoInformation()
    }

    private fun initialViews() {
        binding.close.setOnClickCallback {
            LogRecordUtil.record("appLog1v1", "1v1 界面 receiver invite 点击关闭按钮")
            binding.close.startAnimation(animScaleKick)
            // While the call is connecting (callStatus 2) or an accept request is still in flight,
            // closing is refused with a toast so a refuse request cannot race the accept.
            if (status?.callStatus == 2 || isRequestingReceiverAccept == true) {
                Util.showToast(R.string.connecting_tip)
                return@setOnClickCallback
            }
            // Only callSource 4 asks for confirmation before refusing; null or any other source
            // refuses at once.
            if (callSource == null || callSource != 4) {
                T1v1Controller.requestReceiverRefuseInvite(uid)
            } else {
                AlertDialog.Builder(binding.root.context)
                    .setTitle("你已接受用户的缘分邀约，若拒绝通话将30分钟内无法再收到缘分邀约。")
                    .setPositiveButton("取消") { _, _ ->
                    }.setNegativeButton("坚持挂断") { _, _ ->
                        LocalBroadcastManager.getInstance(App.instance).sendBroadcast(
                            Intent(
                                    "com.rendalia.tianmi.actionGirlRefuseOrder"
                                )
                        )
                        T1v1Controller.requestReceiverRefuseInvite(uid)
                    }.create().show()
            }
        }
        arrayOf(binding.audioFollow, binding.videoFollow).forEach {
            it.setOnClickCallback {
                userViewModel.requestFollow(uid)
            }
        }
        binding.accept.setOnClickCallback {
            binding.accept.setBackgroundResource(R.drawable.ripple_t1v1_accept_gray_button)
            binding.accept.startAnimation(animScaleKick)
            binding.tip.text = getString(R.string.connecting_tip)
            // Runs before the permission request, so a missing status is reset to NONE even if
            // permissions are then denied.
            tryFixNullStatusWhenAcceptedInvite()
            // The invite is accepted once microphone and camera are granted.
            PermissionUtil.requestPermissions(
                lifecycle,
                arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
            ) { if (it) T1v1Controller.requestReceiverAcceptedInvited() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops and releases the player while the binding is still set, since innerBinding is
        // cleared at the end and binding would then throw.
        binding.localVideoView.stop()
        binding.localVideoView.release()
        binding.close.clearAnimation()
        binding.accept.clearAnimation()
        binding.close.setOnClickListener(null)
        binding.videoFollow.setOnClickListener(null)
        binding.audioFollow.setOnClickListener(null)
        binding.accept.setOnClickListener(null)
        innerBinding = null
    }

    /**
     * Called by the t1v1Status observer; it records the status even when callStatus is neither 1
     * nor 2, so the close button checks always see the latest value.
     */
    fun notifyStatusChanged(t1v1StatusInfo: T1v1StatusInfo?) {
        status = t1v1StatusInfo
        if (t1v1StatusInfo?.callStatus == 1) {
            // callSource is only updated while ringing (callStatus 1), so the close button keeps
            // the source of the last ringing status.
            callSource = t1v1StatusInfo.callSource
            if (t1v1StatusInfo.callSource == 4) {
                // Alpha 0 hides tip and freeTime but keeps their layout space; other code paths
                // still set their text and visibility.
                binding.tip.alpha = 0f
                binding.freeTime.alpha = 0f
                binding.descAudio.visibility = View.GONE
                binding.descVideo.visibility = View.GONE
                binding.tipByBoyOrder.visibility = View.VISIBLE
                binding.tipByBoyOrderText.text = "${
                    t1v1StatusInfo.nickName.takeIf { it.isNullOrEmpty().not() }
                        ?: "对方"
                }" + "向你发起【缘分邀约】"
                binding.tipByBoyOrderPrice.text = "${
                    FormatCoinsUtil.format(
                        t1v1StatusInfo.callPrice
                    )
                }" + "甜豆/分钟，$orderMinLimit" + "分钟起聊"
                binding.boyOrderPrice.text = "【缘分邀约】${
                    FormatCoinsUtil.format(
                        t1v1StatusInfo.callPrice
                    )
                }甜豆/分钟 "
            } else {
                binding.tip.alpha = 1f
                binding.freeTime.alpha = 1f
                // The price is shown only when the deductionMemberId matches the current user;
                // otherwise the text is cleared and hidden.
                val isDeductionMember = t1v1StatusInfo.deductionMemberId == Util.self().id
                binding.descAudio.visibility = if (isDeductionMember) View.VISIBLE else View.GONE
                binding.descVideo.visibility = if (isDeductionMember) View.VISIBLE else View.GONE
                binding.descAudio.text = if (isDeductionMember) "${
                    FormatCoinsUtil.format(
                        t1v1StatusInfo.callPrice
                    )
                }甜豆/分钟" else ""
                binding.descVideo.text = if (isDeductionMember) "${
                    FormatCoinsUtil.format(
                        t1v1StatusInfo.callPrice
                    )
                }甜豆/分钟" else ""
                binding.tipByBoyOrder.visibility = View.GONE
            }
            if (t1v1StatusInfo.videoUrl != null) {
                binding.localVideoView.visibility = View.VISIBLE
                binding.localVideoView.play(t1v1StatusInfo.videoUrl)
            } else {
                binding.localVideoView.visibility = View.GONE
            }
        } else if (t1v1StatusInfo?.callStatus == 2) {
            binding.tip.alpha = 1f
            binding.tipByBoyOrder.visibility = View.GONE
            // boyOrderPrice is only ever made visible here; this method never hides it again.
            if (t1v1StatusInfo.callSource == 4) {
                binding.boyOrderPrice.visibility = View.VISIBLE
            }
        }
    }

    private fun updateUserInfo(info: UserInfo?) {
        // callType 1 shows the audio layout and background, 2 the video layout; any other value
        // hides all three.
        binding.bg.visibility = if (callType == 1) View.VISIBLE else View.GONE
        binding.layUserVideo.visibility = if (callType == 2) View.VISIBLE else View.GONE
        binding.layUserAudio.visibility = if (callType == 1) View.VISIBLE else View.GONE
        binding.avatarVideo.loadThumbnails(
            info?.profilePicture,
            width = Util.dpToPx(35),
            transformation = ViewUtil.transformCropCircle
        )
        binding.nicknameVideo.text = info?.nickName.ellipsizeEnd(12)
        binding.avatarAudio.loadThumbnails(
            info?.profilePicture,
            width = Util.dpToPx(82),
            transformation = ViewUtil.transformCropCircle
        )
        binding.nicknameAudio.text = info?.nickName.ellipsizeEnd(12)
        binding.realPersonFlag.visibility =
            if (info?.realPersonStatus == 1 && info.gender == 2) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.videoFollow.visibility =
            if (info?.isFollowMember == 1 || callType != 2) View.GONE else View.VISIBLE
        binding.audioFollow.visibility =
            if (info?.isFollowMember == 1 || callType != 1) View.GONE else View.VISIBLE
        val flagLayoutParams =
            (binding.realPersonFlag.layoutParams as ConstraintLayout.LayoutParams).apply {
                // The top margin depends on the layout in use: 90dp for video, 35dp otherwise.
                setMargins(Util.dpToPx(16), Util.dpToPx(if (callType == 2) 90 else 35), 0, 0)
            }
        binding.realPersonFlag.layoutParams = flagLayoutParams
        // Before user info arrives, onViewCreated calls this with no nickname, so the tip starts
        // as just the invite phrase and is refreshed here.
        updateTipText(info?.nickName)
    }

    private fun updateTipText(nickName: String? = null) {
        binding.tip.text = when (callType) {
            1 -> "${
                (if (nickName.isNullOrEmpty()) "" else nickName).ellipsizeEnd(
                    12
                )
            }邀请你语音通话"
            2 -> "${
                (if (nickName.isNullOrEmpty()) "" else nickName).ellipsizeEnd(
                    12
                )
            }邀请你视频通话"
            else -> "${
                (if (nickName.isNullOrEmpty()) "" else nickName).ellipsizeEnd(
                    12
                )
            }邀请你进行通话"
        }
        binding.tip.visibility = View.VISIBLE
    }

    private fun updateFreeVideoInformation(info: T1v1FreeTimeInfo?) {
        // A null info or a non-positive freeMin hides the free-time line.
        val freeMin = info?.freeMin ?: 0
        if (freeMin <= 0) {
            binding.freeTime.visibility = View.GONE
        } else {
            binding.freeTime.visibility = View.VISIBLE
            binding.freeTime.text = "本次视频前${freeMin}分钟免费"
        }
    }

    @Deprecated(message = "现在逻辑应该到不了这里了. 后面有机会去掉试试")
    private fun tryFixNullStatusWhenAcceptedInvite() {
        // Returns when any status with a callStatus was received; it only acts when no status, or
        // one with a null callStatus, is known.
        if (status?.callStatus != null) {
            return
        }
        Util.showToast("对方正忙，请稍后再试")
        T1v1Util.feedback("tryFixNullStatusWhenAcceptedInvite")
        // Resets the shared status to NONE, which reaches every t1v1Status observer, including
        // this fragment.
        T1v1Controller.notifyT1v1StatusInfoChanged(T1v1StatusInfo.NONE)
    }

    /**
     * The shortest paid time of an invited call, in minutes (server config).
     */
    private fun orderMinLimitDefault(): Int = com.rendalia.tianmi.tools.AppConfigs.get().getCallInviteOrderMinLimit()
}
