/*
 * Shows one member's list of dynamics in a RecyclerView with pull-to-refresh, auto-plays the video
 * of the first fully visible item, and routes adapter events to screens, dialogs and view-model
 * requests. `onViewCreated` wires the views through `initialViews`, observes the view model's list
 * and loading state, and then calls `requestDispatch` for the first load. Every new list is
 * submitted to the adapter and then scrolled to the position of the requested dynamic. Four local
 * broadcasts and pull-to-refresh each trigger a full reload. Playback pauses on any scroll
 * movement and on `onPause`, and resumes on scroll idle and on `onResume` for the item at the
 * first completely visible position. `onDestroyView` undoes the wiring before dropping the
 * binding.
 */
package com.rendalia.tianmi.main.dynamic.me

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.content.IntentFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.InputActivity
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.circle.DynamicComment
import com.rendalia.tianmi.bean.circle.DynamicItemBean
import com.rendalia.tianmi.databinding.FragmentDynamicMineListBinding
import com.rendalia.tianmi.main.ReportActivity
import com.rendalia.tianmi.main.dynamic.DynamicHelper
import com.rendalia.tianmi.main.dynamic.details.DynamicDetailsActivity
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import com.rendalia.tianmi.widgets.dialog.SheetDialog
import com.rendalia.tianmi.widgets.pub.VideoViewerActivity
import com.rendalia.tianmi.widgets.recyclerview.RecyclerDataAdapterObserver

class MineDynamicFragment : PureBaseFragment() {
    companion object {
        const val MEMBER_ID = "member_id"
        const val DYNAMIC_ID = "DYNAMIC_ID"

        /**
         * Leaves `DYNAMIC_ID` unset, so `dynamicId` later reads as 0 and the list scrolls to
         * whatever position the view model reports for 0.
         */
        fun newInstance(memberId: Int) = MineDynamicFragment().apply {
            val bundle = Bundle().apply {
                this.putInt(MEMBER_ID, memberId)
            }
            arguments = bundle
        }

        fun newInstance(memberId: Int, dynamicId: Int) = MineDynamicFragment().apply {
            val bundle = Bundle().apply {
                this.putInt(MEMBER_ID, memberId)
                this.putInt(DYNAMIC_ID, dynamicId)
            }
            arguments = bundle
        }
    }

    /**
     * Requires arguments from `newInstance`; without them the `!!` throws on first access, which
     * happens as soon as the view model is created through the factory.
     */
    private val memberId by lazy {
        arguments?.getInt(MEMBER_ID)!!
    }

    /**
     * `Bundle.getInt` returns 0 when the key is absent, so this is only non-zero with the
     * two-argument `newInstance`.
     */
    private val dynamicId by lazy {
        arguments?.getInt(DYNAMIC_ID)!!
    }

    /**
     * Non-null only between `onCreateView` and `onDestroyView`; `binding` throws outside that
     * window, so every caller must run while the view exists.
     */
    private var innerBinding: FragmentDynamicMineListBinding? = null
    private val binding: FragmentDynamicMineListBinding
        get() = innerBinding!!

    /**
     * Built and registered in `initialViews` and unregistered in `onDestroyView`, so each view
     * instance gets its own observer.
     */
    private var viewDataAdapterObserver: RecyclerDataAdapterObserver? = null

    /**
     * Held by the fragment, so it outlives a destroyed view; `onDestroyView` detaches it and
     * clears its listener so it keeps no reference to the old views.
     */
    private val adapter: MineDynamicAdapter by lazy {
        MineDynamicAdapter()
    }

    private val viewModelFactory: MineDynamicViewModelFactory by lazy {
        MineDynamicViewModelFactory(memberId)
    }
    /**
     * Scoped to the fragment rather than its view, so loaded data survives view recreation; the
     * factory passes in `memberId`.
     */
    internal val viewModel: MineDynamicViewModel by viewModels {
        viewModelFactory
    }

    /**
     * The holder last asked to play; it is paused before any other holder starts, and released
     * when the view is destroyed.
     */
    private var playingViewHolder: MineDynamicViewHolder? = null

