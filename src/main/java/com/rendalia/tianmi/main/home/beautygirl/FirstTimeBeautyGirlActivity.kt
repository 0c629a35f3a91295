/*
 * Shows a first-run screen: a horizontally scrolling carousel of item fragments that fades and
 * scales in once the ViewModel delivers data. The screen closes itself after a 60-second on-screen
 * countdown, or earlier when the countdown area is tapped. onCreate wires everything in order:
 * insets padding, pager adapter and transformer, page-selection forwarding to the ViewModel, the
 * dataList observer, the request, and finally the handler countdown. The nested page transformer
 * shrinks pages and pulls them inward as they move away from the pager center. onDestroy stops the
 * countdown and releases the item views' shared video view.
 */
package com.rendalia.tianmi.main.home.beautygirl

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.databinding.ActivityFirstTimeBeautyGirlBinding
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import kotlin.math.abs

class FirstTimeBeautyGirlActivity : PureBaseActivity() {

    companion object {
        fun start(context: Context?) {
            if (context == null) {
                return
            }
            context.startActivity(Intent(context, FirstTimeBeautyGirlActivity::class.java))
        }
    }

    private val binding by lazy {
        ActivityFirstTimeBeautyGirlBinding.inflate(layoutInflater)
    }

    private val pageTransformer by lazy { BeautyGirlPageTransformer(binding.viewpager) }

    private val viewModel: BeautyGirlViewModel by viewModels()

    /**
     * Member ids from the latest dataList, joined with the default ", " separator.
     */
    private var filterIds: String = ""

    private val msgCountdownTask = 188
    /**
     * Seconds left before the screen closes itself. It counts down from 60 once per second.
     */
    private var time = 60
    private val handler by lazy {
        return@lazy Handler(Looper.getMainLooper(), Handler.Callback {
            // Clears any duplicate queued tick so the countdown never advances faster than one
            // step per second.
            it.target.removeMessages(it.what)
            if (it.what == msgCountdownTask) {
                time--
                binding.countdownValue.text = "进入首页" + Math.max(0, time) + "s"
                // Closes this screen when the count reaches zero; otherwise the tick schedules the
                // next one a second later.
                if (time == 0) {
                    Activities.get().finish(FirstTimeBeautyGirlActivity::class.java)
                } else {
                    it.target.sendEmptyMessageDelayed(msgCountdownTask, 1000)
                }
            }
            true
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        DataRangerHelper.analytics("firstTimeBeautyGirlEnter", hashMapOf("id" to Util.self().id.toString()))
        ViewUtil.systemWindowInsetsTop.observe(this) {
            val pad = it / 2
            binding.fitsSys.setPadding(pad, pad, pad, pad)
        }
        ViewUtil.setOnClickCallback(binding.back) { onBackPressed() }
        binding.viewpager.setPageTransformer(false, pageTransformer)
        binding.viewpager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return FirstTimeBeautyGirlItemFragment.newInstance(position)
            }

            override fun getCount(): Int {
                // The count is effectively unbounded, so the carousel can be swiped for a very
                // long time. Each fragment is created from the raw pager position.
                return Int.MAX_VALUE
            }
        }
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel.updatePageSelectedPosition(position)
            }
        })
        // Starting at page 100 leaves 100 pages available when swiping backwards.
        binding.viewpager.setCurrentItem(100)
        // Keeps one neighbour on each side attached, so the transformer can show neighbouring
        // pages scaled down beside the current one.
        binding.viewpager.offscreenPageLimit = 1
        // The pager starts hidden at 60% size. The dataList observer animates it to full alpha and
        // scale.
        binding.viewpager.alpha = 0f
        binding.viewpager.scaleX = 0.6f
        binding.viewpager.scaleY = 0.6f
        viewModel.dataList.observe(this) {
            binding.viewpager.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            filterIds = it.joinToString {
                it.memberId.toString()
            }
            // Once alpha has reached 1, later list updates no longer restart the entrance
            // animation.
            if (binding.viewpager.alpha != 1f) {
                binding.viewpager.animate().cancel()
                binding.viewpager.animate()
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .start()
            }
        }
        viewModel.request(filterIds)
        ViewUtil.setOnClickCallback(binding.layoutCountdown) {
            // "time" records the seconds elapsed. For example, a tap after 15 ticks leaves time at
            // 45 and reports "15".
            DataRangerHelper.analytics("firstTimeBeautyGirlToMain", hashMapOf("id" to Util.self().id.toString(), "time" to "${60 - time}"))
            Activities.get().finish(FirstTimeBeautyGirlActivity::class.java)
        }
        time = 60
        binding.countdownValue.text = "进入首页" + Math.max(0, time) + "s"
        handler.sendEmptyMessageDelayed(msgCountdownTask, 1000)
    }

    class BeautyGirlPageTransformer(private val viewPager: ViewPager) : ViewPager.PageTransformer {
        private val maxTranslateOffsetX = Util.dpToPx(180)

        override fun transformPage(view: View, position: Float) {
            // Offset of the page center from the pager center, scaled relative to the pager width
            val currentPosition = (-viewPager.scrollX + view.left + view.measuredWidth / 2 - viewPager.measuredWidth / 2) * 0.38f

            // Example: with a pager 1000 px wide, a page centered one width to the right gives
            // 1000 × 0.38 = 380. That yields a realOffset of 0.38, a scale of 0.62, and a
            // translation of 0.38 of the maximum offset back toward the center.
            val realOffset = currentPosition / viewPager.measuredWidth

            val scale = 1 - abs(realOffset)

            // Pages more than about 2.6 pager widths away get a non-positive scale and keep their
            // previous transform.
            if (scale > 0) {
                view.scaleX = scale
                view.scaleY = scale
                view.translationX = -maxTranslateOffsetX * realOffset
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks so the handler does not update the label or finish the screen after
        // destruction.
        handler.removeMessages(msgCountdownTask)
        FirstTimeBeautyGirlItemView.releaseVideoView()
    }

}
