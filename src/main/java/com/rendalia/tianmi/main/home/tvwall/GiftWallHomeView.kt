/*
 * Shows gift-wall entries in a vertical list on the home screen and moves it forward one row every
 * three seconds. Data comes from HomeController.giftWallBean, which is observed through the view's
 * lifecycle owner. Each emission replaces the adapter contents, resets the position and restarts
 * the timer. A main-thread handler does the scrolling and asks for fresh data when the last row
 * comes into view. Tapping the panel jumps to the current row and opens GiftWallActivity, and
 * detaching from the window stops scrolling and clears any queued ticks.
 */
package com.rendalia.tianmi.main.home.tvwall

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.basic.adapters.Collections
import com.rendalia.tianmi.bean.PaoDaoInfo
import com.rendalia.tianmi.databinding.ViewGiftwallHomeBinding
import com.rendalia.tianmi.databinding.ViewGiftwallHomeItemBinding
import com.rendalia.tianmi.main.home.HomeController
import com.rendalia.tianmi.tools.TextUtil
import com.rendalia.tianmi.tools.Util.Companion.dpToPx
import com.rendalia.tianmi.tools.ViewUtil.Companion.getLifecycleOwner
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import kotlin.math.max

class GiftWallHomeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {


    private val binding: ViewGiftwallHomeBinding =
        ViewGiftwallHomeBinding.inflate(LayoutInflater.from(context), this)

    private var lastDataTimestamp = 0L

    /**
     * Milliseconds between scroll steps; it is also the delay before the first step after new data
     * arrives.
     */
    private val scrollDelayTime = 3000L
    /**
     * This counter grows by one on every tick and is reduced modulo itemCount to get a row, so
     * with 5 items a value of 7 shows row 2.
     */
    private var currentIdx = 0

    private val adapter: Adapter = Adapter()
    private val msgDelayRequestTask = 0x67
    private val msgScrollToNextTask = 0x66

    // Scrolls to the next item periodically and requests new data when the last item is reached
    private val viewHandler = Handler(Looper.getMainLooper()) {
        // Removes any other queued message of the same kind, so at most one tick of each kind
        // stays pending.
        it.target.removeMessages(it.what)
        if (it.what == msgScrollToNextTask) {
            currentIdx++
            if (adapter.itemCount > 0) {
                val idx = currentIdx % adapter.itemCount
                // The list first jumps to the row just above the target, so each smooth scroll
                // covers only one row. Wrapping from the last row back to row 0 therefore never
                // animates through the whole list, and max keeps the jump at row 0 when idx is 0.
                binding.recyclerView.scrollToPosition(max(0, idx - 1))
                binding.recyclerView.post {
                    binding.recyclerView.smoothScrollToPosition(idx)
                }
                // A refresh is requested when the last row is reached, and its result resets the
                // list to row 0 through the observer.
                if (idx == adapter.itemCount - 1) {
                    HomeController.reqGiftWall()
                }
            }
            // The tick schedules itself again, so it keeps running until onDetachedFromWindow or
            // appendGiftWall removes it.
            it.target.sendEmptyMessageDelayed(msgScrollToNextTask, scrollDelayTime)
        }
        true
    }

    init {
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager =
            object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
                override fun smoothScrollToPosition(
                    recyclerView: RecyclerView?,
                    state: RecyclerView.State?,
                    position: Int
                ) {
                    val smoothScroller = object : LinearSmoothScroller(recyclerView!!.context) {
                        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                            // The return value is milliseconds per pixel, so each dp takes 10 ms
                            // and a 50 dp row scrolls in about 500 ms.
                            return 10F / dpToPx(1)
                        }
                    }
                    smoothScroller.targetPosition = position
                    startSmoothScroll(smoothScroller)
                }
            }
        binding.recyclerView.adapter = adapter

        binding.itemLayout.setOnClickCallback {
            if (adapter.itemCount > 0) {
                // This uses the same modulo as the handler, so the list rests on the row that is
                // currently shown.
                val idx = currentIdx % adapter.itemCount
                binding.recyclerView.scrollToPosition(idx)
            }
            GiftWallActivity.start(it.context)
        }


        // Starts a load right away; the result reaches appendGiftWall only if a lifecycle owner
        // was found for the observer below.
        HomeController.reqGiftWall()
        (getLifecycleOwner(this))?.let { lifecycleOwner ->
            HomeController.giftWallBean.observe(lifecycleOwner) {
                // A null bean or a null topList gives an empty list, which shows the no-data view.
                val result = it?.let { giftWall ->
                    giftWall.topList?.let { topList -> Collections.addAll(topList, giftWall.itemList) }
                } ?: listOf()
                appendGiftWall(result)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
            return
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.recyclerView.stopScroll()
        // Without this, the handler would keep scrolling and requesting data after the view leaves
        // the window.
        viewHandler.removeMessages(msgScrollToNextTask)
        viewHandler.removeMessages(msgDelayRequestTask)
    }

    /**
     * 壕气榜数据处理
     */
    private fun appendGiftWall(result: List<PaoDaoInfo>) {
        binding.recyclerView.visibility = if (result.isEmpty()) View.GONE else View.VISIBLE
        binding.noDataViewGroup.visibility = if (result.isEmpty()) View.VISIBLE else View.GONE
        binding.giftWallNext.visibility = if (result.isEmpty()) View.GONE else View.VISIBLE

        // Resetting the index and scrolling to 0 keeps the next tick in step with the new list,
        // which then advances to row 1.
        currentIdx = 0
        adapter.append(result, true)
        binding.recyclerView.scrollToPosition(0)
        // Removing pending ticks before posting a new one ensures only one timer chain runs.
        viewHandler.removeMessages(msgScrollToNextTask)
        viewHandler.sendEmptyMessageDelayed(msgScrollToNextTask, scrollDelayTime)
        lastDataTimestamp = 0L
    }

    class Adapter : BaseAdapter() {

        private val dataList = mutableListOf<PaoDaoInfo>()

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ViewHolder) {
                // Positions are wrapped by the list size when binding.
                if (dataList.isEmpty()) holder.bind(null)
                else holder.bind(dataList[position % dataList.size])
            }
        }

        /**
         * With reset set to true the list is replaced, otherwise the new entries are added after
         * the existing ones.
         */
        fun append(sourceList: List<PaoDaoInfo>, reset: Boolean = false) {
            if (reset) dataList.clear()
            dataList.addAll(sourceList)
            notifyDataSetChanged()
        }

        fun getEmpty() = dataList.isEmpty()
    }

    class ViewHolder(
        private val parent: ViewGroup,
        private val binding: ViewGiftwallHomeItemBinding = ViewGiftwallHomeItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: PaoDaoInfo?) {
            // Binding is skipped while the hosting PureBaseActivity is finishing or destroyed.
            if ((binding.root.context as PureBaseActivity).isFinishing ||
                (binding.root.context as PureBaseActivity).isDestroyed
            ) return
            // Null data clears the text, so a recycled row keeps no stale entry.
            val showText = if (data == null) "" else {
                TextUtil.richText(data, binding.text, "#323333", dpToPx(32), true)
            }
            binding.text.text = showText
        }

    }

}
