/*
 * Renders one card for a nullable VGirlInfo: a name with the span added by
 * UserInfoSpanUtil.appendAiSpan, an age/height/job line, and a rounded thumbnail. A tap logs an
 * analytics event and opens VirtualGirlSelectActivity with the bean that bind stored in
 * itemView.tag.
 */
package com.rendalia.tianmi.main.makefriends.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.VGirlInfo
import com.rendalia.tianmi.databinding.ItemBoySeeVGirlBinding
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.main.vgirl.VirtualGirlSelectActivity
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.Spanny
import java.util.HashMap
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class BoySeeVGirlViewHolder(
    parent: ViewGroup,
    val viewType: Int,
    val binding: ItemBoySeeVGirlBinding = ItemBoySeeVGirlBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    )
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The handler passes whatever is in the tag, including null, straight to
     * VirtualGirlSelectActivity.
     */
    init {
        with(ViewUtil) {
            itemView.setOnClickCallback {
                val map = HashMap<String, String>()
                map["id"] = Util.self().id.toString()
                DataRangerHelper.analytics("vGirlHomeList", map)

                val bean = itemView.tag as? VGirlInfo
                VirtualGirlSelectActivity.start(it.context, bean)
            }
        }
    }

    fun bind(item: VGirlInfo?) {
        itemView.tag = item
        binding.txtFriendsGirlName.text = Spanny().apply {
            append("${item?.nickName ?: ""}")
            append(" ")
            UserInfoSpanUtil.appendAiSpan(this, itemView.context, 1)
        }

        // For example, age 22, height 165 and job "保密" give "22岁 | 165cm". Unlike the other card,
        // any non-null height is shown, including 0.
        val spannyLeft = Spanny().append("${item?.age}岁")
        if (item?.height != null) {
            spannyLeft.append(" | ${item.height}cm")
        }
        if (!item?.job.isNullOrEmpty() && item?.job != "保密") {
            spannyLeft.append(" | ${item?.job}")
        }
        binding.txtSignature.visibility = View.VISIBLE
        binding.txtSignature.text = spannyLeft

        // INVISIBLE keeps the description's space in the layout, and the online indicator is
        // always shown on this card.
        binding.userPosition.visibility = View.INVISIBLE
        binding.onlineStatus.visibility = View.VISIBLE

        with(ViewUtil) {
            // The thumbnail is requested at 68 dp with 7 dp corners, and the placeholder shape
            // stands in when profilePicture is missing.
            binding.imgFriendsGirlHead.loadThumbnails(
                item?.profilePicture,
                Util.dpToPx(68),
                placeHolder = R.drawable.shape_f2f3fe_7,
                transformation = RoundedCornersTransformation(Util.dpToPx(7), 0),
                format = "jpg"
            )
        }
    }
}
