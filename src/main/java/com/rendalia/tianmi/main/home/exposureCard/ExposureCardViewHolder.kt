/*
 * Renders one HomeFriendsBean as a grid card. bind stores the model in itemView.tag, and the click
 * handlers set once in init read the tag back at click time. Because of this, a recycled holder
 * always acts on the item it currently shows. Provider lets the paged adapter create these holders
 * for its parent view.
 */
package com.rendalia.tianmi.main.home.exposureCard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rendalia.tianmi.basic.adapters.paging2.PagedListViewHolder
import com.rendalia.tianmi.basic.adapters.paging2.PagedViewHolderProvider
import com.rendalia.tianmi.bean.HomeFriendsBean
import com.rendalia.tianmi.databinding.ActivityExposureCardItemBinding
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.Util.Companion.isNullOrZero
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.tools.VipUtil

/**
 * The default binding inflates the item layout without attaching it, because the RecyclerView
 * attaches holder views itself.
 */
class ExposureCardViewHolder(parent: ViewGroup, private val binding: ActivityExposureCardItemBinding = ActivityExposureCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : PagedListViewHolder(binding.root) {
    init {
        binding.item.setOnClickCallback {
            // Passes the bound model to the adapter's callback, where ExposureCardActivity handles
            // it.
            callback("ExposureCardClick", itemView.tag)
        }
        binding.videoButton.setOnClickCallback {
            // The analytics event is logged before the tag check, so it fires even when no model
            // is bound.
            DataRangerHelper.analytics("homeBeautyFaceVideo", hashMapOf(
                    "id" to Util.self().id.toString()
            ))
            val model = itemView.tag as? HomeFriendsBean ?: return@setOnClickCallback
            T1v1Activity.startToInvite(ViewUtil.getFragmentActivity(it), model.memberId, 2, 0)
        }
    }

    override fun bind(data: Any?) {
        // This is a hard cast, so binding anything other than a HomeFriendsBean throws
        // ClassCastException.
        val model = data as HomeFriendsBean
        itemView.tag = model
        binding.imgFriendsGirlHead.load(model.profilePicture)
        binding.txtFriendsGirlName.text = model.nickName
        VipUtil.setVipPrivilegeNameColor(model.vipFlag, binding.txtFriendsGirlName)
        // For example, age 24, job Designer and moodState Calm show as "24·Designer·Calm".
        binding.baseText.text = "${model.age}·${model.job}·${model.moodState}"
        binding.facePicCount.visibility = if (model.picCount.isNullOrZero()) View.GONE else View.VISIBLE
        // The text is set even when the count is hidden, so the view never keeps a count from a
        // previously bound item.
        binding.facePicCount.text = ("${model.picCount}")
    }

    class Provider : PagedViewHolderProvider {
        override fun provide(parent: ViewGroup): ExposureCardViewHolder {
            return ExposureCardViewHolder(parent)
        }
    }
}
