/*
 * Lists the user's chat-up entries from ChatUpSettingViewModel in a RecyclerView. Position 0 holds
 * a header with an add button, so the row at adapter position p reads datas[p - 1]. Row clicks can
 * delete an entry, open its image or video, make it the quick entry, or play its voice. To play,
 * the code picks a URL, downloads it into a voice folder if it is not there yet, and then prepares
 * one MediaPlayer. currentPlayingPosition and downloadingPosition are shared by the click
 * handlers, the download callback and the player listeners, and stopPlayVoice resets both. A
 * successful return from the add screen reloads the list and sets dataChanged, which makes back
 * send a local broadcast.
 */
package com.rendalia.tianmi.main.chatup

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.chatup.ChatupBean
import com.rendalia.tianmi.databinding.ActivityChatupBinding
import com.rendalia.tianmi.databinding.ChatupSettingsListHeaderBinding
import com.rendalia.tianmi.databinding.ChatupSettingsListItemBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.vips.girlvip.GirlVipInVisibleSetDialog
import com.rendalia.tianmi.tools.DownloadUtil
import com.rendalia.tianmi.tools.OSSImageUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import java.io.File

class ChatupSettingsActivity : PureBaseActivity() {

    ///////////////////////////////init all//////////////////////////////////////////////////////////////////////
    var dataChanged = false
    /**
     * Holds at most one player: innerPlay stores it, and stopPlayVoice stops it, releases it and
     * clears the field.
     */
    private var mediaPlayer: MediaPlayer? = null

