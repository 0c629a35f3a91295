/*
 * Runs a timed betting round of an eight-cell wheel game as a lazily created singleton. It loads
 * the configuration, the caller's current round and recent results from the server, and exposes
 * them through LiveData. A main-looper Handler acts as a state machine: updateStatus compares
 * server time with betEndTime and gameEndTime to choose a betting countdown, a settling spin with
 * result polling, or a fetch of the next round. A result flows from zpLuckyDraw to setResult, then
 * through a delayed message to internalInvokeEndAnimation, which slows the highlight onto the
 * winning cell and reports to the single registered Listener. Every chain into updateStatus starts
 * from a successful requestSelfPlayingInfo, which is reached through preload, refresh or the
 * next-round step.
 */
package com.rendalia.tianmi.main.game.mining

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.paging.PagedList
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.ListState
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.adapters.paging2.XPageKeyedDataSource
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.GameMiningBaseInfo
import com.rendalia.tianmi.bean.GameMiningBuyItemInfo
import com.rendalia.tianmi.bean.GameMiningHistoryInfo
import com.rendalia.tianmi.bean.GameMiningItemInfo
import com.rendalia.tianmi.bean.GameResultInfo
import com.rendalia.tianmi.bean.SelfMiningPlayingInfo
import com.rendalia.tianmi.main.game.mining.widgets.MiningFakeBuyLayout
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.account.OnlineHeartbeatHelper
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.tools.FormatCoinsUtil
import com.rendalia.tianmi.tools.Util
import java.util.Random
import kotlin.math.max

/**
 * 挖矿游戏管理者单例
 */
class GameMiningManager private constructor() {

    /**
     * Non-null while a lottery-result request is in flight; zpLuckyDraw checks it so repeated
     * polling never overlaps requests.
     */
    val requesting = MutableLiveData<Int?>()
    /**
     * True from the start of the settling spin until the end animation finishes or the wheel is
     * reset; preload reads it to decide whether to refetch the round.
     */
    val animating = MutableLiveData<Boolean?>()
    /**
     * In-flight flags consulted by preload only; refresh ignores them.
     */
    private var requestingConfigs = false
    private var requestingHistory = false

    /**
     * Sent to onSelectedIdx to clear any highlighted cell.
     */
    private val NONE = -1

    private var gameRoomId: String? = null
    private var rule: String? = null
    private var buttonImageUrl: String? = null
    /**
     * Holds whole seconds left while betting; -1 marks that settling has started, and -2 marks
     * that the end animation has already played, which stops updateStatus from spinning again in
     * the same round.
     */
    val countdownNum = MutableLiveData<Int?>()
    val gameData = MutableLiveData<List<GameMiningItemInfo>>()
    val buyingItemId = MutableLiveData<Int?>()
    /**
     * Three bet-amount options taken from the config; buyButtonSelectedIdx (0, 1 or 2) picks one
     * of them.
     */
    val buyButton = MutableLiveData<Triple<GameMiningBuyItemInfo, GameMiningBuyItemInfo, GameMiningBuyItemInfo>>()
    val buyButtonSelectedIdx = MutableLiveData<Int?>()
    val selfPlayingInfo = MutableLiveData<SelfMiningPlayingInfo>()
    /**
     * Re-formats the shared user balance for display whenever it changes.
     */
    val balanceStr = Transformations.map(AppUserController.userBalance) {
        FormatCoinsUtil.format(it?.balance)
    }
    /**
     * Pairs a round id with its drawn result; the polling task stops once this matches the round,
     * and it is cleared after the end animation or when a new betting round replays resultDto.
     */
    private var gameResult: Pair<Int, GameResultInfo>? = null
    /**
     * Message codes for the handler below; each handled code first drops its other pending copies,
     * so at most one instance of a task stays queued.
     */
    private val msgToResultTask = 101
    private val msgCountdownTask = 192
    private val msgToNewGameTask = 193
    private val msgCheckResultTask = 194//客户端主动请求查询开奖结果
    private val msgRequestSelfTask = 195//客户端主动请求查询下注信息
    private val handler by lazy {
        Handler(Looper.getMainLooper()) {
            it.target.removeMessages(it.what)
            if (it.what == msgCountdownTask) {
                // Adding 1000 before dividing rounds the remaining milliseconds up: 2500 ms left
                // gives 3, 400 ms gives 1, and only once the deadline has passed (e.g. -500 ms
                // gives 0) does control go to updateStatus.
                val outputTime = (selfPlayingInfo.value?.betEndTime!! - OnlineHeartbeatHelper.currServerTime + 1000) / 1000
                Util.log("abcdefgh 倒计时 outputTime $outputTime")
                if (outputTime > 0) {
                    countdownNum.value = outputTime.toInt()
                    it.target.sendEmptyMessageDelayed(msgCountdownTask, 1000)
                } else {
                    Util.log("abcdefgh 下注完毕 进入结算")
                    updateStatus()
                }
            } else if (it.what == msgToResultTask) {
                internalInvokeEndAnimation(it.obj as GameResultInfo)
            } else if (it.what == msgToNewGameTask) {
                Util.log("abcdefgh 去查下一场")
                updateStatus()
            } else if (it.what == msgCheckResultTask) {
                val targetId = it.obj as Int
                Util.log("abcdefgh 结算中查询 $targetId ")
                // True only when the cached result belongs to this round and carries award ids; a
                // null cache compares unequal and yields false.
                val completed = gameResult?.first.let { resultRoundId ->
                    resultRoundId == targetId && gameResult?.second?.let { result ->
                        !result.awardIds.isNullOrEmpty()
                    } ?: false
                }
                val selfTarget = selfPlayingInfo.value?.id.let { selfRoundId ->
                    selfRoundId == targetId
                }
                // Keeps polling every 2 s while no result has arrived and the loaded round is
                // still the one being settled.
                if (!completed && selfTarget) {
                    zpLuckyDraw()
                    it.target.sendMessageDelayed(Message.obtain(it.target, msgCheckResultTask, targetId), 2000)
                }
            } else if (it.what == msgRequestSelfTask) {
                requestSelfPlayingInfo()
            }
            return@Handler true
        }
    }

