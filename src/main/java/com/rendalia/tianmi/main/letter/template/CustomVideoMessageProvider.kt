/*
 * Renders a custom video message as an item in the IM kit's conversation list. It scales the
 * thumbnail into a fixed box, sets a price or reward label based on the message's direction, and
 * blurs the thumbnail for received videos whose type is non-zero. newView stores a ViewHolder in
 * the root view's tag, and bindView reads it back, so bindView expects views made by newView.
 * Image loading and blurring finish later, so the holder records the bound message id and every
 * callback checks it before touching views. A click opens the video viewer, but only from
 * ConversationActivity.
 */
package com.rendalia.tianmi.main.letter.template

import android.app.Activity
import android.content.ContextWrapper
import android.text.Spannable
import android.text.SpannableString
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.rendalia.tianmi.basic.LoadImage
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.databinding.ItemVideoMsgBinding
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.letter.panel.ConversationKeyboardViewModel
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.blur.BlurEngine
import com.rendalia.tianmi.widgets.pub.VideoViewerActivity
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message
import java.text.DecimalFormat
import java.util.HashMap
import kotlin.math.min

@ProviderTag(messageContent = CustomVideoMessage::class, showSummaryWithName = true)
class CustomVideoMessageProvider : IContainerItemProvider.MessageProvider<CustomVideoMessage>() {

    companion object {
        /**
         * Both limits are in pixels and bound the thumbnail box.
         */
        private val IMG_MAX_WIDTH: Float = Util.dpToPx(116f)
        private val IMG_MAX_HEIGHT: Float = Util.dpToPx(206f)
    }

    /**
     * Returns null when the context is not a FragmentActivity; otherwise the view model is scoped
     * to that activity, so other users of the same activity share it.
     */
    private fun viewModel(context: Context): ConversationKeyboardViewModel? {
        return (context as? FragmentActivity)?.let {
            ViewModelProvider(it).get(ConversationKeyboardViewModel::class.java)
        }
    }

    override fun newView(context: Context, group: ViewGroup): View {
        val binding = ItemVideoMsgBinding.inflate(LayoutInflater.from(context), group, false)
        binding.root.tag = ViewHolder(binding)
        return binding.root
    }

