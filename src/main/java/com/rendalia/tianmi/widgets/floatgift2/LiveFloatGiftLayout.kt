/*
 * Shows the gifts of one room as a vertical list fed by LiveFloatGiftManager. display() points the
 * manager at the fixed room id, or, lacking one, at each room LiveController reports. It then
 * submits every PagedList of manager.dataList to the paged adapter. hide() undoes each step and
 * empties the list. The displaying flag makes both calls idempotent, and leaving the window calls
 * hide(), which drops the forever-observers. setup() has to come before display(), which reads the
 * id once.
 */
package com.rendalia.tianmi.widgets.floatgift2

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.bean.live.LiveRoomInfo
import com.rendalia.tianmi.main.live.LiveController

/**
 * The floating gift rows of a live or voice room (see LiveFloatGiftManager): a voice room gives
 * its id to setup; without one the layout follows the live room being watched. display() starts
 * showing the room's gifts, hide() stops.
 */
class LiveFloatGiftLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val manager = LiveFloatGiftManager()
    private var roomId: String? = null
    private var displaying = false

    private val adapter = object : BasePagedListAdapter() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = FloatGiftViewHolder2(parent)

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Placeholder cells, and cells whose extra is not a LiveFloatGiftInfo, stay unbound.
            val info = getItem(position)?.extra as? LiveFloatGiftInfo ?: return
            (holder as? FloatGiftViewHolder2)?.bind(info)
        }

        override fun onViewAttachedToWindow(holder: ViewHolder) {
            (holder as? FloatGiftViewHolder2)?.onViewAttachedToWindow()
        }

        override fun onViewDetachedFromWindow(holder: ViewHolder) {
            (holder as? FloatGiftViewHolder2)?.onViewDetachedFromWindow()
        }
    }

    private val dataObserver = Observer<PagedList<Cell>> { adapter.submitList(it) }

    /**
     * A null room still reaches manager.init, with a null id.
     */
    private val liveRoomObserver = Observer<LiveRoomInfo?> { manager.init(this, it?.roomId) }

    private val dataList: LiveData<PagedList<Cell>>
        get() = manager.dataList

    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        itemAnimator = null
        isEnabled = false
        super.setAdapter(adapter)
    }

    fun setup(roomId: Int?) {
        // Only stored here; it takes effect at the next display() after a hide().
        this.roomId = roomId?.toString()
    }

    fun display() {
        if (displaying) return
        displaying = true
        val room = roomId
        if (room != null) {
            manager.init(this, room)
        } else {
            LiveController.roomInfo.observeForever(liveRoomObserver)
        }
        dataList.observeForever(dataObserver)
    }

    fun hide() {
        if (!displaying) return
        displaying = false
        // Removing liveRoomObserver is harmless when display() used a fixed room id and never
        // added it.
        LiveController.roomInfo.removeObserver(liveRoomObserver)
        dataList.removeObserver(dataObserver)
        manager.release()
        manager.processClearData()
        // Clears what the adapter shows at once, without waiting for the manager's list.
        adapter.submitList(null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hide()
    }
}
