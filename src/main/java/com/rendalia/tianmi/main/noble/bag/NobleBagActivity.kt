/*
 * Shows the noble bag as one ViewPager page per equipment category, each a NobleBagFragment, with
 * tabs and a top view that follow the selected page. onCreate asks NobleViewModel for the
 * categories and builds tabs and pager only when a non-null list arrives, so the pager stays empty
 * until then. The list is cached in dataList, which the pager adapter and page listener index by
 * position.
 */
package com.rendalia.tianmi.main.noble.bag

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.noble.NobleBagBean
import com.rendalia.tianmi.databinding.NobleBagLayoutBinding
import com.rendalia.tianmi.main.noble.NobleViewModel

class NobleBagActivity: PureBaseActivity() {

    companion object {
        /**
         * A null context starts nothing.
         */
        fun start(context: Context?) {
            context?.let { it.startActivity(Intent(it, NobleBagActivity::class.java)) }
        }
    }
    private val binding by lazy {
        NobleBagLayoutBinding.inflate(layoutInflater)
    }
    /**
     * The adapter callbacks read this field when called, so they see whichever list was assigned
     * last.
     */
    private var dataList: List<NobleBagBean> = ArrayList()
    private val nobleViewModel: NobleViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        nobleViewModel.equipmentApiTitleList()
        // Each emission rebuilds tabs and adapter, replacing the pager contents rather than adding
        // to them.
        nobleViewModel.nobleBagBeanListLiveData.observe(this){
            it?.let {
                dataList = it
                initViews()
            }
        }

        initClick()
    }

    private fun initViews(){
        val tabLayout = binding.tabLayout
        val viewPager = binding.viewpager
        val items = dataList.map {
            it.equipmentTypeName
        }
        NobleBagTabHelper.setupCustomTab(tabLayout, viewPager, items)
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment is resumed;
        // the others stay at STARTED.
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getPageTitle(position: Int): CharSequence? {
                if (position >= dataList.size) {
                    return ""
                }
                return dataList[position].equipmentTypeName
            }

            override fun getCount(): Int {
                return dataList.size
            }

            override fun getItem(position: Int): Fragment {
                if (position >= dataList.size) {
                    // Out-of-range positions get an empty PureBaseFragment instead of throwing.
                    return PureBaseFragment()
                }
                return NobleBagFragment.start(dataList[position].equipmentType)
            }
        }
        // Setting an adapter does not fire onPageSelected for the first page, so the top view is
        // filled for category 0 here; an empty list leaves it unchanged.
        if (dataList.isNotEmpty()) {
            binding.nobleBagTopView.updateData(dataList[0].equipmentType)
        }
    }

    private fun initClick(){
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener(){
            override fun onPageSelected(position: Int) {
                binding.nobleBagTopView.updateData(dataList[position].equipmentType)
            }

        })
        binding.ivBack.setOnClickListener{
            Tracker.onClick(it)
            finish()
        }
    }
}
