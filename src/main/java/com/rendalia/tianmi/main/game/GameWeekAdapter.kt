/*
 * Shows the weekly ranking of a game with the shared rank-cell layout: place, avatar, nickname,
 * prize value and description. The class is open, so other rankings can extend it, and bind sets
 * every view on each call, so recycled rows keep nothing from older rows.
 */
package com.rendalia.tianmi.main.game

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.game.GameWeekBean
import com.rendalia.tianmi.databinding.CellRankCellBinding
import com.rendalia.tianmi.tools.Util

/**
 * The week ranking of a game: place, user and the prize value reached this week.
 */
open class GameWeekAdapter : BaseAdapter() {

    /**
     * Replaced as a whole by set; null is stored as an empty list.
     */
    private val dataList = mutableListOf<GameWeekBean>()

    fun set(list: List<GameWeekBean>?) {
        dataList.clear()
        dataList.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(CellRankCellBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            holder.bind(dataList[position], position)
        }
    }

    override fun getItemCount() = dataList.size

    class ViewHolder(private val binding: CellRankCellBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: GameWeekBean, position: Int) {
            // Positions 1 and 2 show the second and third place images; every other position,
            // including position 0, shows position + 1 as text, so the first row reads "1".
            when (position) {
                1 -> showPosImage(R.mipmap.rank_top2)
                2 -> showPosImage(R.mipmap.rank_top3)
                else -> {
                    binding.posImage.visibility = View.GONE
                    binding.posText.visibility = View.VISIBLE
                    binding.posText.text = "${position + 1}"
                }
            }
            binding.nickname.text = data.nickName.orEmpty()
            // The gender and age text and the VIP flag of the shared layout are cleared and
            // hidden, since this ranking does not use them.
            binding.genderAgeFlag.text = ""
            binding.vipFlag.visibility = View.GONE
            // A null prize value shows as empty text.
            binding.reward.text = data.prizeValue?.toString().orEmpty()
            binding.desc.text = data.desc.orEmpty()
            // The avatar is drawn at 47 dp.
            binding.avatar.bind(data.profilePicture, null, Util.dpToPx(47))
        }

        private fun showPosImage(resId: Int) {
            // Shows the image and hides the text, the reverse of the else branch, so a recycled
            // row does not show both.
            binding.posImage.visibility = View.VISIBLE
            binding.posImage.setImageResource(resId)
            binding.posText.visibility = View.GONE
        }
    }
}
