/*
 * A ViewPager banner that loads a game list for a source type, shows each game's picture, and
 * opens GameMainDialog when a picture is tapped. Pages repeat through a very large fixed page
 * count that is mapped back to the list with modulo. A main-looper Handler drives both the 3.5 s
 * auto-advance and a single jump to page 100 made 50 ms after the adapter is set. The adapter is
 * only built after the first onSizeChanged, because page image size comes from the view width.
 * Auto-play stops on touch down, lifecycle pause, detach and non-idle scrolling, and restarts on
 * release, resume, attach and idle.
 */
package com.rendalia.tianmi.main.game

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.game.GameMainBean
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class GameEnterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    /**
     * An empty list hides the view and returns, leaving any earlier adapter in place. Otherwise
     * the adapter is built now if the view has a size, or stored for onSizeChanged. A second call
     * made before layout replaces the stored action.
     */
    private fun <T> set(dataList: List<T>, url: (T) -> String) {
        visibility = if (dataList.isEmpty()) View.GONE else View.VISIBLE
        if (dataList.isEmpty()) {
            return
        }

        // The delayed message moves to fake page 100 so the user can also swipe backward. With 3
        // items the start item is 100 % 3 = 1, not the first item.
        val action: () -> Unit = {
            val adapter = BannerPagerAdapter(dataList, url) {
                listener?.invoke(it as Any)
            }
            setAdapter(adapter)

            viewHandler.removeMessages(msgDelaySetCurrentTask)
            viewHandler.sendEmptyMessageDelayed(msgDelaySetCurrentTask, 50)

            startAutoPlay()
        }
        if (isLayoutInitialed) {
            action.invoke()
        } else {
            delayInitAdapter = action
        }
    }

    private fun setListener(callback: ((Any) -> Unit)? = null) {
        listener = callback
    }

    /**
     * Set by init and read by handleGameClicked. While either is null, taps on pages do nothing.
     */
    private var targetId: Int? = null
    private var sourceType: Int? = null
    private var isLayoutInitialed = false
    private var widthRatio: Float = 0F
    private var heightRatio: Float = 0F

    /**
     * Pending adapter setup. It runs once on the first size change and is then cleared.
     */
    private var delayInitAdapter: (() -> Unit)? = null

    private var roundedRadius = 0f

    private var listener: ((Any) -> Unit)? = null

    /**
     * 110 marks the repeating auto-advance and 111 marks the one-off jump to page 100. Each
     * handler branch first removes any queued copy of its own message.
     */
    private val viewHandler: Handler
    private val msgDelaySetCurrentTask = 111
    private val msgAutoTask = 110

    private val delayTime: Long = 3500

    init {

        viewHandler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
            if (msg.what == msgAutoTask) {
                msg.target.removeMessages(msgAutoTask)

                // This is the adapter's fake count of 1,000,000, not the list size. So i wraps to
                // 0 without animation only after page 999,999.
                val count = adapter?.count ?: 0
                if (count > 1) {
                    val i = (currentItem + 1) % count
                    if (i == 0) {
                        setCurrentItem(i, false)
                    } else {
                        setCurrentItem(i)
                    }
                }
                // The message re-posts itself, so the loop continues until stopAutoPlay removes
                // it.
                msg.target.sendEmptyMessageDelayed(msgAutoTask, delayTime)

            } else if (msg.what == msgDelaySetCurrentTask) {
                msg.target.removeMessages(msgDelaySetCurrentTask)
                setCurrentItem(100, false)
            }
            true
        })

        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            // Any drag or settle cancels the timer. Reaching idle restarts it, so the 3.5 s counts
            // from the last settle.
            override fun onPageScrollStateChanged(state: Int) {
                if (state == SCROLL_STATE_IDLE) {
                    startAutoPlay()
                } else {
                    stopAutoPlay()
                }
            }
        })
        setListener { handleGameClicked(it) }
        // Every construction sends this local broadcast on the app context with justCloseDialog
        // set to 1.
        LocalBroadcastManager.getInstance(Util.appContext)
            .sendBroadcast(Intent("com.rendalia.tianmi.actionWkClosed").putExtra("justCloseDialog", 1))
    }

    /**
     * An inner class, so that it can read the pager's width, size ratios and corner radius.
     */
    inner class BannerPagerAdapter<T>(
        private val dataList: List<T>,
        private val url: (T) -> String,
        private val callback: (T) -> Unit
    ) : PagerAdapter() {

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // For example, with 5 items fake position 103 shows item 103 % 5 = 3.
            val realPosition = position % realCount
            val imageView = ImageView(container.context)
            container.addView(imageView)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP

            val data = dataList[realPosition]

            // The pager's current width. It is meaningful because the adapter is only set after
            // the first size change.
            val outerWidth: Int = width
            val outerHeight: Float = outerWidth * heightRatio / widthRatio

            imageView.loadThumbnails(
                url(data),
                outerWidth,
                outerHeight.toInt(),
                transformation = rounded
            )

            imageView.setOnClickListener {
                callback(data)
            }
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getCount(): Int {
            // A fixed huge count makes swiping look endless. The real items repeat through
            // realPosition.
            return 1000000
        }

        /** 真实数量(不含轮播填充) */
        val realCount: Int
            get() = dataList.size

        /** 轮播圆角Transformation */
        private val rounded: RoundedCornersTransformation by lazy {
            // The radius is in dp, converted to px on first use. For example, 8 dp at density 3
            // gives 24 px.
            RoundedCornersTransformation(
                (roundedRadius * this@GameEnterView.context.resources.displayMetrics.density).toInt(),
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // Each page's key object is the ImageView itself, as returned from instantiateItem.
            return view == obj
        }
    }

    /**
     * Added on attach and removed on detach through the owner found by ViewUtil.getLifecycleOwner.
     * If no owner is found, pause and resume are not handled.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_PAUSE -> stopAutoPlay()
            Lifecycle.Event.ON_RESUME -> startAutoPlay()
            else -> {}
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only the first size change runs the pending setup. Later resizes don't rebuild the
        // adapter.
        if (isLayoutInitialed.not()) {
            delayInitAdapter?.invoke()
            delayInitAdapter = null
            isLayoutInitialed = true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ViewUtil.getLifecycleOwner(this)?.lifecycle?.removeObserver(lifecycleObserver)
        stopAutoPlay()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ViewUtil.getLifecycleOwner(this)?.lifecycle?.addObserver(lifecycleObserver)
        startAutoPlay()
        // A jump to page 100 that is still queued when the view attaches is dropped.
        viewHandler.removeMessages(msgDelaySetCurrentTask)

    }

    /**
     * Every event still reaches super. Only the auto-play timer is paused on down and resumed on
     * up, cancel or outside.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean = when (ev.actionMasked) {
        MotionEvent.ACTION_DOWN -> {
            stopAutoPlay()
            super.dispatchTouchEvent(ev)
        }
        MotionEvent.ACTION_UP,
        MotionEvent.ACTION_CANCEL,
        MotionEvent.ACTION_OUTSIDE -> {
            startAutoPlay()
            super.dispatchTouchEvent(ev)
        }
        else -> {
            super.dispatchTouchEvent(ev)
        }
    }

    private fun startAutoPlay() {
        // This is 0 when no banner adapter is set. The timer is cleared before the check, so
        // repeated calls never stack messages, and 0 or 1 items never auto-scroll.
        val realCount = (this.adapter as? BannerPagerAdapter<*>)?.realCount ?: 0
        viewHandler.removeMessages(msgAutoTask)
        if (realCount <= 1) {
            return
        }
        viewHandler.sendEmptyMessageDelayed(msgAutoTask, delayTime)
    }

    private fun stopAutoPlay() {
        viewHandler.removeMessages(msgAutoTask)
    }

    /**
     * Stores the ids used for taps, then loads the game list for sourceType. A null result is
     * treated as empty: the view is hidden and the callback gets false. The callback gets true
     * only for a non-empty list.
     */
    fun init(targetId: Int, sourceType: Int, callback: ((Boolean) -> Unit)? = null) {
        this.targetId = targetId
        this.sourceType = sourceType
        getApi2(this).gamesList(sourceType, object : ApiRespListener<List<GameMainBean>?>() {
            override fun onSuccess(t: List<GameMainBean>?) {
                set(t ?: emptyList()) { it.pictureUrl }
                callback?.invoke(t.isNullOrEmpty().not())
            }
        })
    }

    private fun handleGameClicked(bean: Any) {
        // Taps that arrive before init has stored both ids are ignored.
        val sourceType = this.sourceType ?: return
        val targetId = this.targetId ?: return
        GameMainDialog(context, sourceType, targetId).show()
    }
}
