/*
 * Shows a scrolling feed of posts of one type, as chosen by the argument set in newInstance, with
 * pull-to-refresh, per-item actions and autoplay of video in the first fully visible item.
 * DynamicViewModel publishes the list and loading state as LiveData, and DynamicAdapter displays
 * them. Taps in the adapter come back as an action string plus a payload, which
 * handleAdapterListener routes to navigation, dialogs or ViewModel requests. initialViews
 * registers the broadcast receiver, refresh listener, adapter observer and scroll listener, and
 * onDestroyView removes them all before dropping the binding. playingViewHolder links the scroll
 * listener and the lifecycle callbacks so the same holder is paused, resumed or released.
 */
package com.rendalia.tianmi.main.dynamic.listall

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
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
import com.rendalia.tianmi.databinding.FragmentDynamicAllListBinding
import com.rendalia.tianmi.main.ReportActivity
import com.rendalia.tianmi.main.chatup.ChatupDialog
import com.rendalia.tianmi.main.chatup.ChatupHelper
import com.rendalia.tianmi.main.dynamic.DynamicHelper
import com.rendalia.tianmi.main.dynamic.details.DynamicDetailsActivity
import com.rendalia.tianmi.main.dynamic.listfollow.DynaRemindMsgActivity
import com.rendalia.tianmi.main.home.IndexController
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import com.rendalia.tianmi.widgets.dialog.SheetDialog
import com.rendalia.tianmi.widgets.pub.VideoViewerActivity
import com.rendalia.tianmi.widgets.recyclerview.RecyclerDataAdapterObserver

class DynamicCellFragment : PureBaseFragment() {

    /**
     * The `!!` throws only when the fragment has no arguments at all. A missing key with arguments
     * present yields 0.
     */
    private val type by lazy { arguments?.getInt(EXTRA_TYPE)!! }
    /**
     * The ViewModel is scoped to the fragment and built by the factory with `type`, so `type` is
     * first read when the ViewModel is first accessed.
     */
    internal val viewModel by viewModels<DynamicViewModel> { DynamicViewModelFactory(type) }
    private var innerBinding: FragmentDynamicAllListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because innerBinding is null.
     */
    private val binding get() = innerBinding!!
    /**
     * Lives as long as the fragment, not the view, so onDestroyView must detach it from the
     * RecyclerView and clear its listener to avoid holding the old view.
     */
    private val adapter by lazy { DynamicAdapter() }

    /**
     * The holder whose video was last resumed; lifecycle and scroll callbacks pause, resume or
     * release only this one.
     */
    private var playingViewHolder: DynamicViewHolder? = null

    override fun onResume() {
        super.onResume()
        // Recomputes the fully visible range and plays the first item, so returning to the screen
        // restarts the video in view.
        tryResumeVideo()
    }

