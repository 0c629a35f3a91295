/*
 * Binds a task group: its title, its notice and a nested vertical list of its missions. The outer
 * callback is passed to the inner TaskItemAdapter so that mission taps reach the activity.
 */
package com.rendalia.tianmi.main.task.girl

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.task.TaskBean
import com.rendalia.tianmi.databinding.AnchorTaskItemBinding
import com.rendalia.tianmi.main.task.TaskItemAdapter

class GirlTaskViewHolder(
    private val callback: (String, Any?) -> Unit,
    parent: ViewGroup,
    private val viewBinding: AnchorTaskItemBinding = AnchorTaskItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * One inner adapter is created per holder and reused across rebinds. Only its contents and
     * listener change.
     */
    private val adapter: TaskItemAdapter = TaskItemAdapter()

    init {

        viewBinding.recyclerView.layoutManager =
            LinearLayoutManager(viewBinding.recyclerView.context, RecyclerView.VERTICAL, false)
        viewBinding.recyclerView.adapter = adapter

    }

    fun bind(data: TaskBean) {

        viewBinding.anchorTaskName.text = data.title
        viewBinding.anchorTaskDescribe.text = data.notice

        // On each bind the inner list is replaced and the listener is assigned again, so recycled
        // holders show and report the current group.
        adapter.set(data.missionList)
        adapter.setListener(callback)

    }

}
