/*
 * Keeps two LiveData values for each price kind (video, chat, voice): the loaded GirlPriceInfo and
 * its LoadStatus. Each request*Info call marks LOADING and fetches the info, then publishes it
 * followed by SUCCESS, or sets FAILURE on error. Each requestSet* call needs that info loaded
 * first. It moves one step along the allowed list, sends the price behind a loading dialog, and on
 * success stores a copy with only the current price changed.
 */
package com.rendalia.tianmi.main.home.price

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.t1v1.GirlPriceInfo
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import kotlin.math.max
import kotlin.math.min

/**
 * 价格配置 view model
 */
class GirlPriceConfigViewModel : ViewModel() {

    val videoLoading = MutableLiveData<LoadStatus>()
    val videoConfig = MutableLiveData<GirlPriceInfo>()

    fun requestVideoInfo() {
        // LiveData.value may only be set on the main thread, so a call from elsewhere fails here
        // with IllegalArgumentException before any state changes.
        require(Util.isMainThread())
        videoLoading.value = LoadStatus.LOADING
        getApi2().t1v1GetVideoPriceRange(object : ApiRespListener<GirlPriceInfo>() {
            override fun onSuccess(t: GirlPriceInfo) {
                // Config is published before SUCCESS so observers of the status find the new data
                // already in place.
                videoConfig.value = t
                videoLoading.value = LoadStatus.SUCCESS
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                videoLoading.value = LoadStatus.FAILURE
            }
        })
    }

    fun requestSetVideo(activity: FragmentActivity?, inc: Boolean) {
        // Without an activity there is nothing to host the dialog, and without a loaded list there
        // is no step to take, so both cases return silently.
        if (activity == null) return
        val priceList = videoConfig.value?.videoPeList ?: listOf()
        if (priceList.isEmpty()) return

        val now = videoConfig.value?.nowVideoPe ?: 0

        // Worked step: with list [10, 20, 30] and current 20, index is 1; inc picks 30 and dec
        // picks 10. At either end the index is clamped, so inc at 30 stays 30. A current price
        // absent from the list, including 0 when none is set, gives index -1 and selects the first
        // entry whichever way inc points.
        val index = priceList.indexOf(now)

        val nowPrice = if (index == -1) {
            priceList[0]
        } else {
            if (inc) {
                priceList[min(index + 1, priceList.lastIndex)]
            } else {
                priceList[max(index - 1, 0)]
            }
        }
        val dialog = LoadingDialog.Builder(activity).create()
        dialog.show()
        getApi2(activity).t1v1ConfigVideoPrice(nowPrice, object : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                dialog.dismiss()
                // Only the current price is replaced; the list and other fields are kept. If the
                // info was cleared meanwhile, the copy is null and so is the LiveData.
                videoConfig.value = videoConfig.value?.copy(nowVideoPe = nowPrice)
            }

            // On failure the stored config is left unchanged, so the UI keeps showing the old
            // price.
            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                dialog.dismiss()
            }
        })
    }

    val chatLoading = MutableLiveData<LoadStatus>()
    val chatConfig = MutableLiveData<GirlPriceInfo>()

    fun requestChatInfo() {
        require(Util.isMainThread())
        chatLoading.value = LoadStatus.LOADING
        getApi2().privateChatGetChatPriceRange(object : ApiRespListener<GirlPriceInfo>() {
            override fun onSuccess(t: GirlPriceInfo) {
                chatConfig.value = t
                chatLoading.value = LoadStatus.SUCCESS
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                chatLoading.value = LoadStatus.FAILURE
            }
        })
    }

    /**
     * Same stepping as requestSetVideo, applied to the chat list and current chat price.
     */
    fun requestSetChat(activity: FragmentActivity?, inc: Boolean) {
        if (activity == null) return
        val priceList = chatConfig.value?.chatPeList ?: listOf()
        if (priceList.isEmpty()) return
        val now = chatConfig.value?.nowChatPe ?: 0
        val index = priceList.indexOf(now)
        val nowPrice = if (index == -1) {
            priceList[0]
        } else {
            if (inc) {
                priceList[min(index + 1, priceList.lastIndex)]
            } else {
                priceList[max(index - 1, 0)]
            }
        }
        val dialog = LoadingDialog.Builder(activity).create()
        dialog.show()
        getApi2(activity).privateChatGetChatPrice(nowPrice, object : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                dialog.dismiss()
                chatConfig.value = chatConfig.value?.copy(nowChatPe = nowPrice)
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                dialog.dismiss()
            }
        })
    }

    val voiceLoading = MutableLiveData<LoadStatus>()
    val voiceConfig = MutableLiveData<GirlPriceInfo>()

    fun requestVoiceInfo() {
        require(Util.isMainThread())
        voiceLoading.value = LoadStatus.LOADING
        getApi2().t1v1GetVoicePriceRange(object : ApiRespListener<GirlPriceInfo>() {
            override fun onSuccess(t: GirlPriceInfo) {
                voiceConfig.value = t
                voiceLoading.value = LoadStatus.SUCCESS
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                voiceLoading.value = LoadStatus.FAILURE
            }
        })
    }

    /**
     * Same stepping as requestSetVideo, reading and updating the video-named fields of
     * voiceConfig.
     */
    fun requestSetVoice(activity: FragmentActivity?, inc: Boolean) {
        if (activity == null) return
        val priceList = voiceConfig.value?.videoPeList ?: listOf()
        if (priceList.isEmpty()) return

        val now = voiceConfig.value?.nowVideoPe ?: 0

        val index = priceList.indexOf(now)

        val nowPrice = if (index == -1) {
            priceList[0]
        } else {
            if (inc) {
                priceList[min(index + 1, priceList.lastIndex)]
            } else {
                priceList[max(index - 1, 0)]
            }
        }
        val dialog = LoadingDialog.Builder(activity).create()
        dialog.show()
        getApi2(activity).t1v1ConfigVoicePrice(nowPrice, object : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                dialog.dismiss()
                voiceConfig.value = voiceConfig.value?.copy(nowVideoPe = nowPrice)
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                dialog.dismiss()
            }
        })
    }
}
