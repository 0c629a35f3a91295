/*
 * Runs the two video panes of a one-to-one call on the receiving side: `selfRender` shows the
 * local camera and `render` shows the remote stream. The render surfaces are shared objects owned
 * by `T1v1Controller`; each one is removed from its old parent and added to a pane's
 * `textureView`. The local preview starts only after audio and camera permissions are granted.
 * LiveData from `T1v1Controller` and replace actions from the activity-scoped view model drive the
 * pane layout. IM messages, registered in `onViewCreated` and removed in `onDestroyView`, toggle
 * the remote cover and the blur. Which pane is the small window is tracked by `selfIsWindow` and
 * changed through `switchWindow`.
 */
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
import com.rendalia.tianmi.main.t1v1.ReplaceTypeAction
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.t1v1.T1v1ReplaceTypeViewModel
import com.rendalia.tianmi.main.t1v1.message.T1v1ForbiddenMessage
import com.rendalia.tianmi.main.t1v1.message.T1v1HideCameraMessage
import com.rendalia.tianmi.main.t1v1.message.T1v1Message
import com.rendalia.tianmi.main.t1v1.message.T1v1MessageUtil
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.logger.LogRecordUtil

class T1v1ReceiverRendererFragment : PureBaseFragment() {

    /**
     * Read lazily from the arguments. It throws only when the fragment has no arguments Bundle; a
     * Bundle without the key yields 0, because `getInt` defaults to 0.
     */
    private val showMode by lazy {
        checkNotNull(arguments?.getInt("showMode"))
    }

    /**
     * Scoped to the host activity, so replace actions posted there reach this fragment.
     */
    private val replaceTypeViewModel by activityViewModels<T1v1ReplaceTypeViewModel>()

    /**
     * Non-null only between `onCreateView` and `onDestroyView`. The `binding` getter throws
     * outside that window, so delayed callbacks test `innerBinding` first.
     */
    private var innerBinding: FragmentT1v1RendererBinding? = null
    /**
     * Taken from the status `memberId` once `callStatus` 1 or 3 arrives. While it is null,
     * hide-preview clicks send nothing and the other side is never treated as forbidden.
     */
    private var senderUserId: Int? = null
    /**
     * True when the local pane is the small window. It starts false to match the initial layout,
     * where `render` is the window.
     */
    private var selfIsWindow = false
    private val binding: FragmentT1v1RendererBinding
        get() = checkNotNull(innerBinding)

    /**
     * Latest value from `t1v1Status`; the pane click handlers and `updateBlurStream` read it.
     */
    private var status: T1v1StatusInfo? = null

    // 最近一次处理过的禁播时间戳, 更早的通知会被忽略
    private var lastForbiddenTimestamp: Long? = null

    /**
     * Each branch posts to the UI thread and checks `innerBinding` again there, since the view may
     * be gone when the post runs. Other message types are ignored.
     */
    private val t1v1MessageHandler: (T1v1Message) -> Unit = {
        if (it is T1v1HideCameraMessage) {
            Util.runOnUIThread {
                LogRecordUtil.record("appLog1v1", "1v1 receiver renderer IM 隐藏摄像头 hide ${it.hide}")
                if (innerBinding != null) {
                    binding.render.imChangeCoverHide(it.hide)
                }
            }
        } else if (it is T1v1ForbiddenMessage) {
            Util.runOnUIThread {
                if (innerBinding != null) {
                    updateBlurStream(it.memberIds, it.forbiddenTimestamp)
                }
            }
        }
    }

