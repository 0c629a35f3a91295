/*
 * Binds one mission row: its icon, title, progress, reward text and status button. The button's
 * background, text color, label and enabled state are chosen from missionFlag. Tapping the button
 * passes GIRL_ITEM_CLICK and the bound bean to the callback supplied by the owner.
 */
package com.rendalia.tianmi.main.task.girl

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.task.TaskDetalisBean
import com.rendalia.tianmi.databinding.AnchorTaskItemItemBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * The default binding is inflated with attachToParent set to false, because RecyclerView attaches
 * the item view itself.
 */
class GirlTaskItemViewHolder(
    private val callback: (String, Any?) -> Unit,
    parent: ViewGroup,
    private val viewBinding: AnchorTaskItemItemBinding = AnchorTaskItemItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(viewBinding.root) {

    @SuppressLint("SetTextI18n")
    fun bind(data: TaskDetalisBean) {

        viewBinding.taskIcon.load(data.iconUrl)
        viewBinding.taskName.text = data.missionTitle
        // The format resource is filled with currentStep and missionStep, so 2 and 5 become its
        // two arguments.
        viewBinding.taskCompleteCount.text = Util.getAppContext().getString(
            R.string._complete_count,
            data.currentStep,
            data.missionStep
        )
        // A non-empty giftDetailStr is shown as it is. Otherwise each giftDetail entry becomes
        // +count followed by the name. For example, count 10 of gift A gives +10A, and two entries
        // are joined with a comma. A null giftDetail leaves the text empty.
        if (data.giftDetailStr.isNullOrEmpty()) {
            val giftTexts = mutableListOf<String>()
           data.giftDetail?.onEach {
               giftTexts.add("+${it.giftCount}${it.giftName}")
           }
            viewBinding.taskAddCount.text = giftTexts.joinToString(",")
        } else viewBinding.taskAddCount.text = data.giftDetailStr

        // The flag values match the ones handled in GirlTaskActivity.itemClick: 0 is claimable, 3
        // is finished and disabled, and anything else is still in progress.
        when (data.missionFlag) {
            0 -> {

                viewBinding.taskStatus.background = Util.getDrawable(R.drawable.drawable_ffeef1_15)
                viewBinding.taskStatus.setTextColor(-36724)
                viewBinding.taskStatus.text = "领取"
                viewBinding.taskStatus.isEnabled = true
            }
            3 -> {

                viewBinding.taskStatus.background = Util.getDrawable(R.drawable.drawable_eceae6_15)
                viewBinding.taskStatus.setTextColor(-6645613)
                viewBinding.taskStatus.text = "已完成"
                viewBinding.taskStatus.isEnabled = false
            }
            else -> {

                viewBinding.taskStatus.background = Util.getDrawable(R.drawable.drawable_fff2d5_15)
                viewBinding.taskStatus.setTextColor(-25088)
                viewBinding.taskStatus.text = "做任务"
                viewBinding.taskStatus.isEnabled = true
            }
        }

        // The listener is set again on every bind, so a recycled holder reports the bean it
        // currently shows rather than an earlier one.
        viewBinding.taskStatus.setOnClickCallback {
           callback("GIRL_ITEM_CLICK", data)
        }

    }

}
