/*
 * Shows a mining game panel: three bet buttons, up to eight prize item views, the player's own
 * bets and a countdown, all driven by LiveData from GameMiningManager. The layout is its own
 * LifecycleOwner. Attach, detach and window visibility move its lifecycle, and LiveData delivers
 * to these observers only while that lifecycle is at least STARTED. Game data fills the item views
 * in order and builds an awardId-to-view map, which bet updates then use. The manager gets
 * animCallback once game data exists and loses it on detach; the callback forwards highlights to
 * every item view and shows the reward toast.
 */
package com.rendalia.tianmi.main.game.mining

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.rendalia.tianmi.bean.GameMiningBuyItemInfo
import com.rendalia.tianmi.bean.GameMiningItemInfo
import com.rendalia.tianmi.bean.GameResultInfo
import com.rendalia.tianmi.bean.SelfMiningPlayingInfo
import com.rendalia.tianmi.databinding.LayoutGameMiningBinding
import com.rendalia.tianmi.databinding.ToastGameMiningRewardBinding
import com.rendalia.tianmi.main.game.mining.widgets.MiningLuckyAnimView
import com.rendalia.tianmi.tools.ToastUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

class GameMiningZpLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), LifecycleOwner {

    companion object {

        // Record id of the last game whose reward toast was shown
        private var gameResultDisplayedId: Int = 0
    }

    private val binding: LayoutGameMiningBinding
    private val manager by lazy { GameMiningManager.get() }
    /**
     * Position in gameData maps to view1..view8 by index, so at most eight items are shown.
     */
    private val itemViews: Array<GameMiningItemView> by lazy {
        arrayOf(binding.view1, binding.view2, binding.view3, binding.view4, binding.view5, binding.view6, binding.view7, binding.view8)
    }
    /**
     * Filled by setupGameData and read whenever bets are applied; a bet whose awardId has no entry
     * is skipped.
     */
    private val idRefView: MutableMap<Int, GameMiningItemView> = mutableMapOf()
    private val registry = LifecycleRegistry(this)
    private var gameData: List<GameMiningItemInfo>? = null
    private var selfPlayingInfo: SelfMiningPlayingInfo? = null

    override fun getLifecycle(): LifecycleRegistry = registry

