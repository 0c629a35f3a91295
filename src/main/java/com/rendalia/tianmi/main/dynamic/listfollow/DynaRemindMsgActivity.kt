/*
 * Lists the user's moment messages, 20 per page, with pull-to-refresh and loading while scrolling.
 * An empty-state text appears when a successful load leaves the list empty. Opening the screen
 * calls IndexController.readDynamicMessage() once, before the first request. Tapping a row first
 * fetches the full dynamic and then opens the details screen with it.
 */
package com.rendalia.tianmi.main.dynamic.listfollow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.circle.DynamicItemBean
import com.rendalia.tianmi.bean.circle.DynamicMessageDto
import com.rendalia.tianmi.bean.circle.PageResult
import com.rendalia.tianmi.databinding.DynamicTipsViewholderBinding
import com.rendalia.tianmi.main.dynamic.details.DynamicDetailsActivity
import com.rendalia.tianmi.main.home.IndexController
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * Moment messages: who liked or commented on the user's dynamics. A row opens the dynamic.
 */
class DynaRemindMsgActivity : PureBaseActivity() {

    companion object {
        fun start(context: Context?) {
            context ?: return
            context.startActivity(Intent(context, DynaRemindMsgActivity::class.java))
        }
    }

    /**
     * Message rows in display order. The adapter reads this list directly, so every change to it
     * is followed by notifyDataSetChanged.
     */
    private val messages = arrayListOf<DynamicMessageDto>()
    private var pageNo = 1
    private var noMore = false
    private var loading = false
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var emptyView: TextView
    private val adapter = Adapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(buildContent())
        // Runs once per creation, before the first page is requested.
        IndexController.readDynamicMessage()
        request(true)
    }

    private fun buildContent(): View {
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            fitsSystemWindows = true
        }
        val bar = FrameLayout(this)
        bar.addView(TextView(this).apply {
            text = "‹"
            textSize = 28f
            setTextColor(0xFF333333.toInt())
            setPadding(Util.dpToPx(16), 0, Util.dpToPx(16), 0)
            setOnClickCallback { onBackPressed() }
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START))
        bar.addView(TextView(this).apply {
            text = "消息"
            textSize = 17f
            setTextColor(0xFF333333.toInt())
            gravity = Gravity.CENTER
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
        root.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dpToPx(48)))
        val content = FrameLayout(this)
        refreshLayout = SwipeRefreshLayout(this).apply {
            setColorSchemeResources(R.color.pull_refresh)
            // Pulling down reloads from page 1. If a scroll load is already running, request()
            // returns and the spinner keeps turning until that load ends.
            setOnRefreshListener { request(true) }
        }
        val recyclerView = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@DynaRemindMsgActivity)
            adapter = this@DynaRemindMsgActivity.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val lm = recyclerView.layoutManager as LinearLayoutManager
                    // There is no header row, so the distance to the end is measured against
                    // messages.size. Example: with 20 messages, the next page loads once row 17 is
                    // visible.
                    if (!noMore && !loading && lm.findLastVisibleItemPosition() >= messages.size - 3) {
                        request(false)
                    }
                }
            })
        }
        refreshLayout.addView(recyclerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        content.addView(refreshLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        emptyView = TextView(this).apply {
            text = "暂无消息"
            textSize = 14f
            setTextColor(0xFF999999.toInt())
            visibility = View.GONE
        }
        content.addView(emptyView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    /**
     * Follows the same paging rules as the details comments: page 1 replaces the list only on
     * success, later pages append, and fewer than 20 results set noMore. Both outcomes clear the
     * loading flag and stop the refresh spinner.
     */
    private fun request(initial: Boolean) {
        if (loading) return
        loading = true
        val page = if (initial) 1 else pageNo + 1
        getApi2(this).dynamicMessageList(page, 20, object : ApiRespListener<PageResult<DynamicMessageDto>>() {
            override fun onSuccess(t: PageResult<DynamicMessageDto>) {
                loading = false
                refreshLayout.isRefreshing = false
                val list = t.list.orEmpty()
                if (initial) messages.clear()
                messages.addAll(list)
                pageNo = page
                noMore = list.size < 20
                adapter.notifyDataSetChanged()
                // Decided only after a successful load. A failed load leaves the empty text as it
                // was.
                emptyView.visibility = if (messages.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                loading = false
                refreshLayout.isRefreshing = false
            }
        })
    }

    /**
     * The message carries only the dynamic's id, so the full bean is fetched before opening
     * details. If the fetch fails, nothing opens. A null view means no shared-element transition.
     */
    private fun openDynamic(message: DynamicMessageDto) {
        getApi2(this).dynamicDetail(message.dynamicId, object : ApiRespListener<DynamicItemBean>() {
            override fun onSuccess(t: DynamicItemBean) {
                DynamicDetailsActivity.to(this@DynaRemindMsgActivity, null, t)
            }
        })
    }

    private inner class Adapter : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(DynamicTipsViewholderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(messages[position])

        override fun getItemCount() = messages.size
    }

    private inner class Holder(private val binding: DynamicTipsViewholderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(message: DynamicMessageDto) {
            // Null nickname or content become empty strings, joined by a single space.
            binding.itemContent.text = "${message.nickName.orEmpty()} ${message.content.orEmpty()}"
            // The creation time is formatted relative to the moment of binding, so rebinding
            // refreshes the text.
            binding.itemTime.text = TimeDateUtil.testPassedTime(System.currentTimeMillis(), message.createTime)
            val pic = message.dynamicImgUrl
            // The thumbnail card is hidden when the message has no image URL.
            binding.picCardView.visibility = if (pic.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.picIv.load(pic)
            // dynamicType 1 shows the mask and the play icon over the thumbnail.
            val isVideo = message.dynamicType == 1
            binding.picIvMask.visibility = if (isVideo) View.VISIBLE else View.GONE
            binding.picIvPlay.visibility = if (isVideo) View.VISIBLE else View.GONE
            // The listener is set again on every bind, so a recycled row always opens the message
            // it currently shows.
            itemView.setOnClickCallback { openDynamic(message) }
        }
    }
}
