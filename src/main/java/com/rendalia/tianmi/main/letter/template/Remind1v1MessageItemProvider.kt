/*
 * Shows a Remind1v1Message as a centered card as wide as the screen, with no portrait. newView
 * inflates the card layout. bindView passes the message to that card and then widens it. The card
 * has an empty list summary and does nothing on click.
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
import com.rendalia.tianmi.main.letter.widgets.Remind1v1CardLayout
import com.rendalia.tianmi.tools.Util

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider

@ProviderTag(messageContent = Remind1v1Message::class,
        showPortrait = false,
        centerInHorizontal = true,
        showProgress = false,
        showSummaryWithName = false)
class Remind1v1MessageItemProvider : IContainerItemProvider.MessageProvider<Remind1v1Message>() {

    override fun getContentSummary(data: Remind1v1Message): Spannable {
        return SpannableString("")
    }

    override fun onItemClick(view: View, position: Int, message: Remind1v1Message, uiMessage: UIMessage) {

    }

    /**
     * Requires the inflated root to be a Remind1v1CardLayout with FrameLayout.LayoutParams, or the
     * casts throw. Assigning layoutParams again after changing width makes the new width take
     * effect.
     */
    override fun bindView(view: View, position: Int, message: Remind1v1Message, uiMessage: UIMessage) {
        (view as Remind1v1CardLayout).set(message)
        (view.layoutParams as FrameLayout.LayoutParams).apply {
            width = Util.getScreenWidth()
            view.layoutParams = this
        }
    }

    override fun newView(context: Context, group: ViewGroup): View {
        // Passing group with false gives the root params from group without adding the view to it.
        return LayoutInflater.from(context).inflate(R.layout.item_remind_1v1_card, group, false)
    }
}
