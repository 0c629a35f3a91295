/*
 * Renders custom image chat messages in the RongIM conversation list and opens them in a photo
 * viewer when tapped. newView stores a ViewHolder in the root view's tag, and bindView relies on
 * that tag being set. bindView scales the image to fit a fixed box, shows a price or reward label,
 * and loads a local file or a remote URL. Received images whose type is not 0 are fetched
 * downscaled and blurred. For type 2 messages, a tap is refused once the message is burned, and
 * viewing it marks it burned in both RongIM's received status and the shared
 * ConversationActivity.tempBurnedMessages map.
 */
package com.rendalia.tianmi.main.letter.template

import android.content.Context
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.LoadImage
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.databinding.ItemImageMsgBinding
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.pub.PhotoViewerActivity
import io.rong.imkit.RongIM
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message
import java.io.File
import java.text.DecimalFormat
import java.util.HashMap
import java.util.HashSet

@ProviderTag(
    messageContent = CustomImageMessage::class,
    showSummaryWithName = true
)
class CustomImageMessageProvider : IContainerItemProvider.MessageProvider<CustomImageMessage>() {

    companion object {
        /**
         * Divisor applied to the displayed size when requesting a blurred image, so blurring runs
         * on a much smaller bitmap.
         */
        private const val blurSimple = 6.4f //模糊采样比例
        private const val blurRadius = 16 //模糊半径
        /**
         * Bounding box in pixels; every thumbnail is scaled to fit inside it while keeping its
         * aspect ratio.
         */
        private val IMG_MAX_WIDTH = Util.dpToPx(116)
        private val IMG_MAX_HEIGHT = Util.dpToPx(206)
        private const val RECEIVED_STATUS_BURNED = 0x20
    }

    override fun newView(context: Context, group: ViewGroup): View {
        val binding = ItemImageMsgBinding.inflate(LayoutInflater.from(context), group, false)
        // bindView casts v.tag back to ViewHolder, so every view it receives must have been
        // created here.
        binding.root.tag = ViewHolder(binding)
        return binding.root
    }

    override fun bindView(
        v: View,
        position: Int,
        content: CustomImageMessage,
        message: UIMessage
    ) {
        val holder = v.tag as ViewHolder

        // The smaller ratio decides the scale, so images smaller than the box are enlarged too.
        // Example with a 232x412 box and a 1000x500 image: the rates are 0.232 and 0.824, min
        // 0.232, giving 232x116.
        val widthRate = IMG_MAX_WIDTH.toFloat() / content.width
        val heightRate = IMG_MAX_HEIGHT.toFloat() / content.height
        val minRate = widthRate.coerceAtMost(heightRate)
        val width = (content.width * minRate).toInt()
        val height = (content.height * minRate).toInt()
        // Sent messages show the reply award text only when it is non-empty and the user's gender
        // is 2. Received messages show the price with two decimals (1.5 becomes "+1.50魅力") and
        // hide it when the price is <= 0.
        if (message.messageDirection == Message.MessageDirection.SEND) {
            holder.binding.contentLayout.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            holder.binding.rcMessagePriceTv.visibility =
                if (content.replyAwardMessage.isNullOrEmpty() || Util.self().gender != 2) View.GONE else View.VISIBLE
            holder.binding.rcMessagePriceTv.text = content.replyAwardMessage
        } else {
            holder.binding.contentLayout.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            val decimalFormat = DecimalFormat("0.00")
            holder.binding.rcMessagePriceTv.text = "+${decimalFormat.format(content.messagePrice)}魅力"
            holder.binding.rcMessagePriceTv.visibility =
                if (content.messagePrice <= 0) View.GONE else View.VISIBLE
        }

        // The computed size is applied before loading so the view reserves its final space while
        // the placeholder shows.
        val layoutParams = holder.binding.imgMessage.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = width
        layoutParams.height = height
        holder.binding.imgMessage.layoutParams = layoutParams

        // An existing local file takes priority over any network load and is never blurred.
        if (File(content.localPath).exists()) {
            ViewUtil.load(holder.binding.imgMessage, content.localPath)
        } else {
            val isMine = message.messageDirection == Message.MessageDirection.SEND
            // Own messages and type 0 images load sharp at the displayed size.
            if (isMine || content.type == 0) {
                LoadImage
                    .with(holder.binding.imgMessage)
                    .from(
                        content.url
                    )
                    .resize(
                        Size(
                            width,
                            height
                        )
                    )
                    .placeHolder(R.drawable.chat_image_message_placeholder)
                    .to(holder.binding.imgMessage)
            } else {
                // Other received images load at size / 6.4 with blur radius 16; for example,
                // 232x116 becomes 36x18 before blurring.
                LoadImage
                    .with(holder.binding.imgMessage)
                    .from(
                        content.url
                    )
                    .resize(
                        Size(
                            (width / blurSimple).toInt(),
                            (height / blurSimple).toInt()
                        )
                    )
                    .blurRadius(blurRadius)
                    .placeHolder(R.drawable.chat_image_message_placeholder)
                    .to(holder.binding.imgMessage)
            }

        }
        // The unlock button appears for every type except 0.
        holder.binding.unLockButton.visibility =
            if (content.type == 0) View.GONE else View.VISIBLE
    }

