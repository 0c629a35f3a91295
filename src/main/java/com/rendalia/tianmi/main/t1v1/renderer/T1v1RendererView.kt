/*
 * Shows a video stream either full screen or shrunk into a floating window that can be dragged,
 * switching between the two by scaling and translating itself and raising its translationZ. Window
 * mode is read back from the view's own translationZ: setToWindow sets it to 10dp, and animToFull
 * animates it to 0. Dragging in dispatchTouchEvent and the edge snap in slidingToEdge work only in
 * that mode, and only once a delayed message on a main-looper Handler has unlocked touch. A
 * background thread drives the blur overlay; it samples the inner TextureView at 1/16 size about
 * every 40 ms and stops when bluring is cleared or blurGeneration moves on.
 */
package com.rendalia.tianmi.main.t1v1.renderer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo
import com.rendalia.tianmi.databinding.ViewT1v1RendererBinding
import com.rendalia.tianmi.main.live.widget.LiveStreamView
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.blur.BlurUtil
import com.rendalia.tianmi.tools.logger.LogRecordUtil
import kotlin.math.abs

class T1v1RendererView : ConstraintLayout {
    private var blurStateChangedListener: OnBlurStateChangedListener? = null
    private var hidePreviewClickListener: OnHidePreviewClickListener? = null
    private var clickCallback: OnClickListener? = null
    private var canHidePreview = false
    /**
     * Set while the animations started by animToFull, animToWindowFadeIn and slidingToEdge run;
     * dispatchTouchEvent ignores drags during that time.
     */
    private var isAnimating = false
    /**
     * Requested blur state; it is kept while detached so that onAttachedToWindow can restart the
     * loop.
     */
    private var blur = false
    @Volatile
    private var bluring = false
    @Volatile
    private var blurGeneration = 0

    /** 开启摄像头前，不允许拖动以及点击弹控制面板 */
    private var lockTouchBeforeConnected = true
    /**
     * Zero means "not recorded yet": the first ACTION_MOVE fills these in, and UP/CANCEL resets
     * them to zero.
     */
    private var touchDownX = 0
    private var touchDownY = 0
    private var moveX = 0
    private var moveY = 0
    /**
     * Translation at the start of a drag, also using zero as the unset marker.
     */
    private var downTranslateX = 0f
    private var downTranslateY = 0f
    private var status: T1v1StatusInfo? = null

    private val touchSlop by lazy { computeTouchSlop(context) }
    /**
     * True from a release that moved past the touch slop until the snap animation ends or is
     * cancelled; the click and close-camera callbacks are skipped meanwhile.
     */
    private var fakeDragging: Boolean = false
    private var edgeAnimator: ValueAnimator? = null

    private val screenRect by lazy { computeScreenRect() }
    private val windowRect by lazy { computeWindowRect() }
    /** 窗口模式下的纵向偏移 */
    private val windowOffsetY by lazy { computeWindowOffsetY() }
    /**
     * 10dp elevation, which also serves as the window-mode marker tested by isWindowMode.
     */
    private val transZ10 by lazy { Util.dpToPx(10).toFloat() }
    /**
     * Collects the views whose translationZ must follow this view's own: the background, the
     * stream container and the blur view, plus the container's first child and that child's first
     * child when they exist; missing children are skipped.
     */
    private fun getTransZ10Views(): MutableList<View> {
        val views: MutableList<View> = mutableListOf()
        views.add(binding.statusBg)
        views.add(binding.textureView)
        views.add(binding.blurView)
        if (binding.textureView.childCount > 0) {
            val streamView = binding.textureView.getChildAt(0) as? ViewGroup
            if (streamView != null) {
                views.add(streamView)
                if (streamView.childCount > 0) {
                    val textureView = streamView.getChildAt(0)
                    views.add(textureView)
                }
            }
        }
        return views
    }

    /** window 模式，不是全屏状态 */
    private val isWindowMode get() = translationZ >= transZ10

