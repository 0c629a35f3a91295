/*
 * A selectable card that shows one user's avatar and nickname behind a check marker. set fills the
 * card and selects it by default, a click flips the selection, and getSelectedUser hands back the
 * user only while the card is checked, so a caller can collect the chosen users from several
 * cards.
 */
package com.rendalia.tianmi.main.chatup.free

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.bean.chatup.ChatupOneKeyUserInfo
import com.rendalia.tianmi.databinding.ViewFreeChatupUserBinding
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.tools.Util.Companion.dpToPx
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan

class FreeChatupUserView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
): ConstraintLayout(context, attrs) {

    private val binding = ViewFreeChatupUserBinding.inflate(LayoutInflater.from(context), this)

    private var user: ChatupOneKeyUserInfo? = null
    /**
     * Selection flag; set resets it on every call, and clicks toggle it.
     */
    private var checked: Boolean = false

    init {
        setOnClickListener {
            // Empty slots (no user) ignore clicks, so a hidden card can never become selected.
            if (user != null) {
                checked = !checked
                updateCheckedState()
            }
        }
    }

    fun set(data: ChatupOneKeyUserInfo?) {
        user = data
        if (data == null) {
            // Alpha 0 hides the card but keeps its space in the layout; checked is cleared so
            // getSelectedUser returns null.
            alpha = 0f
            checked = false
        } else {
            alpha = 1f
            // A newly filled card starts out selected.
            checked = true
            binding.avatar.loadThumbnails(data.profilePicture, 78.dpToPx(), transformation = ViewUtil.transformCropCircle)

            updateCheckedState()
        }
    }

    fun getSelectedUser(): ChatupOneKeyUserInfo? {
        return if (checked) {
            user
        } else {
            null
        }
    }

    private fun updateCheckedState() {
        val nickname = Spanny()
        // The marker is added only when provideFreeChatupPreSpan returns an image for this state;
        // the bracketed text is drawn as that image, followed by a space.
        UserInfoSpanUtil.provideFreeChatupPreSpan(checked)?.let {
            nickname.append("[check#${checked}]", VerticalImageSpan(binding.nickname.context, it)).append(" ")
        }
        nickname.append(user?.nickName ?: "")
        binding.nickname.text = nickname
    }

    fun playAnim() {
        // Only checked cards play the like animation.
        if (checked) {
            binding.likeView.playAnim()
        }
    }
}
