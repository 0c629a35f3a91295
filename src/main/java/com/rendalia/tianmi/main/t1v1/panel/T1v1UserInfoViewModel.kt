/*
 * Keeps a member's profile and the current user's free-video information in LiveData, filled by
 * server calls that must start on the main thread. A failed profile load retries itself. A
 * successful follow updates the cached profile and sends a local broadcast, and free-video data is
 * also passed to HomeController.
 */
package com.rendalia.tianmi.main.t1v1.panel

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.bean.t1v1.T1v1FreeTimeInfo
import com.rendalia.tianmi.main.home.HomeController
import com.rendalia.tianmi.tools.Util

class T1v1UserInfoViewModel : ViewModel() {

    val userInfo = MutableLiveData<UserInfo>()
    val memberFreeVideoInformation = MutableLiveData<T1v1FreeTimeInfo>()

    /**
     * Ids that are null, zero or negative are ignored. retry counts earlier failures, and each
     * failure waits 3 seconds before calling again with retry + 1. A failure with retry 12 stops,
     * so at most 13 requests are made.
     */
    fun requestUserInfo(memberId: Int?, retry: Int = 0) {
        if (memberId == null || memberId <= 0) return
        // Calls from any other thread fail here with IllegalArgumentException.
        require(Util.isMainThread())
        getApi2().memberDetail(memberId, object : ApiRespListener<UserInfo>() {
            override fun onSuccess(t: UserInfo) {
                userInfo.value = t
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                if (retry > 11) return
                // A ServerException with code 4000 ends retrying at once, whatever the count.
                if (e is ServerException && e.code == 4000) return
                // The retry is posted to the main looper, so it passes the main-thread check
                // above.
                Handler(Looper.getMainLooper()).postDelayed({ requestUserInfo(memberId, retry + 1) }, 3000)
            }
        })
    }

    fun requestFollow(memberId: Int?) {
        if (memberId == null) return
        require(Util.isMainThread())
        getApi2().roomFollow2(memberId, null, object : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                Util.showToast("关注成功")
                // Marks the cached profile as followed. If no profile has loaded yet, the value
                // stays null.
                userInfo.value = userInfo.value?.copy(isFollowMember = 1)
                // Receivers registered with LocalBroadcastManager get the member id and the action
                // followed.
                LocalBroadcastManager.getInstance(Util.getAppContext()).sendBroadcast(
                    Intent("com.rendalia.tianmi.actionUserFollow")
                        .putExtra("memberId", memberId)
                        .putExtra("action", "followed")
                )
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                e.printStackTrace()
            }
        })
    }

    fun requestSelfFreeVideoInformation() {
        require(Util.isMainThread())
        getApi2().memberFreeVideoInformation(object : ApiRespListener<T1v1FreeTimeInfo>() {
            override fun onSuccess(t: T1v1FreeTimeInfo) {
                memberFreeVideoInformation.value = t
                HomeController.updateSelfFreeVideoInformation(t)
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                e.printStackTrace()
            }
        })
    }

}