    /**
     * Shared by both panes. It only hides the tip when blur is cleared; showing the tip is done in
     * `updateBlurStream`.
     */
    private val blurStateChangedListener = object : T1v1RendererView.OnBlurStateChangedListener {
        override fun onChanged(blur: Boolean) {
            if (!blur) {
                binding.forbiddenTip.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Keeps an existing binding instead of inflating again. After `onDestroyView` it is null,
        // so a fresh view is inflated.
        innerBinding = innerBinding ?: FragmentT1v1RendererBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogRecordUtil.record("appLog1v1", "1v1 receiver renderer onViewCreated")
        // The same lambda instance is passed to unregister later, so registration and removal
        // match.
        IMMessageHelper.register1v1MessageReceiver(t1v1MessageHandler)

        // A nonzero `showMode` shifts the local pane one screen width to the right, off-screen.
        // `callStatus` 3 brings it back to 0.
        binding.selfRender.translationX = if (showMode != 0) Util.screenWidth.toFloat() else 0f
        // The remote pane starts as the small window with alpha 0, and stays hidden until
        // `callStatus` 3 sets alpha to 1.
        binding.render.setToWindow()
        binding.render.alpha = 0f

        // Restores the camera state kept in the controller. Flag 1 gives the local pane the
        // current status and then closes its camera; flag 2 covers the remote pane.
        if (T1v1Controller.hideCameraFlag == 1) {
            binding.selfRender.setStatus(T1v1Controller.t1v1Status.value)
            binding.selfRender.closeCamera()
        } else if (T1v1Controller.hideCameraFlag == 2) {
            binding.render.imChangeCoverHide(true)
        }
        // Only a tap on the pane that is currently small swaps the panes, and only during
        // `callStatus` 3. Taps on the full-screen pane do nothing.
        ViewUtil.setOnClickCallback(binding.render, callback = {
            if (status?.callStatus == 3 && !selfIsWindow) {
                switchWindow()
            }
        })
        ViewUtil.setOnClickCallback(binding.selfRender, callback = {
            if (status?.callStatus == 3 && selfIsWindow) {
                switchWindow()
            }
        })
        binding.selfRender.setOnHidePreviewClickListener(object :
            T1v1RendererView.OnHidePreviewClickListener {
            override fun onClick(toHide: Boolean) {
                senderUserId?.also {
                    T1v1MessageUtil.sendHideCameraMessage(it, toHide)
                }
            }
        })
        // Both panes report blur changes to the same listener.
        binding.selfRender.setOnBlurStateChangedListener(blurStateChangedListener)
        binding.render.setOnBlurStateChangedListener(blurStateChangedListener)

        // The preview starts only when both permissions are granted. If the controller's
        // `cameraFront` is false, `switchCamera` runs after `startPreview`. The same sequence
        // appears in `notifyStatusChanged`, `onResume` and `replaceWaitingFragment`.
        PermissionUtil.requestPermissions(
            lifecycle,
            arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        ) { granted ->
            if (granted) {
                LogRecordUtil.record("appLog1v1", "1v1 receiver renderer onViewCreated startPreview")
                val liveSDKManager = T1v1Controller.liveSDKManager
                liveSDKManager.startPreview(
                    T1v1Controller.selfRenderHolder,
                    false,
                    true
                )
                if (!T1v1Controller.cameraFront) {
                    liveSDKManager.switchCamera()
                }
                // A View can have only one parent, and `addView` throws if it already has one. So
                // the shared holder is detached from any earlier container first.
                T1v1Controller.selfRenderHolder.let {
                    (it.parent as? ViewGroup)?.removeView(it)
                }
                binding.selfRender.binding.textureView
                    .addView(T1v1Controller.selfRenderHolder)
            }
        }

        // The remote holder is attached at once, without any permission check.
        T1v1Controller.otherRenderHolder.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }
        binding.render.binding.textureView.addView(T1v1Controller.otherRenderHolder)

        T1v1Controller.networkBadStatus.observe(viewLifecycleOwner) {
            updateNetworkInfo(it)
        }
        T1v1Controller.invitedInfo.observe(viewLifecycleOwner) {
            updateCallType(it?.callType)
        }
        T1v1Controller.connectingInfo.observe(viewLifecycleOwner) {
            updateConnectedInfo(it)
        }

        T1v1Controller.t1v1Status.observe(viewLifecycleOwner, ::notifyStatusChanged)

        replaceTypeViewModel.replaceAction.observe(viewLifecycleOwner) {
            replaceWaitingFragment(it)
        }
    }

    /**
     * Clears the listeners and empties both `textureView`s before the view is destroyed. This
     * leaves the controller-owned holders without a parent for the next attach.
     */
    override fun onDestroyView() {
        LogRecordUtil.record("appLog1v1", "1v1 receiver renderer onDestroyView")
        IMMessageHelper.unRegister1v1MessageReceiver(t1v1MessageHandler)
        binding.render.setOnClickListener(null)
        binding.selfRender.setOnClickListener(null)
        binding.selfRender.setOnHidePreviewClickListener(null)
        binding.selfRender.setOnBlurStateChangedListener(null)
        binding.render.setOnBlurStateChangedListener(null)
        binding.selfRender.binding.textureView.removeAllViews()
        binding.render.binding.textureView.removeAllViews()
        super.onDestroyView()
        // Set to null after `super`; from here on the `binding` getter throws.
        innerBinding = null
    }

    /**
     * Stores the status for later reads. `render` is visible only in `callStatus` 3, which
     * overrides what `updateCallType` set.
     */
    private fun notifyStatusChanged(data: T1v1StatusInfo?) {
        status = data
        binding.render.visibility = if (data?.callStatus == 3) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.render.setStatus(data)
        binding.selfRender.setStatus(data)

        // For `callStatus` 1 and 3, hiding the own preview is allowed only when
        // `deductionMemberId` equals the own id. `memberId` becomes `senderUserId`, and
        // `checkNotNull` throws if it is null.
        if (data?.callStatus == 1) {
            val deductionMemberId = data.deductionMemberId
            binding.selfRender.setCanHidePreview(deductionMemberId == Util.self().id)
            senderUserId = checkNotNull(data.memberId)
        }

        if (data?.callStatus == 3) {
            val deductionMemberId = data.deductionMemberId
            binding.selfRender.setCanHidePreview(deductionMemberId == Util.self().id)
            binding.selfRender.onCallStatusConnected()
            senderUserId = checkNotNull(data.memberId)
            // An empty `textureView` means the local holder was never attached, for example after
            // an earlier denial. So permission is asked again, and a toast is shown if it is
            // refused.
            if (binding.selfRender.binding.textureView.childCount < 1) {
                PermissionUtil.requestPermissions(
                    lifecycle,
                    arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                ) { granted ->
                    if (granted) {
                        val liveSDKManager = T1v1Controller.liveSDKManager
                        liveSDKManager.startPreview(
                            T1v1Controller.selfRenderHolder,
                            false,
                            true
                        )
                        if (!T1v1Controller.cameraFront) {
                            liveSDKManager.switchCamera()
                        }
                        T1v1Controller.selfRenderHolder.let {
                            (it.parent as? ViewGroup)?.removeView(it)
                        }
                        binding.selfRender.binding.textureView
                            .addView(T1v1Controller.selfRenderHolder)
                    } else {
                        Util.showToast("由于您没有授权相机/麦克风权限.视频通话无法正常使用")
                    }
                }
            }
            // Shows the remote stream, locks touches and brings the local pane on-screen. Panes
            // swap only if the local one is still full-screen, so repeated `callStatus` 3 updates
            // do not flip them back.
            binding.render.alpha = 1f
            binding.render.lockTouchWhenStatusConnected()
            binding.selfRender.lockTouchWhenStatusConnected()
            binding.selfRender.translationX = 0f
            if (!selfIsWindow) {
                switchWindow()
            }
        } else if (data?.callStatus == 0) {
            binding.selfRender.setBlur(false)
            binding.render.setBlur(false)
        }
    }

    /**
     * The flag is flipped first, and the animations follow its new value. True makes the local
     * pane the window and the remote pane full-screen.
     */
    private fun switchWindow() {
        selfIsWindow = !selfIsWindow

        if (selfIsWindow) {
            LogRecordUtil.record("appLog1v1", "1v1 receiver renderer 切换窗体. 自己的画面变小窗")
            binding.selfRender.animToWindow()
            binding.render.animToFull()
        } else {
            LogRecordUtil.record("appLog1v1", "1v1 receiver renderer 切换窗体. 自己的画面变全屏")
            binding.selfRender.animToFull()
            binding.render.animToWindow()
        }
    }

    /**
     * The first flag's text takes precedence: (true, true) shows the first message, (false, true)
     * the second, and null or (false, false) none.
     */
    private fun updateNetworkInfo(data: Pair<Boolean, Boolean>?) {
        val text = when {
            data?.first == true -> {
                "您的网络状态不佳"
            }
            data?.second == true -> {
                "对方网络状态不佳"
            }
            else -> {
                null
            }
        }
        binding.networkTip.text = text
        // A null text hides the tip.
        binding.networkTip.visibility = if (text.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Type 2 (logged as video) shows both panes and hides `audioCover`; type 1 (logged as audio)
     * does the reverse. Any other value, including null, leaves the views as they are.
     */
    private fun updateCallType(data: Int?) {
        when (data) {
            2 -> {
                LogRecordUtil.record("appLog1v1", "1v1 receiver renderer 更新callType CALL_TYPE_VIDEO")
                binding.render.visibility = View.VISIBLE
                binding.selfRender.visibility = View.VISIBLE
                binding.audioCover.visibility = View.GONE
            }
            1 -> {
                LogRecordUtil.record("appLog1v1", "1v1 receiver renderer 更新callType CALL_TYPE_AUDIO")
                binding.render.visibility = View.GONE
                binding.selfRender.visibility = View.GONE
                binding.audioCover.visibility = View.VISIBLE
            }
        }
    }

    private fun updateConnectedInfo(data: T1v1StatusInfo?) {
        if (data == null) {
            return
        }
        // Same path as the IM forbidden message, so both sources share the timestamp ordering.
        updateBlurStream(data.forbiddenMemberIds, data.forbiddenTimestamp)
    }

    /**
     * A null timestamp is ignored and not stored. A null `lastForbiddenTimestamp` compares as 0.
     * With a stored value of 100, a notice at 90 is dropped, while a second notice at 100 is
     * processed because the test is strict. The timestamp is stored before the status check. A
     * notice that arrives before `callStatus` 3 is therefore consumed without blurring, and later
     * older notices cannot apply it either.
     */
    private fun updateBlurStream(memberIds: List<Int>?, serviceForbiddenTimestamp: Long?) {
        if (serviceForbiddenTimestamp == null) {
            return
        }
        if (serviceForbiddenTimestamp < (lastForbiddenTimestamp ?: 0L)) {
            return
        }
        lastForbiddenTimestamp = serviceForbiddenTimestamp
        if (status?.callStatus != 3) {
            return
        }
        // The own side is forbidden if the own id is in the list. The other side is forbidden only
        // if `senderUserId` is known and listed. A null list clears both blurs and hides the tip.
        val selfForbidden = memberIds?.contains(Util.self().id) ?: false
        val otherForbidden = if (senderUserId == null || memberIds == null) {
            false
        } else {
            memberIds.contains(senderUserId)
        }
        binding.selfRender.setBlur(selfForbidden)
        binding.render.setBlur(otherForbidden)
        val shouldShow = selfForbidden || otherForbidden
        binding.forbiddenTip.visibility = if (shouldShow) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // When both sides are forbidden, the own-side text wins.
        binding.forbiddenTip.text = when {
            selfForbidden -> {
                getString(R.string.forbidden_self)
            }
            otherForbidden -> {
                getString(R.string.forbidden_other)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Runs on every resume. The local holder is re-added only if CAMERA is held and the pane is
     * empty. The preview restarts whenever CAMERA is held, even if the holder was already
     * attached. RECORD_AUDIO is not checked here. The remote holder is re-added whenever its pane
     * is empty.
     */
    override fun onResume() {
        super.onResume()
        if (PermissionUtil.hasPermissions(Manifest.permission.CAMERA) &&
            binding.selfRender.binding.textureView.childCount < 1
        ) {
            T1v1Controller.selfRenderHolder.let {
                (it.parent as? ViewGroup)?.removeView(it)
            }
            binding.selfRender.binding.textureView
                .addView(T1v1Controller.selfRenderHolder)
        }

        if (PermissionUtil.hasPermissions(Manifest.permission.CAMERA)) {
            T1v1Controller.liveSDKManager.startPreview(
                T1v1Controller.selfRenderHolder,
                false,
                true
            )
            if (!T1v1Controller.cameraFront) {
                T1v1Controller.liveSDKManager.switchCamera()
            }
        }

        if (binding.render.binding.textureView.childCount < 1) {
            T1v1Controller.otherRenderHolder.let {
                (it.parent as? ViewGroup)?.removeView(it)
            }
            binding.render.binding.textureView
                .addView(T1v1Controller.otherRenderHolder)
        }
    }

    /**
     * Only `LAUNCH_TYPE_QUICK_MATCH` acts; null and other types return. It resets the layout to
     * its initial state (remote pane as hidden window, `selfIsWindow` false) without animating.
     * Once permission is granted, it starts the preview, attaches the holder and animates the
     * local pane to full size.
     */
    private fun replaceWaitingFragment(action: ReplaceTypeAction?) {
        if (action == null) {
            return
        }
        val launchType = action.launchType
        if (launchType == T1v1Activity.LAUNCH_TYPE_QUICK_MATCH) {
            selfIsWindow = false
            binding.render.setToWindow()
            binding.render.alpha = 0f
            PermissionUtil.requestPermissions(
                lifecycle,
                arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
            ) { granted ->
                if (granted) {
                    LogRecordUtil.record("appLog1v1", "1v1 receiver renderer startPreview by replaceWaitingFragment")
                    val liveSDKManager = T1v1Controller.liveSDKManager
                    liveSDKManager.startPreview(
                        T1v1Controller.selfRenderHolder,
                        false,
                        true
                    )
                    if (!T1v1Controller.cameraFront) {
                        liveSDKManager.switchCamera()
                    }
                    T1v1Controller.selfRenderHolder.let {
                        (it.parent as? ViewGroup)?.removeView(it)
                    }
                    binding.selfRender.binding.textureView
                        .addView(T1v1Controller.selfRenderHolder)
                    binding.selfRender.animToFull()
                }
            }
        }
    }

    companion object {

        /**
         * Stores `showMode` under the key that the lazy `showMode` property reads.
         */
        fun newInstance(showMode: Int): T1v1ReceiverRendererFragment {
            val fragment = T1v1ReceiverRendererFragment()
            val bundle = Bundle()
            bundle.putInt("showMode", showMode)
            fragment.arguments = bundle
            return fragment
        }
    }
}
