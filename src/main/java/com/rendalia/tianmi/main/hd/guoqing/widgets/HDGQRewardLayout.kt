/*
 * A panel that hosts a vertical list of reward rows and fills a tip header from
 * HDStyleHelper.hdStyle. setData passes the balloon count and moon cake bags to the adapter, then
 * wires row taps tagged "HDGQReward" to viewModel.gameHdGqOpenBox.
 */
package com.rendalia.tianmi.main.hd.guoqing.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.rendalia.tianmi.bean.hd.GqDetailInfo
import com.rendalia.tianmi.bean.hd.GqMoonCakeInfo
import com.rendalia.tianmi.databinding.ViewHdGqRewardBinding
import com.rendalia.tianmi.main.hd.guoqing.HDGQViewModel
import com.rendalia.tianmi.main.hd.guoqing.HDStyleHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

class HDGQRewardLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * Passing this as the parent attaches the inflated views straight to this layout.
     */
    private val binding = ViewHdGqRewardBinding.inflate(LayoutInflater.from(context), this)

    private val hdgqRewardAdapter by lazy { HDGQRewardAdapter() }

    init {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = hdgqRewardAdapter
    }

    fun setData(bean: GqDetailInfo?, memberId: Int, viewModel: HDGQViewModel) {
        // A null bean returns early and keeps the content from the previous call.
        if (null == bean) return
        // When no tip image is styled, topTipImage keeps its current image.
        if (!HDStyleHelper.hdStyle?.tipImage.isNullOrEmpty()) {
            ViewUtil.load(binding.topTipImage, HDStyleHelper.hdStyle?.tipImage)
        }

        binding.topTip.setTextColor(Util.getColor(HDStyleHelper.hdStyle?.tipTextColor ?: "#FFFFFF"))
        binding.topTip.text = HDStyleHelper.hdStyle?.tipText ?: ""
        // A null balloonCount is shown as 0.
        hdgqRewardAdapter.currentBalloonCount = bean.balloonCount ?: 0
        hdgqRewardAdapter.set(bean.moonCakeBags)
        // Each call replaces the listener, so taps use the bean and memberId from the latest call.
        hdgqRewardAdapter.listener = {action, data->
            when(action) {
                "HDGQReward" -> {
                    // The row holder sends its GqMoonCakeInfo with this tag; any other payload
                    // would make the cast throw.
                    data as GqMoonCakeInfo
                    // A null dbUuid falls back to "".
                    viewModel.gameHdGqOpenBox(bean.dbUuid ?: "", data.boxId, memberId)
                }
                else -> {}
            }
        }
    }
}