    fun getRuleUrl() = rule
    fun getBuyButtonImageUrl() = buttonImageUrl
    /**
     * Ignores the change when no round is loaded or betting has closed, and writes only a
     * different value so observers are not notified needlessly.
     */
    fun setBuyButtonIdx(idx: Int?) {
        selfPlayingInfo.value?.apply {
            val time = OnlineHeartbeatHelper.currServerTime
            if (time > betEndTime) {
                return
            }
        } ?: return
        if (buyButtonSelectedIdx.value != idx) {
            buyButtonSelectedIdx.value = idx
        }
    }

    /**
     * Places a bet on the tapped cell using the selected amount button; it returns silently
     * without a cell, an open round or a valid button index, and shows a toast when no amount is
     * chosen.
     */
    fun requestBuy(data: GameMiningItemInfo?) {
        if (data == null) return
        val idx = buyButtonSelectedIdx.value
        if (idx == null) {
            Util.showToast("请选择投入数量")
            return
        }
        selfPlayingInfo.value?.apply {
            val time = OnlineHeartbeatHelper.currServerTime
            if (time > betEndTime) {
                return
            }
        } ?: return
        buyButton.value?.let {
            val targetId = selfPlayingInfo.value?.id

            // An index outside 0..2 leaves the let block, so no request is sent.
            val buttonId = when {
                0 == idx -> {
                    it.first.id
                }
                1 == idx -> {
                    it.second.id
                }
                2 == idx -> {
                    it.third.id
                }
                else -> return@let
            }
            val awardId = data.awardId
            // Marks the cell being bet on while the request runs; both callbacks reset it to null.
            buyingItemId.value = awardId
            Util.log("abcdefgh 下注 ")
            getApi2().gameGoldenMinerBet(targetId!!, awardId, buttonId, object : ApiRespListener<SelfMiningPlayingInfo>() {

                override fun onFailure(e: Throwable) {
                    super.onFailure(e)
                    buyingItemId.value = null
                    if (e is ServerException) {
                        // A ServerException with this code stops the wheel, clears the highlight
                        // and broadcasts the close action, the same handling
                        // requestSelfPlayingInfo uses.
                        if (e.code == 40001) {//回到初始状态
                            spinAnimator?.cancel()
                            spinAnimator = null
                            animating.value = false
                            listener?.onSelectedIdx(NONE)
                            LocalBroadcastManager.getInstance(Util.getAppContext())
                                .sendBroadcast(Intent("com.rendalia.tianmi.actionWkClosed"))
                        }
                    }
                }

                override fun onSuccess(t: SelfMiningPlayingInfo) {
                    // The server's reply replaces the round info, and the balance is refetched to
                    // reflect the stake.
                    selfPlayingInfo.value = t
                    buyingItemId.value = null
                    AppUserController.requestBalance()
                }
            })
        }
    }

