/*
 * Holds the dynamics in one immutable ListState and derives a PagedList of cells: header ids
 * first, then the state's ids. Every change replaces state and invalidates the current data
 * source, so the pager reloads from it. request() resets the state on a first page and extends it
 * on load-more, and requestId drops replies that a newer refresh has outdated. Local edits copy
 * one dynamic, or every loaded dynamic of a member. Server actions update the state on success and
 * go through DynamicHelper, whose broadcasts let other lists follow.
 */
package com.rendalia.tianmi.main.dynamic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.ListState
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.adapters.paging2.XPageKeyedDataSource
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.circle.DynamicComment
import com.rendalia.tianmi.bean.circle.DynamicItemBean
import com.rendalia.tianmi.tools.Util

/**
 * Paged list of dynamics keyed by dynamic id, shared by the square and a member's own page.
 * Subclasses give the page request and the row type; changes (like, follow, chat-up, delete, a
 * new comment) are folded into the state and the list is rebuilt from it.
 */
abstract class BaseDynamicViewModel : ViewModel() {

    val loading = MutableLiveData<LoadStatus>()

    /**
     * The state is replaced, never mutated, so a load can work from a snapshot while a new state
     * is set.
     */
    protected var state = ListState<DynamicItemBean>()
    private var dataSource: XPageKeyedDataSource? = null
    private var requestId = 0

    protected abstract val itemType: Int

    /**
     * lastDynamicId is 0 for the first page; otherwise it is the id of the last row that has data.
     */
    protected abstract fun requestPage(page: Int, lastDynamicId: Int, listener: ApiRespListener<List<DynamicItemBean>>)

    /**
     * Rows put before the dynamics (ids not in the state's data), e.g. the new-message bar.
     */
    protected open fun headerIds(): List<String> = emptyList()

    /**
     * Returns the cell for a header id. Null means the id is a dynamic, which gets the default row
     * of itemType.
     */
    protected open fun headerCell(id: String): Cell? = null

    /**
     * Header ids come first, which shifts the dynamics' positions by the header count. For
     * example, with one header and dynamics "7" and "9", "9" is at position 2.
     */
    private fun ids(): List<String> = headerIds() + state.list

    /**
     * Each id is first offered to headerCell, so a header cell wins over a dynamic with the same
     * id. The remaining ids take their data from the state snapshot.
     */
    protected fun buildList(): LiveData<PagedList<Cell>> = Paging2.toLiveData(
        Paging2.providePagedListDataSourceFactory(
            count = { ids().size },
            load = { start, count ->
                val s = state
                Paging2.mapToCell(ids(), start, count) { id ->
                    headerCell(id) ?: Cell(itemType, id, s.data[id])
                }
            },
            setter = { dataSource = it }
        ),
        idMapper = { it.id },
        loadMore = { request(false) }
    )

    protected fun request(initial: Boolean) {
        // requestId and state are only touched on the main thread; require throws
        // IllegalArgumentException on any other thread.
        require(Util.isMainThread())
        // Only a refresh takes a new id. A load-more reuses the current id and is dropped if a
        // refresh starts before it returns. For example, a load-more with id 2 is ignored once a
        // refresh has set id 3.
        val id = if (initial) ++requestId else requestId
        if (initial) {
            loading.value = LoadStatus.LOADING
        }
        val page = if (initial) 1 else state.page + 1
        // The cursor is the last id in the list that has data, which skips marker rows. A missing
        // or non-numeric id gives 0. For example, "31" and "27" followed by a marker id gives 27.
        val lastId = if (initial) 0 else (state.list.lastOrNull { state.data.containsKey(it) }?.toIntOrNull() ?: 0)
        requestPage(page, lastId, object : ApiRespListener<List<DynamicItemBean>>() {
            override fun onSuccess(t: List<DynamicItemBean>) {
                if (id != requestId) return
                // Rows are keyed by dynamicId; the initial flag tells reduceOnNext to start over
                // from page 1.
                state = Paging2.reduceOnNext(state, initial, t) { it.dynamicId.toString() }
                notifyChanged()
                loading.value = LoadStatus.SUCCESS
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                if (id != requestId) return
                // A failed first page shows only the error row. A failed later page keeps the rows
                // and lets queryOver rework the ids.
                state = if (initial) state.copy(page = 1, list = listOf(Paging2.ID_ERROR))
                else state.copy(list = Paging2.queryOver(state.list))
                notifyChanged()
                loading.value = LoadStatus.FAILURE
            }
        })
    }

