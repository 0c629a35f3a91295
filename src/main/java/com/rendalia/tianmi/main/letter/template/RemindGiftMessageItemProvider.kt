/*
 * Shows a RemindGiftMessage as a gift card as wide as the screen, centered and without a portrait.
 * newView inflates the card. bindView hands the message to RemindGiftCardLayout and then stretches
 * it to the screen width. The card has no list summary, and clicks do nothing.
 */
package com.rendalia.tianmi.main.letter.template

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.rendalia.tianmi.R
import com.rendalia.tianmi.main.letter.widgets.RemindGiftCardLayout
import com.rendalia.tianmi.tools.Util

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider

@ProviderTag(messageContent = RemindGiftMessage::class,
        showPortrait = false,
        centerInHorizontal = true,
        showProgress = false,
        showSummaryWithName = false)
class RemindGiftMessageItemProvider : IContainerItemProvider.MessageProvider<RemindGiftMessage>() {

    override fun getContentSummary(data: RemindGiftMessage): Spannable {
        return SpannableString("")
    }

    override fun onItemClick(view: View, position: Int, message: RemindGiftMessage, uiMessage: UIMessage) {

    }

    /**
     * Both casts throw unless the layout root is a RemindGiftCardLayout holding
     * FrameLayout.LayoutParams. Setting layoutParams back applies the changed width.
     */
    override fun bindView(view: View, position: Int, message: RemindGiftMessage, uiMessage: UIMessage) {
        (view as RemindGiftCardLayout).set(message)
        (view.layoutParams as FrameLayout.LayoutParams).apply {
            width = Util.getScreenWidth()
            view.layoutParams = this
        }
    }

    override fun newView(context: Context, group: ViewGroup): View {
        // Gets params from group while leaving the view unattached.
        return LayoutInflater.from(context).inflate(R.layout.item_remind_gift_card, group, false)
    }
}
