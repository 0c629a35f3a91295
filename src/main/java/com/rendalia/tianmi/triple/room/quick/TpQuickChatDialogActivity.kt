/*
 * Shows a quick private chat with one member that slides up from the bottom over the current
 * screen, holding a chat fragment, a title bar, a quick menu panel, a text input and an emoji
 * panel. The companion's start launches it from the top activity, passing the member id both as an
 * extra and inside a conversation URI. onCreate closes earlier instances, applies the stored
 * keyboard height and posts a delayed message that attaches the input view. Keyboard callbacks,
 * taps on the conversation and the emoji button all lead to hideSentPart, where
 * showingEmotionLayout decides whether the bottom bar stays up. release, run once on destroy,
 * undoes the registrations and resets the shared quick-chat flags.
 */
package com.rendalia.tianmi.triple.room.quick

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.InputActivity
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.EmotionBean
import com.rendalia.tianmi.databinding.ActivityTpQuickChatDialogBinding
import com.rendalia.tianmi.databinding.TpQuickChatEditBinding
import com.rendalia.tianmi.main.letter.TMChatFragment
import com.rendalia.tianmi.main.letter.panel.EmotionHelper
import com.rendalia.tianmi.main.letter.privatechat.PrivateChatUtil
import com.rendalia.tianmi.main.letter.privatechat.PrivateChatViewModel
import com.rendalia.tianmi.main.letter.quick.QuickChatDialogActivity
import com.rendalia.tianmi.main.letter.widgets.ConversationContentLayout
import com.rendalia.tianmi.main.letter.widgets.EmotionVerticalView
import com.rendalia.tianmi.main.letter.widgets.topnew.TopNewChatMessageHelper
import com.rendalia.tianmi.main.see.tools.SPSoftKeyBoard
import com.rendalia.tianmi.main.see.tools.SoftKeyBoardHelper
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.tools.FixAndroidOOrientationUtil
import com.rendalia.tianmi.tools.PressEffectUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import io.rong.imkit.widget.AutoRefreshListView
import io.rong.push.RongPushClient
import java.util.Locale

/**
 * Screen for one member's quick chat; the member comes from the intent extras, and the activity
 * keeps the cursor position between emoji edits in selectIndex.
 */
class TpQuickChatDialogActivity : PureBaseActivity() {

    companion object {
        private const val EXTRA_TARGET_ID = "targetId"
        private const val EXTRA_REFER = "refer"
        /**
         * Counts every onCreate across all instances, so each instance can tell in release whether
         * it was the most recently created one.
         */
        private var createdCount = 0

        /**
         * Returns without launching when there is no top activity or memberId is null or zero; the
         * Elvis return after the zero check smart-casts memberId to a non-null Int.
         */
        fun start(memberId: Int?, refer: String = "") {
            val top = Activities.get().top ?: return
            if (Util.isNullOrZero(memberId)) return
            memberId ?: return

            val intent = Intent(top, TpQuickChatDialogActivity::class.java)
            val bundle = Bundle()
            bundle.putInt(EXTRA_TARGET_ID, memberId)
            bundle.putString(EXTRA_REFER, refer)
            val uri = Uri.parse("rong://" + top.applicationInfo.processName)
                .buildUpon()
                .appendPath("conversation")
                .appendPath(RongPushClient.ConversationType.PRIVATE.getName().lowercase(Locale.US))
                .appendQueryParameter("targetId", memberId.toString())
                .appendQueryParameter("title", "")
                .build()
            intent.data = uri
            intent.putExtras(bundle)
            top.startActivity(intent)
            // Once the quick chat is launched, any InputActivity instances are closed.
            Activities.get().finish(InputActivity::class.java)
        }

        /**
         * Checks again after 250 ms. A replacement instance created in that time keeps the display
         * flag set, and the flag is cleared only when no instance of this class remains.
         */
        private fun delayDisplayFalse() {
            Util.mainHandler.postDelayed({
                //当前已没有快捷聊天页面时，取消显示标记
                if (!Activities.get().contains(TpQuickChatDialogActivity::class.java)) {
                    QuickChatDialogActivity.setDisplay(false)
                }
            }, 250)
        }
    }


