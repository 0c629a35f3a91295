/*
 * Screen for picking hobby tags of one type. start packs a title, a tag type id and a JSON list of
 * previously selected ids into the intent, and the lazy properties read them back. The view model
 * owns the list, the loading state and submission. onCreate hands it the previous ids through
 * setLastSelectedBeforeRequest before calling request. Taps in the adapter come back through
 * handleAdapterCallback into viewModel.select, and each dataList emission both refreshes the
 * adapter and rewrites the title as selected count over LIMIT.
 */
package com.rendalia.tianmi.main.personal.edit.hobby

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.UserHobbyInfo
import com.rendalia.tianmi.databinding.ActivityUserEditTagListBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.google.gson.reflect.TypeToken

class UserEditHobbyActivity : PureBaseActivity() {

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_TAG_TYPE_ID = "tagTypeId"
        private const val EXTRA_LAST_SELECTED = "lastSelected"

        /**
         * A null context starts nothing; lastSelected is parsed as a JSON array of ints, for
         * example "[3,7]".
         */
        fun start(context: Context?, title: String, tagTypeId: Int, lastSelected: String) {
            context?.let {
                val intent = Intent(context, UserEditHobbyActivity::class.java)
                intent.putExtra(EXTRA_TITLE, title)
                intent.putExtra(EXTRA_TAG_TYPE_ID, tagTypeId)
                intent.putExtra(EXTRA_LAST_SELECTED, lastSelected)
                context.startActivity(intent)
            }
        }
    }

    private val titleText by lazy { intent.getStringExtra(EXTRA_TITLE) }
    /**
     * Falls back to -1 when the extra is absent, and is what the view model factory receives.
     */
    private val tagTypeId by lazy { intent.getIntExtra(EXTRA_TAG_TYPE_ID, -1) }
    /**
     * A null result from Util.fromJson falls back to an empty list, so the view model always gets
     * a list.
     */
    private val lastSelectedIds by lazy {
        val lastSelected = intent.getStringExtra(EXTRA_LAST_SELECTED)
        Util.fromJson<List<Int>>(lastSelected, object : TypeToken<List<Int>>() {}.type) ?: emptyList()
    }
    private val binding by lazy { ActivityUserEditTagListBinding.inflate(layoutInflater) }
    /**
     * The factory reads tagTypeId, and so the intent, on first access of viewModel.
     */
    private val viewModel by viewModels<UserEditHobbyViewModel> {
        UserEditHobbyViewModelFactory(
            tagTypeId
        )
    }
    private val adapter by lazy { UserEditTagAdapter() }
    private val limit by lazy { UserEditHobbyViewModel.LIMIT }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        ViewUtil.systemWindowInsetsTop.observe(this) {
            // Uses half the top inset on all four sides; an inset of 48px gives 24px padding.
            val newPadding = it.div(2)
            binding.fitsSys.setPadding(newPadding, newPadding, newPadding, newPadding)
        }
        binding.back.setOnClickCallback { finish() }
        binding.submit.setOnClickCallback { viewModel.requestSubmit() }

        binding.recyclerView.run {
            // With no item animator, no change animations run when rows rebind after each
            // selection.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
            adapter = this@UserEditHobbyActivity.adapter
            this@UserEditHobbyActivity.adapter.setListener { type, data -> handleAdapterCallback(type, data) }
        }
        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener { viewModel.request() }

        viewModel.loading.observe(this) { binding.refreshLayout.isRefreshing = it.isRefreshing }
        // Counts only items with selected set; two selected with a LIMIT of 5 yields a title like
        // "Hobbies(2/5)".
        viewModel.dataList.observe(this) {
            adapter.set(it)
            binding.tvTitle.text =
                "${titleText}(${it.count { hobby -> hobby.selected }}/${limit})"
        }

        // Shows the plain title until the first dataList emission adds the counter.
        binding.tvTitle.text = titleText

        // Must come before request so the previous selection is set before the first load.
        viewModel.setLastSelectedBeforeRequest(lastSelectedIds)
        viewModel.request()
    }

    /**
     * Only the click type is handled; data that is not a UserHobbyInfo reaches select as null.
     */
    private fun handleAdapterCallback(type: String, data: Any?) {
        when (type) {
            "adapter_item_clicked" -> viewModel.select(data as? UserHobbyInfo)
        }
    }
}