    /**
     * Inflated with this view as the parent, so the layout's views become children of this
     * ConstraintLayout.
     */
    val binding = ViewT1v1RendererBinding.inflate(LayoutInflater.from(context), this)

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    /**
     * Registered through super.setOnClickListener so that the overridden setOnClickListener only
     * stores the outer callback, and this gate always runs first.
     */
    private val innerClickCallback: OnClickListener = OnClickListener {
        if (!fakeDragging && !lockTouchBeforeConnected) {
            clickCallback?.onClick(it)
        }
    }

    init {
        lockTouchBeforeConnected = true
        super.setOnClickListener(innerClickCallback)
        with(ViewUtil) {
            binding.closeCamera.setOnClickCallback {
                if (!fakeDragging && isWindowMode) {
                    // Only reachable in window mode and not right after a drag, so taps on the
                    // full-screen view never toggle the camera.
                    closeCamera()
                }
            }
        }
        // Screen width over window width, e.g. 1080 / 330 ≈ 3.27; it enlarges the button to offset
        // the shrinking applied by setToWindow, where the whole view is multiplied by 330 / 1080.
        val closeCameraSizeRatio = screenRect.right / windowRect.right.toFloat()
        binding.closeCamera.scaleX = closeCameraSizeRatio
        binding.closeCamera.scaleY = closeCameraSizeRatio
        // The closed-camera tip gets 0.7 of that compensation.
        binding.closedCameraTip.scaleX = closeCameraSizeRatio * 0.7f
        binding.closedCameraTip.scaleY = closeCameraSizeRatio * 0.7f
        // Moves the button down by half the screen height minus its scaled 28dp height, e.g. (2340
        // − 84 × 3.27) / 2 ≈ 1032 px.
        val closeCameraTranslationY =
            (screenRect.bottom - screenRect.top - Util.dpToPx(28) * closeCameraSizeRatio) / 2
        binding.closeCamera.translationY = closeCameraTranslationY
        LogRecordUtil.record("appLog1v1", "1v1 textureView 初始化 $this")
    }

    /**
     * Message codes for t1v1RendererHandler; they only need to differ from each other.
     */
    private val msgFadeInTask = 222
    private val msgUnlockTask = 221
    /**
     * Runs on the main looper so the touch lock and the animations are changed on the UI thread;
     * each case first removes any duplicate that is still queued.
     */
    private val t1v1RendererHandler =
        Handler(Looper.getMainLooper()) { msg: Message ->
            when (msg.what) {
                msgUnlockTask -> {
                    msg.target.removeMessages(msgUnlockTask)
                    lockTouchBeforeConnected = false
                }
                msgFadeInTask -> {
                    msg.target.removeMessages(msgFadeInTask)
                    animToWindowFadeIn()
                }
            }
            true
        }

    /**
     * Resumes a blur that was requested while detached or that onDetachedFromWindow stopped.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (blur) startBlur()
    }

    /**
     * Stores the caller's listener instead of replacing innerClickCallback, so the drag and lock
     * gating stays in place.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        clickCallback = l
    }

    fun setOnHidePreviewClickListener(l: OnHidePreviewClickListener?) {
        this.hidePreviewClickListener = l
    }

    fun setOnBlurStateChangedListener(l: OnBlurStateChangedListener?) {
        this.blurStateChangedListener = l
    }

    fun setStatus(status: T1v1StatusInfo?) {
        this.status = status
    }

    /**
     * Acts only when callStatus is 3. The hidden state is kept in the button's tag, and a null tag
     * counts as false, so the first call hides the preview. It then updates the cover,
     * hideCameraFlag, label and background, and reports the new state to the listener.
     */
    fun closeCamera() {
        if (status?.callStatus == 3) {
            val newStatus = !(binding.closeCamera.tag as? Boolean ?: false)
            binding.closeCamera.tag = newStatus
            binding.hideCover.visibility = if (newStatus) View.VISIBLE else View.INVISIBLE
            T1v1Controller.hideCameraFlag = if (newStatus) 1 else 0
            binding.closeCamera.text = if (newStatus) "打开摄像头" else "关闭摄像头"
            binding.closeCamera.setBackgroundResource(
                if (newStatus) R.drawable.ripple_t1v1_camera_open_button
                else R.drawable.ripple_t1v1_camera_close_button
            )
            hidePreviewClickListener?.onClick(newStatus)
        }
    }