    /**
     * The paging factory gets three hooks: init resets the list to LOADING_INIT, load answers with
     * the current state.data, and map captures the source so listChanged can push new data into it
     * later.
     */
    private val dataSourceFactory by lazy {
        Paging2.providePagedListDataSourceFactory(dataSourceInit(), dataSourceLoad(), dataSourceMap())
    }

    private var dataSource: XPageKeyedDataSource? = null
    /**
     * History list plus load status; it is always replaced through copy, never mutated.
     */
    private var state = ListState<GameMiningHistoryInfo>()
    private fun dataSourceInit() = {
        loadingDataState()
    }

    private fun dataSourceLoad() = { src: XPageKeyedDataSource, _: Paging2.ExtLoadParam ->
        src.retry(src.asList(state.data, state))
    }

    private fun dataSourceMap() = { src: XPageKeyedDataSource ->
        dataSource = src
    }

    /**
     * Paged history that the UI observes; it is fed only through state and the captured
     * dataSource.
     */
    val historyDataList: LiveData<PagedList<Cell>> = Paging2.toLiveData(dataSourceFactory, { }, { })

    /**
     * Switches to the initial-loading state and, when a source already exists, reloads it with
     * that state.
     */
    private fun loadingDataState() {
        state = state.copy(state = ListState.LOADING_INIT, error = null).also { state ->
            dataSource?.also {
                it.retry(it.asList(state.data, state))
            }
        }
    }

    private fun listChanged() {
        dataSource?.also {
            it.retry(it.asList(state.data, state))
        }
    }


    /**
     * The pending countdown, next-round and polling messages are removed first, so re-entering
     * from any path leaves only the tasks scheduled below.
     */
    private fun updateStatus() {
        handler.removeMessages(msgCountdownTask)
        handler.removeMessages(msgToNewGameTask)
        handler.removeMessages(msgCheckResultTask)
        selfPlayingInfo.value!!.apply {

            val currTime = OnlineHeartbeatHelper.currServerTime
            // Betting phase: the countdown starts at once, the wheel is reset and the balance
            // refetched; when the round carries the previous round's resultDto, it is replayed to
            // the listener and the history reloaded.
            if (currTime < betEndTime) {//押注中
                Util.log("abcdefgh updateStatus 下注中 ")
                handler.sendEmptyMessageDelayed(msgCountdownTask, 0)
                spinAnimator?.cancel()
                spinAnimator = null
                animating.value = false
                listener?.onSelectedIdx(NONE)
                AppUserController.requestBalance()
                if (resultDto != null) {
                    Util.log("abcdefgh updateStatus 补偿播放上次的结果 ")
                    LocalBroadcastManager.getInstance(Util.getAppContext())
                        .sendBroadcast(Intent("com.rendalia.tianmi.actionGameMiningTipRefresh").apply {
                            putExtra("lastRecordId", resultDto!!.lastRecordId)
                        })
                    listener?.onResult(resultDto!!)
                    gameResult = null
                    requestGameHistoryList()
                }
            } else if (currTime < gameEndTime) {//结算中
                Util.log("abcdefgh updateStatus 结算中 ")
                if (countdownNum.value != -2) {
                    countdownNum.value = -1
                    internalInvokeStartAnimation()
                    handler.sendMessageDelayed(Message.obtain(handler, msgCheckResultTask, id), 2000)
                }
                handler.sendEmptyMessageDelayed(msgToNewGameTask, gameEndTime + 300 - currTime)
            } else {//更新到下一场信息
                Util.log("abcdefgh updateStatus 需要更新到下一场信息 ")
                // With the dialog running, the next round is fetched after 1 s, which calls
                // updateStatus again; otherwise the wheel is only stopped and cleared.
                if(GameMiningDialogFragment.running){
                    handler.removeMessages(msgRequestSelfTask)
                    handler.sendEmptyMessageDelayed(msgRequestSelfTask, 1000)
                }else{
                    spinAnimator?.cancel()
                    spinAnimator = null
                    animating.value = false
                    listener?.onSelectedIdx(NONE)
                }
            }
        }
    }