    override fun onResume() {
        super.onResume()
        // Restarts playback for the current visible range, since `onPause` paused it.
        findRangeLinearInit()
    }

    override fun onPause() {
        super.onPause()
        playingViewHolder?.tryPauseVideo()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // `onDestroyView` nulls the binding, so a recreated view always gets a fresh inflation
        // here.
        if (innerBinding == null) {
            innerBinding = FragmentDynamicMineListBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialViews()
        // Runs on every emission, refreshes included, so each reload scrolls back to the requested
        // dynamic.
        viewModel.dynamicDataAll.observe(viewLifecycleOwner) { item ->
            adapter.submitList(item)
            binding.recyclerView.smoothScrollToPosition(
                viewModel.findDynamicPosition(
                    dynamicId
                )
            )
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = it.isRefreshing
        }
        // Called after the observers are attached, so the first result is delivered to them.
        requestDispatch()
    }

    override fun onDestroyView() {
        // Teardown uses the binding throughout, so `innerBinding` is cleared only at the end.
        binding.recyclerView.adapter = null
        adapter.listener = null
        viewDataAdapterObserver?.let {
            adapter.unregisterAdapterDataObserver(it)
        }
        LocalBroadcastManager.getInstance(Util.appContext)
            .unregisterReceiver(resultReceiver)
        binding.refreshLayout.setOnRefreshListener(null)
        binding.recyclerView.removeOnScrollListener(scrollListener)
        playingViewHolder?.release()

        innerBinding = null
        super.onDestroyView()
    }

    private fun initialViews() {
        // 注册广播监听动态事件
        val filter = IntentFilter()
        // All four actions reach the same receiver, which ignores the intent and reloads the whole
        // list.
        filter.addAction("com.rendalia.tianmi.actionDynamicComment")
        filter.addAction("com.rendalia.tianmi.actionDynamicDetailsLike")
        filter.addAction("com.rendalia.tianmi.actionDynamicCommentDelete")
        filter.addAction("com.rendalia.tianmi.actionDynamicDelete")
        LocalBroadcastManager.getInstance(Util.appContext).registerReceiver(resultReceiver, filter)
        viewDataAdapterObserver = RecyclerDataAdapterObserver(binding.recyclerView)
        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener { requestDispatch() }
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.recyclerView.context)
        // With no item animator, list diffs are applied without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        viewDataAdapterObserver?.let {
            adapter.registerAdapterDataObserver(it)
        }
        // 添加事件监听
        adapter.listener = { action, item -> handleAdapterListener(action, item) }

