/*
 * Runs a search screen made of a text field, a history panel and a pull-to-refresh result list.
 * The keyboard search action, a tap on a history key and a pull-to-refresh all go through
 * dispatchRequest, which acts only when searchContent is non-empty. Results and loading state come
 * back from SearchViewModel as observed values and are pushed into the adapter and the refresh
 * spinner. Emptying the text field shows the history again and calls searchClear. Tapping a result
 * opens UserInfoNewActivity with the item's id.
 */
package com.rendalia.tianmi.main.home.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.SearchInfo
import com.rendalia.tianmi.databinding.ActivitySearchBinding
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.recyclerview.RecyclerDataAdapterObserver

class SearchActivity : PureBaseActivity() {


    companion object {

        fun start(context: Context?) {
            // With a null context, start does nothing.
            context ?: return

            val intent = Intent(context, SearchActivity::class.java)
            context.startActivity(intent)

        }
    }


    /**
     * Holds the committed query. Only the search action or a history tap sets it, not each
     * keystroke, so a pull-to-refresh repeats the last committed query.
     */
    private var searchContent = ""
    private val binding by lazy { ActivitySearchBinding.inflate(layoutInflater) }
    private val adapter by lazy { SearchAdapter() }
    private var viewDataAdapterObserver: RecyclerDataAdapterObserver? = null
    private val viewModel: SearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Runs before initialViews, which observes SearchHistoryHelper.currentHistoryKeys.
        SearchHistoryHelper.initialized()
        initialViews()

        ViewUtil.systemWindowInsetsTop.observe(this){
            // Integer division, so an inset of 49 gives 24 px of padding on every side.
            val halfInset = it / 2
            binding.fitsSys.setPadding(halfInset, halfInset,halfInset,halfInset)
        }
    }

    private fun initialViews() {
        viewDataAdapterObserver = RecyclerDataAdapterObserver(binding.recyclerView)
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        // The same observer instance is unregistered in onDestroy.
        viewDataAdapterObserver?.let { adapter.registerAdapterDataObserver(it) }
        adapter.setListener(::adapterCallback)
        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        // If searchContent is still empty, the pull gesture sends no request.
        binding.refreshLayout.setOnRefreshListener { dispatchRequest() }


        ViewUtil.setOnClickCallback(binding.cancel1) { onBackPressed() }

        binding.layHistory.setListener(object : SearchHistoryLayout.Callback {
            override fun onKeyClicked(key: String) {
                searchContent = key
                binding.etSearch.setText(key)
                // Puts the cursor after the inserted key.
                binding.etSearch.setSelection(key.length)
                dispatchRequest()
            }
        })

        ViewUtil.setOnClickCallback(binding.searchDelete) { binding.etSearch.setText("") }

        //文本变化
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.searchDelete.isVisible = !s.isNullOrEmpty()

                // Runs whenever the field becomes empty, whether by the delete button or by manual
                // editing.
                if (s.isNullOrEmpty()) {
                    binding.layHistory.isVisible = true
                    viewModel.searchClear()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        //搜索按钮
        binding.etSearch.setOnEditorActionListener { v, actionId, _ ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trims leading and trailing characters at or below a space, so "  cat " becomes
                // "cat". A blank query sends nothing but still clears focus.
                searchContent = (binding.etSearch.text?.trim { it <= ' ' }?.toString() ?: "")
                if (searchContent.isNotEmpty()) {
                    dispatchRequest()
                }
                binding.etSearch.clearFocus()
            }
            // Returning false leaves the action unconsumed, so the default editor handling also
            // runs.
            false
        }

        SearchHistoryHelper.currentHistoryKeys.observe(this) {
            binding.layHistory.set(it)
        }

        viewModel.searchResultList.observe(this) {
            adapter.submitList(it)
        }

        viewModel.loading.observe(this) {
            binding.refreshLayout.isRefreshing = isRefreshing(it)
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the adapter, its listener and its observer so they no longer point at this
        // destroyed activity.
        binding.recyclerView.adapter = null
        adapter.setListener(null)
        viewDataAdapterObserver?.let { adapter.unregisterAdapterDataObserver(it) }
    }

    private fun dispatchRequest() {
        if (searchContent.isNotEmpty()) {
            ViewUtil.closeKeyBoard(this)
            // Records the key before requesting. The history panel is hidden only after a
            // non-empty query.
            SearchHistoryHelper.recordNewKey(searchContent)
            viewModel.request(searchContent, true)
            binding.layHistory.isVisible = false
        }
    }

    private fun adapterCallback(action: String, item: Any?) {
        // Every other action string is ignored. An item that is not a SearchInfo passes a null id.
        if (action == "adapter_item_clicked") {
            val data = item as? SearchInfo
            UserInfoNewActivity.start(this, data?.id)
        }
    }

}