    /**
     * Asks the server for the draw of the loaded round; the requesting flag blocks concurrent
     * calls, and it returns early if no round is loaded.
     */
    private fun zpLuckyDraw() {
        if (requesting.value != null) {
            return
        } else {
            requesting.value = 1
        }
        val gameId = selfPlayingInfo.value?.id ?: return
        Util.log("abcdefgh 开奖结算 场次id $gameId")
        // Pending fake-buy tasks are cleared before the draw is requested.
        MiningFakeBuyLayout.clearAllFakeTask()
        getApi2().gameGoldenMinerLotteryResult(gameId, object : ApiRespListener<GameResultInfo>() {
            override fun onSuccess(t: GameResultInfo) {
                requesting.value = null
                // An empty award list counts as not drawn yet, so nothing is cached and the
                // polling task asks again.
                if (!t.awardIds.isNullOrEmpty()) {
                    gameResult = Pair<Int, GameResultInfo>(gameId, t)
                    setResult(t)
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                listener?.onSelectedIdx(NONE)
                requesting.value = null
            }
        })
    }

    private var spinAnimator: ValueAnimator? = null
    private var animateStartTimestamp = 0L
    /**
     * Two-phase spin: an accelerating run over half the wheel (4 cells) in 1000 ms, then, past 90
     * % of it, an endless linear spin that lasts until the result arrives.
     */
    private fun internalInvokeStartAnimation() {
        animating.value = true
        spinAnimator?.cancel()
        fun linearAnim() {
            val oldStartIdx = currentIdx
            var crossCount = 0
            spinAnimator?.cancel()
            // Each repetition runs 0 to 8.5 cells in 500 ms; crossCount adds a lap offset, and
            // currentIdx only ever moves forward, so the highlight never jumps back when the value
            // restarts at 0.
            spinAnimator = ValueAnimator.ofFloat(0f, totalItemCount + offset).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                interpolator = LinearInterpolator()
                duration = linearAnimRoundedTime / 2
                addUpdateListener {
                    val idx = (it.animatedValue as Float).toInt()
                    val targetIdx = oldStartIdx + idx + crossCount * totalItemCount
                    if (targetIdx > currentIdx) {
                        currentIdx = targetIdx
                        listener?.onSelectedIdx(currentIdx % totalItemCount)
                    }
                    if (idx >= totalItemCount) {
                        crossCount++
                    }
                }
                // Stored inside apply so that cancel calls elsewhere reach this repeating
                // animator.
                spinAnimator = this
            }
            spinAnimator?.start()
        }

        spinAnimator = ValueAnimator.ofFloat(currentIdx.toFloat(), totalItemCount / 2 + currentIdx.toFloat()).apply {
            interpolator = AccelerateInterpolator()
            duration = linearAnimRoundedTime
            addUpdateListener {
                val idx = (it.animatedValue as Float).toInt()
                if (idx > currentIdx) {
                    currentIdx = idx
                    listener?.onSelectedIdx(currentIdx % totalItemCount)
                }
                // The first call cancels this accelerating animator through spinAnimator, so the
                // switch to the linear phase happens once.
                if (it.animatedFraction > 0.9f) {
                    linearAnim()
                }
            }
        }
        // setResult uses this time to keep the spin running for at least minAnimatingTime.
        animateStartTimestamp = System.currentTimeMillis()
        spinAnimator?.start()
    }