    override fun onPause() {
        super.onPause()
        playingViewHolder?.tryPauseVideo()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses an existing binding if one is still held; after onDestroyView it is null, so a
        // fresh layout is inflated.
        innerBinding = innerBinding ?: FragmentDynamicAllListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialViews()
        viewModel.dataList.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
        })
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            binding.refreshLayout.isRefreshing = it.isRefreshing
        })
        // Every change of the global remind count is pushed into the ViewModel so the list's
        // unread indicator follows it.
        IndexController.dynamicRemindCount.observe(viewLifecycleOwner, Observer {
            viewModel.reducingUnread(it)
        })
        // `true` marks the first load, which skips the new-message-count request made on manual
        // refresh.
        requestDispatch(true)
    }

    override fun onDestroyView() {
        // Every teardown step reads `binding`, so all of them must run before innerBinding is set
        // to null.
        binding.recyclerView.adapter = null
        adapter.listener = null
        viewDataAdapterObserver?.let { adapter.unregisterAdapterDataObserver(it) }
        // Uses the same app-context manager as the registration in initialViews, so the receiver
        // is actually removed.
        LocalBroadcastManager.getInstance(Util.getAppContext()).unregisterReceiver(resultReceiver)
        binding.refreshLayout.setOnRefreshListener(null)
        binding.recyclerView.removeOnScrollListener(scrollListener)
        playingViewHolder?.tryReleaseVideo()
        innerBinding = null
        super.onDestroyView()
    }

    private fun requestDispatch(init: Boolean) {
        if (!init) {
            // Only a pull-to-refresh, not the first load, also asks for the latest message count.
            IndexController.reqNewMessageCount()//请求最新的消息数量
        }
        // The list is requested with `true` whether or not this is the first load.
        viewModel.requestList(true)
    }

    private fun initialViews() {
        val intentFilter = IntentFilter()
        // The chat-up refresh action is also sent by requestChatUp in this fragment, so a
        // successful chat-up here reaches this fragment's own receiver too.
        intentFilter.addAction("com.rendalia.tianmi.actionChatupHomeRefresh")
        intentFilter.addAction("com.rendalia.tianmi.actionDynamicComment")
        intentFilter.addAction("com.rendalia.tianmi.actionDynamicDetailsLike")
        intentFilter.addAction("com.rendalia.tianmi.actionDynamicCommentDelete")
        intentFilter.addAction("com.rendalia.tianmi.actionDynamicDelete")
        LocalBroadcastManager.getInstance(Util.getAppContext()).registerReceiver(resultReceiver, intentFilter)
        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener { requestDispatch(false) }
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        // With no item animator, list updates are applied directly without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        // Kept in a field so onDestroyView can unregister exactly this instance.
        viewDataAdapterObserver = RecyclerDataAdapterObserver(binding.recyclerView)
        adapter.registerAdapterDataObserver(viewDataAdapterObserver!!)
        adapter.listener = { action, item -> handleAdapterListener(action, item) }
        binding.recyclerView.addOnScrollListener(scrollListener)
    }

    private var viewDataAdapterObserver: RecyclerDataAdapterObserver? = null

    /**
     * Payloads are cast with `as` for most actions, so a payload of the wrong type throws. Follow
     * and message use `as?` and tolerate null. For example, "item_praise_click" carries an Int
     * member id, while "item_video_play_click" carries the tapped View.
     */
    internal fun handleAdapterListener(action: String, item: Any?) {
        when (action) {
            "item_praise_click" ->
                toUserinfoActivity(item as Int)
            "item_info_click" ->
                toPersonalPage(item as DynamicItemBean)
            "LETTER_CLICK" ->
                toPrivateLetterPage(item as DynamicItemBean)
            "item_more_click" ->
                clickMore(item as DynamicItemBean)
            "item_follow_click" ->
                viewModel.reqFollow(item as? DynamicItemBean)
            "item_message_click" ->{
                val bean = item as? DynamicItemBean
                if (bean != null){
                    //私信
                    ConversationActivity.startPrivateChat(context, bean.memberId, bean.nickName)
                }
            }
            "ITEM_COMMENT_HEAD_CLICK" ->
                toUserinfoActivity(item as Int)
            "item_comment_click" ->
                toDynamicCommentActivity(item as DynamicItemBean)
            "item_comment_reply_click" ->
                toDynamicCommentReplyActivity(item as DynamicComment)
            "ITEM_CLICK_NEW_MESSAGE_ALL" ->
                toRemindMessage()
            "item_video_play_click" ->
                playVideo(item as View)
            "item_square_click" ->
                toDynamicDetail(item as View)
            "CHAT_UP_CLICK" ->
                requestChatUp(item as DynamicItemBean)
        }
    }

    private fun requestChatUp(item: DynamicItemBean?) {
        // The guards run in this order: null item, detached fragment, gender 0, then same gender
        // as the current user. If the user's gender is 1 and the post's is 2, this reaches
        // viewModel.requestChatUp. A post with gender 1 and chatUpStatus 2 only shows a toast.
        if (item == null) return
        val activity = activity ?: return
        if (item.gender == 0) return
        if (item.gender == Util.self().gender) {
            Util.showToast("相同性别不允许搭讪")
            return
        }
        if (item.gender == 2) {
            //该条动态是女性所发，请求搭讪
            viewModel.requestChatUp(item.memberId)
        } else if (item.gender == 1) {
            if (item.chatUpStatus == 2) {
                Util.showToast("今日已经搭讪过他了哦~请耐心等待回复")
                return
            }
            // Both branches pass 3 and handle success the same way: mark the post's chat-up status
            // in the ViewModel, then broadcast the member id so other screens refresh.
            if (ChatupHelper.isQuickChatUp(Util.self())) {
                ChatupHelper.sendQuickChatUp(Util.self().quickChatUpInfo, 3, item.memberId) { isSuccess ->
                    if (isSuccess) {
                        viewModel.reducingChatUpStatusToTrue(item.dynamicId)
                        LocalBroadcastManager.getInstance(Util.getAppContext())
                            .sendBroadcast(Intent("com.rendalia.tianmi.actionChatupHomeRefresh").putExtra("memberId", item.memberId))
                    }
                }
            } else {
                ChatupDialog(activity, 3).show(item.memberId) { isSuccess ->
                    if (isSuccess) {
                        viewModel.reducingChatUpStatusToTrue(item.dynamicId)
                        LocalBroadcastManager.getInstance(Util.getAppContext())
                            .sendBroadcast(Intent("com.rendalia.tianmi.actionChatupHomeRefresh").putExtra("memberId", item.memberId))
                    }
                }
            }
        }
    }

    private fun toRemindMessage() {
        val activity = activity ?: return
        // The remind indicator is cleared before the remind list is opened.
        IndexController.readDynamicMessage() //清除朋友圈消息提示
        DynaRemindMsgActivity.start(activity)
    }

    private fun toUserinfoActivity(memberId: Int) {
        val activity = activity ?: return
        UserInfoNewActivity.start(activity, memberId)
    }

    private fun toDynamicCommentActivity(item: DynamicItemBean) {
        val context = context ?: return
        InputActivity.start(context, true, 48, "发表评论", "", openTopic = false, openMention = false, listener = object : InputActivity.InputListener {
            override fun onInput(text: CharSequence) {
                // A top-level comment is sent as kind 1 with no parent id. Replies below use kind
                // 2 with the comment's id.
                DynamicHelper.requestComment(context, api2, item.dynamicId, 1, text.toString(), null)
            }
        })
    }

    private fun toDynamicCommentReplyActivity(item: DynamicComment) {
        val context = context ?: return
        InputActivity.start(context, true, 48, "回复 ${item.commentMemberNickName}", "", false, false, object : InputActivity.InputListener {
            override fun onInput(text: CharSequence) {
                // Posts a reply to the given comment: kind 2, with item.id as the parent.
                DynamicHelper.requestComment(context, api2, item.dynamicId, 2, text.toString(), item.id)
            }
        })
    }

    private fun toDynamicDetail(view: View) {
        // The tapped view's tag carries the post bean; any other tag type makes the tap do
        // nothing.
        val item = view.tag
        if (item is DynamicItemBean) {
            val activity = activity
            if (activity != null) {
                //跳转到详情页面
                view.transitionName = "transitionName$view"
                DynamicDetailsActivity.to(activity as PureBaseActivity, view, item)
            }
        }
    }

    private fun toPersonalPage(dynamicItemBean: DynamicItemBean) {
        val activity = activity
        if (activity != null) {
            //跳转到个人主页
            UserInfoNewActivity.start(activity, dynamicItemBean.memberId)
        }
    }

    private fun toPrivateLetterPage(item: DynamicItemBean?) {
        val context = context
        if (context != null) {
            //跳转到私信页面
            ConversationActivity.startPrivateChat(context, item!!.memberId, item.nickName)
        }
    }

    private fun showDeleteDynamicDialog(dynamicId: Int) {
        val activity = activity ?: return
        AlertDialog.Builder(activity)
                .setTitle(getString(R.string.delete))
                .setMessage(getString(R.string.delete_moment_hint))
                .setPositiveButton(getString(R.string.confirm)) { _, _ ->
                    viewModel.requestDeleteDynamic(this, dynamicId)
                }
                .setNegativeButton(getString(R.string.give_up)) { _, _ -> }
                .show()
    }

    private fun clickMore(dynamicItemBean: DynamicItemBean) {
        val activity = activity ?: return
        val builder = SheetDialog.Builder(activity)
        // The two conditions are mutually exclusive, so the sheet shows exactly one of delete (own
        // post) or report (others' posts), plus cancel.
        if (dynamicItemBean.memberId == Util.self().id) {//自己的动态可以删除
            builder.addMenu("删除") { _, _ ->
                showDeleteDynamicDialog(dynamicItemBean.dynamicId)
            }
        }
        if (dynamicItemBean.memberId != Util.self().id) {
            builder.addMenu("举报") { _, _ ->
                ReportActivity.start(activity, ReportActivity.REFER_DYNAMIC, dynamicItemBean.dynamicId)
            }
        }
        builder.addMenu("取消") { _, _ -> }.create().show()
    }

    /**
     * 点击视频播放按钮
     */
    private fun playVideo(view: View) {
        val activity = activity ?: return
        //获取对应动态的item
        val item = view.tag as DynamicItemBean
        //点击跳出视频播放弹窗
        val coverView = view.findViewById<View>(R.id.localVideoView) ?: return
        // Only the first media entry is played; an empty or null list does nothing, and a null URL
        // becomes an empty string.
        item.dynamicImgList?.firstOrNull()?.let {
            coverView.transitionName = "transition$coverView"
            VideoViewerActivity.to(activity as PureBaseActivity, coverView, it.imgUrl ?: "", it.width, it.height) { _, _, _, _ ->
                coverView.postDelayed({
                    coverView.transitionName = null
                }, 400)
            }
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only when scrolling stops is a new video chosen. Layout managers other than linear
            // give [0, 0], which tries position 0.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                tryPlayVideo(recyclerView.layoutManager.let {
                    when (it) {
                        is LinearLayoutManager -> findRangeLinear(it)
                        else -> IntArray(2)
                    }
                })
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Any scroll movement pauses the current video; the next idle state chooses again.
            playingViewHolder?.tryPauseVideo()
        }
    }

    private fun tryPlayVideo(range: IntArray) {
        // The previous video is paused first. NO_POSITION means no item is fully visible, so
        // nothing then plays.
        playingViewHolder?.tryPauseVideo()
        if (range[0] == RecyclerView.NO_POSITION || range[1] == RecyclerView.NO_POSITION) return
        // Only the first fully visible position is played. If items 3 to 5 are fully visible, the
        // holder at 3 is used, and range[1] is only checked for NO_POSITION.
        val viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(range[0])
        // A holder of another type, or none, leaves playingViewHolder unchanged.
        if (viewHolder !is DynamicViewHolder) {
            return
        }
        playingViewHolder = viewHolder
        // 筛选可见的进行播放
        viewHolder.tryResumeVideo()
    }

    private fun tryResumeVideo(): IntArray {
        val range = binding.recyclerView.layoutManager.let {
            when (it) {
                is LinearLayoutManager -> findRangeLinear(it)
                else -> IntArray(2)
            }
        }
        tryPlayVideo(range)
        return range
    }

    private fun findRangeLinear(manager: LinearLayoutManager): IntArray {
        // Completely visible bounds are used, so a half-scrolled item at the top is skipped. For
        // example, with item 2 partly visible, 3 is chosen.
        return intArrayOf(manager.findFirstCompletelyVisibleItemPosition(), manager.findLastCompletelyVisibleItemPosition())
    }

    /**
     * Lazy, so the receiver is created at its first registration in initialViews.
     */
    private val resultReceiver by lazy { ActionReceiver(this) }

    companion object {
        private const val EXTRA_TYPE = "type"

        /**
         * Stores `type` in the arguments, where the lazy `type` property reads it back.
         */
        fun newInstance(type: Int): DynamicCellFragment {
            val fragment = DynamicCellFragment()
            val args = Bundle()
            args.putInt(EXTRA_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }
}
