/*
 * Builds a list row in code. On the left is a 50dp round launcher icon; beside it is a column
 * whose first line holds the title and the time and whose second line holds one ellipsized line of
 * content. bind fills only the time and content views, so it can be called again for each new
 * message. A tap anywhere on the row starts SysMsgListActivity.
 */
package com.rendalia.tianmi.main.letter.conversationlist.system

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.conversation.SystemMsgListBean
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * The "系统消息" row of the conversation lists: the latest system message and its time. A tap
 * opens the system message list.
 */
class LetterSystemMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val avatar = ImageView(context)
    private val title = TextView(context)
    private val time = TextView(context)
    private val content = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = Util.dpToPx(16)
        setPadding(padding, Util.dpToPx(10), padding, Util.dpToPx(10))
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        avatar.load(R.mipmap.ic_launcher, null, null, ViewUtil.transformCropCircle)
        addView(avatar, LayoutParams(Util.dpToPx(50), Util.dpToPx(50)))

        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        val firstLine = LinearLayout(context).apply { orientation = HORIZONTAL }
        title.text = "系统消息"
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        title.setTextColor(0xFF333333.toInt())
        // Width 0 with weight 1 lets the title take all spare width, which pushes the time to the
        // right end of the line.
        firstLine.addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        time.setTextColor(0xFF999999.toInt())
        firstLine.addView(time)
        texts.addView(firstLine, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        content.setTextColor(0xFF999999.toInt())
        content.maxLines = 1
        content.ellipsize = TextUtils.TruncateAt.END
        texts.addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = Util.dpToPx(4)
        })
        // The text column likewise takes all the width left after the avatar and its 12dp margin.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { leftMargin = Util.dpToPx(12) })

        setOnClickCallback {
            SysMsgListActivity.start(it.context)
        }
    }

    /**
     * emptyText is shown while there is no system message.
     */
    fun bind(message: SystemMsgListBean.SystemMsgItem?, emptyText: String) {
        // The title wins over the content, and the content over emptyText; a null message always
        // shows emptyText.
        content.text = message?.msgTitle ?: message?.msgContent ?: emptyText
        // The milliseconds elapsed since releaseTime go to the formatter; for example, a message
        // released 90000 ms ago passes 90000. A null message leaves the time blank.
        time.text = message?.let { TimeDateUtil.getTimeFormatText(System.currentTimeMillis() - it.releaseTime) } ?: ""
    }
}
