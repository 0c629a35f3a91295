/*
 * Renders text chat messages for the Rong IM kit, styling the bubble by direction and adding
 * optional per-message extras. newView builds the parent's view, adjusts the text view, and stores
 * a CustomTxtViewHolder under R.id.rong_extra_tag. bindView reads that holder back, so it depends
 * on newView having run for the same view. On each bind it caches an emotion-converted spannable
 * on the UIMessage, applies default colors and backgrounds, then reads the message's extra JSON
 * for a custom nine-patch bubble and a label below it. getContentSummary builds the
 * conversation-list preview, adding a colored prefix chosen by messageSourceType.
 */
package com.rendalia.tianmi.main.letter.template

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.rendalia.tianmi.R
import com.rendalia.tianmi.main.letter.panel.EmotionHelper
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.NinePatchImageLoader
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.Spanny

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.TextMessageItemProvider
import io.rong.imlib.model.Message
import io.rong.message.TextMessage

import java.text.DecimalFormat

import org.json.JSONObject

@ProviderTag(
    messageContent = TextMessage::class,
    showReadState = true,
    showSummaryWithName = true
)
class CustomTxtMessageItemProvider : TextMessageItemProvider() {
    /**
     * Holds the views found once in newView, so bindView does not look them up again on every
     * bind.
     */
    class CustomTxtViewHolder {
        lateinit var message: TextView
        lateinit var messagePriceTv: TextView
        lateinit var contentLayout: LinearLayout
    }

    override fun newView(context: Context, group: ViewGroup): View {
        val view = super.newView(context, group)
        val holder = CustomTxtViewHolder()
        //消息内容
        holder.message = view.findViewById(android.R.id.text1)
        holder.message.setLineSpacing(0f, 1.1f)
        holder.message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        holder.message.minHeight = Util.dpToPx(40)
        //消息价格item
        holder.messagePriceTv = view.findViewById(R.id.rc_messagePriceTv)
        // The price label's parent is cast to LinearLayout so bindView can set its gravity,
        // pushing the content to the end for sent messages and to the start for received ones.
        holder.contentLayout = holder.messagePriceTv.parent as LinearLayout
        // bindView reads the holder back from this same key, so the two keys must stay equal.
        view.setTag(R.id.rong_extra_tag, holder)

        return view
    }

