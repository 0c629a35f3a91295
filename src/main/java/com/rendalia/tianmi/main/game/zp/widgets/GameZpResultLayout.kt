/*
 * Plays a staggered list of reward rows. display() posts one delayed main-thread message per gift,
 * 90ms apart, and the Handler turns each message into start(). start() takes a cached
 * GameZpResultRewardView or adds a new one pinned to the top edge. Each row goes back into
 * cacheViews when its animation ends, so later calls reuse views instead of adding more.
 */
package com.rendalia.tianmi.main.game.zp.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.tools.Util

class GameZpResultLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    init {
        clipChildren = false
        clipToPadding = false
    }

    fun display(data: List<GiftListBean>?) {
        // For example, index 3 is posted after 270ms as what 503, with the index in arg1, which
        // becomes the row position; a null list posts nothing.
        data?.forEachIndexed { index, item ->
            viewHandler.sendMessageDelayed(
                Message.obtain(
                    viewHandler,
                    500 + index,
                    index,
                    0,
                    item
                ), 90 * index.toLong()
            )
        }
    }

    private val cacheViews = mutableListOf<GameZpResultRewardView>()

    private val viewHandler = Handler(Looper.getMainLooper()) {
        // If display() is called again before earlier rows fire, this removal makes each index run
        // only once.
        it.target.removeMessages(it.what)
        (it.obj as? GiftListBean)?.let { value ->
            start(value, it.arg1)
        }
        true
    }


    private fun start(value: GiftListBean, pos: Int) {
        if (!isAttachedToWindow) return
        // A view is only taken from the cache after its animation has ended, so two running rows
        // never share a view.
        val view = if (cacheViews.isNotEmpty()) {
            cacheViews.removeAt(0)
        } else {
            GameZpResultRewardView(context).also {
                addView(it, LayoutParams(-1, Util.dpToPx(34)).apply {
                    startToStart = LayoutParams.PARENT_ID
                    endToEnd = LayoutParams.PARENT_ID
                    topToTop = LayoutParams.PARENT_ID
                    setMargins(0, 0, 0, 0)
                })
            }
        }
        // Finished views go back into the cache for reuse
        view.start(value, pos) {
            cacheViews.add(view)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Clearing every pending message stops rows that have not yet appeared; running rows are
        // stopped by their own detach handling.
        viewHandler.removeCallbacksAndMessages(null)
    }
}
