package com.rendalia.tianmi.main.letter.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.databinding.LayoutRemind1v1CardBinding
import com.rendalia.tianmi.main.letter.template.Remind1v1Message
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * Card in a private chat inviting the user to a video call with the other user; its button starts
 * the call.
 */
class Remind1v1CardLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val binding = LayoutRemind1v1CardBinding.inflate(LayoutInflater.from(context), this)

    fun set(message: Remind1v1Message) {
        binding.avatar.loadThumbnails(message.profilePicture, Util.dpToPx(48), transformation = ViewUtil.transformCropCircle)
        binding.title.text = message.title ?: ""
        binding.text.text = message.text ?: ""
        binding.button.text = message.button ?: ""
        binding.button.setOnClickCallback {
            T1v1Activity.startToInvite(ViewUtil.getFragmentActivity(this), message.memberId, 2, 0)
        }
    }
}
