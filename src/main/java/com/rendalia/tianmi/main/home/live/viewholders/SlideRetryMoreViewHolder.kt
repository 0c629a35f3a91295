package com.rendalia.tianmi.main.home.live.viewholders

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.tools.Util

/**
 * Last row of a list whose next page failed: reaching it (the adapter reports it attached) asks
 * for the page again.
 */
class SlideRetryMoreViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dpToPx(48))
        gravity = Gravity.CENTER
        textSize = 13f
        setTextColor(0xFF999999.toInt())
        text = "加载中..."
    }
)
