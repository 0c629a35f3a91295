/*
 * Binds one invitation detail record to a list row: nickname, circular avatar, room number,
 * formatted time, and a tap that opens that member's profile.
 */
package com.rendalia.tianmi.main.hd.invitation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.hd.invitation.InvitationDetailedBean
import com.rendalia.tianmi.databinding.InvitationDetailsViewholderBinding
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import java.text.SimpleDateFormat
import java.util.Date

class InvitationDetailsViewHolder(val parent: ViewGroup,
                                  val binding: InvitationDetailsViewholderBinding = InvitationDetailsViewholderBinding
                                          .inflate(LayoutInflater.from(parent.context), parent, false))
    : RecyclerView.ViewHolder(binding.root) {

    /**
     * Splits the date and the time onto two lines, and one formatter per holder is reused on every
     * bind.
     */
    private val simFormat = SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss")

    fun bind(data: InvitationDetailedBean) {
        binding.itemNiceName.text = data.nickName
        binding.itemHead.load(
                data.profilePicture,
                transformation = ViewUtil.transformCropCircle
        )
        binding.itemID.text = "ID:${data.roomNo}"
        // A null time falls back to 0L, so the row shows the epoch start in the device time zone,
        // for example 1970-01-01 08:00:00 at UTC+8.
        binding.itemTime.text = simFormat.format(Date(data.detailedTime ?: 0L))
        // Set again on every bind so a recycled row opens the member it currently shows.
        binding.root.setOnClickCallback {
            UserInfoNewActivity.start(it.context, data.memberId)
        }
    }
}
