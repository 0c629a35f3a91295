/*
 * Keeps one repository per request id in a shared map, so every caller asking for the same id
 * observes the same LiveData pair. request() fetches the rank list for that id through api2, then
 * posts the list and the caller's own entry. On failure only the own entry is reset to a blank
 * item, and the list keeps whatever it last held.
 */
package com.rendalia.tianmi.main.hd.guoqing.rank

import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.hd.GqRankItemInfo
import com.rendalia.tianmi.bean.hd.GqRankListInfo

class GqGirlRankRepository(
    private val requestId: Int,
) {

    companion object {
        val repositories by lazy {
            mutableMapOf<Int, GqGirlRankRepository>()
        }

        /**
         * Synchronized so that two threads asking for a new id at once cannot each create and
         * store a separate repository.
         */
        @Synchronized
        fun get(id: Int): GqGirlRankRepository {
            return repositories[id] ?: GqGirlRankRepository(id).also {
                repositories[id] = it
            }
        }
    }

    private val emptyRankInfo: GqRankItemInfo by lazy {
        GqRankItemInfo()
    }

    val dataList = MutableLiveData<List<GqRankItemInfo>>()

    val selfRankInfo = MutableLiveData<GqRankItemInfo>()

    fun request() {
        api2.gqRankList(requestId, object : ApiRespListener<GqRankListInfo>() {
            override fun onSuccess(t: GqRankListInfo) {
                dataList.value = t.dbList
                // A missing own entry becomes the shared blank item, so observers of selfRankInfo
                // never receive null.
                selfRankInfo.value = t.meDbInfo ?: emptyRankInfo
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                selfRankInfo.value = emptyRankInfo
            }
        })
    }


}
