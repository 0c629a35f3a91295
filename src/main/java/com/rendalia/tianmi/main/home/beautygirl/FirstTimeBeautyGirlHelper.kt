/*
 * Decides whether to open FirstTimeBeautyGirlActivity by chaining two network calls on the
 * activity's api2. Home data is requested only when the user's gender equals 1, and the
 * featured-video request is made only from that call's success callback when enterBeautyGirlFlag
 * equals 1.
 */
package com.rendalia.tianmi.main.home.beautygirl

import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.BeautyGirlListInfo
import com.rendalia.tianmi.bean.HomeDataInfo
import com.rendalia.tianmi.main.home.IndexActivity
import com.rendalia.tianmi.tools.Util

object FirstTimeBeautyGirlHelper {

    fun check(activity: IndexActivity) {
        if (Util.self().gender == 1) {
            activity.api2.squareApiHomeData(object :
                ApiRespListener<HomeDataInfo>() {
                override fun onSuccess(t: HomeDataInfo) {
                    if (t.enterBeautyGirlFlag == 1) {
                        activity.api2.videoFeaturedVideoV2("",
                            object : ApiRespListener<BeautyGirlListInfo>() {
                                override fun onSuccess(t: BeautyGirlListInfo) {
                                    val list = t.anchorList
                                    // The activity starts only when the anchor list has entries; a
                                    // null or empty list leaves the user on the current screen.
                                    if (!list.isNullOrEmpty()) {
                                        FirstTimeBeautyGirlActivity.start(activity)
                                    }
                                }
                            })
                    }
                }
            })
        }
    }
}
