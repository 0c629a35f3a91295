/*
 * Shows a paged list of tabs whose set and order come from a tab-key string, the value of
 * Util.self().gender and a flag from GroupInviteHelper. setupViewPager fills the shared list res
 * with string resource ids, and that list drives the pager adapter, the custom tab strip and the
 * page jumps that TaskController asks for. Each rebuild raises itemIdBase so that the adapter
 * throws away the old page fragments and makes new ones. onViewCreated attaches the adapter before
 * the first setupViewPager call, and onDestroyView releases the binding.
 */
package com.rendalia.tianmi.main.makefriends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.FragmentHomeHotsBinding
import com.rendalia.tianmi.main.home.IndexController
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.home.userlabel.UserSetLabelDialogFragment
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.rank.RankActivity
import com.rendalia.tianmi.main.task.TaskController
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.viewpager2.FragmentStateAdapter
import kotlin.math.abs

class MakeFriendsFragment : PureBaseFragment() {

    private val malePageTab by lazy { MalePageTab2 }

    private val femalePageTab by lazy { FemalePageTab2 }

    /**
     * Holds the nicePageFlag from the latest group invite info and is null until that info
     * arrives; a value of 1 adds the best tab to the female layout.
     */
    private var tabNicePageFlag: Int? = null

    private var innerBinding: FragmentHomeHotsBinding? = null
    /**
     * This throws if it is read before onCreateView or after onDestroyView, because innerBinding
     * is null at those times.
     */
    private val binding: FragmentHomeHotsBinding
        get() = innerBinding!!

    /**
     * Holds one string resource id per tab, in page order, and doubles as the tab identity: the
     * adapter, MakeFriendTabHelper and the TaskController observer all index into it.
     */
    private val res: MutableList<Int> = mutableListOf()

    /**
     * Base of the adapter item ids; raised on every tab rebuild so that pages are recreated.
     */
    private var itemIdBase = 0L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Applies half of the top inset as padding on all four sides, so an inset of 48 gives 24
        // on each edge.
        ViewUtil.systemWindowInsetsTop.observe(viewLifecycleOwner) {
            binding.fitsSys.setPadding(it / 2, it / 2, it / 2, it / 2)
        }

        ViewUtil.setOnClickCallback(binding.search) {
            IndexController.tapUserButton()
        }

        if (AppUpdateUtil.appPureMode) {
            binding.rank.visibility = View.GONE
        }

        if (Util.self().gender == 1) {
            binding.rank.setImageResource(R.mipmap.user_label_screen_icon)
        } else {
            binding.rank.setImageResource(R.mipmap.home_rank)
        }
        // The gender is read again at click time, so the action follows the current value even if
        // the icon was set for an older one.
        ViewUtil.setOnClickCallback(binding.rank) {
            if (Util.self().gender == 1) {
                UserSetLabelDialogFragment.newInstance().show(activity?.supportFragmentManager)
            } else {
                RankActivity.start(it.context)
            }
        }

        initDevViews()

        // Make horizontal paging less sensitive by enlarging the inner RecyclerView's touch slop
        Util.tryCatchInvoke {
            // ViewPager2 keeps its inner RecyclerView in a private field, so the code reaches it
            // through reflection. A touch slop of 8 becomes 32.
            val recyclerViewField = binding.viewPager.javaClass.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(binding.viewPager) as androidx.recyclerview.widget.RecyclerView
            recyclerViewField.isAccessible = false
            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val touchSlop = touchSlopField.get(recyclerView) as Int
            touchSlopField.set(recyclerView, touchSlop * 4)
            touchSlopField.isAccessible = false
        }

        (binding.viewPager.getChildAt(0) as? RecyclerView)?.apply {
            clipChildren = false
            itemAnimator = null
        }