    /**
     * takeIf keeps the tagged Spanny only when the source type is 2 and the user's gender is 1,
     * then appends "[图片]". Otherwise a plain "[图片]" summary is built.
     */
    override fun getContentSummary(data: CustomImageMessage?): Spannable {
        return Spanny()
            .append(
                "【缘分匹配】",
                ForegroundColorSpan(0xFFFF5475.toInt())
            ).takeIf { data?.messageSourceType == 2 && Util.self().gender == 1 }
            ?.append("[图片]")
            ?: Spanny().append("[图片]")
    }

    override fun onItemClick(
        v: View,
        position: Int,
        data: CustomImageMessage,
        message: UIMessage
    ) {
        // Clicks are ignored unless the view sits inside a ConversationActivity.
        val activity = ViewUtil.getFragmentActivity(v) ?: return
        if (activity !is ConversationActivity) return

        // A type 2 message is refused if either the persisted burned bit is set or its id is in
        // the in-memory set for this target.
        if (data.type == 2) {
            if (message.receivedStatus.flag and RECEIVED_STATUS_BURNED == RECEIVED_STATUS_BURNED) {
                Util.showToast(R.string.burned)
                return
            }
            ConversationActivity.tempBurnedMessages[message.targetId.toInt()]?.let {
                if (it.contains(message.messageId)) {
                    Util.showToast(R.string.burned)
                    return
                }
            }
        }

        val photo: PhotoViewerActivity.Photo
        // For a local file, the same path serves as both the display and original source.
        if (File(data.localPath).exists()) {
            photo = PhotoViewerActivity.Photo(data.localPath, data.localPath)
        } else {
            // Uses the same fit-to-box sizing as bindView, so the viewer requests matching OSS
            // parameters.
            val widthRate = IMG_MAX_WIDTH.toFloat() / data.width
            val heightRate = IMG_MAX_HEIGHT.toFloat() / data.height
            val minRate = widthRate.coerceAtMost(heightRate)
            val width = (data.width * minRate).toInt()
            val height = (data.height * minRate).toInt()

            val isMine = message.messageDirection == Message.MessageDirection.SEND
            val url: String
            // Mirrors bindView's sharp/blurred choice, but as an OSS processing URL instead of a
            // LoadImage request.
            if (isMine || data.type == 0) {
                url = LoadImage.ossURLProcessor.process(
                        data.url,
                        width,
                        height,
                        0,
                        LoadImage.OSSURLProcessor.ScaleType.BASED_ON_WIDTH_HEIGHT
                )
            } else {
                url = LoadImage.ossURLProcessor.process(
                        data.url,
                        (width / blurSimple).toInt(),
                        (height / blurSimple).toInt(),
                        blurRadius,
                        LoadImage.OSSURLProcessor.ScaleType.BASED_ON_WIDTH_HEIGHT
                )
            }
            // Passes the processed URL plus the original URL; the boolean is true only for
            // received type 1 images.
            photo = PhotoViewerActivity.Photo(
                    url,
                    data.url,
                    data.contentId,
                    !isMine && data.type == 1,
                    data.viewTime
            )
        }

        // Built from the view's toString, so each view instance gets its own transition name.
        v.transitionName = "transition$v"
        // Type 1 taps report an analytics event carrying the user's id.
        if (data.type == 1) {
            val properties = HashMap<String, String>()
            properties["id"] = Util.self().id.toString()
            DataRangerHelper.analytics(
                "privateChatClickPic",
                properties
            )
        }
        val targetActivity = findTargetActivity(v.context) as PureBaseActivity
        PhotoViewerActivity.to(
            targetActivity,
            v,
            photo,
            "chatImage",
            { _, _, _, _ ->
                // 阅后即焚：查看后标记为已焚毁
                if (data.type == 2) {
                    // ORs the burned bit into the existing flags and persists it through RongIM;
                    // the null callback means the result is not observed.
                    RongIM.getInstance().setMessageReceivedStatus(message.messageId,
                            Message.ReceivedStatus(message.receivedStatus.flag or RECEIVED_STATUS_BURNED), null)
                    // Creates the per-target set on first use and stores it back, so later clicks
                    // are blocked by the check above.
                    val set = ConversationActivity.tempBurnedMessages[message.targetId.toInt()]
                            ?: HashSet()
                    set.add(message.messageId)
                    ConversationActivity.tempBurnedMessages[message.targetId.toInt()] = set
                }
            }

        )
    }

    // 自定义 ViewHolder
    private class ViewHolder constructor(val binding: ItemImageMsgBinding)


    /**
     * The activity a view's context belongs to (unwrapping context wrappers), or the top one.
     */
    private fun findTargetActivity(context: Context?): android.app.Activity? {
        /**
         * Walks down the ContextWrapper chain to the owning activity, falling back to the top
         * activity from Activities when none is found.
         */
        var c = context
        while (c is android.content.ContextWrapper) {
            if (c is android.app.Activity) return c
            c = c.baseContext
        }
        return com.rendalia.tianmi.basic.Activities.get().top
    }
}
