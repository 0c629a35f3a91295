/*
 * Floating first-recharge discount button with its own companion state, separate from the other
 * variant: an overlap state, a banner type and the fetched award info, shared by every instance.
 * On first class load, the companion registers a local broadcast receiver for login, logout and
 * recharge actions and fetches award info through RechargeSignAwardListener3. Each button starts
 * hidden and hides when closed. Unlike the lifecycle-bound variant, it observes the overlap state
 * only while attached to a window. Clicks go to DiscountClickCallback3.
 */
package com.rendalia.tianmi.main.wallet.widgets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.wallet.RechargeSignAwardInfo
import com.rendalia.tianmi.databinding.WidgetFirstRechargeDiscountButton3Binding
import com.rendalia.tianmi.tools.ViewUtil

class FirstRechargeDiscountButton3 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = WidgetFirstRechargeDiscountButton3Binding.inflate(LayoutInflater.from(context), this)

    companion object {

        /**
         * 是否由用户主动关闭悬浮球
         */
        private var userClosed = false

        /**
         * 判断这个悬浮球与什么页面重叠了，与该页面重叠的话要隐藏悬浮球
         */
        internal val state = MutableLiveData<Int>(0)

        /**
         * 记录当前要显示哪种类型的悬浮球
         */
        val bannerShowType = MutableLiveData<Int>(0)

        /**
         * 首充数据
         */
        var data: RechargeSignAwardInfo? = null

        init {

            // Logout clears the shared state, while every other registered action fetches the
            // award info again.
            val broadcast = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if ("com.rendalia.tianmi.actionUserLogout" == intent.action) {
                        reset()
                    } else {
                        getDataFromServer()
                    }
                }
            }

            // Registered once on the application context, so the receiver outlives every button
            // instance.
            LocalBroadcastManager.getInstance(App.getInstance()).registerReceiver(broadcast, IntentFilter().apply {
                addAction("com.rendalia.tianmi.actionUserLogin")
                addAction("com.rendalia.tianmi.actionUserLogout")
                addAction("com.rendalia.tianmi.actionRechargeSucess")
                addAction("com.rendalia.tianmi.actionRechargeSignSucess")
            })

            getDataFromServer()
        }


        /**
         * 从服务器获取首充数据
         */
        fun getDataFromServer() {

            getApi2().rechargeSignAwardInfo(RechargeSignAwardListener3())
        }

        // Uses setValue, so it must run on the main thread, where LocalBroadcastManager delivers
        // onReceive.
        fun reset() {
            state.value = 0
            bannerShowType.value = 0
            data = null
        }
    }

    init {
        setVisibility(GONE)
        binding.closeButton.setOnClickListener {
            userClosed = true
            setVisibility(GONE)
        }
        isFocusable = true
        isClickable = true
        with(ViewUtil) {
            // Each click builds a new DiscountClickCallback3 for the button's context.
            this@FirstRechargeDiscountButton3.setOnClickCallback { DiscountClickCallback3(context).invoke(it) }
        }
    }

    /**
     * Declared after the init blocks but set during construction, before any window attach can use
     * it. Values 0, 1 and 2 all hide the button, and other values leave its visibility unchanged.
     */
    private val updateData = Observer<Int> { integer ->
        if (integer == 0) {
            setVisibility(GONE)
        } else if (integer == 1) {
            setVisibility(GONE)
        } else if (integer == 2) {
            setVisibility(GONE)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever is not tied to a lifecycle and delivers the current value at once. The
        // removal in onDetachedFromWindow keeps the shared LiveData from holding detached views.
        state.observeForever(updateData)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        state.removeObserver(updateData)
    }
}
