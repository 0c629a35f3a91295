/*
 * Describes one album video and adds explicit accessors for its id, review status and selection
 * mark.
 */
package com.rendalia.tianmi.bean.conversation

import java.io.Serializable

/**
 * A video of the user's album; type 1 is private (locked for others). videoStatus 1 passed the
 * review, 0 is under review. [videoCheked] marks it selected on the cover video page.
 */
data class VideoBean(
    val id: Int = 0,
    val type: Int = 0,
    val videoUrl: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    val videoStatus: Int = 0,
    val isCoverVideo: Int = 0, //1 当前封面视频
    var videoCheked: Boolean = false,
) : Serializable {

    /**
     * Renamed on the JVM so it does not clash with the id property's own getter.
     */
    @JvmName("idOf")
    fun getId(): Int = id

    /**
     * Same pattern for videoStatus.
     */
    @JvmName("videoStatusOf")
    fun getVideoStatus(): Int = videoStatus

    /**
     * The JVM name avoids a clash with the setter of the var videoCheked.
     */
    @JvmName("videoChekedOf")
    fun setVideoCheked(checked: Boolean) {
        // Changes this instance in place, so any list holding it sees the new mark.
        videoCheked = checked
    }
}
