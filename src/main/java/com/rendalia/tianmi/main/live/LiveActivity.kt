/*
 * Runs a live room screen in a window that is full-screen, kept awake and secure. Its content
 * layout sits between two full-height thumbnail views that preview the next room during a vertical
 * swipe. Touches go to a LiveActivityGesture. When a swipe starts, its listener asks
 * LiveController for the next room and shows that room's blurred cover on the matching side. When
 * the swipe commits, it joins that room, waiting up to 400 ms if the info has not arrived yet.
 * LiveController shows and hides screens through addFragment and removeFragment, and is told of
 * creation once after the first resume and of teardown once.
 */
package com.rendalia.tianmi.main.live

import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.live.LiveRoomInfo
import com.rendalia.tianmi.databinding.ActivityLiveBinding
import com.rendalia.tianmi.main.live.animation.LiveAnimationFragment
import com.rendalia.tianmi.main.live.module.controller.LiveControllerFragment
import com.rendalia.tianmi.main.live.module.liveend.LiveEndFragment
import com.rendalia.tianmi.main.live.module.pk.PKFragment
import com.rendalia.tianmi.main.live.module.startlive.StartLiveFragment
import com.rendalia.tianmi.main.live.util.LiveActivityGesture
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import jp.wasabeef.glide.transformations.BlurTransformation

class LiveActivity : PureBaseActivity() {

    /**
     * Inflated on first access. setContentView in onCreate is the first use, so every later access
     * shares the view tree shown on screen.
     */
    private val binding: ActivityLiveBinding by lazy {
        return@lazy ActivityLiveBinding.inflate(LayoutInflater.from(this))
    }

    /* 房间布局控制 */
    private val roomControllerFragment: LiveControllerFragment by lazy { LiveControllerFragment() }
    /* 开始直播页面 */
    private val startLiveFragment: StartLiveFragment by lazy { StartLiveFragment() }
    /* 结束直播页面 */
    private val liveEndFragment: LiveEndFragment by lazy { LiveEndFragment() }
    /* 礼物动画页面 */
    private val liveAnimationFragment: LiveAnimationFragment by lazy { LiveAnimationFragment() }
    /* 连线 */
    private val pkFragment: PKFragment by lazy { PKFragment() }

    /**
     * Set at the end of onCreate and cleared by the next onResume, so onLiveActivityCreated runs
     * once per creation and only once the activity is resumed.
     */
    private var fromOnCreated = false
    /**
     * Guards release(), since onPause while finishing and onDestroy can both reach it.
     */
    private var released = false

