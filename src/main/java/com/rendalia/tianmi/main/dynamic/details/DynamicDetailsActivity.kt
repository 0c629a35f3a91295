/*
 * Shows one dynamic and its comments in a single RecyclerView: position 0 is the dynamic itself,
 * and every later position is a comment, loaded 20 per page as the user scrolls. The intent's copy
 * of the dynamic is shown at once and then replaced by a fresh detail request. Row events from
 * both holder types go through handle(), which opens profiles, chats, menus or the comment input.
 * A local broadcast receiver refetches the detail, and for comment changes the comment list,
 * whenever an event for this dynamic id arrives.
 */
package com.rendalia.tianmi.main.dynamic.details

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.InputActivity
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.circle.DynamicComment
import com.rendalia.tianmi.bean.circle.DynamicItemBean
import com.rendalia.tianmi.bean.circle.PageResult
import com.rendalia.tianmi.main.ReportActivity
import com.rendalia.tianmi.main.chatup.ChatupDialog
import com.rendalia.tianmi.main.dynamic.DynamicHelper
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import com.rendalia.tianmi.widgets.dialog.SheetDialog

/**
 * One dynamic with all its comments: the dynamic on top, then the comments (newest pages loaded
 * while scrolling), and a comment bar at the bottom.
 */
class DynamicDetailsActivity : PureBaseActivity() {

    companion object {
        private const val EXTRA_DYNAMIC = "dynamic"

        /**
         * Uses a shared-element transition only when a view with a non-empty transitionName is
         * given. Otherwise, such as from the message list, which passes null, it does a plain
         * start. A null activity does nothing.
         */
        fun to(activity: PureBaseActivity?, view: View?, item: DynamicItemBean) {
            activity ?: return
            val intent = Intent(activity, DynamicDetailsActivity::class.java).putExtra(EXTRA_DYNAMIC, item)
            val name = view?.transitionName
            if (view != null && !name.isNullOrEmpty()) {
                activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, name).toBundle())
            } else {
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Starts as the copy from the intent and is replaced by each successful detail response. The
     * top row binds whatever is here.
     */
    private var dynamic: DynamicItemBean? = null
    private val comments = arrayListOf<DynamicComment>()
    /**
     * The last comment page that loaded successfully. The next scroll load asks for pageNo + 1.
     */
    private var pageNo = 1
    /**
     * Set when a page returns fewer than 20 comments. It stops further scroll loads until an
     * initial reload clears it.
     */
    private var noMore = false
    /**
     * Guards against overlapping comment requests, since onScrolled fires many times during one
     * fling.
     */
    private var loadingPage = false
    private val adapter = Adapter()
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dynamic = intent.getSerializableExtra(EXTRA_DYNAMIC) as? DynamicItemBean
        // Without the extra, the activity finishes before buildContent runs, so recyclerView is
        // never assigned. That is why onResume and onDestroy check isInitialized.
        val item = dynamic ?: run { finish(); return }
        setContentView(buildContent())
        // The adapter can only be attached after buildContent has created recyclerView.
        recyclerView.adapter = adapter
        requestDetail(item.dynamicId)
        requestComments(true)
        // Listens on the app context for comment, comment-delete and like broadcasts. It is
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(Util.getAppContext()).registerReceiver(receiver, IntentFilter().apply {
            addAction(DynamicHelper.ACTION_COMMENT)
            addAction(DynamicHelper.ACTION_COMMENT_DELETE)
            addAction(DynamicHelper.ACTION_LIKE)
        })
    }

    /**
     * The top row is always at adapter position 0, so its video is paused when the screen leaves
     * the foreground.
     */
    override fun onPause() {
        super.onPause()
        (recyclerView.findViewHolderForAdapterPosition(0) as? DynamicDetailsTopViewHolder)?.tryPauseVideo()
    }

