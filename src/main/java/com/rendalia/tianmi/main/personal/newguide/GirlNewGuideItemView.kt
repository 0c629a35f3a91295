/*
 * A row view that inflates its layout into itself and is filled by setup from one
 * HeartLevelTaskInfo. Every field is set on each call, so the view can be set up again with
 * another task.
 */
package com.rendalia.tianmi.main.personal.newguide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.bean.HeartLevelTaskInfo
import com.rendalia.tianmi.databinding.ItemGirlNewGuideBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails

/**
 * One task slot of the new girl guide: the task title, its award and its progress.
 */
class GirlNewGuideItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * The two-argument inflate attaches the layout's views directly to this ConstraintLayout.
     */
    private val binding = ItemGirlNewGuideBinding.inflate(LayoutInflater.from(context), this)

    fun setup(task: HeartLevelTaskInfo) {
        val award = task.taskAward
        // The award is an image when it is a link, otherwise it is written after the title.
        if (award != null && award.startsWith("http")) {
            binding.image.visibility = View.VISIBLE
            // Loaded as a 40dp thumbnail.
            binding.image.loadThumbnails(award, Util.dpToPx(40))
            binding.content.text = task.taskTitle
        } else {
            binding.image.visibility = View.GONE
            // For example, title "Chat" with award "10" reads "Chat 10"; a null title with that
            // award reads " 10".
            binding.content.text = if (award.isNullOrEmpty()) task.taskTitle else "${task.taskTitle ?: ""} $award"
        }
        binding.state.text = task.taskProgress
    }
}
