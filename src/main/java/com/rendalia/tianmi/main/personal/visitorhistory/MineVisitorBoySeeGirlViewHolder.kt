/*
 * Binds one visitor record into a list row and reports row taps to the owning adapter through the
 * callback. The click handler is set once in init and reads the record from itemView.tag, which
 * bind replaces on every reuse, so a tap refers to the last bound item. Rows with isHeadVague
 * equal to 1 get a blurred avatar and show a toast on tap instead of calling back. Other rows get
 * a circular thumbnail and pass "adapter_item_clicked" with the record.
 */
package com.rendalia.tianmi.main.personal.visitorhistory

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.LoadImage
import com.rendalia.tianmi.bean.personal.MineVisitorInfo
import com.rendalia.tianmi.databinding.ItemMineVisitorBoySeeGirlBinding
import com.rendalia.tianmi.main.personal.profile.NickNameUtil
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.tools.VipUtil

class MineVisitorBoySeeGirlViewHolder(
        parent: ViewGroup,
        private val callback: (String, Any?) -> Unit,
        private val binding: ItemMineVisitorBoySeeGirlBinding
                = ItemMineVisitorBoySeeGirlBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.setOnClickCallback {
            // A tag that is not a MineVisitorInfo yields null, which falls through to the callback
            // branch.
            val tag = itemView.tag as? MineVisitorInfo
            if (tag?.isHeadVague == 1) {
                Util.showToast("查看更多访客信息，请开通SVIP")
            } else {
                callback("adapter_item_clicked", itemView.tag)
            }
        }
    }

    private var drawableSex: Drawable? = null

    fun bind(item: MineVisitorInfo) {
        itemView.tag = item

        // A null picture clears the previous avatar on a recycled holder.
        if (item.profilePicture == null) binding.avatar.load(null)
        item.profilePicture?.let {
            // Both branches crop to a circle. The blurred one first rewrites the URL through the
            // OSS processor at 47dp width and height.
            if (item.isHeadVague != 1) {
                binding.avatar.loadThumbnails(it, Util.dpToPx(47), transformation = ViewUtil.transformCropCircle)
            } else {
                // Blurred avatar for visitors hidden behind SVIP
                binding.avatar.load(LoadImage.getOSSURLProcessor().process(it, Util.dpToPx(47),
                        Util.dpToPx(47), 32, LoadImage.OSSURLProcessor.ScaleType.BASED_ON_WIDTH_HEIGHT),
                        transformation = ViewUtil.transformCropCircle)
            }
        }

        // The nickname width is the screen width minus 255dp, or minus 285dp when vipFlag is
        // nonzero. NickNameUtil fits the name into that width using the view's paint.
        binding.nickname.text = NickNameUtil.calc(
                Util.screenWidth - Util.dpToPx(255 + if (item.vipFlag != 0) 30 else 0),
                item.nickName ?: "",
                binding.nickname.paint
        )
        VipUtil.setVipPrivilegeIcon(item.vipFlag, binding.vipFlag)
        VipUtil.setVipPrivilegeNameColor(item.vipFlag, binding.nickname)

        setSex(item)

        // City and job are hidden when null or empty; age visibility is handled in setSex.
        binding.provinceCity.visibility = if (item.city.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.jobValue.visibility = if (item.job.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.userAge.text = item.age.toString()
        binding.provinceCity.text = item.city
        binding.jobValue.text = item.job
        binding.time.text = TimeDateUtil.getTimeState(item.viewTime)
        // The repeat-visit and close-friend badges appear only for a flag value of exactly 1.
        binding.mineVisitorSeeCountIv.visibility = if (item.manyTimesViewFlag == 1) View.VISIBLE else View.GONE
        binding.mineVisitorCloseFriend.visibility = if (item.intimacyFriendFlag == 1) View.VISIBLE else View.GONE
    }

    private fun setSex(item: MineVisitorInfo) {
        // An age of 0 hides the age plate entirely.
        binding.userAge.visibility = if (item.age != 0) View.VISIBLE else View.GONE
        // Gender 1 selects the boy icon and plate; every other value, including 0, gets the girl
        // ones. Bounds are set because setCompoundDrawables draws with the drawable's existing
        // bounds.
        val drawable = when (item.gender) {
            1 -> Util.getDrawable(R.mipmap.icon_boy)
            else -> Util.getDrawable(R.mipmap.icon_girl)
        }
                ?.also { it.setBounds(0, 0, it.minimumWidth, it.minimumHeight) }
        drawableSex = drawable
        binding.userAge.setCompoundDrawables(drawableSex, null, null, null)
        binding.userAge.setBackgroundResource(
                when (item.gender) {
                    1 -> R.drawable.shape_boy_plate
                    else -> R.drawable.shape_girl_plate
                })
        binding.userAge.text = item.age.toString()
    }
}
