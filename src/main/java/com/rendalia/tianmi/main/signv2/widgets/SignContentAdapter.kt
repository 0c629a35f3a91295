/*
 * Lists the sign-in reward days and binds each one, together with today's day number, to one of
 * two holder types, chosen once by inDialog. set() copies the list in, and a null list gives an
 * empty one. setTodaySignDay rebinds everything only when the day really changes.
 */
package com.rendalia.tianmi.main.signv2.widgets

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.SignRewardInfo

/**
 * The days of the sign-in rewards, in the task page style or (in the sign dialog) the dialog
 * style; [setTodaySignDay] marks today.
 */
class SignContentAdapter(private val inDialog: Boolean = false) : BaseAdapter() {

    private val dataList = mutableListOf<SignRewardInfo>()
    /**
     * Day 1 until setTodaySignDay says otherwise.
     */
    private var todaySignDay = 1

    fun set(list: List<SignRewardInfo>?) {
        dataList.clear()
        dataList.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    fun setTodaySignDay(day: Int) {
        if (todaySignDay != day) {
            todaySignDay = day
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (inDialog) SignContentDialogViewHolder(parent) else SignContentViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SignContentViewHolder -> holder.bind(dataList[position], todaySignDay)
            is SignContentDialogViewHolder -> holder.bind(dataList[position], todaySignDay)
        }
    }

    override fun getItemCount() = dataList.size
}
