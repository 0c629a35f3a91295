/*
 * Shows a best-friend ranking screen: a pull-to-refresh paged list, the user's own avatar, name,
 * count and rank, and a rules dialog when rule text exists. The view model provides self info,
 * rule text, loading state and the paged list, and the activity renders each one as it changes. A
 * reload goes through viewModel.request(), which runs on create, on pull-down and after each wheel
 * result. While BestFriendZpManager reports a request or animation in progress, every touch and
 * back press is swallowed.
 */
package com.rendalia.tianmi.main.closefriend.rank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.adapters.paging2.Paging2.Companion.pagedListAdapter
import com.rendalia.tianmi.bean.BestFriendsZpItemInfo
import com.rendalia.tianmi.databinding.ActivityBestFriendRankBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class BestFriendRankActivity : PureBaseActivity() {

    private val binding by lazy { ActivityBestFriendRankBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<BestFriendRankViewModel> { BestFriendRankViewModel.Factory() }

    private val adapter by pagedListAdapter()

    /**
     * Kept in step by the BestFriendZpManager observers and read by dispatchTouchEvent and
     * onBackPressed.
     */
    private var zpRequesting = false
    private var zpAnimating = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener { viewModel.request() }
        binding.refreshLayout.setProgressViewOffset(false, Util.dpToPx(40), Util.dpToPx(70))

        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter

        // "zpDetached" hides the tip bar and shows the self bar; "zpAttached" does the reverse.
        adapter.setListener { action, obj ->
            when(action) {
                "zpDetached" -> animSwitch(false, true)
                "zpAttached" -> animSwitch(true, false)
                "zpResult" -> {
                    // For "zpResult" the payload must be a BestFriendsZpItemInfo, or this cast
                    // throws.
                    val message = (obj as BestFriendsZpItemInfo).awardMessage
                    if(!message.isNullOrEmpty()) {
                        BestFriendZpResultDialog.Builder(this)
                            .setResultText(message)
                            .show()
                    }
                    // The list reloads after each result, even when there is no message to show.
                    viewModel.request()
                }
            }
        }

        binding.menuRule.setOnClickCallback {
            // The rule text is stored in the tag by the ruleContent observer; the safe cast gives
            // null before any text arrives.
            val ruleContent = binding.menuRule.tag as? String
            if(ruleContent != null) {
                BestFriendRankRuleDialog.Builder(it.context).setRuleText(ruleContent).show()
            }
        }

        // Block touches and back navigation while the wheel is requesting or animating
        BestFriendZpManager.requesting.observe(this) { zpRequesting = it != null }
        // A request counts as busy whenever its value is non-null, whatever that value is.
        BestFriendZpManager.animating.observe(this) { zpAnimating = it}

        viewModel.selfInfo.observe(this) { info ->
            binding.selfAvatar.loadThumbnails(
                info.profilePicture,
                Util.dpToPx(36),
                transformation = ViewUtil.transformCropCircle
            )
            binding.selfNickName.text = info.nickName
            binding.count.text = info.signNumber
            binding.rankIndex.text = info.ranking
        }

        viewModel.ruleContent.observe(this) { str ->
            binding.menuRule.visibility = if(str.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.menuRule.tag = str
        }

        viewModel.loading.observe(this) {
            binding.refreshLayout.isRefreshing = it
        }

        viewModel.dataList.observe(this) { adapter.submitList(it) }

        viewModel.request()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true consumes the event, so no child view gets it.
        return if(zpRequesting || zpAnimating) true else super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        if(zpRequesting || zpAnimating) return
        super.onBackPressed()
    }

    /**
     * Each bar's animation is cancelled first so a new call restarts from its current position;
     * for example, (false, true) moves the tip bar to -33dp and the self bar to 0, while (true,
     * false) moves the tip bar to 0 and the self bar to 52dp.
     */
    private fun animSwitch(displayTop: Boolean, displayBottom: Boolean) {
        binding.tipLayout.animate().cancel()
        binding.tipLayout.animate()
            .translationY(Util.dpToPx(if(displayTop) 0 else -33).toFloat())
            .setDuration(300)
            .start()

        binding.selfLayout.animate().cancel()
        binding.selfLayout.animate()
            .translationY(Util.dpToPx(if(displayBottom) 0 else 52).toFloat())
            .setDuration(300)
            .start()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, BestFriendRankActivity::class.java)
            context.startActivity(intent)
        }
    }

}
