/*
 * Stores a successfully fetched settings object as TpCenter's roomSettings, replacing any earlier
 * value as a whole.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.bean.tproom.TpRoomSettingInfo

class TpCenterRequestRoomSettingGet1 : ApiRespListener<TpRoomSettingInfo>() {
    override fun onSuccess(t: TpRoomSettingInfo) {
        TpCenter.roomSettings.value = t
    }
}
