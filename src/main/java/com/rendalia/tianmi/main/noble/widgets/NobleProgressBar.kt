/*
 * Sizes a progress bar to show how far the user's nobleMoney has reached along a track of noble
 * levels. The track spans the screen width minus 40dp and is split evenly into one band between
 * each pair of adjacent levels in nobleLevelList. initData() first picks a starting width from the
 * band the money falls in. It then adds the share of that band already covered and finally writes
 * the result to progressView's width.
 */
package com.rendalia.tianmi.main.noble.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.bean.noble.NobleDetailsBean
import com.rendalia.tianmi.databinding.NobleProgrssViewBinding
import com.rendalia.tianmi.tools.Util
import kotlin.math.roundToInt

class NobleProgressBar  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null):
    ConstraintLayout(context, attrs) {

    private val binding = NobleProgrssViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Money is counted in whole steps of this size, so the bar advances in jumps rather than
     * smoothly.
     */
    private val itemExp = 50

    fun initData(nobleDetailsBean: NobleDetailsBean) {
        // For a 1080px screen at 3x density with six levels, this gives (1080 - 120) / 5 = 192px
        // per band. Integer division drops any remainder.
        val itemWidth = (Util.getScreenWidth() - Util.dpToPx(40)) / (nobleDetailsBean.nobleLevelList.size - 1)
        // Both chains below overwrite this value. It only stands for money at or below the first
        // level.
        var progressWidth = Util.dpToPx(10)

        // Starting width for each band: 10dp at or below level 0, 0 up to level 1, then one extra
        // itemWidth for each higher band. Fewer than 6 levels throws here.
        if (nobleDetailsBean.nobleMoney <= nobleDetailsBean.nobleLevelList[0].nobleMoney) {
            // Both chains test the levels in order, so nobleLevelList must be sorted by ascending
            // nobleMoney for each band to match.
            progressWidth = Util.dpToPx(10)
        } else if (nobleDetailsBean.nobleMoney <= nobleDetailsBean.nobleLevelList[1].nobleMoney) {
            progressWidth = Util.dpToPx(0)
        } else if (nobleDetailsBean.nobleMoney <= nobleDetailsBean.nobleLevelList[2].nobleMoney) {
            progressWidth = itemWidth * 1
        } else if (nobleDetailsBean.nobleMoney <= nobleDetailsBean.nobleLevelList[3].nobleMoney) {
            progressWidth = itemWidth * 2
        } else if (nobleDetailsBean.nobleMoney <= nobleDetailsBean.nobleLevelList[4].nobleMoney) {
            progressWidth = itemWidth * 3
        } else if (nobleDetailsBean.nobleMoney <= nobleDetailsBean.nobleLevelList[5].nobleMoney) {
            progressWidth = itemWidth * 4
        } else {
            progressWidth = itemWidth * 5
        }

        // Adds the part of the current band already reached on top of the starting width. For a
        // band of 1000 money and 192px, itemMoney = 20 and stepWidth = 9.6px; 500 money into the
        // band adds 10 * 9.6 = 96px.
        if (nobleDetailsBean.nobleMoney <= nobleDetailsBean.nobleLevelList[0].nobleMoney) {
            progressWidth = Util.dpToPx(10)
        } else if (nobleDetailsBean.nobleMoney > nobleDetailsBean.nobleLevelList[0].nobleMoney &&
            nobleDetailsBean.nobleMoney <= nobleDetailsBean.nobleLevelList[1].nobleMoney) {
            // If a band spans less than 50 money, itemMoney is 0, stepWidth becomes infinite and
            // roundToInt() clamps it to Int.MAX_VALUE.
            val itemMoney = (nobleDetailsBean.nobleLevelList[1].nobleMoney - nobleDetailsBean.nobleLevelList[0].nobleMoney) / itemExp
            val stepWidth = itemWidth / itemMoney.toFloat()
            // (money - level) / itemExp is integer division done before the multiply, so 520 money
            // into a band counts as 10 steps, the same as 500. The starting width here is 0, so
            // the first band grows from nothing rather than from the 10dp shown below level 0.
            progressWidth = (progressWidth + (nobleDetailsBean.nobleMoney - nobleDetailsBean.nobleLevelList[0].nobleMoney) / itemExp * stepWidth).roundToInt()
        } else if (nobleDetailsBean.nobleMoney > nobleDetailsBean.nobleLevelList[1].nobleMoney &&
            nobleDetailsBean.nobleMoney <= nobleDetailsBean.nobleLevelList[2].nobleMoney) {
            val itemMoney = (nobleDetailsBean.nobleLevelList[2].nobleMoney - nobleDetailsBean.nobleLevelList[1].nobleMoney) / itemExp
            val stepWidth = itemWidth / itemMoney.toFloat()
            // Works like the first band, but starts from one full itemWidth. Each later branch
            // starts one itemWidth further along.
            progressWidth = (progressWidth + (nobleDetailsBean.nobleMoney - nobleDetailsBean.nobleLevelList[1].nobleMoney) / itemExp * stepWidth).roundToInt()
        } else if (nobleDetailsBean.nobleMoney > nobleDetailsBean.nobleLevelList[2].nobleMoney &&
            nobleDetailsBean.nobleMoney <= nobleDetailsBean.nobleLevelList[3].nobleMoney) {
            val itemMoney = (nobleDetailsBean.nobleLevelList[3].nobleMoney - nobleDetailsBean.nobleLevelList[2].nobleMoney) / itemExp
            val stepWidth = itemWidth / itemMoney.toFloat()
            progressWidth = (progressWidth + (nobleDetailsBean.nobleMoney - nobleDetailsBean.nobleLevelList[2].nobleMoney) / itemExp * stepWidth).roundToInt()
        } else if (nobleDetailsBean.nobleMoney > nobleDetailsBean.nobleLevelList[3].nobleMoney &&
            nobleDetailsBean.nobleMoney <= nobleDetailsBean.nobleLevelList[4].nobleMoney) {
            val itemMoney = (nobleDetailsBean.nobleLevelList[4].nobleMoney - nobleDetailsBean.nobleLevelList[3].nobleMoney) / itemExp
            val stepWidth = itemWidth / itemMoney.toFloat()
            progressWidth = (progressWidth + (nobleDetailsBean.nobleMoney - nobleDetailsBean.nobleLevelList[3].nobleMoney) / itemExp * stepWidth).roundToInt()
        } else if (nobleDetailsBean.nobleMoney > nobleDetailsBean.nobleLevelList[4].nobleMoney &&
            nobleDetailsBean.nobleMoney <= nobleDetailsBean.nobleLevelList[5].nobleMoney) {
            val itemMoney = (nobleDetailsBean.nobleLevelList[5].nobleMoney - nobleDetailsBean.nobleLevelList[4].nobleMoney) / itemExp
            val stepWidth = itemWidth / itemMoney.toFloat()
            progressWidth = (progressWidth + (nobleDetailsBean.nobleMoney - nobleDetailsBean.nobleLevelList[4].nobleMoney) / itemExp * stepWidth).roundToInt()
        } else if (nobleDetailsBean.nobleMoney >= nobleDetailsBean.nobleLevelList[5].nobleMoney) {
            // Money past the last level keeps the full 5 * itemWidth from the first chain, with
            // nothing added.
            progressWidth = progressWidth
        }

        val params = binding.progressView.layoutParams
        params.width = progressWidth
        // Assigning the params back makes the view request a new layout. Changing the width field
        // alone would not.
        binding.progressView.layoutParams = params
    }
}
