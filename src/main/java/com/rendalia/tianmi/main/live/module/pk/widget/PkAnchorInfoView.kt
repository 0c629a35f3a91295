/*
 * Shows the PK opponent in a small rounded pill built in code: avatar, nickname and a follow
 * button. set takes the name and picture from the room's pkUserInfo when its id matches. It then
 * asks the server for the member's detail in the opponent's room to decide whether the follow
 * button appears. A tap on the button sends the follow and hides it.
 */
package com.rendalia.tianmi.main.live.module.pk.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.live.LiveUserInfoBean
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.live.roominfo.personal.LiveRoomUserCardController
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * The PK opponent's avatar and name, with a follow button while the viewer does not follow the
 * opponent yet; a null id hides it.
 */
class PkAnchorInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * The opponent currently shown. set returns early when the id is unchanged, so the same id
     * never triggers a second request.
     */
    private var memberId: Int? = null

    private val avatar = ImageView(context)
    private val nickname = TextView(context).apply {
        textSize = 11f
        maxLines = 1
        maxEms = 6
        ellipsize = TextUtils.TruncateAt.END
        setTextColor(0xFFFFFFFF.toInt())
    }
    private val follow = TextView(context).apply {
        text = "关注"
        textSize = 10f
        gravity = Gravity.CENTER
        setTextColor(0xFFFFFFFF.toInt())
        background = GradientDrawable().apply {
            cornerRadius = Util.dpToPx(9f)
            setColor(0xFFFF4D7E.toInt())
        }
        setPadding(Util.dpToPx(6), 0, Util.dpToPx(6), 0)
        // Stays hidden until a detail reply shows the button.
        isVisible = false
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(Util.dpToPx(2), Util.dpToPx(2), Util.dpToPx(4), Util.dpToPx(2))
        background = GradientDrawable().apply {
            cornerRadius = Util.dpToPx(13f)
            setColor(0x66000000)
        }
        val size = Util.dpToPx(22)
        addView(avatar, LayoutParams(size, size))
        addView(nickname, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            leftMargin = Util.dpToPx(4)
        })
        addView(follow, LayoutParams(LayoutParams.WRAP_CONTENT, Util.dpToPx(18)).apply {
            leftMargin = Util.dpToPx(4)
        })
        isVisible = false

        follow.setOnClickCallback {
            val id = memberId ?: return@setOnClickCallback
            val roomNo = LiveController.roomInfo.value?.pkUserInfo?.roomId
            LiveRoomUserCardController.requestFollow(id, roomNo ?: "")
            // The button is hidden at once, without waiting for the follow's outcome. If the PK
            // room id is missing, an empty room number is sent.
            follow.isVisible = false
        }
    }

    fun set(memberId: Int?) {
        if (this.memberId == memberId) return
        this.memberId = memberId
        if (memberId == null) {
            isVisible = false
            return
        }
        isVisible = true
        // Reset for the new opponent, so the previous opponent's answer never shows while the
        // request runs.
        follow.isVisible = false
        // A pkUserInfo for a different id is ignored, which leaves the name and picture null until
        // the reply fills in the name.
        val pkUser = LiveController.roomInfo.value?.pkUserInfo?.takeIf { it.id == memberId }
        nickname.text = pkUser?.nickname
        avatar.load(pkUser?.profilePicture, transformation = ViewUtil.transformCropCircle)
        // Without the opponent's room id, no request is made and the follow button stays hidden.
        val roomNo = pkUser?.roomId ?: return
        api2.roomMemberDetail(roomNo, memberId, object : ApiRespListener<LiveUserInfoBean>() {
            override fun onSuccess(t: LiveUserInfoBean) {
                // A reply for an opponent that has since changed is dropped.
                if (this@PkAnchorInfoView.memberId != memberId) return
                // The reply's nickName fills only an empty name, so a name from pkUserInfo is
                // kept.
                if (nickname.text.isNullOrEmpty()) nickname.text = t.nickName
                // The button shows only when isFollowMember is not 1 and the opponent is not the
                // signed-in user. For example, 0 for another member shows it.
                follow.isVisible = t.isFollowMember != 1 && memberId != Util.self().id
            }
        })
    }
}
