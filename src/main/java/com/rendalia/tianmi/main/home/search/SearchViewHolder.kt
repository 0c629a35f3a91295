/*
 * Renders one user from search results as a RecyclerView row and reports taps on that row. The
 * constructor inflates the row binding and registers the click listener once. bind stores the
 * current item in the root view's tag, and the listener reads that tag back, so the callback
 * always gets the item most recently bound to this reused holder. bind also fills in the avatar, a
 * nickname trimmed to fit, VIP styling, age, location, job and an online badge.
 */
package com.rendalia.tianmi.main.home.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.SearchInfo
import com.rendalia.tianmi.databinding.CellSearchBinding
import com.rendalia.tianmi.main.personal.profile.NickNameUtil
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.VipUtil

class SearchViewHolder(
    parent: ViewGroup,
    callback: (String, Any) -> Unit,
    private val binding: CellSearchBinding = CellSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(binding.root) {
    init {
        ViewUtil.setOnClickCallback(binding.root) {
            // A tap on a row that has not been bound yet finds a null tag and returns without
            // calling back; the "item" key lets one callback lambda tell this event apart from
            // others.
            callback("item", itemView.tag ?: return@setOnClickCallback)
        }
    }
    fun bind(item: SearchInfo) {
        binding.root.tag = item
        ViewUtil.loadThumbnails(
            binding.avatar,
            item.profilePicture,
            Util.dpToPx(55), transformation = ViewUtil.transformCropCircle
        )
        // Any nonzero vipFlag counts as certified and reserves 30 dp more, so the nickname loses
        // 139 dp of screen width instead of 109 dp.
        val showCertify = item.vipFlag != 0
        // Width left for the nickname next to the avatar, margins and the VIP icon
        val nickName = NickNameUtil.calc(Util.getScreenWidth() - Util.dpToPx(16 + 10 + if (showCertify) 30 + 83 else 83),
            item.nickName ?: "", binding.nickname.paint)
        binding.nickname.text = nickName
        VipUtil.setVipPrivilegeIcon(item.vipFlag, binding.vipFlag)
        VipUtil.setVipPrivilegeNameColor(item.vipFlag, binding.nickname)
        // An age of 0 hides the badge; gender 1 picks the man background and every other value,
        // including 0, picks the woman one.
        binding.userAge.visibility = if (item.age == 0) View.GONE else View.VISIBLE
        binding.userAge.setBackgroundResource(if (item.gender != 1) R.mipmap.img_new_woman_bg else R.mipmap.img_new_man_bg)
        binding.provinceCity.visibility = if (item.position.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.jobValue.visibility = if (item.job.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.userAge.text = item.age.toString()
        binding.provinceCity.text = item.position
        binding.jobValue.text = item.job
        // Statuses 2 and 1 share the green style and differ only in their text; any other value
        // shows the time since the user was last online, in grey.
        if (item.onlineStatus == 2) {
            binding.online.text = "在线"
            binding.online.background = Util.getDrawable(R.drawable.shape_dff9ef_8)
            binding.online.setTextColor(0xff23bf85.toInt())
        } else if (item.onlineStatus == 1) {
            binding.online.text = "忙碌"
            binding.online.background = Util.getDrawable(R.drawable.shape_dff9ef_8)
            binding.online.setTextColor(0xff23bf85.toInt())
        } else {
            binding.online.text = TimeDateUtil.getTimeFormatText(item.onlineTimeAgo)
            binding.online.background = Util.getDrawable(R.drawable.shape_f4f4f4_8)
            binding.online.setTextColor(0xff434343.toInt())
        }
    }
}
