/*
 * Shows a list of strings one at a time, each scrolling right to left across a container and then
 * giving way to the next. setData replaces the queue and starts scrolling only when no scroll is
 * running. Each pass takes the first string, moves it to the back of the queue and animates it.
 * The end of each animation starts the next pass, so the strings loop until release cancels it.
 */
package com.rendalia.tianmi.main.vips.svip.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.rendalia.tianmi.databinding.VipPassagewayViewLayoutBinding

class SVipRecordView : ConstraintLayout {

    /**
     * True while no scroll is running; setData checks it so a running loop is not restarted.
     */
    private var postionAnim = true
    private val messageVipList = arrayListOf<String>()
    val binding: VipPassagewayViewLayoutBinding
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val root = LayoutInflater.from(context)
        binding = VipPassagewayViewLayoutBinding.inflate(root, this)
    }

    fun setData(data: List<String>?) {
        // Null or empty input leaves the current queue and any running scroll untouched.
        if (data.isNullOrEmpty()) return
        messageVipList.clear()
        messageVipList.addAll(data)
        if (postionAnim) {
            contextAnim()
        }
    }

    // 设置横向滚动动画
    private fun setContentAnim() {
        val contextWidth = binding.vipContent.paint.measureText(binding.vipContent.text.toString())
        binding.vipContent.animate().cancel()
        // Starts just past the right edge of the container and moves left until the whole measured
        // text width has left the left edge.
        binding.vipContent.translationX = binding.vipContainer.width.toFloat()
        binding.vipContent.visibility = View.VISIBLE
        binding.vipContent.animate().translationX(-contextWidth)
            .setDuration(6500)
            .withStartAction {
                postionAnim = false
            }
            .withEndAction {
                binding.vipContent.translationX = 0f
                postionAnim = true
                if (messageVipList.size > 0) {
                    contextAnim()
                }
            }.start()
    }

    private fun contextAnim() {
        if (messageVipList.size <= 0) return
        // Rotates the queue: for [a, b, c] it shows a and leaves [b, c, a].
        val data = messageVipList.removeAt(0)
        messageVipList.add(data)
        binding.vipContent.text = data
        setContentAnim()
    }

    fun release() {
        binding.vipContent.animate().cancel()
        binding.vipContainer.animate().cancel()
    }
}
