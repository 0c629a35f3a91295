/*
 * Shows a drift bottle's author, text and optional picture. set stores the bean and fills in the
 * nickname, a circle-cropped avatar, the content text and a gender/age image span. It shows the
 * picture and its mask only when the bean has a content URL. The avatar click handler is wired
 * once in init and reads the stored bean when tapped, so it opens the profile of whichever bean
 * was set last, or passes a null member id if set was never called.
 */
package com.rendalia.tianmi.main.driftbottle.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.rendalia.tianmi.bean.driftbottle.DriftBottleDetailBean
import com.rendalia.tianmi.databinding.ViewDriftBottlePicPreviewBinding
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan

class DriftBottlePicPreviewView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Inflating with this view as parent adds the layout's views straight into this
     * ConstraintLayout.
     */
    val viewBinding =
        ViewDriftBottlePicPreviewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Kept only so the avatar click handler can read the member id at tap time.
     */
    private var driftBottleDetailBean: DriftBottleDetailBean? = null

    init {
        // Logs the tap through DataRangerHelper before opening the profile.
        viewBinding.userHeadIv.setOnClickCallback(callback = {
            DataRangerHelper.driftBottleDataRanger("BOTTLE_USERINFO")
            UserInfoNewActivity.start(it.context, driftBottleDetailBean?.memberId)
        })
    }

    fun set(driftBottleDetailBean: DriftBottleDetailBean) {
        this.driftBottleDetailBean = driftBottleDetailBean
        val spanny = Spanny()
        val genderAgeBitmap = UserInfoSpanUtil.provideGenderAgeSpan2(
            driftBottleDetailBean.gender,
            driftBottleDetailBean.age
        )
        // The gender/age bitmap is attached as a span to the appended text, so the line shows that
        // image.
        spanny.append(
            "gender[${driftBottleDetailBean.gender}]",
            VerticalImageSpan(viewBinding.userOther.context, genderAgeBitmap)
        )

        viewBinding.textInput.text = driftBottleDetailBean.content.toString()
        viewBinding.userHeadIv.load(
            driftBottleDetailBean.profilePicture,
            transform = ViewUtil.transformCropCircle
        )
        viewBinding.nickName.text = driftBottleDetailBean.nickName
        viewBinding.userOther.text = spanny


        // Mask and picture follow the same null-or-empty check, and load is skipped in that case,
        // so no image request is made without a URL.
        viewBinding.picMask.isVisible = !driftBottleDetailBean.contentUrl.isNullOrEmpty()
        viewBinding.picUrl.isVisible = !driftBottleDetailBean.contentUrl.isNullOrEmpty()
        if (!driftBottleDetailBean.contentUrl.isNullOrEmpty()) {
            viewBinding.picUrl.load(driftBottleDetailBean.contentUrl)
        }

    }
}
