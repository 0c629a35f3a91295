/*
 * Shows an incoming call invite as a card that slides down from the top, with accept and refuse
 * buttons. datas lives in the companion object, so every instance shares one queue whose head is
 * the card on screen. add() puts an invite at the head, dropping any older one from the same
 * member, and shows it. removeData and removeAllData take invites out and animate the card away;
 * when that animation ends, the new head, if any, is shown. show() plays a sound and sets the call
 * type, then loads the caller's name and avatar.
 */
package com.rendalia.tianmi.main.t1v1.floatview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.QuickMemberDetailBean
import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo
import com.rendalia.tianmi.databinding.ViewT1v1TopFloatBinding
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.tools.SoundPoolUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * Incoming call card shown over the chat and recharge screens instead of the full invite screen.
 * The queue is shared, so a card still waiting moves with the user to the next screen.
 */
class T1v1TopFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object {
        val datas = mutableListOf<T1v1StatusInfo>()
    }

    private val binding = ViewT1v1TopFloatBinding.inflate(LayoutInflater.from(context), this)

    private val defaultTransY by lazy { -Util.dpToPx(160).toFloat() }
    /**
     * Resting position just below the top system inset, or 0 when the inset is unknown; it is read
     * once, on first use.
     */
    private val showTransY by lazy { ViewUtil.systemWindowInsetsTop.value?.toFloat() ?: 0f }

    init {
        alpha = 0f
        translationY = defaultTransY
        isClickable = true
        binding.accept.setOnClickCallback {
            // The buttons act on the head of the queue, the invite on screen; with an empty queue
            // a tap does nothing.
            val info = datas.firstOrNull() ?: return@setOnClickCallback
            removeData(info)
            // The invite screen takes over, and the invite is accepted right away.
            T1v1Controller.launch1v1BeInvited()
            T1v1Controller.requestReceiverAcceptedInvited()
        }
        binding.refuse.setOnClickCallback {
            val info = datas.firstOrNull() ?: return@setOnClickCallback
            removeData(info)
            info.memberId?.let { T1v1Controller.requestReceiverRefuseInvite(it) }
        }
    }

    fun add(info: T1v1StatusInfo) {
        // The same invite shown again (e.g. after a screen change) replaces the queued one.
        datas.removeAll { it.memberId == info.memberId }
        // Put first rather than last, so the newest invite is the one shown and the one the
        // buttons act on.
        datas.add(0, info)
        show(info)
    }

    fun removeAllData() {
        datas.clear()
        dismiss()
    }

    private fun removeData(info: T1v1StatusInfo) {
        datas.remove(info)
        dismiss()
    }

    private fun show(info: T1v1StatusInfo) {
        SoundPoolUtil.play(SoundPoolUtil.SoundName.DO_DA)
        val isVideo = info.callType == 2
        binding.callType.setImageResource(if (isVideo) R.mipmap.t1v1_matched_history_video else R.mipmap.tp_cp_voice_icon)
        binding.callTypeText.text = if (isVideo) "邀请你视频通话" else "邀请你语音通话"
        // Cleared first so the previous caller's name and picture never appear with this invite.
        binding.nickname.text = ""
        binding.avatar.setImageDrawable(null)
        info.memberId?.let { memberId ->
            getApi2().quickMemberInfo(memberId.toString(), object : ApiRespListener<QuickMemberDetailBean?>() {
                override fun onSuccess(t: QuickMemberDetailBean?) {
                    // Example: invites from members 5 then 8 leave 8 at the head, so a late answer
                    // for 5 is ignored.
                    if (datas.firstOrNull()?.memberId != memberId || t == null) return
                    binding.nickname.text = t.nickName
                    binding.avatar.loadThumbnails(t.profilePicture, Util.dpToPx(48), transformation = ViewUtil.transformCropCircle)
                }
            })
        }
        visibility = View.VISIBLE
        animate().cancel()
        animate().alpha(1f).translationY(showTransY).setInterpolator(DecelerateInterpolator()).setDuration(200L).start()
    }

    private fun dismiss() {
        animate().cancel()
        animate().alpha(0f).translationY(defaultTransY).setInterpolator(AccelerateInterpolator())
            .setDuration(200L).withEndAction {
                // With an empty queue the card simply stays faded out above the screen; otherwise
                // the next invite slides back in.
                datas.firstOrNull()?.let { show(it) }
            }.start()
    }
}
