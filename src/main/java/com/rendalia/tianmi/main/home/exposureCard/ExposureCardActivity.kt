/*
 * Shows a scrollable two-column grid of user cards with pull-to-refresh, backed by
 * ExposureCardViewModel. The view model's exposureListCall LiveData feeds the paged list adapter,
 * and its loading LiveData drives the refresh spinner. Both the first creation and each
 * pull-to-refresh call requestApiExposureList(true). Card taps come back from the adapter as
 * string actions, where they are logged, reported to the view model and then open the tapped
 * user's profile.
 */
package com.rendalia.tianmi.main.home.exposureCard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.adapters.paging2.BaseItemType
import com.rendalia.tianmi.basic.adapters.paging2.Paging2.Companion.pagedListAdapter
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.HomeFriendsBean
import com.rendalia.tianmi.databinding.ActivityExposureCardBinding
import com.rendalia.tianmi.main.makefriends.ItemType
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util

class ExposureCardActivity : PureBaseActivity() {


    /**
     * Lazy inflation happens at the first access, which is setContentView below, so the views
     * exist before any observer or initViews touches them.
     */
    private val binding by lazy { ActivityExposureCardBinding.inflate(layoutInflater) }

    private val exposureCardAdapter by pagedListAdapter()

    private val exposureCardViewModel: ExposureCardViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)


        // Each emitted list replaces the adapter's contents, and the observer is tied to this
        // activity's lifecycle.
        exposureCardViewModel.exposureListCall.observe(this) {
            exposureCardAdapter.submitList(it)
        }

        exposureCardViewModel.loading.observe(this) {
            // The spinner follows the view model's loading state, so it is turned off when that
            // state reports no refresh in progress.
            binding.refreshLayout.isRefreshing = it.isRefreshing
        }

        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener {
            exposureCardViewModel.requestApiExposureList(true)
        }
        // The first load uses the same argument as pull-to-refresh, so opening the screen and
        // refreshing request the list the same way.
        exposureCardViewModel.requestApiExposureList(true)
        initViews()
        // Actions are matched by string key, and "ExposureCardClick" is the key
        // ExposureCardViewHolder sends; any other action is ignored.
        exposureCardAdapter.setListener { action: String, item: Any? ->
            when (action) {
                "ExposureCardClick" -> {
                    // The item is the view holder's itemView.tag, so a click with no
                    // HomeFriendsBean bound is dropped silently.
                    val model = item as? HomeFriendsBean ?: return@setListener
                    DataRangerHelper.analytics("exposureCardUserClick", hashMapOf(
                            "id" to Util.self().id.toString(),
                            "ExposureCardClickPosition" to "ExposureCardList"
                    ))
                    // The click is reported before navigating, so it is recorded even if the
                    // profile screen fails to open.
                    exposureCardViewModel.reportExposureClick(model.memberId, "ExposureListUserClick")
                    UserInfoNewActivity.start(this, model.memberId)
                }
            }
        }

    }

    private fun initViews() {
        // The dp values are converted to pixels, giving 12dp on the sides, 4dp at the top and 8dp
        // at the bottom.
        binding.recyclerView.setPadding(Util.dpToPx(12), Util.dpToPx(4), Util.dpToPx(12), Util.dpToPx(8))
        binding.recyclerView.layoutManager = GridLayoutManager(binding.recyclerView.context, 2).apply {
            // Placeholder rows take the full width, cards take one column
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With 2 spans, a refreshRandomEmptyTop row returns 2 and fills the whole row,
                    // while each card returns 1, so two cards share a row.
                    return when (exposureCardAdapter.getItemViewType(position)) {
                        ItemType.refreshRandomEmptyTop -> 2
                        BaseItemType.emptyPlaceHolder, BaseItemType.errorPlaceHolder -> 2
                        else -> 1
                    }
                }

            }

        }
        binding.recyclerView.adapter = exposureCardAdapter

    }

    override fun onDestroy() {
        super.onDestroy()
    }


    companion object {
        /**
         * Takes no extras, so the screen always builds its content from its own view model.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ExposureCardActivity::class.java))
        }
    }
}
