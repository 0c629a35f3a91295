/*
 * Wraps a vertical RecyclerView whose paged adapter is fed through setCpList; the adapter is
 * created with the layout and lives as long as it does.
 */
package com.rendalia.tianmi.main.hd.guoqing.home.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.bean.hd.nationalDay.NationalDayInfoBean
import com.rendalia.tianmi.main.hd.guoqing.home.NationalDayHomeAdapter

/**
 * The couple tab of the event home: the paged list of couples, styled by the event config.
 */
class NationalDayCpLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val adapter = NationalDayHomeAdapter()

    private val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = this@NationalDayCpLayout.adapter
    }

    init {
        addView(recyclerView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setCpList(data: PagedList<Cell>?, nationalDayInfoBean: NationalDayInfoBean?) {
        // The config is compared by reference: a new object rebinds every row, even with equal
        // content, while the same object skips it. The full rebind is needed because the config
        // affects rows already bound, which submitList's diff would leave alone.
        if (adapter.nationalDayInfoBean !== nationalDayInfoBean) {
            adapter.nationalDayInfoBean = nationalDayInfoBean
            adapter.notifyDataSetChanged()
        }
        // A null list clears the rows.
        adapter.submitList(data)
    }
}
