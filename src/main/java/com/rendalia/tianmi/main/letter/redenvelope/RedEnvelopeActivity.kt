/*
 * Shows one family red packet. It builds its views in code and, when a transition was passed,
 * starts the header slide from the dialog. It then loads the detail and feeds the list of shares
 * to a Paging2 adapter. The response fills the header texts and replaces cells, and invalidating
 * the stored data source makes the pager read the new list. Requests are tagged with the activity
 * and cancelled in onDestroy.
 */
package com.rendalia.tianmi.main.letter.redenvelope

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jiandanlangman.requester.Requester
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.adapters.paging2.Paging2.Companion.pagedListAdapter
import com.rendalia.tianmi.basic.adapters.paging2.XPageKeyedDataSource
import com.rendalia.tianmi.basic.api.Api
import com.rendalia.tianmi.main.ItemType
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * The detail of a family red packet: sender, words, what this user got, and every share taken.
 * Opened from the red packet dialog, whose parts slide into the header.
 */
class RedEnvelopeActivity : PureBaseActivity() {

    companion object {
        private const val EXTRA_ID = "redEnvelopeId"
        private const val EXTRA_TRANSITION = "transition"

        /**
         * A null activity starts nothing. overridePendingTransition(0, 0) turns off the system
         * window animation, so only the header slide is seen. A null transition opens the page
         * without any slide.
         */
        fun startByTransition(activity: Activity?, redEnvelopeId: Int, transition: RedEnvelopeAnimUtil.RedEnvelopeTransition?) {
            activity ?: return
            activity.startActivity(
                Intent(activity, RedEnvelopeActivity::class.java)
                    .putExtra(EXTRA_ID, redEnvelopeId)
                    .putExtra(EXTRA_TRANSITION, transition)
            )
            activity.overridePendingTransition(0, 0)
        }
    }

    /**
     * If the extra is missing the id is 0, and that 0 is still sent as redPacketId.
     */
    private val redEnvelopeId by lazy { intent.getIntExtra(EXTRA_ID, 0) }
    private val adapter by pagedListAdapter()
    /**
     * The whole list of shares as rows. The data source reads from it, so it must be replaced
     * before invalidate is called.
     */
    private var cells: List<Cell> = emptyList()
    /**
     * The latest data source handed over by the factory's setter; null until the pager has created
     * one.
     */
    private var dataSource: XPageKeyedDataSource? = null

    private lateinit var top: FrameLayout
    private lateinit var avatar: ImageView
    private lateinit var text1: TextView
    private lateinit var text2: TextView
    private lateinit var amount: TextView
    private lateinit var count: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(buildContent())
        (intent.getSerializableExtra(EXTRA_TRANSITION) as? RedEnvelopeAnimUtil.RedEnvelopeTransition)?.let {
            // Must run after setContentView, because the lateinit header views exist only once
            // buildContent has run.
            RedEnvelopeAnimUtil.enter(it, top, avatar, text1, text2)
        }
        // The pager pages over cells in memory: count is the list's size, and load takes the
        // window from start to start + c through safelySubList. loadMore does nothing, because
        // every share comes in the one detail response.
        Paging2.toLiveData(
            Paging2.providePagedListDataSourceFactory(
                count = { cells.size },
                load = { start, c -> Paging2.safelySubList(cells, start, start + c) },
                setter = { dataSource = it }
            ),
            idMapper = { it.id },
            loadMore = { }
        ).observe(this) { adapter.submitList(it) }
        // Started after the observer is set, so the list stays empty until show replaces cells and
        // invalidates.
        requestDetail()
    }

    private fun buildContent(): ViewGroup {
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        // The top band is 120dp plus the status bar height. The back text is padded down by the
        // status bar height, so it sits below the status bar.
        top = FrameLayout(this).apply { setBackgroundColor(0xFFE5483C.toInt()) }
        top.addView(TextView(this).apply {
            text = "‹"
            textSize = 28f
            setTextColor(0xFFFFE0AF.toInt())
            setPadding(Util.dpToPx(16), ViewUtil.statusBarHeight, Util.dpToPx(16), 0)
            setOnClickCallback { onBackPressed() }
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(top, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dpToPx(120) + ViewUtil.statusBarHeight))
        val header = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(0, Util.dpToPx(12), 0, Util.dpToPx(12))
        }
        avatar = ImageView(this)
        header.addView(avatar, LinearLayout.LayoutParams(Util.dpToPx(60), Util.dpToPx(60)))
        text1 = TextView(this).apply { textSize = 16f; setTextColor(0xFF333333.toInt()); gravity = Gravity.CENTER }
        text2 = TextView(this).apply { textSize = 14f; setTextColor(0xFF999999.toInt()); gravity = Gravity.CENTER }
        amount = TextView(this).apply { textSize = 28f; setTextColor(0xFFE5483C.toInt()); gravity = Gravity.CENTER }
        count = TextView(this).apply { textSize = 12f; setTextColor(0xFF999999.toInt()); setPadding(Util.dpToPx(16), Util.dpToPx(8), 0, 0) }
        header.addView(text1)
        header.addView(text2)
        header.addView(amount)
        root.addView(header, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(count)
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@RedEnvelopeActivity)
            // Without an item animator, rows are not animated when the data source is invalidated
            // and the list refreshes.
            itemAnimator = null
            adapter = this@RedEnvelopeActivity.adapter
        }
        // Height 0 with weight 1 makes the list take whatever space remains below the header and
        // the count line.
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    private fun requestDetail() {
        Requester.get(Api.redPacketGetFamilyRedPacketDetail, this)
            .addParam("redPacketId", redEnvelopeId)
            .start(RespRedEnvelopeDetail::class.java) { response ->
                if (isDestroyed) return@start
                val detail = response.parsedData?.data
                // A non-zero code or missing data shows the server's message, or a default text
                // when that message is empty. The header is then left blank.
                if (response.parsedData?.code != 0 || detail == null) {
                    Util.showToast(response.parsedData?.message?.takeIf { it.isNotEmpty() } ?: "加载失败")
                    return@start
                }
                show(detail)
            }
    }

    private fun show(detail: RedEnvelopeDetail) {
        avatar.loadThumbnails(detail.sendProfilePicture, Util.dpToPx(60), transformation = ViewUtil.transformCropCircle)
        text1.text = "${detail.sendNickName.orEmpty()}的红包"
        text2.text = detail.redPacketDesc.orEmpty()
        // The amount line stays empty when this user got nothing (receiveAmount 0).
        amount.text = if (detail.receiveAmount > 0) "${detail.receiveAmount}钻石" else ""
        count.text = "已领取${detail.receiveNum}/${detail.redPacketNum}个"
        // Row ids join memberId and position. For example, member 7 at index 2 gives "7_2", so ids
        // stay unique even if one member appears twice.
        cells = detail.receiveList.orEmpty().mapIndexed { index, receiver ->
            Cell(ItemType.redEnvelope, "${receiver.memberId}_$index", receiver)
        }
        // Makes the pager build a new data source over the new cells. If no source exists yet, the
        // first one created will read them anyway.
        dataSource?.invalidate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels requests tagged with this activity, so pending responses are not delivered to a
        // page that is gone.
        Requester.cancelAll(this)
    }
}