    /**
     * Read on first use; an id missing from the extras gives -2.
     */
    private val targetId by lazy { intent.extras?.getInt(EXTRA_TARGET_ID, -2)!! }
    private val refer by lazy { intent.extras?.getString(EXTRA_REFER) }

    private val viewModel by viewModels<PrivateChatViewModel>()
    private val binding by lazy { ActivityTpQuickChatDialogBinding.inflate(LayoutInflater.from(this)) }
    private val imm by lazy { getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager }
    private val keyBoardHelper by lazy { SoftKeyBoardHelper() }  //键盘高度辅助类


    /**
     * Keeps the emoji panel's height equal to the keyboard's height and switches the emoji
     * button's icon and label as the keyboard appears and disappears.
     */
    private val keyboardListener by lazy {
        object : SoftKeyBoardHelper.OnSoftKeyBoardChangeListener {

            /**
             * Last height applied to emotionLayout; repeated show callbacks with the same height
             * skip the layout update.
             */
            private var keyboardHeight: Int = 0
            /**
             * When the keyboard closes because the emoji panel was opened, showingEmotionLayout is
             * true, so hideSentPart does nothing and the keyboard label stays. Otherwise
             * hideSentPart slides the bar down and resets the label to emoji.
             */
            override fun keyBoardHide(height: Int) {
                quickMenus?.binding?.emojiImage?.setImageResource(R.mipmap.tp_chat_dialog_kb)
                quickMenus?.binding?.tvEmoji?.text = "键盘"
                hideSentPart(true)
            }

            override fun keyBoardShow(height: Int) {
                // An open keyboard replaces the emoji panel, so the panel flag is cleared before
                // the bar is raised.
                showingEmotionLayout = false
                quickMenus?.binding?.emojiImage?.setImageResource(R.mipmap.tp_chat_dialog_emoji)
                quickMenus?.binding?.tvEmoji?.text = "表情"
                // A positive translation means the bar is still pushed down off screen, so it is
                // raised to sit above the keyboard.
                if (binding.bottomBar.translationY > 0) {
                    hideSentPart(false)
                }

                if (keyboardHeight == height) return
                keyboardHeight = height

                val lp = binding.emotionLayout.layoutParams as ConstraintLayout.LayoutParams
                lp.height = height
                binding.emotionLayout.layoutParams = lp
            }
        }
    }

    //房间聊天输入框布局bing
    private val viewInput by lazy { TpQuickChatEditBinding.inflate(LayoutInflater.from(this)).root }


    /**
     * Message code for the delayed input setup; the handler treats it as an arbitrary identifier.
     */
    private val msgInitEmojiTask = 522
    /**
     * Every message is reported as handled. Only msgInitEmojiTask does any work: it attaches the
     * input view, scrolls the message list to its last item, routes the IME send action to onSend,
     * focuses the input and adds the emoji view if it is not there yet.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        when (it.what) {
            msgInitEmojiTask -> {
                // Drops any further pending copies, so the setup runs only once even if the
                // message was queued more than once.
                it.target.removeMessages(msgInitEmojiTask)

                binding.inputEditLayout.addView(viewInput)
                findViewById<AutoRefreshListView>(R.id.rc_list)?.apply {
                    smoothScrollToPosition(adapter?.count ?: 0)
                }

                viewInput.hint = "快捷回复"

                viewInput.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        onSend()
                        true
                    } else {
                        false
                    }
                }

                val list = mutableListOf<InputFilter>()
                if (viewInput.filters != null && viewInput.filters.isNotEmpty()) {
                    list.addAll(viewInput.filters)
                }
                viewInput.filters = list.toTypedArray()

                viewInput.requestFocus()
                if (binding.emotionLayout.childCount == 0) {
                    addEmotionView()
                }
            }
        }
        true
    }

    /**
     * Guarded by released, so the teardown runs at most once per instance.
     */
    private fun release() {
        if (released) return
        released = true
        RongIMManager2.requestUpdateUserInfo(targetId.toString())
        handler.removeMessages(msgInitEmojiTask)
        keyBoardHelper.unregister(keyboardListener)
        PressEffectUtil.removePressEffect(binding.inputSend)
        // Example: A is created with index 1, then B with index 2, which closes A. When A is
        // destroyed, 1 != 2, so B's chatting member id is not cleared.
        if (createdIndex == createdCount) TopNewChatMessageHelper.setQuickChatingMemberId(null)
        // The dismiss broadcast carries the refer value and is sent only when refer is non-empty
        // and this activity is the raw top of the Activities stack.
        if (refer?.isNotEmpty() == true && Activities.get().rawTop == this) {
            LocalBroadcastManager.getInstance(Util.getAppContext()).sendBroadcast(Intent("com.rendalia.tianmi.actionQuickConversationDismissRefer").putExtra("refer", refer))
        }
        delayDisplayFalse()
    }

