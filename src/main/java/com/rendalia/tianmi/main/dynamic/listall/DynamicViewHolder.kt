/*
 * Wraps MineDynamicViewHolder so the square can reuse the row built for personal moments. Binding
 * and video control are delegated to it; only the method names are the square's.
 */
package com.rendalia.tianmi.main.dynamic.listall

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.circle.DynamicItemBean
import com.rendalia.tianmi.main.dynamic.me.MineDynamicViewHolder

/**
 * A row of the moments square. The row is the same as on a member's own moments page, so the
 * work is done by MineDynamicViewHolder; this holder only adds the square's names for playback.
 */
class DynamicViewHolder private constructor(
    private val row: MineDynamicViewHolder,
) : RecyclerView.ViewHolder(row.itemView) {

    constructor(parent: ViewGroup, callback: (String, Any?) -> Unit) : this(MineDynamicViewHolder(parent, callback))

    fun bind(item: DynamicItemBean) {
        row.bind(item)
    }

    fun tryResumeVideo() {
        row.tryPlayVideoUrl()
    }

    fun tryPauseVideo() {
        row.tryPauseVideo()
    }

    /**
     * Pausing before release() stops playback before the row's video resources are released.
     */
    fun tryReleaseVideo() {
        row.tryPauseVideo()
        row.release()
    }
}
