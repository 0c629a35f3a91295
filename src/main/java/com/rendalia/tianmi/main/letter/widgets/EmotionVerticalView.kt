/*
 * Provides an emoji picker panel: a flex-wrapped grid whose taps are forwarded to a
 * ViewClickLister, plus a delete button. A tap on delete fires one delEmoji on release, while a
 * long press starts a Handler loop that calls delEmoji every 20 ms until release clears
 * isLongClick. The delete button's enabled state follows editTextData, a LiveData in the companion
 * object shared by every instance, which the text editor must keep current through
 * saveEditTextData and clearEditable.
 */
package com.rendalia.tianmi.main.letter.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.EmotionBean
import com.rendalia.tianmi.databinding.EmotionVerticalViewBinding
import com.rendalia.tianmi.main.letter.panel.EmotionHelperData
import com.rendalia.tianmi.main.letter.panel.EmotionListAdapter
import com.rendalia.tianmi.tools.ViewUtil
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

class EmotionVerticalView : ConstraintLayout {
    val binding = EmotionVerticalViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * True while the list is dragging or settling, so item taps during a fling are dropped.
     */
    private var isRecyclerScrolling = false
    /**
     * Set by the long click; cleared on release, on gesture cancel, or when the text becomes
     * empty. The repeat loop checks it on each tick.
     */
    private var isLongClick = false
    private val emotionAdapter by lazy { EmotionListAdapter() }
    var lister: ViewClickLister? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Returning false leaves the view's own long-click detection running. After a long press,
     * release skips the single delete because the loop has already been deleting.
     */
    private val delTouchListener = View.OnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!isLongClick) {
                    v.performClick()
                    lister?.delEmoji()
                }
                isLongClick = false
            }
            else -> {}
        }
        return@OnTouchListener false
    }

    // Repeats deletion every 20 ms while the delete button is long-pressed
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Any other message id also cancels the repeat.
            if (msg.what == 0) {
                if (isLongClick) {
                    lister?.delEmoji()
                    this.sendEmptyMessageDelayed(0, 20)
                } else {
                    this.removeMessages(0)
                }
            } else {
                this.removeMessages(0)
            }
            return
        }
    }

    init {
        // Row direction with wrapping lays the emojis out as a grid whose column count follows
        // item and panel widths.
        val flexboxLayoutManager = FlexboxLayoutManager(binding.emotionListView.context)
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        binding.emotionListView.layoutManager = flexboxLayoutManager
        emotionAdapter.set(EmotionHelperData.getEmotionDataList())
        binding.emotionListView.adapter = emotionAdapter
        ViewUtil.getLifecycleOwner(this)?.let {
            editTextData.observe(it) {
                val it = editTextData.value
                // Clearing isLongClick on empty text makes the next loop tick stop, even if the
                // finger is still down.
                if (it == null || it.length == 0) {
                    binding.emotionDel.setImageResource(R.mipmap.emotion_clear_un_icon)
                    binding.emotionDel.isEnabled = false
                    isLongClick = false
                } else {
                    binding.emotionDel.setImageResource(R.mipmap.emotion_clear_icon)
                    binding.emotionDel.isEnabled = true
                }
            }
        }

        binding.emotionDel.setOnLongClickListener {
            isLongClick = true
            // The first repeat fires 20 ms after the long press is detected.
            handler.sendEmptyMessageDelayed(0, 20)
            return@setOnLongClickListener true
        }
        binding.emotionDel.setOnTouchListener(delTouchListener)

        binding.emotionListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                isRecyclerScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            }
        })
        emotionAdapter.setListener {
            if (isRecyclerScrolling) {
                return@setListener
            }
            lister?.selectEmoji(it)
        }
    }

    /**
     * Drops a pending repeat so delEmoji is not called after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeMessages(0)
    }

    fun setListener(viewClickLister: ViewClickLister) {
        this.lister = viewClickLister
    }

    interface ViewClickLister {
        fun delEmoji()
        fun selectEmoji(emoji: EmotionBean?)
    }

    /**
     * Because the LiveData is static, text saved by one editor controls the delete button of every
     * EmotionVerticalView; LiveData.value must be set on the main thread.
     */
    companion object {
        fun saveEditTextData(editable: Editable) {
            editTextData.value = editable
        }

        fun clearEditable() {
            editTextData.value = null
        }

        val editTextData = MutableLiveData<Editable?>()
    }
}
