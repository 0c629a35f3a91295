/*
 * Lists glamour star tasks in rows inflated from AnchorTaskItemItemBinding. Each bind sets the
 * texts, styles the status button by status, and wires its click to the adapter callback as
 * "receiveReward" with the task.
 */
package com.rendalia.tianmi.main.task.glamourstar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.glamourstar.GlamourStarNewAnchorBean
import com.rendalia.tianmi.databinding.AnchorTaskItemItemBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * Tasks of the glamour star programme: name, progress, reward and a button that claims the reward
 * once the task is done (status 1); status 2 is claimed, anything else still in progress.
 */
open class GlamourStarNewUserTaskAdapter : BaseAdapter() {

    private val dataList = mutableListOf<GlamourStarNewAnchorBean.TaskBean>()

    /**
     * Replaces all tasks; null empties the list, and all rows are rebound.
     */
    fun set(list: List<GlamourStarNewAnchorBean.TaskBean>?) {
        dataList.clear()
        dataList.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TaskViewHolder(callback, AnchorTaskItemItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? TaskViewHolder)?.bind(dataList[position])
    }

    override fun getItemCount() = dataList.size

    class TaskViewHolder(
        private val callback: (String, Any?) -> Unit,
        private val binding: AnchorTaskItemItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: GlamourStarNewAnchorBean.TaskBean) {
            binding.taskIcon.load(data.taskIcon)
            binding.taskName.text = data.taskName.orEmpty()
            binding.taskCompleteCount.text = data.taskProgress.orEmpty()
            binding.taskAddCount.text = data.rewardDesc.orEmpty()
            // Rows are recycled, so each branch sets background, colour, text and enabled state. A
            // branch that left one out would keep the value from the row's previous task.
            when (data.status) {
                1 -> {
                    binding.taskStatus.background = Util.getDrawable(R.drawable.drawable_ffeef1_15)
                    binding.taskStatus.setTextColor(-36724)
                    binding.taskStatus.text = "领取"
                    // The same click is wired in every branch, so the enabled state alone is what
                    // tells a claimable row from the others.
                    binding.taskStatus.isEnabled = true
                }
                2 -> {
                    binding.taskStatus.background = Util.getDrawable(R.drawable.drawable_eceae6_15)
                    binding.taskStatus.setTextColor(-6645613)
                    binding.taskStatus.text = "已领取"
                    binding.taskStatus.isEnabled = false
                }
                else -> {
                    binding.taskStatus.background = Util.getDrawable(R.drawable.drawable_eceae6_15)
                    binding.taskStatus.setTextColor(-6645613)
                    binding.taskStatus.text = "进行中"
                    binding.taskStatus.isEnabled = false
                }
            }
            // Set on every bind, so a recycled row reports its current task, not the one it showed
            // before.
            binding.taskStatus.setOnClickCallback { callback("receiveReward", data) }
        }
    }
}
