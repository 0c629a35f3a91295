/*
 * Shows one time-limited gift pack full screen: the constructor sets up the window, inflates the
 * layout, hands the bean to the pack view and wires the close view to dismiss. Between show and
 * dismiss the dialog observes TimeGiftPackController's window LiveData, so emptying that list
 * elsewhere closes it.
 */
package com.rendalia.tianmi.main.hd.timegiftbag

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Observer
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.hd.TimeGiftPackBean
import com.rendalia.tianmi.databinding.TimeGiftpackDialogBinding
import com.rendalia.tianmi.tools.Util

class TimeGiftPackDialog(context: Context, val data: TimeGiftPackBean) : AppCompatDialog(context, 0) {

    val binding = TimeGiftpackDialogBinding.inflate(layoutInflater)

    // Closes the dialog once the gift pack list has been emptied
    private val timeGiftPackVisObserver by lazy {
        Observer<List<TimeGiftPackBean>?> {
            if (it != null && it.isEmpty()){
                dismiss()
            }
        }
    }

    /**
     * Window attributes are applied before setContentView, so the transparent, full-screen,
     * half-dimmed window is ready when the content is attached.
     */
    init {
        setWindowAttributes()
        setCancelable(true)
        setContentView(binding.root)
        initViews()
        binding.closeView.setOnClickListener{
            dismiss()
        }
    }

    private fun initViews() {
        binding.timeGiftPackView.initData(data)
    }

    override fun show() {
        super.show()
        // Added only after showing, and with observeForever, so it must be paired with the removal
        // in dismiss; LiveData passes its current value on registration, so an already empty list
        // closes the dialog at once.
        TimeGiftPackController.timeGiftPackBeanWindowLiveData.observeForever(timeGiftPackVisObserver)
    }

    override fun dismiss() {
        // Removing the observer first stops later list updates from calling dismiss again; the
        // isShowing check makes repeat calls do nothing.
        TimeGiftPackController.timeGiftPackBeanWindowLiveData.removeObserver(timeGiftPackVisObserver)
        Util.tryCatchInvoke {
            if (isShowing) super.dismiss()
        }

    }

    private fun setWindowAttributes() {
        this.window?.apply {
            this.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            val attributes = this.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            this.attributes = attributes
            this.setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.UniversalDialogAnimationStyle)
            setDimAmount(0.5f)
        }
    }


}
