/*
 * A win-history panel for the Double 11 screen, with a top list and a rolling feed of wins. set()
 * chooses between an empty state and the two lists, then starts the feed. Each tick of a
 * main-thread Handler moves the head of winShowList to its tail, adds that item to the feed
 * adapter and schedules the next tick one second later. Touching the feed cancels the pending tick
 * and lifting the finger re-arms it. Detaching the view cancels any pending tick.
 */
package com.rendalia.tianmi.main.hd.double11.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.PaoDaoInfo
import com.rendalia.tianmi.bean.hd.double11.Double11Info
import com.rendalia.tianmi.databinding.ViewDouble11WinHistoryBinding
import com.rendalia.tianmi.main.hd.double11.Double11WinAdapter
import com.rendalia.tianmi.main.hd.double11.Double11WinTopAdapter
import com.rendalia.tianmi.tools.NinePatchImageLoader
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import jp.wasabeef.recyclerview.animators.ScaleInBottomAnimator

class Double11WinHistoryLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Two-argument ViewBinding inflate puts the layout's views directly inside this
     * ConstraintLayout.
     */
    private val binding = ViewDouble11WinHistoryBinding.inflate(LayoutInflater.from(context), this)
    private val double11WinTopAdapter by lazy { Double11WinTopAdapter() }
    private val double11WinAdapter by lazy { Double11WinAdapter() }

    /**
     * Message code shared by every schedule and cancel of the rolling tick, so
     * removeMessages(putDataWhat) clears all of them.
     */
    private val putDataWhat = 1900
    private val putDataTime = 1000L

    /**
     * Rotating queue for the feed; after set() it is the same list object as info.itemList, so
     * rotation reorders the caller's list too.
     */
    private var winShowList: MutableList<PaoDaoInfo> = mutableListOf()

    /**
     * Clearing same-code messages first keeps at most one tick queued, because showAdd schedules
     * the next one itself.
     */
    private val putDataHandler = Handler(Looper.getMainLooper()) {
        it.target.removeMessages(it.what)
        showAdd()
        true
    }

    init {
        // One animator instance is shared by both lists.
        val scaleInBottomAnimator = ScaleInBottomAnimator()
        binding.topRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.topRecyclerView.adapter = double11WinTopAdapter
        binding.topRecyclerView.itemAnimator = scaleInBottomAnimator

        // reverseLayout=true puts adapter position 0 at the bottom edge, which showAdd scrolls to
        // after each add.
        binding.contentRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        binding.contentRecyclerView.itemAnimator = scaleInBottomAnimator
        binding.contentRecyclerView.adapter = double11WinAdapter
        // Pause the rolling feed while the user touches the list, resume after release
        binding.contentRecyclerView.setOnTouchListener { v, ev ->
            when (ev.action) {
                // Returning false lets RecyclerView still scroll; the timer only pauses.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    putDataHandler.removeMessages(putDataWhat)
                    v.performClick()
                    return@setOnTouchListener false
                }

                // Rolling resumes one second after release or after a cancelled gesture.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    putDataHandler.sendEmptyMessageDelayed(putDataWhat, putDataTime)
                    v.performClick()
                    return@setOnTouchListener false
                }

                else -> {

                }
            }
            // Other actions, such as extra pointers, leave the timer as it is.
            return@setOnTouchListener false
        }
    }

    // Moves the first entry to the end so the feed keeps looping
    private fun showAdd() {
        // An empty queue schedules nothing, so the loop stops here.
        if (winShowList.isEmpty()) {
            return
        }
        // With [A, B, C], A is added to the feed and the queue becomes [B, C, A]; the next tick
        // adds B, so the adapter keeps growing.
        val listItem = winShowList.removeAt(0)
        double11WinAdapter.addItem(listItem)
        binding.contentRecyclerView.scrollToPosition(0)
        winShowList.add(listItem)
        putDataHandler.sendEmptyMessageDelayed(putDataWhat, putDataTime)
    }

    fun set(info: Double11Info) {

        val topList = info.topList
        val itemList = info.itemList

        // The empty state shows only when both lists are null or empty; with one list present,
        // only the other is hidden.
        if (topList.isNullOrEmpty() && itemList.isNullOrEmpty()) {
            binding.emptyText.visibility = VISIBLE
            binding.emptyIcon.visibility = VISIBLE
            binding.emptyText.setTextColor(Util.getColor(info.baseEmptyTextColor ?: "#FFFDFF"))
            if (info.baseEmptyIcon.isNullOrEmpty()) {
                with(ViewUtil) { binding.emptyIcon.load(R.mipmap.img_empty_55) }
            }
            with(ViewUtil) { binding.emptyIcon.load(info.baseEmptyIcon) }
            return
        }
        binding.emptyText.visibility = GONE
        binding.emptyIcon.visibility = GONE

        binding.topRecyclerView.visibility = if (topList.isNullOrEmpty()) GONE else VISIBLE
        binding.contentRecyclerView.visibility = if (itemList.isNullOrEmpty()) GONE else VISIBLE

        // The nine-patch background is applied only for a non-blank URL.
        info.baseNamesFrame9?.takeIf { it.isNotEmpty() }?.let { url ->
            NinePatchImageLoader.displayNinePatchBackground(url, binding.topRecyclerView)
        }

        double11WinTopAdapter.set(topList)

        // The first item shows at once and later ones follow at one-second intervals.
        if (itemList?.isNotEmpty() == true) {
            winShowList.clear()
            winShowList = info.itemList as MutableList<PaoDaoInfo>
            showAdd()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Without this, queued ticks would keep updating a detached view.
        putDataHandler.removeMessages(putDataWhat)
    }
}
