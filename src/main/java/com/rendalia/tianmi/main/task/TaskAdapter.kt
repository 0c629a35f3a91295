/*
 * Lists task groups and nests a mission list inside each. The constructor's isGirl picks the row
 * type once: girls get GirlTaskViewHolder, boys get a BoyGroupViewHolder with its own
 * TaskItemAdapter for the missions. BaseAdapter's callback is handed down, so a mission click in
 * the inner list reaches this adapter's listener.
 */
package com.rendalia.tianmi.main.task

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.task.TaskBean
import com.rendalia.tianmi.databinding.AnchorTaskItemBinding
import com.rendalia.tianmi.main.task.girl.GirlTaskViewHolder

/**
 * Task groups (new-user missions, daily missions), each with its missions. Clicks on a mission
 * reach the listener.
 */
class TaskAdapter(private val isGirl: Boolean = false) : BaseAdapter() {

    private val dataList = mutableListOf<TaskBean>()

    /**
     * Replaces the whole list; null empties it, and every row is rebound.
     */
    fun set(list: List<TaskBean>?) {
        dataList.clear()
        dataList.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (isGirl) GirlTaskViewHolder(callback, parent) else BoyGroupViewHolder(callback, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each adapter creates only one holder type, so the when picks its bind; any other holder
        // is left unbound.
        when (holder) {
            is GirlTaskViewHolder -> holder.bind(dataList[position])
            is BoyGroupViewHolder -> holder.bind(dataList[position])
        }
    }

    override fun getItemCount() = dataList.size

    class BoyGroupViewHolder(
        private val callback: (String, Any?) -> Unit,
        parent: ViewGroup,
        private val binding: AnchorTaskItemBinding = AnchorTaskItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    ) : RecyclerView.ViewHolder(binding.root) {

        private val adapter = TaskItemAdapter(isGirl = false)

        init {
            binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context, RecyclerView.VERTICAL, false)
            binding.recyclerView.adapter = adapter
            // The inner list takes no part in nested scrolling with the outer list.
            binding.recyclerView.isNestedScrollingEnabled = false
        }

        fun bind(data: TaskBean) {
            binding.anchorTaskName.text = data.title
            binding.anchorTaskDescribe.text = data.notice
            adapter.set(data.missionList)
            // Set on each bind, so the inner adapter reports mission clicks through the outer
            // callback.
            adapter.setListener(callback)
        }
    }
}
