/*
 * Shows up to ten search-history keys in fixed TextView slots, along with a group of clear
 * controls. set fills the slots in list order and hides the unused ones. Tapping a slot reports
 * its key through Callback. The clear button hides the clear controls and calls
 * SearchHistoryHelper.clear. The slots change only on the next call to set.
 */
package com.rendalia.tianmi.main.home.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.rendalia.tianmi.databinding.ViewSearchHistoryBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

class SearchHistoryLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null

) : ConstraintLayout(context, attrs) {

    private val binding = ViewSearchHistoryBinding.inflate(LayoutInflater.from(context), this)
    /**
     * These three views are always shown or hidden together.
     */
    private val clearViews: Array<View> by lazy { arrayOf(binding.clear, binding.searchClearText, binding.searchClearImage) }
    /**
     * There are exactly ten slots, so list entries past the tenth are never displayed.
     */
    private val historyViews: Array<TextView> by lazy { arrayOf(binding.history1, binding.history2, binding.history3, binding.history4, binding.history5, binding.history6, binding.history7, binding.history8, binding.history9, binding.history10) }
    private var callback: Callback? = null

    interface Callback {
        fun onKeyClicked(key: String)
    }

    init {
        setBackgroundColor(Util.getColor("#FFFFFF"))

        ViewUtil.setOnClickCallback(binding.clear) {
            clearViews.forEach {
                it.isVisible = false
            }
            SearchHistoryHelper.clear()
        }
    }


    fun set(list: List<String>) {
        clearViews.forEach {
            // An empty list hides the clear controls.
            it.isVisible = list.isNotEmpty()
        }

        historyViews.forEachIndexed { index, textView ->
            if (index < list.size) {
                textView.isVisible = true
                textView.text = list[index]
                // The click handler is set again on each call and captures this list and index, so
                // a tap reports the key currently shown.
                ViewUtil.setOnClickCallback(textView) {
                    callback?.onKeyClicked(list[index])
                }
            } else {
                textView.isVisible = false
            }
        }
    }

    fun setListener(callback: Callback?) {
        // Passing null makes slot taps do nothing.
        this.callback = callback
    }
}
