package com.rendalia.tianmi.tools

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan
import java.util.WeakHashMap

/**
 * How a vip member (vipFlag 1) is marked in lists: the vip icon and a red nickname.
 */
object VipUtil {

    private val vipNameColor = Util.getColor("#FE1531")

    /**
     * The colours a name view had before it was first marked, restored for a non-vip row.
     */
    private val plainNameColors = WeakHashMap<TextView, ColorStateList>()

    private fun isVip(vipFlag: Int?) = vipFlag == 1

    fun setVipPrivilegeIcon(vipFlag: Int?, imageView: ImageView) {
        if (isVip(vipFlag)) {
            imageView.setImageBitmap(UserInfoSpanUtil.provideUserVipSpan())
            imageView.visibility = View.VISIBLE
        } else {
            imageView.visibility = View.GONE
        }
    }

    fun setVipPrivilegeNameColor(vipFlag: Int?, textView: TextView) {
        if (!plainNameColors.containsKey(textView)) {
            plainNameColors[textView] = textView.textColors
        }
        if (isVip(vipFlag)) {
            textView.setTextColor(vipNameColor)
        } else {
            plainNameColors[textView]?.let { textView.setTextColor(it) }
        }
    }

    /**
     * Appends the vip icon to spanny for a vip member; textView is where the text is shown.
     */
    fun setVipPrivilegeIconSpan(spanny: Spanny, vipFlag: Int?, textView: TextView) {
        if (isVip(vipFlag)) {
            spanny.append("[vip]", VerticalImageSpan(textView.context, UserInfoSpanUtil.provideUserVipSpan()))
        }
    }
}
