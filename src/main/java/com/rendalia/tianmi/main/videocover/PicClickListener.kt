package com.rendalia.tianmi.main.videocover

import android.view.View

/**
 * Taps on the tiles of the album / cover video grids.
 */
interface PicClickListener {
    /**
     * A picture or video tile; [shareElementView] is the view the preview transition starts from.
     */
    fun onPicClick(view: View, position: Int, shareElementView: View)

    /**
     * The "add" tile.
     */
    fun onAddClick(view: View)

    /**
     * The delete mark of a tile in edit mode.
     */
    fun onDelClick(pos: Int)
}
