/*
 * Binds one detail record into a recycler row. Title and description are copied as text, the
 * timestamp is formatted as a local date-time string, and a status view is shown for only one
 * status value.
 */
package com.rendalia.tianmi.main.hd.invitation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.hd.invitation.InvitationDetailedBean
import com.rendalia.tianmi.databinding.ProfitDetailsViewholderBinding
import java.text.SimpleDateFormat
import java.util.Date

class ProfitDetailsViewHolder(val parent: ViewGroup, val binding: ProfitDetailsViewholderBinding
                = ProfitDetailsViewholderBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Pattern uses the device default locale and time zone, and each holder owns its own formatter
     * instance.
     */
    private val simFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    fun bind(data: InvitationDetailedBean) {
        binding.itemTitle.text = data.detailedTitle
        binding.itemDesc.text = data.detailedDesc
        // A null detailedTime is treated as 0 milliseconds, so it formats as the epoch instant in
        // the local zone.
        binding.itemTime.text = simFormat.format(Date(data.detailedTime ?: 0))

        // Only receiveStatus 0 shows itemStatus; any other value, null included, hides it with
        // GONE so it takes no space.
        binding.itemStatus.visibility = if (data.receiveStatus == 0) View.VISIBLE else View.GONE
    }
}