    internal val binding: ActivityChatupBinding by lazy {
        ActivityChatupBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Lazy, so onCreate must touch it; registerForActivityResult has to be called before the
     * activity reaches STARTED.
     */
    private val addChatupLauncher by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only a result intent whose boolean extra "add" is true reloads the list. A null
            // intent, as on cancel, gives null, which is not true, so nothing happens.
            if (it.data?.getBooleanExtra("add", false) == true) {
                dataChanged = true
                chatUpSettingViewModel.chatUpSetList()
            }
        }
    }

    ///////////////////////////////init data//////////////////////////////////////////////////////////////////////
    val datas = ArrayList<ChatupBean>()

    /**
     * Builds a "files/voice" folder next to the external cache folder. If a plain file sits at
     * that path, it is deleted and replaced with a directory; a null externalCacheDir throws at
     * the !! operator.
     */
    private val voiceFileDir by lazy {
        val externalFileDir = File(externalCacheDir!!.parent, "files/voice")
        if (!externalFileDir.exists() || !externalFileDir.isDirectory) {
            externalFileDir.delete()
            externalFileDir.mkdirs()
        }
        externalFileDir
    }
    /**
     * Adapter position, header included, of the row whose voice is playing, or -1 when none is. It
     * is set only after the player has prepared.
     */
    var currentPlayingPosition = -1
    /**
     * Adapter position waiting on a download. The download callback plays only if this still
     * matches, so a later tap or a stop drops the earlier download's playback.
     */
    private var downloadingPosition = -1

    internal val chatUpSettingViewModel: ChatUpSettingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Touches the lazy launcher so that it is registered here, during onCreate.
        addChatupLauncher.hashCode()

        initView()
        initClick()

        chatUpSettingViewModel.chatUpSetList()

        // The VIP button image follows quickChatUpEnable: 1 shows checked, and any other value,
        // including a null user, shows unchecked.
        AppUserController.user.observe(this) {
            binding.vipChatButton.setImageResource(
                if (it?.quickChatUpEnable == 1) {
                    R.mipmap.vip_chat_up_checked
                } else {
                    R.mipmap.vip_chat_up_unchecked
                }
            )
        }

        // Replaces the whole list and redraws everything; list index i appears at adapter position
        // i + 1.
        chatUpSettingViewModel.chatUpBeanListLiveData.observe(this) {
            datas.clear()
            datas.addAll(it)
            binding.chatupList.adapter?.notifyDataSetChanged()
        }
    }

    override fun onPause() {
        super.onPause()
        // Without this, audio would keep playing while the screen is hidden.
        stopPlayVoice()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // In this class dataChanged is set only by the add result callback, so the broadcast goes
        // out only after an add during this visit.
        if (dataChanged) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.rendalia.tianmi.actionChatupDataChanged"))
        }
    }

    private fun initView() {
        binding.ivBack.setOnClickCallback { onBackPressed() }
        binding.chatupList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.chatupList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every item, the header included, gets a 10dp bottom gap.
                outRect.bottom = Util.dpToPx(10)
            }
        })
        binding.chatupList.adapter = ChatupListAdapter()
    }

    private fun initClick() {

        //女性会员开启关闭快捷开场白
        binding.vipChatButton.setOnClickCallback {
            // Above VIP level 2 the tap toggles the setting: a current value of 1 sends 0, and
            // anything else sends 1. Lower levels get the dialog instead.
            if(Util.self().vipFlag > 2){
                val checked = Util.self().quickChatUpEnable != 1

                chatUpSettingViewModel.setQuickChatUpEnable(if (checked) 1 else 0)
            }else{
                val dialog = GirlVipInVisibleSetDialog(this, "quickChatUpEnable")
                dialog.show()
            }

        }

    }

    /**
     * 添加开场白
     */
    internal fun addChatUp() {
        // Opens the add screen with CHATUP_VERSION 2; its result comes back through
        // addChatupLauncher.
        addChatupLauncher.launch(
            Intent(this, AddChatupActivity::class.java).putExtra("CHATUP_VERSION", 2)
        )
    }

    /**
     * 播放音频
     * @param position position 对应位置
     */
    internal fun playVoice(position: Int) {
        stopPlayVoice()

        // The position is an adapter position, so 1 is subtracted for the header; for example,
        // tapping position 3 plays datas[2].
        val chatUpBean = datas[position - 1]
        // chatType 2 keeps its audio in voiceUrl; every other type uses chatContent as the audio
        // URL, as the voice-only rows in onBindViewHolder do.
        val voiceUrl = if (chatUpBean.chatType == 2) {
            chatUpBean.voiceUrl
        } else {
            chatUpBean.chatContent
        }
        // An empty URL leaves nothing playing, because stopPlayVoice has already run.
        if (voiceUrl.isEmpty()) {
            return
        }

        // The cache key is the last path segment, so two URLs with the same file name share one
        // cached file.
        val file = File(voiceFileDir, getFileName(voiceUrl))
        if (file.exists()) {
            innerPlay(this, position, file.absolutePath)
        } else {
            downloadingPosition = position
            // The result is ignored once the activity is finishing or destroyed. A failure shows a
            // toast whether or not this position is still the pending one.
            DownloadUtil.download(voiceUrl, file) { status, _, _ ->
                if (!isFinishing && !isDestroyed) {
                    when (status) {
                        DownloadUtil.Status.DOWNLOAD_SUCCESS -> {
                            // A stop, or a tap on another row, changes downloadingPosition, so a
                            // late success here does not start stale audio.
                            if (downloadingPosition == position) {
                                downloadingPosition = -1
                                innerPlay(this, position, file.absolutePath)
                            }
                        }
                        DownloadUtil.Status.DOWNLOAD_FAILED -> {
                            Util.showToast("播放失败, 下载语音文件失败")
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * 关闭音频
     */
    internal fun stopPlayVoice() {
        // Errors from stop and release are swallowed, so the reset below runs even when the player
        // is in a state that rejects stop.
        mediaPlayer?.run {
            try {
                stop()
            } catch (e: Throwable) {
            }
            try {
                release()
            } catch (e: Throwable) {
            }
        }
        mediaPlayer = null
        downloadingPosition = -1
        // Only the row that was playing is redrawn, to restore its start icon. The position is
        // copied first so that the rebind sees -1.
        if (currentPlayingPosition != -1) {
            val stopPosition = currentPlayingPosition
            currentPlayingPosition = -1
            binding.chatupList.adapter?.notifyItemChanged(stopPosition)
        }
    }

    /**
     * 根据url获取文件名
     * @param url 地址
     */
    private fun getFileName(url: String): String {
        // For example, "a/b.mp3" gives "b.mp3", and a URL with no slash uses its hash code as the
        // name.
        val index = url.lastIndexOf("/")
        return if (index < 0) {
            url.hashCode().toString()
        } else {
            url.substring(index + 1)
        }
    }

    ///////////////////////////////inner class//////////////////////////////////////////////////////////////////////
    inner class HeaderViewHolder(binding: ChatupSettingsListHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The header's add button opens the add screen through addChatUp.
            binding.addChatUpButton.setOnClickCallback { addChatUp() }
        }
    }

    inner class ChatupListViewHolder(val binding: ChatupSettingsListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.checkAndDeleteButton.setOnClickCallback {
                // Maps the adapter position to datas by skipping the header row.
                val chatUpBean = datas[adapterPosition - 1]
                chatUpSettingViewModel.deleteChatUp(chatUpBean)
            }

            binding.imageView.setOnClickCallback {
                val chatUpBean = datas[adapterPosition - 1]
                // A video URL wins over the image URL, and whatever app handles ACTION_VIEW opens
                // it.
                val url = if (chatUpBean.videoUrl.isNotEmpty()) chatUpBean.videoUrl else chatUpBean.imgUrl
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }

            binding.voice.setOnClickCallback {
                // Tapping the voice of the playing row stops it. Tapping any other row plays that
                // row, and playVoice stops the previous audio first.
                if (currentPlayingPosition == adapterPosition) {
                    stopPlayVoice()
                } else {
                    playVoice(adapterPosition)
                }
            }
            binding.defaultChatUp.setOnClickCallback {
                val chatUpBean = datas[adapterPosition - 1]
                // Only the entry's chatUpId is sent; the list refresh that follows comes from the
                // view model's live data.
                chatUpSettingViewModel.setQuickChatUp(chatUpBean.chatUpId)
            }
        }
    }

    private inner class ChatupListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val inflater = LayoutInflater.from(this@ChatupSettingsActivity)

        /**
         * The extra 1 is the header row, so an empty list still shows the add button.
         */
        override fun getItemCount() = datas.size + 1

        /**
         * Type 0 is the header at position 0; every other position is an entry of type 1.
         */
        override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 0) {
                HeaderViewHolder(ChatupSettingsListHeaderBinding.inflate(inflater, parent, false))
            } else {
                ChatupListViewHolder(ChatupSettingsListItemBinding.inflate(inflater, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is ChatupListViewHolder -> {
                    val chatUpBean = datas[position - 1]
                    holder.binding.run {
                        // Shows the adapter position, so the first entry is numbered 1.
                        this.position.text = getString(R.string.chatup_position_, position)
                        // quickEnable 1 marks the current quick entry with an outlined style;
                        // other values show a filled button.
                        if (chatUpBean.quickEnable == 1) {
                            this.defaultChatUp.background = Util.getDrawable(R.drawable.shape_ff9d5c_line_10)
                            this.defaultChatUp.setTextColor(Color.parseColor("#FF7F2C"))
                            this.defaultChatUp.text = "当前快捷搭讪"
                        } else {
                            this.defaultChatUp.background = Util.getDrawable(R.drawable.shape_ff9d5c_10)
                            this.defaultChatUp.setTextColor(Color.WHITE)
                            this.defaultChatUp.text = "设为快捷搭讪"
                        }

                        // chatType 2 shows text plus an optional voice, and type 0 shows text
                        // only. Other types show only a voice, taken from chatContent, and hide it
                        // when that is empty.
                        if (chatUpBean.chatType == 2) {
                            this.content.text = chatUpBean.chatContent
                            this.voiceDuration.text = "${chatUpBean.voiceDuration}’’"
                            this.voice.visibility =
                                if (chatUpBean.voiceUrl.isNotEmpty()) View.VISIBLE else View.GONE

                            this.content.visibility = View.VISIBLE
                        } else if (chatUpBean.chatType == 0) {
                            this.content.text = chatUpBean.chatContent
                            this.content.visibility = View.VISIBLE
                            this.voice.visibility = View.GONE
                        } else {
                            this.content.visibility = View.GONE

                            if (chatUpBean.chatContent.isEmpty()) {
                                this.voice.visibility = View.GONE
                            } else {
                                this.voice.visibility = View.VISIBLE
                                this.voiceDuration.text = "${chatUpBean.voiceDuration}’’"
                            }
                        }

                        // An image URL is preferred and loaded as a 71dp thumbnail; otherwise the
                        // video URL is loaded. With neither, the view is hidden.
                        if (chatUpBean.imgUrl.isEmpty() && chatUpBean.videoUrl.isEmpty()) {
                            this.imageView.visibility = View.GONE
                        } else {
                            this.imageView.load(
                                if (chatUpBean.imgUrl.isNotEmpty()) {
                                    OSSImageUtil.thumbnail(
                                        chatUpBean.imgUrl,
                                        Util.dpToPx(71),
                                        Util.dpToPx(71),
                                    )
                                } else {
                                    chatUpBean.videoUrl
                                }
                            )
                            this.imageView.visibility = View.VISIBLE
                        }

                        // Status 0 shows the checking label and disables the button, so a pending
                        // entry cannot be deleted.
                        if (chatUpBean.status == 0) {
                            this.checkAndDeleteButton.setText(R.string.checking)
                            this.checkAndDeleteButton.isEnabled = false
                        } else {
                            this.checkAndDeleteButton.setText(R.string.delete)
                            this.checkAndDeleteButton.isEnabled = true
                        }

                        this.videoPlayIcon.visibility =
                            if (chatUpBean.videoUrl.isNotEmpty()) View.VISIBLE else View.GONE

                        // The play/stop icons follow currentPlayingPosition, which is why
                        // innerPlay and stopPlayVoice call notifyItemChanged.
                        if (currentPlayingPosition == position) {
                            this.voiceStart.setImageResource(R.mipmap.chatup_voice_stop_icon)
                            this.voiceContent.load(R.mipmap.chatup_voice_run)
                        } else {
                            this.voiceStart.setImageResource(R.mipmap.chatup_voice_start_icon)
                            this.voiceContent.load(R.mipmap.chatup_voice_content_icon)
                        }
                    }
                }
            }
        }

        /**
         * Stops any running voice animation when a row leaves the window.
         */
        override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
            super.onViewDetachedFromWindow(holder)
            if (holder is ChatupListViewHolder) {
                val drawable = holder.binding.voiceContent.drawable as? AnimationDrawable
                drawable?.stop()
            }
        }
    }

    ///////////////////////////////companion//////////////////////////////////////////////////////////////////////
    companion object {

        fun to(context: Context) {
            // Starts this screen from any context.
            context.startActivity(Intent(context, ChatupSettingsActivity::class.java))
        }

        /**
         * A static helper that receives the activity explicitly; its listeners keep that reference
         * until the player is released.
         */
        private fun innerPlay(activity: ChatupSettingsActivity, position: Int, filePath: String) {
            val mediaPlayer = MediaPlayer()
            // A row is marked as playing only after the asynchronous prepare finishes, so the stop
            // icon appears once audio starts.
            mediaPlayer.setOnPreparedListener {
                mediaPlayer.start()
                activity.currentPlayingPosition = position
                activity.binding.chatupList.adapter?.notifyItemChanged(position)
            }
            // Returning true marks the error as handled, so MediaPlayer does not call the
            // completion listener as well.
            mediaPlayer.setOnErrorListener { _, what, extra ->
                activity.stopPlayVoice()
                Util.showToast("播放失败, what:$what, extra:$extra")
                true
            }
            mediaPlayer.setOnCompletionListener {
                activity.stopPlayVoice()
            }
            // prepareAsync returns at once, and the player is stored right away, so a stop during
            // preparation still releases it.
            mediaPlayer.setDataSource(filePath)
            mediaPlayer.prepareAsync()
            activity.mediaPlayer = mediaPlayer
        }

    }

}