    protected fun notifyChanged() {
        dataSource?.invalidate()
    }

    protected fun update(dynamicId: Int, transform: (DynamicItemBean) -> DynamicItemBean) {
        val key = dynamicId.toString()
        // Ids that are not loaded are ignored, so edits to dynamics missing from this list do
        // nothing.
        val old = state.data[key] ?: return
        state = state.copy(data = state.data + (key to transform(old)))
        notifyChanged()
    }

    protected fun updateByMember(memberId: Int, transform: (DynamicItemBean) -> DynamicItemBean) {
        // Every loaded dynamic of the member is rewritten, e.g. after a follow all their rows show
        // the new state. The list is invalidated even when none matched.
        state = state.copy(data = state.data.mapValues { (_, v) -> if (v.memberId == memberId) transform(v) else v })
        notifyChanged()
    }

    fun findDynamicPosition(dynamicId: Int): Int {
        // Returns 0 when the dynamic is not in the list, which is also the first row's position.
        return ids().indexOf(dynamicId.toString()).coerceAtLeast(0)
    }

    /**
     * Reloads one dynamic from the server (after a comment or a like elsewhere).
     */
    fun refreshDynamic(dynamicId: Int) {
        // Skips the request when this list lacks the dynamic. The reply goes through update, which
        // ignores it if the dynamic was removed in the meantime.
        if (!state.data.containsKey(dynamicId.toString())) return
        getApi2().dynamicDetail(dynamicId, object : ApiRespListener<DynamicItemBean>() {
            override fun onSuccess(t: DynamicItemBean) {
                update(dynamicId) { t }
            }
        })
    }

    fun removeDynamic(dynamicId: Int) {
        val key = dynamicId.toString()
        if (!state.list.contains(key)) return
        val list = state.list - key
        // Removing the last dynamic leaves the empty-state id, as judged by isDataEmpty, so the
        // list shows its empty row.
        state = state.copy(list = if (Paging2.isDataEmpty(list)) listOf(Paging2.ID_EMPTY) else list, data = state.data - key)
        notifyChanged()
    }

    fun requestDynamicPraise(dynamicId: Int, type: Int) {
        DynamicHelper.requestPraise(dynamicId, type) {
            // The count is changed locally from type instead of being reloaded. Type 1 adds one
            // and prepends the returned member; any other type subtracts one, never below zero.
            // For example, 5 likes with type 2 gives 4, and 0 stays 0.
            update(dynamicId) { bean ->
                bean.copy(
                    isPraise = if (type == 1) 1 else 0,
                    dynamicPraiseNum = (bean.dynamicPraiseNum + if (type == 1) 1 else -1).coerceAtLeast(0),
                    praiseMemberInfos = if (type == 1 && it != null) listOf(it) + bean.praiseMemberInfos.orEmpty() else bean.praiseMemberInfos
                )
            }
        }
    }

    fun reqFollow(item: DynamicItemBean?) {
        item ?: return
        getApi2().roomFollow2(item.memberId, null, object : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                Util.showToast("关注成功")
                // isFollowMember 1 is set on all of this member's loaded dynamics, not only the
                // tapped one.
                updateByMember(item.memberId) { it.copy(isFollowMember = 1) }
            }
        })
    }

    /**
     * Both chat-up methods write chatUpStatus 2: one for a single dynamic, the other for every
     * loaded dynamic of a member.
     */
    fun reducingChatUpStatusToTrue(dynamicId: Int) {
        update(dynamicId) { it.copy(chatUpStatus = 2) }
    }

    fun reducingChatUpStatusToTrueByMember(memberId: Int) {
        updateByMember(memberId) { it.copy(chatUpStatus = 2) }
    }

    fun requestDeleteDynamic(owner: Any?, dynamicId: Int) {
        getApi2(owner).dynamicDelete(dynamicId, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any?) {
                Util.showToast("删除成功")
                // The dynamic is removed locally first, then ACTION_DELETE is broadcast. A
                // repeated removeDynamic returns early because the key is already gone.
                removeDynamic(dynamicId)
                DynamicHelper.notifyDynamicDeleted(dynamicId)
            }
        })
    }

    fun requestDeleteComment(comment: DynamicComment, dynamicId: Int) {
        // The state is not touched here. Lists change only through the ACTION_COMMENT_DELETE
        // broadcast.
        DynamicHelper.requestDeleteComment(comment, dynamicId)
    }
}