    /**
     * The lazy instance is built once, so the listener fields below persist across swipes.
     */
    private val liveActivityGesture: LiveActivityGesture by lazy {
        LiveActivityGesture(binding, false, true, object : LiveActivityGesture.OnGestureListener {

            // Per-direction room info that arrived before the swipe committed. It is cleared at
            // the end of every onSwitchRoom.
            private var topRoomInfo: LiveRoomInfo? = null
            private var bottomRoomInfo: LiveRoomInfo? = null
            // Non-null only while a committed swipe waits for late room info. Its presence tells
            // the fetch callback to finish the switch itself.
            private var switchRoomWaitRunnable: Runnable? = null

            // Blanks the thumb on the swipe side first, so a cover left from an earlier swipe is
            // not shown while the new one loads.
            override fun onStartSwitchRoom(direction: LiveActivityGesture.OnGestureListener.Direction) {
                when (direction) {
                    LiveActivityGesture.OnGestureListener.Direction.TOP -> {
                        binding.topThumb.setImageBitmap(null)
                    }
                    LiveActivityGesture.OnGestureListener.Direction.BOTTOM -> {
                        binding.bottomThumb.setImageBitmap(null)
                    }
                    else -> {

                    }
                }
                // If a wait is pending, the swipe has already committed: cancel the timeout, join
                // if info exists, and end the switch. Example: the swipe commits, then the
                // callback arrives 150 ms later; it removes the 400 ms runnable and joins at once.
                LiveController.requestNextRoomInfo(this@LiveActivity) { info ->
                    if (switchRoomWaitRunnable != null) {
                        binding.root.removeCallbacks(switchRoomWaitRunnable)
                        switchRoomWaitRunnable = null
                        if (info != null) {
                            LiveController.joinLive(this@LiveActivity, info)
                        }
                        onSwitchRoomEnd()
                        return@requestNextRoomInfo
                    }
                    // With no pending wait, null info leaves the cache empty and the thumb blank,
                    // so a later commit takes the waiting path.
                    if (info == null) {
                        return@requestNextRoomInfo
                    }
                    when (direction) {
                        LiveActivityGesture.OnGestureListener.Direction.TOP -> {
                            topRoomInfo = info
                            binding.topThumb.setImageBitmap(null)
                            // Shows the anchor's cover through Glide with a blur transformation,
                            // as a preview behind the swipe.
                            Glide.with(binding.topThumb).load(info.anchorInfo.cover).apply(RequestOptions.bitmapTransform(BlurTransformation(24, 8))).into(binding.topThumb)
                        }
                        LiveActivityGesture.OnGestureListener.Direction.BOTTOM -> {
                            bottomRoomInfo = info
                            binding.bottomThumb.setImageBitmap(null)
                            Glide.with(binding.bottomThumb).load(info.anchorInfo.cover).apply(RequestOptions.bitmapTransform(BlurTransformation(24, 8))).into(binding.bottomThumb)
                        }
                        else -> {

                        }
                    }
                }
            }

            // Called when the swipe commits. It joins the cached room if there is one, otherwise
            // it starts the timed wait.
            override fun onSwitchRoom(direction: LiveActivityGesture.OnGestureListener.Direction) {
                when (direction) {
                    LiveActivityGesture.OnGestureListener.Direction.TOP -> {
                        if (topRoomInfo == null) {
                            // next room not loaded yet: wait briefly for it before ending the switch
                            switchRoomWaitRunnable = Runnable {
                                switchRoomWaitRunnable = null
                                onSwitchRoomEnd()
                            }
                            // If no callback cancels it, the runnable fires after 400 ms, clears
                            // itself and ends the switch without joining. This releases the
                            // gesture even if no info ever comes.
                            binding.root.postDelayed(switchRoomWaitRunnable, 400)
                        } else {
                            LiveController.joinLive(this@LiveActivity, topRoomInfo!!)
                            onSwitchRoomEnd()
                        }
                    }
                    LiveActivityGesture.OnGestureListener.Direction.BOTTOM -> {
                        if (bottomRoomInfo == null) {
                            switchRoomWaitRunnable = Runnable {
                                switchRoomWaitRunnable = null
                                onSwitchRoomEnd()
                            }
                            binding.root.postDelayed(switchRoomWaitRunnable, 400)
                        } else {
                            LiveController.joinLive(this@LiveActivity, bottomRoomInfo!!)
                            onSwitchRoomEnd()
                        }
                    }
                    else -> {

                    }
                }
                // Cleared on every path, so each swipe fetches afresh. Late info in the waiting
                // path is handled by the callback, not by these fields.
                topRoomInfo = null
                bottomRoomInfo = null
            }
        })
    }

    val gesture: LiveActivityGesture
        get() = liveActivityGesture

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Lays content out under the system bars, with stable insets.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        initView()

        // Each time non-null room info is published, room switching is enabled only when the user
        // is not the anchor.
        LiveController.roomInfo.observe(this) {
            if (it != null) {
                liveActivityGesture.enableSwitchRoom(!LiveController.isAnchor())
            }
        }