    override fun bindView(view: View, position: Int, message: CustomVideoMessage, uiMessage: UIMessage) {
        val holder = view.tag as ViewHolder

        // The smaller ratio keeps the aspect ratio, and small videos are scaled up. At density 1,
        // a 1080x1920 video gives 0.1074 and 0.1073, so the scale is 0.1073 and the thumbnail is
        // 115x206.
        val widthScale = IMG_MAX_WIDTH / message.width
        val heightScale = IMG_MAX_HEIGHT / message.height
        val scale = min(widthScale, heightScale)

        val newWidth = (message.width * scale).toInt()
        val newHeight = (message.height * scale).toInt()

        val isSend = uiMessage.messageDirection == Message.MessageDirection.SEND
        if (isSend) {
            holder.binding.contentLayout.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            // The reward label is shown only when the text is non-empty and the current user's
            // gender value is 2.
            holder.binding.rcMessagePriceTv.visibility = if (!message.replyAwardMessage.isNullOrEmpty() && Util.self().gender == 2) View.VISIBLE else View.GONE
            holder.binding.rcMessagePriceTv.text = message.replyAwardMessage
        } else {
            holder.binding.contentLayout.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            // For example, a price of 1.5 becomes "+1.50魅力"; the label is hidden when the price is
            // zero or less.
            val price = DecimalFormat("0.00").format(message.messagePrice)
            holder.binding.rcMessagePriceTv.text = "+${price}魅力"
            holder.binding.rcMessagePriceTv.visibility = if (message.messagePrice > 0) View.VISIBLE else View.GONE
        }
        val msgId = uiMessage.messageId
        // Set before the asynchronous load so its callback can tell whether this view was rebound.
        holder.boundMessageId = msgId
        holder.binding.videoThumb.apply {
            // Assumes the thumbnail's parent is a ConstraintLayout; the cast throws otherwise.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                width = newWidth
                height = newHeight
            }
        }
        LoadImage.with(holder.binding.videoThumb)
            .from(message.url)
            .asBitmap {
                // the holder may have been rebound to another message meanwhile
                if (holder.boundMessageId != msgId) return@asBitmap
                // For a received non-zero-type video the play icon is swapped for the unlock
                // button, even when the bitmap is null and no blur runs.
                if(!isSend && message.type != 0){
                    if(it != null){
                        // Each bitmap gets its own engine, released first in the callback so it is
                        // freed even when the result is discarded as stale.
                        val engine = BlurEngine.createEngine(view.context, 1)
                        engine.allocationResource(it.width, it.height, 8)
                        engine.blurBitmapAsync(it, 16F) { blurredBitmap ->
                            engine.releaseAllResources()
                            if(holder.boundMessageId != msgId) return@blurBitmapAsync
                            // Posting moves setImageBitmap onto the view's UI queue, and the id is
                            // checked again because rebinding can happen between posting and
                            // running.
                            holder.binding.videoThumb.post {
                                if(holder.boundMessageId != msgId) return@post
                                holder.binding.videoThumb.setImageBitmap(blurredBitmap)
                            }
                        }
                    }
                    holder.binding.play.visibility = View.GONE
                    holder.binding.unLockButton.visibility = View.VISIBLE
                }
                else{
                    holder.binding.videoThumb.setImageBitmap(it)
                    // Sent videos and type-0 videos show the original thumbnail; a non-zero type
                    // still shows the unlock button.
                    if(message.type != 0){
                        holder.binding.play.visibility = View.GONE
                        holder.binding.unLockButton.visibility = View.VISIBLE
                    }
                    else{
                        holder.binding.play.visibility = View.VISIBLE
                        holder.binding.unLockButton.visibility = View.GONE
                    }
                }
            }
    }

    // 预览文字
    override fun getContentSummary(data: CustomVideoMessage): Spannable = SpannableString("[视频]")

    override fun onItemClick(view: View, position: Int, message: CustomVideoMessage, uiMessage: UIMessage) {
        // Clicks are ignored unless the view sits inside a ConversationActivity.
        val fragmentActivity = ViewUtil.getFragmentActivity(view) ?: return
        if (fragmentActivity !is ConversationActivity) {
            return
        }
        // The name comes from the view's toString, so it differs per view; it is cleared 400 ms
        // after the viewer finishes so recycled views don't keep it.
        view.transitionName = "transition$view"
        viewModel(view.context)?.updateEmojiPanel(false)
        // The analytics event fires only for type 1.
        if(message.type == 1){
            val map = HashMap<String, String>()
            map["id"] = Util.self().id.toString()
            DataRangerHelper.analytics("privateChatClickVideo", map)
        }
        // Confirmation is requested only for received videos of non-zero type, matching the cases
        // bindView blurs.
        val shouldConfirm = (uiMessage.messageDirection != Message.MessageDirection.SEND && message.type != 0)
        val activity = findTargetActivity(view.context)
        VideoViewerActivity.to(
            activity as PureBaseActivity,
            view,
            message.url,
            message.width,
            message.height,
            shouldConfirm,
            message.contentId,
            finishAction = { _, _, _, _ ->
                view.postDelayed({
                    view.transitionName = null
                }, 400)
            }
        )
    }

    /**
     * Follows the baseContext chain of ContextWrappers until an Activity is found, returning null
     * if the chain ends first.
     */
    fun findTargetActivity(context: Context): Activity? {
        var ctx = context
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                return ctx
            }
            ctx = ctx.baseContext
        }
        return null
    }

    inner class ViewHolder(
        val binding: ItemVideoMsgBinding
    ) {
        /**
         * Null until the first bindView.
         */
        var boundMessageId: Int? = null
    }
}
