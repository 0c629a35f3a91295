/*
 * Keeps the game card list and one game's config in LiveData for the screen to observe.
 * tripleGameCardList and tripleGameCardConfig fetch from the API and publish the results on
 * success. The two Set methods then change isChecked on the beans already loaded and reassign the
 * LiveData so observers are notified. tripleUpdateGameCard sends the chosen ids back to the API.
 */
package com.rendalia.tianmi.triple.login.like

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendalia.tianmi.basic.adapters.Collections.replaceIf
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.triple.UserGameLevelBean
import com.rendalia.tianmi.bean.triple.gameCard.UserGameCardBean

class GameViewModel : ViewModel() {

    val tripleGameCardListLiveData = MutableLiveData<List<UserGameCardBean>>()
    val tripleGameCardConfigLiveData = MutableLiveData<UserGameLevelBean>()

    fun tripleGameCardList() {
        getApi2().tripleGameCardList(object : ApiRespListener<List<UserGameCardBean>>() {
            override fun onSuccess(t: List<UserGameCardBean>) {
                tripleGameCardListLiveData.value = t
            }
        })
    }

    fun tripleGameCardSet(gameId: Int) {
        // Checks only the items whose id equals gameId. While the list is still null, nothing
        // changes.
        tripleGameCardListLiveData.value = tripleGameCardListLiveData.value?.replaceIf {
            it.also {
                it.isChecked = it.id == gameId
            }
        }
    }

    fun tripleGameCardConfig(gameId: Int) {
        getApi2().tripleGameCardConfig(gameId, object : ApiRespListener<UserGameLevelBean>() {
            override fun onSuccess(t: UserGameLevelBean) {
                tripleGameCardConfigLiveData.value = t
            }
        })
    }

    fun tripleGameCardConfigSet(setType: String, id: Int) {
        // Any setType other than "Rank" edits gameRegionList instead. A null config stays null,
        // and a missing list becomes empty in the copy.
        if (setType == "Rank") {
            tripleGameCardConfigLiveData.value = tripleGameCardConfigLiveData.value?.copy(gameRankList =
            tripleGameCardConfigLiveData.value?.gameRankList?.replaceIf {
                it.also {
                    it.isChecked = it.id == id
                }
            } ?: emptyList())
        } else {
            tripleGameCardConfigLiveData.value = tripleGameCardConfigLiveData.value?.copy(gameRegionList =
            tripleGameCardConfigLiveData.value?.gameRegionList?.replaceIf {
                it.also {
                    it.isChecked = it.id == id
                }
            } ?: emptyList())
        }
    }

    fun tripleUpdateGameCard(gameId: Int, regionId: Int, rankId: Int, platformId: Int) {
        // On success the response goes only to the parent listener, and no LiveData changes.
        getApi2().tripleUpdateGameCard(gameId, regionId, rankId, platformId, object : ApiRespListener<Any>() {

            override fun onSuccess(t: Any) {
                super.onSuccess(t)

            }

        })
    }



}
