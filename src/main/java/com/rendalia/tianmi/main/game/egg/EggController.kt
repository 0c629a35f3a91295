/*
 * Keeps the egg game's state as process-wide LiveData that any screen can observe, fed by three
 * network calls. eggInfo clears the last result and loads the game info. eggDraw locks out further
 * draws through requesting until its reply comes back, then publishes either the result or a
 * failure flag. eggRank wraps the ranking load in a loading status. These methods set values with
 * setValue, which LiveData allows only on the main thread, so they and their callbacks must run
 * there.
 */
package com.rendalia.tianmi.main.game.egg

import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.ZpResultInfo
import com.rendalia.tianmi.bean.game.GameInfo
import com.rendalia.tianmi.bean.game.GameWeekBean
import com.rendalia.tianmi.tools.Util

/**
 * Data of the smash-golden-eggs game: the game info (buttons, rule url), the draw result and the
 * week ranking. [requesting] is the id of the button whose draw is in progress, [drawRequestOk]
 * false when a draw failed so the buttons come back.
 */
object EggController {

    val gameInfoLiveData = MutableLiveData<GameInfo>()
    val eggResultInfoLiveData = MutableLiveData<ZpResultInfo?>()
    val requesting = MutableLiveData<Int?>()
    val drawRequestOk = MutableLiveData<Boolean?>()
    val rankLoading = MutableLiveData<LoadStatus>()
    val eggRankBeanListData = MutableLiveData<List<GameWeekBean>?>()

    fun eggInfo() {
        // A result of an earlier screen must not play again on a new one.
        eggResultInfoLiveData.value = null
        getApi2().eggInfo(object : ApiRespListener<GameInfo>() {
            override fun onSuccess(t: GameInfo) {
                gameInfoLiveData.value = t
            }
        })
    }

    fun eggDraw(id: Int, sourceType: Int, targetId: Int) {
        // Any draw already pending, from any button, makes further taps no-ops until the reply
        // clears requesting.
        if (requesting.value != null) {
            return
        }
        requesting.value = id
        // Reset to true at each start, so an earlier failure does not leave observers in the
        // failed state.
        drawRequestOk.value = true
        getApi2().eggDraw(id, sourceType, targetId, object : ApiRespListener<ZpResultInfo>() {
            override fun onSuccess(t: ZpResultInfo) {
                requesting.value = null
                eggResultInfoLiveData.value = t
            }

            override fun onFailure(e: Throwable) {
                requesting.value = null
                drawRequestOk.value = false
                // A server error shows the server's own tip; any other error shows a generic
                // network message.
                Util.showToast(if (e is ServerException) e.respTip else "网络异常，请稍后重试")
            }
        })
    }

    fun eggRank() {
        rankLoading.value = LoadStatus.LOADING
        getApi2().eggRank(object : ApiRespListener<List<GameWeekBean>>() {
            override fun onSuccess(t: List<GameWeekBean>) {
                eggRankBeanListData.value = t
                rankLoading.value = LoadStatus.SUCCESS
            }

            override fun onFailure(e: Throwable) {
                // The default failure handling is kept here, whereas eggDraw's failure path skips
                // it and shows its own toast.
                super.onFailure(e)
                rankLoading.value = LoadStatus.FAILURE
            }
        })
    }
}
