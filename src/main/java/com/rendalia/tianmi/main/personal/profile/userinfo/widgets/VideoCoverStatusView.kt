/*
 * Shows whether the current user's cover video is still under review and sets what a tap does.
 * requestStatus makes the view transparent and fetches the video list. On success it hands a
 * single flag to setStatus, which picks the label and the click action, and then makes the view
 * visible again. The shown listener handles only success, so the view stays transparent until a
 * success response arrives.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.conversation.VideoBean
import com.rendalia.tianmi.databinding.ViewVideoCoverStatusBinding
import com.rendalia.tianmi.main.personal.covervideo.FemaleVideoActivity
import com.rendalia.tianmi.tools.Util.Companion.showToast
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class VideoCoverStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ViewVideoCoverStatusBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Each branch installs its own click handler. Repeated calls therefore follow the latest
     * status: a toast while under review, otherwise the upload screen.
     */
    private fun setStatus(reviewing: Boolean) {
        if (reviewing) {
            binding.statusText.text = "审核中"
            setOnClickCallback {
                showToast("审核中不可修改，请耐心等待审核结果")
            }
        } else {
            binding.statusText.text = "上传视频"
            setOnClickCallback {
                FemaleVideoActivity.start(it.context)
            }
        }
    }

    fun requestStatus() {
        alpha = 0f
        getApi2().videoListV2(object : ApiRespListener<ArrayList<VideoBean>>() {
            override fun onSuccess(t: ArrayList<VideoBean>) {
                // A videoStatus of 0 on any item counts as under review. An empty list gives
                // false, so the upload action is shown.
                val reviewing = t.any { it.videoStatus == 0 }
                setStatus(reviewing)
                alpha = 1f
            }
        })
    }

}
