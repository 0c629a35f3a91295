/*
 * A ConstraintLayout that holds one fixed-size banner panel, lets the user drag it up and down,
 * and animates it to a side edge when the finger lifts. bind() asks HDFloatManager for activity
 * states of the other user. Each reply rebuilds the list in update(), and update(list) applies it
 * to the banner and indicator after a delay. dispatchTouchEvent feeds the gesture detector and
 * sets isTouchingFloatView and interceptedEvent, which onInterceptTouchEvent, onTouchEvent and
 * onScroll then read. floatRect mirrors the container's translation and must be kept in step with
 * it whenever either changes.
 */
package com.rendalia.tianmi.main.letter.widgets

import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.bean.HDStateInfo
import com.rendalia.tianmi.bean.hd.HDGqStateInfo
import com.rendalia.tianmi.bean.personal.BannerBean
import com.rendalia.tianmi.databinding.ViewConversationBannerBinding
import com.rendalia.tianmi.main.hd.HDFloatManager
import com.rendalia.tianmi.main.hd.double11.widgets.HDDouble11FloatView
import com.rendalia.tianmi.main.hd.guoqing.widgets.HDGQFloatView
import com.rendalia.tianmi.main.hd.jika.widgets.HDJiKaFloatView
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.banner.BannerView
import kotlin.math.abs

/**
 * 聊天页的活动 Banner 悬浮控件, 可手动纵向拖动并自动停靠边缘
 */
