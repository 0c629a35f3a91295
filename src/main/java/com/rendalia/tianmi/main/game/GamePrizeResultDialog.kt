/*
 * Shows a centered, full-width prize result dialog with a rotating aperture image above either a
 * horizontal list of won prizes or a no-prize message. The constructor does all the setup: it
 * configures the window, attaches the binding, wires the confirm button and starts the rotation,
 * so the animation runs from creation rather than from `show`. `show(bean)` fills the views
 * through `setData` before displaying, and `dismiss` cancels the rotation animator before closing.
 */
package com.rendalia.tianmi.main.game

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.game.GamePrizeResultBean
import com.rendalia.tianmi.databinding.GamePrizeResultDialogBinding
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class GamePrizeResultDialog(context: Context) : AppCompatDialog(context, 0) {

    private val gamePrizeResultAdapter: GamePrizeResultAdapter by lazy { GamePrizeResultAdapter() }
    private val binding = GamePrizeResultDialogBinding.inflate(LayoutInflater.from(context))

    private var animator: ValueAnimator? = null

    private var gamePrizeResultBean: GamePrizeResultBean? = null

    /**
     * `binding` is declared above this block, so it is already inflated when these calls use it;
     * `startRotate` runs here, so rotation begins even before the dialog is shown.
     */
    init {
        setWindowAttributes()
        setContentView(binding.root)
        setCancelable(true)
        initViews()
        initClick()
        startRotate()
    }

    private fun setWindowAttributes() {
        window?.apply {
            // A color int of 0 has zero alpha, so the window background is fully transparent and
            // only the layout's own background is visible.
            setBackgroundDrawable(ColorDrawable(0x0000000))
            decorView.setPadding(0, 0, 0, 0)
            val layoutParams = attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.UniversalDialogAnimationStyle)
            // A dim amount of 0 leaves the screen behind the dialog undimmed.
            setDimAmount(0f)
        }
    }

    private fun initClick() {
        binding.confirm.setOnClickCallback {
            if (isShowing) dismiss()
        }
    }

    private fun initViews() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = gamePrizeResultAdapter
    }

    fun show(gamePrizeResultBean: GamePrizeResultBean) {
        this.gamePrizeResultBean = gamePrizeResultBean
        this.setData(gamePrizeResultBean)
        super.show()
    }

    override fun dismiss() {
        animator?.cancel()
        super.dismiss()
    }

    private fun startRotate() {

        // The aperture starts invisible and fades in over 400 ms after a 500 ms delay, while the
        // rotation below starts at once.
        binding.apertureView.alpha = 0f
        binding.apertureView.animate().alpha(1f).setStartDelay(500).setDuration(400).start()

        // Any earlier animator is cancelled before the reference is replaced, so two animators
        // never drive the same view.
        animator?.cancel()
        // The angle runs 0 to 360 in 7000 ms, linearly and restarting, so the speed stays constant
        // across the wrap; at 3500 ms the view is at 180°.
        animator = ValueAnimator.ofFloat(0F, 360F).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            duration = 7000
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.apertureView.rotation = value
            }
        }
        animator?.start()
    }

    fun setData(gamePrizeResultBean: GamePrizeResultBean) {
        // Status 2 shows the prize group; any other status shows the no-prize text instead.
        binding.prizeGroup.visibility = if (gamePrizeResultBean.status == 2) View.VISIBLE else View.GONE
        binding.noPrizeContentText.visibility = if (gamePrizeResultBean.status != 2) View.VISIBLE else View.GONE

        if (gamePrizeResultBean.status == 2) {
            binding.prizeContentText.text = gamePrizeResultBean.prizeContent
            gamePrizeResultAdapter.set(gamePrizeResultBean.prizeList)
            binding.topImage.setImageResource(R.mipmap.open_prize_result_top_icon)
        } else {
            // Only status 1 sets the no-prize text and top image; any other status besides 2
            // leaves whatever text and image were there before.
            if (gamePrizeResultBean.status == 1) {
                binding.noPrizeContentText.text = gamePrizeResultBean.prizeContent
                binding.topImage.setImageResource(R.mipmap.open_result_top_icon)
            }
        }
    }
}
