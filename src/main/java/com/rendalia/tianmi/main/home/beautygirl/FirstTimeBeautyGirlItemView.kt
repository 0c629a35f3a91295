/*
 * Shows one profile as a card: bind fills the nickname, an info line and a rounded thumbnail, and
 * the two bottom menus each start a video invite, one of them with the camera hidden. The card has
 * two visual states. setToMode1 snaps straight to the collapsed state, animToMode2 animates the
 * parts in with staggered delays and starts a video, and animToMode1 animates them back out. The
 * animated flag stops repeated transitions and also tells bind whether to start the video. A
 * single video view lives in the companion object and is shared by every card, so playing on one
 * card releases the video on any other.
 */
package com.rendalia.tianmi.main.home.beautygirl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.BeautyGirlInfo
import com.rendalia.tianmi.databinding.FirstTimeItemBeautyGirlBinding
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.getFragmentActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.videoview.TianmiVideoView

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class FirstTimeBeautyGirlItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null):
    ConstraintLayout(context, attrs) {

    /**
     * Inflated with this view as parent, so the layout is attached directly to this
     * ConstraintLayout.
     */
    private val binding = FirstTimeItemBeautyGirlBinding.inflate(LayoutInflater.from(context), this)

    private val viewModel: BeautyGirlViewModel? by lazy {
        getFragmentActivity()?.let {
            ViewModelProvider(it).get(BeautyGirlViewModel::class.java)
        }
    }

    /**
     * The last bound profile. Click handlers read it when the click happens, so a null here makes
     * the menus do nothing.
     */
    private var item: BeautyGirlInfo? = null

    init {
        // Any action other than UP or CANCEL counts as pressed and dims the matching icon to 0.7.
        // Returning false leaves the event unconsumed, so the click callback below still fires.
        binding.bottomLeftMenu.setOnTouchListener { v, event ->
            val isDown = event.actionMasked != MotionEvent.ACTION_UP && event.actionMasked != MotionEvent.ACTION_CANCEL
            binding.videoImageNoCamera1.alpha = if (isDown) 0.7f else 1f
            false
        }

        binding.bottomRightMenu.setOnTouchListener { v, event ->
            val isDown = event.actionMasked != MotionEvent.ACTION_UP && event.actionMasked != MotionEvent.ACTION_CANCEL
            binding.videoImage1.alpha = if (isDown) 0.7f else 1f
            false
        }

        // Acts only when the bound profile has a member id. It logs the user's own id, then starts
        // the invite from the clicked view's activity with the camera hidden.
        binding.bottomLeftMenu.setOnClickCallback { item?.memberId?.let { itemId ->
            DataRangerHelper.analytics("firstTimeBeautyGirlVideoNoCamera", mapOf(
                "id" to Util.self().id.toString()
            ))
            T1v1Activity.startToInvite(it.getFragmentActivity(), itemId, 2, 10, hideCamera = 1)
        } }

        // Same flow as the left menu, but the invite is started without hiding the camera.
        binding.bottomRightMenu.setOnClickCallback { item?.memberId?.let { itemId ->
            DataRangerHelper.analytics("firstTimeBeautyGirlVideo", mapOf(
                "id" to Util.self().id.toString()
            ))
            T1v1Activity.startToInvite(it.getFragmentActivity(), itemId, 2, 10)
        } }

        binding.image.setOnClickCallback {
        }
    }

    fun bind(data: BeautyGirlInfo?) {
        item = data

        // INVISIBLE rather than GONE keeps the card's layout space. item is already null here, so
        // clicks are ignored.
        if(data == null) {
            visibility = INVISIBLE
            return
        }

        visibility = VISIBLE

        binding.nickname.text = data.nickName

        val spanny = Spanny()

        // Parts are joined with " | ". For example, age 22, height 165, moodState "保密" and a null
        // job give "22岁 | 165cm".
        spanny.append("${data.age}岁")

        // A null or non-positive height is left out.
        if(data.height != null && data.height!! > 0) {
            spanny.append(" | ${data.height}cm")
        }

        val moodStateStr = data.moodState
        if(!moodStateStr.isNullOrEmpty() && moodStateStr != "保密") {
            spanny.append(" | ${data.moodState}")
        }

        val jobStr = data.job
        if(!jobStr.isNullOrEmpty() && jobStr != "保密") {
            spanny.append(" | ${data.job}")
        }

        binding.info.text = spanny

        // The thumbnail is requested at 55% of the screen width with a 1.525 height ratio. A 1080
        // px screen gives 594 x 905.
        val itemWidth = (Util.getScreenWidth() * 0.55f).toInt()
        binding.image.loadThumbnails(data.profilePicture, itemWidth, (itemWidth * 1.525f).toInt(), placeHolder = R.mipmap.beauty_girl_default, transformation = RoundedCornersTransformation(Util.dpToPx(14), 0))

        // If the card is already expanded, rebinding restarts the video with the new profile's
        // URL.
        if(animated) {
            playVideo(this, binding.videoLayout, item?.videoUrl)
        }
    }

    /**
     * Applies the collapsed state at once, with no animation, and shifts the card 50 dp down. Use
     * it for initial setup before animToMode2.
     */
    fun setToMode1() {
        animated = false

        binding.itemBg.visibility = INVISIBLE

        binding.border.visibility = INVISIBLE

        binding.videoImage1.visibility = INVISIBLE

        binding.videoImageNoCamera1.visibility = INVISIBLE

        binding.bottomLeftMenu.visibility = INVISIBLE
        binding.bottomRightMenu.visibility = INVISIBLE

        binding.nickname.visibility = INVISIBLE
        binding.info.visibility = INVISIBLE

        binding.shadowCover.alpha = 1f

        binding.cardView.translationY = Util.dpToPx(50f)
    }

    /**
     * True while the card is expanded. Only setToMode1, animToMode2 and animToMode1 change it.
     */
    private var animated = false
    fun animToMode2() {
        if(animated) return
        animated = true

        binding.itemBg.visibility = View.VISIBLE
        binding.itemBg.alpha = 0f
        binding.itemBg.scaleX = 0f
        binding.itemBg.scaleY = 0f
        // Timeline in ms: the border and shadow start at 50, the background and card at 150, the
        // camera icon at 350, and the no-camera icon plus the texts at 450. Each animation lasts
        // 200.
        val itemBgStartDelay = 100 + 50L
        binding.itemBg.animate().setStartDelay(itemBgStartDelay).setDuration(200).alpha(1f).scaleX(1f).scaleY(1f).start()

        binding.border.visibility = View.VISIBLE
        binding.border.alpha = 0f
        binding.border.animate().setStartDelay(50).setDuration(200).alpha(1f).start()

        binding.shadowCover.alpha = 1f
        binding.shadowCover.animate().setStartDelay(50).setDuration(200).alpha(0f).start()

        binding.videoImage1.visibility = View.VISIBLE
        binding.videoImage1.alpha = 0f
        binding.videoImage1.translationY = Util.dpToPx(10f)
        binding.videoImage1.animate().setStartDelay(300 + 50L).setDuration(200).alpha(1f).translationY(0f).start()

        binding.videoImageNoCamera1.visibility = View.VISIBLE
        binding.videoImageNoCamera1.alpha = 0f
        binding.videoImageNoCamera1.translationY = Util.dpToPx(10f)
        val startDelay = 400 + 50L
        binding.videoImageNoCamera1.animate().setStartDelay(startDelay).setDuration(200).alpha(1f).translationY(0f).start()

        binding.bottomLeftMenu.visibility = VISIBLE
        binding.bottomRightMenu.visibility = VISIBLE

        binding.cardView.translationY = Util.dpToPx(50f)
        binding.cardView.animate().setStartDelay(itemBgStartDelay).setDuration(200).setInterpolator(AccelerateDecelerateInterpolator()).translationY(0f).start()

        for(view in arrayOf(binding.nickname, binding.info)) {
            view.visibility = View.VISIBLE
            view.alpha = 0f
            view.translationX = Util.dpToPx(10f)
            view.animate().setStartDelay(startDelay).setDuration(200).alpha(1f).translationX(0f).start()
        }

        // Playback starts straight away; it does not wait for the animations to finish.
        playVideo(this, binding.videoLayout, item?.videoUrl)
    }

    fun animToMode1() {
        if(!animated) return
        animated = false

        binding.itemBg.visibility = View.VISIBLE
        binding.itemBg.alpha = 1f
        binding.itemBg.scaleX = 1f
        binding.itemBg.scaleY = 1f
        // Each view's animator keeps its earlier settings. The delay is therefore reset to 0,
        // while the 200 ms duration set in animToMode2 carries over.
        binding.itemBg.animate().setStartDelay(0).alpha(0f).scaleX(0f).scaleY(0f).start()

        binding.border.visibility = View.VISIBLE
        binding.border.alpha = 1f
        binding.border.animate().setStartDelay(0).alpha(0f).start()

        binding.shadowCover.alpha = 0f
        binding.shadowCover.animate().setStartDelay(0).alpha(1f).start()

        binding.videoImageNoCamera1.visibility = View.VISIBLE
        binding.videoImageNoCamera1.alpha = 1f
        binding.videoImageNoCamera1.translationY = Util.dpToPx(0f)
        binding.videoImageNoCamera1.animate().setStartDelay(0).alpha(0f).translationY(0f).start()

        binding.videoImage1.visibility = View.VISIBLE
        binding.videoImage1.alpha = 1f
        binding.videoImage1.translationY = Util.dpToPx(0f)
        binding.videoImage1.animate().setStartDelay(0).alpha(0f).translationY(0f).start()

        // The menus are hidden at once, not faded, so they stop taking clicks as soon as
        // collapsing begins.
        binding.bottomLeftMenu.visibility = View.INVISIBLE
        binding.bottomRightMenu.visibility = View.INVISIBLE

        binding.cardView.translationY = Util.dpToPx(0f)
        binding.cardView.animate().setStartDelay(0).setInterpolator(AccelerateDecelerateInterpolator()).translationY(50f).start()

        for(view in arrayOf(binding.nickname, binding.info)) {
            view.visibility = View.VISIBLE
            view.alpha = 1f
            view.translationX = Util.dpToPx(0f)
            view.animate().setStartDelay(0).alpha(0f).translationX(0f).start()
        }
    }

    companion object {
        /**
         * Shared by all cards. Its tag holds the thumbnail image that playVideo faded out, so that
         * image can be restored on release.
         */
        private var videoView: TianmiVideoView? = null
        /**
         * Detaches the video from its container, hides and releases it, then shows the thumbnail
         * stored in its tag at full opacity again. Each step does nothing when no video is held.
         */
        fun releaseVideoView() {
            (videoView?.parent as? ViewGroup)?.removeView(videoView)

            videoView?.visibility = INVISIBLE

            videoView?.release()

            (videoView?.tag as? ImageView)?.let {
                it.visibility = VISIBLE
                it.alpha = 1f
            }
            videoView = null
        }

        private fun playVideo(itemView: FirstTimeBeautyGirlItemView, container: ViewGroup, videoUrl: String?) {
            // Releasing first keeps at most one video alive and restores the previous card's
            // image. With a null URL the card simply keeps showing its image.
            releaseVideoView()

            if(videoUrl == null) return

            // Clears the container so it never holds more than the new video view.
            container.removeAllViews()

            // The new video view fades in while this card's image fades out. The image is stored
            // as the tag so releaseVideoView can bring it back.
            videoView = TianmiVideoView(Util.getAppContext()).also { video ->
                container.addView(video)
                video.play(videoUrl)

                video.visibility = VISIBLE
                video.alpha = 0f
                video.animate().alpha(1f).start()

                itemView.binding.image.animate().alpha(0f).start()

                video.tag = itemView.binding.image
            }
        }
    }
}
