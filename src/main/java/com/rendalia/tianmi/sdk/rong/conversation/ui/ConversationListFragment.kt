/*
 * Shows a paged list of chat conversations, preceded on the root list by label rows, in one
 * RecyclerView whose adapter receives this fragment's labelList, conversationList, headerViews and
 * footerViews directly. Snapshots come from RongConversationManager: labels and a first page after
 * sync succeeds, and further pages when scrolling reaches the footer. The registered change
 * listener then applies single add, remove, update, pin and label events in place. Each change is
 * followed by a notify helper that maps list indexes to adapter positions after a header slot at
 * 0. Conversations stay pinned first, then newest first by latestTimestamp.
 */
package com.rendalia.tianmi.sdk.rong.conversation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.getDp
import com.rendalia.tianmi.databinding.RongTestConversationFragmentBinding
import com.rendalia.tianmi.main.letter.conversationlist.SystemLastMessageController
import com.rendalia.tianmi.main.letter.conversationlist.system.LetterSystemMessageView
import com.rendalia.tianmi.main.letter.widgets.UnReplyTipView
import com.rendalia.tianmi.sdk.rong.conversation.ConversationBase
import com.rendalia.tianmi.sdk.rong.conversation.DataChangeType
import com.rendalia.tianmi.sdk.rong.conversation.RongConversationManager
import com.rendalia.tianmi.sdk.rong.conversation.UserInfoManager
import com.rendalia.tianmi.sdk.rong.conversation.bean.Conversation
import com.rendalia.tianmi.sdk.rong.conversation.bean.Label
import io.rong.imlib.model.UserInfo
import kotlin.math.abs
import kotlin.math.min

/**
 * 会话列表
 */
class ConversationListFragment : PureBaseFragment() {

    /**
     * Selects which offset convertPositionToAdapterPosition applies: labels sit after the header
     * slot, and conversations sit after the header slot and all labels.
     */
    private enum class ItemType {
        LABEL,
        CONVERSATION
    }

    companion object {

        /**
         *
         * @param labelId 标签ID
         * labelId指定以下值为特殊意义，不再被当作标签ID使用
         * "unReply"  待回复列表
         * "0" 消息列表
         */
        fun newInstance(labelId: String) = ConversationListFragment().apply {
            arguments = Bundle().apply { putString("labelId", labelId) }
        }
        /**
         * Builds the "0" root list and stores the extra filters in the same arguments Bundle.
         * showHasLabelConversations decides whether conversations carrying any label appear,
         * excludeLabels still drops those carrying a listed label, hiddenLabels only removes label
         * rows, and hideSys skips the system message header.
         */
        fun newRootInstance(showHasLabelConversations: Boolean, hiddenLabels: Array<String>? = null, excludeLabels: Array<String>? = null, hideSys: Boolean = false) = newInstance("0").apply {
            requireArguments().putBoolean("showHasLabelConversations", showHasLabelConversations)
            requireArguments().putStringArray("hiddenLabels", hiddenLabels)
            requireArguments().putStringArray("excludeLabels", excludeLabels)
            requireArguments().putBoolean("hideSys", hideSys)
        }
    }

    private var innerBinding: RongTestConversationFragmentBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, so every asynchronous path below
     * tests innerBinding first.
     */
    private val binding get() = innerBinding!!
    /**
     * Set while a page request or its delayed append is pending, so the scroll listener does not
     * start a second load-more on top of it.
     */
    private var loading = false

    private val headerViews = ArrayList<View>()
    private val footerViews = ArrayList<View>()

    /**
     * A page that returns at least this many items sets hasMore, and the append step deduplicates
     * against the last pageSize loaded entries.
     */
    private val pageSize = 100

