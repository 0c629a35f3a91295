/*
 * A header view for an activity detail screen that inflates its own layout and is filled in by two
 * independent calls. setBackgroundImage sizes the top image to the screen width while keeping the
 * image's aspect ratio. setData fills in the two avatars, the two nicknames and the daily count,
 * then applies style overrides read from the shared HDStyleHelper.hdStyle. Each override applies
 * only when its style string is non-empty; otherwise the layout's defaults stay.
 */
package com.rendalia.tianmi.main.hd.guoqing.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.bean.ImageInfoV2
import com.rendalia.tianmi.bean.hd.GqDetailInfo
import com.rendalia.tianmi.databinding.LayoutGqHdDetailTopBinding
import com.rendalia.tianmi.main.hd.guoqing.HDStyleHelper
import com.rendalia.tianmi.tools.NinePatchImageLoader
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

/**
 * 活动详情顶部布局
 */
class HDGQDetailTopLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null
) :ConstraintLayout(context,attrs){

    /**
     * Inflating with this view as the parent makes the layout's children part of this
     * ConstraintLayout.
     */
    private val binding = LayoutGqHdDetailTopBinding.inflate(LayoutInflater.from(context),this)
    fun setBackgroundImage(backgroundUrl: ImageInfoV2?){
        // A null image leaves the current background untouched.
        if(backgroundUrl == null) return
        val screenWidth = Util.getScreenWidth()
        // The height scales the image's height by screenWidth/imageWidth. For example, a 1080 px
        // screen and a 750x1334 image give 1.44 × 1334 = 1920.96, which truncates to 1920 px.
        val layoutHeightPx =((screenWidth *1f/backgroundUrl.width.toFloat())*backgroundUrl.height.toFloat()).toInt()

        ViewUtil.loadThumbnails(binding.topImage,
            backgroundUrl.imgUrl,
                screenWidth,
                layoutHeightPx)
        val layoutParams = binding.topImage.layoutParams.run { this as LayoutParams }
        // "H," makes ConstraintLayout derive the height from the width using width:height. The
        // view then matches the proportions of the thumbnail requested above.
        layoutParams.dimensionRatio = "H,${backgroundUrl.width}:${backgroundUrl.height}"
        binding.topImage.layoutParams = layoutParams
    }

    fun setData(
        data: GqDetailInfo?
    ){
        // Null data keeps whatever was shown before and also skips the style pass.
        data ?: return
        // Both avatars are loaded at 60 dp and cropped to circles.
        ViewUtil.loadThumbnails(binding.boyAvatar,data.boyProfilePicture,Util.dpToPx(60),
            transformation = ViewUtil.getTransformCropCircle())
        binding.nicknameLeft.text = data.boyNickName

        ViewUtil.loadThumbnails(binding.girlAvatar,data.girlProfilePicture,Util.dpToPx(60),transformation = ViewUtil.getTransformCropCircle())
        binding.nicknameRight.text = data.girlNickName

        binding.valueCount.text = "今日消耗：${data.balloonCount}甜豆"

        // Style is re-applied on every setData, after the texts are set, so the colours land on
        // the new text views.
        updateUIbyStyle()
    }

    private fun updateUIbyStyle(){

        // ----------------------------------------------顶部用户信息相关
        if(!HDStyleHelper.hdStyle?.topUserBg.isNullOrEmpty()){
            // The width is the screen width minus 52 dp, presumably the horizontal margins.
            ViewUtil.loadThumbnails(binding.countBg,
                HDStyleHelper.hdStyle?.topUserBg,
                    Util.getScreenWidth() - Util.dpToPx(52),
                    Util.dpToPx(105)
                )
        }

        if(!HDStyleHelper.hdStyle?.topUserCountTextBg.isNullOrEmpty()){
            ViewUtil.loadThumbnails(binding.countTextBg,
                HDStyleHelper.hdStyle?.topUserCountTextBg,
                    Util.getScreenWidth() - Util.dpToPx(52),
                    Util.dpToPx(31),
                )
        }

        if(!HDStyleHelper.hdStyle?.topUserBalloonCountTextColor.isNullOrEmpty()){
            // The empty-string fallback only satisfies the type, because emptiness is already
            // excluded above.
            binding.valueCount.setTextColor(Util.getColor(HDStyleHelper.hdStyle?.topUserBalloonCountTextColor?:""))
        }

        if(!HDStyleHelper.hdStyle?.topUserCenterImage.isNullOrEmpty()){
            ViewUtil.loadThumbnails(binding.centerImage,
                HDStyleHelper.hdStyle?.topUserCenterImage,
                    Util.dpToPx(35),
                    Util.dpToPx(46),
                )
        }

        if(!HDStyleHelper.hdStyle?.topUserBoyAvatarBorder.isNullOrEmpty()){
            ViewUtil.loadThumbnails(binding.boyAvatarBorder,HDStyleHelper.hdStyle?.topUserBoyAvatarBorder,Util.dpToPx(96),Util.dpToPx(77))
        }
        if(!HDStyleHelper.hdStyle?.topUserGirlAvatarBorder.isNullOrEmpty()){
            ViewUtil.loadThumbnails(binding.girlAvatarBorder,HDStyleHelper.hdStyle?.topUserGirlAvatarBorder,Util.dpToPx(96),Util.dpToPx(77))
        }
        if(!HDStyleHelper.hdStyle?.topUserNicknameTextColor.isNullOrEmpty()){
            // A single style colour is shared by both nicknames.
            binding.nicknameLeft.setTextColor(Util.getColor(HDStyleHelper.hdStyle?.topUserNicknameTextColor?:""))
            binding.nicknameRight.setTextColor(Util.getColor(HDStyleHelper.hdStyle?.topUserNicknameTextColor?:""))
        }
        if(!HDStyleHelper.hdStyle?.topUserNicknameBoyBg9.isNullOrEmpty()){
            // The nine-patch image is loaded from the style string and set as the nickname's
            // background, so it stretches around the text.
            NinePatchImageLoader.displayNinePatchBackground(HDStyleHelper.hdStyle?.topUserNicknameBoyBg9?:"",
            binding.nicknameLeft)
        }
        if(!HDStyleHelper.hdStyle?.topUserNicknameGirlBg9.isNullOrEmpty()){
            NinePatchImageLoader.displayNinePatchBackground(HDStyleHelper.hdStyle?.topUserNicknameGirlBg9?:"",
                binding.nicknameRight)
        }
    }

}
