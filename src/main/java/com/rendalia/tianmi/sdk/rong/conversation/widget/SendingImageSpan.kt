/*
 * Builds the grey sending span and the statusDot circle that both status spans draw.
 */
package com.rendalia.tianmi.sdk.rong.conversation.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.style.ImageSpan

/**
 * 会话摘要前的“发送中”标记：灰色圆点
 */
class SendingImageSpan(context: Context) : ImageSpan(statusDot(context, 0xFFB0B0B0.toInt()), ALIGN_BASELINE)

/**
 * 与文字等高附近的小圆点，大小 12dp
 */
internal fun statusDot(context: Context, color: Int) = GradientDrawable().apply {
    shape = GradientDrawable.OVAL
    setColor(color)
    val size = (12 * context.resources.displayMetrics.density).toInt()
    /**
     * ImageSpan takes its size from these bounds; at density 3 the dot is 36 px square.
     */
    setBounds(0, 0, size, size)
}
