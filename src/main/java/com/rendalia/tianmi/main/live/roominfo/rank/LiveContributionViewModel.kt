/*
 * Loads one rank and reports it through two LiveData. loading goes to LOADING, then to SUCCESS or
 * FAILURE. roomContributionUserDataList receives the rows only on success.
 */
package com.rendalia.tianmi.main.live.roominfo.rank

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.live.RoomContributionUserBean

/**
 * One contribution rank (day, week or month) of a live room.
 */
class LiveContributionViewModel : ViewModel() {

    val loading = MutableLiveData<LoadStatus>()
    val roomContributionUserDataList = MutableLiveData<List<RoomContributionUserBean>>()

    fun roomMemberRanking(type: Int, roomNo: String, anchorId: String) {
        loading.value = LoadStatus.LOADING
        api2.roomMemberRanking(type, roomNo, anchorId, object : ApiRespListener<List<RoomContributionUserBean>?>() {
            override fun onSuccess(t: List<RoomContributionUserBean>?) {
                // SUCCESS is published before the list, so observers of loading run while the list
                // still holds the previous rank.
                loading.value = LoadStatus.SUCCESS
                // A null response becomes an empty list, so a successful load never publishes
                // null.
                roomContributionUserDataList.value = t.orEmpty()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                // On failure the list keeps its previous value.
                loading.value = LoadStatus.FAILURE
            }
        })
    }
}
