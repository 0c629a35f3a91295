/*
 * Holds one data-set listener, which TagCloudView.setAdapter installs. notifyDataSetChanged calls
 * it, and the cloud then rebuilds every tag view.
 */
package com.rendalia.tianmi.widgets.tagcloud

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Supplies the tags of a TagCloudView: a view per position, its popularity (larger tags are more
 * popular), and how a tag looks at a given depth (onThemeColorChanged, alpha 0 at the back to 1
 * at the front).
 */
abstract class TagsAdapter {

    private var onDataSetChanged: (() -> Unit)? = null

    abstract fun getCount(): Int

    abstract fun getView(context: Context, position: Int, parent: ViewGroup): View

    abstract fun getItem(position: Int): Any

    abstract fun getPopularity(position: Int): Int

    /**
     * TagCloudView calls this for each tag on every layout pass and every rotation step.
     */
    abstract fun onThemeColorChanged(view: View?, themeColor: Int, alpha: Float)

    fun notifyDataSetChanged() {
        // Does nothing while no cloud has taken this adapter.
        onDataSetChanged?.invoke()
    }

    internal fun setOnDataSetChangeListener(listener: (() -> Unit)?) {
        onDataSetChanged = listener
    }
}
