/*
 * Holds the missions of one group in a flat list. isGirl, fixed at construction and true by
 * default, chooses GirlTaskItemViewHolder or BoyTaskItemViewHolder for every row, and each holder
 * gets the adapter's callback for its clicks.
 */
package com.rendalia.tianmi.main.task

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.task.TaskDetalisBean
import com.rendalia.tianmi.main.task.boy.BoyTaskItemViewHolder
import com.rendalia.tianmi.main.task.girl.GirlTaskItemViewHolder

/**
 * The missions of one task group; rows are the girl's or the boy's mission row.
 */
class TaskItemAdapter(private val isGirl: Boolean = true) : BaseAdapter() {

    private val dataList = mutableListOf<TaskDetalisBean>()

    /**
     * null empties the list, and each call rebinds all rows.
     */
    fun set(list: List<TaskDetalisBean>?) {
        dataList.clear()
        dataList.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (isGirl) GirlTaskItemViewHolder(callback, parent) else BoyTaskItemViewHolder(callback, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of another type stays unbound.
        when (holder) {
            is GirlTaskItemViewHolder -> holder.bind(dataList[position])
            is BoyTaskItemViewHolder -> holder.bind(dataList[position])
        }
    }

    override fun getItemCount() = dataList.size
}
