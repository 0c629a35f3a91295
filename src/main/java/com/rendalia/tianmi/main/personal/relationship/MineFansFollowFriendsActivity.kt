/*
 * Shows a two-page pager of fans and follows for one room number. start puts a page index and the
 * room number into the launch Intent. onCreate inflates the layout, and initialViews maps each tab
 * title in res to a fragment built with that room number, then opens the page picked by the index.
 * Both extras are read lazily from the Intent that started the activity.
 */
package com.rendalia.tianmi.main.personal.relationship

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.ActivityContactBinding
import com.rendalia.tianmi.main.makefriends.MakeFriendTabHelper
import com.rendalia.tianmi.main.personal.relationship.fan.MineFansFragment
import com.rendalia.tianmi.main.personal.relationship.follow.MineFollowsFragment
import com.rendalia.tianmi.tools.ViewUtil

/**
 * 我的 - 粉丝 关注话动列表
 *
 */
class MineFansFollowFriendsActivity : PureBaseActivity() {

    companion object {

        private const val FROM = "FROM"
        private const val ROOM_NO = "ROOM_NO"

        /**
         * Nothing is launched when roomNo is null. type becomes the page shown first, so 0 opens
         * fans and 1 opens follows.
         */
        fun start(context: Context, type: Int, roomNo: Int?) {
            if (roomNo == null) return
            Intent(context, MineFansFollowFriendsActivity::class.java).apply {
                putExtra(FROM, type)
                putExtra(ROOM_NO, roomNo)
                context.startActivity(this)
            }
        }

    }


    private val binding: ActivityContactBinding by lazy {
        ActivityContactBinding.inflate(layoutInflater)
    }
    /**
     * Falls back to 0, the fans page, when the extra is absent.
     */
    private val from: Int by lazy {
        intent.getIntExtra(FROM, 0)
    }
    private val roomNo: Int by lazy {
        intent.getIntExtra(ROOM_NO, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initialViews()

        ViewUtil.setOnClickCallback(binding.imgContactTopBack) {
            finish()
        }

    }

    // Tab titles, one page per entry
    private val res: List<Int> by lazy {
        // This order sets both the tab order and the page order that getItem and the start index
        // depend on.
        listOf(R.string.contact_fans, R.string.follows)
    }

    private fun initialViews() {

        MakeFriendTabHelper.setupCustomTab(binding.tab, binding.viewPager, res)

        binding.viewPager.adapter =
            object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int {
                    return res.size
                }

                override fun getItem(position: Int): Fragment {
                    // A position past the list gets an empty fragment instead of an index error.
                    if (position >= res.size) return PureBaseFragment()
                    val id = res[position]
                    return when (id) {
                        R.string.contact_fans -> MineFansFragment.start(roomNo)
                        R.string.follows -> MineFollowsFragment.start(roomNo)
                        else -> PureBaseFragment()
                    }
                }
            }
        binding.viewPager.addOnPageChangeListener(onPageChangeListener)
        // This is set after the adapter so the index points at real pages. ViewPager clamps an
        // out-of-range value to the last page.
        binding.viewPager.currentItem = from

    }

    /**
     * This is initialized while the activity is constructed, before onCreate runs, so it exists by
     * the time initialViews registers it.
     */
    private val onPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

}
