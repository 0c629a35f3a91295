/*
 * Builds the paged list for one square tab, letting the base view model do the paging. This class
 * supplies the page request for its tab type and an optional header cell for the "new messages"
 * bar. The header exists only while the unread count is above 0. Changing the count or marking
 * chat-ups goes through the base class, which rebuilds the list.
 */
package com.rendalia.tianmi.main.dynamic.listall

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.circle.DynamicItemBean
import com.rendalia.tianmi.main.dynamic.BaseDynamicViewModel
import com.rendalia.tianmi.tools.Util

/**
 * The moments square of one tab ([type]), with a "new messages" bar on top while there are
 * unread moment messages.
 */
class DynamicViewModel(private val type: Int) : BaseDynamicViewModel() {

    /**
     * The cell id of the "new messages" bar, which is also the key headerCell() matches on.
     */
    private val idNewMessage = "id_new_message"
    /**
     * The count shown in the bar. A value of 0 hides the header.
     */
    private var unread = 0

    override val itemType: Int get() = DynamicAdapter.itemTypeDynamic

    val dataList: LiveData<PagedList<Cell>> = buildList()

    /**
     * Asks for 20 dynamics of this tab after lastDynamicId, so the server continues from the last
     * row already loaded.
     */
    override fun requestPage(page: Int, lastDynamicId: Int, listener: ApiRespListener<List<DynamicItemBean>>) {
        getApi2().dynamicListV3(page, type, lastDynamicId, 20, listener)
    }

    /**
     * Read each time the list is rebuilt, so the bar appears or disappears after notifyChanged.
     */
    override fun headerIds(): List<String> = if (unread > 0) listOf(idNewMessage) else emptyList()

    override fun headerCell(id: String): Cell? =
        if (id == idNewMessage) Cell(DynamicAdapter.itemTypeNewMessage, id, unread) else null

    fun requestList(initial: Boolean) {
        request(initial)
    }

    /**
     * A null count is treated as 0. The list is rebuilt only when the value actually changes,
     * which avoids redundant rebuilds on repeated equal counts.
     */
    fun reducingUnread(count: Int?) {
        val value = count ?: 0
        if (value != unread) {
            unread = value
            notifyChanged()
        }
    }

    /**
     * Chat-up to the girl who posted: the card is sent and her rows are marked as chatted up.
     */
    fun requestChatUp(memberId: Int) {
        getApi2().chatUp(memberId, object : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                Util.showToast("搭讪成功")
                reducingChatUpStatusToTrueByMember(memberId)
            }
        })
    }
}
