/*
 * Shrinks each ViewPager page by how far its center lies from the pager's center and pulls it
 * toward that center, so the centered sign-in card is the largest.
 */
package com.rendalia.tianmi.main.task.widgets

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * 签到卡片 缩放比例
 */
class SignCardTransformer : ViewPager.PageTransformer{
    private var viewPager : ViewPager ?=null
    override fun transformPage(page: View, position: Float) {
        if (viewPager ==null){
            viewPager = page.parent as ViewPager
        }
        val offsetX = page.left - viewPager!!.scrollX
        val pageCenterX = offsetX + page.measuredWidth/2

        val containerCenterX = viewPager!!.measuredWidth/2

        val offsetFromCenter = pageCenterX - containerCenterX
        // Example: pager 1000 px wide, page center 500 px to the right, so scaleX is 0.275, scale
        // is 0.725, and the page shifts left by 0.275 of its width.
        val scaleX = 0.55f * (offsetFromCenter)/viewPager!!.measuredWidth
        val scale = 1- Math.abs(scaleX)
        if (scale>0){
            page.scaleX = scale
            page.scaleY = scale
            page.translationX = -page.width*scaleX
        }
    }

}
