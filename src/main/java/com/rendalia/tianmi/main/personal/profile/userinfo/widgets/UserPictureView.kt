/*
 * Shows one profile media item either as a video or as a sized image. bindVideo moves a
 * caller-supplied player into the video container, pauses it on tap and resumes it from the
 * overlay, while the status listener shows or hides that overlay. bindPicture hides the video
 * parts, waits for layout, fits the image box inside a measured sizing view and has Glide load a
 * sized image with a lower-quality preview.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.personal.UserInfoPhoto
import com.rendalia.tianmi.databinding.ViewUserPictureBinding
import com.rendalia.tianmi.tools.OSSImageUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.getActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.videoview.IMediaPlayer
import com.rendalia.tianmi.widgets.videoview.TianmiVideoView

class UserPictureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    internal val binding: ViewUserPictureBinding

    init {
        binding = ViewUserPictureBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * ON_RENDERING_START and ON_RESUME mean frames are showing, so the resume overlay hides; every
     * other status shows it again.
     */
    private val videoListener by lazy {
        object : TianmiVideoView.OnPlayStatusChangedListener {
            override fun onStatus(status: IMediaPlayer.PlayStatus) {
                when (status) {
                    IMediaPlayer.PlayStatus.ON_RENDERING_START,
                    IMediaPlayer.PlayStatus.ON_RESUME -> {
                        binding.itemPlayToResume.visibility = View.GONE
                    }

                    else -> {
                        binding.itemPlayToResume.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    fun bindVideo(data: UserInfoPhoto, videoView: TianmiVideoView) {
        binding.itemVideo.visibility = View.VISIBLE
        binding.itemImage.visibility = View.GONE

        videoView.play(data.infoUrl)
        videoView.addOnPlayStatusChangedListener(videoListener)

        binding.itemVideo.setOnClickCallback(callback = { pauseVideo(videoView) })
        binding.itemPlayToResume.setOnClickCallback(callback = { resumeVideo(videoView) })

        // The player may still sit in another page's container, and a View can have only one
        // parent, so it is removed there first; addView would otherwise throw.
        val viewParent: ViewParent? = videoView.parent
        (viewParent as? ViewGroup)?.apply { removeView(videoView) }
        binding.itemVideo.addView(videoView)
    }

    fun bindPicture(data: UserInfoPhoto) {
        // Target frame is the screen width at a 360:420 aspect ratio
        val deviceWidth = Util.screenWidth
        // fixWidth is really the frame height for the screen width: a 1080 px screen gives 1080 /
        // 360 * 420 = 1260.
        val fixWidth = (Util.screenWidth / 360.0f * 420).toInt()

        binding.itemImage.visibility = View.VISIBLE
        binding.itemVideo.visibility = View.GONE
        binding.itemPlayToResume.visibility = View.GONE
        // Drops any resume handler left over from an earlier bindVideo on this view.
        binding.itemPlayToResume.setOnClickListener(null)

        // Posted so the sizing view has been laid out and reports its real size; a destroyed
        // activity is skipped because Glide refuses loads for it.
        binding.itemImageCalcSize.post {
            if (this@UserPictureView.getActivity()?.isDestroyed == true) {
                return@post
            }
            val height = binding.itemImageCalcSize.height.toFloat()
            val width = binding.itemImageCalcSize.width.toFloat()
            // The frame ratio is about 0.857. A wider box fits by height: 1080x1000 gives height
            // 1000 and width 1080*1000/1260 = 857. A taller box fits by width: 1080x1400 gives
            // 1080x1260.
            if (deviceWidth.toFloat() / fixWidth < width / height) {
                binding.itemImage.layoutParams.height = height.toInt()
                binding.itemImage.layoutParams.width = (deviceWidth * height / fixWidth).toInt()
            } else {
                binding.itemImage.layoutParams.width = width.toInt()
                binding.itemImage.layoutParams.height = (fixWidth * width / deviceWidth).toInt()
            }

            val finalWidth = binding.itemImage.layoutParams.width
            val finalHeight = binding.itemImage.layoutParams.height

            // The request width is capped at the screen width, and the height keeps the box's
            // aspect.
            val requestWidth = Math.min(finalWidth, Util.screenWidth)
            val requestHeight = (requestWidth * (finalHeight.toFloat() / finalWidth)).toInt()
            val url = OSSImageUtil.thumbnail(data.infoUrl, requestWidth, requestHeight, 100)
            // Half-size webp preview shown while the full thumbnail loads
            val thumbnailUrl = "${data.infoUrl}?iopcmd=convert&dst=webp&Q=50|iopcmd=thumbnail&type=8&width=${requestWidth / 2}&height=${requestHeight / 2}"

            Glide.with(binding.itemImage)
                .load(url)
                .placeholder(R.drawable.chat_image_message_placeholder)
                .thumbnail(
                    Glide.with(binding.itemImage)
                        .load(thumbnailUrl)
                )
                .into(binding.itemImage)
        }
    }

    internal fun resumeVideo(videoView: TianmiVideoView) {
        Util.tryCatchInvoke { videoView.resume() }
    }

    internal fun pauseVideo(videoView: TianmiVideoView) {
        Util.tryCatchInvoke { videoView.pause() }
    }
}
