/*
 * setup starts two independent requests. One loads the banner background; the other asks
 * HDFloatManager whether to show the state marker for this member. It also installs a click that
 * opens the event page. Nothing loads until setup is called.
 */
package com.rendalia.tianmi.main.hd.double11.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.ImageInfoV2
import com.rendalia.tianmi.databinding.ViewHdDouble11FloatBinding
import com.rendalia.tianmi.main.hd.HDFloatManager
import com.rendalia.tianmi.main.hd.double11.Double11Activity
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * Banner entry of the 双11 event in a private chat; a tap opens the event page.
 */
class HDDouble11FloatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val binding = ViewHdDouble11FloatBinding.inflate(LayoutInflater.from(context), this)

    fun setup(memberId: Int, firstTime: Boolean) {
        getApi2(this).getActivityTipsDouble11(object : ApiRespListener<ImageInfoV2>() {
            override fun onSuccess(t: ImageInfoV2) {
                binding.bg.load(t.imgUrl)
            }
        })
        HDFloatManager.get().requireDouble11ById(memberId, firstTime) {
            // An isShow of 1 shows the marker; any other value removes it from layout.
            binding.state.visibility = if (it.isShow == 1) View.VISIBLE else View.GONE
        }
        setOnClickCallback {
            Double11Activity.start(it.context)
        }
    }
}