        // The minimum height is set to the top inset known at this moment, or 0 if no inset has
        // been reported yet; it is not updated later.
        binding.collapsingToolbarLayout.minimumHeight = (ViewUtil.systemWindowInsetsTop.value ?: 0).toFloat().toInt()

        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (appBarLayout.totalScrollRange == 0) {
                return@addOnOffsetChangedListener
            }
            // The header fades as the app bar collapses: an offset of -150 with a scroll range of
            // 300 gives percent 0.5 and alpha 0.5. The check above avoids dividing by zero.
            val percent = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
            binding.makeView.alpha = 1f - percent
        }

        binding.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemId(position: Int): Long {
                // Ids are offset by itemIdBase, which setupViewPager raises by 100 on each rebuild, so
                // after a rebuild no old id matches and every page fragment is recreated. With
                // itemIdBase 200 and three tabs the ids are 200, 201, 202.
                return itemIdBase + position
            }

            // This must accept exactly the ids getItemId can return now; ids from an earlier itemIdBase
            // fall outside the range, so their fragments are removed.
            override fun containsItem(itemId: Long): Boolean {
                return itemId >= itemIdBase + 0 && itemId < itemIdBase + itemCount
            }

            override fun getItemCount(): Int {
                return res.size
            }

            override fun createFragment(position: Int): Fragment {
                // Falls back to an empty fragment when the position is past the end of the list,
                // which can happen while res is being rebuilt.
                if (position >= res.size) return PureBaseFragment()
                if (Util.self().gender == 1) {
                    return when (res[position]) {
                        R.string.face -> BoySeeGirlFragment.newInstance("face")
                        R.string.nearby -> BoySeeGirlFragment.newInstance("nearby")
                        R.string.new_boy -> BoySeeGirlFragment.newInstance("new")
                        R.string.explore -> BoySeeGirlFragment.newInstance("recommend")
                        R.string.talked -> BoySeeGirlFragment.newInstance("talked")
                        else -> PureBaseFragment()
                    }
                } else {
                    return when (res[position]) {
                        R.string.best -> GirlSeeBoyFragment.newInstance("best")
                        R.string.nearby -> GirlSeeBoyFragment.newInstance("nearby")
                        R.string.new_boy -> GirlSeeBoyFragment.newInstance("new")
                        R.string.explore -> GirlSeeBoyFragment.newInstance("recommend")
                        R.string.talked -> GirlSeeBoyFragment.newInstance("talked")
                        else -> PureBaseFragment()
                    }
                }
            }
        }
        binding.viewPager.registerOnPageChangeCallback(viewPagerListener)

        setupViewPager()
        // The flag is stored even when info is null, but the tabs are rebuilt only for non-null
        // info.
        GroupInviteHelper.groupInviteInfo.observe(viewLifecycleOwner) { info ->
            tabNicePageFlag = info?.nicePageFlag
            if (info != null) {
                setupViewPager()
            }
        }

        // The requested tab is given as a string resource id. If it is not among the current tabs,
        // the request is ignored, and it is cleared in both cases so that it is not replayed when
        // the observer fires again.
        TaskController.itemIndex.observe(viewLifecycleOwner) { idx ->
            idx ?: return@observe
            val index = res.indexOf(idx)
            if (index != -1) {
                binding.viewPager.setCurrentItem(index)
            }

            TaskController.clearItemIndex()
        }

        AppUserController.requestSelfRealNameStatus()

        GroupInviteHelper.requestT1v1GroupInviteCondition()
    }


    private fun setupViewPager() {
        // Raising the base by 100 keeps the new id range clear of the old one only while there are
        // fewer than 100 tabs.
        itemIdBase += 100L

        val showBest = tabNicePageFlag == 1


        val isFemale = Util.self().gender == 2

        res.clear()
        if (AppUpdateUtil.appPureMode) {
            res.add(R.string.explore)
        } else if (isFemale) {
            if (femalePageTab.isEmpty()) {
                res.add(R.string.explore)
            } else if (!femalePageTab.contains("_")) {
                appendTabByKey(femalePageTab)
                if (showBest) res.add(R.string.best)

            } else {
                // The best tab goes right after the second key, even if that key is not
                // recognized. For example, "face_nearby_new" with showBest gives face, nearby,
                // best, new. The check below adds it at the end when the string holds fewer than
                // two keys.
                femalePageTab.split("_").forEachIndexed { i, tabKey ->
                    appendTabByKey(tabKey)
                    if (i == 1 && showBest) {
                        res.add(R.string.best)
                    }
                }
                if (!res.contains(R.string.best) && showBest) {
                    res.add(R.string.best)
                }

            }
        } else {

            if (malePageTab.isEmpty()) {
                res.add(R.string.explore)
            } else if (!malePageTab.contains("_")) {
                appendTabByKey(malePageTab)
            } else {
                // If no key is recognized, res stays empty and the pager shows no pages.
                malePageTab.split("_").forEach {
                    appendTabByKey(it)
                }
            }
        }

        // The adapter is refreshed before the tab strip is bound, so the strip sees the new item
        // count.
        binding.viewPager.adapter?.notifyDataSetChanged()
        MakeFriendTabHelper.setupCustomTabV2(binding.tab, binding.viewPager, res)
        // The code jumps without animation to the explore tab only when that tab exists and is not
        // first.
        res.indexOf(R.string.explore).takeIf { it > 0 }?.let {
            binding.viewPager.setCurrentItem(it, false)
        }
    }

    /**
     * Unknown keys add nothing, and a repeated key adds its tab again.
     */
    private fun appendTabByKey(key: String) {
        when (key) {
            "face" -> res.add(R.string.face)
            "nearby" -> res.add(R.string.nearby)
            "new" -> res.add(R.string.new_boy)
            "talked" -> res.add(R.string.talked)
            "recommend" -> res.add(R.string.explore)
        }
    }

    /**
     * The same lazy instance is registered in onViewCreated and unregistered in onDestroyView,
     * which is what lets the unregister call find it.
     */
    private val viewPagerListener by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        }
    }

    private fun initDevViews() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // An existing binding is reused rather than inflated again.
        innerBinding = innerBinding ?: FragmentHomeHotsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        binding.search.setOnClickListener(null)
        binding.viewPager.unregisterOnPageChangeCallback(viewPagerListener)
        super.onDestroyView()
        IndexController.currentItemName = ""
        // After this, any read of binding throws until onCreateView runs again.
        innerBinding = null
    }

}
