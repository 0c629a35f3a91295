/*
 * Builds its layout in code: a black frame that closes on tap, the video view sized to the video's
 * proportions, and, for a locked video, a centred unlock button over the first frame. to() packs
 * every argument into intent extras and starts the activity with a shared-element animation keyed
 * on the caller view's transition name. onCreate reads the extras back. A locked video starts only
 * through unlock(), reached from either purchase check once it reports the video bought.
 */
package com.rendalia.tianmi.widgets.pub

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.dp
import com.rendalia.tianmi.widgets.ArticlePurchaseUtil
import com.rendalia.tianmi.widgets.videoview.IMediaPlayer
import com.rendalia.tianmi.widgets.videoview.TianmiVideoView

/**
 * Full-screen player of one video, opened with a shared-element transition from the view that
 * showed it. A locked (private) video plays only once bought (ArticlePurchaseUtil); until then a
 * button offers to unlock it. A tap closes the player.
 */
class VideoViewerActivity : PureBaseActivity() {

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_WIDTH = "width"
        private const val EXTRA_HEIGHT = "height"
        private const val EXTRA_LOCK = "lock"
        private const val EXTRA_CONTENT_ID = "contentId"
        private const val EXTRA_TRANSITION_NAME = "transitionName"

        /**
         * width and height are the video's size; lock and contentId mark a private video that has
         * to be bought; finishAction runs when the viewer returns.
         */
        fun to(
            activity: PureBaseActivity,
            transitionView: View,
            url: String,
            width: Int,
            height: Int,
            lock: Boolean = false,
            contentId: Int = 0,
            finishAction: (PureBaseActivity, resultCode: Int, data: Intent?, isReenter: Boolean) -> Unit = { _, _, _, _ -> }
        ) {
            // The scene transition needs a name. An unnamed view gets one built from its own
            // toString(), which differs per view instance.
            if (transitionView.transitionName.isNullOrEmpty()) {
                transitionView.transitionName = "videoViewer:$transitionView"
            }
            val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionView, transitionView.transitionName)
            activity.sceneTransitionAnimationStartActivity(
                Intent(activity, VideoViewerActivity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_WIDTH, width)
                    .putExtra(EXTRA_HEIGHT, height)
                    .putExtra(EXTRA_LOCK, lock)
                    .putExtra(EXTRA_CONTENT_ID, contentId)
                    .putExtra(EXTRA_TRANSITION_NAME, transitionView.transitionName),
                compat,
                finishAction
            )
        }
    }

    /**
     * A missing url becomes an empty string; it is read on first use, after the intent is set.
     */
    private val url by lazy { intent.getStringExtra(EXTRA_URL).orEmpty() }
    /**
     * 0 when absent, the same default that to() uses.
     */
    private val contentId by lazy { intent.getIntExtra(EXTRA_CONTENT_ID, 0) }
    private lateinit var videoView: TianmiVideoView
    private lateinit var unlockButton: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lock = intent.getBooleanExtra(EXTRA_LOCK, false)
        if (lock) {
            // FLAG_SECURE keeps the window out of screenshots, screen recordings and non-secure
            // displays while a locked video is open.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        val root = FrameLayout(this).apply {
            setBackgroundColor(Color.BLACK)
            // finishAfterTransition plays the shared-element transition back to the caller's view.
            setOnClickListener { finishAfterTransition() }
        }
        videoView = TianmiVideoView(this).apply {
            // Carries the same name as the caller's view, so the transition maps that view onto
            // this one.
            transitionName = intent.getStringExtra(EXTRA_TRANSITION_NAME)
            setResizeMode(IMediaPlayer.ResizeMode.FIT)
            setMute(false)
            setLooping(true)
            setOnClickListener { finishAfterTransition() }
        }
        root.addView(videoView, fittedParams())
        unlockButton = TextView(this).apply {
            text = "解锁观看"
            textSize = 15f
            setTextColor(Color.WHITE)
            setBackgroundColor(0xCCFF5475.toInt())
            setPadding(20.dp, 10.dp, 20.dp, 10.dp)
            // Shown only for a locked video; unlock() hides it.
            visibility = if (lock) View.VISIBLE else View.GONE
            setOnClickListener {
                // The purchase flow reports whether the video is now bought, and only then is it
                // played.
                ArticlePurchaseUtil.buy(this@VideoViewerActivity, 1, ArticlePurchaseUtil.ARTICLE_TYPE_PRIVATE_VIDEO, contentId) { bought ->
                    if (bought) unlock()
                }
            }
        }
        root.addView(unlockButton, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setContentView(root)

        // A locked video is not played here; playback waits for unlock().
        if (lock) {
            // Shows the first frame behind the button, and plays at once if it was bought before.
            videoView.preloadThumb(url)
            ArticlePurchaseUtil.buy(this, 0, ArticlePurchaseUtil.ARTICLE_TYPE_PRIVATE_VIDEO, contentId) { bought ->
                if (bought) unlock()
            }
        } else {
            videoView.play(url)
        }
    }

    /**
     * The video's own proportions, centred; the full screen when its size is unknown.
     */
    private fun fittedParams(): FrameLayout.LayoutParams {
        val width = intent.getIntExtra(EXTRA_WIDTH, 0)
        val height = intent.getIntExtra(EXTRA_HEIGHT, 0)
        val metrics = resources.displayMetrics
        // A size of zero or less, such as a missing extra, gives a full-screen view.
        if (width <= 0 || height <= 0) {
            return FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        }
        // The smaller ratio fits the whole video. For example, 720 × 1280 on a 1080 × 2340 screen
        // gives min(1.5, 1.83) = 1.5, so the view is 1080 × 1920.
        val scale = minOf(metrics.widthPixels.toFloat() / width, metrics.heightPixels.toFloat() / height)
        return FrameLayout.LayoutParams((width * scale).toInt(), (height * scale).toInt(), Gravity.CENTER)
    }

    private fun unlock() {
        // The purchase callbacks can arrive after the viewer has closed; then nothing is touched.
        if (isFinishing || isDestroyed) return
        unlockButton.visibility = View.GONE
        videoView.play(url)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guards against a destroy that comes before onCreate assigned videoView.
        if (::videoView.isInitialized) videoView.release()
    }
}
