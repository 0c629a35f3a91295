/*
 * Hosts two tabs, hot and follow, over a ViewPager. Each page is a DynamicCellFragment created
 * with type 1 or 2. The fragment also pads its top area by the system window inset and opens the
 * publish screen from a button. The binding lives only between onCreateView and onDestroyView.
 */
package com.rendalia.tianmi.main.dynamic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.FragmentDynamicNewBinding
import com.rendalia.tianmi.main.dynamic.listall.DynamicCellFragment
import com.rendalia.tianmi.main.dynamic.publish.DynamicPublishActivity
import com.rendalia.tianmi.main.dynamic.widgets.DynamicTabHelper
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class DynamicFragment : PureBaseFragment() {

    /**
     * The list order sets the tab order. getItem maps each page by string id, not by index.
     */
    private val res by lazy {
        listOf(
            R.string.hot,
            R.string.follow
        )
    }

    private var innerBinding: FragmentDynamicNewBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = innerBinding!!

    /**
     * The click listener is cleared before super and the binding is dropped after it, so the
     * destroyed view is no longer referenced.
     */
    override fun onDestroyView() {
        binding.startPublish.setOnClickListener(null)
        super.onDestroyView()
        innerBinding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // onDestroyView nulls the binding, so each new view normally inflates a fresh layout.
        innerBinding = innerBinding ?: FragmentDynamicNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.systemWindowInsetsTop.observe(viewLifecycleOwner){
            // Half the inset goes on every side: an inset of 48 px gives 24 px of padding on each
            // edge.
            binding.fitsSys.setPadding(it/2, it/2, it/2, it/2)
        }
        initialViews()
    }

    private fun initialViews() {
        DynamicTabHelper.setupCustomTab(binding.tab,binding.viewPager,res)

        // childFragmentManager ties the pages to this fragment, and only the visible page reaches
        // RESUMED.
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return res.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                // Out-of-range positions get an empty title instead of an index error.
                if (position >= res.size) {
                    return ""
                }
                return getString(res[position])
            }

            override fun getItem(position: Int): Fragment {
                if (position >= res.size) {
                    // Positions that match no known tab get a blank fragment.
                    return PureBaseFragment()
                }

                return when(res[position]){
                    R.string.hot -> DynamicCellFragment.newInstance(1)
                    R.string.follow -> DynamicCellFragment.newInstance(2)
                    else -> PureBaseFragment()
                }
            }
        }

        binding.startPublish.setOnClickCallback {
            DynamicPublishActivity.start(requireActivity())
        }
    }
}
