/*
 * Shows a horizontal list of mining history entries that follows the manager's historyDataList. On
 * attach, it posts a main-looper message that builds or reuses the RecyclerView and sets the paged
 * adapter. It also creates a fresh lifecycle owner and drives it to RESUMED, so the LiveData
 * observer feeds each new list into the adapter. Detach moves that owner to DESTROYED, which drops
 * the observer, and cancels any pending build message.
 */
package com.rendalia.tianmi.main.game.mining.history

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.paging2.SimplePagedListAdapter
import com.rendalia.tianmi.databinding.LayoutGameMiningHistoryBinding
import com.rendalia.tianmi.main.game.mining.GameMiningManager

class GameMiningHistoryLayout : ConstraintLayout {

    private val binding = LayoutGameMiningHistoryBinding.inflate(LayoutInflater.from(context), this)
    /**
     * This is replaced on every attach, and detach reads it, so detach depends on an earlier
     * attach having set it.
     */
    private lateinit var lifecycle: LifecycleRegistry

    private val manager by lazy { GameMiningManager.get() }
    private val adapter by lazy { SimplePagedListAdapter(GameMiningHistoryViewHolder.Provider()) }

    // UI 线程Handler
    private val msgDelayInitialTask = 101
    private val viewHandler: Handler by lazy {
        Handler(Looper.getMainLooper(), Handler.Callback {
            // Clearing other queued copies of the same message means repeated posts lead to only
            // one build.
            it.target.removeMessages(it.what)
            when (it.what) {
                // 开始加载
                msgDelayInitialTask -> {
                    attachHistoryView()
                }
            }
            true
        })
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        clipChildren = false
        clipToPadding = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewHandler.removeMessages(msgDelayInitialTask)
        // A zero delay moves the RecyclerView setup out of the attach call and onto a later pass
        // of the main looper.
        viewHandler.sendEmptyMessageDelayed(msgDelayInitialTask, 0L)
        // 跟随 View attach/detach 的生命周期
        val lifecycleOwner = object : LifecycleOwner {
            private val registry = LifecycleRegistry(this)
            override fun getLifecycle(): LifecycleRegistry = registry
        }
        lifecycle = lifecycleOwner.getLifecycle()
        lifecycle.currentState = Lifecycle.State.CREATED
        // LiveData delivers only to owners that are at least STARTED, and it sends the current
        // value as soon as the owner becomes active.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        // The adapter is lazy and kept for the life of this view, so every attach feeds the same
        // instance.
        manager.historyDataList.observe(lifecycleOwner) { adapter.submitList(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // Reaching DESTROYED makes LiveData remove the observer that was tied to this owner.
        lifecycle.currentState = Lifecycle.State.DESTROYED
        viewHandler.removeMessages(msgDelayInitialTask)
    }

    private fun attachHistoryView() {
        // Reusing the existing child stops repeated attaches from stacking extra RecyclerViews,
        // but it expects child 0 to be a RecyclerView.
        val recyclerView: RecyclerView = if (binding.history.childCount == 0) {
            RecyclerView(context).also { history ->
                history.layoutManager = LinearLayoutManager(history.context, RecyclerView.HORIZONTAL, false)
                // With no item animator, submitted lists update without change animations.
                history.itemAnimator = null
                binding.history.addView(history, LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT))
            }
        } else {
            binding.history.getChildAt(0) as RecyclerView
        }
        recyclerView.adapter = adapter
    }

}
