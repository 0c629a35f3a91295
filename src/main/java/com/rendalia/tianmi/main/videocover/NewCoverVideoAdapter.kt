/*
 * Shows the cover videos as grid tiles, optionally followed by one add tile. getItemCount adds
 * that tile only when showAddTile allows it, and getItemViewType gives every position past the
 * list the add type. Deletes go through checkDelValid first and removeItem after. removeItem only
 * changes the list, so the caller must notify the adapter.
 */
package com.rendalia.tianmi.main.videocover

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.bean.conversation.VideoBean
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.Util

/**
 * The cover videos followed by an "add" tile while more may be uploaded (never in select mode).
 * pageStatus 103 is the edit mode (delete marks, drag), 104 the normal one.
 */
class NewCoverVideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val typeVideo = 1
    private val typeAdd = 2

    private var mPicClickListener: PicClickListener? = null
    private var selectedMode = false

    /**
     * Holds Any; only VideoBean entries are bound or counted as videos.
     */
    val dataVideoList = arrayListOf<Any>()

    var pageStatus: Int = Constants.PAGE_STATUS_VIEW

    fun setSelectedMode(selectedMode: Boolean) {
        this.selectedMode = selectedMode
    }

    fun setPicClickListener(mPicClickListener: PicClickListener) {
        this.mPicClickListener = mPicClickListener
    }

    fun removeItem(pos: Int) {
        if (pos in dataVideoList.indices) {
            dataVideoList.removeAt(pos)
        }
    }

    /**
     * At least one approved (status 1) cover video must stay.
     */
    fun checkDelValid(position: Int): Boolean {
        val item = dataVideoList.getOrNull(position) as? VideoBean ?: return false
        // Example: with two approved videos either may go; with one, deleting it is refused with
        // the toast, while a VideoBean that is not approved is always allowed.
        val approved = dataVideoList.count { (it as? VideoBean)?.videoStatus == 1 }
        if (item.videoStatus == 1 && approved <= 1) {
            Util.showToast("必须保留一个封面视频")
            return false
        }
        return true
    }

    private fun showAddTile(): Boolean {
        // The add tile appears only outside select mode and edit mode, and while the count is
        // under the member video limit from AppConfigs.
        return !selectedMode && pageStatus != Constants.PAGE_STATUS_EDIT && dataVideoList.size < AppConfigs.get().getMemberVideoNumLimit()
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < dataVideoList.size) typeVideo else typeAdd
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == typeAdd) NewCoverVideoViewAddHolder(parent) else NewCoverVideoViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NewCoverVideoViewHolder -> (dataVideoList[position] as? VideoBean)?.let {
                holder.bind(it, pageStatus, selectedMode, mPicClickListener)
            }
            is NewCoverVideoViewAddHolder -> holder.bind(selectedMode, mPicClickListener)
        }
    }

    override fun getItemCount(): Int = dataVideoList.size + if (showAddTile()) 1 else 0
}