    init {
        // Passing this as the parent attaches the inflated children straight to this layout.
        binding = LayoutGameMiningBinding.inflate(LayoutInflater.from(context), this)
        clipChildren = false
        ViewUtil.setOnClickCallback(binding.buyMode1) {
            manager.setBuyButtonIdx(0)
        }
        ViewUtil.setOnClickCallback(binding.buyMode2) {
            manager.setBuyButtonIdx(1)
        }
        ViewUtil.setOnClickCallback(binding.buyMode3) {
            manager.setBuyButtonIdx(2)
        }
        // Registered while the lifecycle is still INITIALIZED, so no value is delivered until
        // onWindowVisibilityChanged reaches ON_START.
        manager.buyButton.observe(this, ::setupBuyButton)
        manager.buyButtonSelectedIdx.observe(this, ::updateBuyButtonSelectedState)
        manager.gameData.observe(this) {
            gameData = it
            setupGameData(it)
        }
        // Cached so that setupGameData can reapply bets if player info arrived before game data.
        manager.selfPlayingInfo.observe(this) {
            selfPlayingInfo = it
            updateSelfPlayingData(it)
        }
        manager.countdownNum.observe(this, ::updateCountdown)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycle.currentState = Lifecycle.State.CREATED
        // Without game data the item views are empty, so registration waits for setupGameData.
        if (gameData != null) {
            manager.setupAnimCallback(animCallback)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Reaching DESTROYED makes LiveData drop every observer added in init.
        lifecycle.currentState = Lifecycle.State.DESTROYED
        manager.removeAnimCallback()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        when (visibility) {
            View.VISIBLE -> {
                // START is sent before RESUME so the registry passes through each state in order.
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }
            View.INVISIBLE, View.GONE -> {
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
        }
    }

    private fun setupBuyButton(data: Triple<GameMiningBuyItemInfo, GameMiningBuyItemInfo, GameMiningBuyItemInfo>) {
        val url = GameMiningManager.get().getBuyButtonImageUrl() ?: ""
        binding.buyMode1.setup(url, data.first.betAmount)
        binding.buyMode2.setup(url, data.second.betAmount)
        binding.buyMode3.setup(url, data.third.betAmount)
        binding.buyModeTitle.isVisible = true
        binding.buyMode1.isVisible = true
        binding.buyMode2.isVisible = true
        binding.buyMode3.isVisible = true
    }

    private fun setupGameData(data: List<GameMiningItemInfo>) {
        // Items past the eighth are ignored; with fewer than eight, the remaining views keep
        // whatever they showed before.
        data.forEachIndexed { index, it ->
            if (index < itemViews.size) {
                itemViews[index].setup(it)
                idRefView[it.awardId] = itemViews[index]
            }
        }
        selfPlayingInfo?.betInfos?.forEach {
            idRefView[it.awardId]?.updateBuyValue(it.betAmount)
        }
        // Registering here is safe during construction only because no data is delivered before
        // the lifecycle starts, which is after animCallback is initialised.
        manager.setupAnimCallback(animCallback)
    }

    /**
     * A null index or any value outside 0..2 leaves all three buttons unselected.
     */
    private fun updateBuyButtonSelectedState(idx: Int?) {
        binding.buyMode1.setSelect(idx == 0)
        binding.buyMode2.setSelect(idx == 1)
        binding.buyMode3.setSelect(idx == 2)
    }

    private fun updateSelfPlayingData(data: SelfMiningPlayingInfo) {
        // Every view is reset first so an award with no bet in the new data does not keep an old
        // amount.
        itemViews.forEach { it.updateBuyValue("0") }
        data.betInfos?.forEach {
            idRefView[it.awardId]?.updateBuyValue(it.betAmount)
        }
        // A null total shows "0 "; a total of 30 shows "30 ".
        binding.buyNum.text = data.betTotalAmount?.let { "$it " } ?: "0 "
    }

    private fun updateCountdown(value: Int?) {
        // Sentinels: null or -2 hides both views, -1 shows a fixed title with no number, and any
        // other value shows the countdown; for example 5 gives "倒计时：" and "5 ".
        if (value == null || value == -2) {
            binding.playingTitle.isGone = true
            binding.playingCountdown.isGone = true
        } else if (value == -1) {
            binding.playingTitle.isVisible = true
            binding.playingTitle.text = "结果即将公布…"
            binding.playingCountdown.isGone = true
        } else {
            binding.playingTitle.isVisible = true
            binding.playingTitle.text = "倒计时："
            binding.playingCountdown.isVisible = true
            binding.playingCountdown.text = "$value "
        }
    }

    private val animCallback = object : GameMiningManager.Listener {

        override fun onSelectedIdList(idList: List<Int>) {
            itemViews.forEach {
                it.selectIdList(idList)
            }
        }

        override fun onSelectedIdx(idx: Int) {
            itemViews.forEach {
                it.selectIdx(idx)
            }
        }

        override fun onSelectedIdxList(idxList: List<Int>) {
            // Indices are logged joined by "#", so [1, 4] logs "1#4".
            Util.log("onSelectedIdxList ${idxList.joinToString("#")}")
            itemViews.forEach {
                it.selectIdxList(idxList)
            }
        }

        override fun onResult(data: GameResultInfo) {
            showRewardToast(data.lastRecordId, data.awardResultMessage)
        }

        override fun onResultAnimationStart() {
            MiningLuckyAnimView.display()
        }
    }

    private fun showRewardToast(gameId: Int?, output: String?) {
        // The id is stored only after a toast is shown. A result with an empty message therefore
        // leaves it unmarked, and a later call with the same id and a message still shows.
        if (gameId == null || gameResultDisplayedId == gameId) return
        if (!output.isNullOrEmpty() && gameId != null) {
            val binding = ToastGameMiningRewardBinding.inflate(LayoutInflater.from(context))
            binding.text.text = output
            ToastUtil.showCustomToast(binding.root)
            gameResultDisplayedId = gameId
        }
    }
}