class ConversationBannerViewV2 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * The root is added to this view in init, not by the inflater.
     */
    internal val binding = ViewConversationBannerBinding.inflate(LayoutInflater.from(context))

    private val floatWidth: Float by lazy { Util.dpToPx(120).toFloat() }
    private val floatHeight: Float by lazy { Util.dpToPx(60).toFloat() }
    private val container = binding.root

    /**
     * The panel's current bounds in this view's coordinates, used for hit tests and docking.
     * onSizeChanged treats the starting value (origin, floatWidth by floatHeight) as "not yet
     * placed".
     */
    private val floatRect: RectF by lazy { RectF(0f, 0f, floatWidth, floatHeight) }
    private var downX = 0f
    private var downY = 0f
    /**
     * Starts false, so the first release docks right unless left is below width - floatWidth -
     * switchSlopX.
     */
    private var floatStickyLeft: Boolean = false
    private val protectEdgeY: Int = Util.dpToPx(60)
    /**
     * At 0 dp, any left above 0 makes a left-docked panel switch to the right.
     */
    private val switchSlopX = Util.dpToPx(0)
    private var edgeAnimator: ValueAnimator? = null
    private var isTouchingFloatView = false     //有没有按在浮动控件上面
    private val touchSlop by lazy { ViewConfiguration.get(context).scaledTouchSlop }
    private var interceptedEvent = false        //有没有拦截后续的触点事件
    /**
     * The last task posted by update(list), kept so that a newer call can remove it before it
     * runs.
     */
    private var delayInitListTask: Runnable? = null
    /**
     * The list last applied to the banner. Touch consumption needs it non-empty, and the broadcast
     * receiver filters it.
     */
    private var displayingList: List<BannerBean> = emptyList()

    init {
        // The binding is inflated without a parent, so its root is added here with a fixed size of
        // floatWidth by floatHeight.
        this.addView(binding.root, LayoutParams(floatWidth.toInt(), floatHeight.toInt()))
        binding.banner.setOffscreenPageLimit(3)
    }

    private val resultReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    "com.rendalia.tianmi.actionWkClosed" -> {
                        // If the extra is 1, nothing changes. Any other value, including a missing
                        // extra (read as 0), drops entries named "黄金矿工" and reposts the rest
                        // through the delayed update(list).
                        if (intent.getIntExtra("justCloseDialog",0)!=1){
                        displayingList.let { oldDataList->
                            val dataList = ArrayList<BannerBean>()
                            oldDataList.forEach {
                                if (it.name!="黄金矿工"){
                                    dataList.add(it)
                                }
                            }
                            update(dataList)
                        }
                    }}
                }
            }
        }
    }

    private val mGestureDetector by lazy {
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                // The return value is ignored by dispatchTouchEvent; only the stored flag matters.
                isTouchingFloatView = isTouchingFloatView(e)
                return this@ConversationBannerViewV2.isTouchingFloatView
            }

            override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                // interceptedEvent becomes true only after vertical travel beyond touchSlop.
                // distanceY is previous minus current, so subtracting it in processMovingFloatView
                // moves the panel with the finger.
                return if (this@ConversationBannerViewV2.isTouchingFloatView && interceptedEvent) {
                    processMovingFloatView(0f, distanceY) //x坐标不变, 只变y坐标
                    // Auto-play and full alpha come back on up or cancel in dispatchTouchEvent.
                    binding.banner.stopAutoPlay()
                    binding.banner.setAlpha(0.6f)
                    binding.indicator.setAlpha(0.6f)
                    true
                } else false
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                return true
            }
        })
    }
    internal var otherUserId: Int? = null   //记得bind初始
    private var xiaoWoStateInfo: HDStateInfo? = null
    private var hdGQStateInfo: HDGqStateInfo? = null
    private var hdDouble11StateInfo: HDGqStateInfo? = null
    private var hdJiKaStateInfo: HDGqStateInfo? = null
    private val viewHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Extra entries that update() appends after the activity entries.
     */
    internal var data: List<BannerBean>? = null
    /**
     * In pure mode nothing is set up. A null privateChatUserId returns before otherUserId or the
     * provider is set, so the requests never run. The provider builds a view only for the three
     * activity names; any other name gets null.
     */
    fun bind(bannerType: Int, privateChatUserId: Int?) {
        if (!AppUpdateUtil.getAppPureMode()) {
            privateChatUserId ?: return
            otherUserId = privateChatUserId
            binding.banner.setAdapterItemProvider(object : BannerView.ItemViewProvider {

                // These flags live in each provider instance, so every bind() starts them at true
                // again. The first view of each kind is set up with true and later ones with
                // false.
                var firstTimeInitial51 = true
                var firstTimeInitialGq = true
                var firstTimeInitialDouble11 = true
                var firstTimeInitialJiKa = true
                override fun provide(context: Context, data: String?): View? {
                    return when (data) {
                        "国庆" -> {
                            HDGQFloatView(context).apply {
                                setup(privateChatUserId, firstTimeInitialGq)
                                firstTimeInitialGq = false
                            }
                        }
                        "双11" -> {
                            HDDouble11FloatView(context).apply {
                                setup(privateChatUserId, firstTimeInitialDouble11)
                                firstTimeInitialDouble11 = false
                            }
                        }
                        "集卡模板" -> {
                            HDJiKaFloatView(context).apply {
                                setup(privateChatUserId, firstTimeInitialJiKa)
                                firstTimeInitialJiKa = false
                            }
                        }
                        else -> null
                    }
                }
            })
            requestHDXXX()
            requestDouble11()
            requestJiKa()
        }
    }

    /**
     * Each shown activity is inserted at index 0, so the last checked ends up first. With all four
     * shown, the order is 集卡模板, 双11, 国庆, 小窝banner, followed by data. A state that is still null
     * counts as hidden.
     */
    private fun update() {
        val xiaoWoState = xiaoWoStateInfo
        val gq = hdGQStateInfo
        val double11 = hdDouble11StateInfo
        val jika = hdJiKaStateInfo
        val actives = ArrayList<BannerBean>()
        if (xiaoWoState?.isShow == 1) {
            actives.add(0, BannerBean("小窝banner", "小窝banner"))
        }
        if (gq?.isShow == 1) {
            actives.add(0, BannerBean("国庆", "国庆"))
        }
        if (double11?.isShow == 1) {
            actives.add(0, BannerBean("双11", "双11"))
        }
        if (jika?.isShow == 1) {
            actives.add(0, BannerBean("集卡模板", "集卡模板"))
        }
        actives.addAll(data ?: emptyList())
        update(actives)
    }

    /**
     * The task hides this view for an empty list and routes taps on a BannerBean to
     * BannerBean.handle with otherUserId, or 0 if that is unset. It also titles pages by name and
     * sizes the indicator to the list.
     */
    internal fun update(data: List<BannerBean>) {
        val task = Runnable {
            visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
            //设置点击事件
            binding.banner.setListener {
                (it as? BannerBean)?.let {
                    BannerBean.handle(binding.banner.context, it, 0, otherUserId ?: 0)
                }
            }
            // Set only when the task runs, so touches are not consumed for a new list until the
            // delay has passed.
            displayingList = data
            binding.banner.set(data) { it.name }
            binding.indicator.set(data.size)
            binding.indicator.attach(binding.banner)
        }
        delayInitListTask?.let { viewHandler.removeCallbacks(it) }
        delayInitListTask = task
        // 延迟设置 Banner 数据, 连续调用时只保留最后一次
        viewHandler.postDelayed(task, 1200)
    }

    private fun requestHDXXX() {
        val otherId = otherUserId ?: return
        // The callback stores the new state and rebuilds the whole list. With three requests,
        // their replies merge into one delayed apply.
        HDFloatManager.get().requireGqById(otherId, true) {
            hdGQStateInfo = it
            update()
        }
    }

    private fun requestDouble11() {
        val otherId = otherUserId ?: return
        HDFloatManager.get().requireDouble11ById(otherId, true) {
            hdDouble11StateInfo = it
            update()
        }
    }
    private fun requestJiKa() {
        val otherId = otherUserId ?: return
        HDFloatManager.get().requireJiKaById(otherId, true) {
            hdJiKaStateInfo = it
            update()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This clears everything queued on viewHandler, including an update(list) task posted
        // before attachment. That list is not shown until update is called again.
        viewHandler.removeCallbacksAndMessages(null)
        // The receiver is registered only while attached, so broadcasts sent while detached are
        // missed.
        LocalBroadcastManager.getInstance(Util.getAppContext())
                .registerReceiver(resultReceiver, IntentFilter("com.rendalia.tianmi.actionWkClosed"))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LocalBroadcastManager.getInstance(Util.getAppContext()).unregisterReceiver(resultReceiver)
    }

    /**
     * event.x and event.y are local to this view, matching floatRect because floatRect follows the
     * container's translation. The panel counts only if the container and at least one of its
     * children are visible.
     */
    private fun isTouchingFloatView(event: MotionEvent): Boolean {
        return container.visibility == View.VISIBLE &&
                container.children.any { it.visibility == View.VISIBLE } &&
                event.x >= floatRect.left &&
                event.x <= floatRect.right &&
                event.y >= floatRect.top &&
                event.y <= floatRect.bottom
    }

    /**
     * Example: h = 2000 px and 292 dp = 876 px give distanceY = -1124, so top moves to 1124. After
     * any drag or snap the rect differs from its start, so later size changes skip this step. An h
     * below 292 dp puts top above 0.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val isUnplaced = floatRect.let {
            it.left == 0f && it.right == floatWidth && it.top == 0f && it.bottom == floatHeight
        }
        //只在初始化时定位
        if (isUnplaced) {
            //初始位置: 距底部 292dp
            processMovingFloatView(0f, -(h.toFloat() - Util.dpToPx(292)))
        }
    }

    /**
     * Subtracts the distances, using GestureDetector's sign convention, then copies left and top
     * into the translation so both stay matched.
     */
    private fun processMovingFloatView(distanceX: Float, distanceY: Float) {
        floatRect.left = floatRect.left - distanceX
        floatRect.right = floatRect.right - distanceX
        floatRect.top = floatRect.top - distanceY
        floatRect.bottom = floatRect.bottom - distanceY
        container.translationX = floatRect.left
        container.translationY = floatRect.top
    }

    //处理拦截事件外的事件消费
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when {
            // Keeps the rest of a gesture that started on the panel, but only while a list is
            // displayed.
            isTouchingFloatView && displayingList.isNotEmpty() -> true
            else -> false
        }
    }

    //处理拦截
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return when {
            // Once a vertical drag starts, children receive a cancel and later events come to
            // onTouchEvent.
            interceptedEvent && displayingList.isNotEmpty() -> true
            else -> false
        }
    }

    //在分发事件前判断是否开始纵向拖动悬浮控件
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The detector runs before the up/cancel reset, so onScroll still sees the flags of the
        // current gesture.
        mGestureDetector.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                interceptedEvent = false
                isTouchingFloatView = false
                downX = 0f
                downY = 0f
                // This runs on every up or cancel, even without a drag, so a tap also re-docks the
                // panel and restarts auto-play.
                slidingToEdge()
                binding.banner.startAutoPlay()
                binding.banner.setAlpha(1f)
                binding.indicator.setAlpha(1f)
            }
            MotionEvent.ACTION_DOWN -> {
                downY = ev.rawY
                downX = ev.rawX
            }
            MotionEvent.ACTION_MOVE -> {
                if (!interceptedEvent && isTouchingFloatView) {
                    // Vertical travel is checked first, so a move past the slop on both axes
                    // counts as a drag. Horizontal travel alone clears isTouchingFloatView, which
                    // leaves the swipe to the banner pager.
                    if (abs(ev.rawY - downY) > touchSlop) {
                        interceptedEvent = true
                    } else if (abs(ev.rawX - downX) > touchSlop) {
                        //横向滑动不拖动悬浮控件
                        isTouchingFloatView = false
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    //可中断的动画吸附到边缘
    private fun slidingToEdge() {
        // A cancelled animation leaves floatRect at its last frame, and that point becomes the new
        // origin.
        releaseEdgeAnimator()
        //x坐标
        val originX = floatRect.left
        // A banner docked left stays left unless left > switchSlopX, and then it docks right. For
        // example, with width = 1080 and floatWidth = 360 the target is 720. A banner docked right
        // stays right unless left < width - floatWidth - switchSlopX, and then it docks left.
        val destinationX = when {
            floatStickyLeft && floatRect.left <= switchSlopX -> 0f
            floatStickyLeft && floatRect.left > switchSlopX -> {
                floatStickyLeft = false
                width - floatWidth
            }
            !floatStickyLeft && floatRect.left >= width - floatWidth - switchSlopX -> width - floatWidth
            else -> {
                floatStickyLeft = true
                0f
            }
        }
        //y坐标
        val originY = floatRect.top
        val topEdge = protectEdgeY + 0
        val bottomEdge = height - protectEdgeY

        // Keeps protectEdgeY clear at the top and bottom. For example, with height = 2000,
        // protectEdgeY = 180 and floatHeight = 180, a low banner snaps to top = 1640.
        val destinationY = when {
            // A panel above the top edge snaps to it; one within both edges keeps its top.
            originY < topEdge -> topEdge.toFloat()
            floatRect.bottom > bottomEdge -> height - floatHeight - protectEdgeY
            else -> floatRect.top
        }
        // The ratio runs from 1 to 0, so the position interpolates from the origin to the
        // destination. The right and bottom edges are rebuilt from floatWidth and floatHeight on
        // each frame.
        edgeAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            // 300 ms with a decelerating curve, so most of the travel happens early.
            interpolator = DecelerateInterpolator(2f)
            duration = 300
            addUpdateListener {
                (it.animatedValue as? Float)?.let { ratio ->
                    container.translationX = destinationX + (originX - destinationX) * ratio
                    floatRect.left = container.translationX
                    floatRect.right = floatRect.left + floatWidth

                    container.translationY = destinationY + (originY - destinationY) * ratio
                    floatRect.top = container.translationY
                    floatRect.bottom = floatRect.top + floatHeight
                }
            }
        }
        edgeAnimator?.start()
    }

    /**
     * Cancelling does not restore floatRect or the translation; both stay where the last frame put
     * them.
     */
    private fun releaseEdgeAnimator() {
        edgeAnimator?.cancel()
    }
}
