/*
 * Inflates one win row and fills its single text view with rich text that TextUtil.richText builds
 * from a PaoDaoInfo, with the colour chosen by isTop.
 */
package com.rendalia.tianmi.main.hd.double11

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.PaoDaoInfo
import com.rendalia.tianmi.databinding.ViewholderWinBinding
import com.rendalia.tianmi.tools.TextUtil
import com.rendalia.tianmi.tools.Util

/**
 * viewBinding defaults to a fresh inflation that is not attached to parent. Callers pass only
 * parent, so isTop must be given by name.
 */
class Double11WinViewHolder(parent: ViewGroup, private val viewBinding: ViewholderWinBinding = ViewholderWinBinding.inflate(LayoutInflater.from(parent.context), parent, false), val isTop: Boolean = false) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(data: PaoDaoInfo) {
        // The branches differ only in the colour argument: top rows use #6A595D and the others
        // white. Both pass the same 18dp size value.
        if (isTop) {
            viewBinding.itemText.text = TextUtil.richText(data, viewBinding.itemText, "#6A595D", Util.dpToPx(18), true)
        } else {
            viewBinding.itemText.text = TextUtil.richText(data, viewBinding.itemText, "#FFFFFF", Util.dpToPx(18), true)
        }
    }
}
