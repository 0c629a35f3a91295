/*
 * Shows a full-width dialog at the bottom of the screen with the daily grand-prize rank list and a
 * featured gift. show() asks GameController.grandPrize() for data and subscribes to
 * dayGrandPrizeBeanData with observeForever. dismiss() removes that subscription, so every show
 * must be matched by a dismiss. Each bean that arrives is stored and pushed into the adapter and
 * the gift views through setData.
 */
package com.rendalia.tianmi.main.game

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.game.DayGrandPrizeBean
import com.rendalia.tianmi.databinding.GrandprizeDayDialogBinding
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class DayGrandPrizeDialog(context: Context) :
    AppCompatDialog(context, 0) {
    /**
     * Inflated without a parent view. init makes its root the dialog content.
     */
    private val binding = GrandprizeDayDialogBinding.inflate(LayoutInflater.from(context))
    private val dayGrandPrizeAdapter by lazy { DayGrandPrizeAdapter() }

    private var dayGrandPrizeBean: DayGrandPrizeBean? = null
    /**
     * The window is set up first, then the content is attached, and only then are the list and
     * click handlers wired to the bound views.
     */
    init {
        setWindowAttributes()
        setContentView(binding.root)
        setCancelable(true)
        initViews()
        initClick()
    }

    private fun setWindowAttributes() {
        // The background is transparent and the decor has no padding, so the layout's own
        // background reaches the screen edges. Dim amount 0 leaves the screen behind the dialog
        // undimmed.
        window?.also {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.decorView.setPadding(0, 0, 0, 0)
            val lp: WindowManager.LayoutParams = it.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = lp
            it.setGravity(Gravity.BOTTOM) //设置对话框位置
            it.setWindowAnimations(R.style.BaseDialog_AnimationStyle) //设置动画
            it.setDimAmount(0f)
        }
    }

    private fun initClick() {
        binding.backIv.setOnClickCallback {
            // Closing goes through the overridden dismiss, which also detaches the data observer.
            if (isShowing) {
                dismiss()
            }
        }
        binding.moreIv.setOnClickCallback {
            // The popup's callback closes this dialog as well.
            GamePopWindow.Builder(binding.root.context)
                .setCallback { dismiss() }
                .create().show(it)
        }
    }

    private fun initViews() {
        binding.recyclerView.layoutManager  = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        binding.recyclerView.adapter = dayGrandPrizeAdapter
    }

    override fun show() {
        super.show()
        GameController.grandPrize()
        // observeForever is not tied to any lifecycle, so only dismiss() ends this subscription.
        GameController.dayGrandPrizeBeanData.observeForever(dayGrandPrizeBeanDataObserver)
    }

    override fun dismiss() {
        // The observer is removed before the dialog closes. Without this the forever-observer
        // keeps updating, and keeps a reference to, a dialog that is no longer shown.
        GameController.dayGrandPrizeBeanData.removeObserver(dayGrandPrizeBeanDataObserver)
        super.dismiss()
    }

    /**
     * The lazy val yields one Observer instance, so removeObserver in dismiss matches the one
     * registered in show.
     */
    private val dayGrandPrizeBeanDataObserver by lazy {
        Observer<DayGrandPrizeBean> {
            dayGrandPrizeBean = it
            setData(it)
        }
    }
    /**
     * Replaces the whole rank list and the featured gift's name and icon. It can also be called
     * directly without going through the observer.
     */
    fun setData(dayGrandPrizeBean: DayGrandPrizeBean){
        dayGrandPrizeAdapter.set(dayGrandPrizeBean.rankPrizeList)
        binding.giftViewName.text = dayGrandPrizeBean.postGiftName
        binding.giftView.load(dayGrandPrizeBean.postGiftIcon)
    }
}
