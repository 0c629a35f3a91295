/*
 * Holds one picker folder as mutable state: an empty path and an empty video list until a caller
 * fills them in.
 */
package com.rendalia.tianmi.widgets.videoselect

import com.rendalia.tianmi.bean.personal.VideoChild

/**
 * A folder of local videos in the video picker: its path and the videos found in it.
 */
class VideoFilePathHp {
    var dir: String = ""
    val videos: MutableList<VideoChild> = mutableListOf()
}
