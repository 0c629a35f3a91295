/*
 * Queues reward info in a LiveData list held by the companion object, so every instance shares it,
 * and shows the items one dialog at a time. addData appends an item and republishes the list.
 * showNextInfo takes the head item and opens a dialog fragment on the top activity. The dialog's
 * dismiss listener clears the held fragment and calls showNextInfo again, so the queue empties in
 * order.
 */
package com.rendalia.tianmi.main.task.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.main.task.boy.BoyTaskRedPacketDialogFragment
import com.rendalia.tianmi.main.task.boy.BoyTaskRewardInfo

class BoyTaskRedPacketView @JvmOverloads constructor(context: Context, attrs: AttributeSet? =null) :
    ConstraintLayout(context, attrs) {

    companion object {
        val liveDataList = MutableLiveData(arrayListOf<BoyTaskRewardInfo>())

        fun addData(data: BoyTaskRewardInfo) {
            val newList = liveDataList.value
            newList?.add(data)
            liveDataList.value = newList ?: arrayListOf()
        }

        fun clearData() {
            liveDataList.value = arrayListOf()
        }
    }

    private var boyTaskRedPacketDialogFragment: BoyTaskRedPacketDialogFragment? = null

    fun showNextInfo() {
        val newList = liveDataList.value

        if (newList.isNullOrEmpty()) {
            return
        }

        // While a dialog is open, calls return without touching the queue. The open dialog's
        // dismiss listener resumes the queue later.
        if (null != boyTaskRedPacketDialogFragment) {
            return
        }

        val newDataInfo = newList.removeAt(0)
        boyTaskRedPacketDialogFragment = BoyTaskRedPacketDialogFragment.newInstance(newDataInfo)
        boyTaskRedPacketDialogFragment?.setDismissListener {
            boyTaskRedPacketDialogFragment = null
            showNextInfo()
        }?.show(Activities.get().top?.supportFragmentManager)
    }
}
