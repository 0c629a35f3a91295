/*
 * Holds the virtual-girl pager's shared state in a singleton: the fetched list, the selected and
 * initial page positions, and the submit loading status, all as LiveData that pages and item views
 * observe. request() fills the list from the server. select() turns an item into a far-out pager
 * position. provideVGirl() hands out one cached random pick, and startToChat() saves a relation
 * when needed before opening a private chat.
 */
package com.rendalia.tianmi.main.vgirl

import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.VGirlInfo
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import java.util.Random

object VirtualGirlController {

    private val random = Random()

    val dataList = MutableLiveData<List<VGirlInfo>>()
    val currentPosition = MutableLiveData<Int>()
    val initPosition = MutableLiveData<Int>()

    val submitLoading = MutableLiveData<LoadStatus>()

    /**
     * Skips equal values so a repeated selection does not notify every observing page again.
     */
    fun updatePageSelectedPosition(value: Int) {
        if (currentPosition.value == value) {
            return
        }
        currentPosition.value = value
    }

    fun select(vGirl: VGirlInfo?) {
        if (vGirl == null) {
            return
        }
        val list = dataList.value ?: return
        val index = list.indexOf(vGirl)
        if (index >= 0) {
            // Offsets by fifty full laps so the pager can scroll both ways. Pages map back with
            // position % size: with size 4 and index 2 this gives 202, and 202 % 4 = 2.
            initPosition.value = index + list.size * 50
        }
    }

    val hasData: Boolean
        get() = Util.self().gender == 1 && (dataList.value?.size ?: 0) > 0

    private var displaying: VGirlInfo? = null
    var refreshFlag = false
    /**
     * Returns the same pick on every call until request() raises refreshFlag. Then it draws a new
     * pick and lowers the flag, or returns null for a missing or empty list.
     */
    fun provideVGirl(): VGirlInfo? {
        if (displaying != null && !refreshFlag) {
            return displaying
        }
        val list = dataList.value?.takeIf { it.isNotEmpty() } ?: return null
        // nextInt(36) is reduced modulo the list size, which is never zero here; with 5 items
        // the pick is in 0..4 but not evenly spread.
        val index = random.nextInt(36) % list.size
        refreshFlag = false
        displaying = list[index]
        return displaying
    }

    fun request() {
        if (!AppUserController.displayVirtualFriends) {
            return
        }
        // Raised before the response arrives, so a provideVGirl() call in between re-picks from
        // the list already held.
        refreshFlag = true
        api2.gameVGirlfriends(object : ApiRespListener<List<VGirlInfo>>() {
            override fun onSuccess(t: List<VGirlInfo>) {
                dataList.value = t
            }
        })
    }

    fun startToChat(vGirlInfo: VGirlInfo?) {
        if (vGirlInfo == null) {
            return
        }
        // Any state other than 1, including null, first saves the relation and shows loading; only
        // after that is the chat opened.
        if (vGirlInfo.onState == null || vGirlInfo.onState != 1) {
            submitLoading.value = LoadStatus.LOADING
            api2.gameVSaveRelation(vGirlInfo.vId, object : ApiRespListener<Any>() {

                private fun redirect() {
                    DataRangerHelper.analytics("vGIrlStartLove", hashMapOf("id" to Util.self().id.toString()))
                    submitLoading.value = LoadStatus.SUCCESS
                    ConversationActivity.startPrivateChat(Activities.get().top, vGirlInfo.memberId, vGirlInfo.nickName, "")
                }

                override fun onSuccess(t: Any) {
                    super.onSuccess(t)
                    redirect()
                }

                override fun onFailure(e: Throwable) {
                    super.onFailure(e)
                    submitLoading.value = LoadStatus.FAILURE
                    // A server error with this code still opens the chat, and redirect() then
                    // moves the status from FAILURE to SUCCESS.
                    if (e is ServerException && e.code == 300001) {
                        redirect()
                    }
                }
            })
            return
        }

        DataRangerHelper.analytics("vGirlStartChat", hashMapOf("id" to Util.self().id.toString()))

        ConversationActivity.startPrivateChat(Activities.get().top, vGirlInfo.memberId, vGirlInfo.nickName, "")
    }
}
