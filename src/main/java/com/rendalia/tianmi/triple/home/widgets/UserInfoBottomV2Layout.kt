/*
 * Wraps a UserInfoBottomLayout created in code, at full width and wrapped height, and forwards set
 * to it unchanged.
 */
package com.rendalia.tianmi.triple.home.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.main.personal.profile.userinfo.widgets.UserInfoBottomLayout

/**
 * 用户主页底部操作栏：与 [UserInfoBottomLayout] 相同（看自己时编辑资料，看别人时私信、视频、搭讪）
 */
class UserInfoBottomV2Layout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val bottomLayout = UserInfoBottomLayout(context)

    init {
        // With clipping off for both children and padding, the inner layout may draw outside this
        // frame's bounds.
        clipChildren = false
        clipToPadding = false
        addView(bottomLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun set(data: UserInfo, memberId: Int) {
        bottomLayout.set(data, memberId)
    }
}