    /**
     * A missing argument falls back to "0", the root list, which is the only mode that shows label
     * rows.
     */
    private val labelId: String by lazy { requireArguments().getString("labelId") ?: "0" }
    private val showHasLabelConversations: Boolean by lazy { requireArguments().getBoolean("showHasLabelConversations") }
    private val hideSysView: Boolean by lazy { requireArguments().getBoolean("hideSys") }
    private val hiddenLabels: Array<String> by lazy { requireArguments().getStringArray("hiddenLabels") ?: arrayOf() }
    private val excludeLabels: Array<String> by lazy { requireArguments().getStringArray("excludeLabels") ?: arrayOf() }

    /**
     * 标签列表
     */
    private val labelList = ArrayList<Label>()

    /**
     * 会话列表中对应的会话，分页加载，这个列表中内容可能不完整
     * 置顶会话位于列表头部
     */
    private val conversationList = ArrayList<Conversation>()

    /**
     * Routes every manager change event: conversations go to onConversationChanged, a label
     * carrying ALL_DATA_INVALID triggers a full reload, and other label events go to
     * onLabelChanged. The empty view is then re-evaluated because any of these may change the row
     * count.
     */
    private val conversationChangedListener: (DataChangeType, ConversationBase) -> Unit = { dataKind, item ->

        if (item is Conversation) {
            onConversationChanged(dataKind, item)
        } else if (item is Label) {

            if(dataKind == DataChangeType.ALL_DATA_INVALID) {
                allDataInvalid(item.id)
            } else {
                onLabelChanged(dataKind, item)
            }
        }

        updateEmptyViewVisibility()
    }

    private val userInfoManager: UserInfoManager by lazy { UserInfoManager.getInstance(requireContext()) }
    /**
     * Shared with the LoadMoreView footer and read by the scroll listener; it starts false so
     * nothing pages before the first result arrives.
     */
    private val hasMore = MutableLiveData(false)