    private val random = Random()
    private val offset = 0.5f
    private val linearAnimRoundedTime = 1000L
    private val minAnimatingTime = 1800L
    /**
     * All cell arithmetic is taken modulo this count; currentIdx keeps growing and currentIdx % 8
     * is the highlighted cell.
     */
    private val totalItemCount = 8
    private var currentIdx = 0
    /**
     * Slows the wheel onto the drawn cell; one award uses the single-highlight path, and two
     * awards also pin the second award's cell.
     */
    private fun internalInvokeEndAnimation(data: GameResultInfo) {
        val items = gameData.value ?: emptyList()
        // Chooses at random among the cells whose awardId equals the first id; it returns null
        // when none match, and callers fall back to cell 0.
        fun getIndexByAwardIds(ids: List<Int>?): Int? {
            val possibleIdx = items.filter { it.awardId == ids?.firstOrNull() }
            if (possibleIdx.isEmpty()) return null
            val picked = possibleIdx[random.nextInt(possibleIdx.size)]
            var index = 0
            items.forEachIndexed { i, item ->
                if (item === picked) index = i
            }
            return if (index < 0) 0 else index
        }

        val animationType = when {
            data.awardIds?.size == 2 -> "type4"
            else -> "type2"
        }
        if (animationType == "type2") {

            val targetPos = getIndexByAwardIds(data.awardIds) ?: 0

            val curPos = currentIdx.toFloat()
            // Example: currentIdx 13 (cell 5), target 2 gives skipCount 5, which is above 4, so
            // targetEnd is 5 + 8 = 13 and endPos 26 lands on cell 2; a skip of 4 or less gets an
            // extra lap, so the run always covers 13 to 20 cells.
            val skipCount = totalItemCount - currentIdx % totalItemCount + targetPos
            val targetEnd = if (skipCount > totalItemCount / 2) {
                skipCount
            } else {
                skipCount + totalItemCount
            } + totalItemCount
            val endPos = curPos + targetEnd
            //减速动画停在终点前几格，剩下的逐格播放
            val backStep = random.nextInt(4) + 1
            val handOffPos = endPos - backStep
            // Example: targetEnd 13 and backStep 2 give 1000 / 8 × 11 × 1.2 = 1650 ms.
            val animDuration = linearAnimRoundedTime.toFloat() / totalItemCount * (targetEnd - backStep) * 1.2f

            var invokeHandlerAnimation2: ((Int, Int, Int) -> Unit)? = null
            // Steps one cell per call; at the end cell it reports the award ids and result and
            // reloads the history, otherwise it posts the next step.
            invokeHandlerAnimation2 = { start, end, count ->
                currentIdx = count
                listener?.onSelectedIdx(currentIdx % totalItemCount)
                if (count >= end) {
                    animating.value = false
                    listener?.onSelectedIdList(data.awardIds ?: emptyList())
                    listener?.onResult(data)
                    gameResult = null      //播完这档才清除缓存
                    // Tells updateStatus that this round's animation is done, so later settling
                    // checks do not spin again.
                    countdownNum.value = -2
                    requestGameHistoryList()
                } else {
                    val delay = 400 + random.nextInt(50)
                    // Later steps wait longer: with delay 420 over two steps, the first waits 850
                    // - 420 = 430 ms and the second 850 - 210 = 640 ms.
                    val awardLength = 850 - delay * ((end - count) * 1.0f / (end - start))
                    handler.postDelayed({ invokeHandlerAnimation2?.invoke(start, end, count + 1) }, awardLength.toLong())
                }
            }

            spinAnimator?.cancel()
            // The extra half cell lets the value reach handOffPos exactly before the decelerator
            // flattens out.
            spinAnimator = ValueAnimator.ofFloat(curPos, offset + handOffPos).apply {
                interpolator = DecelerateInterpolator()
                duration = animDuration.toLong()
                addUpdateListener {
                    val idx = (it.animatedValue as Float).toInt()
                    if (idx > currentIdx) {
                        currentIdx = idx
                        listener?.onSelectedIdx(currentIdx % totalItemCount)
                    }
                    // The decelerator approaches handOffPos+0.5 only asymptotically, so reaching
                    // handOffPos triggers the cell-by-cell finish. The animator is cancelled first
                    // so this fires once.
                    if (idx >= handOffPos) {
                        spinAnimator?.cancel()
                        invokeHandlerAnimation2?.invoke(handOffPos.toInt(), endPos.toInt(), handOffPos.toInt())
                    }
                }
            }
            spinAnimator?.start()
        } else if (animationType == "type4") {
            val targetPos = getIndexByAwardIds(data.awardIds) ?: 0

            val curPos = currentIdx.toFloat()
            val skipCount = totalItemCount - currentIdx % totalItemCount + targetPos
            val targetEnd = if (skipCount > totalItemCount / 2) {
                skipCount
            } else {
                skipCount + totalItemCount
            } + totalItemCount
            val endPos = curPos + targetEnd
            //减速动画停在终点前几格，剩下的逐格播放
            val backStep = random.nextInt(4) + 1
            val handOffPos = endPos - backStep
            val animDuration = linearAnimRoundedTime.toFloat() / totalItemCount * (targetEnd - backStep) * 1.2f

            // With two awards, the wheel pauses for 800 ms the first time it passes the second
            // award's cell and marks it as fixedIdx. After that the pair (moving cell, fixed cell)
            // is reported together.
            val secondAwardPos = getIndexByAwardIds(listOfNotNull(data.awardIds?.lastOrNull())) ?: 0


            // -1 means no cell; fixedIdx is set once, the first time the moving cell reaches the
            // second award's cell.
            var movingIdx = -1
            var fixedIdx = -1
            var invokeHandlerAnimation4: ((Int, Int, Int) -> Unit)? = null
            invokeHandlerAnimation4 = { start, end, count ->
                currentIdx = count
                movingIdx = currentIdx % totalItemCount
                if (fixedIdx == -1 && movingIdx == secondAwardPos) {
                    fixedIdx = movingIdx
                }
                listener?.onSelectedIdxList(listOf(movingIdx, fixedIdx))
                if (count >= end) {
                    animating.value = false
                    listener?.onSelectedIdList(data.awardIds ?: emptyList())
                    listener?.onResult(data)
                    gameResult = null      //播完这档才清除缓存
                    countdownNum.value = -2
                    requestGameHistoryList()
                } else {
                    val delay = 400 + random.nextInt(50)
                    val awardLength = 850 - delay * ((end - count) * 1.0f / (end - start))
                    handler.postDelayed({ invokeHandlerAnimation4?.invoke(start, end, count + 1) }, awardLength.toLong())
                }
            }


            spinAnimator?.cancel()
            spinAnimator = ValueAnimator.ofFloat(curPos, offset + handOffPos).apply {
                interpolator = DecelerateInterpolator()
                duration = animDuration.toLong()
                addUpdateListener {
                    val idx = (it.animatedValue as Float).toInt()
                    if (idx > currentIdx) {
                        currentIdx = idx
                        movingIdx = currentIdx % totalItemCount
                        if (fixedIdx == -1 && movingIdx == secondAwardPos) {
                            fixedIdx = movingIdx
                            listener?.onSelectedIdxList(listOf(movingIdx, fixedIdx))
                            // Pauses the decelerating phase at the second award's cell; the
                            // handler resumes it 800 ms later.
                            spinAnimator?.pause()
                            handler.postDelayed({
                                spinAnimator?.resume()
                            }, 800)
                        } else {
                            listener?.onSelectedIdxList(listOf(movingIdx, fixedIdx))
                        }
                    }
                    if (idx >= handOffPos) {
                        spinAnimator?.cancel()
                        invokeHandlerAnimation4?.invoke(handOffPos.toInt(), endPos.toInt(), handOffPos.toInt())
                    }
                }
            }
            spinAnimator?.start()
        }
    }

