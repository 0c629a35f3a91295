/*
 * Shows a sign-in reward screen for a recharge offer, built from a RechargeSignAwardInfo passed in
 * the launching Intent. The companion `to` packs that data, a source tag and a state into extras.
 * onCreate reads them back, closes at once when the data is missing, and otherwise wires the views
 * before filling them. The server's signFlag and the state pick the main button's label, while the
 * state alone decides whether a click opens RechargeActivity or calls sign(). singDay comes from
 * the data and is shared with the adapter, which flags the first singDay rows as received; a
 * successful sign() bumps it so one more row flips.
 */
package com.rendalia.tianmi.main.wallet

import com.rendalia.tianmi.main.wallet.recharge.RechargeActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.wallet.RechargeSignAwardInfo
import com.rendalia.tianmi.databinding.ActivityFirstRechargeDiscountBinding
import com.rendalia.tianmi.databinding.FirstRechargeListItemBinding
import com.rendalia.tianmi.tools.PressEffectUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class FirstRechargeDiscountActivity : PureBaseActivity() {
    /**
     * Inflated lazily, but release() also reads it, so it is inflated even when onCreate leaves
     * early without setting content.
     */
    private val binding by lazy {
        ActivityFirstRechargeDiscountBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Makes release() run its cleanup once, since both onPause (when finishing) and onDestroy call
     * it.
     */
    private var released = false

    private val adapter by lazy { Adapter() }

    /**
     * Days already signed; adapter positions below this value show the received flag, e.g. 3 flags
     * positions 0, 1 and 2.
     */
    private var singDay = 0

    companion object {
        fun to(context: Context, data: RechargeSignAwardInfo, form: String = "RechargeActivity", state: Int) {
            // The extras written here are read back in onCreate under the same keys, with state
            // falling back to 1 when absent.
            val intent = Intent(context, FirstRechargeDiscountActivity::class.java).putExtra("data", data)
                .putExtra("form", form)
                .putExtra("state", state)
            // When Util.findTargetActivity finds no activity for the context, the new-task flag is
            // added before starting.
            if (Util.findTargetActivity(context) == null) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast turns a missing or wrongly typed extra into null, and the screen then
        // closes before any content is set.
        val data = intent.getSerializableExtra("data") as? RechargeSignAwardInfo
        val form = intent.getStringExtra("form")
        val state = intent.getIntExtra("state",1)
        if (data == null) {
            onBackPressed()
            return
        }
        setContentView(binding.root)
        // initView attaches the layout manager and adapter before initData pushes the list into
        // that adapter.
        initView(form, state)
        PressEffectUtil.addPressEffect(binding.closeButton)
        initData(data, state)
    }

    override fun onPause() {
        super.onPause()
        // Cleans up as soon as the screen is finishing rather than waiting for onDestroy.
        if (isFinishing) {
            release()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        release()
    }

    private fun release() {
        if (released) return
        released = true
        PressEffectUtil.removePressEffect(binding.closeButton)
    }

    private fun initView(form: String?, state: Int) {
        // Status bar height plus 4dp keeps the close button just below the status bar.
        val closeTopMargin = ViewUtil.statusBarHeight + Util.dpToPx(4)
        binding.closeButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = closeTopMargin
        }
        binding.closeButton.setOnClickCallback { onBackPressed() }
        //跳转充值
        binding.rechargeButton.setOnClickCallback {
            //充值充值 or 签到
            if (state==1){
                // Only state 1 goes to recharge; every other state signs in directly from this
                // screen.
                RechargeActivity.to(this, "弹窗", true)
            }else{
                sign()
            }
        }
        binding.recyclerView.apply {
            // Rows wrap and are centred, so the day cells flow across several lines.
            layoutManager = FlexboxLayoutManager(this@FirstRechargeDiscountActivity).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.CENTER
            }
            adapter = this@FirstRechargeDiscountActivity.adapter
        }
    }

    private fun initData(data: RechargeSignAwardInfo, state: Int) {
        binding.headImg.load(data.backgroundImgUrl)
        // A null award remark is passed on as an empty string.
        binding.hint.text = Util.setNumColor(data.activityAwardRemark ?: "", "#FF5475")
        binding.helpDesc.text = data.activityRemark
        adapter.setDatas(data.signAwardList ?: listOf())
        //按钮判断
        when( data.signFlag){
            1->{//已签到
                binding.rechargeButton.text="已签到"
                binding.rechargeButton.isEnabled=false
            }
            else->{//未签到
                when(state){
                    0,1->{
                        binding.rechargeButton.text="立即充值领奖"
                        binding.rechargeButton.isEnabled=true
                    }
                    else->{
                        binding.rechargeButton.text="领取奖励"
                        binding.rechargeButton.isEnabled=true
                    }
                }
            }
        }
        // Set after setDatas; the rows are bound in a later layout pass, so they read this value.
        singDay = data.signDay

    }

    private inner class ViewHolder(val binding: FirstRechargeListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Every cell is marked selected once, when its holder is created.
            binding.root.isSelected = true
        }
    }

    private inner class Adapter : RecyclerView.Adapter<ViewHolder>() {
        private val inflater = LayoutInflater.from(this@FirstRechargeDiscountActivity)
        private val datas = mutableListOf<RechargeSignAwardInfo.MemberSignProfitDetail>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Inflated with no parent, so the item root keeps no parent-based layout params.
            val binding = FirstRechargeListItemBinding.inflate(inflater)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val data = datas[position]
            // The day label and the gift text are formatted from each item's signDay and
            // giftCount.
            holder.binding.day.text = getString(R.string._day, data.signDay)
            holder.binding.content.text = getString(R.string._sweat_beans_, data.giftCount)

            // With singDay 2, positions 0 and 1 show the received flag and hide the day; INVISIBLE
            // keeps the day label's space.
            if (position < singDay) {
                holder.binding.receivedFlag.visibility = View.VISIBLE
                holder.binding.day.visibility = View.INVISIBLE
            } else {
                holder.binding.receivedFlag.visibility = View.INVISIBLE
                holder.binding.day.visibility = View.VISIBLE
            }

        }

        override fun getItemCount(): Int = datas.size

        /**
         * Replaces the whole list and redraws every row.
         */
        fun setDatas(datas: List<RechargeSignAwardInfo.MemberSignProfitDetail>) {
            this.datas.clear()
            this.datas.addAll(datas)
            notifyDataSetChanged()
        }
    }

    /**
     * Calls the sign endpoint; on success it locks the button and marks one more day as received.
     */
    fun sign() {
        this.api2.rechargeSign(object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
                // FirstRechargeDiscountButton listens for this action and refetches its cached
                // award info.
                LocalBroadcastManager.getInstance(App.instance).sendBroadcast(Intent("com.rendalia.tianmi.actionRechargeSignSucess"))
                binding.rechargeButton.text="已签到"
                binding.rechargeButton.isEnabled=false
                binding.rechargeButton.background=getDrawable(R.drawable.shape_cfcfcf_100)
                // Incrementing first and then notifying singDay - 1 refreshes only the newly
                // signed row, e.g. 2 becomes 3 and position 2 is redrawn.
                singDay += 1
                adapter.notifyItemChanged(singDay - 1)
            }

            // Failures are silently ignored, leaving the button enabled.
            override fun onFailure(e: Throwable) {}

            override fun invoke(it: BaseResponseBean<Any>) {
                // Shows the message carried by the response as a toast.
                Util.showToast(it.message)
            }

        })
    }


}
