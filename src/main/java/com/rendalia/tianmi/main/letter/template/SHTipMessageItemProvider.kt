/*
 * Shows an SHTipMessage as a centered row: two circular avatars, a line of text and an optional
 * nine-patch background loaded from a URL. newView looks up the four views once and keeps them in
 * a ViewHolder stored in the tag. bindView reads that holder back and fills the views from the
 * message. The list summary shows contentText, and a fixed label stands in when contentText is
 * null.
 */
package com.rendalia.tianmi.main.letter.template

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.rendalia.tianmi.R
import com.rendalia.tianmi.tools.NinePatchImageLoader
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider

@ProviderTag(messageContent = SHTipMessage::class,
        showPortrait = false,
        centerInHorizontal = true,
        showProgress = false,
        showSummaryWithName = false)
class SHTipMessageItemProvider : IContainerItemProvider.MessageProvider<SHTipMessage>() {
    override fun newView(context: Context, group: ViewGroup): View {
        // No parent is given, so the inflater applies no root layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.item_sh_tip_message, null)
        ViewHolder().apply {
            bg = view.findViewById(R.id.bg)
            rightAvatar = view.findViewById(R.id.rightAvatar)
            leftAvatar = view.findViewById(R.id.leftAvatar)
            text1 = view.findViewById(R.id.text1)
            view.tag = this
        }
        return view
    }

    override fun bindView(view: View,
                          position: Int,
                          content: SHTipMessage,
                          uiMessage: UIMessage) {
        val vh = view.tag as ViewHolder
        // The left avatar shows profilePicture and the right one shows otherProfilePicture. Both
        // use a 37dp thumbnail size and a circle crop.
        ViewUtil.loadThumbnails(vh.leftAvatar,
                content.profilePicture,
                Util.dpToPx(37),
                transformation = ViewUtil.transformCropCircle)

        ViewUtil.loadThumbnails(vh.rightAvatar,
                content.otherProfilePicture,
                Util.dpToPx(37),
                transformation = ViewUtil.transformCropCircle)

        vh.text1.text = content.contentText
        // orEmpty treats null like "", so either skips loading. Nothing resets bg here, so a
        // recycled row keeps the background from its earlier bind.
        if (content.backgroundUrl.orEmpty().isNotEmpty()) {
            NinePatchImageLoader.displayNinePatchBackground(content.backgroundUrl, vh.bg)
        }
    }

    override fun getContentSummary(data: SHTipMessage): Spannable {
        // Only null falls back to the label. An empty contentText gives an empty summary.
        return SpannableString(data.contentText ?: "[守护]")
    }

    override fun onItemClick(view: View, position: Int, message: SHTipMessage, uiMessage: UIMessage) {

    }

    /**
     * All four fields are lateinit and are set in newView before any bind reads them.
     */
    inner class ViewHolder {
        lateinit var bg: ImageView
        lateinit var rightAvatar: ImageView
        lateinit var leftAvatar: ImageView
        lateinit var text1: TextView
    }
}
