/*
 * Shows a centered dialog for one invite candidate, with the nickname cut to 6 characters, the
 * age, the per-minute price and a muted video, and lets the user start a 1v1 invite or ask for
 * another candidate. The companion flag isDisplaying is shared by every instance, so only one such
 * dialog can be up at a time. It is set in show() and cleared in dismiss() and
 * onDetachedFromWindow(). The "next" button puts the view into its loading state, and one second
 * later the main-looper handler calls the remote API. Both the success and failure callbacks
 * rebind a candidate and leave the loading state. Callers should use show(data): it shows the
 * window first and then binds the data and click handlers.
 */
package com.rendalia.tianmi.main.home

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatDialog
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.t1v1.T1v1GirlInviteInfo
import com.rendalia.tianmi.databinding.FakeRecommentDialogBinding
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.fragmentActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class FakeRecommendDialog(context: Context) : AppCompatDialog(context,0) {
    companion object {
        /**
         * Static across instances, so a second dialog's show() does nothing until the first is
         * dismissed or detached.
         */
        var isDisplaying = false
    }

    private val binding = FakeRecommentDialogBinding.inflate(LayoutInflater.from(context))
    /**
     * Five entries, one for each int 0 through 4 that the loading animator can emit; indices 0 and
     * 4 both give no dots.
     */
    private val dotList = listOf("","." ,"..","...","")
    /**
     * Identifier used both to post the delayed candidate request and to remove it again.
     */
    private val reqWhat = 0x4c1
    private var t1v1GirlInviteInfo: T1v1GirlInviteInfo? = null
    private var animator: ValueAnimator? = null
    /**
     * Runs after binding is initialized because binding is declared above it; the handler below is
     * declared later and is not used here.
     */
    init {
        setWindowAttributes()
        setCancelable(true)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Removing pending messages first means several taps on "next" within the one-second delay
     * produce a single request when the first message fires.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                reqWhat -> {
                    removeMessages(reqWhat)
                    t1v1AutoGirlInviteRemind()
                }
            }
        }
    }

    private fun setWindowAttributes() {
        // The background is transparent and the decor padding is zero, so the layout's own edges
        // define what is visible. The window wraps its content, is centered and dims what is
        // behind it to 0.5.
        window?.also { window ->
            window.setBackgroundDrawable(ColorDrawable(0))
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = window.attributes.also { params ->
                params.width = WindowManager.LayoutParams.WRAP_CONTENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            window.setGravity(Gravity.CENTER)
            window.setWindowAnimations(R.style.UniversalDialogAnimationStyle)
            window.setDimAmount(0.5f)
        }
    }

    private fun initData(t1v1GirlInviteInfo: T1v1GirlInviteInfo?) {
        // Kept so the invite buttons and the fallback paths in t1v1AutoGirlInviteRemind can reuse
        // the current candidate.
        this.t1v1GirlInviteInfo = t1v1GirlInviteInfo
        binding.nickName.text = "${Util.ellipsizeEnd(t1v1GirlInviteInfo?.nickName, 6)}｜${t1v1GirlInviteInfo?.age}岁"
        binding.selectPrice.text = "${t1v1GirlInviteInfo?.callPrice}甜豆/分钟"
        binding.videoView.setMute(true)
        binding.videoView.play(t1v1GirlInviteInfo?.videoUrl?:"")
    }

    fun show(data: T1v1GirlInviteInfo) {
        // An early return here also skips binding the data and the clicks, so the dialog already
        // showing keeps its own candidate.
        if (isDisplaying) return
        show()
        initData(data)
        initClick()
    }

    private fun initClick() {
        binding.selectClose.setOnClickCallback {
            dismiss()
        }

        // Both buttons do the same thing: log the event, dismiss (which clears isDisplaying), then
        // start the invite with memberId, or 0 when it is absent.
        binding.button1.setOnClickCallback {
            DataRangerHelper.analytics("fakeSuccess")
            dismiss()
            T1v1Activity.startToInvite(it.fragmentActivity, t1v1GirlInviteInfo?.memberId ?: 0, 2, 7)
        }

        binding.button2.setOnClickCallback {
            DataRangerHelper.analytics("fakeSuccess")
            dismiss()
            T1v1Activity.startToInvite(it.fragmentActivity, t1v1GirlInviteInfo?.memberId ?: 0, 2, 7)
        }

        binding.selectNext.setOnClickCallback {
            // The overlay and dimming appear at once and the video stops; the request itself waits
            // one second.
            reqDef(true)
            handler.sendEmptyMessageDelayed(reqWhat, 1_000)
        }
    }

    private fun t1v1AutoGirlInviteRemind() {
        getApi2().t1v1AutoGirlInviteRemind(object : ApiRespListener<T1v1GirlInviteInfo>() {
            override fun onSuccess(data: T1v1GirlInviteInfo) {
                // Only a non-null, non-zero memberId replaces the candidate. Otherwise a toast is
                // shown and the previous candidate is rebound, which restarts its video after the
                // stop in reqDef(true).
                if (data.memberId != null && data.memberId != 0) {
                    initData(data)
                } else {
                    Util.showToast("当前暂无空闲的女生，稍后再试试吧")
                    initData(t1v1GirlInviteInfo)
                }
                reqDef(false)
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                initData(t1v1GirlInviteInfo)
                reqDef(false)
            }
        })
    }

    private fun reqDef(isReq: Boolean) {
        // true gives alpha 0.5 plus the overlay and label; false restores alpha 1.0 and hides
        // them.
        binding.bottomLayout.alpha = if (isReq) 0.5f else 1.0f
        binding.selectDef.visibility = if (isReq) View.VISIBLE else View.GONE
        binding.isRuning.visibility = if (isReq) View.VISIBLE else View.GONE
        binding.noClickableView.visibility = if (isReq) View.VISIBLE else View.GONE
        if (isReq) {
            binding.videoView.stop()
            // Cancelling before replacing keeps only one animator running. With the linear 0..4
            // range over 1000 ms, at 500 ms the fraction is 0.5, the value is 2, and the label
            // shows "加载中..".
            animator?.cancel()
            animator = ValueAnimator.ofInt(0, 4).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                interpolator = LinearInterpolator()
                duration = 1000
                addUpdateListener {
                    val value = it.animatedValue as Int
                    binding.isRuning.text = "加载中${dotList[value]}"
                }
                start()
            }
        } else {
            animator?.cancel()
        }
    }

    /**
     * Guarded as well, so a plain show() call also respects the shared flag.
     */
    override fun show() {
        if (isDisplaying) return
        super.show()
        isDisplaying = true
    }

    /**
     * Clears the flag, leaves the loading state and drops any pending delayed request; a request
     * already sent still runs its callbacks.
     */
    override fun dismiss() {
        super.dismiss()
        isDisplaying = false
        reqDef(false)
        animator?.cancel()
        handler.removeMessages(reqWhat)
    }

    /**
     * Also clears the flag when the window is removed without going through dismiss().
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isDisplaying = false
    }
}
