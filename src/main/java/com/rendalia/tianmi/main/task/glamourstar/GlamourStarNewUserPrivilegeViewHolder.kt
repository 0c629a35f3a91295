/*
 * Binds one new-anchor privilege row in a RecyclerView: an icon loaded from a URL and a
 * description rendered as HTML.
 */
package com.rendalia.tianmi.main.task.glamourstar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.glamourstar.GlamourStarNewAnchorBean
import com.rendalia.tianmi.databinding.ActivityGlamourStartNewUserPrivilegeItemBinding
import com.rendalia.tianmi.tools.ViewUtil

class GlamourStarNewUserPrivilegeViewHolder(
    parent: ViewGroup,
    private val viewBinding: ActivityGlamourStartNewUserPrivilegeItemBinding = ActivityGlamourStartNewUserPrivilegeItemBinding.inflate(
            LayoutInflater.from(
                parent.getContext()
            ), parent, false
        ),
) : RecyclerView.ViewHolder(viewBinding.root) {


    fun bind(data: GlamourStarNewAnchorBean.PrivilegeBean) {

        ViewUtil.load(viewBinding.itemIcon,data.privilegeIcon)
        // A null description becomes empty text instead of failing, and compact mode separates
        // block elements with single line breaks.
        viewBinding.itemDesc.text = HtmlCompat.fromHtml(data.privilegeDesc ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)

    }


}
