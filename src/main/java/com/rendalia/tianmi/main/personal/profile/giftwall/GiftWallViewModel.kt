/*
 * Holds three LiveData values for a member's gift wall: the summary, the item list for a chosen
 * gift type, and the per-user gift wall info. Each method fires one api2 request and, on success,
 * sets the matching LiveData, which observers then receive. Failures use ApiRespListener's default
 * handling and leave the previous value in place.
 */
package com.rendalia.tianmi.main.personal.profile.giftwall

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.user.giftwall.GiftWallItemInfo
import com.rendalia.tianmi.bean.user.giftwall.GiftWallUserInfo
import com.rendalia.tianmi.bean.user.giftwall.UserGiftWallInfo

class GiftWallViewModel : ViewModel() {
    val giftWallUserInfoLiveData = MutableLiveData<GiftWallUserInfo>()
    val giftWallItemInfoListLiveData = MutableLiveData<List<GiftWallItemInfo>>()
    val userGiftWallInfoLiveData = MutableLiveData<UserGiftWallInfo>()

    fun getGiftWallInfo(memberId: Int) {
        api2.getGiftWallInfo(memberId,
            object : ApiRespListener<GiftWallUserInfo>() {
                override fun onSuccess(t: GiftWallUserInfo) {
                    // Setting value directly requires this callback to run on the main thread.
                    giftWallUserInfoLiveData.value = t
                }
            })
    }

    /**
     * Repeated calls share one LiveData, so whichever response arrives last is what observers see,
     * even if it came from an earlier gift type.
     */
    fun getGiftWallList(memberId: Int, giftType: Int) {
        api2
            .getGiftWallList(memberId, giftType, object :
                ApiRespListener<List<GiftWallItemInfo>>() {
                override fun onSuccess(t: List<GiftWallItemInfo>) {
                    giftWallItemInfoListLiveData.value = t
                }
            })
    }

    fun getUserGiftWallList(memberId: Int) {
        api2.getUserGiftWallList(memberId,
            object : ApiRespListener<UserGiftWallInfo>() {
                override fun onSuccess(t: UserGiftWallInfo) {
                    // Each successful call overwrites the previous user gift wall info.
                    userGiftWallInfoLiveData.value = t
                }
            })
    }
}
