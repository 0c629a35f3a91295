/*
 * Shows a list of user labels that can be selected and submitted, with a count of selected labels
 * shown in the title. The previously selected ids arrive as a JSON string extra, are parsed into
 * integers and handed to the view model before the first request. The view model's dataList feeds
 * the adapter and the title count, and its loading state drives the pull-to-refresh spinner. Item
 * clicks come back through the adapter callback into viewModel.select, and the submit button calls
 * requestSubmit.
 */
package com.rendalia.tianmi.main.personal.edit.label

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.UserLabelInfo
import com.rendalia.tianmi.databinding.ActivityUserEditTagListBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.google.gson.reflect.TypeToken

class UserEditLabelActivity : PureBaseActivity() {

    companion object {
        private const val EXTRA_LAST_SELECTED = "lastSelected"

        /**
         * A null context returns without starting anything; lastSelected is read later as a JSON
         * array of integers.
         */
        fun start(context: Context?, lastSelected: String) {
            context ?: return
            val intent = Intent(context, UserEditLabelActivity::class.java).apply {
                putExtra(EXTRA_LAST_SELECTED, lastSelected)
            }
            context.startActivity(intent)
        }
    }

    private val pageTitle: String = "个性标签"
    /**
     * Parsed on first access; if parsing yields null, an empty list is used so the view model
     * always gets a list.
     */
    private val lastSelectedIds: List<Int> by lazy {
        Util.fromJson<List<Int>>(
            intent.getStringExtra(EXTRA_LAST_SELECTED),
            object : TypeToken<List<Int>>() {}.type
        ) ?: emptyList()
    }
    private val binding: ActivityUserEditTagListBinding by lazy {
        ActivityUserEditTagListBinding.inflate(layoutInflater)
    }

    private val viewModel: UserEditLabelViewModel by viewModels()

    private val adapter: UserEditLabelAdapter by lazy {
        UserEditLabelAdapter()
    }

    private val limit: Int by lazy {
        UserEditLabelViewModel.LIMIT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // region 窗口适配 fitSystemWindow
        ViewUtil.getSystemWindowInsetsTop().observe(this) {
            // Half the top inset is applied to all four sides, so an inset of 48 gives 24 padding
            // on each side.
            val padding = it / 2
            binding.fitsSys.setPadding(padding, padding, padding, padding)
        }
        // endregion
        binding.back.setOnClickCallback {
            finish()
        }
        binding.submit.setOnClickCallback {
            viewModel.requestSubmit()
        }
        // With no item animator, list updates are applied without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = adapter
        adapter.setListener(::handleAdapterCallback)
        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.request()
        }
        viewModel.loading.observe(this) {
            binding.refreshLayout.isRefreshing = it.isRefreshing
        }
        viewModel.dataList.observe(this) {
            adapter.set(it)
            // With 3 items selected and a limit of 5, the title reads pageTitle followed by (3/5).
            val selectedCount = it.count { it.selected }
            binding.tvTitle.text = "$pageTitle($selectedCount/$limit)"
        }
        // The title has no count until the first list arrives.
        binding.tvTitle.text = pageTitle

        // The previous ids are passed to the view model before the first request is issued.
        viewModel.setLastSelectedBeforeRequest(lastSelectedIds)
        viewModel.request()
    }

    private fun handleAdapterCallback(action: String, data: Any?) {
        // Only the item click action is handled, and other actions are ignored; data that is not a
        // UserLabelInfo reaches select as null.
        when(action) {
            "adapter_item_clicked" -> {
                viewModel.select(data as? UserLabelInfo)
            }
        }
    }

}
