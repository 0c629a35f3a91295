/*
 * Shows the banner carousel for the current live room by observing LiveController.roomInfo. Each
 * time the room id changes, it hides the banner at once and asks the API for that room's banner
 * list. On success it fills the banner and its indicator. Responses that arrive after the room has
 * changed again are dropped by comparing room ids.
 */
package com.rendalia.tianmi.main.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.personal.BannerBean
import com.rendalia.tianmi.databinding.ViewLiveBannerBinding
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.tools.ViewUtil

class LiveBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Room id of the latest banner request; a null or empty value means no request is sent.
     */
    private var requestRoomId: String? = null

    val binding = ViewLiveBannerBinding.inflate(LayoutInflater.from(context), this)

    init {
        // If no lifecycle owner is found here, roomInfo is never observed and the banner changes
        // only through direct update calls.
        bindLiveData(ViewUtil.getLifecycleOwner(this))
    }

    private fun bindLiveData(lifecycleOwner: LifecycleOwner?) {
        lifecycleOwner ?: return
        LiveController.roomInfo.observe(lifecycleOwner) {
            // A repeated emission for the same room does nothing; switching from room A to room B
            // empties and hides the banner first, so A's banners are never shown over B.
            if (requestRoomId != it?.roomId) {
                requestRoomId = it?.roomId
                update(listOf())
                requestRoomBanner()
            }
        }
    }

    private fun requestRoomBanner() {
        // This local copy is captured by the listener, so onSuccess compares the id it asked for
        // with the field's value when the response arrives.
        val requestRoomId = requestRoomId
        if (requestRoomId.isNullOrEmpty()) {
            return
        }
        object : ApiRespListener<List<BannerBean>>() {
            override fun onSuccess(t: List<BannerBean>) {
                // ignore responses for a room that is no longer shown
                if (requestRoomId == this@LiveBannerView.requestRoomId) {
                    update(t)
                }
            }
        }.let {
            getApi2().roomBannerList(requestRoomId, it)
        }
    }

    /**
     * An empty list hides the whole view; otherwise the click handler, the images (each
     * BannerBean's url) and the indicator count are rebuilt from the list on every call.
     */
    fun update(item: List<BannerBean>) {
        if (item.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        binding.banner.setListener {
            (it as? BannerBean)?.let {
                BannerBean.handle(binding.banner.context, it)
            }
        }
        binding.banner.set(item) { (it as? BannerBean)?.url }
        binding.indicator.set(item.size)
        binding.indicator.attach(binding.banner)
    }
}
