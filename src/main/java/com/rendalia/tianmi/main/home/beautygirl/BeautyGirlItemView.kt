/*
 * Shows one recommended profile as a card that binds profile data and switches between a collapsed
 * state (mode 1) and an expanded, animated state (mode 2) that also plays the profile's video.
 * Taps on the left menu send a chat-up request, the right menu opens an invite through
 * T1v1Activity, the photo opens the user's profile, and the refresh button posts to a
 * BeautyGirlViewModel shared across the hosting activity; each tap first logs an analytics event
 * with the current user's gender and id. The player lives in the companion object, so at most one
 * card plays at a time, and starting a video on any card releases the previous one. The expected
 * order is setToMode1 to reset, bind, then animToMode2 or animToMode1 as the card gains or loses
 * focus.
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
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.BeautyGirlInfo
import com.rendalia.tianmi.databinding.ItemBeautyGirlBinding
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import com.rendalia.tianmi.widgets.videoview.TianmiVideoView
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class BeautyGirlItemView : ConstraintLayout {

    /**
     * Inflated with this view as parent, so the layout's children are added directly to this
     * ConstraintLayout.
     */
    private val binding: ItemBeautyGirlBinding

    /**
     * Last bound data; null while the card is hidden, in which case the video, profile and chat-up
     * actions return without doing anything.
     */
    private var item: BeautyGirlInfo? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        binding = ItemBeautyGirlBinding.inflate(LayoutInflater.from(context), this)

        // Pressed look stays on for every action except cancel and up
        binding.bottomLeftMenu.setOnTouchListener { _, event ->
            var down = true
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE-> {
                    down = true
                }
                MotionEvent.ACTION_CANCEL,MotionEvent.ACTION_UP -> {
                    down = false
                }
            }
            binding.chatUpImage1.alpha = if(down) 0.7f else 1.0f
            binding.chatUpImage2.alpha = if(down) 0.7f else 1.0f

            // Returning false leaves the event unconsumed, so the view's own touch handling, and
            // with it the click handling set below, still runs after the icons are dimmed.
            false
        }
        // Same pressed-state handling as the left menu, dimming the two video icons instead of the
        // chat-up icons.
        binding.bottomRightMenu.setOnTouchListener { _, event ->
            var down = true
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE-> {
                    down = true
                }
                MotionEvent.ACTION_CANCEL,MotionEvent.ACTION_UP -> {
                    down = false
                }
            }
            binding.videoImage1.alpha = if(down) 0.7f else 1.0f
            binding.videoImage2.alpha = if(down) 0.7f else 1.0f

            false
        }

        // The event is logged before boyChatUp checks for a member id, so it is recorded even when
        // no profile is bound.
        ViewUtil.setOnClickCallback(binding.bottomLeftMenu) {
            val properties: MutableMap<String, Any?> = HashMap<String, Any?>()

            properties["gender"] = Util.self().gender.toString()
            properties["id"] = Util.self().id.toString()
            DataRangerHelper.analytics("beautyGirlChatUp", properties)
            boyChatUp(it.context, item)
        }
        ViewUtil.setOnClickCallback(binding.bottomRightMenu) {

            // Returning here skips the analytics call too, so no video event is logged without a
            // member id.
            val remoteId = item?.memberId ?: return@setOnClickCallback

            val properties: MutableMap<String, Any?> = HashMap<String, Any?>()

            properties["gender"] = Util.self().gender.toString()
            properties["id"] = Util.self().id.toString()
            DataRangerHelper.analytics("beautyGirlVideo", properties)
            T1v1Activity.startToInvite(ViewUtil.getFragmentActivity(it), remoteId, 2, 7, 0, 0, null)
        }
        ViewUtil.setOnClickCallback(binding.refreshButton) {
            val properties: MutableMap<String, Any?> = HashMap<String, Any?>()

            properties["gender"] = Util.self().gender.toString()
            properties["id"] = Util.self().id.toString()
            DataRangerHelper.analytics("beautyGirlRefresh", properties)
            // viewModel is null when no FragmentActivity hosts this view; the refresh is then
            // skipped silently.
            viewModel?.postRefreshEvent()
        }
        ViewUtil.setOnClickCallback(binding.image) {
            val userId =  item?.memberId ?: return@setOnClickCallback

            val properties: MutableMap<String, Any?> = HashMap<String, Any?>()

            properties["gender"] = Util.self().gender.toString()
            properties["id"] = Util.self().id.toString()
            DataRangerHelper.analytics("beautyGirlInfo", properties)
            UserInfoNewActivity.start(it.context, userId, "", null);

        }
    }

    /**
     * Scoped to the hosting activity, so every card in that activity gets the same
     * BeautyGirlViewModel instance. The lazy value is computed once, on first use, and stays null
     * if no FragmentActivity was found then.
     */
    private val viewModel by lazy {
        ViewUtil.getFragmentActivity(this)?.let {
            ViewModelProvider(it).get(
                BeautyGirlViewModel::class.java
            )
        }
    }

    /**
     * True while expanded; keeps animToMode2 and animToMode1 from running twice in a row and tells
     * bind whether to restart the video.
     */
    private var animated = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        viewModel?.refreshEnable?.let { refreshEnable ->
            ViewUtil.observe(refreshEnable, this) {
                // Only a value of exactly true shows the button; null and false hide it and free
                // its space.
                binding.refreshButton.visibility = if (it == true) View.VISIBLE else View.GONE
            }
        }
    }

    fun bind(data: BeautyGirlInfo?) {

        item = data
        if (data == null) {
            // INVISIBLE rather than GONE keeps the card's space in the layout.
            visibility = View.INVISIBLE
            return
        }

        this.visibility = View.VISIBLE

        binding.nickname.text = data.nickName

        // Example: age 23, height 165, moodState "保密", job "Designer" gives "23岁 | 165cm |
        // Designer"; the mood is skipped because it equals "保密".
        val spanny = Spanny().append("${data.age}岁")
        // Parsed as (height ?: 0) > 0, so a null or zero height is left out.
        if (data.height ?: 0 > 0) {
            spanny.append(" | ${data.height}cm")
        }
        if (!data.moodState.isNullOrEmpty() && data.moodState != "保密") {
            spanny.append(" | ${data.moodState}")
        }
        if (!data.job.isNullOrEmpty() && data.job != "保密") {
            spanny.append(" | ${data.job}")
        }
        binding.info.text = spanny

        // Request size for the thumbnail: on a 1080 px wide screen this is 594 px wide and 594 ×
        // 1.525 = 905.85, truncated to 905 px tall.
        val itemWidth = (Util.getScreenWidth() * 0.55f).toInt()
        val itemHeight = (itemWidth * 1.525f).toInt()

        ViewUtil.loadThumbnails(
            binding.image,
            data.profilePicture,
            itemWidth,
            itemHeight,
            placeHolder = R.mipmap.beauty_girl_default,
            transformation = RoundedCornersTransformation(Util.dpToPx(14), 0)
        )

        // Rebinding while expanded restarts the video with the new data's URL; playVideo releases
        // the current player first.
        if (animated) {
            playVideo(this, binding.videoLayout, item?.videoUrl)
        }
    }

    /**
     * Sets the collapsed look at once, with no animation. It does not touch the shared video, and
     * the 50 dp card offset matches where animToMode2 starts and animToMode1 ends.
     */
    fun setToMode1() {
        animated = false

        binding.itemBg.visibility = View.INVISIBLE
        binding.border.visibility = View.INVISIBLE
        binding.chatUpImage1.visibility = View.INVISIBLE
        binding.chatUpImage2.visibility = View.INVISIBLE
        binding.videoImage1.visibility = View.INVISIBLE
        binding.videoImage2.visibility = View.INVISIBLE
        binding.bottomLeftMenu.visibility = View.INVISIBLE
        binding.bottomRightMenu.visibility = View.INVISIBLE
        binding.nickname.visibility = View.INVISIBLE
        binding.info.visibility = View.INVISIBLE

        binding.shadowCover.alpha = 1.0f
        binding.cardView.translationY = Util.dpToPx(50f)
        binding.refreshButton.alpha = 0.0f
    }

    /**
     * Staggered timeline, each step lasting 200 ms: border and shadow start at 50 ms, background
     * and card at 150 ms, refresh button at 250 ms, chat-up icons at 350 ms, video icons and text
     * at 450 ms, so all are done by 650 ms. The video starts at once.
     */
    fun animToMode2() {
        if (animated) return

        animated = true

        binding.itemBg.visibility = View.VISIBLE
        binding.itemBg.alpha = 0.0f
        binding.itemBg.scaleX = 0.0f
        binding.itemBg.scaleY = 0.0f
        binding.itemBg.animate()
            .setStartDelay(100 + 50L)
            .setDuration(200)
            .alpha(1.0f)
            .scaleX(1.0f)
            .scaleY(1.0f)
            .start()

        binding.border.visibility = View.VISIBLE
        binding.border.alpha = 0.0f
        binding.border.animate()
            .setStartDelay(50L)
            .setDuration(200)
            .alpha(1.0f)
            .start()

        binding.shadowCover.alpha = 1.0f
        binding.shadowCover.animate()
            .setStartDelay(50L)
            .setDuration(200)
            .alpha(0.0f)
            .start()

        //显示菜单
        arrayOf(binding.chatUpImage1, binding.chatUpImage2).forEach {
            it.visibility = View.VISIBLE
            it.alpha = 0.0f
            it.translationY = Util.dpToPx(10f)
            it.animate()
                .setStartDelay(300 + 50L)
                .setDuration(200)
                .alpha(1.0f)
                .translationY(0.0f)
                .start()
        }
        arrayOf(binding.videoImage1, binding.videoImage2).forEach {
            it.visibility = View.VISIBLE
            it.alpha = 0.0f
            it.translationY = Util.dpToPx(10f)
            it.animate()
                .setStartDelay(400 + 50L)
                .setDuration(200)
                .alpha(1.0f)
                .translationY(0.0f)
                .start()
        }
        // The menu containers become visible right away, so they take taps while their icons are
        // still fading in.
        binding.bottomLeftMenu.visibility = View.VISIBLE
        binding.bottomRightMenu.visibility = View.VISIBLE

        // Reset to the collapsed offset so the slide always starts from 50 dp, even if setToMode1
        // was not called first.
        binding.cardView.translationY = Util.dpToPx(50f)
        binding.cardView.animate()
            .setStartDelay(100 + 50L)
            .setDuration(200)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .translationY(0f)
            .start()

        arrayOf(binding.nickname, binding.info).forEach {
            it.visibility = View.VISIBLE
            it.alpha = 0.0f
            it.translationX = Util.dpToPx(10f)
            it.animate()
                .setStartDelay(400 + 50L)
                .setDuration(200)
                .alpha(1.0f)
                .translationX(0f)
                .start()
        }

        binding.refreshButton.animate()
            .setStartDelay(200 + 50L)
            .setDuration(200)
            .alpha(1.0f)
            .start()

        playVideo(this, binding.videoLayout, item?.videoUrl)
    }

    /**
     * Delays are set to 0 explicitly because a view's animate() returns the same animator each
     * time, which keeps the delay set in animToMode2; no duration is set here, so the 200 ms from
     * animToMode2 carries over on views it has animated. The video keeps playing, since nothing
     * here releases it.
     */
    fun animToMode1() {
        if (!animated) return

        animated = false

        binding.itemBg.visibility = View.VISIBLE
        binding.itemBg.alpha = 1.0f
        binding.itemBg.scaleX = 1.0f
        binding.itemBg.scaleY = 1.0f
        binding.itemBg.animate()
            .setStartDelay(0L)
            .alpha(0.0f)
            .scaleX(0.0f)
            .scaleY(0.0f)
            .start()

        binding.border.visibility = View.VISIBLE
        binding.border.alpha = 1.0f
        binding.border.animate()
            .setStartDelay(0)
            .alpha(0.0f)
            .start()

        binding.shadowCover.alpha = 0.0f
        binding.shadowCover.animate()
            .setStartDelay(0L)
            .alpha(1.0f)
            .start()

        //隐藏菜单
        arrayOf(binding.chatUpImage1, binding.chatUpImage2).forEach {
            // Translation starts and ends at 0, so only alpha changes; the icons end fully
            // transparent but stay VISIBLE.
            it.visibility = View.VISIBLE
            it.alpha = 1.0f
            it.translationY = Util.dpToPx(0f)
            it.animate()
                .setStartDelay(0L)
                .alpha(0.0f)
                .translationY(0.0f)
                .start()
        }
        arrayOf(binding.videoImage1, binding.videoImage2).forEach {
            it.visibility = View.VISIBLE
            it.alpha = 1.0f
            it.translationY = Util.dpToPx(0f)
            it.animate()
                .setStartDelay(0L)
                .alpha(0.0f)
                .translationY(0.0f)
                .start()
        }
        // Menus are hidden at once rather than faded, so they stop taking taps as soon as
        // collapsing begins.
        binding.bottomLeftMenu.visibility = View.INVISIBLE
        binding.bottomRightMenu.visibility = View.INVISIBLE

        binding.cardView.translationY = Util.dpToPx(0f)
        binding.cardView.animate()
            .setStartDelay(0L)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .translationY(Util.dpToPx(50f))
            .start()

        arrayOf(binding.nickname, binding.info).forEach {
            it.visibility = View.VISIBLE
            it.alpha = 1.0f
            it.translationX = Util.dpToPx(0f)
            it.animate()
                .setStartDelay(0L)
                .alpha(0.0f)
                .translationX(0f)
                .start()
        }

        binding.refreshButton.animate()
            .setStartDelay(0L)
            .alpha(0.0f)
            .start()
    }

    /**
     * Shows a loading dialog until the chatUp call answers, then dismisses it on success or
     * failure alike; the result is not used. Does nothing when there is no member id.
     */
    private fun boyChatUp(context: Context, data: BeautyGirlInfo?) {
        val remoteId = data?.memberId ?: return

        val loadingDialog: LoadingDialog =
            LoadingDialog.Builder(context).create()
        loadingDialog.show()
        api2.chatUp(remoteId, object : ApiRespListener<Any?>() {
            override fun onSuccess(result: Any?) {
                loadingDialog.dismiss()
            }

            override fun onFailure(e: Throwable) {
                loadingDialog.dismiss()
            }
        })
    }


    companion object{
        /**
         * Single player shared by all cards; holds the view of whichever card played last, or
         * null.
         */
        private var videoView: TianmiVideoView? = null

        /**
         * Releases the current player first, so a null URL still stops any playing video and
         * restores its cover before returning. Clears the video container, adds a new player, then
         * cross-fades it in over the card's photo.
         */
        private fun playVideo(itemView: BeautyGirlItemView, parent: ViewGroup, videoUrl: String?) {
            releaseVideoView()
            if (videoUrl == null) return

            parent.removeAllViews()

            val videoView = TianmiVideoView(Util.getAppContext())
            this.videoView = videoView
            parent.addView(videoView)

            videoView.play(videoUrl)
            videoView.visibility = VISIBLE
            videoView.alpha = 0.0f
            videoView.animate()
                .alpha(1.0f)
                .start()

            itemView.binding.image.animate()
                .alpha(0.0f)
                .start()

            // The cover image is restored when the video is released
            videoView.tag = itemView.binding.image
        }

        /**
         * Removes the player from its container, hides and releases it, restores the cover image
         * stored in its tag, and clears the reference; a second call finds null and does nothing.
         */
        fun releaseVideoView() {
            (videoView?.parent as? ViewGroup)?.removeView(videoView)
            videoView?.visibility = INVISIBLE
            videoView?.release()

            (videoView?.tag as? ImageView)?.let {
                it.visibility = VISIBLE
                it.alpha = 1.0f
            }

            videoView = null
        }
    }

}
