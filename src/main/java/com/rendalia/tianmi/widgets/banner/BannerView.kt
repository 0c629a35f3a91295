/*
 * Turns a data list into an auto-rotating ViewPager carousel. set() wraps the list in
 * BannerPagerAdapter, whose large fixed page count lets paging run forward for a long time while
 * position modulo list size picks the item. Adapter creation waits for the first onSizeChanged,
 * because each image's height is derived from the view's width. Auto-advance is a delayed
 * main-looper Handler message that reposts itself. startAutoPlay and stopAutoPlay add and remove
 * it in response to attach and detach, host pause and resume, touch down and up, and pager scroll
 * state.
 */
package com.rendalia.tianmi.widgets.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {
    /**
     * Receives the tapped data item from the adapter callback; while null, taps do nothing.
     */
    private var listener: ((Any) -> Unit)? = null

    // 定时切换
    private val msgAutoTask = 110
    /**
     * Pause before each automatic advance in milliseconds, including the first one after
     * startAutoPlay.
     */
    private val delayTime = 3500L

    /**
     * Adapter setup that set() stores when it runs before the first layout; onSizeChanged runs it
     * once and then clears it.
     */
    private var delayInitAdapter: (() -> Unit)? = null
    private var isLayoutInitialed = false

    private val viewHandler = Handler(Looper.getMainLooper()) {
        when (it.what) {
            msgAutoTask -> {
                // Drops any other pending advance, so only one timer chain stays queued.
                it.target.removeMessages(msgAutoTask)
                // Uses the adapter's virtual count rather than realCount. For example, with
                // 1000000 pages, current item 999999 gives next item 0.
                val count = adapter?.count ?: 0
                if (count > 1) {
                    val nextItem = (this.currentItem + 1) % count
                    // Wrapping back to page 0 jumps without animation; every other step scrolls
                    // smoothly.
                    if (nextItem == 0) {
                        this.setCurrentItem(nextItem, false)
                    } else {
                        this.setCurrentItem(nextItem)
                    }

                }
                // Reposts itself, so advancing continues until stopAutoPlay removes the message.
                it.target.sendEmptyMessageDelayed(msgAutoTask, delayTime)
            }
        }
        return@Handler true
    }

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_PAUSE) {
            stopAutoPlay()
        } else if (event == Lifecycle.Event.ON_RESUME) {
            startAutoPlay()
        }
    }

    /**
     * Restarts the timer from zero. It clears any pending advance and schedules a new one only
     * when the adapter is a BannerPagerAdapter with at least two real items.
     */
    fun startAutoPlay() {
        val adapter = adapter as? BannerPagerAdapter<*>
        val realCount = adapter?.realCount ?: 0
        viewHandler.removeMessages(msgAutoTask)
        if (realCount <= 1) return
        viewHandler.sendEmptyMessageDelayed(msgAutoTask, delayTime)
    }

    fun stopAutoPlay() {
        viewHandler.removeMessages(msgAutoTask)
    }

    private val changeListener =
        object : SimpleOnPageChangeListener() { // 停止滚动，开启自动滚动
            override fun onPageScrollStateChanged(state: Int) {
                // 0 is ViewPager's idle state: auto-play resumes once scrolling settles and pauses
                // while dragging or settling.
                if (state == 0) {
                    startAutoPlay()
                } else {
                    stopAutoPlay()
                }
            }
        }

    private var heightRatio = 0f
    private var widthRatio = 0f
    private var roundedRadius = 0f

    private var adapterItemProvider: ItemViewProvider? = null

    init {
        // Styleable index 0 holds the height ratio and index 2 the width ratio, both defaulting to
        // 100; index 1 holds the corner radius dimension, defaulting to 0.
        context.obtainStyledAttributes(attrs, R.styleable.BannerView).run {
            heightRatio = this.getFloat(
                0,
                100f
            ).toFloat()
            widthRatio = this.getFloat(
                2,
                100f
            ).toFloat()
            roundedRadius = this.getDimension(
                1,
                0f
            )
            this.recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // instantiateItem needs the width to size thumbnails, so pending adapter setup runs only
        // after the first size change.
        if (!isLayoutInitialed) {
            delayInitAdapter?.invoke()
            delayInitAdapter = null
            isLayoutInitialed = true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        ViewUtil.getLifecycleOwner(this)?.lifecycle?.removeObserver(lifecycleObserver)
        stopAutoPlay()
        removeOnPageChangeListener(changeListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The observer is added on attach and removed on detach, so pause and resume only drive
        // auto-play while the view is attached; if no lifecycle owner is found, no observer is
        // added.
        ViewUtil.getLifecycleOwner(this)?.lifecycle?.addObserver(lifecycleObserver)
        startAutoPlay()
        addOnPageChangeListener(changeListener)
    }

    /**
     * An empty list is ignored and any existing adapter stays. Otherwise the adapter is built now
     * if layout is done, or deferred, replacing any earlier deferred setup.
     */
    fun <T> set(dataList: List<T>, url: (T) -> String?) {
        if (dataList.isEmpty()) return

        val func = {
            val adapter = BannerPagerAdapter(dataList, url) {
                listener?.invoke(it as Any)
            }
            this.adapter = adapter
            this.setCurrentItem(1, true)
            startAutoPlay()
            post {
                this.adapter?.notifyDataSetChanged()
            }

            Util.log("bannerView setData ${dataList.joinToString(" ### ")}")
        }
        if (isLayoutInitialed) {
            func()
        } else {
            delayInitAdapter = func
        }

    }

    fun setListener(callback: ((Any) -> Unit)? = null) {
        listener = callback
    }

    /**
     * Touch down pauses auto-advance; up, cancel or outside restarts it with a full delay.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                stopAutoPlay()
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE -> {
                startAutoPlay()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Only affects pages instantiated after this call.
     */
    fun setAdapterItemProvider(provider: ItemViewProvider) {
        adapterItemProvider = provider
    }

    interface ItemViewProvider {
        fun provide(context: Context, data: String?): View?
    }

    /**
     * Maps each page position onto dataList by modulo. It uses the provider's view when that is
     * non-null; otherwise it creates an ImageView that loads url(data) with rounded corners and
     * forwards taps to callback.
     */
    inner class BannerPagerAdapter<T>(
        private val dataList: List<T>,
        private val url: (T) -> String?,
        private val callback: (T) -> Unit
    ) :
        PagerAdapter() {
        val realCount
            get() = dataList.size

        /**
         * Created on first use, by which time init has already read roundedRadius.
         */
        private val rounded by lazy {
            RoundedCornersTransformation(roundedRadius.toInt(), 0)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            if (adapterItemProvider != null) {
                val data = dataList[position % dataList.size]
                val view = adapterItemProvider?.provide(container.context, url(data))
                if (null != view) {
                    container.addView(view)
                    return view
                }
            }

            val view = ImageView(container.context)
            container.addView(view)
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            val data = dataList[position % dataList.size]
            val width = this@BannerView.width
            // Height follows the configured ratio; for example, width 1080, heightRatio 50 and
            // widthRatio 100 give 540.
            val height = width * heightRatio / widthRatio
            ViewUtil.loadThumbnails(
                view,
                url(data),
                width,
                height.toInt(),
                transformation = rounded,
            )

            // Only the default ImageView forwards taps; views from adapterItemProvider get no
            // click listener here.
            view.setOnClickListener {
                callback(data)
            }

            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getCount(): Int {
            // A fixed large virtual count lets the pager keep advancing; instantiateItem reduces
            // positions with % dataList.size.
            return 1000000
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }
    }
}
