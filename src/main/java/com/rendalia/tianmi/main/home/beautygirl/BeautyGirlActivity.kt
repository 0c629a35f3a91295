/*
 * Shows a full-screen ViewPager of items from BeautyGirlViewModel, with a scaling page transform
 * and a countdown driven by the view model's leftTime. The pager starts invisible at 60% scale.
 * The first dataList emission fades and scales it to full size and records the ids that were
 * shown. A refreshEvent fades the pager out and requests again with those ids, and the next
 * dataList emission brings it back. Page selection is reported to the view model, and the shared
 * video view is released on destroy.
 */
package com.rendalia.tianmi.main.home.beautygirl

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager

import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.databinding.ActivityBeautyGirlBinding
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import kotlin.math.abs

class BeautyGirlActivity : PureBaseActivity() {

    private val binding: ActivityBeautyGirlBinding by lazy {
        ActivityBeautyGirlBinding.inflate(layoutInflater)
    }
    private val pageTransformer: BeautyGirlPageTransformer by lazy {
        BeautyGirlPageTransformer(binding.viewpager)
    }
    private val viewModel: BeautyGirlViewModel by viewModels()

    /**
     * Ids of the last loaded list, joined with BeautyGirlIdTransform; each request passes them,
     * and the first request uses the initial value.
     */
    private var filterIds: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        DataRangerHelper.analytics("beautyGirlEnter", hashMapOf("gender" to "${Util.self().gender}",
            "id" to "${Util.self().id}"))
        ViewUtil.getSystemWindowInsetsTop().observe(this) {
            // Half of the top system inset is applied to all four sides of fitsSys.
            binding.fitsSys.setPadding(it / 2, it / 2, it / 2, it / 2)
        }
        ViewUtil.setOnClickCallback(binding.back) {
            onBackPressed()
        }
        binding.viewpager.setPageTransformer(false, pageTransformer)
        binding.viewpager.adapter = BeautyGirlPagerAdapter(supportFragmentManager)
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel.updatePageSelectedPosition(position)
            }
        })
        // ViewPager clamps this to the adapter's last index, so it only takes effect if the
        // adapter reports more than 100 pages.
        binding.viewpager.currentItem = 100
        binding.viewpager.offscreenPageLimit = 1
        // Hidden and shrunk until data arrives; the dataList observer animates to alpha 1 and
        // scale 1.
        binding.viewpager.alpha = 0.0F
        binding.viewpager.scaleX = 0.6F
        binding.viewpager.scaleY = 0.6F
        viewModel.dataList.observe(this) {
            binding.layCountdown.visibility = View.VISIBLE
            binding.viewpager.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            filterIds = it.joinToString(transform = BeautyGirlIdTransform)
            // The animation is started only while the pager is not fully visible, so later
            // emissions at full alpha do not restart it.
            if (binding.viewpager.alpha != 1.0F) {
                binding.viewpager.animate().cancel()
                binding.viewpager.animate().alpha(1.0F).scaleY(1.0F).scaleX(1.0F).start()
            }
        }
        viewModel.leftTime.observe(this) {
            binding.layCountdown.visibility = if (it > 0) View.VISIBLE else View.GONE
            // The value is divided by 1000 before formatting, e.g. 90000 becomes 90.
            val time: String = TimeDateUtil.connectingTime(TimeDateUtil.fixT1v1LinkingTime(it / 1000))
            binding.countdownValue.text = time
        }
        viewModel.refreshEvent.observe(this) {
            // Null events are ignored, so only a non-null emission triggers a reload.
            if (it != null) {
                requestRefresh()
            }
        }
        viewModel.request(filterIds)
    }

    companion object {
        fun start(context: Context?) {
            context?.let {
                Intent(context, BeautyGirlActivity::class.java).apply {
                    context.startActivity(this)
                }
            }
        }
    }

    class BeautyGirlPageTransformer(private val viewPager: ViewPager) : ViewPager.PageTransformer {

        private val maxTranslateOffsetX: Int = Util.dpToPx(180)

        override fun transformPage(view: View, position: Float) {
            // The page centre's distance from the pager centre is scaled by 0.38 per pager width.
            // With a width of 1000 and a page one width to the right, offset is 0.38, scale is
            // 0.62 and the page shifts left by 0.38 × 180dp.
            val offset: Float =
                (view.left - viewPager.scrollX + view.measuredWidth / 2 - viewPager.measuredWidth / 2) * 0.38f / viewPager.measuredWidth
            val scale: Float = 1 - abs(offset)
            // Scale is positive only while |offset| < 1, meaning within about 2.6 pager widths;
            // pages farther out keep their previous transform.
            if (scale > 0) {
                view.scaleX = scale
                view.scaleY = scale
                view.translationX = -maxTranslateOffsetX * offset
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the video view held by BeautyGirlItemView once the activity is destroyed.
        BeautyGirlItemView.releaseVideoView()
    }

    private fun requestRefresh() {
        // The fade-out sets alpha below 1, so the dataList observer fades the pager back in when
        // the new list arrives.
        binding.viewpager.animate().alpha(0.0F).start()
        viewModel.request(filterIds)
    }
}
