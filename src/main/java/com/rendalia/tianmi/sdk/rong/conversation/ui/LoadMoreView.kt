/*
 * A list footer that mirrors a shared hasMore LiveData. true shows the progress bar with the
 * loading hint, and false or null shows the no-more hint.
 */
package com.rendalia.tianmi.sdk.rong.conversation.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.rendalia.tianmi.databinding.RongTestConversationListLoadmoreItemBinding

/**
 * 会话列表底部：还有更多时显示加载中，否则显示没有更多
 */
class LoadMoreView(context: Context, private val hasMore: MutableLiveData<Boolean>) : FrameLayout(context) {

    private val binding = RongTestConversationListLoadmoreItemBinding.inflate(LayoutInflater.from(context), this)

    private val observer = Observer<Boolean> {
        binding.progressBar.isVisible = it == true
        binding.hint.text = if (it == true) "加载中..." else "没有更多了"
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever is not tied to a lifecycle, so the view observes only while attached; on
        // attach it receives the current value at once if one is set.
        hasMore.observeForever(observer)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hasMore.removeObserver(observer)
    }
}
