/*
 * Builds one row of the share list in code and fills it from a RedEnvelopeReceiver. Provider hands
 * create to the paged list adapter framework, and bind is then called with each row's data.
 */
package com.rendalia.tianmi.main.letter.redenvelope

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.rendalia.tianmi.basic.adapters.paging2.PagedListViewHolder
import com.rendalia.tianmi.basic.adapters.paging2.PagedViewHolderProvider
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails

/**
 * One share of a red packet on its detail page: avatar, name, time and amount ("手气最佳" on the
 * best one).
 */
class RedEnvelopeViewHolder private constructor(
    private val root: LinearLayout,
    private val avatar: ImageView,
    private val name: TextView,
    private val time: TextView,
    private val amount: TextView,
) : PagedListViewHolder(root) {

    /**
     * Holds no state, so one instance can create every row.
     */
    class Provider : PagedViewHolderProvider {
        override fun provide(parent: ViewGroup) = create(parent)
    }

    companion object {
        /**
         * Each row is 64dp high with a 40dp avatar. The text column has width 0 and weight 1, so
         * it takes the space left over and pushes the amount to the end.
         */
        fun create(parent: ViewGroup): RedEnvelopeViewHolder {
            val context = parent.context
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                // Layout params are set here because the row is returned without a parent; the
                // RecyclerView uses them when it adds the row.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dpToPx(64))
                setPadding(Util.dpToPx(16), 0, Util.dpToPx(16), 0)
            }
            val avatar = ImageView(context)
            root.addView(avatar, LinearLayout.LayoutParams(Util.dpToPx(40), Util.dpToPx(40)))
            val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            val name = TextView(context).apply { textSize = 14f; setTextColor(0xFF333333.toInt()) }
            val time = TextView(context).apply { textSize = 12f; setTextColor(0xFF999999.toInt()) }
            texts.addView(name)
            texts.addView(time)
            root.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply {
                leftMargin = Util.dpToPx(10)
            })
            val amount = TextView(context).apply { textSize = 14f; setTextColor(0xFF333333.toInt()); gravity = Gravity.END }
            root.addView(amount)
            return RedEnvelopeViewHolder(root, avatar, name, time, amount)
        }
    }

    override fun bind(data: Any?) {
        // Data that is not a RedEnvelopeReceiver is ignored and no view is changed.
        val receiver = data as? RedEnvelopeReceiver ?: return
        avatar.loadThumbnails(receiver.profilePicture, Util.dpToPx(40), transformation = ViewUtil.transformCropCircle)
        name.text = receiver.nickName.orEmpty()
        // receiveTime is passed as stored, with the month-day hour-minute pattern.
        time.text = TimeDateUtil.timeDesc(receiver.receiveTime, "MM-dd HH:mm")
        // The best share gets a second line. For example, amount 88 with bestLuck 1 shows "88钻石"
        // above "手气最佳". Any other bestLuck shows the amount alone.
        amount.text = if (receiver.bestLuck == 1) "${receiver.amount}钻石\n手气最佳" else "${receiver.amount}钻石"
    }
}
