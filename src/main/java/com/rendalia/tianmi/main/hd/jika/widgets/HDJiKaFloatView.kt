/*
 * Fills the banner in three steps, much like the other event banners. It hides the state badge and
 * loads the background from the tips API. Then it asks HDFloatManager for this member's state to
 * show or hide the badge, and makes a tap open JiKaTemplateDialogFragment for the member. The two
 * replies are independent, and each one touches only its own view.
 */
package com.rendalia.tianmi.main.hd.jika.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.hd.jika.JiKaDialogInfo
import com.rendalia.tianmi.databinding.ViewHdJikaFloatBinding
import com.rendalia.tianmi.main.hd.HDFloatManager
import com.rendalia.tianmi.main.hd.jika.JiKaTemplateDialogFragment
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * Banner entry of the 集卡 event in a private chat; a tap opens the card panel for the member.
 */
class HDJiKaFloatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val binding = ViewHdJikaFloatBinding.inflate(LayoutInflater.from(context), this)

    fun setup(memberId: Int, firstTime: Boolean) {
        // The badge stays hidden until the manager reports isShow == 1.
        binding.state.visibility = View.GONE
        getApi2(this).getJiKaActivityTips(object : ApiRespListener<JiKaDialogInfo>() {
            override fun onSuccess(t: JiKaDialogInfo) {
                // If dialogImageDetail is missing, load receives a null url.
                binding.bg.load(t.dialogImageDetail?.imgUrl)
            }
        })
        // firstTime is passed on unchanged; whether the server is asked again is decided inside
        // HDFloatManager.
        HDFloatManager.get().requireJiKaById(memberId, firstTime) {
            binding.state.visibility = if (it.isShow == 1) View.VISIBLE else View.GONE
        }
        setOnClickCallback {
            // If the view has no FragmentActivity, the tap does nothing, because the dialog
            // fragment needs that activity's fragment manager.
            val activity = ViewUtil.getFragmentActivity(it) ?: return@setOnClickCallback
            JiKaTemplateDialogFragment.newInstance(memberId).show(activity.supportFragmentManager)
        }
    }
}
