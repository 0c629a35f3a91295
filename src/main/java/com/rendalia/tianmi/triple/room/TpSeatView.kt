/*
 * Renders one mic seat of a room and routes taps on it to gift, add-friend, CP and leave actions.
 * setup stores the room id and mic index. Once attached, the view observes TpCenter.status, picks
 * the micList entry whose micIndex matches, and passes it, or null, to set, which switches between
 * the empty and occupied layouts. The click handlers read the same roomId and seatInfo fields, so
 * they do nothing until setup has run and an occupied seat has arrived. onMeasure forces a fixed
 * size and aspect ratio whatever the parent offers.
 */
package com.rendalia.tianmi.triple.room

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.tproom.SeatInfo
import com.rendalia.tianmi.databinding.ViewTpSeatBinding
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.triple.conversation.CpRelationHelper
import com.rendalia.tianmi.triple.room.dialogs.TpRoomAddFriendDialog
import com.rendalia.tianmi.triple.room.dialogs.TpRoomGiftToSingleDialog
import com.rendalia.tianmi.widgets.Spanny
import kotlin.math.min

class TpSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Inflating with this as the parent attaches the layout's views directly as children of this
     * ConstraintLayout.
     */
    private val binding = ViewTpSeatBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Set only by setup; the click handlers return early while it is null.
     */
    private var roomId: Int? = null
    private var micIndex: Int? = null
    /**
     * Replaced on every status emission, so handlers always act on the member last rendered.
     */
    private var seatInfo: SeatInfo? = null

    init {
        // Avatar and gift taps both open the single-target gift dialog and differ only in the
        // analytics event name.
        ViewUtil.setOnClickCallback(binding.avatar) {
            val roomId = roomId ?: return@setOnClickCallback
            val memberId = seatInfo?.memberId ?: return@setOnClickCallback
            DataRangerHelper.analytics("tpMicAvatar", mapOf(
                "id" to "${Util.self().id}",
                "gender" to "${Util.self().gender}"
            ))
            TpRoomGiftToSingleDialog.newInstance(roomId, memberId).show(ViewUtil.getFragmentActivity(this)?.supportFragmentManager)
        }
        ViewUtil.setOnClickCallback(binding.gift) {
            val roomId = roomId ?: return@setOnClickCallback
            val memberId = seatInfo?.memberId ?: return@setOnClickCallback
            DataRangerHelper.analytics("tpMicGift", mapOf(
                "id" to "${Util.self().id}",
                "gender" to "${Util.self().gender}"
            ))
            TpRoomGiftToSingleDialog.newInstance(roomId, memberId).show(ViewUtil.getFragmentActivity(it)?.supportFragmentManager)
        }
        ViewUtil.setOnClickCallback(binding.addFriend) {
            val roomId = roomId ?: return@setOnClickCallback
            val memberId = seatInfo?.memberId ?: return@setOnClickCallback
            DataRangerHelper.analytics("tpMicAddFriend", mapOf(
                "id" to "${Util.self().id}",
                "gender" to "${Util.self().gender}"
            ))
            TpRoomAddFriendDialog.newInstance(roomId, memberId).show(ViewUtil.getFragmentActivity(it)?.supportFragmentManager)
        }
        // The CP action needs only the member id, so this handler ignores roomId.
        ViewUtil.setOnClickCallback(binding.addCp) {
             val memberId = seatInfo?.memberId ?: return@setOnClickCallback
            DataRangerHelper.analytics("tpMicCp", mapOf(
                "id" to "${Util.self().id}",
                "gender" to "${Util.self().gender}"
            ))

            CpRelationHelper.processTpRoomSeatCpButton(ViewUtil.getFragmentActivity(it), memberId)
        }
        ViewUtil.setOnClickCallback(binding.leave) {
            TpCenter.requestLeaveLink(roomId)
        }
    }

    /**
     * micIndex is compared on each status emission, so a call made after attach takes effect on
     * the next update.
     */
    fun setup(roomId: Int, pos: Int) {
        this.roomId = roomId
        this.micIndex = pos
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A null status, or no entry matching micIndex, yields null and renders the seat as empty.
        ViewUtil.observe(TpCenter.status, this) { status ->
            set(status?.micList?.find {
                it.micIndex == micIndex
            })
        }
    }

    private fun set(data: SeatInfo?) {
        seatInfo = data
        // seatNumber is the one-based seat number (micIndex + 1). A null position is treated
        // as index 0, which makes it seat 1.
        val seatNumber = (micIndex ?: 0) + 1
        // A seat counts as empty when there is no entry or its memberId is null or 0.
        if (data == null || data.memberId == null || data.memberId == 0) {
            // 空麦位
            binding.b.visibility = INVISIBLE
            binding.avatarBorder.visibility = GONE
            // Seat 2 gets the boy placeholder and every other seat the girl one; the label below
            // is set only for seats 2 and 3, so seat 1 shows no text.
            binding.avatar.setImageResource(
                if (seatNumber == 2) R.mipmap.mic_empty_boy
                else R.mipmap.mic_empty_girl
            )
            binding.info.text = ""
            binding.p.visibility = GONE
            binding.addFriend.visibility = GONE
            binding.addCp.visibility = GONE
            binding.gift.visibility = GONE
            binding.leave.visibility = GONE
            binding.flag.visibility = GONE
            binding.emptyText.text = when (seatNumber) {
                2 -> "小哥哥"
                3 -> "小姐姐"
                else -> ""
            }
            // Clears any running volume animation so an emptied seat shows no stale level.
            binding.volumeView.reset()
        } else {
            // 非空麦位
            binding.emptyText.text = ""
            binding.p.text = "$seatNumber"
            binding.p.setBackgroundResource(
                when(seatNumber) {
                    2 -> R.drawable.shape_4bd3ea_oval
                    3 -> R.drawable.shape_fe79b7_oval
                    else -> R.drawable.shape_40000000_oval
                }
            )
            binding.p.visibility = VISIBLE
            binding.addFriend.visibility = if (data.isShowAddFriend == 1 && (data.memberId == null || data.memberId != Util.self().id)) VISIBLE else GONE

            // isShowAddFriend picks one action button: 1 shows add-friend, 2 shows CP, and any
            // other value hides both.
            if (data.isShowAddFriend == 1) {
                binding.addCp.visibility = GONE
                binding.addFriend.visibility = VISIBLE
            } else if (data.isShowAddFriend == 2){
                binding.addCp.visibility = VISIBLE
                binding.addFriend.visibility = GONE
            } else {
                binding.addCp.visibility = GONE
                binding.addFriend.visibility = GONE
            }

            // Gift is offered on any seat but the current user's own.
            binding.gift.visibility = if (data.memberId == null || data.memberId != Util.self().id) VISIBLE else GONE
            // Leave appears only on the user's own seat, and only when their room role is not 1.
            binding.leave.visibility = if (data.memberId != null && data.memberId == Util.self().id && (TpCenter.roomInfo.value?.roomRole != 1)) VISIBLE else GONE
            var spanny = Spanny()
            // Seat 1 gets the host marker before the nickname.
            if (seatNumber == 1) spanny = UserInfoSpanUtil.appendMicHost(spanny, context)
            binding.info.text = spanny.append(data.nickName ?: "")
            binding.avatarBorder.visibility = VISIBLE
            // Fades the border to full opacity after a 100 ms delay.
            binding.avatarBorder.animate().alpha(1f).setStartDelay(100).start()
            ViewUtil.loadThumbnails(binding.avatar, data.profilePicture, Util.dpToPx(54), transformation = ViewUtil.transformCropCircle)

            binding.b.visibility = VISIBLE
            // The CP flag shows only when the CP partner has a profile picture.
            binding.flag.visibility = if (data.cpInfo?.profilePicture.isNullOrEmpty()) GONE else VISIBLE
            ViewUtil.loadThumbnails(
                binding.otherAvatar,
                data.cpInfo?.profilePicture,
                Util.dpToPx(14),
                transformation = ViewUtil.transformCropCircle
            )
            // CP levels 2 to 6 map to badges; a null or other level shows a transparent image.
            binding.text1.setImageResource(
                when (data.cpInfo?.cpLevel) {
                    2 -> R.mipmap.cpi_lv2
                    3 -> R.mipmap.cpi_lv3
                    4 -> R.mipmap.cpi_lv4
                    5 -> R.mipmap.cpi_lv5
                    6 -> R.mipmap.cpi_lv6
                    else -> android.R.color.transparent
                }
            )
        }
    }

    /**
     * Drives the volume animation with the level passed in by the caller.
     */
    fun updateVolume(volume: Float) {
        binding.volumeView.start(volume)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, context.resources.displayMetrics)
        // Width is the smaller of 200dp and half the screen width minus 40dp. At density 3 on a
        // 1080px screen: (1080 − 120) / 2 = 480px, under 600px, so 480px.
        val minMeasuredWidth = min(Util.dpToPx(200f), (resources.displayMetrics.widthPixels - padding) / 2) // 宽度最多200dp

        val w = MeasureSpec.makeMeasureSpec(minMeasuredWidth.toInt(), MeasureSpec.EXACTLY)
        // Height keeps a 160:104 ratio, so 480px wide gives 480 / 160 × 104 = 312px; both specs
        // are EXACTLY, so the parent's constraints are ignored.
        val h = MeasureSpec.makeMeasureSpec((minMeasuredWidth / 160f * 104).toInt(), MeasureSpec.EXACTLY)
        super.onMeasure(w, h)
    }
}
