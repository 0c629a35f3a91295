/*
 * Shows a full-width dialog that lists reward items, each with an image and a description, in a
 * wrapping grid with centred rows. Builder keeps the list passed to setData, and create does the
 * rest. It sizes the window, inflates the layout, makes the confirm button dismiss the dialog,
 * attaches a flexbox-managed RecyclerView and hands the list to Adapter. Adapter copies that list,
 * and each ViewHolder sets its cell to a third of the usable width before loading the image and
 * text. If setData is never called, the dialog opens with an empty list.
 */
package com.rendalia.tianmi.main.wallet.recharge.luckydraw

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.game.RechargeAwardInfo
import com.rendalia.tianmi.databinding.RechargeZpResultDialogBinding
import com.rendalia.tianmi.databinding.RechargeZpRewardItemBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.dialog.LifecycleDialog
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

/**
 * The constructor is private, so Builder.create is the only way to get an instance, and every
 * instance has its window layout and content already set.
 */
class RechargeZpRewardDialog private constructor(context: Context, themeResId: Int) : LifecycleDialog(context,themeResId) {

    class Builder(private val context: Context) {

        /**
         * Stays null until setData is called; create treats null as an empty list.
         */
        private var list: List<RechargeAwardInfo>? = null

        /**
         * Keeps the given list as it is; Adapter.set later copies its items into the adapter's own
         * list.
         */
        fun setData(dataList: List<RechargeAwardInfo>): Builder {
            this.list = dataList
            return this
        }

        fun create(): RechargeZpRewardDialog {
            val dialog = RechargeZpRewardDialog(context, R.style.Theme_Light_NoTitle_Dialog)

            // Clearing the decor padding lets the MATCH_PARENT width below reach the window edges.
            dialog.window?.decorView?.setPadding(0, 0, 0, 0)
            val lp = dialog.window?.attributes
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = lp

            val binding = RechargeZpResultDialogBinding.inflate(LayoutInflater.from(context))

            // Confirm only dismisses the dialog; nothing is reported back to the caller.
            binding.confirm.setOnClickListener {
                dialog.dismiss()
            }

            val dataList = list?:listOf()

            binding.recyclerView.itemAnimator = null

            val gotTaskMaxXCount = if(dataList.size == 1)  1 else dataList.size

            // Rows wrap and are centred, so with cells a third of the width wide, four items give
            // a full row of three and a centred row of one.
            val layoutManager = FlexboxLayoutManager(binding.recyclerView.context)
            layoutManager.flexWrap = FlexWrap.WRAP
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.justifyContent = JustifyContent.CENTER
            binding.recyclerView.layoutManager = layoutManager

            val adapter = Adapter()

            binding.recyclerView.adapter = adapter
            adapter.set(dataList)

            dialog.setContentView(binding.root)
            // Besides confirm, the dialog can also be closed with back or a touch outside.
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)

            return dialog
        }
    }

    class Adapter : BaseAdapter(){
        private val dataList:MutableList<RechargeAwardInfo> = mutableListOf()

        fun set(sourceList: List<RechargeAwardInfo>){
            dataList.clear()
            dataList.addAll(sourceList)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if(holder is ViewHolder && dataList.size > 0){
                // getItemCount returns dataList.size, so position is always below the size and the
                // modulo leaves it unchanged; the size check keeps it from dividing by zero.
                val data = dataList[position % dataList.size]
                holder.bind(data)
            }
        }
    }

    class ViewHolder(private val parent: ViewGroup, private val binding:RechargeZpRewardItemBinding = RechargeZpRewardItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)):RecyclerView.ViewHolder(binding.root){
        fun bind(data: RechargeAwardInfo){
            with(binding){
                // three items per row
                root.layoutParams = root.layoutParams.apply {
                    // Example: screenWidth 1080 px and dpToPx(90) giving 270 px yields (1080 -
                    // 270) / 3 = 270 px per cell, with integer division.
                    width = (Util.screenWidth - Util.dpToPx(90)) / 3
                }
                // The thumbnail is loaded at 70dp converted to pixels.
                ViewUtil.loadThumbnails(image,data.awardImg, Util.dpToPx(70))
                text.text = data.awardDesc
            }
        }
    }
}
