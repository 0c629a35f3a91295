/*
 * Lists chat-up tasks with their award and progress and shows a rule image scaled to the screen
 * width. When attached, it observes the host activity's GirlHeartLevelViewModel data. Each
 * emission replaces the adapter's rows through Adapter.set, and TaskViewHolder.bind fills them.
 * The same emission also resizes and loads the rule image in updateUI. Data flows in only when a
 * FragmentActivity is found; otherwise the list stays empty.
 */
package com.rendalia.tianmi.main.personal.heartlevel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.HeartLevelTaskInfo
import com.rendalia.tianmi.bean.ImageInfoV2
import com.rendalia.tianmi.databinding.ItemGirlHeartLevelChatupBinding
import com.rendalia.tianmi.databinding.LayoutGirlHeartLevelChatupBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.observe

class GirlHeartLevelChatUpLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Lazy, so the lookup waits until onAttachedToWindow first reads it. It yields null when no
     * FragmentActivity is found, and then no observer is registered.
     */
    private val viewModel: GirlHeartLevelViewModel? by lazy {
        ViewUtil.getFragmentActivity(this)
            ?.let { ViewModelProvider(it).get(GirlHeartLevelViewModel::class.java) }
    }

    /**
     * The two-argument ViewBinding inflate places the layout's children directly into this
     * ConstraintLayout.
     */
    private val binding = LayoutGirlHeartLevelChatupBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    private val taskAdapter by lazy { Adapter() }


    init {
        // Removing the item animator avoids change animations each time set() refreshes the whole
        // list.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = taskAdapter
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A null task list becomes an empty list, so stale rows are cleared rather than kept.
        viewModel?.data?.observe(
            this
        ) {
            taskAdapter.set(it.addChatUpTaskList ?: emptyList())
            updateUI(it.freeAnchorRemarkImage)
        }
    }

    private fun updateUI(data: ImageInfoV2?) {
        data ?: return
        // The width is the screen width minus 52dp, and the height keeps the image's ratio. For
        // example, with a width of 1000px and a 750x1500 image, the height is 1000*1500/750 =
        // 2000. The 1f forces float math so the ratio isn't truncated.
        val width = Util.getScreenWidth() - Util.dpToPx(52)
        val height = (width * 1f * (data.height) / (data.width)).toInt()
        binding.levelRuleImage.loadThumbnails(data.imgUrl, width, height)
        // Keep the image's aspect ratio, with the height following the width
        binding.levelRuleImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = "H,${data.width}:${data.height}"
        }
    }


    /**
     * Uses a single view type. set() copies the given elements into its own list, so later changes
     * to the caller's list don't change the rows until set() runs again.
     */
    class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val dataList = mutableListOf<HeartLevelTaskInfo>()

        fun set(sourceList: List<HeartLevelTaskInfo>) {
            dataList.clear()
            dataList.addAll(sourceList)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        /**
         * Only TaskViewHolder is ever created, so the when always takes that branch.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemData = dataList[position]
            when (holder) {
                is TaskViewHolder -> {
                    holder.bind(itemData)
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return TaskViewHolder(parent)
        }
    }

    /**
     * The default binding is inflated with attachToParent false, because RecyclerView attaches
     * item views itself.
     */
    class TaskViewHolder(
        parent: ViewGroup,
        private val binding: ItemGirlHeartLevelChatupBinding = ItemGirlHeartLevelChatupBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The progress is shown exactly as the string received, with no formatting.
         */
        fun bind(data: HeartLevelTaskInfo) {
            binding.chatUpTitle.text = data.taskTitle
            binding.chatUpContent.text = data.taskAward

            binding.value.text = data.taskProgress
        }
    }
}
