/*
 * Shows a drift bottle's author and text without a picture. set stores the bean and fills in the
 * nickname, a circle-cropped avatar, the content text and a gender/age image span. The avatar
 * click handler is wired once in init and reads the stored bean when tapped. Until set is called,
 * a tap logs the event and passes a null member id to the profile screen.
 */
package com.rendalia.tianmi.main.driftbottle.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.bean.driftbottle.DriftBottleDetailBean
import com.rendalia.tianmi.databinding.ViewDriftBottleTextPreviewBinding
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan

class DriftBottleTextPreviewView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    val viewBinding =
        ViewDriftBottleTextPreviewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Read lazily by the click handler, so a later set call changes which profile a tap opens.
     */
    private var driftBottleDetailBean: DriftBottleDetailBean? = null

    init {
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
        // The bitmap built from gender and age is attached as a span to the appended text, so
        // userOther shows it as an image.
        spanny.append(
            "gender[${driftBottleDetailBean.gender}]",
            VerticalImageSpan(viewBinding.userOther.context, genderAgeBitmap)
        )

        // toString turns the content into the text shown, whatever its declared type.
        viewBinding.textInput.text = driftBottleDetailBean.content.toString()
        viewBinding.userHeadIv.load(
            driftBottleDetailBean.profilePicture,
            transform = ViewUtil.transformCropCircle
        )
        viewBinding.nickName.text = driftBottleDetailBean.nickName
        viewBinding.userOther.text = spanny
    }
}
