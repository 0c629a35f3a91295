/*
 * Shows one ranking list page, chosen by a type ID and tab ID, with data from RankCellViewModel.
 * Data is requested when the view is created and on pull-to-refresh, and each list is passed to
 * RankCellAdapter. A click on an item with a non-zero user ID opens that user's profile. The
 * fragment tracks the activity-scoped RankTypeViewModel's selected type and child tab to know
 * whether it is the visible page, and only then reports scroll progress for the page colors. When
 * the view is destroyed it clears its color entry and detaches its listeners before dropping the
 * binding.
 */
package com.rendalia.tianmi.main.rank.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.databinding.FragmentRankCellBinding
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.main.rank.RankTypeViewModel
import com.rendalia.tianmi.tools.Util

class RankCellFragment : PureBaseFragment() {

    /**
     * These values are set only by newInstance. checkNotNull fails only when there are no
     * arguments, because a missing int key reads as 0.
     */
    private val typeId: Int by lazy { checkNotNull(arguments?.getInt(EXTRA_TYPE_ID)) }
    private val tabId: Int by lazy { checkNotNull(arguments?.getInt(EXTRA_TAB_ID)) }
    private val bgColor: String by lazy { checkNotNull(arguments?.getString(EXTRA_BG_COLOR)) }
    private val bgUrl: String by lazy { checkNotNull(arguments?.getString(EXTRA_BG_URL)) }

    private val typeViewModel: RankTypeViewModel by activityViewModels()
    /**
     * The factory reads all four argument values, so the arguments must be set before this view
     * model is first used.
     */
    private val viewModel: RankCellViewModel by viewModels { RankCellViewModelFactory(typeId, tabId, bgUrl, bgColor) }
    private val adapter: RankCellAdapter by lazy { RankCellAdapter() }

    private var innerBinding: FragmentRankCellBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the !! throws.
     */
    private val binding: FragmentRankCellBinding get() = innerBinding!!

    /**
     * -1 means nothing is selected. Both observers recompute isSelectedPage, so whichever update
     * comes last leaves it current.
     */
    private var selectedTabId: Int = -1
    private var selectedTypeId: Int = -1
    private var isSelectedPage = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates only when no binding is held, which is the normal case because onDestroyView
        // clears it.
        innerBinding = innerBinding ?: FragmentRankCellBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.request()
        }
        binding.refreshLayout.setProgressViewOffset(false, Util.dpToPx(140), Util.dpToPx(190))

        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        adapter.setListener(::handleAdapterCallback)
        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.recyclerView.adapter = adapter

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.refreshLayout.isRefreshing = loading.isRefreshing
        }

        viewModel.dataList.observe(viewLifecycleOwner) {
            // The callback runs after the list is committed and then forces a full rebind.
            adapter.submitList(it) {
                adapter.notifyDataSetChanged()
            }
        }

        typeViewModel.selectedType.observe(viewLifecycleOwner) {
            selectedTypeId = it ?: -1
            // For example, with typeId 3 and tabId 5, this is true only once the selected type is
            // 3 and the child-tab map gives 5 for key 3.
            isSelectedPage = selectedTypeId == typeId && selectedTabId == tabId
        }

        typeViewModel.selectedChildTabs.observe(viewLifecycleOwner) {
            // The map is keyed by type ID. A null map or a missing key gives -1.
            selectedTabId = it?.get(typeId) ?: -1
            isSelectedPage = selectedTypeId == typeId && selectedTabId == tabId
        }

        viewModel.request()
    }

    private fun handleAdapterCallback(action: String?, item: Any?) {
        when (action) {
            "adapter_item_clicked" -> {
                // Items that are not an Int become 0 and are ignored.
                val userId = (item as? Int) ?: 0

                if (userId != 0) {
                    UserInfoNewActivity.start(context, userId)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes this page's color contribution so it no longer affects the shared colors.
        typeViewModel.clearColorsByPageContent(typeId, tabId)
        binding.recyclerView.removeOnScrollListener(scrollListener)
        binding.refreshLayout.setOnRefreshListener(null)
        binding.recyclerView.adapter = null
        adapter.setListener(null)
        // Cleared last, because the steps above still read binding.
        innerBinding = null
    }

    // Slides the tag up with the list and reports the scroll progress for the page colors
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // Matches the 140dp start offset of the refresh spinner.
        private val edge by lazy { Util.dpToPx(140) }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val y = binding.slideTag.translationY - dy
            // The clamp keeps the translation at 0 or below, so the tag only moves up. For
            // example, from -30 a scroll of dy 50 gives -80, and a scroll of dy -100 gives 70,
            // which clamps to 0.
            binding.slideTag.translationY = 0f.coerceAtMost(y)

            // This is not capped at 1. With edge = 420px, a translation of -210 gives 0.5.
            val progress = (-binding.slideTag.translationY) / edge
            if (isSelectedPage) {
                typeViewModel.updateColorsByPageContent(typeId, tabId, bgColor, progress)
            }
        }
    }

    companion object {
        private const val EXTRA_TYPE_ID = "typeId"
        private const val EXTRA_TAB_ID = "tabId"
        private const val EXTRA_BG_COLOR = "bgColor"
        private const val EXTRA_BG_URL = "bgUrl"
        /**
         * Stores the values that the lazy argument fields read back.
         */
        fun newInstance(typeId: Int, tabId: Int, bgUrl: String, bgColor: String) = RankCellFragment().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_TYPE_ID, typeId)
                putInt(EXTRA_TAB_ID, tabId)
                putString(EXTRA_BG_COLOR, bgColor)
                putString(EXTRA_BG_URL, bgUrl)
            }
        }
    }
}