    override fun onResume() {
        super.onResume()
        if (::recyclerView.isInitialized) {
            (recyclerView.findViewHolderForAdapterPosition(0) as? DynamicDetailsTopViewHolder)?.tryResumeVideo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(Util.getAppContext()).unregisterReceiver(receiver)
        if (::recyclerView.isInitialized) {
            (recyclerView.findViewHolderForAdapterPosition(0) as? DynamicDetailsTopViewHolder)?.tryReleaseVideo()
        }
    }

    private fun buildContent(): View {
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            fitsSystemWindows = true
        }
        val bar = FrameLayout(this)
        val back = TextView(this).apply {
            text = "‹"
            textSize = 28f
            setTextColor(0xFF333333.toInt())
            setPadding(Util.dpToPx(16), 0, Util.dpToPx(16), 0)
            setOnClickCallback { onBackPressed() }
        }
        bar.addView(back, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START))
        bar.addView(TextView(this).apply {
            text = "动态详情"
            textSize = 17f
            setTextColor(0xFF333333.toInt())
            gravity = Gravity.CENTER
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
        root.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dpToPx(48)))
        recyclerView = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@DynamicDetailsActivity)
            // With no item animator, notifyDataSetChanged and notifyItemChanged(0) redraw rows
            // without change animations.
            itemAnimator = null
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val lm = recyclerView.layoutManager as LinearLayoutManager
                    // Loads the next page when the last visible row is within three of the end.
                    // Example: the top row plus 20 comments gives itemCount 21, so the load starts
                    // once position 18 or later is visible.
                    if (!noMore && !loadingPage && lm.findLastVisibleItemPosition() >= this@DynamicDetailsActivity.adapter.itemCount - 3) {
                        requestComments(false)
                    }
                }
            })
        }
        // A height of 0 with weight 1 makes the list take all the space between the title bar and
        // the comment bar.
        root.addView(recyclerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val input = TextView(this).apply {
            text = "说点什么吧..."
            textSize = 14f
            setTextColor(0xFF999999.toInt())
            gravity = Gravity.CENTER_VERTICAL
            setPadding(Util.dpToPx(16), 0, Util.dpToPx(16), 0)
            setBackgroundResource(R.drawable.shape_f6f7f8_5)
            setOnClickCallback { dynamic?.let { comment(it) } }
        }
        val inputParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dpToPx(40))
        inputParams.setMargins(Util.dpToPx(12), Util.dpToPx(8), Util.dpToPx(12), Util.dpToPx(8))
        root.addView(input, inputParams)
        return root
    }

    /**
     * Replaces the dynamic with the server's version and rebinds only position 0. The comment rows
     * are left as they are.
     */
    private fun requestDetail(dynamicId: Int) {
        getApi2(this).dynamicDetail(dynamicId, object : ApiRespListener<DynamicItemBean>() {
            override fun onSuccess(t: DynamicItemBean) {
                dynamic = t
                adapter.notifyItemChanged(0)
            }
        })
    }

    /**
     * An initial load asks for page 1 and clears the old list only once the response arrives, so
     * the old comments stay visible until then. A later load asks for pageNo + 1. Example: with
     * pageNo 2, it requests page 3; if 7 comments come back, pageNo becomes 3 and noMore becomes
     * true. pageNo changes only on success, so a failed page is asked for again on the next
     * scroll.
     */
    private fun requestComments(initial: Boolean) {
        val item = dynamic ?: return
        // Returns while another page is in flight. An initial reload triggered by a broadcast
        // during a scroll load is therefore dropped.
        if (loadingPage) return
        loadingPage = true
        val page = if (initial) 1 else pageNo + 1
        getApi2(this).dynamicCommentListV2(item.dynamicId, 0, page, 20, object : ApiRespListener<PageResult<DynamicComment>>() {
            override fun onSuccess(t: PageResult<DynamicComment>) {
                loadingPage = false
                val list = t.list.orEmpty()
                if (initial) comments.clear()
                comments.addAll(list)
                pageNo = page
                noMore = list.size < 20
                adapter.notifyDataSetChanged()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                loadingPage = false
            }
        })
    }

    /**
     * Broadcasts for other dynamics are ignored, and a missing id reads as 0. A like refetches
     * only the detail, while a comment or comment deletion also reloads the comments from page 1.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val item = dynamic ?: return
            if (intent?.getIntExtra("dynamicId", 0) != item.dynamicId) return
            requestDetail(item.dynamicId)
            if (intent.action != DynamicHelper.ACTION_LIKE) {
                requestComments(true)
            }
        }
    }

    /**
     * Opens the input screen. Sending posts a comment with 1 and no parent comment id. This method
     * does not change the list; the receiver reloads it when a matching comment broadcast arrives.
     */
    private fun comment(item: DynamicItemBean) {
        InputActivity.start(this, true, 48, "发表评论", "", false, false, object : InputActivity.InputListener {
            override fun onInput(text: CharSequence) {
                DynamicHelper.requestComment(this@DynamicDetailsActivity, getApi2(this@DynamicDetailsActivity), item.dynamicId, 1, text.toString(), null)
            }
        })
    }

    /**
     * Like comment(), but it passes 2 with the replied comment's id, and it uses the comment's own
     * dynamicId.
     */
    private fun reply(comment: DynamicComment) {
        InputActivity.start(this, true, 48, "回复 ${comment.commentMemberNickName}", "", false, false, object : InputActivity.InputListener {
            override fun onInput(text: CharSequence) {
                DynamicHelper.requestComment(this@DynamicDetailsActivity, getApi2(this@DynamicDetailsActivity), comment.dynamicId, 2, text.toString(), comment.id)
            }
        })
    }

    /**
     * The author of the dynamic gets a delete entry, confirmed through a dialog. Anyone else gets
     * a report entry. A cancel entry is always added last.
     */
    private fun moreMenu(item: DynamicItemBean) {
        val builder = SheetDialog.Builder(this)
        if (item.memberId == Util.self().id) {
            builder.addMenu("删除") { _, _ ->
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.delete))
                    .setMessage(getString(R.string.delete_moment_hint))
                    .setPositiveButton(getString(R.string.confirm)) { _, _ -> deleteDynamic(item.dynamicId) }
                    .setNegativeButton(getString(R.string.give_up)) { _, _ -> }
                    .show()
            }
        } else {
            builder.addMenu("举报") { _, _ -> ReportActivity.start(this, ReportActivity.REFER_DYNAMIC, item.dynamicId) }
        }
        builder.addMenu("取消") { _, _ -> }.create().show()
    }

    /**
     * On success it shows a toast, tells the other screens through DynamicHelper, and closes,
     * because the dynamic no longer exists.
     */
    private fun deleteDynamic(dynamicId: Int) {
        getApi2(this).dynamicDelete(dynamicId, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any?) {
                Util.showToast("删除成功")
                DynamicHelper.notifyDynamicDeleted(dynamicId)
                finish()
            }
        })
    }

    /**
     * Receives every action string from the top and comment holders. Data of an unexpected type is
     * ignored silently.
     */
    private fun handle(action: String, data: Any?) {
        when (action) {
            "DETAILS_HEAD_CLICK", "LETTER_CLICK", "DETAILS_LIKE_CLICK", "DETAILS_COMMENT_CLICK",
            "DETAILS_MORE_MENU_CLICK", "CHAT_UP_CLICK" -> {
                // All actions in this group carry the DynamicItemBean of the top row.
                val item = data as? DynamicItemBean ?: return
                when (action) {
                    "DETAILS_HEAD_CLICK" -> UserInfoNewActivity.start(this, item.memberId)
                    "LETTER_CLICK" -> ConversationActivity.startPrivateChat(this, item.memberId, item.nickName)
                    "DETAILS_LIKE_CLICK" -> DynamicHelper.requestPraise(item.dynamicId, if (item.isPraise == 1) 2 else 1)
                    "DETAILS_COMMENT_CLICK" -> comment(item)
                    "DETAILS_MORE_MENU_CLICK" -> moreMenu(item)
                    "CHAT_UP_CLICK" -> ChatupDialog(this, 3).show(item.memberId) { }
                }
            }
            "DETAILS_PRIASE_CLICK" -> (data as? Int)?.let { UserInfoNewActivity.start(this, it) }
            "DETAILS_HEAD_CHILD_CLICK" -> (data as? DynamicComment)?.let { UserInfoNewActivity.start(this, it.memberId) }
            "DETAILS_COMMENT_REPLY_CLICK" -> (data as? DynamicComment)?.let { reply(it) }
            "DETAILS_COMMENT_DELETE_ONLONGCLICK" -> {
                val comment = data as? DynamicComment ?: return
                // Only the author of a comment gets the delete menu on long press. Other long
                // presses do nothing.
                if (comment.memberId != Util.self().id) return
                SheetDialog.Builder(this)
                    .addMenu("删除") { _, _ -> DynamicHelper.requestDeleteComment(comment, comment.dynamicId) }
                    .addMenu("取消") { _, _ -> }
                    .create().show()
            }
        }
    }

    /**
     * Position 0 is always the dynamic, and position n binds comments[n - 1]. Example: position 3
     * shows comments[2].
     */
    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val typeTop = 0
        private val typeComment = 1
        private val callback: (String, Any?) -> Unit = { action, data -> handle(action, data) }

        override fun getItemViewType(position: Int) = if (position == 0) typeTop else typeComment

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == typeTop) DynamicDetailsTopViewHolder(parent, callback)
            else DynamicDetailsCommentViewHolder(parent, callback)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is DynamicDetailsTopViewHolder -> dynamic?.let { holder.bind(it) }
                is DynamicDetailsCommentViewHolder -> holder.bind(comments[position - 1])
            }
        }

        /**
         * There is always at least one row, the dynamic, even before any comments load.
         */
        override fun getItemCount() = 1 + comments.size
    }
}
