/*
 * Renders high-quality voice messages in the chat list. Bubble color, gravity and an optional
 * nine-patch background and price or reward label depend on the message direction and its JSON
 * extra. newView builds on the parent's view and stores a CustomVoiceViewHolder under
 * rong_extra_tag, so newView must have run for a view before bindView reads it back. On click,
 * playback is refused during a call or a room session. Otherwise the code finds a local audio
 * file, downloading it into a cache directory if needed, and sets localPath before the parent
 * plays it.
 */
package com.rendalia.tianmi.main.letter.template

import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.rendalia.tianmi.R
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.tools.DownloadUtil
import com.rendalia.tianmi.tools.NinePatchImageLoader
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.triple.room.TpCenter
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.HQVoiceMessageItemProvider
import io.rong.imlib.model.Message
import io.rong.message.HQVoiceMessage
import java.io.File
import java.text.DecimalFormat
import org.json.JSONObject

@ProviderTag(
    messageContent = HQVoiceMessage::class,
    showReadState = true,
    showSummaryWithName = true
)
class CustomVoiceMessageProvider : HQVoiceMessageItemProvider() {
    override fun newView(context: Context, group: ViewGroup): View {
        val view = super.newView(context, group)

        val holder = CustomVoiceViewHolder()
        // These ids belong to the parent's layout; the holder caches them so bindView avoids
        // repeated lookups.
        holder.textView = view.findViewById(R.id.rc_left)
        holder.rc_download_progress = view.findViewById(R.id.rc_download_progress)
        holder.messageView = view.findViewById(R.id.rc_img)
        holder.messagePriceTv = view.findViewById(R.id.rc_messagePriceTv)
        // The price label's parent is the layout whose gravity bindView flips by direction; the
        // cast requires that parent to be a LinearLayout.
        holder.contentLayout = holder.messagePriceTv.parent as LinearLayout
        view.setTag(R.id.rong_extra_tag, holder)
        return view
    }

    private fun voiceFileDir(context: Context): File {
        // Places the cache in a "files/voice" folder beside the external cache directory, under
        // its parent; the !! throws if there is no external cache directory.
        return File(context.externalCacheDir!!.parent, "files/voice")
    }

    override fun bindView(v: View, position: Int, content: HQVoiceMessage, message: UIMessage) {
        val holder = v.getTag(R.id.rong_extra_tag) as CustomVoiceViewHolder
        // Views are recycled, so the price label and download progress are reset here before any
        // branch below may show the label again.
        holder.messagePriceTv.isVisible = false
        holder.rc_download_progress.isGone = true
        super.bindView(v, position, content, message)

        val messageView = holder.messageView
        val textView = holder.textView
        // Default colors and bubble shapes come first; the JSON branch below may override them.
        if (message.messageDirection == Message.MessageDirection.SEND) {
            textView.setTextColor(0xFFFFFFFF.toInt())
            messageView.setBackgroundResource(R.drawable.shape_message_border_right)
            holder.contentLayout.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        } else {
            textView.setTextColor(0xFF323333.toInt())
            messageView.setBackgroundResource(R.drawable.shape_message_border_left)
            holder.contentLayout.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }

        // A missing or malformed extra makes runCatching yield null, which skips all customization
        // and keeps the defaults above.
        runCatching { JSONObject(content.extra) }.getOrNull()?.run {
            if (message.messageDirection == Message.MessageDirection.SEND) {
                //自己发出去的语音显示
                optString("selfBubbleUrl9").takeIf { it.isNotEmpty() }?.let { //气泡背景
                    // The custom text color applies only together with a custom bubble, because
                    // both sit inside the non-empty URL check.
                    textView.setTextColor(Util.getColor(optString("selfBubbleTextColor") ?: "#FFFFFF"))
                    NinePatchImageLoader.displayNinePatchBackground(it, messageView)
                }
                // The reward text shows only when the current user's gender is 2 and the text is
                // non-empty.
                optString("replyAwardMessage")?.takeIf { Util.self().gender == 2 }
                    ?.takeIf { it.isNotEmpty() }?.run {
                        holder.messagePriceTv.isVisible = true
                        holder.messagePriceTv.text = this
                    }
            } else {
                optString("otherBubbleUrl9").takeIf { it.isNotEmpty() }?.let { //气泡背景
                    textView.setTextColor(Util.getColor(optString("otherBubbleTextColor") ?: "#323333"))
                    NinePatchImageLoader.displayNinePatchBackground(it, messageView)
                }
                // optDouble gives NaN for a missing key, and NaN > 0 is false, so the label stays
                // hidden; a price of 1.5 shows as "+1.50魅力".
                optDouble("messagePrice").takeIf { it > 0 }?.run {
                    holder.messagePriceTv.isVisible = true
                    holder.messagePriceTv.text = "+${DecimalFormat("0.00").format(this)}魅力"
                }
            }
        }
    }

    override fun onItemClick(view: View, position: Int, content: HQVoiceMessage, message: UIMessage) {
        // Playback is blocked while a call or room session is active.
        if (T1v1Controller.isBusy()) {
            Util.showToast("您正在通话中...")
            return
        } else if (TpCenter.isBusy()) {
            Util.showToast("您正在房间内...")
            return
        }

        val localPath = content.localPath
        if (localPath != null && localPath.toString() != "#") {
            val filePath = localPath.toString().replace("file://", "")
            val f = File(filePath)
            if (f.exists()) {
                super.onItemClick(view, position, content, message)
                return
            }
        }

        //本地没有缓存时先自行下载，下载完成后设置 localPath 再交给父类播放
        val voiceFileDir = voiceFileDir(view.context)
        val fileName = getVoiceFileName(content.fileUrl)
        val file = File(voiceFileDir, fileName)

        // A file saved by an earlier download is reused without downloading again.
        if (file.exists()) {
            content.localPath = Uri.parse(file.absolutePath)
            super.onItemClick(view, position, content, message)
            return
        }

        if (content.fileUrl == null) {
            Util.showToast("文件已损坏[101]")
            return
        }

        // Progress callbacks are ignored; success also requires the file to exist before localPath
        // is set and playback starts.
        DownloadUtil.download(content.fileUrl.toString(), file) { status, _, _ ->
            if (status == DownloadUtil.Status.DOWNLOADING) return@download
            if (status == DownloadUtil.Status.DOWNLOAD_SUCCESS && file.exists()) {
                content.localPath = Uri.parse(file.absolutePath)
                super.onItemClick(view, position, content, message)
            } else {
                Util.showToast("文件已损坏[102]")
            }
        }
    }

    /**
     * 从语音消息的 fileUrl 中取出文件名，取不到时用 uri 的 hashCode 生成
     */
    private fun getVoiceFileName(uri: Uri?): String {
        // For example, ".../voice/abc.aac" gives "abc.aac". A null uri or a path ending in "/"
        // gives an empty name, so a hash-based name is used instead.
        val path = uri?.path ?: ""
        val filename = path.substring(path.lastIndexOf("/") + 1)
        if (filename.isNotEmpty()) {
            return filename
        }
        return "voice_${uri.toString().hashCode()}"
    }

    /**
     * Fields are lateinit and are filled only in newView; reading one before that throws.
     */
    class CustomVoiceViewHolder {
        lateinit var textView: TextView
        lateinit var rc_download_progress: View
        lateinit var messageView: View
        lateinit var contentLayout: LinearLayout
        lateinit var messagePriceTv: TextView
    }
}
