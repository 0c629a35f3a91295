/*
 * Inflates the empty-state layout into this ConstraintLayout and wires its goMessage button to
 * open IndexActivity with page index 3 and the messageall message item selected.
 */
package com.rendalia.tianmi.main.letter.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.databinding.BoyCloseFriendEmptyBinding
import com.rendalia.tianmi.main.home.IndexActivity
import com.rendalia.tianmi.main.task.TaskController
import com.rendalia.tianmi.tools.ViewUtil

class BoyCloseFriendEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    val binding: BoyCloseFriendEmptyBinding

    init {
        binding = BoyCloseFriendEmptyBinding.inflate(
            LayoutInflater.from(context),
            this
        )
        ViewUtil.setOnClickCallback(binding.goMessage) {
            // Both indices are posted through TaskController before IndexActivity.start is called,
            // so they are already set when the activity is launched.
            TaskController.postPageIndex(3)
            TaskController.postMessageItemIndex(R.string.messageall)
            IndexActivity.start(context)
        }
    }
}
