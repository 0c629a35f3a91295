/*
 * Shows a live-room PK overlay whose views are driven by LiveData from LiveController and
 * PkController, plus a main-thread Handler that runs delayed animations and a one-second
 * countdown. Status changes go through updatePkStatus, which stores the PK state the Handler reads
 * for the timer text and for deciding whether the VS animation plays. onViewCreated registers the
 * IM listener and queues the entry animations, and onDestroyView unregisters it, clears controller
 * PK data and drops every pending message.
 */
package com.rendalia.tianmi.main.live.module.pk

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.live.pk.PKInfo
import com.rendalia.tianmi.databinding.FragmentPkBinding
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.live.pk.PkController
import com.rendalia.tianmi.main.live.pk.PkUserCardDialog
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.webp.WebpDrawableImageViewTarget

class PKFragment : PureBaseFragment() {

    private var innerBinding: FragmentPkBinding? = null
    private val binding get() = innerBinding!!

    private val pkAnimVsStart = "https://cdn.example/pk_anim_vs_start.webp"
    private var pkVsStartTarget: WebpDrawableImageViewTarget? = null


    /**
     * Last PK state applied; the countdown keeps ticking only while it is non-null, and
     * startVsAnimation checks its status.
     */
    private var pkStatus: PKInfo? = null


    private val msgTimeDescTask = 303
    private val msgAnimVsTask = 301
    private val msgAnimVsEndTask = 305
    private val msgAnimSeatTask = 302

    /**
     * Before each message is handled, all queued copies of the same what are removed, so at most
     * one of each task stays pending.
     */
    private val handler: Handler =
        Handler(Looper.getMainLooper()) {
            it.target.removeMessages(it.what)
            when (it.what) {
                msgAnimVsTask -> {
                    startVsAnimation()
                }
                msgAnimSeatTask -> {
                    binding.layPkSeat.startInitAnimation()
                }
                msgTimeDescTask -> {
                    pkStatus?.let { status ->
                        binding.pkTime.text = PKUtil.calcPkTimeDesc(status)
                        binding.pkTime.setBackgroundResource(
                            if(status.pkStatus == PKInfo.PK_STATUS_PUNISHING)
                                R.mipmap.pk_time_bg2
                            else
                                R.mipmap.pk_time_bg
                        )
                        // Re-queues itself every 1000 ms, so the countdown stops once pkStatus is
                        // null or the message is removed.
                        it.target.sendEmptyMessageDelayed(
                            msgTimeDescTask, 1000
                        )
                    }
                }
                msgAnimVsEndTask -> {
                    binding.pkAnimVsStart.visibility = View.GONE
                }
            }
            true
        }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Keeps an existing binding instead of inflating again, because onDestroyView does not
        // clear innerBinding.
        innerBinding = innerBinding ?: FragmentPkBinding.inflate(inflater, container, false)

        // The two guidelines follow the stream rect, using its top and bottom as top margins, so
        // the overlay lines up with the PK video area.
        LiveController.getPKStreamViewRectOfScreen().observe(viewLifecycleOwner) { rect ->
            binding.baseline1.layoutParams = (binding.baseline1.layoutParams as ConstraintLayout.LayoutParams)
                .apply { topMargin = rect.top }
            binding.baseline2.layoutParams = (binding.baseline2.layoutParams as ConstraintLayout.LayoutParams)
                .apply { topMargin = rect.bottom }
        }

