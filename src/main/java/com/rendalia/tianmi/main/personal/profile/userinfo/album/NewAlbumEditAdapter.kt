/*
 * Backs an album grid of Pic items, where every row is a NewAlbumEditViewHolder bound with the
 * current pageStatus and click listener. Callers replace the list with addData and ask
 * checkDelValid before deleting. They then remove by position, and the remove methods keep the
 * RecyclerView in step through notifications.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.album

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.main.videocover.PicClickListener
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.Util

class NewAlbumEditAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mPicClickListener: PicClickListener? = null

    var dataPicList = arrayListOf<Pic>()

    private var isSelf: Boolean = false

    /**
     * 列表页面状态
     */
    var pageStatus: Int = Constants.PAGE_STATUS_VIEW

    fun setIsSelf(isSelf: Boolean) {
        this.isSelf = isSelf
    }

    private fun getIsSelf(): Boolean = isSelf

    fun setPicClickListener(mPicClickListener: PicClickListener) {
        this.mPicClickListener = mPicClickListener
    }

    /**
     * Swaps the list contents in place and sends no adapter notification, so the caller has to
     * refresh the view afterwards.
     */
    fun addData(listData: ArrayList<Pic>) {
        dataPicList.clear()
        dataPicList.addAll(listData)
    }

    /**
     * Positions outside 0 until size are ignored, so a stale or repeated delete does nothing.
     */
    fun removeItem(pos:Int) {
        if (dataPicList.size == 0) return
        if (pos >= 0 && pos < dataPicList.size) {
            dataPicList.removeAt(pos)
            notifyItemRemoved(pos)
        }
    }

    /**
     * * 拖动排序删除
     * @param pos Int
     */
    fun removeItemFromDrag(pos:Int) {
        if (dataPicList.size == 0) return
        if (pos >= 0 && pos < dataPicList.size) {
            dataPicList.removeAt(pos)
            notifyItemRemoved(pos)
            // Items after pos have moved up by one, so they are rebound with a payload to pick up
            // their new positions.
            notifyItemRangeChanged(pos, itemCount - pos, "payload")
        }
    }
    /**
     * * remove check
     * @param position Int
     * @return Boolean
     */
    fun checkDelValid(position: Int): Boolean {
        // Refuses removal when the list is empty, or when the photo is approved and exactly the
        // configured minimum of approved photos is left. In that case a toast names the limit.
        if (dataPicList.isEmpty()) return false
        val minResourceLimit = AppConfigs.get().memberHeadImageNumLimit
        val picAuditPassCount = dataPicList.filter { it.status == 1 }.size
        // -1 is RecyclerView.NO_POSITION, a holder no longer in the list, and is refused before
        // indexing.
        if (position==-1) return false
        val item = dataPicList[position]
        // With a limit of 3 and three status-1 photos, deleting one of them is refused, but
        // deleting a status-0 photo is allowed.
        if (picAuditPassCount == minResourceLimit && item.status == 1) {
            Util.showToast("最少保留${minResourceLimit}张已审核照片")
            return false
        }
        return true
    }
    /**
     * Only one view type exists, so every position gets a photo holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewAlbumEditViewHolder = NewAlbumEditViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NewAlbumEditViewHolder -> holder.bind (dataPicList[position], pageStatus, mPicClickListener)
        }
    }

    override fun getItemCount(): Int {
        return dataPicList.size
    }
}
