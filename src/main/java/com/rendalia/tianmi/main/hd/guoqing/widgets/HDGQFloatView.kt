/*
 * Fills the banner in three separate steps. First it resets the state image. Then it loads the
 * background from the tips API and asks HDFloatManager for this member's state, which shows or
 * hides the badge. Finally it makes a tap open HDGQDetailActivity for the same member id. The two
 * network replies arrive asynchronously and may land in either order, since each one touches a
 * different view.
 */
package com.rendalia.tianmi.main.hd.guoqing.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.ImageInfoV2
import com.rendalia.tianmi.databinding.ViewHdGqFloatBinding
import com.rendalia.tianmi.main.hd.HDFloatManager
import com.rendalia.tianmi.main.hd.guoqing.HDGQDetailActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * Banner entry of the 国庆 event in a private chat; a tap opens the couple's event detail.
 */
class HDGQFloatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val binding = ViewHdGqFloatBinding.inflate(LayoutInflater.from(context), this)

    fun setup(memberId: Int, firstTime: Boolean) {
        // The state image is set before any reply arrives, so the badge has its picture whenever
        // the manager decides to show it.
        binding.state.setImageResource(R.mipmap.hd_guoqing_status2)
        getApi2(this).getActivityTipsCommon(object : ApiRespListener<ImageInfoV2>() {
            override fun onSuccess(t: ImageInfoV2) {
                // The background is loaded only on success; on failure it stays as the inflated
                // layout defines it.
                binding.bg.load(t.imgUrl)
            }
        })
        // Only the first banner of a chat asks the server again; later ones use the cached state.
        HDFloatManager.get().requireGqById(memberId, firstTime) {
            // Only isShow == 1 shows the badge; any other value, including null, hides it.
            binding.state.visibility = if (it.isShow == 1) View.VISIBLE else View.GONE
        }
        setOnClickCallback {
            HDGQDetailActivity.start(it.context, memberId)
        }
    }
}
