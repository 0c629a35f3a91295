/*
 * Binds one voice-room entry to a recycled list row and opens that room when the row is tapped.
 * The constructor inflates the row layout, and init attaches a single click handler. bind then
 * fills the row's views from a VoiceRoomBean and also stores the bean in itemView.tag. The click
 * handler reads the room from that tag, so it always uses the bean from the most recent bind.
 */
package com.rendalia.tianmi.triple.home

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.triple.room.VoiceRoomBean
import com.rendalia.tianmi.databinding.ItemVoiceListV2Binding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.Util.Companion.isNullOrZero
import com.rendalia.tianmi.tools.ViewUtil.Companion.getFragmentActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.tools.ViewUtil.Companion.transformCropCircle
import com.rendalia.tianmi.triple.room.TpRoomActivity

/**
 * When no binding is passed, the default inflates one into parent's context without attaching it,
 * because RecyclerView attaches the row itself.
 */
class VoiceItemViewHolder(
    parent: ViewGroup,
    private val viewBinding: ItemVoiceListV2Binding =
        ItemVoiceListV2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
) :
    RecyclerView.ViewHolder(viewBinding.root) {
    init {
        // The handler is set once for each holder and reads the tag at tap time, so it depends on
        // bind having run first for the cast to succeed.
        viewBinding.cpLayout.setOnClickCallback {
            val cpBean = itemView.tag as VoiceRoomBean
            TpRoomActivity.start(it.getFragmentActivity(), cpBean.voiceRoomNo)
        }
    }

    fun bind(data: VoiceRoomBean) {
        // Overwriting the tag on every bind keeps taps on a reused row pointing at its current
        // room.
        itemView.tag = data

        viewBinding.titleTv.text = data.voiceRoomName
        viewBinding.ownerName.text = "主持人:${data.ownerNickName}"
        viewBinding.ownerHead.load(data.ownerProfilePicture, transformation = transformCropCircle)
        viewBinding.micHead.load(data.micProfilePicture, transformation = transformCropCircle)
        viewBinding.micStatusBg.visibility = View.VISIBLE
        viewBinding.micName.text = data.micNickName
        // A micGender of 1 picks the boy icon, and any other value picks the girl icon. The bounds
        // are set to the drawable's minimum size because setCompoundDrawables draws using the
        // bounds it is given.
        val drawable: Drawable? = when (data.micGender) {
            1 -> {
                Util.getDrawable(R.mipmap.icon_boy)?.apply {
                    setBounds(
                        0,
                        0,
                        minimumWidth,
                        minimumHeight
                    )
                }
            }
            else -> {
                Util.getDrawable(R.mipmap.icon_girl)?.apply {
                    setBounds(
                        0,
                        0,
                        minimumWidth,
                        minimumHeight
                    )
                }
            }
        }
        // A null or zero age hides the badge and leaves its contents as they were. Otherwise the
        // badge gets the icon, a background matching the icon, and the number.
        viewBinding.userAge.visibility = if (data.micAge.isNullOrZero()) View.GONE else View.VISIBLE
        if (!data.micAge.isNullOrZero()) {
            viewBinding.userAge.setCompoundDrawables(drawable, null, null, null)
            viewBinding.userAge.setBackgroundResource((if (data.micGender != 1) R.drawable.shape_girl_plate else R.drawable.shape_boy_plate))
            viewBinding.userAge.text = data.micAge.toString()
        }
        // A micStatus of 2 shows khStatus and hides the mic background and icon. Any other value
        // does the reverse.
        viewBinding.khStatus.visibility = if (data.micStatus == 2) View.VISIBLE else View.GONE
        viewBinding.micStatusBg.visibility = if (data.micStatus == 2) View.GONE else View.VISIBLE
        viewBinding.micStatusIcon.visibility = if (data.micStatus == 2) View.GONE else View.VISIBLE
        viewBinding.micStatusIcon.load(R.mipmap.tp_cp_voice_icon)
        // Background cycles through four styles by position
        when (absoluteAdapterPosition % 4) {
            0 -> {
                viewBinding.cpLayout.setBackgroundResource(R.drawable.shape_tab1_bg)
            }
            1 -> {
                viewBinding.cpLayout.setBackgroundResource(R.drawable.shape_tab2_bg)
            }
            2 -> {
                viewBinding.cpLayout.setBackgroundResource(R.drawable.shape_tab3_bg)
            }
            else -> {
                viewBinding.cpLayout.setBackgroundResource(R.drawable.shape_tab4_bg)
            }
        }
    }
}