    private val unReplyTipView: UnReplyTipView by lazy { UnReplyTipView(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        innerBinding = RongTestConversationFragmentBinding.inflate(inflater, container, false)

        // Listeners are registered here and removed in onDestroyView, so they follow the view
        // lifetime rather than the fragment's.
        RongConversationManager.registerConversationChangedListener(conversationChangedListener)
        userInfoManager.addUserInfoUpdatedListener(::onUserInfoUpdated)

        initView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading waits for the sync callback; getConversationList(true) replaces any existing
        // rows instead of appending to them.
        RongConversationManager.listenSyncSuccess {
            // 同步成功后拉取标签和最新的会话列表
            getLabelList()
            getConversationList(true)
        }
    }

    override fun onResume() {
        super.onResume()

        // Refreshes the system message shown by the root header each time the fragment resumes.
        SystemLastMessageController.queryLastMessage()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        innerBinding = null

        // Header and footer views belong to the destroyed hierarchy; initView adds fresh ones on
        // the next onCreateView.
        headerViews.clear()
        footerViews.clear()

        userInfoManager.removeUserInfoChangedListener(::onUserInfoUpdated)
        RongConversationManager.unregisterConversationChangedListener(conversationChangedListener)
    }

    private fun initView() {
        // With no animator, the many range-changed notifications below rebind rows without change
        // animations.
        binding.conversationList.itemAnimator = null

        binding.conversationList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // The adapter gets the live list instances, so mutating them without a notify call leaves
        // the RecyclerView out of sync.
        binding.conversationList.adapter = ConversationListAdapter(requireContext(), labelList, conversationList, headerViews, footerViews, userInfoManager)
        binding.conversationList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when(newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Loads the next page only when scrolling stops with the last adapter
                        // item, the footer, visible, while more data is reported and no load is
                        // pending.
                        if (hasMore.value!! && !loading && (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == recyclerView.adapter!!.itemCount -1) {
                            getConversationList(false)
                        }
                    }
                }
            }
        })

        // On the root list the empty view gets a top margin, and the system message header is
        // added unless hideSys was set.
        if(labelId == "0") {
            binding.emptyView.layoutParams = (binding.emptyView.layoutParams as ConstraintLayout.LayoutParams).also {
                it.topMargin = getDp(84)
            }

            if(!hideSysView) {
                addHeaderView(LetterSystemMessageView(requireContext()).also {
                    // Observing with viewLifecycleOwner ties header updates to this view, so they
                    // stop after onDestroyView.
                    SystemLastMessageController.lastMessage.observe(viewLifecycleOwner) { message ->
                        it.bind(message, "")
                    }
                })
            }
        } else if (labelId == "unReply") {
            addHeaderView(unReplyTipView)
        }
        // Every mode gets the load-more footer; updateEmptyViewVisibility treats an adapter count
        // of two or fewer as having no data rows.
        addFooterView(LoadMoreView(requireContext(), hasMore))

        binding.emptyView.addView(RongUIManager.getEmptyView(requireContext(), labelId), FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    /**
     * 获取标签列表
     */
    private fun getLabelList() {

        if (innerBinding == null) {
            return
        }

        // Label rows exist only on the root list.
        if(labelId != "0") {
            return
        }

        // The old size is taken before clearing so the removal notification covers exactly the
        // label rows that were shown.
        val oldLabelSize = labelList.size
        labelList.clear()
        labelList.addAll(RongConversationManager.getLabelList().filter { !hiddenLabels.contains(it.id) })
        binding.conversationList.adapter?.also {
            // Labels occupy adapter positions from 1. For example, 3 old labels and 5 new ones
            // remove positions 1–3, insert positions 1–5, and then rebind from position 5 to the
            // end.
            it.notifyItemRangeRemoved(1, oldLabelSize)
            it.notifyItemRangeInserted(1, labelList.size)
            it.notifyItemRangeChanged(labelList.size, it.itemCount - labelList.size)
            updateEmptyViewVisibility()
        }
    }

    /**
     * 获取会话列表
     * @param allDataInvalid 是否所有数据失效，如果失效，则需要清空旧的所有数据
     */
    private fun getConversationList(allDataInvalid: Boolean) {

        // Set before the request; each branch below clears it once the list has been updated.
        loading = true

        // A reload starts from 0; a load-more passes the last loaded conversation's
        // latestTimestamp as fromTime.
        val fromTime = if(allDataInvalid || conversationList.isEmpty()) 0L else conversationList.last().latestTimestamp
        RongConversationManager.getConversationList(labelId, showHasLabelConversations, pageSize, fromTime, *excludeLabels) {
            if(innerBinding != null) {
                // For example, a full page of 100 leaves hasMore true, while 37 results set it
                // false and the scroll listener stops paging.
                hasMore.value =  it.size >= pageSize
                // A reload replaces the whole list with one notifyDataSetChanged, dropping any
                // rows that change events added in the meantime.
                if (allDataInvalid) {
                    conversationList.clear()
                    conversationList.addAll(it)
                    binding.conversationList.adapter?.notifyDataSetChanged()
                    loading = false
                } else {
                    // 延迟 200ms 后追加本页中未出现在最近一页里的会话
                    binding.conversationList.postDelayed({
                        // The view may be destroyed during the 200 ms delay; loading is still
                        // cleared so the flag cannot stay set.
                        if (innerBinding == null) {
                            loading = false
                            return@postDelayed
                        }
                        val oldEnd = conversationList.size
                        // Only the last pageSize entries are compared; for example, with 250
                        // loaded the check covers indexes 150–249, and a shorter list is copied
                        // whole. The subList is a view of conversationList, but the filter reads
                        // it fully before addAll changes the list.
                        val oldConversationList = if (conversationList.size < pageSize) ArrayList(conversationList) else conversationList.subList(conversationList.size - pageSize, conversationList.size)
                        // Keeps only conversations whose id is not among those entries, so one
                        // that comes back in the next page is not listed twice.
                        val newItems = it.filter { conversation -> !oldConversationList.any{ old -> old.id == conversation.id } }

                        conversationList.addAll(newItems)

                        binding.conversationList.adapter?.also { adapter ->
                            val insertPosition = oldEnd + labelList.size + 1
                            adapter.notifyItemRangeInserted(insertPosition, newItems.size)
                            // Rows after the inserted block, the footer included, are rebound.
                            adapter.notifyItemRangeChanged(insertPosition + newItems.size, adapter.itemCount - (insertPosition + newItems.size))
                        }
                        loading = false
                    }, 200)

                }
            }
            // Runs as soon as the callback returns, before any delayed append has added rows.
            updateEmptyViewVisibility()
        }
    }

    /**
     * Applies a single label event to labelList on the root list only; hidden labels are ignored
     * so they never gain a row.
     */
    private fun onLabelChanged(dataKind: DataChangeType, item: Label) {

        if (innerBinding == null) {
            return
        }

        if(labelId != "0") {
            return
        }

        if(hiddenLabels.contains(item.id)) {
            // 隐藏标签里，内部无处理
            return
        }

        when(dataKind) {
            DataChangeType.ADDED -> {
                labelList.add(item)
                // New labels go at the end of the label block, just before the first conversation
                // row.
                notifyItemInserted(ItemType.LABEL, labelList.size - 1)
            }
            DataChangeType.REMOVED -> {
                val index = labelList.indexOfFirst { it.id == item.id }
                if(index != -1) {
                    labelList.removeAt(index)
                    notifyItemRemoved(ItemType.LABEL, index)
                }
            }
            DataChangeType.UPDATE -> {
                val index = labelList.indexOfFirst { it.id == item.id }
                if(index != -1) {
                    labelList[index] = item
                    notifyItemChanged(ItemType.LABEL, index)
                }
            }
            else -> {}
        }
    }

    /**
     * The label id is not used; any ALL_DATA_INVALID label event reloads the current list from the
     * start.
     */
    private fun allDataInvalid(changedLabelId: String) {
        if(innerBinding == null) {
            // no view
            return
        }

        getConversationList(true)
    }

    /**
     * True when the conversation carries at least one excluded label; with empty excludeLabels it
     * is always false.
     */
    private fun isExclude(labels: Array<String>) = excludeLabels.any { labels.contains(it) }

    /**
     * Add, update and pin events first check that the conversation belongs in this list. A label
     * list requires its own labelId in item.labels. The root list accepts labelled conversations
     * only when showHasLabelConversations is set and none of their labels is excluded. The row is
     * then located by id, keeping the pinned-first, newest-first order.
     */
    private fun onConversationChanged(dataKind: DataChangeType, item: Conversation) {

        if (innerBinding == null) {
            return
        }

        when(dataKind) {
            DataChangeType.ADDED -> {
                if(labelId != "0") {
                    // if I am not the first page, only the corresponding page will be displayed.
                    // eg: line we are in the page unread and this conversation do not have unread label, we should ignore it
                    if(item.labels?.contains(labelId) != true) {
                        return
                    }
                }

                if(labelId == "0" && !item.labels.isNullOrEmpty()) {
                    if(!showHasLabelConversations) {
                        return
                    } else if (isExclude(item.labels)) {
                        return
                    }
                }
                // A new conversation goes just below the pinned block, at the top of the unpinned
                // rows.
                val index = findFirstUnTopIndex()
                conversationList.add(index, item)
                notifyItemInserted(ItemType.CONVERSATION, index)
            }
            DataChangeType.REMOVED -> {
                val index = conversationList.indexOfFirst { it.id == item.id }
                if(index != -1) {
                    conversationList.removeAt(index)
                    notifyItemRemoved(ItemType.CONVERSATION, index)
                }
            }
            DataChangeType.UPDATE -> {
                if(labelId != "0") {
                    // if I am not the first page, only the corresponding page will be displayed.
                    // eg: line we are in the page unread and this conversation do not have unread label, we should ignore it
                    if(item.labels?.contains(labelId) != true) {
                        return
                    }
                }

                if(labelId == "0" && !item.labels.isNullOrEmpty()) {
                    if(!showHasLabelConversations) {
                        return
                    } else if (isExclude(item.labels)) {
                        return
                    }
                }

                val index = conversationList.indexOfFirst { it.id == item.id }
                if(index != -1) {
                    // 非置顶按时间重新排位，置顶保持原位置
                    if(item.isTop) {
                        conversationList[index] = item
                        notifyItemChanged(ItemType.CONVERSATION, index)
                    } else {
                        // The item is removed before findNormalIndex runs, so its old slot does
                        // not affect the search; notifyItemMoved then receives both indexes in the
                        // same list.
                        conversationList.removeAt(index)
                        val normalIndex = findNormalIndex(item.latestTimestamp)
                        conversationList.add(normalIndex, item)
                        notifyItemMoved(ItemType.CONVERSATION, index, normalIndex)
                    }
                } else {
                    // A conversation not yet loaded goes to the head of its group rather than
                    // being placed by timestamp.
                    if(item.isTop) {
                        conversationList.add(0, item)
                        notifyItemInserted(ItemType.CONVERSATION, 0)
                    } else {
                        val normalIndex = findFirstUnTopIndex()
                        conversationList.add(normalIndex, item)
                        notifyItemInserted(ItemType.CONVERSATION, normalIndex)
                    }
                }
            }
            DataChangeType.TOP -> {
                if(labelId != "0") {
                    // if I am not the first page, only the corresponding page will be displayed.
                    // eg: line we are in the page unread and this conversation do not have unread label, we should ignore it
                    if(item.labels?.contains(labelId) != true) {
                        return
                    }
                }

                if(labelId == "0" && !item.labels.isNullOrEmpty()) {
                    if(!showHasLabelConversations) {
                        return
                    } else if (isExclude(item.labels)) {
                        return
                    }
                }

                val index = conversationList.indexOfFirst { it.id == item.id }
                // Pinning moves the row to index 0, so the most recently pinned conversation comes
                // first.
                if(item.isTop) {
                    if(index != -1) {
                        // move to top
                        conversationList.removeAt(index)
                        conversationList.add(0, item)
                        notifyItemMoved(ItemType.CONVERSATION, index, 0)
                    } else {
                        conversationList.add(0, item)
                        notifyItemInserted(ItemType.CONVERSATION, 0)
                    }
                } else {
                    if(index != -1) {
                        conversationList.removeAt(index)
                        val newIndex = findNormalIndex(item.latestTimestamp)

                        // findNormalIndex returns at most conversationList.size, so this fires
                        // when the unpinned item sorts after every loaded row while more pages
                        // remain. Its place then lies in a page not yet loaded. When hasMore is
                        // false, the item is appended at the end instead.
                        if (newIndex >= conversationList.size && (newIndex != conversationList.size || hasMore.value!!)) {
                            // Cancel Pin :In the current position beyond the maximum size of the List, but do not reach the complete list
                            // Simply simulate deleting this item
                            notifyItemRemoved(ItemType.CONVERSATION, index)
                            return
                        }

                        conversationList.add(newIndex, item)

                        notifyItemMoved(ItemType.CONVERSATION, index, newIndex)
                    }
                }
            }

            DataChangeType.LABEL_ADDED -> {
                if(labelId == "0") {
                    /**
                     * 分两种情况进行处理
                     * 1. 首页：展示带标签会话且会话不含排除标签时不处理，否则从列表中删除该会话
                     * 2. 非首页：检查当前 labels 是否包含 labelId，如果包含且列表中无该会话，则根据是否置顶插入合适位置
                     */
                    if (showHasLabelConversations && !isExclude(item.labels!!)) {
                        return
                    }

                    // Otherwise the conversation no longer belongs on the root list, and its row
                    // is removed if it is loaded.
                    val removedIndex = conversationList.indexOfFirst { it.id == item.id }
                    if (removedIndex != -1) {
                        conversationList.removeAt(removedIndex)
                        notifyItemRemoved(ItemType.CONVERSATION, removedIndex)
                    }
                } else {
                    if (item.labels?.contains(labelId) == true) {
                        if (conversationList.none { it.id == item.id }) {
                            // Pinned conversations go just below the existing pinned block; others
                            // are placed by timestamp.
                            val normalIndex = if (item.isTop) findFirstUnTopIndex() else findNormalIndex(item.latestTimestamp)
                            conversationList.add(normalIndex, item)
                            notifyItemInserted(ItemType.CONVERSATION, normalIndex)
                        }
                    }
                }
            }
            DataChangeType.LABEL_REMOVED -> {
                if(labelId == "0") {
                    // The root list takes the conversation back when it has no labels left, or
                    // when labelled conversations are shown and none of its labels is excluded.
                    if(item.labels.isNullOrEmpty() || (showHasLabelConversations && !isExclude(item.labels))) {
                        val existingIndex = conversationList.indexOfFirst { it.id == item.id }
                        if (existingIndex != -1) {
                            // A row already present is refreshed in place without reordering.
                            conversationList[existingIndex] = item
                            notifyItemChanged(ItemType.CONVERSATION, existingIndex)
                            return
                        }
                        // For example, with hasMore true and the item older than every loaded row,
                        // normalIndex equals the size and the check below skips the insert.
                        val normalIndex = findNormalIndex(item.latestTimestamp)

                        // 再次判断是否是最后一条会话
                        if (normalIndex >= conversationList.size && (normalIndex != conversationList.size || hasMore.value!!)) {
                            // In the current position beyond the maximum size of the List, but do not reach the complete list
                            return
                        }

                        conversationList.add(normalIndex, item)
                        notifyItemInserted(ItemType.CONVERSATION, normalIndex)
                    }
                } else {
                    val removedIndex = conversationList.indexOfFirst { it.id == item.id }
                    if (removedIndex != -1) {

                        // A label list keeps the row while the conversation still carries this
                        // labelId, so removing some other label leaves the row untouched.
                        if(item.labels?.contains(labelId) != true) {
                            conversationList.removeAt(removedIndex)
                            notifyItemRemoved(ItemType.CONVERSATION, removedIndex)
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Rebinds every conversation row whose id equals the updated user id, and every label row
     * whose latestConversation has that id.
     */
    private fun onUserInfoUpdated(userInfo: UserInfo) {

        if (innerBinding == null) {
            return
        }

        conversationList.forEachIndexed { index, conversation ->
            if (conversation.id == userInfo.userId) {
                conversation.setTag(index, null)
                notifyItemChanged(ItemType.CONVERSATION, index)
            }
        }

        labelList.forEachIndexed { index, label ->
            if (userInfo.userId == label.latestConversation?.id) {
                notifyItemChanged(ItemType.LABEL, index)
            }
        }
    }

    /**
     * After the insert, every row from the position to the end is rebound too. For example, an
     * insert at position 4 with 10 items rebinds positions 4–9.
     */
    private fun notifyItemInserted(viewType: ItemType, index: Int) {
        binding.conversationList.adapter?.also { adapter ->
            val position = convertPositionToAdapterPosition(viewType, index)
            adapter.notifyItemInserted(position)
            adapter.notifyItemRangeChanged(position, adapter.itemCount - position)
        }
    }

    /**
     * itemCount is read after the list shrank, so the rebind range covers exactly the rows that
     * shifted up.
     */
    private fun notifyItemRemoved(viewType: ItemType, index: Int) {
        binding.conversationList.adapter?.also { adapter ->
            val position = convertPositionToAdapterPosition(viewType, index)
            adapter.notifyItemRemoved(position)
            adapter.notifyItemRangeChanged(position, adapter.itemCount - position)
        }
    }

    private fun notifyItemChanged(viewType: ItemType, index: Int) {
        binding.conversationList.adapter?.also { adapter ->
            val position = convertPositionToAdapterPosition(viewType, index)
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * Takes list indexes and converts both. Equal positions, such as an update that keeps its
     * slot, become a plain change. Otherwise every row between them is rebound; for example,
     * moving 5 to 2 rebinds positions 2–5.
     */
    private fun notifyItemMoved(viewType: ItemType, fromPosition: Int, toPosition: Int) {
        binding.conversationList.adapter?.also { adapter ->
            val fp = convertPositionToAdapterPosition(viewType, fromPosition)
            val tp = convertPositionToAdapterPosition(viewType, toPosition)
            if(fp == tp) {
                adapter.notifyItemChanged(fp)
                return
            }
            adapter.notifyItemMoved(fp, tp)
            adapter.notifyItemRangeChanged(min(fp, tp), abs(fp - tp) + 1)
        }
    }

    private fun convertPositionToAdapterPosition(viewType: ItemType, position: Int): Int {
        // For example, with 3 labels, label 0 maps to position 1 and conversation 0 to position 4;
        // position 0 is the header slot either way.
        return if(viewType == ItemType.CONVERSATION) position + 1 + labelList.size else position + 1
    }

    /**
     * 查找第一个非 top 会话的位置，全部为 top 会话时返回 [conversationList.size]
     */
    private fun findFirstUnTopIndex(): Int {

        if(conversationList.isEmpty()) {
            return 0
        }

        var index = 0
        // The scan relies on pinned conversations forming one block at the head, so the first
        // unpinned index also equals the number of pinned ones.
        while (index < conversationList.size) {
            if(!conversationList[index].isTop) {
                return index
            }
            index++
        }

        return conversationList.size
    }

    /**
     * @param sentTime 新消息的发送时间
     */
    private fun findNormalIndex(sentTime: Long): Int {

        if(conversationList.isEmpty()) {
            return 0
        }

        // 不晚于最后一条表示放在最后
        if (sentTime <= conversationList.last().latestTimestamp) {
            return conversationList.size
        }

        /**
         * 在非置顶会话中二分查找插入位置
         */
        var left = findFirstUnTopIndex()
        if(conversationList.size - left == 0) {
            /**
             * 说明此时 conversationList 中无普通会话，插在置顶会话之后
             */
            return left
        }
        // right is exclusive. Throughout the search, rows before left are at least sentTime and
        // rows from right onward are older.
        var right = conversationList.size
        // 不早于第一条普通会话则插在其前
        if(sentTime >= conversationList[left].latestTimestamp) {
            return left
        }

        var mid: Int
        // For example, with timestamps [pinned, 90, 70, 50] and sentTime 60, left is 1 and right
        // is 4. At mid 2, 70 ≥ 60 makes left 3. Then mid 3 equals left and 50 < 60, so 3 is
        // returned, between 70 and 50.
        while (true) {
            mid = left + (right - left) / 2

            when {
                mid == left -> {
                    // 收敛到 left，若该位置时间不早于 sentTime 则插在其后
                    return if(conversationList[mid].latestTimestamp >= sentTime) mid + 1 else mid
                }
                // Equal timestamps move left past the existing row, so a new item is placed after
                // rows with the same time.
                conversationList[mid].latestTimestamp >= sentTime -> {
                    left = mid + 1
                }
                else -> {
                    right = mid
                }
            }
        }
    }

    private fun updateEmptyViewVisibility() {

        if (innerBinding == null) {
            return
        }

        // This setVisibility takes a Boolean; the tip is shown only while the adapter reports more
        // than 2 items.
        unReplyTipView.setVisibility((binding.conversationList.adapter?.itemCount ?: 0) > 2)

        // Two or fewer items, the header slot and the footer alone, count as no data.
        binding.emptyView.visibility = if ((binding.conversationList.adapter?.itemCount ?: 0) > 2) View.GONE else View.VISIBLE
    }

    private fun addHeaderView(headerView: View) {
        headerViews.add(headerView)
        // Header views are rebound through adapter position 0 rather than inserted as new rows.
        binding.conversationList.adapter?.notifyItemChanged(0)
    }

    private fun addFooterView(footerView: View) {
        footerViews.add(footerView)
        binding.conversationList.adapter?.also {
            // The footer is the last adapter item, so it is rebound at itemCount - 1.
            it.notifyItemChanged(it.itemCount - 1)
        }
    }
}
