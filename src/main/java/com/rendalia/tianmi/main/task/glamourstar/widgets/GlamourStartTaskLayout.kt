/*
 * Renders a reward-task panel: init stores the task type and fetches its data over the API,
 * showing the loading view until the reply arrives. Both the fetch reply and a successful reward
 * claim feed the shared glamourStarBean into set, which redraws titles, totals, the task list and
 * the claim button. A claim does not refetch; it copies the cached bean with receiveRewardStatus
 * set to 1 and redraws. Until init runs, the stored type stays 0, and a claim only redraws once a
 * fetch has filled the cached bean.
 */
package com.rendalia.tianmi.main.task.glamourstar.widgets

import android.content.Context
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.glamourstar.GlamourStarBean
import com.rendalia.tianmi.databinding.LayoutGlamourStartBinding
import com.rendalia.tianmi.main.task.glamourstar.GlamourStarTaskAdapter
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.Spanny

class GlamourStartTaskLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val binding =
        LayoutGlamourStartBinding.inflate(LayoutInflater.from(context), this)

    private val glamourStarTaskAdapter: GlamourStarTaskAdapter by lazy {
        GlamourStarTaskAdapter()
    }

    /**
     * Nullable, but it starts at 0, so the click handler's let still runs and sends type 0 if init
     * was never called.
     */
    private var glamourStartType: Int? = 0
    /**
     * Last data received from the fetch; the claim handler copies it, so it stays null and nothing
     * is redrawn if no fetch has succeeded yet.
     */
    private var glamourStarBean: GlamourStarBean? = null

    init {

        binding.taskRecyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.taskRecyclerView.adapter = glamourStarTaskAdapter

        ViewUtil.run {
            // Reads the field at click time, so the most recent init value is the one claimed.
            binding.receiveButton.setOnClickCallback {
                glamourStartType?.let { taskRewardReceive(it) }
            }
        }

    }

    fun init(glamourStartType: Int) {
        this.glamourStartType = glamourStartType
        getGlamourStarTaskInfo(glamourStartType)
    }

    private fun getGlamourStarTaskInfo(glamourStartType: Int) {
        binding.loading.visibility = View.VISIBLE
        getApi2().getGlamourStarTaskInfo(glamourStartType, object : ApiRespListener<GlamourStarBean>() {
            override fun onSuccess(t: GlamourStarBean) {
                glamourStarBean = t
                // The reply t is non-null, so set always runs here and the loading view is then
                // hidden.
                glamourStarBean?.let {
                    set(it)
                } ?: return
                binding.loading.visibility = View.GONE
            }
            override fun onFailure(e: Throwable) {
                // Keeps the listener's default failure handling before hiding the loading view;
                // the panel keeps whatever it showed before.
                super.onFailure(e)
                binding.loading.visibility = View.GONE
            }
        })
    }

    private fun taskRewardReceive(glamourStartType: Int) {
        getApi2(this).taskRewardReceive(glamourStartType, object : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                // Marks the claim as done locally so set switches the button to its disabled state
                // without another request.
                glamourStarBean = glamourStarBean?.copy(receiveRewardStatus = 1)
                glamourStarBean?.let {
                    set(it)
                } ?: return
            }
        })
    }

    private fun set(glamourStarBean: GlamourStarBean) {

        ViewUtil.run {
            binding.titleView1.load(glamourStarBean.titleImageUrl1)
            binding.titleView2.load(glamourStarBean.titleImageUrl2)
        }

        // Plain description text followed by the value in a coloured span; a null totalProfit
        // shows as an empty value.
        binding.totalProfit.text = Spanny()
            .append("${glamourStarBean.totalProfitDesc}")
            .append(glamourStarBean.totalProfit ?: "", ForegroundColorSpan(-0x152b01))

        binding.totalTime.text = Spanny()
            .append("${glamourStarBean.activeTimeOrCompleteCountDesc}")
            .append("${glamourStarBean.activeTimeOrCompleteCount}", ForegroundColorSpan(-0x152b01))

        ViewUtil.run {
            binding.glamourRuleUrl.load(glamourStarBean.descUrl)
        }

        //填充adapter
        glamourStarTaskAdapter.set(glamourStarBean.taskList)

        binding.glamourStartGetVal.text = Spanny()
            .append("可获得奖励: ")
            .append(glamourStarBean.getReward ?: "", StyleSpan(Typeface.BOLD))

        binding.glamourStartSendTime.text = glamourStarBean.rewardSendTimeDesc

        binding.receiveDesc.text = glamourStarBean.receiveRewardDesc
        // An empty or null reward shows "0魅力" instead of a blank field.
        binding.receiveReward.text = if (glamourStarBean.receiveReward.isNullOrEmpty()){
            "0魅力"
        }else{
            "${glamourStarBean.receiveReward}"
        }

        when {
            //1是已领取,用来显示不能再次领取
            glamourStarBean.receiveRewardStatus == 1 -> {
                binding.receiveButton.text = "已领取"
                binding.receiveButton.background = Util.getDrawable(R.drawable.glamour_start_receive_bg1)
                binding.receiveButton.setTextColor(-0x245205)
                binding.receiveButton.isEnabled = false
            }
            (glamourStarBean.receiveRewardStatus != 1) and (glamourStarBean.receiveReward.isNullOrEmpty())
            -> {
                binding.receiveButton.text = "立即领取"
                binding.receiveButton.background = Util.getDrawable(R.drawable.glamour_start_receive_bg1)
                binding.receiveButton.setTextColor(-0x245205)
                binding.receiveButton.isEnabled = false
            }
            (glamourStarBean.receiveRewardStatus != 1) -> {
                binding.receiveButton.text = "立即领取"
                binding.receiveButton.background = Util.getDrawable(R.drawable.glamour_start_receive_bg2)
                binding.receiveButton.setTextColor(-0x71f15d)
                binding.receiveButton.isEnabled = true
            }
        }
    }
}
