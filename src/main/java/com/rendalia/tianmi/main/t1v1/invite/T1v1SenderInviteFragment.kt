/*
 * Shows the caller's side of a pending one-to-one audio or video invitation: the invited user, the
 * caller's free video minutes and the per-minute price. onViewCreated connects three LiveData
 * sources to the update methods: user info and free time from an activity-scoped view model, and
 * call status from T1v1Controller. It then sends the two requests that feed the first two. The
 * callType argument decides whether the audio or the video layout is visible. The close button
 * cancels the invite through the controller, and the follow buttons send a follow request for the
 * invited user.
 */
package com.rendalia.tianmi.main.t1v1.invite

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.bean.t1v1.T1v1FreeTimeInfo
import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo
import com.rendalia.tianmi.databinding.FragmentT1v1SenderInviteBinding
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.t1v1.panel.T1v1UserInfoViewModel
import com.rendalia.tianmi.tools.FormatCoinsUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class T1v1SenderInviteFragment : PureBaseFragment() {

    companion object {
        /**
         * The member id is stored under the "userId" key, which is the key uid reads back.
         */
        fun newInstance(memberId: Int, callType: Int) = T1v1SenderInviteFragment()
            .apply {
                arguments = Bundle().apply {
                    putInt("userId", memberId)
                    // 通话类型, 1 - audio, 2 - video
                    putInt("callType", callType)
                }
            }
    }

    /**
     * Lazy, so requireContext runs only on the first close tap, when the fragment is attached.
     */
    private val animScaleKick by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.anims_scale_kick)!!
    }

    /**
     * Holds a value only between onCreateView and onDestroyView; the binding getter throws if it
     * is read outside that window.
     */
    private var innerBinding: FragmentT1v1SenderInviteBinding? = null
    private val binding: FragmentT1v1SenderInviteBinding
        get() = innerBinding!!


    private val userViewModel by activityViewModels<T1v1UserInfoViewModel>()

    /**
     * getInt returns 0 for a missing key, so the !! only catches missing arguments, not a missing
     * id.
     */
    private val uid by lazy { arguments?.getInt("userId")!! }
    private val callType by lazy { arguments?.getInt("callType")!! }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A binding that already exists is reused instead of inflated again.
        innerBinding = innerBinding ?: FragmentT1v1SenderInviteBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 订阅状态栏高度变化
        ViewUtil.systemWindowInsetsTop.observe(viewLifecycleOwner) {
            // Half the top inset is applied to all four sides, so a 48px inset gives 24px of
            // padding each side; a null inset value throws.
            val pad = it!! / 2
            binding.fitsSys.setPadding(pad, pad, pad, pad)
        }

        // 初始化视图
        initialViews()

        // 订阅UserInfo数据变化
        userViewModel.userInfo.observe(viewLifecycleOwner) {
            updateUserInfo(it)
        }
        // 订阅本人免费时长数据变化
        userViewModel.memberFreeVideoInformation.observe(viewLifecycleOwner) {
            updateFreeVideoInformation(it)
        }
        // Observing with viewLifecycleOwner keeps notifyStatusChanged from touching the binding
        // after the view is destroyed.
        T1v1Controller.t1v1Status.observe(viewLifecycleOwner) {
            notifyStatusChanged(it)
        }

        // 请求用户信息数据
        userViewModel.requestUserInfo(uid)
        // 请求本人免费时长数据
        userViewModel.requestSelfFreeVideoInformation()
    }

    private fun initialViews() {
        binding.close.also { view ->
            view.setOnClickCallback {

                // 按键动画
                binding.close.startAnimation(animScaleKick)

                // 取消邀请
                T1v1Controller.requestSenderCancelInvite()
            }
        }

        // initialize follow
        arrayOf(binding.videoFollow, binding.audioFollow).forEach {
            it.setOnClickCallback {
                userViewModel.requestFollow(uid)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Listeners and the running animation are cleared before the binding is dropped.
        binding.videoFollow.setOnClickListener(null)
        binding.audioFollow.setOnClickListener(null)
        binding.close.clearAnimation()
        binding.close.setOnClickListener(null)

        innerBinding = null
    }

    /**
     * 通话状态更新
     */
    @SuppressLint("SetTextI18n")
    fun notifyStatusChanged(data: T1v1StatusInfo?) {
        // Only callStatus 1 changes the UI; null or any other status leaves the views as they
        // were.
        if (data != null && data.callStatus == 1) {
            // 视频
            val isVideo = data.callSource == 1

            // 匹配UI
            binding.tip.text = if (!isVideo) {
                "正在等待对方接受邀请"
            }else{
                "接通中"
            }

            // Source 4 hides the free-time text with alpha, so it keeps its layout space, and
            // shows the invitation price line in place of the audio and video prices.
            when (data.callSource) {
                4 -> {
                    binding.freeTime.alpha = 0f

                    binding.boyOrderPrice.text = "【缘分邀约】${FormatCoinsUtil.format(data.callPrice)}甜豆/分钟 "
                    binding.boyOrderPrice.visibility = VISIBLE

                    binding.descAudio.visibility = GONE
                    binding.descVideo.visibility = GONE
                }
                else -> {
                    binding.freeTime.alpha = 1f

                    val callPrice = data.callPrice
                    // 扣费方
                    val memberId = data.deductionMemberId
                    val selfMemberId = Util.self().id

                    // The price shows only to the paying side: deductionMemberId 42 with self id
                    // 42 shows it, while null or any other id hides it and blanks the text.
                    val isDeductionMember = null != memberId && selfMemberId == memberId
                    binding.descAudio.visibility = if (isDeductionMember) VISIBLE else GONE
                    binding.descVideo.visibility = if (isDeductionMember) VISIBLE else GONE

                    binding.descAudio.text = if (isDeductionMember) FormatCoinsUtil.format(callPrice) + "甜豆/分钟" else ""
                    binding.descVideo.text = if (isDeductionMember) FormatCoinsUtil.format(callPrice) + "甜豆/分钟" else ""
                }
            }
        }
    }

    /**
     * 更新邀请用户所有信息, 并更改界面
     */
    private fun updateUserInfo(data: UserInfo?) {

        // callType 1 shows the background and the audio layout, 2 shows the video layout, and any
        // other value hides all three.
        binding.bg.visibility = if (callType == 1) VISIBLE else GONE
        binding.layUserVideo.visibility = if (callType == 2) VISIBLE else GONE
        binding.layUserAudio.visibility = if (callType == 1) VISIBLE else GONE

        // 视频下
        binding.avatarVideo.loadThumbnails(
            data?.profilePicture,
            Util.dpToPx(35),
            transform = ViewUtil.transformCropCircle
        )
        binding.nicknameVideo.text = Util.ellipsizeEnd(data?.nickName, 12)

        // 语音下
        binding.avatarAudio.loadThumbnails(
            data?.profilePicture,
            Util.dpToPx(82),
            transform = ViewUtil.transformCropCircle
        )
        binding.nicknameAudio.text = Util.ellipsizeEnd(data?.nickName, 12)

        // 真人认证
        binding.realPersonFlag.visibility = if (null != data
            && data.realPersonStatus == 1
            && data.gender == 2
        ) VISIBLE else GONE

        // 关注状态
        binding.videoFollow.visibility = if ((null == data || data.isFollowMember != 1) && callType == 2) VISIBLE else GONE
        binding.audioFollow.visibility = if ((null == data || data.isFollowMember != 1) && callType == 1) VISIBLE else GONE

        // 动态调节margin
        binding.realPersonFlag.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            // The top margin is 90dp in video mode and 35dp otherwise.
            params.setMargins(Util.dpToPx(16), Util.dpToPx(if (callType == 2) 90 else 35), 0, 0)
            layoutParams = params
        }
    }

    /**
     * 更新免费时长数据
     */
    @SuppressLint("SetTextI18n")
    private fun updateFreeVideoInformation(data: T1v1FreeTimeInfo?) {
        // 0为无免费时长， 该值为视频免费时长
        val freeMin = data?.freeMin ?: 0
        // Null data or a non-positive value hides the text, while 3 gives "本次视频前3分钟免费"; the alpha
        // set for source 4 applies separately from this visibility.
        if (freeMin <= 0) {
            binding.freeTime.visibility = GONE
        } else {
            binding.freeTime.visibility = VISIBLE
            binding.freeTime.text = "本次视频前" + freeMin + "分钟免费"
        }
    }
}
