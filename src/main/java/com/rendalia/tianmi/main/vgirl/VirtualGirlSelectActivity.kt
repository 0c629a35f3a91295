/*
 * Runs a screen where the user browses and picks a virtual companion, unless the one passed in is
 * already in an active state, in which case a private chat opens directly. The activity sets up a
 * pager that reports to VirtualGirlController, the shared state holder. It reads the controller's
 * dataList and initPosition LiveData, and tells it the selected page. Observers are registered
 * before VirtualGirlController.request() is called. Each page is a VirtualGirlItemFragment built
 * from its pager position alone.
 */
package com.rendalia.tianmi.main.vgirl

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.VGirlInfo
import com.rendalia.tianmi.databinding.ActivityVGirlSelectBinding
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import kotlin.math.abs

class VirtualGirlSelectActivity : PureBaseActivity() {

    companion object {
        fun start(context: Context?, vGirl: VGirlInfo?) {
            context ?: return
            // True only when vGirl and its onState are both non-null and onState equals 1. A null
            // vGirl or a null onState takes the else branch, so select(null) can be called.
            val showChatPage = vGirl?.onState?.let { it == 1 } == true
            if (showChatPage) {
                // The !! relies on showChatPage being true, which already implies vGirl is
                // non-null.
                ConversationActivity.startPrivateChat(context, vGirl!!.memberId, vGirl.nickName, "")
            } else {
                VirtualGirlController.select(vGirl)
                val intent = Intent(context, VirtualGirlSelectActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

    private val binding by lazy { ActivityVGirlSelectBinding.inflate(layoutInflater) }
    private val pageTransformer: VGirlPageTransformer by lazy { VGirlPageTransformer(binding.viewpager) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        DataRangerHelper.analytics("vGirlEnter", hashMapOf<String, String>().apply {
            put("gender", Util.self().gender.toString())
            put("id", Util.self().id.toString())
        })

        ViewUtil.systemWindowInsetsTop.observe(this) { inset ->
            val padding = inset / 2
            binding.fitsSys.setPadding(padding, padding, padding, padding)
        }

        binding.back.let {
            ViewUtil.setOnClickCallback(it) {
                onBackPressed()
            }
        }

        // The false flag keeps the normal drawing order of pages.
        binding.viewpager.setPageTransformer(false, pageTransformer)
        // Effectively endless pager; pages are resolved by position
        binding.viewpager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return VirtualGirlItemFragment.newInstance(position)
            }

            override fun getCount(): Int {
                // With Int.MAX_VALUE pages, positions are never wrapped here. Mapping a position
                // to a data item is left to the fragment and the controller.
                return Int.MAX_VALUE
            }
        }

        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                VirtualGirlController.updatePageSelectedPosition(position)
            }
        })
        // Starting at 100 rather than 0 leaves pages to swipe back to. Any later initPosition
        // emission replaces this position without animation.
        binding.viewpager.currentItem = 100
        binding.viewpager.offscreenPageLimit = 1

        // The pager starts hidden at 60% size. The first dataList emission fades and scales it up
        // to full size.
        binding.viewpager.alpha = 0F
        binding.viewpager.scaleX = .6F
        binding.viewpager.scaleY = .6F
        VirtualGirlController.dataList.observe(this) {
            // An empty list hides the pager with GONE but still runs the reveal animation.
            binding.viewpager.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            // Once alpha reaches 1, later emissions skip the animation. An emission while the
            // animation is still running cancels it and restarts from the current values.
            if(binding.viewpager.alpha != 1F) {
                binding.viewpager.animate().cancel()
                binding.viewpager.animate()
                    .alpha(1F)
                    .scaleY(1F)
                    .scaleX(1F)
                    .start()
            }
        }
        VirtualGirlController.initPosition.observe(this) {
            binding.viewpager.setCurrentItem(it, false)
        }

        VirtualGirlController.request()
    }

    /**
     * Called for every visible page on each scroll step. It measures each page's center against
     * the pager's center, and leaves every page at full scale.
     */
    class VGirlPageTransformer(private val viewPager: ViewPager) :
        ViewPager.PageTransformer {
        private val maxTranslateOffsetX = Util.dpToPx(180)
        override fun transformPage(view: View, position: Float) {
            val translateX = view.left - viewPager.scrollX
            val currentVisualCenter = translateX + view.measuredWidth / 2

            val allowedCenterOffset = viewPager.measuredWidth / 2
            val offsetRatio =
                (abs(currentVisualCenter - allowedCenterOffset) / (viewPager.measuredWidth)).toFloat()

            view.scaleX = 1F
            view.scaleY = 1F
        }

    }
}