        binding.recyclerView.addOnScrollListener(scrollListener)
        // Usually finds no completely visible item yet (positions -1), so nothing plays until the
        // list is laid out and scrolling goes idle.
        findRangeLinearInit()
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val result = (recyclerView.layoutManager as? LinearLayoutManager)
                    ?.let { findRangeLinear(it) } ?: IntArray(2)
                getViewHolderPlay(result)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // `onScrolled` fires for every scroll step, so video stays paused for the whole
            // movement and only the idle state picks a new item.
            playingViewHolder?.tryPauseVideo()
        }
    }

    private fun requestDispatch() {
        // Shared by the first load, pull-to-refresh and every received broadcast.
        viewModel.reqDynamicSquare(true)
    }

    /**
     * Dispatches adapter events by action string; each branch checks the payload type it expects
     * and silently returns on a mismatch. Unknown actions fall through and do nothing.
     */
    internal fun handleAdapterListener(action: String, item: Any?) {
        when (action) {
            "item_like_click" -> {
                if (item !is DynamicItemBean) {
                    return
                }
                toLikeClick(item)
            }
            "item_praise_click" -> {
                // Here the payload is a member id, which opens that user's profile.
                if (item !is Int) {
                    return
                }
                toUserinfoActivity(item)
            }
            "item_info_click" -> {
                if (item !is DynamicItemBean) {
                    return
                }
                toPersonalPage(item)
            }
            "item_comment_delete_onlongclick" -> {
                onClickDeleteComment(item as DynamicComment)
            }
            "item_more_click" -> {
                if (item !is DynamicItemBean) {
                    return
                }
                clickMore(item)
            }
            "item_follow_click" -> {
                if (item !is DynamicItemBean) {
                    return
                }
                viewModel.reqFollow(item)
            }
            "item_message_click" -> {
                if (item !is DynamicItemBean) {
                    return
                }
                toPrivateLetterPage(item)
            }
            "ITEM_COMMENT_HEAD_CLICK" -> {
                if (item !is Int) {
                    return
                }
                toUserinfoActivity(item)
            }
            "item_comment_click" -> {
                if (item !is DynamicItemBean) {
                    return
                }
                toDynamicCommentActivity(item)
            }
            "item_comment_reply_click" -> {
                if (item !is DynamicComment) {
                    return
                }
                toDynamicCommentReplyActivity(item)
            }
            "item_video_play_click" -> {
                // The view's tag must hold the `DynamicItemBean`; `playVideo` reads it from there.
                if (item !is View) {
                    return
                }
                playVideo(item)
            }
            "item_square_click" -> {
                if (item !is View) {
                    return
                }
                toDynamicDetail(item)
            }
        }
    }

    private fun toLikeClick(dynamicItemBean: DynamicItemBean) {
        // Only sends a like (value 1) when the item is not yet liked and has a real id; an item
        // with `isPraise == 1` is ignored, so there is no unlike path here.
        if (dynamicItemBean.isPraise == 0 && dynamicItemBean.dynamicId != 0) {
            viewModel.requestDynamicPraise(dynamicItemBean.dynamicId, 1)
        }
    }

    private fun toUserinfoActivity(memberId: Int) {
        // Returns without action when the fragment is detached and has no activity.
        val mainActivity = activity ?: return
        UserInfoNewActivity.start(mainActivity, memberId)
    }

    //发表动态评论
    private fun toDynamicCommentActivity(data: DynamicItemBean) {
        val context = context ?: return
        InputActivity.start(
            context, true, Gravity.TOP, "发表评论", "",
            openTopic = false, openMention = false,
            listener = object : InputActivity.InputListener {
                override fun onInput(inputText: CharSequence) {
                    // Type 1 with a null `commentId` posts a top-level comment on the dynamic.
                    DynamicHelper.requestComment(
                        context = context, api2 = api2,
                        dynamicId = data.dynamicId,
                        type = 1,
                        content = inputText.toString(), commentId = null
                    )
                }
            })

    }

    //发表回复评论
    private fun toDynamicCommentReplyActivity(item: DynamicComment) {
        val activity = activity ?: return
        InputActivity.start(
            activity, true, Gravity.TOP, "回复 ${item.commentMemberNickName}",
            "", openTopic = false,
            openMention = false,
            listener = object : InputActivity.InputListener {
                override fun onInput(inputText: CharSequence) {
                    // Type 2 with the comment's own id posts a reply to that comment under the
                    // same dynamic.
                    DynamicHelper.requestComment(
                        context = activity,
                        api2 = api2,
                        dynamicId = item.dynamicId,
                        type = 2,
                        content = inputText.toString(),
                        commentId = item.id
                    )
                }
            })
    }

    private fun toDynamicDetail(item: View) {
        // Returns without action when the view's tag is not a `DynamicItemBean`.
        val bean = item.tag as? DynamicItemBean ?: return
        activity?.let {
            // The name is built from the view's `toString`, so each view instance gets a distinct
            // shared-element name.
            item.transitionName = "transitionName$item"
            DynamicDetailsActivity.to(it as PureBaseActivity, item, bean)
        }
    }

    private fun toPersonalPage(dynamicItemBean: DynamicItemBean) {
        val mainActivity = activity ?: return
        UserInfoNewActivity.start(mainActivity, dynamicItemBean.memberId)
    }

    private fun toPrivateLetterPage(item: DynamicItemBean) {
        val context = context ?: return
        ConversationActivity.startPrivateChat(context, item.memberId, item.nickName)
    }

    private fun showDeleteDynamicDialog(dynamicId: Int) {
        val activity = activity ?: return
        // Deletion needs a second confirmation here after being picked from the sheet in
        // `clickMore`.
        AlertDialog.Builder(activity)
            .setTitle(getString(R.string.delete))
            .setMessage(getString(R.string.delete_moment_hint))
            .setPositiveButton(getString(R.string.confirm)) { _, _ ->
                viewModel.deleteDynamic(this@MineDynamicFragment, dynamicId)
            }
            .setNegativeButton(getString(R.string.give_up)) { _, _ ->

            }.show()
    }

    private fun onClickDeleteComment(comment: DynamicComment) {
        // Only the signed-in user's own comments offer a delete sheet; a long-press on anyone
        // else's comment does nothing.
        if (comment.memberId == Util.self().id) {
            val activity = activity ?: return
            SheetDialog.Builder(activity)
                .addMenu("删除") { _, _ ->
                    viewModel.requestDeleteComment(comment, comment.dynamicId)
                }
                .addMenu("取消") { _, _ -> }.create().show()
        }
    }

    private fun clickMore(dynamicItemBean: DynamicItemBean) {
        val activity = activity ?: return
        val sheetDialogBuilder = SheetDialog.Builder(activity)
        // The two checks are exclusive, so the sheet shows either Delete (own dynamic) or Report
        // (someone else's), always followed by Cancel.
        if (dynamicItemBean.memberId == Util.self().id) {
            sheetDialogBuilder.addMenu("删除") { _, _ ->
                showDeleteDynamicDialog(dynamicItemBean.dynamicId)
            }
        }
        if (dynamicItemBean.memberId != Util.self().id) {
            sheetDialogBuilder.addMenu("举报") { _, _ ->
                ReportActivity.start(activity, ReportActivity.REFER_DYNAMIC, dynamicItemBean.dynamicId)
            }
        }
        sheetDialogBuilder.addMenu("取消") { _, _ -> }.create().show()
    }

    private fun playVideo(item: View) {
        val activity = activity ?: return
        // Returns early when there is no `localVideoView` child or no first entry in
        // `dynamicImgList`; that first entry supplies the video URL and size.
        val dynamicItemBean = item.tag as DynamicItemBean
        val localVideoView: View = item.findViewById(R.id.localVideoView) ?: return
        val image = dynamicItemBean.dynamicImgList?.firstOrNull() ?: return
        localVideoView.transitionName = "transition$localVideoView"
        VideoViewerActivity.to(
            activity as PureBaseActivity,
            localVideoView,
            image.imgUrl ?: "",
            image.width,
            image.height
        ) { _, _, _, _ ->
            localVideoView.postDelayed({
                // Clears the transition name 400 ms after the viewer's callback fires.
                localVideoView.transitionName = null
            }, 400)
        }
    }


    /**
     * Lazy, so the same instance is registered in `initialViews` and unregistered in
     * `onDestroyView`.
     */
    private val resultReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                requestDispatch()
            }
        }
    }

    /**
     * Pauses the current holder first, so at most one video is asked to play. For a visible range
     * of `[3, 4]`, the holder at 3 plays. For `[-1, -1]` (no item fully visible) nothing plays. If
     * the holder at the first position is not a `MineDynamicViewHolder`, the paused holder stays
     * recorded.
     */
    private fun getViewHolderPlay(result: IntArray) {
        playingViewHolder?.tryPauseVideo()
        if (result[0] == -1 || result[1] == -1) return
        val viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(result[0])
        if (viewHolder is MineDynamicViewHolder) {
            playingViewHolder = viewHolder
            viewHolder.tryPlayVideoUrl()
        }
    }

    /**
     * Computes the visible range, starts playback for it, and returns that range.
     */
    private fun findRangeLinearInit(): IntArray {
        val result = if (binding.recyclerView.layoutManager is LinearLayoutManager) {
            findRangeLinear(binding.recyclerView.layoutManager as LinearLayoutManager)
        } else {
            IntArray(2)
        }
        getViewHolderPlay(result)
        return result
    }

    private fun findRangeLinear(manager: LinearLayoutManager): IntArray {
        // Each position is -1 when no item is fully on screen, for example when one item is taller
        // than the list.
        val first = manager.findFirstCompletelyVisibleItemPosition()
        val end = manager.findLastCompletelyVisibleItemPosition()
        return intArrayOf(first, end)
    }
}