    /**
     * With two or more awards during a spin, the listener is told early that the result animation
     * is starting; the delay then keeps the total spin at least 1800 ms, e.g. a spin started 700
     * ms ago waits 1100 ms, and an older one waits 0.
     */
    private fun setResult(data: GameResultInfo) {
        if ((data.awardIds?.size ?: 0) > 1 && animating.value == true) {
            listener?.onResultAnimationStart()
        }
        val delayTime = max(0L, animateStartTimestamp + minAnimatingTime - System.currentTimeMillis())
        handler.sendMessageDelayed(Message.obtain(handler, msgToResultTask, data), delayTime)
    }

    /**
     * Double-checked locking on a volatile field creates exactly one instance.
     */
    companion object {
        @Volatile
        private var inst: GameMiningManager? = null
        fun get(): GameMiningManager {
            return inst ?: synchronized(this)
            {
                inst ?: GameMiningManager().also { inst = it }
            }
        }
    }

    /**
     * Only one listener is held; setting a new one replaces the old.
     */
    private var listener: Listener? = null
    /**
     * A new callback restarts the wheel at 0, and NONE (-1) clears any highlighted cell.
     */
    fun setupAnimCallback(callback: Listener?) {
        listener = callback
        currentIdx = 0
        callback?.onSelectedIdx(NONE)
    }

    /**
     * Animations keep running after removal; their callbacks are simply skipped.
     */
    fun removeAnimCallback() {
        listener = null
    }

