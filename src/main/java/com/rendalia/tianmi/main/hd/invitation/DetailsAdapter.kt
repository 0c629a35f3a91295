/*
 * Picks the view holders for the invitation detail lists. There are two row types, each fed an
 * InvitationDetailedBean from the cell's extra. The shared empty-placeholder type gets this
 * screen's own empty layout instead of the base one. Every other view type, and every other holder
 * at bind time, falls through to BasePagedListAdapter.
 */
package com.rendalia.tianmi.main.hd.invitation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.paging2.BaseItemType
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter
import com.rendalia.tianmi.basic.adapters.paging2.EmptyPlaceHolderVH
import com.rendalia.tianmi.bean.hd.invitation.InvitationDetailedBean
import com.rendalia.tianmi.databinding.InvitationDetailsEmptyBinding
import com.rendalia.tianmi.main.hd.ItemType

/**
 * Rows of the invitation tabs: invited users or reward records, and an empty view of its own.
 */
class DetailsAdapter : BasePagedListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ItemType.invitationDetailsItem -> InvitationDetailsViewHolder(parent)
            ItemType.profitDetailsItem -> ProfitDetailsViewHolder(parent)
            // The binding is inflated with attachToRoot false, because RecyclerView adds the item
            // view itself.
            BaseItemType.emptyPlaceHolder -> EmptyPlaceHolderVH(
                InvitationDetailsEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The safe cast yields null for a missing cell or an extra of another type; such a row of
        // either detail type is left as it was last bound.
        val data = getItem(position)?.extra as? InvitationDetailedBean
        when (holder) {
            is InvitationDetailsViewHolder -> data?.let { holder.bind(it) }
            is ProfitDetailsViewHolder -> data?.let { holder.bind(it) }
            else -> super.onBindViewHolder(holder, position)
        }
    }
}
