/*
 * Shows a paged banner with an indicator inside an 80x100dp floating box that the user can drag up
 * and down, and that snaps to a side and into a vertical band when released. bind starts a
 * banner-list request. Its result, plus special entries whose state objects have isShow == 1, goes
 * through update, which applies the list to the pager after a 1200ms debounce on the main thread.
 * displayingList is set only when that delayed apply runs, and it gates the touch handlers, so
 * touches pass through until a non-empty list is shown. floatRect mirrors the container's
 * translation and is what hit tests and snapping read.
 */
package com.rendalia.tianmi.main.letter.widgets

import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.HDStateInfo
import com.rendalia.tianmi.bean.hd.HDGqStateInfo
import com.rendalia.tianmi.bean.personal.BannerBean
import com.rendalia.tianmi.databinding.ViewConversationBannerBinding
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.hd.guoqing.widgets.HDGQFloatView
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.banner.BannerView

import kotlin.math.abs

class ConversationBannerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Passed to BannerBean.handle on banner clicks, with 0 used when it is null.
     */
    internal var otherUserId: Int? = null

    // 小窝banner
    private var xiaoWoStateInfo: HDStateInfo? = null

    // 国庆浮窗
    private var hdGQStateInfo: HDGqStateInfo? = null

    /**
     * Last fetched list; a null response is stored as an empty list.
     */
    internal var basicDataList: List<BannerBean>? = null

    private var currentRequestBannerType: Int? = null

    /**
     * The inflated root is added to this layout in init as the floating box.
     */
    internal val binding: ViewConversationBannerBinding = ViewConversationBannerBinding.inflate(LayoutInflater.from(context))

    private val floatWidth by lazy {
        floatWidthInitializer()
    }
    private val floatHeight by lazy {
        floatHeightInitializer()
    }
    private val container by lazy {
        binding.root
    }

    /**
     * Starts at the origin with the container's size. onSizeChanged only moves it while it still
     * equals exactly (0, 0, floatWidth, floatHeight), so the first layout places it once.
     */
    private val floatRect = RectF(0f, 0f, floatWidth, floatHeight)
    /**
     * Set by the gesture detector's onDown when the press lands inside floatRect, and reset on
     * UP/CANCEL or when the finger first moves sideways past the slop.
     */
    private var isTouchingFloatView = false
    private val protectEdgeY = Util.dpToPx(60)
    private val switchSlopX = Util.dpToPx(0)
    private var downY = 0f
    private var downX = 0f
    private val touchSlop by lazy {
        touchSlopInitializer(context)
    }
    /**
     * Becomes true once a vertical move passes touchSlop; after that, onInterceptTouchEvent steals
     * the gesture and onScroll moves the box.
     */
    private var interceptedEvent = false
    /**
     * Starts false, so the first release with the box away from the right edge flips it to true
     * and snaps left.
     */
    private var floatStickyLeft = false

    /**
     * Only assigned inside the delayed runnable of update, so it reflects what the pager actually
     * shows.
     */
    private var displayingList: List<BannerBean> = emptyList()
    private var edgeAnimator: ValueAnimator? = null

    private val viewHandler by lazy {
        viewHandlerInitializer()
    }

    /**
     * Pending apply task, kept so a newer update can cancel it before it runs.
     */
    private var delayInitListTask: Runnable? = null

    init {
        // The box keeps a fixed size and moves only by translation, never by layout.
        addView(container, ConstraintLayout.LayoutParams(floatWidth.toInt(), floatHeight.toInt()))
        binding.banner.offscreenPageLimit = 3
    }

    /**
     * Does nothing in pure mode. The item provider and the special requests are set up only for a
     * private chat; the banner list is requested either way.
     */
    fun bind(bannerType: Int, privateChatUserId: Int?) {
        if (!AppUpdateUtil.appPureMode) {
            if (privateChatUserId != null) {
                otherUserId = privateChatUserId
                binding.banner.setAdapterItemProvider(object : BannerView.ItemViewProvider {
                    var firstTimeInitialGq = true
                    var firstTimeInitial51 = true
                    override fun provide(context: Context, data: String?): View? {
                        // The HDGQFloatView is set up with firstTimeInitialGq true only the first
                        // time this provider builds it, then false.
                        if (data == "国庆") {
                            return HDGQFloatView(context).apply {
                                setup(privateChatUserId, firstTimeInitialGq)
                                firstTimeInitialGq = false
                            }
                        }
                        return null
                    }
                })
                requestXiaoWo()
            }
            requestBanner(bannerType)
        }
    }

    private fun requestXiaoWo() {
    }

    /**
     * Both special entries are inserted at index 0, so when both are shown the order is "国庆",
     * "小窝banner", then the fetched items.
     */
    private fun update() {
        val list = mutableListOf<BannerBean>()
        if (xiaoWoStateInfo?.isShow == 1) {
            list.add(0, BannerBean("小窝banner", "小窝banner"))
        }
        if (hdGQStateInfo?.isShow == 1) {
            list.add(0, BannerBean("国庆", "国庆"))
        }
        list.addAll(basicDataList ?: emptyList())
        update(list)
    }

    internal fun update(item: List<BannerBean>) {
        // A list arriving while detached is dropped, not queued.
        if (!isAttachedToWindow) return
        val runnable = Runnable {
            visibility = if (item.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.banner.setListener {
                if (it is BannerBean) {
                    BannerBean.handle(binding.banner.context, it, 0, otherUserId ?: 0)
                }
            }
            displayingList = item
            binding.banner.set(item) { it.name }
            binding.indicator.set(item.size)
            binding.indicator.attach(binding.banner)
        }
        // Debounce: each call cancels the still-pending apply, so several updates within 1200ms
        // only apply the last list.
        delayInitListTask?.let {
            viewHandler.removeCallbacks(it)
        }
        delayInitListTask = runnable
        // viewHandler uses the main looper, so the apply runs on the UI thread whichever thread
        // called update.
        viewHandler.postDelayed(runnable, 1200)
    }

    private fun requestBanner(bannerType: Int) {
        currentRequestBannerType = bannerType
        api2.versionBannerList(bannerType, object : ApiRespListener<List<BannerBean>>() {
            override fun onSuccess(t: List<BannerBean>?) {
                basicDataList = t ?: emptyList()
                update()
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LocalBroadcastManager.getInstance(Util.appContext).registerReceiver(resultReceiver, IntentFilter("com.rendalia.tianmi.actionWkClosed"))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops any pending apply so it cannot touch views after detach.
        viewHandler.removeCallbacksAndMessages(null)
        LocalBroadcastManager.getInstance(Util.appContext).unregisterReceiver(resultReceiver)
    }

    /**
     * Lazy, so register and unregister use the same instance.
     */
    private val resultReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    "com.rendalia.tianmi.actionWkClosed" -> {
                        // 当黄金挖矿关闭, 非主动关闭的情况下移除bannerList中存在的黄金矿工数据
                        if (intent.getIntExtra("justCloseDialog", 0) != 1) {
                            // filter builds a new list, so basicDataList itself keeps those
                            // entries.
                            basicDataList?.filter { it.name != "黄金矿工" }?.let {
                                update(it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fed every event from dispatchTouchEvent, before interception is decided.
     */
    private val mGestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            // Returning false here for touches outside the box lets the detector ignore them.
            isTouchingFloatView = isTouchingFloatView(e)
            return isTouchingFloatView
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return true
        }

        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (isTouchingFloatView && interceptedEvent) {
                // distanceY is the previous minus the current position, and processMovingFloatView
                // subtracts it, so the box follows the finger. X is passed as 0, so drags are
                // vertical only.
                processMovingFloatView(0f, distanceY)
                binding.banner.stopAutoPlay()
                binding.banner.alpha = 0.6f
                binding.indicator.alpha = 0.6f
                return true
            }
            return false
        }
    })

    /**
     * Coordinates are local to this view, the same space floatRect uses. The bounds are inclusive.
     */
    private fun isTouchingFloatView(event: MotionEvent): Boolean {
        if (container.visibility != View.VISIBLE) return false
        if (container.children.none { it.visibility == View.VISIBLE }) return false
        return event.x in floatRect.left..floatRect.right &&
                event.y in floatRect.top..floatRect.bottom
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Runs only while the rect is still at its initial position. The box is then moved to top
        // = h - 220dp; for example, with h = 1000px and 220dp = 660px, the top becomes 340px.
        if (floatRect.left == 0f && floatRect.right == floatWidth &&
                floatRect.top == 0f && floatRect.bottom == floatHeight) {
            processMovingFloatView(0f, -(h.toFloat() - Util.dpToPx(220)))
        }
    }

    /**
     * Moves the rect by the negated distances and copies its origin to the container's
     * translation, keeping the two in step.
     */
    private fun processMovingFloatView(distanceX: Float, distanceY: Float) {
        floatRect.left -= distanceX
        floatRect.right -= distanceX
        floatRect.top -= distanceY
        floatRect.bottom -= distanceY
        container.translationX = floatRect.left
        container.translationY = floatRect.top
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Consumes the stream only for a press on the box with content shown; otherwise touches
        // reach views behind this one.
        if (isTouchingFloatView && displayingList.isNotEmpty()) return true
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Once a vertical drag is decided, intercepting makes the pager receive CANCEL while this
        // view takes over.
        if (interceptedEvent && displayingList.isNotEmpty()) return true
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The detector sees the event before the state below changes, so the MOVE that sets
        // interceptedEvent does not scroll the box yet; the next MOVE does.
        mGestureDetector.onTouchEvent(ev)
        when {
            ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL -> {
                interceptedEvent = false
                isTouchingFloatView = false
                downY = 0f
                downX = 0f
                // Every gesture end snaps the box, even when it was not dragged.
                slidingToEdge()
                binding.banner.startAutoPlay()
                binding.banner.alpha = 1f
                binding.indicator.alpha = 1f
            }
            ev.actionMasked == MotionEvent.ACTION_DOWN -> {
                downY = ev.rawY
                downX = ev.rawX
            }
            ev.actionMasked == MotionEvent.ACTION_MOVE -> {
                if (!interceptedEvent) {
                    if (isTouchingFloatView) {
                        // Whichever axis passes the slop first decides the gesture. Vertical means
                        // drag the box; horizontal gives the touch back to the pager for swiping.
                        if (abs(ev.rawY - downY) > touchSlop) {
                            interceptedEvent = true
                        } else if (abs(ev.rawX - downX) > touchSlop) {
                            isTouchingFloatView = false
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun slidingToEdge() {
        // Cancels a running snap; the rect already matches its last frame, so the new snap starts
        // from there.
        releaseEdgeAnimator()
        val animateStartX = floatRect.left
        // The float stays on its current side if it was left within switchSlopX of that edge.
        // Since switchSlopX is 0, any drag away from the left edge sends it to the right.
        val toX = if (floatStickyLeft && floatRect.left <= switchSlopX) {
            // 自动吸左, 且左侧逃不掉
            0f
        } else if (floatStickyLeft && floatRect.left > switchSlopX) {
            // 自动吸左, 但逃过左侧
            floatStickyLeft = false
            this@ConversationBannerView.width - floatWidth
        } else if (!floatStickyLeft && floatRect.left >= (this@ConversationBannerView.width - floatWidth - switchSlopX)) {
            // 自动吸右, 右侧逃不掉
            this@ConversationBannerView.width - floatWidth
        } else {
            // 自动吸右, 右侧逃过
            floatStickyLeft = true
            0f
        }

        val animateStartY = floatRect.top
        // Clamps the box into a band 60dp from the top and bottom edges. For example, with height
        // 2000px, 60dp = 180px and 100dp = 300px, a bottom over 1820px puts the top at 1520px.
        val toY = if (floatRect.top < protectEdgeY) {
            0f + protectEdgeY
        } else if (floatRect.bottom > this@ConversationBannerView.height - protectEdgeY) {
            this@ConversationBannerView.height - floatHeight - protectEdgeY
        } else {
            floatRect.top
        }

        // Animates from 1 to 0, so value is the fraction of the distance still left: translation =
        // target + (start - target) * value. Each frame rebuilds the rect from the translation,
        // keeping the box's size.
        edgeAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = DecelerateInterpolator(2f)
            duration = 300
            addUpdateListener {
                val value = (it.animatedValue as? Float?) ?: return@addUpdateListener
                container.translationX = toX + (animateStartX - toX) * value
                floatRect.left = container.translationX
                floatRect.right = floatRect.left + floatWidth
                container.translationY = toY + (animateStartY - toY) * value
                floatRect.top = container.translationY
                floatRect.bottom = floatRect.top + floatHeight
            }
            start()
        }
    }

    private fun releaseEdgeAnimator() {
        edgeAnimator?.cancel()
    }

    /**
     * The floating banner is 80dp wide and 100dp high.
     */
    private fun floatWidthInitializer(): Float = Util.dpToPx(80).toFloat()

    private fun floatHeightInitializer(): Float = Util.dpToPx(100).toFloat()

    /**
     * Distance a move must exceed before dispatchTouchEvent decides between dragging and swiping.
     */
    private fun touchSlopInitializer(context: Context): Int = android.view.ViewConfiguration.get(context).scaledTouchSlop

    private fun viewHandlerInitializer(): android.os.Handler = android.os.Handler(android.os.Looper.getMainLooper())
}