    /**
     * Unlike closeCamera, this sets hideCameraFlag to 2, shows the tip as well, and leaves the
     * button's tag untouched.
     */
    fun imChangeCoverHide(newStatus: Boolean) {
        T1v1Controller.hideCameraFlag = if (newStatus) 2 else 0
        binding.hideCover.visibility = if (newStatus) View.VISIBLE else View.INVISIBLE
        binding.closedCameraTip.visibility = if (newStatus) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Animates back to the identity transform over 300 ms and fades out the close button in 200
     * ms; the view's isAnimating flag blocks drags until the animation ends.
     */
    fun animToFull() {
        LogRecordUtil.record("appLog1v1", "1v1 textureView 切换到full $this")
        animate()
            .translationX(0f)
            .translationY(0f)
            .translationZ(0f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator(2f))
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    isAnimating = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                }

                override fun onAnimationCancel(animation: Animator) {
                    isAnimating = false
                }
            })
            .start()
        // Children drop their elevation together with this view so none stays raised above it.
        for (view in getTransZ10Views()) {
            view.animate()
                .translationZ(0f)
                .setDuration(300)
                .setInterpolator(DecelerateInterpolator(2f))
                .start()
        }

        binding.closeCamera.animate()
            .alpha(0f)
            .setDuration(200)
            .setInterpolator(DecelerateInterpolator(2f))
            .start()
    }

    /**
     * Defers the switch by 300 ms; a repeated call replaces the pending message, so only the last
     * call fades in.
     */
    fun animToWindow() {
        LogRecordUtil.record("appLog1v1", "1v1 textureView 切换到window $this")
        t1v1RendererHandler.removeMessages(msgFadeInTask)
        t1v1RendererHandler.sendEmptyMessageDelayed(msgFadeInTask, 300)
    }

    /**
     * Jumps to the window transform while fully transparent, then fades in after a 50 ms delay;
     * the close button becomes opaque again only when the fade ends normally.
     */
    private fun animToWindowFadeIn() {
        alpha = 0f
        setToWindow()
        animate()
            .alpha(1f)
            .setStartDelay(50)
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator(2f))
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    isAnimating = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                    binding.closeCamera.alpha = 1f
                }

                override fun onAnimationCancel(animation: Animator) {
                    isAnimating = false
                }
            })
            .start()
    }

    /**
     * Scaling uses the default centre pivot, so the translations move the centre. For example,
     * with 1080×2340 px and a 330×715 window, the scale is about 0.306, X = (1080 − 330) / 2 = 375
     * puts the right edge at the screen edge, and Y = −(2340 − 715) / 2 + offset lifts the window
     * to offset below the top.
     */
    fun setToWindow() {
        scaleX = windowRect.right / screenRect.right.toFloat()
        scaleY = scaleX

        translationX = (Util.getScreenWidth() - (windowRect.right - windowRect.left)) / 2f
        translationY =
            -(Util.getScreenHeight() - (windowRect.bottom - windowRect.top)) / 2f + windowOffsetY
        translationZ = transZ10
        for (view in getTransZ10Views()) {
            view.translationZ = transZ10
        }
    }

    /**
     * The button shows only when hiding is allowed and callStatus is 3.
     */
    fun setCanHidePreview(value: Boolean) {
        canHidePreview = value
        binding.closeCamera.visibility =
            if (value && status?.callStatus == 3) View.VISIBLE else View.GONE
    }

    /**
     * Here only canHidePreview decides; callStatus is not checked.
     */
    fun onCallStatusConnected() {
        binding.closeCamera.visibility =
            if (canHidePreview) View.VISIBLE else View.GONE
    }

    /**
     * stopBlur clears bluring so the worker exits, but blur is kept for reattachment; pending
     * messages and the snap animator are cancelled so none touches the detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopBlur()
        t1v1RendererHandler.removeMessages(msgFadeInTask)
        t1v1RendererHandler.removeMessages(msgUnlockTask)
        releaseEdgeAnimator()
    }

    /**
     * Moves the window by the raw pointer delta measured from the first ACTION_MOVE, because
     * ACTION_DOWN is not tracked. For example, a first MOVE at rawX 500 with translationX 375,
     * then a MOVE at 450, gives moveX 50 and translationX 325. Every event still reaches super, so
     * clicks keep working.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (isWindowMode && !isAnimating && !lockTouchBeforeConnected) {
            when (event?.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    if (downTranslateX == 0f) downTranslateX = translationX
                    if (downTranslateY == 0f) downTranslateY = translationY
                    val curX = event.rawX.toInt()
                    if (touchDownX == 0) touchDownX = curX
                    val curY = event.rawY.toInt()
                    if (touchDownY == 0) touchDownY = curY
                    moveX = touchDownX - curX
                    val afterTransX = downTranslateX - moveX
                    moveY = touchDownY - curY
                    val afterTransY = downTranslateY - moveY
                    translationX = afterTransX
                    translationY = afterTransY
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // The snap runs before super handles the same UP, so fakeDragging is already
                    // set when that UP would fire a click.
                    slidingToEdge(moveX, moveY)
                    touchDownX = 0
                    touchDownY = 0
                    downTranslateX = 0f
                    downTranslateY = 0f
                    moveX = 0
                    moveY = 0
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * fakeDragging follows from the total movement against the touch slop. X snaps to the right
     * edge when translationX is positive and otherwise to the left, so zero goes left. Y is
     * clamped into [minY, maxY]; with the numbers above and a 240 px offset, that range is
     * [−572.5, 572.5].
     */
    private fun slidingToEdge(dx: Int, dy: Int) {
        fakeDragging = abs(dx) > touchSlop || abs(dy) > touchSlop
        releaseEdgeAnimator()
        val startX = translationX
        val endX = if (startX > 0) {
            (Util.getScreenWidth() - (windowRect.right - windowRect.left)) / 2f
        } else {
            -(Util.getScreenWidth() - (windowRect.right - windowRect.left)) / 2f
        }
        val minY =
            -(Util.getScreenHeight() - (windowRect.bottom - windowRect.top)) / 2f + windowOffsetY
        val maxY =
            (Util.getScreenHeight() - (windowRect.bottom - windowRect.top)) / 2f - windowOffsetY
        val startY = translationY
        val endY = when {
            startY > maxY -> maxY
            startY < minY -> minY
            else -> startY
        }

        // The 0→1 fraction blends linearly from the start to the end translation, with
        // deceleration supplied by the interpolator.
        val anim: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
        anim.interpolator = DecelerateInterpolator(2f)
        anim.duration = 300
        anim.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            translationX = startX + (endX - startX) * value
            translationY = startY + (endY - startY) * value
        }
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                isAnimating = true
            }

            override fun onAnimationEnd(animation: Animator) {
                fakeDragging = false
                isAnimating = false
            }

            override fun onAnimationCancel(animation: Animator) {
                fakeDragging = false
                isAnimating = false
            }
        })
        anim.start()
        // Kept so that the next snap or a detach can cancel it.
        edgeAnimator = anim
    }

    private fun releaseEdgeAnimator() {
        edgeAnimator?.cancel()
    }

    /**
     * Locks touch and shows statusBg, then unlocks after 2000 ms; calling it again restarts that
     * timer.
     */
    fun lockTouchWhenStatusConnected() {
        lockTouchBeforeConnected = true
        binding.statusBg.visibility = View.VISIBLE
        t1v1RendererHandler.removeMessages(msgUnlockTask)
        t1v1RendererHandler.sendEmptyMessageDelayed(msgUnlockTask, 2000)
    }

    /**
     * Does nothing if the state is unchanged; while detached, only the flag is stored and
     * onAttachedToWindow applies it later.
     */
    fun setBlur(blur: Boolean) {
        if (this.blur == blur) return
        this.blur = blur
        if (isAttachedToWindow) {
            if (blur) startBlur() else stopBlur()
        }
    }

    /**
     * The guard keeps a second call from starting a second loop while one is running.
     */
    private fun startBlur() {
        if (bluring)
            return
        bluring = true
        val generation = ++blurGeneration
        binding.blurView.animate().cancel()
        binding.blurView.animate()
            .alpha(1f)
            .setDuration(200)
            .withEndAction { }
            .start()
        binding.blurView.visibility = View.VISIBLE
        // Posted so the width and height are read after layout; 1/16 of 1080×2340 gives a 67×146
        // sample.
        binding.textureView.post {
            val width = binding.textureView.width / 16
            val height = binding.textureView.height / 16
            Thread {
                val lock = Object()
                val blurUtil = BlurUtil.newInstance(context, width, height, 32, 4f, 1.16f)
                // Reads the bluring flag and the generation from a background thread, so stopBlur
                // ends the loop, and a later startBlur leaves only its own thread running.
                while (bluring && generation == blurGeneration) {
                    val begin = SystemClock.elapsedRealtime()
                    // A failed capture, or children of another type, yields null, and that frame
                    // is skipped.
                    val textureBitmap = try {
                        ((binding.textureView.getChildAt(0) as LiveStreamView).getChildAt(0) as TextureView)
                            .getBitmap(width, height)
                    } catch (t: Throwable) {
                        null
                    }
                    if (textureBitmap != null) {
                        // wait until the async blur callback has delivered its result
                        synchronized(lock) {
                            blurUtil.blurBitmapAsync(textureBitmap) { blurredBitmap ->
                                if (blurredBitmap != null) {
                                    binding.blurView.setBitmap(blurredBitmap)
                                }
                                // Notifies the worker waiting on lock; wait releases the monitor,
                                // so the callback can enter it.
                                synchronized(lock) { lock.notifyAll() }
                            }
                            lock.wait()
                        }
                    }
                    // Aims for one frame per 40 ms: a frame that took 15 ms waits 25 ms, and one
                    // that took 39 ms or more does not wait.
                    val wait = 40 - (SystemClock.elapsedRealtime() - begin)
                    if (wait > 1) synchronized(lock) { lock.wait(wait) }
                }
                // Released on the worker thread once its loop has ended.
                blurUtil.destroy()
            }.start()
        }
        // The listener hears about the change right away, before any blurred frame arrives.
        blurStateChangedListener?.onChanged(true)
    }

    /**
     * Clearing bluring ends the loop at its next check; the overlay becomes GONE only after its
     * 200 ms fade.
     */
    private fun stopBlur() {
        if (!bluring)
            return
        bluring = false
        binding.blurView.animate().cancel()
        binding.blurView.animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction {
                binding.blurView.visibility = View.GONE
            }
            .start()
        blurStateChangedListener?.onChanged(false)
    }

    interface OnHidePreviewClickListener {
        /**
         * toHide receives the newly toggled state from closeCamera.
         */
        fun onClick(toHide: Boolean)
    }

    interface OnBlurStateChangedListener {
        fun onChanged(blur: Boolean)
    }

    private fun computeTouchSlop(context: Context): Int = android.view.ViewConfiguration.get(context).scaledTouchSlop

    /**
     * The full-screen renderer: the whole screen.
     */
    private fun computeScreenRect(): android.graphics.Rect = android.graphics.Rect(0, 0, Util.getScreenWidth(), Util.getScreenHeight())

    /**
     * The small window: 110dp wide, with the screen's aspect ratio.
     */
    private fun computeWindowRect(): android.graphics.Rect {
        val width = Util.dpToPx(110)
        // Keeps the screen's aspect ratio, e.g. 330 × 2340 / 1080 = 715 px.
        val height = (width * Util.getScreenHeight().toFloat() / Util.getScreenWidth()).toInt()
        return android.graphics.Rect(0, 0, width, height)
    }

    /**
     * The small window sits below the status bar and the title bar.
     */
    private fun computeWindowOffsetY(): Int = ViewUtil.statusBarHeight + Util.dpToPx(56)
}