        fromOnCreated = true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LiveController.onConfigurationChanged(newConfig)
    }

    override fun onResume() {
        super.onResume()
        if (fromOnCreated) {
            fromOnCreated = false
            LiveController.onLiveActivityCreated(this, binding)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The gesture sees touches that no child view consumed. Its result is ignored, and default
        // handling still runs.
        liveActivityGesture.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    override fun onPause() {
        super.onPause()
        // When finishing, releases at pause rather than waiting for onDestroy, which can come
        // noticeably later.
        if (isFinishing) {
            release()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        release()
    }

    private fun release() {
        if (released) {
            return
        }
        released = true
        LiveController.onLiveActivityDestroyed()
    }

    override fun onBackPressed() {
        // Back finishes the activity directly only when room info exists and its status is 0.
        // Otherwise a viewer ends the live at once, and an anchor must confirm in a dialog first.
        if (LiveController.roomInfo.value == null || LiveController.roomInfo.value!!.status != 0) {
            if (!LiveController.isAnchor()) {
                LiveController.endLive(LiveController.EndLiveType.INITIATIVE)
            } else {
                // The positive button only records the click. Only the negative button, which also
                // records the click through Tracker, ends the live.
                AlertDialog.Builder(this).setTitle(getString(R.string.end_live)).setMessage(getString(R.string.end_live_dialog_hint)).setMessage(getString(R.string.end_live_dialog_hint)).setPositiveButton(getString(R.string.cancel)) { dialog, which ->
                    Tracker.onClick(dialog, which)
                }.setNegativeButton(getString(R.string.interrupt)) { dialog, which ->
                    Tracker.onClick(dialog, which)
                    LiveController.endLive(LiveController.EndLiveType.INITIATIVE)
                }.show()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Unknown classes are ignored. Arguments are assigned even to a fragment already shown, and
     * the add is skipped when the fragment is present, so repeated calls add nothing twice.
     * commitNowAllowingStateLoss applies at once and does not throw after state is saved.
     */
    internal fun addFragment(clazz: Class<out PureBaseFragment>, arguments: Bundle? = null) {
        val fragment = findFragment(clazz) ?: return
        if (arguments != null) {
            fragment.arguments = arguments
        }
        if (!supportFragmentManager.fragments.contains(fragment)) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragments, fragment)
                .commitNowAllowingStateLoss()
        }
        // The controller fragment brings the gift animation fragment into its own container, so
        // the two are always added together.
        if (fragment is LiveControllerFragment) {
            if (!supportFragmentManager.fragments.contains(liveAnimationFragment)) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.giftAnimationFragment, liveAnimationFragment)
                    .commitNowAllowingStateLoss()
            }
        }
    }

    /**
     * Mirrors addFragment. Removing the controller also removes the animation fragment, and
     * classes not in findFragment are ignored.
     */
    internal fun removeFragment(clazz: Class<out PureBaseFragment>) {
        val fragment = findFragment(clazz) ?: return
        if (supportFragmentManager.fragments.contains(fragment)) {
            supportFragmentManager.beginTransaction()
                .remove(fragment)
                .commitNowAllowingStateLoss()
        }
        if (fragment is LiveControllerFragment) {
            if (supportFragmentManager.fragments.contains(liveAnimationFragment)) {
                supportFragmentManager.beginTransaction()
                    .remove(liveAnimationFragment)
                    .commitNowAllowingStateLoss()
            }
        }
    }

    /**
     * Shared end of every switch path: the join path, the timeout, and the late callback.
     */
    private fun onSwitchRoomEnd() {
        liveActivityGesture.onSwitchRoomEnd()
        liveActivityGesture.restoreClearMode()
    }

    private fun initView() {
        // Sets a fixed vertical gradient as the backdrop behind the room content.
        binding.contentLayout.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(-0xC3E984, -0xB3F591, -0xD6EE9B, -0xD5F098, -0xAEDC5F))

        // Content and both thumbs are set to the full screenHeight, so a swipe of one screen shows
        // a whole page.
        var layoutParams = binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = screenHeight
        binding.contentLayout.layoutParams = layoutParams

        layoutParams = binding.topThumb.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = screenHeight
        binding.topThumb.layoutParams = layoutParams

        layoutParams = binding.bottomThumb.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = screenHeight
        binding.bottomThumb.layoutParams = layoutParams

        // Parks the thumbs exactly one screen above and below the content. With screenHeight 2400,
        // top sits at -2400 and bottom at +2400, both hidden until a swipe moves them.
        binding.topThumb.translationY = -screenHeight.toFloat()
        binding.bottomThumb.translationY = screenHeight.toFloat()
    }

    /**
     * Maps each class to its single lazy instance, so add and remove always act on the same
     * object. LiveAnimationFragment has no entry and follows only the controller fragment.
     */
    private fun findFragment(clazz: Class<out PureBaseFragment>): PureBaseFragment? {
        return when (clazz) {
            LiveControllerFragment::class.java -> {
                roomControllerFragment
            }
            StartLiveFragment::class.java -> {
                startLiveFragment
            }
            LiveEndFragment::class.java -> {
                liveEndFragment
            }
            PKFragment::class.java -> {
                pkFragment
            }
            else -> null
        }
    }

}
