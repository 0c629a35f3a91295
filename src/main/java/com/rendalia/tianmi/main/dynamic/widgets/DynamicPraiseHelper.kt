/*
 * Builds one styled line listing who praised a post: a heart icon span, a space, then each
 * praiser's nickname as its own clickable span with commas between them, then a closing phrase.
 * The icon bitmap is drawn once, lazily, and that same span instance is reused on every call. Each
 * name gets a fresh click span bound to that member's id.
 */
package com.rendalia.tianmi.main.dynamic.widgets

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.bean.circle.DynamicPraise
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan

object DynamicPraiseHelper {
    fun create(praiseList: List<DynamicPraise>, praiseTotalNum: Int): Spanny {
        val data = Spanny()
        data.append("[icon]", iconSpan)
        data.append(" ")
        praiseList.forEachIndexed { index, it ->
            data.append(it.nickName ?: "", provideClickSpan(it.memberId))
            if (index < praiseList.size - 1) {
                data.append("，")
            }
        }
        // The total only appears in the suffix when it is above 20. For example, 35 gives the
        // counted suffix, while 20 or fewer gives the plain one.
        if (praiseTotalNum > 20) {
            data.append("等${praiseTotalNum}人觉得很赞")
        } else {
            data.append("觉得很赞")
        }
        return data
    }

    private val iconSpan by lazy {
        // The !! throws if the drawable comes back null. The drawable is scaled to fill a 9x8 dp
        // bitmap.
        val heartDrawable = Util.getDrawable(R.mipmap.img_dynamic_like_small)!!
        val bitmap =
            Bitmap.createBitmap(Util.dpToPx(9), Util.dpToPx(8), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        heartDrawable.setBounds(0, 0, canvas.width, canvas.height)
        heartDrawable.draw(canvas)
        VerticalImageSpan(Util.appContext, bitmap)
    }

    private fun provideClickSpan(memberId: Int): ClickableSpan {
        return object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = 0xFF7B7B7B.toInt()
            }

            override fun onClick(widget: View) {
                // Opens the profile from whichever activity is on top at click time.
                UserInfoNewActivity.start(Activities.get().top, memberId)
            }
        }
    }
}
