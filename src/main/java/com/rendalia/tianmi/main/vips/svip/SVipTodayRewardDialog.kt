/*
 * Shows a full-width, centred dialog that lists today's SVip rewards in a flexbox layout. The
 * constructor sets up the window, content, layout manager and adapter once. show(list) then opens
 * the dialog and passes the list to the inner RewardAdapter, which makes one RewardViewHolder per
 * row. The submit button only dismisses, and the dialog can also be cancelled.
 */
package com.rendalia.tianmi.main.vips.svip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.RecyclerView

import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.vips.SVipTodayRewardBean
import com.rendalia.tianmi.databinding.DialogSvipTodayRewardBinding
import com.rendalia.tianmi.databinding.DialogSvipTodayRewardItemBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class SVipTodayRewardDialog(context: Context) : AppCompatDialog(context, 0) {

    private val binding = DialogSvipTodayRewardBinding.inflate(LayoutInflater.from(context))

    /**
     * Although lazy, it is first read in init when it is attached to the RecyclerView, so it
     * exists before any show call.
     */
    private val rewardAdapter by lazy { RewardAdapter() }

    init {
        setWindowAttributes()
        setContentView(binding.root)
        setCancelable(true)

        val layoutManager = FlexboxLayoutManager(binding.rewardRecyView.context)
        // Items wrap into rows and each row is centred, so a short last row sits in the middle.
        layoutManager.justifyContent = JustifyContent.CENTER
        binding.rewardRecyView.layoutManager = layoutManager
        binding.rewardRecyView.adapter = rewardAdapter

        val subButton = binding.subButton
        subButton.setOnClickCallback {
            dismiss()
        }
    }

    private fun setWindowAttributes() {
        // If the dialog has no window, all of this styling is skipped.
        window?.apply {
            // Transparent window background
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Remove padding from the DecorView
            decorView.setPadding(0, 0, 0, 0)

            // Setting layout parameters for the dialog
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT  // Set width to occupy the full width
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT // Adjust height to wrap content
            // Writing the attributes object back is what applies the new width and height to the
            // window.
            attributes = lp

            setWindowAnimations(R.style.UniversalDialogAnimationStyle) // Apply custom animations
            setDimAmount(0.5f) // Set the dim of the background

            setGravity(Gravity.CENTER)
        }
    }

    fun show(list: List<SVipTodayRewardBean>) {
        // The list is set after super.show(), so the dialog opens with its previous rows, which
        // are empty the first time, and then refreshes. Each call replaces the rows rather than
        // adding to them.
        super.show()
        rewardAdapter.set(list)
    }

    inner class RewardAdapter : BaseAdapter() {

        private val dataList = mutableListOf<SVipTodayRewardBean>()

        /**
         * Copies the items into dataList, so later changes to the caller's list stay unseen until
         * set is called again.
         */
        fun set(sourceList: List<SVipTodayRewardBean>) {
            dataList.clear()
            dataList.addAll(sourceList)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return RewardViewHolder(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is RewardViewHolder) {
                holder.bind(dataList[position])
            }
        }

        override fun getItemCount(): Int {
            return dataList.size
        }
    }

    inner class RewardViewHolder(
        parent: ViewGroup,
        private val viewBinding: DialogSvipTodayRewardItemBinding = DialogSvipTodayRewardItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            )
        )
    ) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(data: SVipTodayRewardBean) {
            // The icon is loaded with 67dp converted to pixels as the size.
            viewBinding.rewardIcon1.loadThumbnails(data.rewardIcon, Util.dpToPx(67))
            viewBinding.viewText1.text = data.rewardText
            viewBinding.viewTimeText.text = data.rewardTimeDesc
        }
    }
}
