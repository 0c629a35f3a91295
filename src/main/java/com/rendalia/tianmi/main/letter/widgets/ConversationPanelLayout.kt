/*
 * Implements a chat input panel: a text field with @-mention spans, an emoji grid, a voice-record
 * button and an area for function menus. It shares state through two activity-scoped view models.
 * ConversationKeyboardViewModel carries the emoji-panel toggle and height changes.
 * PrivateChatViewModel supplies the partner's detail and the user's info, which gate and style
 * sending. setup must supply the conversation type and target before a normal message is sent;
 * mentions arrive by local broadcast while the view is attached, and a main-thread Handler builds
 * the emoji grid about 1.2 s after attaching.
 */
package com.rendalia.tianmi.main.letter.widgets

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.bean.EmotionBean
import com.rendalia.tianmi.bean.ZqContent
import com.rendalia.tianmi.bean.conversation.AtUserBean
import com.rendalia.tianmi.bean.conversation.PrivateDetailBean
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.databinding.LayoutConversationPanelBinding
import com.rendalia.tianmi.main.letter.ConversationWidgetsFactory
import com.rendalia.tianmi.main.letter.panel.ConversationKeyboardViewModel
import com.rendalia.tianmi.main.letter.panel.EmotionHelper
import com.rendalia.tianmi.main.letter.privatechat.PrivateChatUtil
import com.rendalia.tianmi.main.letter.privatechat.PrivateChatViewModel
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.see.tools.SPSoftKeyBoard
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.sdk.rong.RongIMMessageSender
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.Util.Companion.observe
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.triple.room.TpCenter
import com.rendalia.tianmi.widgets.LDSpan

import io.rong.imlib.model.Conversation

import java.util.Collections

import kotlin.math.max

class ConversationPanelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    /**
     * Both are set only by setup; the non-AI send path asserts them non-null, so setup must run
     * before such a send.
     */
    private var ct: Conversation.ConversationType? = null
    private var targetId: Int? = null

    val binding = LayoutConversationPanelBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Scoped to the activity, so the same instance is shared with other views of that activity;
     * null when no FragmentActivity is found, and then every call through it is skipped.
     */
    private val keyboardViewModel: ConversationKeyboardViewModel? by lazy {
        ViewUtil.getFragmentActivity(
            this
        )?.let { ViewModelProvider(it)[ConversationKeyboardViewModel::class.java] }
    }
    private val pcViewModel: PrivateChatViewModel? by lazy {
        ViewUtil.getFragmentActivity(
            this
        )?.let { ViewModelProvider(it)[PrivateChatViewModel::class.java] }
    }
    private var privateDetailBean: PrivateDetailBean? = null
    /**
     * Fallback passed to Util.canSend when no private detail has arrived or it has no canSendType.
     */
    private var defaultCanSendType = 14
    private var userInfo: UserInfo? = null

    /**
     * Handles only IME_ACTION_SEND and consumes it even when the field is empty; other actions
     * return false so default handling runs. Unlike the send button it checks the untrimmed text,
     * so whitespace-only input is sent.
     */
    private val sentListener = object : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    val editText = binding.editMsg.text
                    if (editText.isEmpty()) {
                        return true
                    }
                    sendText(binding.editMsg.text.toString())
                    return true
                }
            }

            return false
        }
    }

    init {
        if (AppUserController.isVoiceType()) {
            binding.layEmotion.visibility = GONE
            binding.btnSend.setBackgroundResource(com.rendalia.tianmi.R.mipmap.tp_letter_send_bg)
        } else {
            binding.layEmotion.visibility = VISIBLE
            binding.btnSend.setBackgroundResource(com.rendalia.tianmi.R.drawable.panel_send_button_background)
        }
        // Posted so the tool row has been measured first, since its height is 0 before layout; the
        // anchor takes that height and drops its bottom constraint.
        binding.viewPanelInputAnchor.post {
            binding.viewPanelInputAnchor.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                height = binding.viewPanelInputYTool.height
            }
        }
        // Sizes the emoji container from the stored keyboard height, or 170 dp when that is 0 or
        // less.
        initEmojiAdapter(SPSoftKeyBoard.getSoftKeyBoardHeight())

        // 初始化录音按钮的触控
        binding.tvVoiceMsg.setOnTouchListener(binding.layVoice.voiceOnTouchListener)
        binding.editMsg.setOnEditorActionListener(sentListener)

        // 按钮初始事件
        binding.imgvVoice.setOnClickListener {
            if (LiveController.isBusy()) {
                Util.showToast("您正在直播间，无法使用摄像头和麦克风...")
                return@setOnClickListener
            }
            if (T1v1Controller.isBusy()) {
                Util.showToast("您正在通话中...")
                return@setOnClickListener
            }
            if (TpCenter.isBusy()) {
                Util.showToast("您正在房间内...")
                return@setOnClickListener
            }
            notifyVoiceViewChanged()
        }
        binding.layEmotion.setOnClickListener {
            // Saves the cursor before focus moves, so later emoji inserts and deletes act there.
            // The toggle goes through the view model, whose emojiPanelEvent observer calls
            // notifyTvEmotionViewChanged; the tag holds the current state and counts as false
            // until first set.
            selectIndex = binding.editMsg.selectionEnd
            val active = binding.layEmotion.tag as? Boolean ?: false
            keyboardViewModel?.updateEmojiPanel(!active)
        }

        binding.btnSend.setOnClickCallback {
            // Resets the saved cursor to 0; a send happens only for non-empty trimmed text, after
            // which the field's growth is reported as 0.
            selectIndex = 0
            val textContent = binding.editMsg.text.trim().toString()
            if (textContent.isNotEmpty()) {
                sendText(textContent)
                keyboardViewModel?.notifyInputEditExpendedHeight(0)
            }
        }

        // Reports how far the field has grown past its 35 dp baseline, floored at 0. Example: if
        // 35 dp is 105 px, a 150 px field reports 45 and a 90 px field reports 0.
        binding.editMsg.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            keyboardViewModel?.notifyInputEditExpendedHeight(
                max(
                    0,
                    binding.editMsg.height - defaultEditInputHeight
                )
            )
        }

        // userType 1 hides the voice button and function menus and sizes the anchor to the second
        // tool row; any other value shows them again and uses the first row's height.
        pcViewModel?.privateDetail?.observe(ViewUtil.getLifecycleOwner(this)) {
            privateDetailBean = it
            if (privateDetailBean?.userType == 1) {
                binding.imgvVoice.visibility = GONE
                binding.contentFunctions.visibility = GONE
                binding.viewPanelInputAnchor.post {
                    binding.viewPanelInputAnchor.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        height = binding.viewPanelInputYTool2.height
                    }
                }
            } else {
                binding.imgvVoice.visibility = VISIBLE
                binding.contentFunctions.visibility = VISIBLE
                binding.viewPanelInputAnchor.post {
                    binding.viewPanelInputAnchor.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        height = binding.viewPanelInputYTool.height
                    }
                }
            }
        }

        pcViewModel?.userInfo?.observe(ViewUtil.getLifecycleOwner(this)) {
            this.userInfo = it
        }

        // Null events are ignored; non-null ones are applied through notifyTvEmotionViewChanged.
        keyboardViewModel?.emojiPanelEvent?.observe(ViewUtil.getLifecycleOwner(this)) {
            if (it != null) {
                notifyTvEmotionViewChanged(it)
            }
        }
    }


    /**
     * Both are recomputed on every send from the private detail, falling back to the current user
     * and, for the color, to white.
     */
    private var selfBubbleUrl9: String? = Util.self().bubbleUrl9
    private var bubbleTextColor = Util.self().bubbleTextColor ?: "#ffffff"

    /**
     * Copies each mention span's current start and end into its AtUserBean, so the stored indices
     * follow edits made since insertion; the sort in sendText reads these stored values.
     */
    private fun resetSpan(edit: Editable?) {
        if (edit == null) return
        val spans = edit.getSpans(0, binding.editMsg.text.length, LDSpan::class.java)
        for (span in spans) {
            // 获取与起始文字的index
            span.atUserBean.startIndex = edit.getSpanStart(span)
            span.atUserBean.endIndex = edit.getSpanEnd(span)
        }
    }

    /**
     * Inserts the bean's text at the cursor and covers exactly that range with an LDSpan;
     * exclusive-exclusive keeps characters typed at either edge out of the mention. Example:
     * cursor 3 and a 5-character string give a span over 3..8.
     */
    fun setImageSpan(user: AtUserBean) {
        val start: Int = binding.editMsg.selectionStart
        val end: Int = start + user.spannableString.length
        user.startIndex = start
        user.endIndex = end
        val ldSpan = LDSpan(context, user)
        binding.editMsg.text.insert(start, user.spannableString) //在光标所在位置插入文字
        binding.editMsg.text.setSpan(
            ldSpan,
            user.startIndex,
            user.endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        ) //设置@文字部分颜色
    }

    /**
     * Handles one span per call: it replaces the first span's text with the fixed placeholder,
     * removes that span and recurses until no LDSpan is left. The Editable is changed in place and
     * also returned.
     */
    private fun updateSpan(edit: Editable): Editable {

        val spans = edit.getSpans(0, edit.length, LDSpan::class.java)

        if (spans.isNotEmpty()) {
            val user = spans[0].atUserBean

            user.startIndex = edit.getSpanStart(spans[0])
            user.endIndex = edit.getSpanEnd(spans[0])

            edit.replace(user.startIndex, user.endIndex, "[xx]")
            edit.removeSpan(spans[0])

            updateSpan(edit)
        }

        return edit
    }

    /**
     * Builds the extension JSON: the full text, one Params per mention span with a fixed color and
     * 0, and the current user's bubble style with white and empty-string fallbacks. It must read
     * the spans before updateSpan removes them.
     */
    private fun pingJieZqContent(content: String): String {
        val zqContent = ZqContent(content)
        val params = arrayListOf<ZqContent.Params>()

        val spans = binding.editMsg.text.getSpans(0, binding.editMsg.text.length, LDSpan::class.java)
        for (span in spans) {
            params.add(ZqContent.Params("#323333", 0, span.atUserBean.spannableString))
        }

        zqContent.selfBubbleTextColor = Util.self().bubbleTextColor ?: "#ffffff"
        zqContent.selfBubbleUrl9 = Util.self().bubbleUrl9 ?: ""
        zqContent.params = params

        return Util.toJson(zqContent)
    }

    private fun sendText(textContent: String) {
        // A userInfo flag of 1 blocks sending with a toast and leaves the text untouched.
        if (userInfo?.onlineInvisibleEnable == 1) {
            Util.showToast(Util.getString(com.rendalia.tianmi.R.string.onlineInvisibleEnableToast))
            return
        }

        // Sorted by stored endIndex ascending, so the id list follows the mentions' order in the
        // text.
        val spanList = binding.editMsg.text.getSpans(0, binding.editMsg.text.length, LDSpan::class.java).toMutableList()
        Collections.sort(spanList, sortCollections)

        // Comma-joined member ids, empty when there are no mentions; this and atExtMsg are both
        // taken before updateSpan rewrites the text.
        val atUserIds = spanList.map { it.atUserBean.memberId }.joinToString(",")

        val atExtMsg = pingJieZqContent(binding.editMsg.text.toString())

        // 判断是否有特殊消息
        val editMsg = binding.editMsg
        val spannableString = editMsg.text
        // From here on the field holds the placeholder form, and that is the text that gets sent.
        updateSpan(spannableString)
        // When Util.isLetterDigit accepts the text, sending also needs Util.canSend to pass for
        // the type and 4; otherwise PrivateChatUtil.updateUserLevelInfo is called and the method
        // returns without clearing the field.
        if (Util.isLetterDigit(editMsg.text.toString())) {
            val canSendType = privateDetailBean?.canSendType ?: defaultCanSendType
            if (!Util.canSend(canSendType, 4)) {
                PrivateChatUtil.updateUserLevelInfo(Any())
                return
            }
        }
        selfBubbleUrl9 = privateDetailBean?.bubbleUrl9 ?: Util.self().bubbleUrl9
        bubbleTextColor = privateDetailBean?.bubbleTextColor ?: Util.self().bubbleTextColor ?: "#ffffff"

        // userType 1 sends through sendAiTextMessage with targetId or 0; every other case passes
        // ct, targetId, mention ids, extension JSON and bubble style to sendTextMessage.
        if (privateDetailBean?.userType == 1) {
            RongIMMessageSender.sendAiTextMessage(targetId ?: 0, editMsg.text.toString())
        } else {
            RongIMMessageSender.sendTextMessage(ct!!, targetId!!, editMsg.text.toString(), false, atUserIds, atExtMsg, selfBubbleUrl9, bubbleTextColor)
        }

        // Reached only after a send call, so blocked attempts keep the text.
        binding.editMsg.setText("")
    }

    /**
     * Stores the conversation and configures dependent widgets; each call adds another menu view
     * to contentFunctions.
     */
    fun setup(ct: Conversation.ConversationType, targetId: Int) {
        this.ct = ct
        this.targetId = targetId

        // Only group chats get the filter. It returns source unchanged, so it never alters input,
        // and refreshes stored mention indices when a half- or full-width @ is typed. The
        // assignment replaces the view's whole filter array.
        if (ct == Conversation.ConversationType.GROUP) {
            val filterList = mutableListOf<InputFilter>()
            filterList.add(InputFilter { source, _, _, _, _, _ ->
                if (source == "@" || source == "＠") {
                    resetSpan(binding.editMsg.text)
                }
                return@InputFilter source
            })
            binding.editMsg.filters = filterList.toTypedArray()
        }

        binding.layVoice.setup(ct, targetId)

        // When the factory returns null nothing is added.
        ConversationWidgetsFactory.providePanelMenus(binding.contentFunctions, ct, targetId)?.also {
            binding.contentFunctions.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }


    /**
     * Message codes for viewHandler: atTask opens the keyboard after a mention is inserted,
     * msgInitEmojiTask builds the emoji grid. Each branch first clears pending copies of its code,
     * so a burst of the same message runs once.
     */
    val atTask = 524
    val viewHandler = Handler(Looper.getMainLooper()) {
        if (it.what == atTask) {
            it.target.removeMessages(atTask)
            ViewUtil.getFragmentActivity(this)?.let { activity ->
                ViewUtil.openKeyBoard(activity, binding.editMsg)
            }
        }
        if (it.what == msgInitEmojiTask) {
            it.target.removeMessages(msgInitEmojiTask)
            initEmojiListView()
        }
        // Every message is reported as handled.
        true
    }

    private var selectIndex = 0 // 表情输入过程光标位置
    /**
     * Acts only in voice mode: switches back to the text field and the voice icon.
     */
    private fun notifyResetVideoMsgView() {
        if (binding.tvVoiceMsg.visibility == VISIBLE) {
            binding.editMsg.visibility = VISIBLE
            binding.tvVoiceMsg.visibility = GONE
            binding.imgvVoice.setImageResource(com.rendalia.tianmi.R.mipmap.icon_voice_normal)
        }
    }

    /**
     * Baseline for the growth reports; field heights at or below it report 0.
     */
    private val defaultEditInputHeight = Util.dpToPx(35)
    /**
     * State is stored in the layEmotion tag. Showing leaves voice mode, reports the emotion
     * container's current height and closes the keyboard; hiding reports 0.
     */
    fun notifyTvEmotionViewChanged(isActive: Boolean) {
        binding.editMsg.requestFocus()

        binding.layEmotion.tag = isActive

        if (binding.layEmotion.tag == true) {
            // 显示表情
            notifyResetVideoMsgView()
            keyboardViewModel?.notifyExtensionPanelChanged(binding.contentEmotion.height)
            ViewUtil.getFragmentActivity(this)?.let {
                // 隐藏键盘
                ViewUtil.closeKeyBoard(it)
            }
        } else {
            // 隐藏表情
            keyboardViewModel?.notifyExtensionPanelChanged(0)
        }
    }

    /**
     * Toggles between text and voice input. Leaving voice mode restores the field and re-reports
     * its growth; entering it requests RECORD_AUDIO and, only when granted, closes the keyboard,
     * hides the field, reports 0 growth and asks the view model to close the emoji panel. A denial
     * leaves the UI unchanged. The view must have a lifecycle owner here.
     */
    private fun notifyVoiceViewChanged() {
        if (binding.tvVoiceMsg.visibility == VISIBLE) {
            binding.imgvVoice.setImageResource(com.rendalia.tianmi.R.mipmap.icon_voice_normal)
            // 展示文字编辑窗口
            binding.editMsg.visibility = VISIBLE

            keyboardViewModel?.notifyInputEditExpendedHeight(max(0, binding.editMsg.height - defaultEditInputHeight))

            binding.tvVoiceMsg.visibility = GONE
        } else {
            PermissionUtil.requestPermissions(
                ViewUtil.getLifecycleOwner(this)!!.lifecycle,
                Manifest.permission.RECORD_AUDIO,
            ) { isGranted ->
                if (isGranted) {
                    ViewUtil.getFragmentActivity(this)?.let {
                        ViewUtil.closeKeyBoard(it)
                    }
                    binding.imgvVoice.setImageResource(com.rendalia.tianmi.R.mipmap.icon_keyborad)
                    // 隐藏文字编辑窗口
                    binding.editMsg.visibility = GONE

                    keyboardViewModel?.notifyInputEditExpendedHeight(max(0, 0))

                    binding.tvVoiceMsg.visibility = VISIBLE
                    keyboardViewModel?.updateEmojiPanel(false)
                }
            }
        }
    }

    /**
     * Acts only when the height differs. Example: a reported 0 first sets the container to 0, then
     * initEmojiAdapter's posted step raises it to 170 dp.
     */
    fun updateEmotionHeightBySoftKeyboardHeight(keyboardHeight: Int) {
        if (keyboardHeight != binding.contentEmotion.layoutParams.height) {
            binding.contentEmotion.layoutParams = binding.contentEmotion.layoutParams.apply {
                height = keyboardHeight
            }

            initEmojiAdapter(keyboardHeight)
        }
    }
    private val msgInitEmojiTask = 523
    /**
     * Heights of 0 or below fall back to 170 dp; the change is posted and skipped when the
     * container already has that height.
     */
    private fun initEmojiAdapter(targetHeight: Int) {
        // 高度未知时使用默认高度
        val panelHeight = if (targetHeight <= 0) { Util.dpToPx(170) } else { targetHeight }
        binding.contentEmotion.post {
            // height变化再重新设置
            if (binding.contentEmotion.layoutParams.height != panelHeight) {
                binding.contentEmotion.layoutParams = binding.contentEmotion.layoutParams.apply {
                    height = panelHeight
                }
            }
        }
    }

    /**
     * Ensures the grid view is added at most once per panel, even across repeated attaches.
     */
    private var initEmojiViews = false
    private fun initEmojiListView() {
        if (initEmojiViews) {
            return
        }
        initEmojiViews = true
        binding.contentEmotion.visibility = VISIBLE
        val emotionView = EmotionVerticalView(binding.contentEmotion.context)
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // The grid is pinned to the parent's start, end and bottom; 0 is ConstraintLayout's parent
        // id.
        params.startToStart = 0
        params.endToEnd = 0
        params.bottomToBottom = 0
        binding.contentEmotion.addView(emotionView, params)
        emotionView.setListener(object : EmotionVerticalView.ViewClickLister {
            override fun delEmoji() {
                binding.editMsg.requestFocus()
                val strEdit = binding.editMsg.text
                //判断是否为空
                if (strEdit.isEmpty()) {
                    return
                }
                // Clamps the saved cursor, because the text may have become shorter since it was
                // saved.
                if (selectIndex > strEdit.length) {
                    selectIndex = strEdit.length
                }
                // selectIndex is the cursor saved when the emoji panel opened. If it sits at the
                // end of a mention, the whole mention is removed; else a two-character
                // emoji or one character before it is deleted.
                if (selectIndex > 1) {
                    val spans = binding.editMsg.text.getSpans(0, binding.editMsg.text.length, LDSpan::class.java)
                    val atSpanEndIndexList = spans.map {
                        return@map binding.editMsg.text.getSpanEnd(it)
                    }
                    // Example: text "hello" with selectIndex 5; no span ends at 5 and "lo" is no
                    // emotion, so only "o" is removed.
                    val lastTwoChars = binding.editMsg.text.subSequence(selectIndex - 2, selectIndex).toString()
                    if (atSpanEndIndexList.contains(selectIndex)) {
                        // If no span is found here, nothing is deleted and selectIndex keeps its
                        // old value.
                        val spanLast = binding.editMsg.text.getSpans(0, binding.editMsg.text.length, LDSpan::class.java).lastOrNull {
                            binding.editMsg.text.getSpanEnd(it) == selectIndex
                        }
                        spanLast?.let {
                            binding.editMsg.text.replace(binding.editMsg.text.getSpanStart(it), binding.editMsg.text.getSpanEnd(it), "")
                        } ?: run {
                            return
                        }
                    } else if (EmotionHelper.isEmotion(lastTwoChars)) {
                        binding.editMsg.text.replace(selectIndex - 2, selectIndex, "")
                    } else {
                        binding.editMsg.text.replace(selectIndex - 1, selectIndex, "")
                    }
                } else if (selectIndex > 0) {
                    binding.editMsg.text.replace(selectIndex - 1, selectIndex, "")
                } else {
                    return
                }
                // Re-reads the cursor after the edit so the next delete continues from there.
                selectIndex = binding.editMsg.selectionEnd
            }

            override fun selectEmoji(emotion: EmotionBean?) {
                binding.editMsg.requestFocus()
                // -1 becomes 0 and an index past the end becomes the end, so insert stays in
                // range. Example: with "hi" and selectIndex 1, the emotion string goes between h
                // and i.
                if (selectIndex == -1) {
                    selectIndex = 0
                } else if (selectIndex > binding.editMsg.text.length) {
                    selectIndex = binding.editMsg.text.length
                }
                emotion?.let {
                    val str = emotion.emotionString
                    // Mid-text positions insert at selectIndex and the end appends; either way
                    // selectIndex is then re-read from the cursor.
                    if (selectIndex != binding.editMsg.text.length) {
                        // 光标所在位置插入文字
                        binding.editMsg.setSelection(selectIndex)
                        binding.editMsg.text.insert(selectIndex, str)

                    } else {
                        binding.editMsg.text.append(str)
                    }
                    // 重新设置输入框内容
                    selectIndex = binding.editMsg.selectionEnd
                }
            }
        })
    }

    private val sortCollections by lazy {
        // Orders by stored endIndex ascending; it never returns 0, so equal indices get no fixed
        // order.
        Comparator<LDSpan> { a, b ->
            if (b.atUserBean.endIndex < a.atUserBean.endIndex) {
                return@Comparator 1
            } else {
                return@Comparator -1
            }
        }
    }

    private val receiver by lazy {
        // Parses an AtUserBean from the JSON extra "value" and drops the broadcast when that
        // yields null. It then deletes the one character before the cursor, inserts the mention at
        // the cursor, moves the cursor to the end and has viewHandler open the keyboard 100 ms
        // later.
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                if (intent != null && intent.action == "com.rendalia.tianmi.actionAt") {
                    val value = Util.fromJson(intent.getStringExtra("value"), AtUserBean::class.java) ?: return
                    val selectionStart: Int = binding.editMsg.selectionStart
                    // At cursor 0 nothing is deleted.
                    if (selectionStart >= 1) {
                        val sb = binding.editMsg.text
                        sb!!.replace(selectionStart - 1, selectionStart, "")
                    }
                    setImageSpan(value)

                    binding.editMsg.requestFocus()
                    binding.editMsg.setSelection(binding.editMsg.text.length)
                    viewHandler.sendEmptyMessageDelayed(atTask, 100)
                }
            }
        }
    }

    /**
     * The receiver is registered here and unregistered on detach, so it only gets broadcasts while
     * attached. Any pending grid build is replaced by one due 1200 ms later.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.rendalia.tianmi.actionAt")
        LocalBroadcastManager.getInstance(Util.getAppContext())
            .registerReceiver(receiver, intentFilter)
        viewHandler.removeMessages(msgInitEmojiTask)
        viewHandler.sendEmptyMessageDelayed(msgInitEmojiTask, 1200)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LocalBroadcastManager.getInstance(Util.getAppContext())
            .unregisterReceiver(receiver)
        // Cancels a grid build that has not yet run.
        viewHandler.removeMessages(msgInitEmojiTask)
    }
}
