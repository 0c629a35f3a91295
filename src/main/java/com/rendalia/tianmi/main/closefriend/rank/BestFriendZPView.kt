/*
 * Builds one wheel cell in code: a 48dp image above a one-line label, inside a padded box with
 * rounded corners. The zpIdx attribute is read once at inflation. set() fills in the award.
 * select() receives the current focus index and switches between the faint background and the
 * outlined one with a small scale-up.
 */
package com.rendalia.tianmi.main.closefriend.rank

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.BestFriendsZpItemInfo
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails

/**
 * One award cell of the best friend wheel; app:zpIdx ties it to a position, and select() lights it
 * when the draw's focus index reaches that position.
 */
class BestFriendZPView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val zpIdx: Int
    private val imageSize = Util.dpToPx(48)
    private val image = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
    private val text = TextView(context).apply {
        textSize = 11f
        gravity = Gravity.CENTER
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }
    private val normalBg = GradientDrawable().apply {
        cornerRadius = Util.dpToPx(8f)
        setColor(0x33FFFFFF)
    }
    private val selectedBg = GradientDrawable().apply {
        cornerRadius = Util.dpToPx(8f)
        setColor(0x66FFFFFF)
        setStroke(Util.dpToPx(2), 0xFFFFD75E.toInt())
    }
    private var itemSelected = false

    init {
        // Index 0 of the returned array is the single attribute requested, R.attr.zpIdx.
        val array = context.obtainStyledAttributes(attrs, intArrayOf(R.attr.zpIdx))
        // A cell without zpIdx keeps -1 and is lit only when select is given -1.
        zpIdx = array.getInteger(0, -1)
        array.recycle()

        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = Util.dpToPx(6)
        setPadding(padding, padding, padding, padding)
        background = normalBg
        addView(image, LayoutParams(imageSize, imageSize))
        addView(text, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = Util.dpToPx(4)
        })
        text.setTextColor(0xFFFFFFFF.toInt())
    }

    fun set(data: BestFriendsZpItemInfo) {
        text.text = data.awardName
        // The image size is passed so the thumbnail fits the 48dp slot.
        image.loadThumbnails(data.awardImg, imageSize)
    }

    fun select(focusIdx: Int) {
        val selected = zpIdx == focusIdx
        // Returns early when nothing changes. Calling select on every cell at each step of the
        // draw therefore only touches the cell losing focus and the one gaining it. For example,
        // when focus moves from 3 to 4, cell 3 goes back to normal, cell 4 lights up, and all
        // others return here.
        if (selected == itemSelected) return
        itemSelected = selected
        background = if (selected) selectedBg else normalBg
        scaleX = if (selected) 1.08f else 1f
        // Both axes take scaleX, so the cell grows 8% evenly around its pivot.
        scaleY = scaleX
    }
}
