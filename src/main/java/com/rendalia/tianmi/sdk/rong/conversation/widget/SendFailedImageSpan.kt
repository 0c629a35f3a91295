package com.rendalia.tianmi.sdk.rong.conversation.widget

import android.content.Context
import android.text.style.ImageSpan

/**
 * 会话摘要前的“发送失败”标记：红色圆点
 */
class SendFailedImageSpan(context: Context) : ImageSpan(statusDot(context, 0xFFFF4D4F.toInt()), ALIGN_BASELINE)
