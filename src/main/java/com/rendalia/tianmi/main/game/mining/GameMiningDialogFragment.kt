/*
 * Builds the mining game's bottom sheet in code: a title bar with a rule link and a balance, then
 * the tip strip, the board and the history list stacked below. Game state lives in
 * GameMiningManager, which the fragment fetches lazily. The fragment only observes the balance and
 * asks the manager to preload when shown. The companion flag is raised in onStart and dropped in
 * onDestroy, so other code can check it.
 */
package com.rendalia.tianmi.main.game.mining

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.main.WebJSActivity
import com.rendalia.tianmi.main.game.mining.history.GameMiningHistoryLayout
import com.rendalia.tianmi.main.game.mining.tip.GameMiningZpTipLayout
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * 挖矿: bottom sheet holding the mining board, the scrolling award tips and the last rounds. While
 * it runs, GameMiningManager keeps polling into the next round.
 */
class GameMiningDialogFragment : PureBaseDialogFragment() {

    companion object {
        /**
         * True while a mining dialog is shown.
         */
        var running = false
            /**
             * Only this class changes the flag; other code reads it.
             */
            private set

        fun newInstance() = GameMiningDialogFragment()
    }

    /**
     * Fetched on first use, so creating the fragment alone does not touch the manager.
     */
    private val manager by lazy { GameMiningManager.get() }

    override fun setWindow(win: Window) {
        super.setWindow(win)
        win.attributes = win.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        win.setGravity(Gravity.BOTTOM)
        win.setWindowAnimations(R.style.BaseDialog_AnimationStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                val r = Util.dpToPx(16).toFloat()
                // The radii pairs go top-left, top-right, bottom-right, bottom-left. Only the top
                // corners are rounded (16 dp), since the sheet sits on the screen bottom.
                cornerRadii = floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
                setColor(0xFF2A1F5C.toInt())
            }
            setPadding(0, Util.dpToPx(12), 0, Util.dpToPx(16))
        }
        val bar = FrameLayout(context)
        val title = TextView(context).apply {
            text = "挖矿"
            textSize = 17f
            setTextColor(Color.WHITE)
            paint.isFakeBoldText = true
        }
        bar.addView(title, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val rule = TextView(context).apply {
            text = "规则"
            textSize = 13f
            setTextColor(0xFFD8CFFF.toInt())
            setPadding(Util.dpToPx(16), Util.dpToPx(4), Util.dpToPx(16), Util.dpToPx(4))
            setOnClickCallback {
                // A null or empty rule URL makes the tap do nothing; otherwise the URL opens in
                // WebJSActivity.
                manager.getRuleUrl()?.takeIf { it.isNotEmpty() }?.let { url -> WebJSActivity.start(it.context, url) }
            }
        }
        bar.addView(rule, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
        val balance = TextView(context).apply {
            textSize = 13f
            setTextColor(0xFFFFE27A.toInt())
            setPadding(Util.dpToPx(16), Util.dpToPx(4), Util.dpToPx(16), Util.dpToPx(4))
        }
        bar.addView(balance, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        // The bar is a fixed 40 dp tall, with the title centred and the rule and balance at either
        // end.
        root.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dpToPx(40)))
        root.addView(GameMiningZpTipLayout(context), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(GameMiningZpLayout(context), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Children stack in add order: tips, then board, then history.
        root.addView(GameMiningHistoryLayout(context), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The tag lets onViewCreated find the balance label without keeping a field for it.
        balance.tag = "balance"
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val balance = view.findViewWithTag<TextView>("balance")
        // Tied to the view lifecycle, so updates stop when the view is destroyed. A null balance
        // shows the label with nothing after it.
        manager.balanceStr.observe(viewLifecycleOwner) {
            balance.text = "余额 ${it.orEmpty()}"
        }
    }

    override fun onStart() {
        super.onStart()
        running = true
        // Runs on every onStart, so coming back to the dialog calls preload again.
        manager.preload()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared only at destroy, not at onStop, so the flag stays true while the dialog is
        // merely hidden.
        running = false
    }
}
