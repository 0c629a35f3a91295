/*
 * Puts three price-setting pages (video, chat, voice) in a ViewPager under a custom-styled
 * TabLayout. resList supplies both the tab labels and the page count, and getItem maps each
 * position to its fragment in that same order, so the two must stay aligned.
 */
package com.rendalia.tianmi.main.home.price

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.ActivityGirlPriceConfigBinding

class GirlPriceConfigActivity : PureBaseActivity() {

    companion object {

        /**
         * Launches the screen with a plain explicit intent; no extras are passed.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, GirlPriceConfigActivity::class.java))
        }

    }

    private val binding by lazy {
        ActivityGirlPriceConfigBinding.inflate(layoutInflater)
    }

    private val tabHelper by lazy { GirlPriceTabHelper() }

    private val resList = listOf(
        R.string.video_price,
        R.string.chat_price,
        R.string.voice_price
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        tabHelper.setupCustomTab(binding.tab, binding.viewPager, resList)
        // With three pages, a limit of 3 keeps every page's fragment attached, so switching tabs
        // does not destroy their views.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return when (position) {
                    0 -> GirlVideoPriceConfigFragment()
                    1 -> GirlChatPriceConfigFragment()
                    2 -> GirlVoicePriceConfigFragment()
                    else -> PureBaseFragment()
                }
            }

            override fun getCount(): Int {
                return resList.size
            }

        }
    }
}
