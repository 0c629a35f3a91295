/*
 * Shows a centred chat item with no portrait for ChargeTipsMessage, whose charge button pulses and
 * opens the quick recharge screen. newView inflates the binding and stores a ChargeTipsViewHolder
 * in the root view's tag. bindView reads that holder back, so it depends on newView having run for
 * the same view. The holder's pulsing flag means the animation is set up once per inflated view,
 * even though the button's click callback is replaced on every bind.
 */
package com.rendalia.tianmi.main.letter.template

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.animation.ValueAnimator

import com.rendalia.tianmi.databinding.ChargeTipsViewholderBinding
import com.rendalia.tianmi.main.wallet.QuickRechargeActivity
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider

@ProviderTag(messageContent = ChargeTipsMessage::class, centerInHorizontal = true, showPortrait = false, showProgress = false, showSummaryWithName = false)
class ChargeTipsMessageProvider : IContainerItemProvider.MessageProvider<ChargeTipsMessage>() {
    /**
     * Per-view state kept in the root view's tag, so pulsing survives rebinding when the view is
     * recycled for another message.
     */
    private class ChargeTipsViewHolder(val binding: ChargeTipsViewholderBinding) {
        var pulsing = false
    }

    /**
     * Taps on the item itself do nothing; only the charge button reacts.
     */
    override fun onItemClick(view: View?, position: Int, data: ChargeTipsMessage?, message: UIMessage?) {

    }

    /**
     * The summary is a fixed text that never reads the message, so a null data still yields the
     * same summary.
     */
    override fun getContentSummary(data: ChargeTipsMessage?): Spannable {
        return SpannableString("首充抽奖，100%中奖，最高3倍返利！")
    }

    override fun bindView(view: View?, position: Int, data: ChargeTipsMessage?, message: UIMessage?) {
        // Assumes the tag was set by newView; data and message are unused because every charge tip
        // looks the same.
        val holder = view?.tag as ChargeTipsViewHolder

        holder.binding.chargeButton.let {
            // Without this guard, each rebind of a recycled view would add another animator and
            // another attach listener to the same button.
            if (!holder.pulsing) {
                holder.pulsing = true
                startSelectedAnimation(it)
            }
        }

        // On a tap, logs an analytics event with the current user's id as a string, then opens
        // quick recharge with the source tag "chargeTips".
        holder.binding.chargeButton.setOnClickCallback {
            DataRangerHelper.analytics("chargeTipsMessageClick",
                    hashMapOf("id" to Util.self().id.toString()))
            QuickRechargeActivity.show("chargeTips")
        }
    }

    override fun newView(context: Context, group: ViewGroup): View {
        val binding = ChargeTipsViewholderBinding.inflate(LayoutInflater.from(context), group, false)
        binding.root.tag = ChargeTipsViewHolder(binding)
        return binding.root
    }

    /**
     * Pulses the view between 100% and 110% scale: 800 ms each way, first start after 1 s,
     * reversing while the item view is attached. Started once per item view.
     */
    private fun startSelectedAnimation(view: View) {
        //定义动画
        var animator: ValueAnimator? = ValueAnimator.ofFloat(1f, 1.1f)
        animator?.duration = 800
        animator?.startDelay = 1000
        animator?.repeatMode = ValueAnimator.REVERSE
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.interpolator = AccelerateDecelerateInterpolator()
        // Each frame applies the same value to both axes, so the button grows evenly around its
        // pivot.
        animator?.addUpdateListener { valueAnimator ->
            val scale = valueAnimator.animatedValue as Float
            // 每次更新针对view的属性成动画
            view.scaleX = scale
            view.scaleY = scale
        }
        //开始动画
        animator?.start()
        // Stopped while the row is off the window, so it neither runs on nor holds the view.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) { animator?.start() }
            override fun onViewDetachedFromWindow(v: View) { animator?.cancel() }
        })
    }
}
