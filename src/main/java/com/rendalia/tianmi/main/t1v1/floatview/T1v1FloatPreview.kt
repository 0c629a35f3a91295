/*
 * Shows an ongoing 1v1 call as a small draggable window: the other party's shared renderer, the
 * call timer, network and forbidden tips, and a tap that reopens the call screen. After attach the
 * view stays invisible for 666 ms, then moves the controller's renderer holder into its own frame.
 * The observers it registers keep the cached status, peer id and tips current, and a null status
 * or callStatus 0 makes the view remove itself, which runs the detach cleanup. Touch passes
 * through onInterceptTouchEvent, then the GestureDetector, then slidingToEdge. All of them read
 * and write floatRect, which mirrors the container's translation.
 */
package com.rendalia.tianmi.main.t1v1.floatview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo
import com.rendalia.tianmi.databinding.View1v1FloatPreviewBinding
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.t1v1.message.T1v1ForbiddenMessage
import com.rendalia.tianmi.main.t1v1.message.T1v1HideCameraMessage
import com.rendalia.tianmi.main.t1v1.message.T1v1Message
import com.rendalia.tianmi.main.t1v1.renderer.T1v1RendererView
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.logger.LogRecordUtil

class T1v1FloatPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Width is 30.55% of the screen width, and height follows the screen aspect scaled by 0.8. On
     * a 1080x2340 screen sw is about 330 and sh about 572.
     */
    private val sw by lazy { Util.screenWidth * 0.3055f }
    private val sh by lazy { sw * 0.8f * Util.screenHeight / Util.screenWidth }

    private val binding = View1v1FloatPreviewBinding.inflate(LayoutInflater.from(context), this, false)

    private val container by lazy { binding.root }
    private val textureViewOther by lazy { binding.previewOther.binding.textureView }

    /**
     * Current bounds of the window in this view's coordinates. It starts at the origin and is kept
     * equal to the container's translation plus its size, so hit tests follow the window.
     */
    private val floatRect = RectF(0f, 0f, sw, sh)

    /**
     * Margin from the top and bottom edges that slidingToEdge enforces on release. switchSlopX is
     * how far the window must be dragged away from its side before it snaps to the other side.
     */
    private val protectEdgeY = Util.dpToPx(50)
    private val switchSlopX = Util.dpToPx(30)

    private var edgeAnimator: ValueAnimator? = null

    /**
     * Starts false because onSizeChanged first places the window on the right edge.
     */
    private var floatStickyLeft = false

    private var status: T1v1StatusInfo? = null

    private var linkedTime: Long? = null

    /**
     * Null means the current gesture has not been hit-tested yet. True or false is the result
     * taken at ACTION_DOWN, or at the first MOVE if no DOWN was seen.
     */
    private var touched: Boolean? = null

    /**
     * The value 666 is used only as the message "what" code. The handler runs attach() on the main
     * thread.
     */
    private val delayAttach = 666
    private val viewHandler by lazy {
        Handler(Looper.getMainLooper()) {
            when (it.what) {
                delayAttach -> attach()
            }
            true
        }
    }

    init {
        // The container gets the fixed window size. This frame's own width and height are the area
        // the window is dragged and snapped within.
        addView(container, LayoutParams(sw.toInt(), sh.toInt()))
        Util.log("T1v1FloatPreview init newInstance")
    }

    /**
     * Acts only when callStatus is 3. The flag is cleared before the screen is reopened over the
     * top activity. The two launch paths take their arguments in different orders.
     */
    private fun containerClicked() {
        val status = T1v1Controller.t1v1Status.value
        Util.log("T1v1FloatPreview containerClicked t1v1Status $status [selfSender:${T1v1Controller.selfSender}]")
        status ?: return
        if (status.callStatus == 3) {
            if (T1v1Controller.selfSender == true) {
                val memberId = status.memberId
                val callType = status.callType
                val callSource = status.callSource
                val needHideCamera = status.hideCamera ?: 0
                if (memberId != null && callType != null && callSource != null) {
                    Util.log("T1v1FloatPreview T1v1Activity startToInvite memberId $memberId callType $callType callSource $callSource hideCamera $needHideCamera")
                    T1v1Controller.usingFloatFlag = null
                    T1v1Activity.startByConnectedInvite(
                        Activities.get().top,
                        memberId,
                        callType,
                        callSource
                    )
                } else {
                    Util.log("T1v1FloatPreview selfSender true memberId $memberId callType $callType callSource $callSource hideCamera $needHideCamera")
                }
            } else if (T1v1Controller.selfSender == false) {
                val memberId = status.memberId
                val callType = status.callType
                val callSource = status.callSource
                if (memberId != null && callType != null && callSource != null) {
                    Util.log("T1v1FloatPreview T1v1Activity startForBeInvited memberId $memberId callType $callType callSource $callSource")
                    T1v1Controller.usingFloatFlag = null
                    T1v1Activity.startForBeInvited(
                        Activities.get().top,
                        callSource,
                        memberId,
                        callType
                    )
                } else {
                    Util.log("T1v1FloatPreview selfSender false memberId $memberId callType $callType callSource $callSource")
                }
            } else {
                Util.log("T1v1FloatPreview error null selfSender value")
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clearing any pending message first means repeated attaches produce a single delayed
        // attach().
        viewHandler.removeMessages(delayAttach)
        viewHandler.sendEmptyMessageDelayed(delayAttach, 666)

        visibility = View.INVISIBLE
        ViewUtil.observe(T1v1Controller.t1v1Status, this) {
            status = it
            if (it?.callStatus == 1) {
                // The peer id is taken from memberId when callStatus is 1 or 3. updateBlurStream
                // uses it to decide whether the other side is forbidden.
                senderUserId = it.memberId!!
            }
            if (it?.callStatus == 3) {
                senderUserId = it.memberId!!
            }
            // Removing from the parent triggers onDetachedFromWindow, which stops the preview and
            // unregisters the IM receiver.
            if (it == null || it.callStatus == 0) {
                LogRecordUtil.record("appLog1v1", "1v1 通话中浮动小窗动态中断")
                (parent as? ViewGroup)?.removeView(this)
            }
        }
        ViewUtil.observe(T1v1Controller.networkBadStatus, this) {
            updateNetworkInfo(it)
        }
        ViewUtil.observe(T1v1Controller.connectingInfo, this) {
            updateConnectedInfo(it)
        }
        ViewUtil.observe(T1v1Controller.invitedInfo, this) {
            updateCallType(it?.callType)
        }
        IMMessageHelper.register1v1MessageReceiver(t1v1MessageHandler)

        binding.previewOther.setOnBlurStateChangedListener(blurStateChangedListener)
    }

    private fun attach() {
        visibility = View.VISIBLE
        //其他方视频预览
        (T1v1Controller.otherRenderHolder.parent as? ViewGroup)?.removeView(T1v1Controller.otherRenderHolder)
        textureViewOther.addView(T1v1Controller.otherRenderHolder)
        LogRecordUtil.record("appLog1v1", "1v1 通话中浮动小窗开始预览对方")
        // A flag of 2 applies the same cover call that the IM hide-camera message uses.
        T1v1Controller.hideCameraFlag?.let {
            if (it == 2) {
                binding.previewOther.imChangeCoverHide(true)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewHandler.removeMessages(delayAttach)
        // Releasing the holder lets another screen re-parent it. The preview is stopped
        // afterwards.
        textureViewOther.removeAllViews()
        LogRecordUtil.record("appLog1v1", "1v1 通话中浮动小窗移除 停止预览对方")
        T1v1Controller.liveSDKManager.stopPreview()
        IMMessageHelper.unRegister1v1MessageReceiver(t1v1MessageHandler)

        binding.previewOther.setOnBlurStateChangedListener(null)
    }

    private fun isTouchingFloatView(event: MotionEvent): Boolean {
        if (container.visibility != View.VISIBLE) return false
        // Bounds are inclusive and come from floatRect, not the container's layout position. A
        // container that is not visible never counts as touched.
        return event.x >= floatRect.left && event.x <= floatRect.right && event.y >= floatRect.top && event.y <= floatRect.bottom
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Runs only while floatRect is still the initial rect. Example: with width 1080, height
        // 2000, sw 330 and sh 572, left becomes 750 and top becomes 714, which puts the window on
        // the right edge and centres it vertically. Later size changes leave it where it is.
        if (floatRect.left == 0f && floatRect.right == sw && floatRect.top == 0f && floatRect.bottom == sh) {
            processMovingFloatView(sw - width, (sh - height) / 2)
        }
    }

    /**
     * GestureDetector reports distances as previous minus current position, so subtracting moves
     * the rect with the finger. No clamping is done here; clamping happens on release.
     */
    private fun processMovingFloatView(distanceX: Float, distanceY: Float) {
        floatRect.left -= distanceX
        floatRect.right -= distanceX
        floatRect.top -= distanceY
        floatRect.bottom -= distanceY

        container.translationX = floatRect.left
        container.translationY = floatRect.top
    }

    private val mGestureDetector = GestureDetector(context, object :
        GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            // Returning false for a press outside the window means the detector does not claim
            // that gesture.
            return isTouchingFloatView(e)
        }

        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            processMovingFloatView(distanceX, distanceY)
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // The tap is confirmed only after the double-tap timeout, so it fires with a short
            // delay.
            Util.log("T1v1FloatPreview container clicked by onSingleTapConfirmed")
            containerClicked()
            return true
        }
    })

    /**
     * True steals the gesture from the container's children, so the detector drives the drag and
     * tap. False lets touches outside the window pass to the children. With no result yet, the
     * default behaviour applies.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        Util.log("T1v1ReceiverFloatView")
        when (ev?.actionMasked) {
            MotionEvent.ACTION_DOWN -> touched = isTouchingFloatView(ev)
            MotionEvent.ACTION_MOVE -> if (touched == null) touched = isTouchingFloatView(ev)
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> touched = null
        }
        return touched ?: super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Snapping runs on every release, taps included, before the event reaches the detector.
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            slidingToEdge()
        }
        return mGestureDetector.onTouchEvent(event)
    }

    /**
     * Any running snap animation is cancelled first so that two animators never write floatRect at
     * once.
     */
    private fun slidingToEdge() {
        releaseEdgeAnimator()
        val startX = floatRect.left
        val targetX: Float
        // Example: width 1080, sw 330 and switchSlopX 90. A left-stuck window released at left 60
        // returns to 0, and at 100 it moves to 750 on the right. A right-side window released at
        // left above 660 stays at 750; otherwise it goes to 0 and becomes left-stuck.
        when {
            //依附在左侧，且未超出距离左边缘的范围，回到左侧
            floatStickyLeft && startX < switchSlopX -> {
                targetX = 0f
            }
            //依附在左侧，但超出距离边缘的范围，回到右侧
            floatStickyLeft && startX >= switchSlopX -> {
                targetX = width - sw
                floatStickyLeft = false
            }
            //未依附在左侧，且处于距离右边缘的范围内，回到右侧
            startX > width - sw - switchSlopX -> {
                targetX = width - sw
            }
            //处于中间范围
            else -> {
                targetX = 0f
                floatStickyLeft = true
            }
        }
        val startY = floatRect.top
        val targetY: Float

        // The top check comes first, so a window taller than the space between the margins is
        // pinned to the top margin.
        when {
            //顶部距离超出了保护范围
            floatRect.top < 0 + protectEdgeY -> {
                targetY = 0 + protectEdgeY.toFloat()
            }
            //底部部距离超出了保护范围
            floatRect.bottom > height - protectEdgeY -> {
                targetY = (height - sh - protectEdgeY)
            }
            //处于中间
            else -> {
                targetY = floatRect.top
            }
        }

        // The value runs from 1 to 0, so target + (start - target) * per moves the window from
        // start to target. floatRect is rewritten every frame, keeping hit tests accurate during
        // the animation.
        with(ValueAnimator.ofFloat(1f, 0f)) {
            interpolator = DecelerateInterpolator(2f)
            duration = 300
            addUpdateListener {
                val per = it.animatedValue as? Float ?: return@addUpdateListener
                container.translationX = targetX + (startX - targetX) * per
                floatRect.left = container.translationX
                floatRect.right = floatRect.left + sw

                container.translationY = targetY + (startY - targetY) * per
                floatRect.top = container.translationY
                floatRect.bottom = floatRect.top + sh
            }
            start()
            edgeAnimator = this
        }
    }

    private fun releaseEdgeAnimator() {
        edgeAnimator?.cancel()
    }

    /**
     * The first flag means the local network is poor and the second means the peer's is. The local
     * message wins when both are set, and a null pair hides the tip.
     */
    private fun updateNetworkInfo(badStatusPair: Pair<Boolean, Boolean>?) {
        val networkText = when {
            badStatusPair?.first == true -> "您的网络状态不佳"
            badStatusPair?.second == true -> "对方网络状态不佳"
            else -> null
        }
        binding.networkTip.text = networkText
        binding.networkTip.visibility = if (networkText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }


    /**
     * Values other than 1 and 2 leave the current visibility unchanged.
     */
    private fun updateCallType(callType: Int?) {
        if (callType == 2) {
            LogRecordUtil.record("appLog1v1", "1v1 receiver renderer 更新callType CALL_TYPE_VIDEO")
            binding.previewOther.visibility = View.VISIBLE
            binding.audioCover.visibility = View.GONE
        } else if (callType == 1) {
            LogRecordUtil.record("appLog1v1", "1v1 receiver renderer 更新callType CALL_TYPE_AUDIO")
            binding.previewOther.visibility = View.GONE
            binding.audioCover.visibility = View.VISIBLE
        }
    }

    private fun updateConnectedInfo(info: T1v1StatusInfo?) {
        info ?: return

        val callTime = info.callTime
        // A null callTime counts as 0. The value is divided by 1000 before being passed to
        // fixT1v1LinkingTime.
        linkedTime = TimeDateUtil.fixT1v1LinkingTime((callTime ?: 0L) / 1000)

        binding.linkedTime.text = TimeDateUtil.connectingTime(linkedTime)

        updateBlurStream(info.forbiddenMemberIds, info.forbiddenTimestamp)
    }

    /**
     * Latest forbidden timestamp accepted, used to drop stale updates.
     */
    private var lastForbiddenTimestamp: Long? = null
    private var senderUserId: Int? = null

    /**
     * Example: with last 1000, an update stamped 900 is dropped and one stamped 1000 is applied
     * again. The timestamp is stored before the status check, so an update that arrives outside
     * callStatus 3 still advances it. A null status also returns without changes.
     */
    internal fun updateBlurStream(memberIds: List<Int>?, serviceForbiddenTimestamp: Long?) {
        serviceForbiddenTimestamp ?: return
        if (serviceForbiddenTimestamp < (lastForbiddenTimestamp ?: 0)) {
            return
        } else {
            lastForbiddenTimestamp = serviceForbiddenTimestamp
        }

        status?.callStatus?.let {
            if (it != 3) return
        } ?: return

        val forbiddenSelf = memberIds?.contains(Util.self().id) == true
        val forbiddenOther = senderUserId?.let {
            memberIds?.contains(it) == true
        } == true
        // Only the peer's video is blurred. The tip covers both sides, and the self message takes
        // priority.
        binding.previewOther.setBlur(forbiddenOther)

        binding.forbiddenTip.visibility =
            if (forbiddenSelf || forbiddenOther) View.VISIBLE else View.GONE
        binding.forbiddenTip.text = when {
            forbiddenSelf -> Util.getString(R.string.forbidden_self)
            forbiddenOther -> Util.getString(R.string.forbidden_other)
            else -> ""
        }
    }

    /**
     * The IM callback wraps all view work in Util.runOnUIThread. Other message types are ignored,
     * and the trailing Unit gives the lambda a Unit result.
     */
    private val t1v1MessageHandler = { it: T1v1Message ->
        when(it){
            is T1v1HideCameraMessage -> {
                Util.runOnUIThread {
                    LogRecordUtil.record("appLog1v1", "1v1 receiver renderer IM 隐藏摄像头 hide ${it.hide}")
                    binding.previewOther.imChangeCoverHide( it.hide)
                }
            }
            is T1v1ForbiddenMessage -> {
                Util.runOnUIThread {
                    updateBlurStream(it.memberIds, it.forbiddenTimestamp)
                }
            }
        }
        Unit
    }
    /**
     * The tip is hidden only when blur clears. Showing it is left to updateBlurStream.
     */
    private val blurStateChangedListener = object : T1v1RendererView.OnBlurStateChangedListener {
        override fun onChanged(blur: Boolean) {
            if (!blur) binding.forbiddenTip.visibility = View.GONE
        }
    }
}
