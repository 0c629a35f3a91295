/*
 * Builds a fixed list of seven tool entries in init and keeps the sound and microphone flags
 * beside it. setMute and setCloseWheat rebuild only their own entry and swap it in by itemId.
 * Because of that, they have an effect only after init has filled the list.
 */
package com.rendalia.tianmi.main.live.roominfo.more

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.live.LiveToolsBean

/**
 * The anchor's tools in the live room's settings menu; itemId 5 (sound) and 6 (microphone) show
 * their current state.
 */
class LiveToolsAdapter : BaseAdapter() {

    private val dataList = mutableListOf<LiveToolsBean>()
    /**
     * muteItem and closeWheatItem read these flags each time they build their entries.
     */
    private var mute = false
    private var closeWheat = false

    fun init(isMute: Boolean, isCloseWheat: Boolean) {
        mute = isMute
        closeWheat = isCloseWheat
        dataList.clear()
        dataList.add(LiveToolsBean(0, "美颜", R.mipmap.live_audience_un_mute_icon))
        dataList.add(LiveToolsBean(1, "翻转", R.mipmap.live_audience_un_mute_icon))
        dataList.add(LiveToolsBean(2, "镜像", R.mipmap.live_audience_un_mute_icon))
        dataList.add(LiveToolsBean(3, "管理员", R.mipmap.live_audience_un_mute_icon))
        dataList.add(LiveToolsBean(4, "黑名单", R.mipmap.live_audience_un_mute_icon))
        // Both entries are built from the flags set just above, so they match isMute and
        // isCloseWheat.
        dataList.add(muteItem())
        dataList.add(closeWheatItem())
        notifyDataSetChanged()
    }

    /**
     * When muted, the entry offers to turn sound back on and shows the mute icon, so setMute(true)
     * yields the label 开启声音.
     */
    private fun muteItem() = LiveToolsBean(5, if (mute) "开启声音" else "关闭声音",
        if (mute) R.mipmap.live_audience_mute_icon else R.mipmap.live_audience_un_mute_icon)

    private fun closeWheatItem() = LiveToolsBean(6, if (closeWheat) "开麦" else "闭麦",
        if (closeWheat) R.mipmap.live_audience_mute_icon else R.mipmap.live_audience_un_mute_icon)

    fun setMute(isMute: Boolean) {
        mute = isMute
        replace(muteItem())
    }

    fun setCloseWheat(isCloseWheat: Boolean) {
        closeWheat = isCloseWheat
        replace(closeWheatItem())
    }

    private fun replace(item: LiveToolsBean) {
        // The entry is found by itemId, not by position. If no entry has that itemId, as before
        // init, nothing happens.
        val index = dataList.indexOfFirst { it.itemId == item.itemId }
        if (index < 0) return
        dataList[index] = item
        notifyItemChanged(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = LiveToolsViewHolder(callback, parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? LiveToolsViewHolder)?.bind(dataList[position])
    }

    override fun getItemCount(): Int = dataList.size
}
