/*
 * Hosts the live tab of the home screen: a tab strip and a pager whose pages come from the res
 * list of string ids, plus a button for starting one's own stream. onCreateView inflates the
 * binding, onViewCreated wires insets, tabs, adapter and button, and onDestroyView drops the
 * binding, so binding is only readable between those calls.
 */
package com.rendalia.tianmi.main.home.live

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.FragmentHomeLiveRoomBinding
import com.rendalia.tianmi.main.authv2.RealPersonAuthActivity
import com.rendalia.tianmi.main.authv2.RealPersonAuthResultActivity
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.makefriends.MakeFriendTabHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.dialog.AlertDialog

class HomeLiveRoomFragment : PureBaseFragment() {
    private var innerBinding: FragmentHomeLiveRoomBinding? = null
    private val binding: FragmentHomeLiveRoomBinding get() = innerBinding!!

    /**
     * Built once and shared by the tab setup and the adapter, so tabs and pages use the same list.
     */
    private val res by lazy { resList() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with the view lifecycle so updates stop with the view; an inset of 48 pads each
        // side of fitsSys by 24.
        ViewUtil.getSystemWindowInsetsTop().observe(viewLifecycleOwner, { inset ->
            binding.fitsSys.setPadding(inset / 2, inset / 2, inset / 2, inset / 2)
        })

        // When the pager's first child is a RecyclerView, lets pages draw past their bounds and
        // turns off item animations.
        binding.viewPager.run {
            (getChildAt(0) as? RecyclerView)?.also {
                it.clipChildren = false
                it.itemAnimator = null
            }
        }

        MakeFriendTabHelper.setupCustomTab(binding.tab, binding.viewPager, res)

        // Only the current page is resumed; the others stay at most started.
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return res.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return if (position < res.size) {
                    getString(res[position])
                } else ""
            }

            override fun getItem(position: Int): Fragment {
                return if (position < res.size) {
                    // Only the recommend tab gets a real page; any other id or out-of-range
                    // position gets an empty PureBaseFragment.
                    when (res[position]) {
                        R.string.recommend -> HomeLiveRoomCellFragment.newInstance("recommend")
                        else -> PureBaseFragment()
                    }

                } else PureBaseFragment()
            }
        }
        binding.createLive.run {
            // Shown only when the user's gender value is 2.
            visibility = if (Util.self().gender== 2) View.VISIBLE else View.GONE
            setOnClickCallback{
                // With realPersonStatus 1 the user joins their own room by id; otherwise a dialog
                // opens the auth screen for status 0 or the auth result screen for any other
                // value.
                if (Util.self().realPersonStatus == 1) {
                    LiveController.joinLive(it.context as Activity, Util.self().id)
                } else {
                    AlertDialog.Builder(it.context)
                        .setTitle("需通过真人认证才可以开启直播哦~")
                        .setPositiveButton("去认证") { _, _ ->
                            if(Util.self().realPersonStatus==0){
                                RealPersonAuthActivity.to(it.context)
                            }else RealPersonAuthResultActivity.start(it.context)
                        }
                        .create()
                        .show()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        innerBinding = innerBinding ?: FragmentHomeLiveRoomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        binding.createLive.setOnClickListener(null)
        super.onDestroyView()
        // Cleared after super so the next onCreateView inflates fresh views instead of reusing
        // these.
        innerBinding = null
    }

    /**
     * The tabs of the live page; only the recommended rooms for now.
     */
    private fun resList(): List<Int> = listOf(com.rendalia.tianmi.R.string.recommend)
}
