/*
 * Shows the user's noble membership: a horizontal level list, one pager tab per level, a progress
 * view and this month's recharge total, all built from the NobleDetailsBean that NobleViewModel
 * publishes. onCreate registers the result launcher, wires the clicks, requests nobleInfo, and
 * rebuilds the screen through initData on each non-null emission. Coming back from the recharge
 * screen requests nobleInfo again, so initData can run more than once on the same activity
 * instance.
 */
package com.rendalia.tianmi.main.noble

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.result.contract.ActivityResultContracts
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.noble.NobleDetailsBean
import com.rendalia.tianmi.databinding.ActivityNobleLayoutBinding
import com.rendalia.tianmi.main.WebJSActivity
import com.rendalia.tianmi.main.noble.widgets.GridSpaceItemDecoration
import com.rendalia.tianmi.main.wallet.recharge.RechargeActivity
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.Spanny

class NobleActivity : PureBaseActivity() {
    private val binding by lazy { ActivityNobleLayoutBinding.inflate(layoutInflater) }
    private val nobleLevelAdapter by lazy { NobleLevelAdapter() }
    private val nobleViewModel: NobleViewModel by viewModels()
    private var nobleTitle = "暂未升级至骑士"
    private val nobleLauncher by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            nobleViewModel.nobleInfo()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Pads the fitsSys view with half the top system inset on all four sides, and updates the
        // padding whenever the inset changes.
        ViewUtil.systemWindowInsetsTop.observe(this) { binding.fitsSys.setPadding(it / 2, it / 2, it / 2, it / 2) }
        // Reading the lazy launcher forces registerForActivityResult to run during onCreate. If
        // registration were left until the first click, after the activity has started, the call
        // would throw.
        nobleLauncher.toString()
        initClick()
        nobleViewModel.nobleInfo()
        nobleViewModel.nobleLevelBeanLiveData.observe(this) {
            it?.let {
                initData(it)
            }
        }
    }

    /**
     * Builds the title for the tab at position by comparing the user's level with that entry's
     * level. With user level 2 and entry level 3, the title is the first prefix plus the entry's
     * name. With an entry level of 2 or lower, it is the second prefix plus the name of the entry
     * matching the user's level, or the text null if no entry matches. position must be a valid
     * index into nobleLevelList.
     */
    fun getnobleTitle(data: NobleDetailsBean, position: Int): String {
        val nobleLevelBean = data.nobleLevelList.find { it.nobleLevel == data.nobleLevel }
        nobleTitle = if (data.nobleLevel < data.nobleLevelList[position].nobleLevel) {
            "暂未升级至" + data.nobleLevelList[position].nobleName
        } else {
            "已升至" + nobleLevelBean?.nobleName
        }
        return nobleTitle

    }

    private fun initData(data: NobleDetailsBean) {
        val tabLayout = binding.tabLayout
        val viewPager = binding.viewpager

        val titleList = data.nobleLevelList.map { it.nobleName }

        NobleTabHelper.setupCustomTab(tabLayout, viewPager, titleList)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Removes the decoration added by an earlier initData call, so repeated emissions do not
        // stack spacing.
        if (binding.recyclerView.itemDecorationCount > 0) binding.recyclerView.removeItemDecorationAt(0)
        binding.recyclerView.addItemDecoration(GridSpaceItemDecoration(data.nobleLevelList.size - 1))
        binding.recyclerView.adapter = nobleLevelAdapter
        // Only the integer part of nobleMoney is shown, in the highlight colour. toInt truncates,
        // so 99.9 shows as 99.
        val spanny = Spanny().append("本月已累计充值").append(data.nobleMoney.toInt().toString(), ForegroundColorSpan(Util.getColor("#FAE5B5"))).append("元")
        binding.rechargeCount.text = spanny
        nobleLevelAdapter.set(data.nobleLevelList)
        binding.nobleProgress.run {
            if (data == null) return
            initData(data)
        }
        // A new pager adapter is built on each emission, holding the whole bean.
        binding.viewpager.adapter = NobleDetailsPagerAdapter(data, this, supportFragmentManager)
    }

    private fun initClick() {
        binding.backButton.setOnClickCallback { finish() }
        binding.nobleExplain.setOnClickCallback { WebJSActivity.start(this, Constants.viplevel) }
        binding.rechargeButton.setOnClickCallback { nobleLauncher.launch(RechargeActivity.toLauncher(this)) }
    }

    companion object {
        fun start(context: Context?) {
            if (context == null) return
            context.startActivity(Intent(context, NobleActivity::class.java))
        }
    }
}
