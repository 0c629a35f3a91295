/*
 * Provides a floating entry button that opens FirstRechargeDiscountActivity with award info cached
 * in its companion. The companion holds state shared by every instance: the cached data, a
 * user-closed flag and a state LiveData that each button observes through its host activity. On
 * first use, the companion registers a local broadcast receiver: logout clears everything, while
 * login, recharge and sign-in success trigger a refetch. The button shows itself only when state
 * is 2, and each click opens the screen and then refetches.
 */
package com.rendalia.tianmi.main.wallet

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.wallet.RechargeSignAwardInfo
import com.rendalia.tianmi.databinding.WidgetFirstRechargeDiscountButtonBinding
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class FirstRechargeDiscountButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflates the widget layout directly into this view as its parent.
     */
    private val binding = WidgetFirstRechargeDiscountButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Starts hidden until the state observer sees 2.
        visibility = View.GONE
        binding.closeButton.setOnClickListener {
            // userClosed lives in the companion, so it is shared by every button in the process.
            userClosed = true
            visibility = View.GONE
        }
        // The context must be an AppCompatActivity or this cast throws; the observer follows that
        // activity's lifecycle.
        state.observe(context as AppCompatActivity) {
            when(it){
                0->visibility = View.GONE
                1->if (!userClosed) visibility = View.GONE else visibility = View.GONE
                // State 2 swaps the icon, hides the close button and shows the widget.
                2->{
                    binding.icon.setImageResource(R.mipmap.icon_fist_recharge_discount_button2)
                    binding.closeButton.visibility=View.GONE
                    visibility = View.VISIBLE
                }
            }
        }

        isFocusable = true
        isClickable = true
        setOnClickCallback {
            // Passes the current state and the "NORechargeActivity" source tag through to the
            // screen.
            FirstRechargeDiscountActivity.to(context, data!!,"NORechargeActivity",state.value!!)
            getDataFromServer()
        }
    }

    companion object{
        /**
         * Last fetched award info, null until a fetch succeeds and again after reset.
         */
        var data:RechargeSignAwardInfo?=null
        private var userClosed = false
        /**
         * Private to this class, and reset() is the only place shown that writes it.
         */
        private val state= MutableLiveData(0)
        val bannerShowType=MutableLiveData(0)
        init {
            // Runs once, when the companion is first initialized, and registers against the
            // application context.
            LocalBroadcastManager.getInstance(App.instance).registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (intent.action == "com.rendalia.tianmi.actionUserLogout") {
                        reset()
                    } else {
                        getDataFromServer()
                    }
                }
            }, IntentFilter().apply {
                addAction("com.rendalia.tianmi.actionUserLogin")
                addAction("com.rendalia.tianmi.actionUserLogout")
                addAction("com.rendalia.tianmi.actionRechargeSucess")
                addAction("com.rendalia.tianmi.actionRechargeSignSucess")

            })
            // Fetches immediately so data is usually ready before the first click.
            getDataFromServer()
        }

        fun getDataFromServer(){
            api2.rechargeSignAwardInfo(object :  ApiRespListener<RechargeSignAwardInfo>(){
                // A failed fetch leaves the previous data in place.
                override fun onFailure(e: Throwable) {}

                override fun onSuccess(t: RechargeSignAwardInfo) {
                    data = t
                }

            })
        }
        fun reset(){
            // Logout clears both LiveData values and the cache but leaves userClosed unchanged.
            state.value = 0; bannerShowType.value = 0;data=null
        }
    }

}
