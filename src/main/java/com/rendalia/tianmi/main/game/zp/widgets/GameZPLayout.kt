/*
 * Hosts a twelve-cell prize wheel with up to three draw buttons, wired to a GameZpAnimManager that
 * this layout creates and owns. The manager reports through animCallback, which fills and
 * highlights the cells and rebuilds the buttons. It also forwards draw results to the tip and
 * result views supplied by setupTipView and setupResultView. A button click sends its tagged id,
 * together with the values from setParameter, to zpLuckyDraw, so setParameter should be called
 * before the user can draw. The manager is released when the view leaves the window.
 */
package com.rendalia.tianmi.main.game.zp.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.bean.PaoDaoInfo
import com.rendalia.tianmi.bean.game.GameButtonInfo
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.databinding.LayoutGameZpBinding
import com.rendalia.tianmi.main.game.zp.GameZpAnimManager
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class GameZPLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = LayoutGameZpBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Cells in display order; entry i of the wheel data list fills giftViews[i].
     */
    private val giftViews by lazy {
        arrayOf(
            binding.view1,
            binding.view2,
            binding.view3,
            binding.view4,
            binding.view5,
            binding.view6,
            binding.view7,
            binding.view8,
            binding.view9,
            binding.view10,
            binding.view11,
            binding.view12
        )
    }

    private var tipView: GameZPTipLayout? = null
    private var resultView: GameZpResultLayout? = null
    private var animManager: GameZpAnimManager? = null

    /**
     * Passed unchanged with every draw request; both stay 0 until setParameter is called.
     */
    private var sourceType: Int = 0
    private var targetId: Int = 0

    val manager: GameZpAnimManager?
        get() = animManager

    /**
     * Relays manager events into this layout; tip and result events are dropped while the matching
     * view has not been supplied yet.
     */
    private val animCallback = object : GameZpAnimManager.Listener {
        override fun onSelfDrawResult(data: List<PaoDaoInfo>) {
            tipView?.appendSelfDrawResult(data)
        }

        override fun onResult(data: List<GiftListBean>) {
            resultView?.display(data)
        }

        override fun onButtonChanged(data: List<GameButtonInfo>) {
            setupButtons(data)
        }

        override fun onZpDataChanged(data: List<GiftListBean>) {
            // Reads data[index] for each of the twelve cells, so the list needs at least twelve
            // entries.
            giftViews.forEachIndexed { index, view ->
                view.set(data[index])
            }
        }

        override fun onSelected(idx: Int) {
            // Every cell is given the same selected index, not only the chosen cell.
            giftViews.forEach {
                it.select(idx)
            }
        }
    }

    init {
        clipChildren = false
        clipToPadding = false

        val manager = GameZpAnimManager().apply {
            setListener(animCallback)
            init()
        }
        animManager = manager

        // Shows the spinner only on the button whose tag equals the id the manager is currently
        // requesting; a null value hides all three.
        Util.observe(manager.requesting, ViewUtil.getLifecycleOwner(this)) {
            binding.loading1.visibility = if (it != null && binding.button1.tag == it) VISIBLE else GONE
            binding.loading2.visibility = if (it != null && binding.button2.tag == it) VISIBLE else GONE
            binding.loading3.visibility = if (it != null && binding.button3.tag == it) VISIBLE else GONE
        }

        arrayOf(
            binding.button1,
            binding.button2,
            binding.button3
        ).forEach { button ->
            button.setOnClickCallback { view ->
                view.tag?.toString()?.toIntOrNull()?.let { id ->
                    animManager?.zpLuckyDraw(id, sourceType, targetId)
                }
            }
        }

        // Runs after the binding is inflated because it reads and rewrites each cell's existing
        // ConstraintLayout params.
        setChildLayoutParams()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // animManager is created only in init and is not recreated if the view is attached again.
        animManager?.release()
    }

    /**
     * Maps the first three entries onto the three buttons and ignores any beyond that. A missing
     * entry hides its button and clears its tag, so no stale id can be drawn or shown as loading.
     */
    private fun setupButtons(data: List<GameButtonInfo>) {
        data.firstOrNull().let {
            binding.button1.visibility = if (it != null) {
                VISIBLE
            } else {
                GONE
            }
            binding.button1.tag = it?.id

            if (it != null) {
                binding.button1.setup(it.text, it.subText)
            }
        }

        data.getOrNull(1).let {
            binding.button2.visibility = if (it != null) {
                VISIBLE
            } else {
                GONE
            }
            binding.button2.tag = it?.id

            if (it != null) {
                binding.button2.setup(it.text, it.subText)
            }
        }

        data.getOrNull(2).let {
            binding.button3.visibility = if (it != null) {
                VISIBLE
            } else {
                GONE
            }
            binding.button3.tag = it?.id

            if (it != null) {
                binding.button3.setup(it.text, it.subText)
            }
        }
    }

    fun setParameter(sourceType: Int, targetId: Int) {
        this.sourceType = sourceType
        this.targetId = targetId
    }

    fun getActivityRuleUrl(): String? {
        return animManager?.ruleUrl
    }

    fun setupResultView(view: GameZpResultLayout) {
        resultView = view
    }

    fun setupTipView(view: GameZPTipLayout) {
        tipView = view
    }

    private fun setChildLayoutParams() {
        val giftItemCount = 4
        // Four cells per row share the screen width less 78dp. For example, on a 1080-pixel screen
        // where 78dp is 234 pixels, each square cell is (1080 - 234) / 4 = 211 pixels.
        val giftItemWidth = (Util.getScreenWidth() - Util.dpToPx(78)) / giftItemCount
        giftViews.forEach {
            val params = it.layoutParams as LayoutParams
            params.width = giftItemWidth
            params.height = giftItemWidth
            it.layoutParams = params
        }
    }
}
