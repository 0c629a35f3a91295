/*
 * Shows a centered dialog listing the current user's chat-up templates and sends the chosen one to
 * the member passed to show. The list is first filled from a per-user cache in shared preferences.
 * It is then refreshed from the server through initData, which also rewrites that cache, and again
 * whenever the data-changed local broadcast arrives while the dialog is shown. show stores the
 * target member and result callback, adds press effects and registers the receiver, and dismiss
 * undoes each of these. Tapping a row's send button posts the request, reports success or failure
 * through the callback, and closes the dialog.
 */
package com.rendalia.tianmi.main.chatup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.chatup.ChatupBean
import com.rendalia.tianmi.databinding.ChatupListItemBinding
import com.rendalia.tianmi.databinding.DialogChatupBinding
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.PressEffectUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jiandanlangman.requester.Requester

/**
 * chatSource is passed through unchanged into every send request and into the analytics event for
 * a success.
 */
class ChatupDialog(context: Context, private val chatSource: Int) : AppCompatDialog(context) {

    /**
     * dismiss resets this to a no-op, so a result arriving later cannot reach the caller of an
     * earlier show; callers must therefore invoke it before dismissing.
     */
    private var callback: ((success: Boolean) -> Unit) = {}

    private val binding = DialogChatupBinding.inflate(LayoutInflater.from(context))
    /**
     * Stays 0 until show is called, so send relies on show having run first.
     */
    private var memberId = 0
    /**
     * Single backing list for the adapter and the view holders; both the cache load and each
     * server response replace its contents.
     */
    internal val datas = ArrayList<ChatupBean>()
    init {
        setWindowAttributes()
        setContentView(binding.root)
        initView()
        // Show the cached list until the server responds
        Util.spReadString("chat_up_list_${Util.self().id}")?.takeIf { it.isNotEmpty() }?.runCatching {
            datas.addAll(Gson().fromJson<List<ChatupBean>>(this, object : TypeToken<List<ChatupBean>>() {}.type))
            // initView has already installed the adapter above, so this check cannot fail here.
            checkNotNull(binding.chatupList.adapter).notifyDataSetChanged()
            if (datas.isNotEmpty()) {
                binding.emptyLayout.visibility = View.GONE
            } else {
                binding.emptyLayout.visibility = View.VISIBLE
            }
        }
        // Starts a fetch at construction, before show; show starts another one.
        initData()
    }

    override fun dismiss() {
        super.dismiss()
        // Cancels any send or other request tagged with this dialog, so no response callback runs
        // against a closed dialog.
        Requester.cancelAll(this)
        // Pairs with the registration in show; without it the receiver would keep this dialog
        // alive and keep refetching.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(dataChangedReceiver)
        PressEffectUtil.removePressEffect(arrayOf(binding.settingsButton, binding.emptyCloseButton, binding.emptySettingsButton))
        callback = {}
    }

    /**
     * Must be called instead of the plain show so that memberId and callback are set before any
     * row can be sent.
     */
    fun show(memberId: Int, callback: ((success: Boolean) -> Unit)) {
        this.memberId = memberId
        this.callback = callback
        PressEffectUtil.addPressEffect(arrayOf(binding.settingsButton, binding.emptyCloseButton, binding.emptySettingsButton))
        initData()
        // Any local broadcast with this action re-runs initData, so the list follows edits made
        // elsewhere, for example in the settings screen.
        LocalBroadcastManager.getInstance(context).registerReceiver(dataChangedReceiver, IntentFilter("com.rendalia.tianmi.actionChatupDataChanged"))
        super.show()
    }

