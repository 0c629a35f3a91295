/*
 * A room control that lets a member apply for a mic seat, or lets a room admin open the list of
 * pending applications. While attached to a window, it listens for room IM messages and observes
 * TpCenter's roomInfo, status and applyingCount, then redraws through set(). setup supplies the
 * room id that both the roomInfo filter and invite handling compare against. Clicks go through
 * funcClick, which reads the same cached roomInfo and current status to open the admin list, show
 * a toast, or request permissions and then a seat.
 */
package com.rendalia.tianmi.triple.room

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.bean.tproom.TpRoomInfo
import com.rendalia.tianmi.databinding.ViewTpApplyBtnBinding
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.lifecycleOwner
import com.rendalia.tianmi.tools.ViewUtil.Companion.observe
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.triple.room.dialogs.TpApplyDialogListFragment
import com.rendalia.tianmi.triple.room.dialogs.TpRoomBeInviteDialog
import com.rendalia.tianmi.triple.room.messages.TpRoomApplyMicMessage
import com.rendalia.tianmi.triple.room.messages.TpRoomInviteMicMessage
import com.rendalia.tianmi.triple.room.messages.TpRoomMessage

/**
 * 申请上麦按钮
 */
class TpApplyButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    init {
        // Stays hidden until set() finds room info for this room, so nothing shows before matching
        // data arrives.
        visibility = View.INVISIBLE
    }

    private val binding = ViewTpApplyBtnBinding.inflate(LayoutInflater.from(context), this)

    /**
     * IM delivery may arrive off the main thread, so UI work is posted through Util.runOnUIThread.
     * An apply message refreshes the apply list; an invite is shown only when it targets the
     * current user and this room.
     */
    private val tpRoomIMListener: (TpRoomMessage) -> Unit = listener@{
        if (it is TpRoomApplyMicMessage) {
            Util.runOnUIThread {
                TpCenter.requestApplyList(true)
            }
        }
        else if (it is TpRoomInviteMicMessage) {
            if (it.receiveUserId != Util.self().id) return@listener
            val rId = roomId
            // The Int room id is compared by its string form against the message's roomId; an
            // unset roomId gives null here.
            if (rId?.toString() != it.roomId) return@listener

            if (it.sender != null) {
                Util.runOnUIThread {
                    TpRoomBeInviteDialog.newInstance(rId!!,
                        it.inviteId,
                        it.sender!!.profilePicture,
                        it.micPrice ?: ""
                    ).show(Activities.get().getTop()?.supportFragmentManager)
                }
            }

        }
    }

    /**
     * Cached by the roomInfo observer only when its voiceRoomNo equals roomId; set() and funcClick
     * return early while it is null.
     */
    private var roomInfo: TpRoomInfo? = null
    private var roomId: Int? = null

    init {
        binding.bg.setOnClickCallback {
            funcClick()
        }
    }

    /**
     * Sets the room this button filters on; roomInfo updates and invites for other rooms are
     * ignored.
     */
    fun setup(roomId: Int) {
        this.roomId = roomId
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Skips IM registration and LiveData observation in the layout preview.
        if (isInEditMode) {
            return
        }

        // Paired with the unregister in onDetachedFromWindow, so each attach registers once and
        // each detach removes it.
        IMMessageHelper.registerTpRoomMessageReceiver(tpRoomIMListener)

        TpCenter.roomInfo.observe(this) { info ->

            if (info?.voiceRoomNo != roomId) return@observe
            roomInfo = info

            set()
        }

        // Only a status with a non-null applyStatus redraws; set() then reads
        // TpCenter.status.value itself.
        TpCenter.status.observe(this) { status ->
            if (status?.applyStatus != null) {
                set()
            }
        }

        TpCenter.applyingCount.observe(this) {
            binding.waitCount.text = it.toString()
            // Hidden by alpha, not visibility, so set() keeps control of waitCount's visibility: a
            // count of 0 keeps its space but is invisible, and 3 shows "3".
            binding.waitCount.alpha = if (it > 0) 1.0f else 0.0f
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        IMMessageHelper.unRegisterTpRoomMessageReceiver(tpRoomIMListener)
    }

    /**
     * Picks one of three looks. Admins (roomRole 1) see the waiting count. Non-admins with
     * applyStatus 1 see the applied text. Other users see a gender-based prompt, and gender 1 also
     * shows micPrice when it is non-empty.
     */
    fun set() {
        if (roomInfo == null) return

        visibility = View.VISIBLE

        val status = TpCenter.status.value
        val isApplying = status?.applyStatus == 1

        val isAdmin = roomInfo?.roomRole == 1
        val micPrice = roomInfo?.micPrice

        if (isAdmin) {
            binding.textW.visibility = View.VISIBLE
            binding.waitCount.visibility = View.VISIBLE
            binding.textApplied.visibility = View.GONE
            binding.textG.visibility = View.GONE
            binding.textBoyT.visibility = View.GONE
            binding.textBoyB.visibility = View.GONE
        }
        else {

            if (isApplying) {
                binding.textW.visibility = View.GONE
                binding.waitCount.visibility = View.GONE
                binding.textApplied.visibility = View.VISIBLE
                binding.textG.visibility = View.GONE
                binding.textBoyT.visibility = View.GONE
                binding.textBoyB.visibility = View.GONE
            }
            else if  (Util.self().gender == 1) {
                binding.textApplied.visibility = View.GONE
                binding.textW.visibility = View.GONE
                binding.waitCount.visibility = View.GONE
                binding.textG.visibility = View.GONE
                binding.textBoyT.visibility = View.VISIBLE
                binding.textBoyB.visibility = if (!micPrice.isNullOrEmpty())  View.VISIBLE else View.GONE
                // The text is assigned even when micPrice is null or empty; the view is GONE in
                // that case.
                binding.textBoyB.text = micPrice
            }
            else if  (Util.self().gender != 1) {
                binding.textApplied.visibility = View.GONE
                binding.textW.visibility = View.GONE
                binding.waitCount.visibility = View.GONE
                binding.textG.visibility = View.VISIBLE
                binding.textBoyT.visibility = View.GONE
                binding.textBoyB.visibility = View.GONE
            }


        }
    }

    /**
     * 申请上麦/审核申请 按钮 被点击
     */
    private fun funcClick() {
        // Taps are ignored until room info for this room has arrived.
        val room = roomInfo ?: return

        val isAdmin = room.roomRole == 1
        val status = TpCenter.status.value
        val isApplying = status?.applyStatus == 1

        if (isAdmin) {
            TpApplyDialogListFragment.newInstance(room.voiceRoomNo).show(Activities.get().getTop()?.supportFragmentManager)
        }
        else {
            // Checked before applyStatus, so a user already on a mic gets this toast even if an
            // application is marked pending.
            if (TpCenter.isSelfLinking()) Util.showToast("已上麦")
            else if (isApplying) {
                Util.showToast("申请中")
            }
            else {

                // Logged before the permission prompt, so it counts attempts even when permission
                // is later denied.
                DataRangerHelper.analytics(
                    "tpStartApply", hashMapOf(
                        "id" to Util.self().id.toString(),
                        "gender" to Util.self().gender.toString(),
                    )
                )

                // Nothing happens without a lifecycle owner. The seat request for this room is
                // sent only when the permission callback reports ok for both microphone and
                // camera.
                lifecycleOwner?.lifecycle?.let { lifecycle ->
                    PermissionUtil.requestPermissions(
                        lifecycle,
                        arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                    ) { ok ->
                        if (ok) TpCenter.requestApplySeat(room.voiceRoomNo)
                    }
                }
            }
        }
    }

}
