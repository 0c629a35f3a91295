/*
 * Shows a coupon tip chat message as a full-width, centered row with no avatar, and opens an
 * invite screen when its button is tapped. `newView` inflates the row and stores a ViewHolder in
 * the root view's tag. `bindView` reads that tag, fills in the title and resizes the row. It then
 * collapses the conversation's time label in an ancestor view and attaches the button's click
 * handler.
 */
package com.rendalia.tianmi.main.letter.template

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.databinding.MsgCouponsTagItemBinding
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider

@ProviderTag(
    messageContent = CouponsTipsMessage::class,
    showProgress = false,
    showPortrait = false,
    centerInHorizontal = true,
    showSummaryWithName = false
)
class CouponsTipsMessageProvider : IContainerItemProvider.MessageProvider<CouponsTipsMessage>() {

    /**
     * Keeps the binding so `bindView` can reach the row's views without looking them up again.
     */
    private inner class ViewHolder(val binding: MsgCouponsTagItemBinding)

    override fun newView(context: Context, group: ViewGroup): View {
        val binding = MsgCouponsTagItemBinding.inflate(LayoutInflater.from(context), group, false)
        binding.root.tag = ViewHolder(binding)
        return binding.root
    }

    override fun bindView(
        view: View?,
        position: Int,
        data: CouponsTipsMessage?,
        message: UIMessage?
    ) {
        // Only views made by `newView` carry this tag, so `bindView` depends on the list recycling
        // views from this provider.
        val holder = view?.tag as ViewHolder

        holder.binding.CouponsTitle.text = data?.content
        // The row's parent must supply FrameLayout params for this cast to work. Setting the width
        // to the screen width makes the centered tip fill the whole row.
        view.layoutParams = (view.layoutParams as FrameLayout.LayoutParams).apply {
            width  = Util.getScreenWidth()
        }
        // hide the conversation time label of the surrounding item
        val group = view.parent?.parent?.parent?.parent as? ViewGroup
        // Goes four parents up from the row and searches that group for the time label. Nothing
        // happens if the group is missing or has no children.
        if ((group?.childCount ?: 0) > 0 && group != null) {
            val rc_time = group.findViewById<View>(R.id.rc_time)
            if (rc_time != null) {
                // A zero alpha alone would leave an empty gap where the label was. A zero height
                // and zero margins remove the space it takes up as well.
                rc_time.alpha = 0f
                rc_time.layoutParams = (rc_time.layoutParams as RelativeLayout.LayoutParams)
                    .apply {
                        height = 0
                        setMargins(
                            Util.dpToPx(0),
                            Util.dpToPx(0),
                            Util.dpToPx(0),
                            Util.dpToPx(0)
                        )
                    }
            }
        }

        val button = holder.binding.CouponsButton
        ViewUtil.setOnClickCallback(button) {
            // The conversation's `targetId` is parsed as an integer: for example "1024" becomes
            // 1024. A null message, or a null target id, sends 0 instead.
            T1v1Activity.startToInvite(
                ViewUtil.getFragmentActivity(view),
                message?.message?.targetId?.let { targetId -> Integer.parseInt(targetId) } ?: 0, 2,0)
        }

    }

    override fun getContentSummary(data: CouponsTipsMessage?): Spannable {
        // Every coupon tip gets the same summary label, whatever its content.
        return SpannableString("[提示消息]")
    }

    /**
     * Tapping the row does nothing, so only the coupon button reacts to clicks.
     */
    override fun onItemClick(view: View?, position: Int, data: CouponsTipsMessage?, message: UIMessage?) {

    }
}
