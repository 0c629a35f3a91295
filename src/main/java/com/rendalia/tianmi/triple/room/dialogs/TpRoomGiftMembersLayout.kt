/*
 * Shows the members in seats 0 to 2 of the room as a horizontal avatar list, lets the user tap
 * them to pick gift recipients, and keeps an all-members switch in step with those picks. Seat
 * data comes from TpCenter.seatInfoList while the view is attached. Each input path edits the
 * selected id list and then calls updateList(parse(...)): the observer, a tap on an item, and the
 * switch. That call rebuilds the shown list with fresh appGiftSelected flags and re-derives the
 * switch state. getSelectedUserIds returns the selection list object itself, typed read-only.
 */
package com.rendalia.tianmi.triple.room.dialogs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.tproom.SeatInfo
import com.rendalia.tianmi.databinding.ItemTpRoomGiftMemberBinding
import com.rendalia.tianmi.databinding.LayoutTpGiftMembersBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.observe
import com.rendalia.tianmi.triple.room.TpCenter
import com.rendalia.tianmi.widgets.SwitchView

/**
 * 选择房间送礼成员
 */
class TpRoomGiftMembersLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    // data binding
    private val binding = LayoutTpGiftMembersBinding.inflate(LayoutInflater.from(context), this)

    // data
    private val adapter by lazy { Adapter() }
    /**
     * Holds the last output of parse, already filtered and sorted. Click and switch handlers
     * re-parse it, which only refreshes the flags.
     */
    private var dataList: List<SeatInfo> = emptyList()
    /**
     * The contains checks in the click handler keep each id in this list at most once.
     */
    private val selected: MutableList<Int> = mutableListOf() // seat info memberId
    private var roomId: Int? = null

    init {
        binding.members.itemAnimator = null
        binding.members.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.members.adapter = adapter
        adapter.setListener { action: String, obj: Any? ->
            val info = obj as? SeatInfo
            val memberId = info?.memberId
            if (memberId != null) {
                if ("unselect" == action && selected.contains(memberId)) {
                    selected.remove(memberId)
                } else if ("select" == action && !selected.contains(memberId)) {
                    selected.add(memberId)
                }
            }
            // Re-parsing recomputes every item's appGiftSelected flag from the selected list, and
            // through updateList it also recomputes the switch state.
            updateList(parse(dataList))
        }
        binding.switch1.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView?) {
                // selects every member currently shown
                selected.clear()
                // dataList is parse output, so only members currently shown are selected.
                selected.addAll(dataList.mapNotNull { info -> info.memberId })
                updateList(parse(dataList))
                view?.toggleSwitch(true)
            }

            override fun toggleToOff(view: SwitchView?) {
                selected.clear()
                updateList(parse(dataList))
                view?.toggleSwitch(false)
            }
        })
    }

    // exposes
    fun getSelectedUserIds(): List<Int> {
        return selected
    }

    fun setup(roomId: Int) {
        this.roomId = roomId
    }

    // lifecycle
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On each new seat list, ids of members no longer in the first three seats are dropped
        // from the selection, so getSelectedUserIds never returns someone no longer shown.
        TpCenter.seatInfoList.observe(this@TpRoomGiftMembersLayout) { data ->
            val ids = data.filter { it.micIndex in 0..2 }.mapNotNull { info -> info.memberId }
            // Example: if selected is [5, 9] and seats 0 to 2 now hold members 5 and 7, then 9 is
            // removed and 5 stays selected.
            val toDelete = selected.filter { id -> !ids.contains(id) }
            selected.removeAll(toDelete)
            updateList(parse(data))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    // method
    private fun updateList(data: List<SeatInfo>) {
        dataList = data
        adapter.set(data)

        // updates switch
        val allSelected = data.map { d -> d.appGiftSelected }.all { b -> b == true }
        if (allSelected && !binding.switch1.isOpened) {
            binding.switch1.toggleSwitch(true)
        } else {
            // This branch runs when not every item is selected, or when the switch is already on.
            // It turns the switch off only if some item is unselected while the switch is on.
            val anyUnselected = data.map { d -> d.appGiftSelected }.any { b -> b != true }
            if (anyUnselected && binding.switch1.isOpened) {
                binding.switch1.toggleSwitch(false)
            }
        }
    }

    /**
     * Example: seats with micIndex 2, 0 and 5 holding members 7, 3 and 8 give [seat 0 / 3, seat 2
     * / 7]. A memberId that is null or 0 or less is dropped. The flag is written onto the incoming
     * SeatInfo objects themselves.
     */
    private fun parse(data: List<SeatInfo>): List<SeatInfo> {
        return data
            .filter { it.micIndex == 0 || it.micIndex == 1 || it.micIndex == 2 } // filter up to 3 members
            .filter { it.memberId != null && it.memberId!! > 0 } // filter empty user item
            .map { info ->
                info.appGiftSelected = selected.contains(info.memberId)
                info
            }
            .sortedBy { it.micIndex } // sorts by seat pos
    }

    // widgets
    class Adapter : BaseAdapter() {
        private val dataList = mutableListOf<SeatInfo>()

        /**
         * Copies the list into the adapter's own storage and redraws every row.
         */
        fun set(sourceList: List<SeatInfo>) {
            dataList.clear()
            dataList.addAll(sourceList)
            notifyDataSetChanged()
        }

        override fun getItemCount() = dataList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(parent, callback)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ViewHolder) {
                holder.bind(dataList[position])
            }
        }
    }

    class ViewHolder(
        parent: ViewGroup,
        private val callback: (String, Any?) -> Unit,
        private val binding: ItemTpRoomGiftMemberBinding = ItemTpRoomGiftMemberBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                // The tag is set in bind, so a click acts on the last bound item. Its current flag
                // decides between unselect and select.
                val info = itemView.tag as? SeatInfo
                if (info?.appGiftSelected == true) {
                    callback.invoke("unselect", itemView.tag)
                } else {
                    callback.invoke("select", itemView.tag)
                }
            }
        }

        fun bind(data: SeatInfo) {
            itemView.tag = data

            // A selected member gets the f9b83b ring, and everyone else gets the white one.
            binding.avatarBorder.setBackgroundResource(
                if (data.appGiftSelected == true) {
                    R.drawable.shape_f9b83b_oval
                } else {
                    R.drawable.shape_ffffff_oval
                }
            )
            binding.avatar.loadThumbnails(
                url = data.profilePicture,
                width = Util.dpToPx(26),
                transformation = ViewUtil.transformCropCircle
            )

            // micIndex counts from 0 while the label counts from 1, so seat 0 shows "1".
            binding.pos.text = (data.micIndex + 1).toString()
        }
    }

}
