/*
 * Shows purchase notice strings one at a time, each scrolling from the right edge of vipContainer
 * until it has fully left on the left. setData queues the strings and starts playback when nothing
 * is running. Each animation's end action takes the next queued string, and when the queue is
 * empty the handler clears the text. release stops both the pending clear and the animations.
 */
package com.rendalia.tianmi.main.vips.vip

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.databinding.VipPassagewayViewLayoutBinding

class VipPassagewayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    val binding = VipPassagewayViewLayoutBinding.inflate(LayoutInflater.from(context), this@VipPassagewayView)

    private val messageVip = mutableListOf<String>()

    private val msgAnimTask = 0
    private var postionAnim = true
    /**
     * Only message 0 does work, clearing the shown text; other codes are just removed.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == msgAnimTask){
                binding.vipContent.text = ""
                removeMessages(msgAnimTask)
            }else{
                removeMessages(msg.what)
            }
        }
    }

    fun setData(data: List<String>?){
        if (data == null || data!!.isEmpty()){
            return
        }
        // New data replaces strings not yet shown; while one is scrolling, postionAnim is false,
        // so the end action picks up the new queue instead.
        messageVip.clear()
        messageVip.addAll(data!!)

        if (postionAnim)
            contextAnim()

    }

    private fun setContentAnim() {

        // 计算textView的内容宽度
        val textPaint = binding.vipContent.paint
        val textWidth = textPaint.measureText(binding.vipContent.text.toString())
        binding.vipContent.animate().cancel()
        binding.vipContent.translationX = binding.vipContainer.width.toFloat()
        binding.vipContent.visibility = View.VISIBLE
        // The text travels the container width plus its own width in a fixed 6500 ms, so longer
        // strings move faster; a 300 px container with 200 px of text travels 500 px.
        binding.vipContent.animate()
            .translationX(-textWidth)
            .setDuration(6500)
            .withStartAction {
                postionAnim = false
            }
            .withEndAction {
                binding.vipContent.translationX = 0.0f
                postionAnim = true
                if (messageVip.size > 0){
                    contextAnim()
                }else{
                    handler.removeMessages(msgAnimTask)
                    handler.sendEmptyMessageDelayed(msgAnimTask, 0)
                }
            }.start()
    }

    private fun contextAnim() {
        if (messageVip.size <= 0){
            return
        }
        val data = messageVip.removeAt(0)
        binding.vipContent.text = data

        setContentAnim()
    }

    fun release(){
        handler.removeMessages(msgAnimTask)
        binding.vipContent.animate().cancel()
        binding.vipContainer.animate().cancel()
    }
}
