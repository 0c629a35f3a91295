/*
 * Binds one task entry into a RecyclerView row. The row shows the icon, title and content, and
 * `missionFlag` then picks one of four layouts: flags 0 and 3 show the `taskStatus` button, while
 * flag 1 and every other value show the `taskGo` view with reward text. Both clickable views send
 * the same `"BOY_ITEM_CLICK"` event, with the bound item, to the callback the adapter passes in;
 * that callback decides what happens next.
 */
package com.rendalia.tianmi.main.task.boy

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.task.TaskDetalisBean
import com.rendalia.tianmi.databinding.LayoutBoyTaskItemItemBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.load

/**
 * The default binding inflates with `attachToRoot` false, because RecyclerView attaches the row
 * view itself.
 */
class BoyTaskItemViewHolder(
    private val callback: (String, Any) -> Unit,
    parent: ViewGroup,
    private val viewBinding: LayoutBoyTaskItemItemBinding =
        LayoutBoyTaskItemItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false,
        ),
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(data: TaskDetalisBean) {
        viewBinding.icon.load(data.iconUrl)
        viewBinding.taskName.text = data.missionTitle
        viewBinding.taskContent.text = data.missionContent
        // Each branch sets the visibility of both `taskGo` and `taskStatus`, so a recycled row
        // does not keep the layout of the item it showed before.
        when (data.missionFlag) {
            0 -> {
                //待領取
                viewBinding.taskGo.visibility = View.GONE
                viewBinding.taskStatus.visibility = View.VISIBLE
                viewBinding.taskStatus.setTextColor(Color.WHITE)
                viewBinding.taskStatus.text = "领取"
                viewBinding.taskStatus.background =
                    Util.getDrawable(R.drawable.user_signin_ff5475_13)

                // The existing layout params are changed in place to a fixed 62x28 dp size; the
                // flag-3 branch resets them to WRAP_CONTENT, because a recycled view keeps
                // whatever size was set last.
                viewBinding.taskStatus.layoutParams.apply {
                    this.width = Util.dpToPx(62);
                    this.height = Util.dpToPx(28);
                }
                // Flag 3 disables this view, so its click listener below does not fire for
                // completed tasks.
                viewBinding.taskStatus.isEnabled = true
            }
            1 -> {
                //進行中 step
                viewBinding.taskGo.visibility = View.VISIBLE
                viewBinding.taskStatus.visibility = View.GONE
                // Progress text joins the step counts and the first gift's name with no separator;
                // for example, currentStep 2, missionStep 5 and gift name "X" give "2/5X".
                viewBinding.taskReward.text =
                    "${data.currentStep}/${data.missionStep}${data.giftDetail?.firstOrNull()?.giftName}"
            }
            3 -> {
                //已完成
                viewBinding.taskGo.visibility = View.GONE
                viewBinding.taskStatus.visibility = View.VISIBLE
                viewBinding.taskStatus.setTextColor(0xFF939393.toInt())
                viewBinding.taskStatus.background = Util.getDrawable(R.drawable.bg_transparent)
                viewBinding.taskStatus.text = "今日已完成"

                viewBinding.taskStatus.layoutParams.apply {
                    this.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    this.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                viewBinding.taskStatus.isEnabled = false
            }
            else -> {
                //默認
                viewBinding.taskGo.visibility = View.VISIBLE
                viewBinding.taskStatus.visibility = View.GONE

                // A non-empty `giftDetailStr` is shown as it is. Otherwise the text is built from
                // `giftDetail`: gifts (10, "A") and (1, "B") give "+10A,+1B", and a null list
                // gives an empty string.
                data.giftDetailStr.let { tip ->
                    if (tip.isNullOrEmpty()) {
                        val stringList = mutableListOf<String>()
                        data.giftDetail?.forEach {
                            stringList.add("+${it.giftCount}${it.giftName}")
                        }
                        viewBinding.taskReward.text = stringList.joinToString(",")
                    } else {
                        viewBinding.taskReward.text = data.giftDetailStr
                    }
                }
            }
        }
        // Listeners are set again on every bind, so each lambda captures the current item rather
        // than the one a recycled row showed earlier.
        viewBinding.taskGo.setOnClickListener {
            Tracker.onClick(it)
            callback("BOY_ITEM_CLICK", data)
        }
        viewBinding.taskStatus.setOnClickListener {
            Tracker.onClick(it)
            callback("BOY_ITEM_CLICK", data)
        }
    }
}
