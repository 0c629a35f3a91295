package com.rendalia.tianmi.main.t1v1.renderer

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo
import com.rendalia.tianmi.databinding.FragmentT1v1RendererBinding
import com.rendalia.tianmi.main.letter.conversationlist.ConversationUtil
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.t1v1.message.T1v1ForbiddenMessage
import com.rendalia.tianmi.main.t1v1.message.T1v1HideCameraMessage
import com.rendalia.tianmi.main.t1v1.message.T1v1Message
import com.rendalia.tianmi.main.t1v1.message.T1v1MessageUtil
import com.rendalia.tianmi.main.t1v1.panel.T1v1UserInfoViewModel
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.logger.LogRecordUtil

/**
 * Shows the local and remote video views for a 1v1 call. It keeps their layout, visibility, blur
 * and hint text in step with the LiveData in T1v1Controller and with incoming IM messages. It
 * moves the shared render holders from T1v1Controller into this fragment's texture containers, and
 * detaches them again when the view is destroyed.
 */
class T1v1SenderRendererFragment : PureBaseFragment() {

    companion object {
        fun newInstance(): T1v1SenderRendererFragment {
            return T1v1SenderRendererFragment()
        }
    }

    /**
     * Nullable so onDestroyView can release it. Any use of binding while this is null fails in
     * checkNotNull with IllegalStateException, which is why the async callbacks below test
     * innerBinding first.
     */
    internal var innerBinding: FragmentT1v1RendererBinding? = null
    /**
     * Starts false, so the local view begins as the large one. It is flipped only by switchWindow.
     */
    private var selfIsWindow = false // true: 自己的画面小窗口显示
    private var status: T1v1StatusInfo? = null // 最近的状态信息
    private var receiverUserId: Int? = null // 对方 userId
    private var receiverChannelId: Int? = null // 对方房间号
    internal val binding get() = checkNotNull(innerBinding)
    private val userViewModel: T1v1UserInfoViewModel by activityViewModels()
    /**
     * Filled from invitedInfo. Read once the call reaches callStatus 3: a value of 1 closes the
     * local camera at that point.
     */
    private var hasInitHideCamera: Int? = null // 初始是否隐藏摄像头
    /**
     * Null until the first timestamped forbidden update. A later update is ignored if its
     * timestamp is lower than this value.
     */
    private var lastForbiddenTimestamp: Long? = null // 最近一次禁言状态的服务器时间戳, 用于丢弃旧消息

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuses a binding that still exists instead of inflating again, so views that already
        // hold render holders are not replaced.
        innerBinding = innerBinding ?: FragmentT1v1RendererBinding.inflate(inflater, container, false)
        return binding.root
    }

    // 处理对方发来的隐藏摄像头和禁言消息
    private val t1v1MessageHandler: (T1v1Message) -> Unit = {
        if (it is T1v1HideCameraMessage) {// 对方开关摄像头
            // IM callbacks are posted to the UI thread. By the time the post runs, the view may
            // already be destroyed, so each branch checks innerBinding before touching views.
            Util.runOnUIThread {
                LogRecordUtil.record("appLog1v1", "1v1 receiver renderer IM 隐藏摄像头 hide ${it.hide}")
                if (innerBinding != null) {
                    binding.render.imChangeCoverHide(it.hide)
                }
            }
        } else if (it is T1v1ForbiddenMessage) {
            // 更新禁言状态
            Util.runOnUIThread {
                if (innerBinding != null) {
                    updateBlurStream(it.memberIds, it.forbiddenTimestamp)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogRecordUtil.record("appLog1v1", "1v1 sender renderer onViewCreated")

        // The handler is a single stored lambda, so the same reference is passed to
        // unRegister1v1MessageReceiver in onDestroyView.
        IMMessageHelper.register1v1MessageReceiver(t1v1MessageHandler)

        binding.render.setToWindow()
        binding.render.setAlpha(0.0f) // 接通前隐藏对方画面
        // 根据隐藏摄像头标记初始化画面
        T1v1Controller.hideCameraFlag.let { hideCameraFlag ->
            when (hideCameraFlag) {
                1 -> { // 关闭自己的摄像头
                    binding.selfRender.setStatus(T1v1Controller.t1v1Status.value)
                    binding.selfRender.closeCamera()
                }
                2 -> { // 对方画面显示遮盖
                    binding.render.imChangeCoverHide(true)
                }
                else -> {}
            }
        }

        // Only works after the call is connected (callStatus 3). Tapping the remote view swaps
        // only while it is the small window; the click on selfRender below covers the opposite
        // case.
        ViewUtil.setOnClickCallback(binding.render) { // 接通后点击切换大小窗
            if (status?.callStatus == 3 && !selfIsWindow) switchWindow()
        }
        ViewUtil.setOnClickCallback(binding.selfRender) { // 接通后点击切换大小窗
            if (status?.callStatus == 3 && selfIsWindow) switchWindow()
        }
        binding.selfRender.setOnHidePreviewClickListener(object : T1v1RendererView.OnHidePreviewClickListener {
            override fun onClick(toHide: Boolean) { // 通知对方自己隐藏或显示摄像头
                // Copied to a local val so the null check and the send use the same value. Nothing
                // is sent before a status with callStatus 1 or 3 has set the receiver id.
                val localReceiverUserId = receiverUserId
                if (localReceiverUserId != null) {
                    T1v1MessageUtil.sendHideCameraMessage(localReceiverUserId, toHide)
                }
            }
        })
        binding.selfRender.setOnBlurStateChangedListener(blurStateChangedListener)
        binding.render.setOnBlurStateChangedListener(blurStateChangedListener)
        // The preview starts only if the permissions are granted. If not, the view is left without
        // a local render; onResume and the connected branch of notifyStatusChanged both retry when
        // the container is empty.
        PermissionUtil.requestPermissions(
            lifecycle,
            arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        ) {
            if (it) { // 权限已申请
                // 开始预览显示自己的画面
                LogRecordUtil.record("appLog1v1", "1v1 sender renderer onViewCreated startPreview")
                T1v1Controller.liveSDKManager.startPreview(T1v1Controller.selfRenderHolder, enableCustomVideoProcessing = true)
                if (!T1v1Controller.cameraFront) { // 非前置摄像头时切换
                    T1v1Controller.liveSDKManager.switchCamera()
                }
                (T1v1Controller.selfRenderHolder.parent as? ViewGroup)?.removeView(T1v1Controller.selfRenderHolder) // 保证唯一
                binding.selfRender.binding.textureView.addView(T1v1Controller.selfRenderHolder)
            }
        }

        // 添加对方渲染
        (T1v1Controller.otherRenderHolder.parent as? ViewGroup)?.removeView(T1v1Controller.otherRenderHolder) // 保证唯一
        binding.render.binding.textureView.addView(T1v1Controller.otherRenderHolder) // 小窗口视图

        // 关闭摄像头视频的默认背景头像
        userViewModel.userInfo.observe(viewLifecycleOwner) {
            ConversationUtil.loadConversationBackground(binding.videoCover, it.profilePicture, 10)
        }
        T1v1Controller.networkBadStatus.observe(viewLifecycleOwner) { // 更新网络状态
            updateNetworkInfo(it)
        }
        T1v1Controller.invitedInfo.observe(viewLifecycleOwner) { // 状态通道流更新
            hasInitHideCamera = it?.hideCamera
            updateCallType(it?.callType)
        }
        T1v1Controller.connectingInfo.observe(viewLifecycleOwner) { // 状态通道流更新
            updateConnectedInfo(it)
        }
        T1v1Controller.t1v1Status.observe(viewLifecycleOwner) { // 状态通道流更新
            notifyStatusChanged(it)
        }
    }

    /**
     * Everything that uses binding runs before innerBinding is set to null.
     */
    override fun onDestroyView() {
        LogRecordUtil.record("appLog1v1", "1v1 sender renderer onDestroyView")
        IMMessageHelper.unRegister1v1MessageReceiver(t1v1MessageHandler)
        binding.render.setOnClickListener(null)
        binding.selfRender.setOnClickListener(null)
        binding.selfRender.setOnHidePreviewClickListener(null)
        binding.selfRender.setOnBlurStateChangedListener(null)
        binding.render.setOnBlurStateChangedListener(null)
        // 移除渲染视图, 以便复用
        binding.selfRender.binding.textureView.removeAllViews()
        binding.render.binding.textureView.removeAllViews()
        super.onDestroyView()
        innerBinding = null
    }

    private val blurStateChangedListener = object : T1v1RendererView.OnBlurStateChangedListener {
        override fun onChanged(blur: Boolean) {
            // This listener only hides the tip. Showing it is done in updateBlurStream.
            if (!blur) binding.forbiddenTip.visibility = View.GONE // 取消模糊时隐藏禁言提示
        }
    }

    /**
     * Applies the latest status. callStatus 1 records the receiver ids. callStatus 3 also ensures
     * the local preview, reveals and locks the views, and makes the local view the small window.
     * callStatus 0 clears blur on both views; any other value only updates status.
     */
    internal fun notifyStatusChanged(data: T1v1StatusInfo?) {
        status = data
        binding.render.setStatus(data)
        binding.selfRender.setStatus(data)
        // 邀请中
        if (data != null && data.callStatus == 1) {
            // Hiding the preview is allowed only when the member in deductionMemberId is the
            // current user.
            binding.selfRender.setCanHidePreview(data.deductionMemberId == Util.self().id)
            // checkNotNull throws if the status lacks memberId or roomNo.
            receiverUserId = checkNotNull(data.memberId)
            receiverChannelId = checkNotNull(data.roomNo)
        } else if (data != null && data.callStatus == 3) {
            binding.selfRender.setCanHidePreview(data.deductionMemberId == Util.self().id)
            binding.selfRender.onCallStatusConnected()
            receiverUserId = checkNotNull(data.memberId)
            receiverChannelId = checkNotNull(data.roomNo)
            // 接通后自己的画面尚未添加时开始预览
            if (binding.selfRender.binding.textureView.childCount < 1) {
                T1v1Controller.liveSDKManager.startPreview(T1v1Controller.selfRenderHolder, enableCustomVideoProcessing = true)
                if (!T1v1Controller.cameraFront) { // 非前置摄像头时切换
                    T1v1Controller.liveSDKManager.switchCamera()
                }
                (T1v1Controller.selfRenderHolder.parent as? ViewGroup)?.removeView(T1v1Controller.selfRenderHolder) // 保证唯一
                binding.selfRender.binding.textureView.addView(T1v1Controller.selfRenderHolder)
            }
            binding.render.setAlpha(1.0f) // 接通后显示对方画面
            // 接通后锁定触摸
            binding.render.lockTouchWhenStatusConnected()
            binding.selfRender.lockTouchWhenStatusConnected()
            // 初始选择隐藏摄像头时, 接通后关闭摄像头
            if (hasInitHideCamera == 1) {
                binding.selfRender.closeCamera()
            }
            // The guard makes this a one-way move. The first connected status makes the local view
            // the small window, and repeated status 3 updates do not swap it back.
            if (!selfIsWindow) switchWindow()
        } else if (data != null && data.callStatus == 0) {
            binding.selfRender.setBlur(false)
            binding.render.setBlur(false)
        }
    }

    // 接通后切换大小窗口
    private fun switchWindow() {
        selfIsWindow = !selfIsWindow
        if (selfIsWindow) {
            LogRecordUtil.record("appLog1v1", "1v1 sender renderer 切换窗体. 自己的画面变小窗")
            binding.selfRender.animToWindow()
            binding.render.animToFull()
        } else {
            LogRecordUtil.record("appLog1v1", "1v1 sender renderer 切换窗体. 自己的画面变全屏")
            binding.selfRender.animToFull()
            binding.render.animToWindow()
        }
    }

    private fun updateNetworkInfo(data: Pair<Boolean, Boolean>?) {
        // The local user's network takes precedence. For example, (true, true) shows only the
        // local hint, and (false, false) or null hides the tip.
        val tip: String? = if (data?.first == true) "您的网络状态不佳"
        else if (data?.second == true) "对方网络状态不佳"
        else null
        binding.networkTip.setText(tip)
        binding.networkTip.visibility = if (tip.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Only values 2 and 1 change anything; null or any other value leaves visibility as it was.
     */
    private fun updateCallType(data: Int?) {
        if (data == 2) {
            LogRecordUtil.record("appLog1v1", "1v1 sender renderer 更新callType CALL_TYPE_VIDEO")
            binding.render.visibility = View.VISIBLE
            binding.selfRender.visibility = View.VISIBLE
            // In video mode, the cover is visible only when the current user's gender equals 1.
            binding.videoCover.visibility = if (Util.self().gender == 1) View.VISIBLE else View.GONE
            binding.audioCover.visibility = View.GONE
        } else if (data == 1) {
            LogRecordUtil.record("appLog1v1", "1v1 sender renderer 更新callType CALL_TYPE_AUDIO")
            binding.render.visibility = View.GONE
            binding.selfRender.visibility = View.GONE
            binding.videoCover.visibility = View.GONE
            binding.audioCover.visibility = View.VISIBLE
        }
    }

    // 接受到禁麦事件
    private fun updateConnectedInfo(data: T1v1StatusInfo?) {
        // A null status is ignored.
        data ?: return
        updateBlurStream(data.forbiddenMemberIds, data.forbiddenTimestamp)
    }

    /**
     * Both the status channel and IM messages arrive here. The timestamp check keeps updates in
     * order: with a last value of 100, an update at 90 is dropped, while 100 or 120 is accepted.
     * The timestamp is stored even when the call is not connected, so later lower values are still
     * dropped.
     */
    internal fun updateBlurStream(memberIds: List<Int>?, serviceForbiddenTimestamp: Long?) {
        // A null timestamp never changes blur state.
        if (serviceForbiddenTimestamp == null) return
        // 时间戳早于最近一次时丢弃
        if (serviceForbiddenTimestamp < (lastForbiddenTimestamp ?: 0L)) return
        lastForbiddenTimestamp = serviceForbiddenTimestamp
        // 只在接通状态下处理
        if (status?.callStatus == 3) {
            // A null memberIds list counts as nobody forbidden.
            val isMeForbidden = memberIds?.contains(Util.self().id) == true
            // Stays false while receiverUserId is unknown.
            val isOppositeForbidden = receiverUserId?.let { memberIds?.contains(it) } == true
            binding.selfRender.setBlur(isMeForbidden)
            binding.render.setBlur(isOppositeForbidden)
            binding.forbiddenTip.visibility = if (isMeForbidden || isOppositeForbidden) View.VISIBLE else View.GONE
            // If both sides are forbidden, the text about the local user wins.
            binding.forbiddenTip.text = if (isMeForbidden) {
                getString(R.string.forbidden_self)
            } else if (isOppositeForbidden) {
                getString(R.string.forbidden_other)
            } else ""
        }
    }

    /**
     * Re-attaches holders that are missing, for example after the app returns to the foreground.
     * The local preview is restarted only when the camera permission is held.
     */
    override fun onResume() {
        super.onResume()
        // 自己的画面未添加时重新添加并预览
        if (PermissionUtil.hasPermissions(Manifest.permission.CAMERA) && binding.selfRender.binding.textureView.childCount < 1) {
            (T1v1Controller.selfRenderHolder.parent as? ViewGroup)?.removeView(T1v1Controller.selfRenderHolder) // 保证唯一
            binding.selfRender.binding.textureView.addView(T1v1Controller.selfRenderHolder)
            T1v1Controller.liveSDKManager.startPreview(T1v1Controller.selfRenderHolder, enableCustomVideoProcessing = true)
            if (!T1v1Controller.cameraFront) { // 非前置摄像头时切换
                T1v1Controller.liveSDKManager.switchCamera()
            }
        }
        if (binding.render.binding.textureView.childCount < 1) {
            // 添加对方渲染
            (T1v1Controller.otherRenderHolder.parent as? ViewGroup)?.removeView(T1v1Controller.otherRenderHolder) // 保证唯一
            binding.render.binding.textureView.addView(T1v1Controller.otherRenderHolder)
        }
    }
}
