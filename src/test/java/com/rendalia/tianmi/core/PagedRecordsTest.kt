/*
 * Drives StarLightRecordViewModel's paged list against charge/starLightRecord, which answers ids 1
 * to 20 for page 1, ids 21 to 23 for page 2 and an empty page after that. The test watches the
 * list through observeForever and reaches each next page by loading around the list's last row, as
 * the adapter does when that row shows.
 */
package com.rendalia.tianmi.core

import androidx.paging.PagedList
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.bean.wallet.WalletDetailRecordBean
import com.rendalia.tianmi.testing.LocalApiServer
import com.rendalia.tianmi.triple.wallet.StarLightRecordViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Paging2 and XPageKeyedDataSource as the star light record screen pages over charge/starLightRecord:
 * a full page ends with the loading row, reaching it asks for the next page after the last id, an
 * empty page ends the list.
 */
@RunWith(RobolectricTestRunner::class)
class PagedRecordsTest {

    @get:Rule
    val server = LocalApiServer()

    @Test
    fun recordsPageUntilTheServerHasNoMore() {
        server.startApp()
        server.answer("charge/starLightRecord") { params ->
            val ids = when (params["pageNo"]) { "1" -> 1..20; "2" -> 21..23; else -> IntRange.EMPTY }
            server.ok(ids.joinToString(",", "[", "]") { """{"id":$it,"amount":${it * 10},"desc":"d","createTime":0,"content":"c$it","type":0}""" })
        }
        val viewModel = StarLightRecordViewModel()
        var shown: PagedList<Cell>? = null
        // observeForever needs no lifecycle, and shown always holds the latest list.
        viewModel.charmRecordList.observeForever { shown = it }
        viewModel.requestCharmRecord(0, true)

        fun ids() = shown!!.map { it.id }
        // 21 rows, made of the 20 records and the loading row.
        waitFor { shown?.takeIf { it.size == 21 } }
        assertEquals((1..20).map { "$it" } + "id_more_loading", ids())
        // Row index 2 holds id 3, so its amount is 3 × 10 = 30 and its content is "c3".
        assertEquals(WalletDetailRecordBean(30, "d", 0, "c3", 3, 0), shown!![2]!!.extra)

        // the adapter reads the rows as they show; the last one is the loading row
        shown!!.loadAround(shown!!.size - 1)
        // 24 rows, made of 20 + 3 records and the loading row.
        waitFor { shown?.takeIf { it.size == 24 } }
        val second = server.requests.last { it.path == "charge/starLightRecord" }.params
        assertEquals("2", second["pageNo"])
        // The second page is asked after id 20, the last id of the first page.
        assertEquals("20", second["lastId"])

        shown!!.loadAround(shown!!.size - 1)
        // The empty third page replaces the loading row with id_no_more.
        waitFor { shown?.takeIf { it.lastOrNull()?.id == "id_no_more" } }
        assertEquals((1..23).map { "$it" } + "id_no_more", ids())
    }
}