    internal var showingEmotionLayout = false //是否显示表情面板
    /**
     * When false, onSend rejects input that is empty after trimming.
     */
    private var allowInputEmpty = false
    internal var quickMenus: TpQuickChatPanelMenuView? = null
    private var selectIndex = 0
    private var defaultChatLayoutHeight = 0  //默认聊天框布局高度
    private var released = false
    /**
     * This instance's value of createdCount, set at the end of onCreate.
     */
    private var createdIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Earlier quick chat instances are asked to finish before this one sets itself up, which
        // keeps at most one such screen open.
        Activities.get().finish(TpQuickChatDialogActivity::class.java)
        FixAndroidOOrientationUtil.invoke(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        overridePendingTransition(R.anim.anims_slide_in_bottom, 0)
        // Lays content out behind the status bar, with no dim and a transparent background, so the
        // screen underneath stays visible around the sheet.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.setDimAmount(0f)
        window.decorView.setBackgroundColor(Color.TRANSPARENT)

        keyBoardHelper.init(this) //注册键盘监听
        keyBoardHelper.register(keyboardListener)
        PressEffectUtil.addPressEffect(binding.inputSend)

        // With a stored keyboard height, the emoji panel is sized to it. The bar and both shadows
        // start shifted down by that height, which is the hidden position hideSentPart(true) uses.
        if (SPSoftKeyBoard.getSoftKeyBoardHeight() > 0) {
            val lp = binding.emotionLayout.layoutParams as ConstraintLayout.LayoutParams
            lp.height = SPSoftKeyBoard.getSoftKeyBoardHeight()
            binding.emotionLayout.layoutParams = lp
            binding.shadow.translationY = SPSoftKeyBoard.getSoftKeyBoardHeight().toFloat()
            binding.shadowLine.translationY = SPSoftKeyBoard.getSoftKeyBoardHeight().toFloat()
            binding.bottomBar.translationY = SPSoftKeyBoard.getSoftKeyBoardHeight().toFloat()
        }
        // Committed at once so the chat fragment's views, such as rc_list, exist when the delayed
        // setup message looks them up.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.conversation, TMChatFragment())
            .commitNowAllowingStateLoss()

        viewModel.requestPrivateDetail(targetId)
        PrivateChatUtil.setupPrivateChatGift(this, this, targetId)

        TpQuickChatTitleLayout(this).apply {
            init(targetId)
            this@TpQuickChatDialogActivity.binding.toolbarParent.addView(this)
            binding.tvTitle.setTextColor(Util.getColor("#323333"))
            binding.ivBack.setImageResource(R.mipmap.nav_back_black2)
            binding.ivBack.setOnClickCallback { finish() }
        }
        // Marks the quick chat as on screen; delayDisplayFalse clears this flag after the last
        // instance is gone.
        QuickChatDialogActivity.setDisplay(true)
        TpQuickChatPanelMenuView(this).apply {
            quickMenus = this
            setup(targetId)
            this@TpQuickChatDialogActivity.binding.contentFunctions.addView(this, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
        }

        initView()
        // A touch on the conversation content saves the cursor position, closes the emoji panel
        // and lowers the bottom bar.
        binding.conversation.setListener(object : ConversationContentLayout.Callback {
            override fun onTouchContent() {
                selectIndex = viewInput.selectionStart
                showingEmotionLayout = false
                hideSentPart(true)
            }
        })

        TopNewChatMessageHelper.setQuickChatingMemberId(targetId)
        createdIndex = ++createdCount
        // The input view is attached only after 450 ms, through msgInitEmojiTask.
        handler.sendEmptyMessageDelayed(msgInitEmojiTask, 450)
    }

    /**
     * Adds the slide-down exit animation to every finish call, including the one from the title's
     * back icon.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.anims_slide_out_bottom)
    }

    override fun onDestroy() {
        release()
        super.onDestroy()
    }

    //-------初始化界面---------------
    private fun initView() {
        //拦截根布局点击
        binding.root.setOnClickListener {
        }

        // Focus is requested first because showOrHideEmotionLayout returns early when no view has
        // focus.
        quickMenus?.binding?.layEmoji?.setOnClickCallback {
            viewInput.requestFocus()
            showOrHideEmotionLayout()
        }

        //点击聊天消息列表以外的空白部分，隐藏软键盘和表情
        binding.chatLayout.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                hideSentPart(true)
            }
            false
        }

        binding.inputSend.setOnClickListener {
            onSend()
        }

        //记录聊天栏原始高度
        binding.chatLayout.post {
            // Runs after the first layout pass, when the chat area's measured height is known;
            // that height is the base for every later resize in hideSentPart.
            defaultChatLayoutHeight = binding.chatLayout.height
            val lp = binding.chatLayout.layoutParams as ConstraintLayout.LayoutParams
            //锁定子控件模式
            lp.bottomToTop = -1
            binding.chatLayout.layoutParams = lp

            Util.log("TpQuickChat 原始聊天栏高度 $defaultChatLayoutHeight")
            // The screen opens with the input bar lowered.
            hideSentPart(true)
        }
    }

    //显示或隐藏表情布局
    private fun showOrHideEmotionLayout() {
        // Both branches need the focused view's window token or the view itself.
        if (currentFocus == null) return
        if (!showingEmotionLayout) {
            hideSentPart(false)
            quickMenus?.binding?.emojiImage?.setImageResource(R.mipmap.tp_chat_dialog_kb)
            quickMenus?.binding?.tvEmoji?.text = "键盘"
            showingEmotionLayout = true
            selectIndex = viewInput.selectionStart
            // The flag is set before the keyboard is hidden, so the keyboard-hide callback sees
            // the panel as open and leaves the bar raised.
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            if (binding.emotionLayout.childCount == 0) {
                addEmotionView()
            }
        } else {
            // With the panel open, this only asks for the keyboard; keyBoardShow then clears the
            // flag and restores the emoji label.
            imm.showSoftInput(currentFocus!!, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * 隐藏或显示聊天布局、表情布局
     */
    internal fun hideSentPart(hide: Boolean) {
        // Example: chat area 400 and keyboard 300. Hiding moves the bar down by 300 and sets the
        // chat area to 700. Showing moves the bar back to 0 and animates the chat area from 700 to
        // 400.
        if (hide) {
            // While the emoji panel is open, a hide request leaves everything in place.
            if (!showingEmotionLayout) {
                binding.bottomBar.animate().translationY(SPSoftKeyBoard.getSoftKeyBoardHeight().toFloat()).start()
                binding.shadow.animate().translationY(SPSoftKeyBoard.getSoftKeyBoardHeight().toFloat()).start()
                binding.shadowLine.animate().translationY(SPSoftKeyBoard.getSoftKeyBoardHeight().toFloat()).start()

                val lp = binding.chatLayout.layoutParams as ConstraintLayout.LayoutParams
                lp.height = defaultChatLayoutHeight + SPSoftKeyBoard.getSoftKeyBoardHeight()
                binding.chatLayout.layoutParams = lp

                quickMenus?.binding?.emojiImage?.setImageResource(R.mipmap.tp_chat_dialog_emoji)
                quickMenus?.binding?.tvEmoji?.text = "表情"
            }
        } else {
            val translationY = binding.bottomBar.translationY
            binding.bottomBar.animate().translationY(0f).start()
            binding.shadow.animate().translationY(0f).start()
            binding.shadowLine.animate().translationY(0f).start()

            //差值动画
            ValueAnimator.ofInt(defaultChatLayoutHeight + SPSoftKeyBoard.getSoftKeyBoardHeight(), defaultChatLayoutHeight).apply {
                // Each animation frame writes the interpolated height into the chat area's layout
                // params.
                addUpdateListener {
                    val value = it.animatedValue as Int
                    val lp = binding.chatLayout.layoutParams as ConstraintLayout.LayoutParams
                    lp.height = value
                    binding.chatLayout.layoutParams = lp
                }
                addListener(object : AnimatorListenerAdapter() {
                    // A cancelled animation also ends at the default height with the list scrolled
                    // to its last item.
                    override fun onAnimationCancel(animation: Animator) {
                        onAnimationEnd(animation)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        val lp = binding.chatLayout.layoutParams as ConstraintLayout.LayoutParams
                        lp.height = defaultChatLayoutHeight
                        binding.chatLayout.layoutParams = lp
                        //聊天列表滑到底部
                        findViewById<AutoRefreshListView>(R.id.rc_list)?.apply {
                            smoothScrollToPosition(adapter?.count ?: 0)
                        }
                    }
                })
                start()
            }
        }
    }

    // 表情联动处理
    private fun addEmotionView() {
        // Created lazily, either by the delayed setup or the first time the panel is opened, and
        // only when emotionLayout has no children.
        val emotionView = EmotionVerticalView(this)
        binding.emotionLayout.addView(emotionView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        emotionView.setListener(object : EmotionVerticalView.ViewClickLister {
            override fun delEmoji() {
                viewInput.requestFocus()
                if (viewInput.text.isEmpty()) return
                // Example: with selectIndex 5, if the characters at 3..5 form an emotion, both are
                // removed. Otherwise only the character at 4 is removed. An index of 0 removes
                // nothing.
                if (selectIndex > 1) {
                    val lastTwoChars = viewInput.text.subSequence(selectIndex - 2, selectIndex).toString()
                    if (EmotionHelper.isEmotion(lastTwoChars)) {
                        viewInput.text.replace(selectIndex - 2, selectIndex, "")
                    } else {
                        viewInput.text.replace(selectIndex - 1, selectIndex, "")
                    }
                } else if (selectIndex > 0) {
                    viewInput.text.replace(selectIndex - 1, selectIndex, "")
                } else {
                    return
                }
                selectIndex = viewInput.selectionEnd
            }

            override fun selectEmoji(emotionBean: EmotionBean?) {
                viewInput.requestFocus()
                // Clamps the saved cursor into 0..length. For example, -1 becomes 0, and 10 on a
                // 6-character text becomes 6, so the emoji is appended.
                if (selectIndex == -1) {
                    selectIndex = 0
                } else if (selectIndex > viewInput.text.length) {
                    selectIndex = viewInput.text.length
                }
                emotionBean?.let { bean ->
                    val emotion = bean.emotionString
                    if (selectIndex != viewInput.text.length) {
                        viewInput.setSelection(selectIndex)
                        viewInput.text.insert(selectIndex, emotion)
                    } else {
                        viewInput.text.append(emotion)
                    }
                    // Remembers the position after the inserted emoji, so consecutive picks insert
                    // in order.
                    selectIndex = viewInput.selectionEnd
                }
            }
        })
    }

    /**
     * Sends the trimmed text through TpQuickChatController, then clears the input and resets the
     * saved cursor to 0.
     */
    private fun onSend() {
        val content = viewInput.text.toString().trim()
        if (content.isEmpty() && !allowInputEmpty) {
            Util.showToast(R.string.live_input_empty)
            return
        }
        viewInput.setText("")
        selectIndex = 0
        TpQuickChatController.sendText(targetId, content)
    }

    /**
     * The back key does nothing here; the screen closes through the title bar's back icon.
     */
    override fun onBackPressed() {
    }
}
