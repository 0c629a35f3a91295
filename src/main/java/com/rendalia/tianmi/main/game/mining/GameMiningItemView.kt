/*
 * Shows one prize slot of a mining game: an award's image, texts and current bet amount. The user
 * can buy the award through the shared GameMiningManager, and the slot's image pulses while it is
 * selected. Its slot position zpIdx comes from a required XML attribute and drives both the
 * fake-buy animation layout and selection matching. setup must bind an award before clicks or
 * id-based selection act on real data. Selection calls start or stop the pulse only when the state
 * actually changes, and detaching the view stops it.
 */
package com.rendalia.tianmi.main.game.mining

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.GameMiningItemInfo
import com.rendalia.tianmi.databinding.ViewMiningItemBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.giftbag.LiveBackpackAnimHelper

class GameMiningItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private val binding = ViewMiningItemBinding.inflate(LayoutInflater.from(context), this)
    private val manager: GameMiningManager by lazy { createGameMiningManager() }
    private var item: GameMiningItemInfo? = null
    private var itemSelected = false
    private val animScaleKick: Animation by lazy { animScaleKickAnimation(context) }
    private val zpIdx: Int

    init {
        clipChildren = false
        clipToPadding = false

        val array = context.obtainStyledAttributes(attrs, R.styleable.GameMiningItemView)
        // Reads index 0 of the GameMiningItemView styleable, with -1 meaning the value is missing;
        // construction fails in that case, so zpIdx is never -1 afterwards.
        zpIdx = array.getInteger(0, -1)
        array.recycle()
        if (zpIdx == -1) {
            throw IllegalStateException("please GameMiningItemView set zpIdx values in xml")
        }

        ViewUtil.observe(manager.buyingItemId, this) {
            // Dims the buy button to 70% opacity while the manager is buying this slot's award,
            // and restores full opacity for any other id.
            binding.submitImage.alpha = if (it == item?.awardId) 0.7f else 1.0f
        }
        binding.fakeBuyAnimLayout.setup(zpIdx)
        binding.submit.setOnClickListener {
            binding.submitImage.startAnimation(animScaleKick)
            // Passes item as it is, so a click before setup sends null.
            manager.requestBuy(item)
        }
    }

    fun setup(data: GameMiningItemInfo) {
        this.item = data
        ViewUtil.loadThumbnails(binding.image, data.awardImageUrl, Util.dpToPx(55))
        binding.text1.text = data.awardMsg
        binding.text2.text = data.awardName
        // Each new award shows a bet of 0 until updateBuyValue is called.
        binding.buyValue.text = "0"
        if (data.multipleImageUrl.isNullOrEmpty()) {
            binding.animP.visibility = View.GONE
            binding.text1.visibility = View.VISIBLE
        } else {
            binding.animP.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps text1's space in the layout while the multiple
            // image is shown.
            binding.text1.visibility = View.INVISIBLE
            Glide.with(binding.animP.context).load(data.multipleImageUrl).into(binding.animP)
        }
    }

    fun updateBuyValue(betAmount: String?) {
        binding.buyValue.text = "${betAmount ?: "0"}"
    }

    fun selectIdList(idList:List<Int>?){

        // Turns award-id membership into a position. For example, with zpIdx 2 and awardId 7, the
        // list [3,7] gives selectIdx(2), which selects the slot. The list [3] or a null list gives
        // -1, which never equals zpIdx, so the slot is deselected.
        selectIdx(if (idList?.contains(item?.awardId ?:-1) == true) zpIdx else -1)

    }
    fun selectIdx(gameFocusIdx: Int) {

        val selectState = zpIdx == gameFocusIdx
        // Returning when the state is unchanged keeps a running pulse from restarting on every
        // focus update.
        if (itemSelected == selectState) {
            return
        }
        itemSelected = selectState
        binding.state.visibility = if (itemSelected) View.VISIBLE else View.GONE
        if (itemSelected) {
            startSelectedAnimation()
        } else {
            stopSelectedAnimation()
        }
    }


    fun selectIdxList(gameFocusIdxList: List<Int>) {
        // Works like selectIdx, but matches this slot's position against several focused positions
        // at once.
        val selectState = gameFocusIdxList.contains(zpIdx)
        if (itemSelected == selectState) {
            return
        }
        itemSelected = selectState
        binding.state.visibility = if (itemSelected) View.VISIBLE else View.GONE
        if (itemSelected) {
            startSelectedAnimation()
        } else {
            stopSelectedAnimation()
        }
    }


    private var animator: ValueAnimator? = null

    private fun stopSelectedAnimation() {
        animator?.cancel()
    }

    private fun startSelectedAnimation() {
        animator?.cancel()
        val sMin = 1.0f
        val sMax = 1.2f
        val animator0 = LiveBackpackAnimHelper.provideAnimator(sMin, sMax)
        animator0.duration = 800
        animator0.repeatMode = ValueAnimator.REVERSE
        // Scales from 1.0 to 1.2 and back, 800 ms each way, until stopSelectedAnimation cancels
        // it.
        animator0.repeatCount = ValueAnimator.INFINITE
        animator0.interpolator = AccelerateDecelerateInterpolator()
        animator0.addUpdateListener {
            val scaleValue = it.animatedValue as Float
            binding.image.scaleX = scaleValue
            binding.image.scaleY = scaleValue
        }
        this.animator = animator0
        animator0.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopSelectedAnimation()
    }

    private fun createGameMiningManager(): GameMiningManager = GameMiningManager.get()

    private fun animScaleKickAnimation(context: Context): Animation =
        android.view.animation.AnimationUtils.loadAnimation(context, com.rendalia.tianmi.R.anim.anims_scale_kick)
}
