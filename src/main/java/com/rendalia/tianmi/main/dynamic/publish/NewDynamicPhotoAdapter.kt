/*
 * Holds the ordered photo list for a post being composed and shows it as photo cells plus a
 * trailing add cell. set replaces the whole list, while movedItem, removeItem and
 * removeItemFromDrag edit it in place. ptoDataList exposes that same backing list read-only. Each
 * bean's type is its view type, except at position dataList.size, which is the add cell. Both
 * holder kinds report events through the adapter's callback, keyed by the companion constants.
 */
package com.rendalia.tianmi.main.dynamic.publish

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.personal.DynamicPhotoBean

class NewDynamicPhotoAdapter : BaseAdapter() {

    private val dataList = ArrayList<DynamicPhotoBean>()
    /**
     * This is a read-only view of dataList, not a copy, so it reflects later edits.
     */
    val ptoDataList: List<DynamicPhotoBean> = dataList

    fun set(sourceList: List<DynamicPhotoBean>?) {
        // A null source keeps the current list instead of clearing it.
        if (sourceList == null) return
        dataList.clear()
        dataList.addAll(sourceList)
        notifyDataSetChanged()
    }

    companion object {
        const val ITEM_ADD_CLICK = "ITEM_ADD_CLICK"
        const val ITEM_PHOTO_DEL = "ITEM_PHOTO_DEL"
        const val ITEM_PHOTO_CLICK = "ITEM_PHOTO_CLICK"
        const val ITEM_VIEWTYPE_ADD = 102
    }


    // An extra "add" slot is shown while fewer than 9 photos are present
    override fun getItemCount(): Int {
        // With 8 photos this returns 9, and position 8 is the add cell; with 9 photos it also
        // returns 9, so no add cell is shown.
        if (dataList.size < 9)
            return dataList.size + 1
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // This position only exists when the add slot is counted.
        if (position == dataList.size)
            return ITEM_VIEWTYPE_ADD
        return dataList[position].type
    }


    /**
     * Moves the entry and shifts the ones between, so the list keeps the order a drag shows.
     */
    fun movedItem(from: Int, endPosition: Int) {
        // Moving 0 to 2 in [a,b,c]: removeAt leaves [b,c], then add at 2 gives [b,c,a].
        dataList.add(endPosition, dataList.removeAt(from))
        notifyItemMoved(from, endPosition)
    }

    fun removeItem(data: DynamicPhotoBean) {
        val indexOf = dataList.indexOf(data)
        dataList.removeAt(indexOf)
        notifyDataSetChanged()
    }


    fun removeItemFromDrag(pos: Int) {
        if (dataList.size == 0) return
        if (pos < 0 || pos >= dataList.size) return
        dataList.removeAt(pos)
        notifyItemRemoved(pos)
        // Rebinds from pos to the end, so cells that shifted up, including the add slot, refresh.
        notifyItemRangeChanged(pos, itemCount, "payload")
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // dataList is only indexed for photo holders, because the add cell sits one past the list.
        if (holder is NewDynamicPicViewHolder) {
            holder.bind(dataList[position])
        } else if (holder is NewDynamicAddViewHolder) {
            holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ITEM_VIEWTYPE_ADD) {
            return NewDynamicAddViewHolder(parent, callback)
        }
        return NewDynamicPicViewHolder(parent, callback)
    }

}
