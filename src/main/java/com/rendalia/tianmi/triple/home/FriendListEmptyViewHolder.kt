/*
 * Builds the placeholder row for an empty or failed friend list; its button posts page index 0 to
 * TaskController and then opens IndexV2Activity.
 */
package com.rendalia.tianmi.triple.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.databinding.ItemFriendListEmptyBinding
import com.rendalia.tianmi.main.task.TaskController
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class FriendListEmptyViewHolder(
    parent: ViewGroup,
    private val viewBinding: ItemFriendListEmptyBinding = ItemFriendListEmptyBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(viewBinding.root) {

    init {
        viewBinding.cpButton.setOnClickCallback {
            // The page index is posted before the activity starts, so keep this order if anything
            // depends on it at launch.
            TaskController.postPageIndex(0)
            IndexV2Activity.start(it.context)
        }
    }
}