    private val dataChangedReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            initData()
        }
    }

    private fun initView() {
        binding.chatupList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.chatupList.adapter = ChatupListAdapter()
        // The callback runs with false before dismiss, because dismiss swaps the callback for a
        // no-op.
        binding.settingsButton.setOnClickCallback {
            ChatupSettingsActivity.to(context)
            callback.invoke(false)
            dismiss()
        }
        binding.emptyCloseButton.setOnClickCallback { dismiss() }
        binding.emptySettingsButton.setOnClickCallback {
            ChatupSettingsActivity.to(context)
            callback.invoke(false)
            dismiss()
        }
    }

    /**
     * A successful response replaces the whole list and rewrites the cache with the same list type
     * that the constructor reads. There is no failure override, so on error the cached or previous
     * list stays on screen.
     */
    private fun initData() {
        getApi2().chatUpSetList(1, object : ApiRespListener<List<ChatupBean>>() {

            override fun onSuccess(t: List<ChatupBean>) {
                datas.clear()
                datas.addAll(t)
                checkNotNull(binding.chatupList.adapter).notifyDataSetChanged()
                if (datas.isNotEmpty()) {
                    binding.emptyLayout.visibility = View.GONE
                } else {
                    binding.emptyLayout.visibility = View.VISIBLE
                }
                Util.spWrite("chat_up_list_${Util.self().id}", Gson().toJson(t, object : TypeToken<List<ChatupBean>>() {}.type))
            }
        })
    }

    /**
     * Lazy, so a loading dialog is only created the first time a template is sent.
     */
    internal val loadingDialog by lazy { LoadingDialog(context) }

    internal fun send(chatup: ChatupBean) {
        Util.tryCatchInvoke { loadingDialog.show() }
        // Tagged with this dialog so Requester.cancelAll in dismiss can cancel it.
        Requester.post("privateChat/anchorChatUp", this)
                .addParam("chatSource", chatSource)
                .addParam("chatVersion", 0)
                .addParam("chatMemberId", memberId)
                .addParam("chatUpId", chatup.chatUpId)
                .start(BaseResponseBean::class.java) { response ->
                    if (response.parsedData.code == 20003 || response.parsedData.code == 0) {
                        if (response.parsedData.code == 0) {
                            DataRangerHelper.analytics("chatup", hashMapOf("gender" to Util.self().gender.toString(), "chatSource" to "$chatSource"))
                            Util.showToast("搭讪成功~")
                        } else {
                            Util.showToast(response.parsedData.message)
                        }
                        ChatupHelper.mark(memberId)
                        callback.invoke(true)
                    } else if (response.parsedData.code == 20011) {
                        callback.invoke(true)
                        Util.showToast("搭讪成功~")
                    } else if (response.parsedData.code == 4029) {
                        Util.showToast(Util.getString(R.string.onlineInvisibleEnableToast))
                        callback.invoke(false)
                    } else {
                        callback.invoke(false)
                    }
                    // Runs for every response code, including the successful ones, after the
                    // callback has fired.
                    ChatupHelper.processChatUpError(response.parsedData.code, memberId, chatup)
                    // Wrapped so that a window already gone when the response lands does not
                    // throw; the dialog closes after every response, whatever its code.
                    Util.tryCatchInvoke { loadingDialog.dismiss() }
                    Util.tryCatchInvoke { dismiss() }
                }
    }

    /**
     * Makes the window transparent, unpadded and wrap-content so only the layout's own shape
     * shows. It is centered, with the background dimmed at half strength.
     */
    private fun setWindowAttributes() {
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.UniversalDialogAnimationStyle)
            setDimAmount(0.5f)
        }
    }

    private inner class ChatupListAdapter : RecyclerView.Adapter<ChatupListViewHolder>() {

        private val inflater = LayoutInflater.from(context)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatupListViewHolder {
            return ChatupListViewHolder(ChatupListItemBinding.inflate(inflater, parent, false))
        }

        /**
         * Holders are recycled, so each branch sets the visibility of the views it covers. Type 1
         * with text shows the voice length, plus a media icon and addFlag1 if there is an image or
         * video; without text it shows only the media icon. Type 0 shows any media icon, plus the
         * text and addFlag2 when both exist, or the text alone otherwise. Any other type shows
         * text, media icon and, if voiceUrl is set, the voice label.
         */
        override fun onBindViewHolder(holder: ChatupListViewHolder, position: Int) {
            datas[position].apply {
                // Numbered from one: position 0 is shown as 1.
                holder.binding.title.text = context.getString(R.string.chatup_position_, position + 1)
                when (chatType) {
                    1 -> {
                        when {
                            chatContent.isNotEmpty() -> {
                                holder.binding.voice.visibility = View.VISIBLE
                                // voiceDuration is shown followed by two closing quote marks, for
                                // example 12 becomes 12’’.
                                holder.binding.voice.text = """$voiceDuration’’"""
                                when {
                                    imgUrl.isNotEmpty() || videoUrl.isNotEmpty() -> {
                                        // When both imgUrl and videoUrl are set, the image icon
                                        // wins.
                                        holder.binding.imageOrVideo.setImageResource(if (imgUrl.isNotEmpty()) R.mipmap.icon_chatup_img else R.mipmap.icon_chatup_video)
                                        holder.binding.addFlag1.visibility = View.VISIBLE
                                        holder.binding.imageOrVideo.visibility = View.VISIBLE
                                    }
                                    else -> {
                                        holder.binding.addFlag1.visibility = View.GONE
                                        holder.binding.imageOrVideo.visibility = View.GONE
                                    }
                                }
                            }
                            else -> {
                                holder.binding.imageOrVideo.setImageResource(if (imgUrl.isNotEmpty()) R.mipmap.icon_chatup_img else R.mipmap.icon_chatup_video)
                                holder.binding.voice.visibility = View.GONE
                                holder.binding.addFlag1.visibility = View.GONE
                                holder.binding.imageOrVideo.visibility = View.VISIBLE
                            }
                        }
                        holder.binding.addFlag2.visibility = View.GONE
                        holder.binding.text.visibility = View.GONE
                    }
                    0 -> {
                        when {
                            imgUrl.isNotEmpty() || videoUrl.isNotEmpty() -> {
                                holder.binding.imageOrVideo.setImageResource(if (imgUrl.isNotEmpty()) R.mipmap.icon_chatup_img else R.mipmap.icon_chatup_video)
                                holder.binding.imageOrVideo.visibility = View.VISIBLE
                                if (chatContent.isNotEmpty()) {
                                    holder.binding.addFlag2.visibility = View.VISIBLE
                                    holder.binding.text.visibility = View.VISIBLE
                                    holder.binding.text.text = chatContent
                                } else {
                                    holder.binding.addFlag2.visibility = View.GONE
                                    holder.binding.text.visibility = View.GONE
                                }
                            }
                            else -> {
                                holder.binding.imageOrVideo.visibility = View.GONE
                                holder.binding.addFlag2.visibility = View.GONE
                                holder.binding.text.visibility = View.VISIBLE
                                holder.binding.text.text = chatContent
                            }
                        }
                        holder.binding.voice.visibility = View.GONE
                        holder.binding.addFlag1.visibility = View.GONE
                    }
                    else -> {
                        holder.binding.imageOrVideo.setImageResource(if (imgUrl.isNotEmpty()) R.mipmap.icon_chatup_img else R.mipmap.icon_chatup_video)
                        holder.binding.text.text = chatContent
                        holder.binding.text.visibility = View.VISIBLE
                        holder.binding.imageOrVideo.visibility = View.VISIBLE
                        holder.binding.voice.text = """$voiceDuration’’"""
                        holder.binding.voice.visibility = if (voiceUrl.isNotEmpty()) View.VISIBLE else View.GONE
                        holder.binding.addFlag1.visibility = if (voiceUrl.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                }
            }
        }

        /**
         * Read live from datas, so it must be followed by notifyDataSetChanged whenever datas is
         * replaced, as both loaders do.
         */
        override fun getItemCount() = datas.size
    }

    inner class ChatupListViewHolder(val binding: ChatupListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // bindingAdapterPosition can be NO_POSITION (-1) while the list is changing; getOrNull
            // then returns null and the tap is ignored instead of throwing.
            binding.sendButton.setOnClickCallback { datas.getOrNull(bindingAdapterPosition)?.let { send(it) } }
        }
    }
}