    /**
     * onSelectedIdx gets a cell 0..7 or NONE, onSelectedIdxList gets the moving cell and the
     * pinned cell (-1 if none), and onSelectedIdList gets award ids.
     */
    interface Listener {
        fun onSelectedIdx(idx: Int)
        fun onSelectedIdList(idList: List<Int>)
        fun onResult(data: GameResultInfo)
        fun onResultAnimationStart()
        fun onSelectedIdxList(idxList: List<Int>)
    }

    /**
     * 我的投注查询
     */
    private fun requestSelfPlayingInfo() {
        Util.log("abcdefgh 查询本场自己的信息")
        // On success the stored round drives updateStatus, which is the entry into the round state
        // machine.
        getApi2().gameGoldenMinerBetInfo(object : ApiRespListener<SelfMiningPlayingInfo>() {
            override fun onSuccess(t: SelfMiningPlayingInfo) {
                selfPlayingInfo.value = t
                Util.log("abcdefgh 根据最新自身信息刷新状态")
                updateStatus()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                if (e is ServerException) {
                    // Same reset as the bet failure path: spin stopped, highlight cleared and the
                    // close action broadcast.
                    if (e.code == 40001) {//回到初始状态
                        spinAnimator?.cancel()
                        spinAnimator = null
                        animating.value = false
                        listener?.onSelectedIdx(NONE)
                        LocalBroadcastManager.getInstance(Util.getAppContext()).sendBroadcast(Intent("com.rendalia.tianmi.actionWkClosed"))
                    }
                }
            }

        })

    }

    /**
     * Loads the rule URL, button image, cell awards and the first three amount buttons;
     * requestingConfigs is cleared on both outcomes.
     */
    private fun requestGameConfigs() {
        Util.log("abcdefgh 查询游戏参数 请求中[${requestingConfigs}]")
        requestingConfigs = true
        getApi2().gameGoldenMinerBaseInfo(object : ApiRespListener<GameMiningBaseInfo>() {
            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                requestingConfigs = false
            }

            override fun onSuccess(t: GameMiningBaseInfo) {
                requestingConfigs = false
                rule = t.activityRuleUrl
                buttonImageUrl = t.zhadanUrl
                gameData.value = t.awardList
                buyButton.value = Triple(t.buttonList[0], t.buttonList[1], t.buttonList[2])
                // The chat room is joined only when the config carries a non-empty room id.
                t.gameWKRoomId.let {
                    if (!it.isNullOrEmpty()) {
                        gameRoomId = it
                        RongIMManager2.joinChatRoom(it)
                    }
                }
            }

        })
    }

    /**
     * Loads recent round results; on success the list is stored in state on a work thread and
     * pushed into the paging source.
     */
    private fun requestGameHistoryList() {
        Util.log("abcdefgh 查询游戏最近7场结果 请求中[${requestingHistory}]")
        requestingHistory = true
        getApi2().gameGoldenMinerOpenAwardHistory(object : ApiRespListener<List<GameMiningHistoryInfo>>() {
            override fun onSuccess(t: List<GameMiningHistoryInfo>) {
                requestingHistory = false
                Util.runOnWorkThread {
                    state = state.copy(data = t, state = ListState.DONE, error = null)
                    listChanged()
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                requestingHistory = false
            }

        })
    }

    /**
     * Fetches only what is missing: configs unless already in flight, history only when empty and
     * idle, and the round info in the cases checked below.
     */
    fun preload() {
        Util.log("abcdefgh preload")
        if (!requestingConfigs) {
            Util.log("abcdefgh preload 加载游戏参数")
            requestGameConfigs()
        }
        if (state.data.isEmpty() && !requestingHistory) {
            Util.log("abcdefgh preload 查询游戏最近几场的结果信息")
            requestGameHistoryList()
        }
        // The round is refetched unless a spin is running with a result already cached, so an
        // in-progress end animation is not reset by updateStatus.
        if (animating.value != true || gameResult == null) {
            Util.log("abcdefgh preload 查询最新下注信息")
            requestSelfPlayingInfo()
        }
    }

    /**
     * Refetches all three sources without checking the in-flight flags.
     */
    fun refresh() {
        Util.log("abcdefgh 下拉刷新")
        requestGameConfigs()
        requestGameHistoryList()
        requestSelfPlayingInfo()
    }
}
