/*
 * A function object that, when invoked, fetches one member's detail and stores it in the view
 * model's map under that member id. Only a success writes the map.
 */
package com.rendalia.tianmi.main.hd.guoqing

import com.rendalia.tianmi.basic.adapters.Collections
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.hd.GqDetailInfo

/**
 * Loads the event detail of one member into the view model's map, keyed by member id.
 */
class RequestGqInfoByMemberId(
    private val memberId: Int,
    private val viewModel: HDGQViewModel,
) : () -> Unit {
    override fun invoke() {
        api2.gameDragonBoatCpDetailGq(memberId, object : ApiRespListener<GqDetailInfo>() {
            override fun onSuccess(t: GqDetailInfo) {
                // Built from the map's value at reply time, with null treated as empty, so replies
                // for different members each add to the latest map.
                viewModel.detail.value = Collections.insertOrReplace(viewModel.detail.value ?: emptyMap(), memberId, t)
            }
        })
    }
}
