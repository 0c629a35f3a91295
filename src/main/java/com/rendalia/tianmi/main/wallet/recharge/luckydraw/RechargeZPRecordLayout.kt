/*
 * Shows a vertically scrolling ticker of lucky-draw winning records. When the layout is attached
 * it fetches the records and appends them to the nested Adapter. It then smooth-scrolls the
 * RecyclerView from the first item toward the last, using a layout manager whose scroller moves at
 * a fixed, slow speed. The Adapter reports ten thousand copies of its list and maps each position
 * back with a modulo, so the long scroll keeps cycling through the same records. Detaching the
 * layout stops the scroll.
 */
package com.rendalia.tianmi.main.wallet.recharge.luckydraw

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.PaoDaoInfo
import com.rendalia.tianmi.databinding.LayoutRechargeRecordBinding
import com.rendalia.tianmi.databinding.RechargeZpRecordItemBinding
import com.rendalia.tianmi.tools.TextUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class RechargeZPRecordLayout : ConstraintLayout {

    private val binding = LayoutRechargeRecordBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = Adapter()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding.intercept.setOnClickCallback {}
        // Removing the item animator means rebinding after notifyDataSetChanged does not run item
        // change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = object : LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        ) {

            // Only smooth scrolls go through this override; the plain scrollToPosition used after
            // loading jumps immediately.
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView,
                state: RecyclerView.State?,
                position: Int
            ) {
                val linearSmoothScroller: LinearSmoothScroller =
                    object : LinearSmoothScroller(recyclerView.context) {
                        // The return value is milliseconds per pixel, so dividing by one dp in
                        // pixels gives 25 ms per dp on any density. For example, if 1dp is 3px
                        // this returns about 8.3 ms per pixel.
                        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                            return 25f / Util.dpToPx(1)
                        }
                    }
                linearSmoothScroller.targetPosition = position
                startSmoothScroll(linearSmoothScroller)
            }
        }
        binding.recyclerView.adapter = adapter
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Returns early in the layout editor preview, so no network request runs there.
        if (isInEditMode) return
        requestDataList()
    }

    /**
     * Runs on every attach, and each successful response is added to the records already held
     * because append is called without reset.
     */
    private fun requestDataList() {
        api2.gameRechargeLotteryWinningRecord(object : ApiRespListener<List<PaoDaoInfo>>() {
            override fun onSuccess(success: List<PaoDaoInfo>) {
                adapter.append(success)
                // Jumps to the top first so the following smooth scroll always starts from the
                // first item.
                binding.recyclerView.scrollToPosition(0)
                // Posting waits until the RecyclerView has handled the data change before the
                // scroll is started. The empty check skips the scroll when no records came back,
                // since itemCount - 1 would then be -1.
                binding.recyclerView.post {
                    if (!adapter.empty) binding.recyclerView.smoothScrollToPosition(adapter.itemCount - 1)
                }
            }

            override fun onFailure(e: Throwable) {
            }
        })
    }

    class Adapter : BaseAdapter() {
        private val dataList = mutableListOf<PaoDaoInfo>()

        /**
         * True until the first append with a non-empty list.
         */
        val empty get() = dataList.isEmpty()

        /**
         * With reset true the old records are dropped first; otherwise the new ones are added
         * after them. Either way the whole list is rebound.
         */
        fun append(sourceList: List<PaoDaoInfo>, reset: Boolean = false) {
            if (reset) {
                dataList.clear()
            }
            dataList.addAll(sourceList)
            notifyDataSetChanged()
        }

        // the records are repeated so the list can keep scrolling like a loop
        override fun getItemCount(): Int = dataList.size * 10000

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return ViewHolder(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ViewHolder) {
                if (dataList.isEmpty()) {
                    holder.bind(null)
                } else {
                    // Maps the repeated position back to a real record. For example, with 3
                    // records position 29999 gives 29999 % 3 = 2, the last record.
                    holder.bind(dataList[position % dataList.size])
                }
            }
        }
    }

    class ViewHolder(
        private val parent: ViewGroup,
        private val binding: RechargeZpRecordItemBinding = RechargeZpRecordItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * A null record clears the text.
         */
        fun bind(data: PaoDaoInfo?) {
            val sequence = if (data == null) {
                ""
            } else {
                TextUtil.richText(data, binding.text, "#AE5A72", Util.dpToPx(22))
            }
            binding.text.text = sequence
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Halts the long smooth scroll so it does not keep running while the layout is off screen.
        binding.recyclerView.stopScroll()
    }
}
