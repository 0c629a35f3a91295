/*
 * Shows queued IMSuperFateSystemToGirlInfo notices one at a time in a card that slides down from
 * above the screen. add appends to datas and only the head is bound and animated in. After its
 * display time a posted runnable calls T1v1SuperInviteHelper.redirect and slides the card out, and
 * that animation's end action drops the head and shows the next notice. onTouchEvent lets the user
 * drag the card between the hidden and shown offsets. It shares the touched and dismissed flags
 * with the runnable so that a dismissal falling due mid-touch is deferred until the finger lifts.
 */
package com.rendalia.tianmi.main.superfate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.bean.t1v1.IMSuperFateSystemToGirlInfo
import com.rendalia.tianmi.databinding.ViewSuperFateFloatBinding
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.tools.SoundPoolUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan

class TopNewSuperFateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): ConstraintLayout(context, attrs) {

    /**
     * Queue of notices; its first element is the one bound by show, and it is removed only in the
     * end action of dismissOrShowNext.
     */
    private val datas = ArrayList<IMSuperFateSystemToGirlInfo>()

    private val binding = ViewSuperFateFloatBinding.inflate(LayoutInflater.from(context), this)
    private var prevY = 0f
    private var touched = false
    private var dismissed = false
    // 隐藏时控件位于屏幕顶部之外
    private val defaultTransY by lazy {
        -Util.dpToPx(345).toFloat()
    }
    /**
     * Shown offset is the system window top inset, so the card sits just below it; 0 if the inset
     * value is null.
     */
    private val showTransY by lazy {
        ViewUtil.getSystemWindowInsetsTop().value?.toFloat()?:0f
    }

    private var displaying : IMSuperFateSystemToGirlInfo? = null
    internal val dismissRunnable by lazy {
        Runnable {
            // While a finger is down, only mark dismissed; ACTION_UP or ACTION_CANCEL sees the
            // flag and runs this runnable again.
            if(touched) {
                // 当用户触摸时，不关闭控件，等触摸事件完成后再关闭控件。
                dismissed = true
                return@Runnable
            }

            // 重定向用户界面
            T1v1SuperInviteHelper.redirect(displaying?.memberId)

            dismissOrShowNext()
            dismissed = false
        }
    }

    init {
        alpha = 0f
        translationY = defaultTransY
        // 消耗点击事件，避免点击穿透到下层的view
        isFocusable = true
        isClickable = true
        setOnClickListener {

        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN -> touched = true
            MotionEvent.ACTION_MOVE ->{
                // Delta is taken against prevY, which is refreshed after every event, so the card
                // follows the finger step by step.
                val delta = event.rawY - prevY
                translationY = translationY + delta
                // Dragging down stops at the shown offset; prevY is updated here because this
                // branch returns before the common update below.
                if(translationY > showTransY) {
                    translationY = showTransY
                    prevY = event.rawY
                    return super.onTouchEvent(event)
                }
                if(translationY < defaultTransY) {
                    translationY = defaultTransY
                }
            }
            MotionEvent.ACTION_CANCEL ,MotionEvent.ACTION_UP ->{
                touched = false
                // 触摸期间已到关闭时间，或上划超出一定距离时，关闭控件，否则控件归位
                if(dismissed || translationY < (defaultTransY / 690 * 182)) {
                    // The pending timer is removed before running the runnable directly, so the
                    // dismissal does not happen twice.
                    removeCallbacks(dismissRunnable)
                    dismissRunnable.run()
                }
                else{
                    // Otherwise the card springs back to the shown offset.
                    animate().translationY(showTransY)
                        .setDuration(200)
                        .setInterpolator(DecelerateInterpolator())
                        .withEndAction {

                        }
                        .start()
                }
            }
        }
        prevY = event.rawY
        return super.onTouchEvent(event)
    }

    fun add(info : IMSuperFateSystemToGirlInfo) {
        datas.add(info)
        // Only the first queued notice starts showing; later ones wait until the current one is
        // dismissed.
        if (datas.size == 1) {
            show(info.remindShowTime)
        }
    }

    private fun bindData(data : IMSuperFateSystemToGirlInfo) {
        SoundPoolUtil.play(SoundPoolUtil.SoundName.DO_DA)

        displaying = data

        // Closing behaves like a timeout: it also calls redirect with the shown member id before
        // moving on.
        binding.close.setOnClickCallback {
            removeCallbacks(dismissRunnable)
            dismissRunnable.run()
        }
        binding.button.setOnClickCallback {
            // 区别跳转页面
            if ("立即私聊" == data.button) {
                ConversationActivity.startPrivateChat(it.context,data.memberId, data.nickName)
            }else{
                T1v1Activity.startToInvite(
                    Activities.get().top,
                    data.memberId,
                    2,
                    8)
            }
            // Unlike close, this path skips the redirect and only dismisses.
            removeCallbacks(dismissRunnable)
            dismissOrShowNext()
        }
        binding.avatar.loadThumbnails(
            (data.profilePicture ?: null),
            Util.dpToPx(71),
            quality = 75,
            transformation = ViewUtil.transformCropCircle
        )

        binding.nickName.text = Spanny()
            .append("${data.nickName} ")
            .append("[lv${data.memberLevel}]", VerticalImageSpan(binding.nickName.context, UserInfoSpanUtil.provideMemberLevelSpan(data.memberLevel?:0)))

        binding.info.text = data.content
        binding.button.text = data.button
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If alpha is still 0, the head notice is not visible, for example because show returned
        // early while the view was detached.
        if (datas.isNotEmpty() && alpha == 0f) {
            show(datas[0].remindShowTime)
        }
    }

    private fun show(keepTime : Int?) {
        if(!isAttachedToWindow) {
            return
        }
        val data = datas[0]
        bindData(data)

        // Clears any pending timer and running animation so that they don't act on the notice just
        // bound.
        removeCallbacks(dismissRunnable)
        animate().cancel()

        animate().alpha(1f).translationY(showTransY)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(200)
            .withEndAction {
                // The timer starts only after the slide-in finishes; a null remindShowTime falls
                // back to 5000 ms.
                postDelayed(dismissRunnable,
                    keepTime?.toLong()?:5000)
            }
            .start()
    }

    internal fun dismissOrShowNext() {
        removeCallbacks(dismissRunnable)
        animate().cancel()
        animate().alpha(0f).translationY(defaultTransY)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(200)
            .withEndAction {
                // Drops the notice just hidden, then shows the next one if any; with an empty
                // queue the card stays hidden.
                if(datas.isNotEmpty()) {
                    datas.removeAt(0)
                }
                if(datas.isNotEmpty()) {
                    show(datas[0].remindShowTime)
                }
            }
            .start()
    }
}
