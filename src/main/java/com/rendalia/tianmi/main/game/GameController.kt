/*
 * Fetches the data of the game dialogs and posts each result to its own LiveData. It is a
 * singleton, so the data outlives any one dialog, and LiveData gives its latest value to each new
 * observer, so a dialog reopened later first sees the last result. A failed request leaves its
 * LiveData unchanged, and only the week list reports its progress through loading.
 */
package com.rendalia.tianmi.main.game

import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.game.DayGrandPrizeBean
import com.rendalia.tianmi.bean.game.GameMainBean
import com.rendalia.tianmi.bean.game.GamePrizeResultBean
import com.rendalia.tianmi.bean.game.GameWeekBean

/**
 * Shared data of the game dialogs (game list, day grand prize, week list, prize result). Each
 * request posts its result to the matching LiveData, which the dialogs observe while shown.
 */
object GameController {

    val loading = MutableLiveData<LoadStatus>()
    val gameMainBeanLiveData = MutableLiveData<List<GameMainBean>>()
    val dayGrandPrizeBeanData = MutableLiveData<DayGrandPrizeBean>()
    val gameWeekBeanListData = MutableLiveData<List<GameWeekBean>>()

    /**
     * Set to null by the observer once the result has been shown.
     */
    val gamePrizeResultBeanData = MutableLiveData<GamePrizeResultBean?>()

    /**
     * [sourceType] says where the list is opened from (room, chat, ...), the server picks the
     * games for it.
     */
    fun gamesList(sourceType: Int) {
        getApi2().gamesList(sourceType, object : ApiRespListener<List<GameMainBean>?>() {
            override fun onSuccess(t: List<GameMainBean>?) {
                // A null list is stored as an empty one, so observers always get a list.
                gameMainBeanLiveData.value = t ?: emptyList()
            }
        })
    }

    fun grandPrize() {
        // This and gamePrizeResult have no onFailure of their own, so the base listener handles
        // failures and the LiveData keeps its old value.
        getApi2().grandPrize(object : ApiRespListener<DayGrandPrizeBean>() {
            override fun onSuccess(t: DayGrandPrizeBean) {
                dayGrandPrizeBeanData.value = t
            }
        })
    }

    fun gameWeek() {
        // LOADING is set before the request, so an observer can show progress until SUCCESS or
        // FAILURE arrives.
        loading.value = LoadStatus.LOADING
        getApi2().gameWeek(object : ApiRespListener<List<GameWeekBean>>() {
            override fun onSuccess(t: List<GameWeekBean>) {
                gameWeekBeanListData.value = t
                loading.value = LoadStatus.SUCCESS
            }

            override fun onFailure(e: Throwable) {
                // Base failure handling runs first, then FAILURE is posted.
                super.onFailure(e)
                loading.value = LoadStatus.FAILURE
            }
        })
    }

    fun gamePrizeResult() {
        getApi2().gamePrizeResult(object : ApiRespListener<GamePrizeResultBean>() {
            override fun onSuccess(t: GamePrizeResultBean) {
                gamePrizeResultBeanData.value = t
            }
        })
    }
}