    override fun bindView(
        v: View,
        position: Int,
        content: TextMessage,
        data: UIMessage
    ) {
        // The emotion conversion runs at most once per UIMessage: later binds find
        // contentSpannable already set and reuse it, and empty or null content skips the
        // conversion entirely.
        if (data.contentSpannable == null && !content.content.isNullOrEmpty()) {
            //表情
            val spannableStringBuilder = SpannableStringBuilder(content.content)
            data.contentSpannable =
                EmotionHelper.replaceEmotionToDrawable(spannableStringBuilder, v.context) as SpannableStringBuilder
        }
        // The parent binds first, and the code after it then overrides text color, background and
        // gravity on the same views.
        super.bindView(v, position, content, data)
        val holder = v.getTag(R.id.rong_extra_tag) as CustomTxtViewHolder
        // The same view can be bound to another message, so each bind starts with the label hidden
        // and only the branches below show it again.
        holder.messagePriceTv.visibility = View.GONE
        holder.message.apply {
            if (data.messageDirection == Message.MessageDirection.SEND) {
                setTextColor(Color.WHITE)
                setBackgroundResource(R.drawable.shape_message_border_right)
                holder.contentLayout.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            } else {
                setTextColor(Color.parseColor("#FF323333"))
                setBackgroundResource(R.drawable.shape_message_border_left)
                holder.contentLayout.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            }
        }
        // extra 无法解析时 jsonObject 为 null
        var jsonObject: JSONObject? = null
        // A null or non-JSON extra throws, and the exception is swallowed so that only the default
        // direction styling is applied.
        try {
            jsonObject = JSONObject(content.extra)
        } catch (e: Throwable) {
        }
        if (jsonObject != null) {
            if (data.messageDirection == Message.MessageDirection.SEND) {
                //自己
                val selfBubbleUrl9 = jsonObject.optString("selfBubbleUrl9")
                // The custom bubble is used only when its URL is non-empty; the text color from
                // the JSON then replaces the white set above, and the nine-patch image replaces
                // the drawable resource.
                if (!selfBubbleUrl9.isNullOrEmpty()) {
                    //设置自己气泡文字颜色
                    val selfBubbleTextColor = jsonObject.optString("selfBubbleTextColor")
                    holder.message.setTextColor(Util.getColor(selfBubbleTextColor ?: "#FFFFFF"))
                    NinePatchImageLoader.displayNinePatchBackground(selfBubbleUrl9, holder.message)
                }

                // 性别为 2 的用户，自动回复的消息展示奖励文案
                val chatContent = jsonObject.optString("replyAwardMessage")
                // The reward text shows only when the current user's gender is 2 and
                // replyAwardMessage is non-empty; a missing key reads as "" from optString, so the
                // label stays hidden.
                if (Util.self().gender == 2) {
                    val showChatContentFlag = chatContent.isNotEmpty()
                    if (showChatContentFlag) {
                        holder.messagePriceTv.visibility = View.VISIBLE
                        holder.messagePriceTv.text = chatContent
                    }
                }
            } else {
                //别人
                val otherBubbleUrl9 = jsonObject.optString("otherBubbleUrl9")
                if (!otherBubbleUrl9.isNullOrEmpty()) {
                    //设置别人气泡文字颜色
                    val otherBubbleTextColor = jsonObject.optString("otherBubbleTextColor")
                    holder.message.setTextColor(Util.getColor(otherBubbleTextColor ?: "#FFFFFF"))
                    NinePatchImageLoader.displayNinePatchBackground(
                        otherBubbleUrl9,
                        holder.message
                    )
                }
                // The flag is compared as the string "1", so a value of 1 stored as a number in
                // the JSON also matches through optString's conversion.
                val isFreeMsg = jsonObject.optString("isFreeMsg")
                // 语音类型不显示价格
                if (!AppUserController.isVoiceType()) {
                    // 显示免费消息
                    if ("1" == isFreeMsg) {
                        holder.messagePriceTv.visibility = View.VISIBLE
                        holder.messagePriceTv.text = "免费消息"
                    } else {
                        // 显示魅力
                        val messagePrice = jsonObject.optDouble("messagePrice")
                        if (messagePrice > 0.0) {
                            holder.messagePriceTv.visibility = View.VISIBLE
                            val price = DecimalFormat("0.00").format(messagePrice)
                            holder.messagePriceTv.text = "+${price}魅力"
                        }
                    }
                }
            }
        }
    }


    override fun getContentSummary(
        context: Context?,
        data: TextMessage?
    ): Spannable {
        // 会话列表的文字摘要：通过消息 extra 中的 messageSourceType 确定当前内容是漂流瓶、缘分匹配还是其他
        // 漂流瓶:1 缘分匹配:2
        val messageSourceType: Int? =
            if (data?.extra.isNullOrEmpty()) {
                // An empty or null extra, an extra that fails to parse, and a missing key all give
                // 0, which falls to the else branch and adds no prefix.
                0
            } else data?.let {
                it.extra?.let { extra -> try { JSONObject(extra).optInt("messageSourceType") } catch (e: Exception) { 0 } }
            }

        val spanny = Spanny()
        var addColorTxt: String? = null
        var addColor = 0
        when (messageSourceType) {
            1 -> {
                // 漂流瓶
                addColor = Color.parseColor("#FF806CFF")
                addColorTxt = "【漂流瓶】"
            }
            2 -> {
                // 缘分匹配，且当前用户性别为 1
                if (Util.self().gender == 1) {
                    addColor = Color.parseColor("#FFFF5475")
                    addColorTxt = "【缘分匹配】"
                }
            }
            else -> {
            }
        }
        if (addColorTxt != null) {
            spanny.append(addColorTxt, ForegroundColorSpan(addColor))
        }
        spanny.append(data?.content ?: "")
        // A null context throws here; emotion codes in both the prefix and the content are turned
        // into drawables at 0.8 scale.
        return EmotionHelper.replaceEmotionToDrawable(spanny, context!!, scale = 0.8f)
    }
}
