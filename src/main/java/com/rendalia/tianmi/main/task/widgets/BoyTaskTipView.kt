/*
 * Shows queued reward tips as a banner that slides in from the right edge, stays for showTime and
 * then slides back out, one tip at a time. showNextInfo takes the head of the shared companion
 * list and starts the enter animation. That animation's start action posts a delayed main-looper
 * message, and the handler for that message runs the exit animation. The exit animation's end
 * action calls showNextInfo for the next tip. animFlag is false from the start of the enter
 * animation until the end of the exit animation, so calls in that window leave the queue
 * untouched.
 */
package com.rendalia.tianmi.main.task.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.databinding.LayoutBoyTaskTipsViewBinding
import com.rendalia.tianmi.main.task.boy.BoyTaskRewardInfo
import com.rendalia.tianmi.tools.SoundPoolUtil
import com.rendalia.tianmi.tools.ViewUtil

/**
 * 任务奖励提示视图
 */
class BoyTaskTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val binding = LayoutBoyTaskTipsViewBinding.inflate(LayoutInflater.from(context), this)
    private val showTime = 4000L
    private val messageWhat = 1080
    private var animFlag = true

    /**
     * Only messageWhat starts the exit animation. Every message is reported as handled because the
     * callback returns true.
     */
    private val messageHandler = Handler(Looper.getMainLooper(),Handler.Callback { msg ->
        if (msg.what == messageWhat) {
            binding.container.animate().cancel()
            // Starts the exit from 1 px, the same value the enter animation ends on, so the banner
            // does not jump before sliding out.
            binding.container.translationX = 1f
            binding.container.animate().translationX(width.toFloat()).setDuration(800).withEndAction {
                animFlag = true
                binding.container.visibility = View.GONE
                showNextInfo()
            }.start()
        }
        true
    })

    companion object {
        val liveDataList = MutableLiveData(arrayListOf<BoyTaskRewardInfo>())

        fun addData(data: BoyTaskRewardInfo) {
            val newList = liveDataList.value
            newList?.add(data)
            liveDataList.value = newList ?: arrayListOf()
        }
    }

    fun showNextInfo() {
        val newList = liveDataList.value

        if (newList.isNullOrEmpty()) {
            return
        }

        if (!animFlag) {
            return
        }

        val newDataInfo = newList.removeAt(0)

        binding.rewardTypeName.text = newDataInfo.missionName
        binding.rewardContent.text = newDataInfo.rewardContent
        ViewUtil.load(binding.rewardIcon, newDataInfo.rewardIcon)

        binding.container.animate().cancel()
        // Moving the banner one view width to the right puts it off-screen before it slides in.
        binding.container.translationX = width.toFloat()
        binding.container.animate().translationX(1f).setDuration(800).withStartAction {
            animFlag = false
            SoundPoolUtil.play(SoundPoolUtil.SoundName.DO_DA)
            binding.container.visibility = View.VISIBLE
            messageHandler.sendEmptyMessageDelayed(messageWhat, showTime)
        }.start()
    }
}