        binding.pkAnchorClickView.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams)
                .apply {
                    // Only the left half of the screen width is clickable, for example 540 px on a
                    // 1080 px wide display.
                    width = resources.displayMetrics.widthPixels / 2
                }

        }.setOnClickListener {
            Tracker.onClick(it)
            // Both ids may be null if room info has not loaded yet; they are passed on as they
            // are.
            val pkUserId = LiveController.roomInfo.value?.pkUserInfo?.id
            val liveRoomId = LiveController.roomInfo.value?.roomId
            PkUserCardDialog(it.context, pkUserId, liveRoomId).show()
        }

        binding.root.translationZ = Util.dpToPx(8).toFloat()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.let {
            it.layoutParams = (it.layoutParams as FrameLayout.LayoutParams)
                .apply {
                    // Screen height in dp converted to pixels, plus the status bar height, so the
                    // overlay also covers the status bar area.
                    height =
                        Util.dpToPx(resources.configuration.screenHeightDp) + ViewUtil.getStatusBarHeight()
                }
        }

        // Paired with unRegisterIMListener in onDestroyView.
        PkController.registerIMListener()
        // Progress and seats are reset before observing, so nothing from an earlier PK stays
        // visible until new data arrives.
        binding.pkProgress.set(0, 0)
        PkController.pkPoints.observe(viewLifecycleOwner) {
            binding.pkProgress.set(it.first, it.second)
        }

        binding.layPkSeat.updateSeat(emptyList(), emptyList())

        PkController.pkSeatInfo.observe(viewLifecycleOwner) {
            val info = it?.second
            binding.layPkSeat.updateSeat(
                info?.anchorSeatList ?: emptyList(),
                info?.pkUserSeatList ?: emptyList(),
            )
        }

        // Null results from IM are skipped, while getPKInfo below may pass null through to
        // updatePkStatus.
        PkController.pkResultByIm.observe(viewLifecycleOwner) {
            if (it != null) {
                updatePkStatus(it)
            }
        }

        PkController.pkResultMVP.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.layPkMVP.set(it)
            }
        }

        LiveController.getPKInfo().observe(viewLifecycleOwner) {
            updatePkStatus(it)
        }

        LiveController.roomInfo.observe(viewLifecycleOwner) {
            binding.layPkSeat.setPkUser(it?.anchorInfo, it?.pkUserInfo)
            binding.pkAnchorInfo.set(it?.pkUserInfo?.id)
        }

        // Removing before sending keeps a single pending copy; the seat animation starts at 400 ms
        // and the VS animation at 500 ms.
        handler.removeMessages(msgAnimVsTask)
        handler.sendEmptyMessageDelayed(msgAnimVsTask, 500)
        handler.removeMessages(msgAnimSeatTask)
        handler.sendEmptyMessageDelayed(msgAnimSeatTask, 400)
    }

    private fun updatePkStatus(data: PKInfo?) {
        // Only a change in the status code replaces pkStatus, restarts the countdown and requests
        // seat info. For example, a second PKING update only refreshes the points, and null
        // followed by null changes nothing.
        if (data?.pkStatus != pkStatus?.pkStatus) {
            pkStatus = data
            binding.layPkResult.set(pkStatus)
            handler.removeMessages(msgTimeDescTask)
            handler.sendEmptyMessage(msgTimeDescTask)
            PkController.requestPkSeatInfo()
        }
        data?.let {
            binding.pkProgress.set(it.anchorPoint, it.pkUserPoint)
        }
    }

    private fun startVsAnimation() {
        // Plays only while the PK is in progress; otherwise the 500 ms trigger does nothing.
        if (pkStatus?.pkStatus != PKInfo.PK_STATUS_PKING)
            return
        val target = WebpDrawableImageViewTarget(binding.pkAnimVsStart, 1)
        // Disposes any earlier target before the new one replaces it.
        pkVsStartTarget?.dispose()
        pkVsStartTarget = target
        binding.pkAnimVsStart.visibility = View.VISIBLE
        Glide.with(binding.pkAnimVsStart)
            .load(pkAnimVsStart)
            .into(target)
        // Hides the animation view after 3000 ms.
        handler.sendEmptyMessageDelayed(msgAnimVsEndTask, 3000)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        PkController.unRegisterIMListener()
        // Clears the controller's PK data so a later view starts from an empty state.
        PkController.clearPkInfo()

        binding.pkAnchorClickView.setOnClickListener(null)

        // Setting this to null also stops the countdown if a tick is already running.
        pkStatus = null
        pkVsStartTarget?.dispose()

        // Drops all four task types so no delayed message touches the views after they are
        // destroyed.
        handler.removeMessages(msgAnimVsTask)
        handler.removeMessages(msgAnimSeatTask)
        handler.removeMessages(msgTimeDescTask)
        handler.removeMessages(msgAnimVsEndTask)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the same height as onViewCreated from the new configuration's screen height.
        binding.root.let {
            it.layoutParams = (it.layoutParams as FrameLayout.LayoutParams)
                .apply {
                    height =
                        Util.dpToPx(newConfig.screenHeightDp) + ViewUtil.getStatusBarHeight()
                }
        }
    }
}
