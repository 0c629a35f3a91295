/*
 * Shows a transparent quick-reply dialog that slides up over the current top activity for a
 * private conversation with one member. `start` builds the intent from the top activity, with the
 * target id both in extras and in a conversation URI. `onCreate` asks `Activities` to finish
 * earlier instances, then embeds `TMChatFragment`, restyles the toolbar, and wires the gift menu,
 * the tip banner, the keyboard and emoji panel, and send. Text typed here goes through `onSend` to
 * `QuickChatController`. `release` runs once from `onDestroy`, and the shared `isDisplay` flag is
 * cleared 250 ms later only if no instance remains.
 */
package com.rendalia.tianmi.main.letter.quick

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.LayoutInflater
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
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.EmotionBean
import com.rendalia.tianmi.bean.conversation.PrivateDetailBean
import com.rendalia.tianmi.databinding.ActivityQuickChatDialogBinding
import com.rendalia.tianmi.main.letter.ConversationWidgetsFactory
import com.rendalia.tianmi.main.letter.TMChatFragment
import com.rendalia.tianmi.main.letter.panel.EmotionHelper
import com.rendalia.tianmi.main.letter.privatechat.PrivateChatTitleLayout
import com.rendalia.tianmi.main.letter.privatechat.PrivateChatUtil
import com.rendalia.tianmi.main.letter.privatechat.PrivateChatViewModel
import com.rendalia.tianmi.main.letter.widgets.ConversationContentLayout
import com.rendalia.tianmi.main.letter.widgets.EmotionVerticalView
import com.rendalia.tianmi.main.letter.widgets.topnew.TopNewChatMessageHelper
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.personal.edit.UserEditAliasController
import com.rendalia.tianmi.main.see.tools.SPSoftKeyBoard
import com.rendalia.tianmi.main.see.tools.SoftKeyBoardHelper
import com.rendalia.tianmi.tools.FixAndroidOOrientationUtil
import com.rendalia.tianmi.tools.PressEffectUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.giftbag.GiftDialogFragment
import io.rong.imlib.model.Conversation
import io.rong.push.RongPushClient
import java.util.ArrayList
import java.util.Locale

class QuickChatDialogActivity : PureBaseActivity() {

    companion object {

        private const val EXTRA_TARGET_ID = "targetId"
        private const val EXTRA_REFER = "refer"
        private const val EXTRA_WITH_GIFT_MENU = "withGiftMenu"

        /**
         * Counts instances created in the process; each `onCreate` takes the next value as its
         * `createdIndex`. For example, dialog A gets 1 and dialog B gets 2, so when A releases
         * after B opened, 1 ≠ 2 and A leaves B's quick-chat member id in place.
         */
        private var createdCount = 0

        /**
         * Set true in every `onCreate`; only `delayDisplayFalse` sets it back to false, and only
         * when `Activities` no longer holds any instance of this class.
         */
        var isDisplay = false

        /** Same as assigning isDisplay, for callers that set it as a call. */
        @JvmName("updateDisplay")
        fun setDisplay(display: Boolean) {
            isDisplay = display
        }

        val quickChatDisplaying: Boolean
            get() = isDisplay

        /**
         * Returns without doing anything when there is no top activity or when `Util.isNullOrZero`
         * rejects `memberId`; the null check after it smart-casts `memberId` to `Int` for the
         * extras.
         */
        fun start(memberId: Int?, withGiftMenu: Boolean = false, refer: String = "") {
            val top = Activities.get().top ?: return
            if (Util.isNullOrZero(memberId)) return
            memberId ?: return

            val intent = Intent(top, QuickChatDialogActivity::class.java)
            val extras = Bundle()
            extras.putInt(EXTRA_TARGET_ID, memberId)
            extras.putString(EXTRA_REFER, refer)
            extras.putBoolean(EXTRA_WITH_GIFT_MENU, withGiftMenu)
            // The URI path ends in the lowercased `PRIVATE` enum name, giving "private", and the
            // target id goes in as the `targetId` query parameter with an empty title.
            intent.data = Uri.parse("rong://" + top.applicationInfo.processName).buildUpon()
                .appendPath("conversation")
                .appendPath(RongPushClient.ConversationType.PRIVATE.name.lowercase(Locale.US))
                .appendQueryParameter(EXTRA_TARGET_ID, memberId.toString())
                .appendQueryParameter("title", "").build()
            intent.putExtras(extras)
            top.startActivity(intent)

            // Runs only after the dialog has been started, asking `Activities` to finish any open
            // `InputActivity`.
            Activities.get().finish(InputActivity::class.java)
        }

        /**
         * The 250 ms delay lets a replacement instance, created while this one is being destroyed,
         * register before the check, so the flag stays true for it.
         */
        private fun delayDisplayFalse() {
            Util.mainHandler.postDelayed({
                if (!Activities.get().contains(QuickChatDialogActivity::class.java)) {
                    isDisplay = false
                }
            }, 250)
        }
    }

    private val viewModel: PrivateChatViewModel by viewModels()
    private val withGiftMenu by lazy { intent.extras!!.getBoolean(EXTRA_WITH_GIFT_MENU) }
    /**
     * Falls back to -2 when the extra is absent; all three lazy values read the launching intent
     * on first use.
     */
    private val targetId by lazy { intent.extras!!.getInt(EXTRA_TARGET_ID, -2) }
    private val refer by lazy { intent.extras?.getString(EXTRA_REFER) }

    private var allowInputEmpty: Boolean = false
    /**
     * Guards `release` so that its unregistering, broadcast and flag clearing happen at most once.
     */
    private var released = false
    private var createdIndex = 0
    var showingEmotionLayout = false

    private val binding by lazy { ActivityQuickChatDialogBinding.inflate(LayoutInflater.from(this)) }
    private val imm by lazy { getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager }
    private var privateDetailBean: PrivateDetailBean? = null
    private var selectIndex = 0
    private val keyBoardHelper by lazy { SoftKeyBoardHelper() }
    /**
     * Tracks the soft keyboard: hiding it marks the emoji panel as showing and swaps the button to
     * the keyboard icon, so the next tap reopens the keyboard. Showing it reverses this and sizes
     * `emotionLayout` to the keyboard height.
     */
    private val keyboardListener by lazy {
        object : SoftKeyBoardHelper.OnSoftKeyBoardChangeListener {
            /**
             * Last height applied to the panel; it starts at 0, so the first non-zero show always
             * resizes, and repeats of the same height skip the relayout.
             */
            private var keyboardHeight = 0

            override fun keyBoardHide(height: Int) {
                showingEmotionLayout = true
                binding.inputEmoji.setImageResource(R.mipmap.img_dynamic_comment_keyword)
            }

            override fun keyBoardShow(height: Int) {
                showingEmotionLayout = false
                binding.inputEmoji.setImageResource(R.mipmap.img_dynamic_comment_emoj)
                if (keyboardHeight == height) return
                keyboardHeight = height

                val layout: FrameLayout = binding.emotionLayout
                val lp = layout.layoutParams as ConstraintLayout.LayoutParams
                lp.height = height
                layout.layoutParams = lp
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Asks `Activities` to finish existing instances of this class before this one sets up;
        // their later `release` sees a higher `createdCount` than their own index.
        Activities.get().finish(QuickChatDialogActivity::class.java)
        FixAndroidOOrientationUtil(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        overridePendingTransition(R.anim.anims_slide_in_bottom, 0)

        // Full-screen stable layout with a transparent decor view and zero dim keeps the activity
        // underneath visible around the dialog content.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                )
        window.setDimAmount(0f)
        window.decorView.setBackgroundColor(Color.TRANSPARENT)

        binding.input.requestFocus()
        initView()

        keyBoardHelper.init(this)
        keyBoardHelper.register(keyboardListener)
        PressEffectUtil.addPressEffect(binding.inputEmoji, binding.inputSend)

        // Pre-sizes the emoji panel from the stored keyboard height, so it matches before the
        // keyboard has shown here; a stored value of 0 or less leaves the layout height untouched.
        if (SPSoftKeyBoard.getSoftKeyBoardHeight() > 0) {
            val layout: FrameLayout = binding.emotionLayout
            val lp = layout.layoutParams as ConstraintLayout.LayoutParams
            lp.height = SPSoftKeyBoard.getSoftKeyBoardHeight()
            layout.layoutParams = lp
        }

        // Commits synchronously, so the chat fragment is attached before the rest of `onCreate`
        // wires the views.
        supportFragmentManager.beginTransaction().replace(R.id.conversation, TMChatFragment()).commitNowAllowingStateLoss()
        binding.giftMenu.visibility = if (withGiftMenu) View.VISIBLE else View.GONE
        ViewUtil.load(binding.giftMenu, R.mipmap.letter_gift_icon)
        ViewUtil.setOnClickCallback(binding.giftMenu) {
            GiftDialogFragment.newInstance(1, targetId)
                    .show(supportFragmentManager)
        }
        viewModel.requestPrivateDetail(targetId)
        PrivateChatUtil.setupPrivateChatGift(this, this, targetId)
        // If the factory's toolbar is a `PrivateChatTitleLayout`, it is restyled for the light
        // dialog: the system-bar spacer is hidden, the title and menu are tinted dark, and the
        // back icon finishes the dialog.
        ConversationWidgetsFactory
                .provideToolbar(binding.toolbarParent, Conversation.ConversationType.PRIVATE, targetId)?.also {
                    binding.toolbarParent.addView(it)
                    (it as? PrivateChatTitleLayout)
                            .also {
                                it?.binding?.apply {
                                    fitsSys.visibility = View.GONE
                                    tvTitle.setTextColor(Util.getColor("#323333"))
                                    ivBack.setImageResource(R.mipmap.nav_back_black2)
                                    ViewUtil.setOnClickCallback(ivBack) {
                                        finish()
                                    }

                                    imgvMenu.imageTintList = ColorStateList.valueOf(Util.getColor("#323333"))
                                }
                            }
                }

        // A non-null alias-edit result refreshes the member's info, then clears the flag so the
        // same result is not handled twice.
        UserEditAliasController.editAliasResult.observe(this) {
            it ?: return@observe
            viewModel.refreshPrivateChatUserInfo(targetId)
            UserEditAliasController.clearAliasUpdatedFlag()
        }

        binding.input.hint = "快捷回复"

        // Touching the message list saves the cursor position for the emoji panel and returns
        // focus to the input.
        binding.conversation.setListener(object : ConversationContentLayout.Callback {
            override fun onTouchContent() {
                selectIndex = binding.input.selectionStart
                binding.input.requestFocus()
            }
        })

        TopNewChatMessageHelper.setQuickChatingMemberId(targetId)
        createdIndex = ++createdCount

        // Hides the tip banner only after `closeRemindReport` calls back, and tags the view so
        // later detail updates keep it hidden.
        ViewUtil.setOnClickCallback(binding.imgvClose) {
            viewModel.closeRemindReport(api2, targetId) {
                // remember the dismissal so later detail updates keep the tip hidden
                binding.topContent.tag = "closedRemind"
                binding.topContent.visibility = View.GONE
            }
        }
        // The banner shows only when the tip is non-empty and the view is not tagged
        // "closedRemind"; for example, a non-empty tip arriving after a close still leaves it
        // GONE.
        viewModel.privateDetail.observe(this) { privateDetailBean ->
            this.privateDetailBean = privateDetailBean
            val tip = privateDetailBean?.conversationTip
            val hasTip = !tip.isNullOrEmpty()
            val topShow = (hasTip && binding.topContent.tag != "closedRemind")
            binding.topTip.text = privateDetailBean?.conversationTip
            binding.topContent.visibility = if (topShow) View.VISIBLE else View.GONE
        }
        // Builds the emoji panel 300 ms after creation, unless a tap has already built it first.
        handler.sendEmptyMessageDelayed(msgInitEmojiTask, 300)
        isDisplay = true
        listenLive()
    }

    /**
     * Adds the slide-out animation to every way the dialog closes through `finish`.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.anims_slide_out_bottom)
    }

    override fun onDestroy() {
        release()
        super.onDestroy()
    }

    private fun release() {
        if (released) return
        released = true
        handler.removeMessages(msgInitEmojiTask)
        keyBoardHelper.unregister(keyboardListener)
        PressEffectUtil.removePressEffect(binding.inputEmoji, binding.inputSend)
        // Only the most recently created instance clears the quick-chat member id, so a replaced
        // dialog does not wipe its successor's id.
        if (createdIndex == createdCount) TopNewChatMessageHelper.setQuickChatingMemberId(null)

        // Sends the dismiss broadcast with `refer` only when `refer` is non-empty and this
        // instance is `Activities`' raw top.
        if (!refer.isNullOrEmpty() && Activities.get().rawTop == this) {
            LocalBroadcastManager.getInstance(Util.getAppContext()).sendBroadcast(
                    Intent("com.rendalia.tianmi.actionQuickConversationDismissRefer")
                            .putExtra("refer", refer))
        }

        delayDisplayFalse()
    }

    /**
     * The back key does nothing here. The dialog closes by tapping the root, the toolbar back
     * icon, or when a watched live room ends.
     */
    override fun onBackPressed() {}

    private fun initView() {
        // Calls the superclass back handling directly, going around the no-op override above, so
        // tapping the root view dismisses the dialog.
        binding.root.setOnClickListener {
            super.onBackPressed()
        }

        binding.inputEmoji.setOnClickListener {
            showOrHideEmotionLayout()
        }

        binding.inputSend.setOnClickListener {
            onSend()
        }

        binding.input.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                onSend()
                return@setOnEditorActionListener true
            }
            false
        }

        val filters = ArrayList<InputFilter>()
        binding.input.filters?.apply {
            filters.addAll(this)
        }
        binding.input.filters = filters.toTypedArray()

    }

    /**
     * When the panel is not showing, it saves the cursor, hides the keyboard and builds the panel
     * if it is still empty. Otherwise it reopens the keyboard, and the keyboard listener then
     * resets the flag.
     */
    private fun showOrHideEmotionLayout() {
        if (!showingEmotionLayout) {
            showingEmotionLayout = true
            selectIndex = binding.input.selectionStart
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            if (binding.emotionLayout.childCount == 0) {
                addEmotionView()
            }
        } else {
            imm.showSoftInput(currentFocus!!, 1)
        }
    }

    private fun addEmotionView() {
        val emotionView = EmotionVerticalView(this)
        binding.emotionLayout.addView(emotionView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        emotionView.setListener(object : EmotionVerticalView.ViewClickLister {
            // Deletes before `selectIndex`: two characters if `EmotionHelper.isEmotion` accepts
            // them as one emotion, otherwise one. For example, with "abc" and index 3 the check is
            // "bc"; if that is rejected, index 2 is removed, leaving "ab". At index 1 one
            // character goes, at 0 nothing does.
            override fun delEmoji() {
                binding.input.requestFocus()
                if (binding.input!!.text.isEmpty()) return

                if (selectIndex > 1) {
                    val check = binding.input!!.text.subSequence(selectIndex - 2, selectIndex).toString()
                    val endsWithEmotion = EmotionHelper.isEmotion(check)
                    if (endsWithEmotion) {
                        binding.input!!.text.replace(selectIndex - 2, selectIndex, "")
                    } else {
                        binding.input!!.text.replace(selectIndex - 1, selectIndex, "")
                    }
                } else if (selectIndex > 0) {
                    binding.input!!.text.replace(selectIndex - 1, selectIndex, "")
                } else {
                    return
                }
                // Takes the new cursor end so that repeated deletes continue from the right place.
                selectIndex = binding.input!!.selectionEnd
            }

            override fun selectEmoji(emotion: EmotionBean?) {
                binding.input.requestFocus()
                // Clamps the saved cursor to 0..length: -1 becomes 0, and an index past a
                // shortened text becomes its length.
                if (selectIndex == -1) {
                    selectIndex = 0
                } else if (selectIndex > binding.input!!.text.length) {
                    selectIndex = binding.input!!.text.length
                }

                emotion?.let {
                    val emotionString = it.emotionString
                    // Inserts at the cursor unless it is at the end, where it appends instead;
                    // either way the cursor then moves past the inserted emotion.
                    if (selectIndex != binding.input!!.text.length) {
                        binding.input!!.setSelection(selectIndex)
                        binding.input!!.text.insert(selectIndex, emotionString)
                    } else {
                        binding.input!!.text.append(emotionString)
                    }
                    selectIndex = binding.input!!.selectionEnd
                }
            }
        })
    }

    /**
     * Trims the text, shows a toast instead of sending when the result is empty, then clears the
     * input and resets the cursor. The user type defaults to 0 when the private detail has not
     * loaded.
     */
    private fun onSend() {
        val value = binding.input.text.toString().trim()
        if (value.isEmpty() && !allowInputEmpty) {
            Util.showToast(R.string.live_input_empty)
            return
        }

        binding.input.setText("")
        selectIndex = 0

        QuickChatController.sendText(targetId, value, privateDetailBean?.userType ?: 0)
    }

    private var living = false

    /**
     * Finishes only on a transition: the room info must have been non-null once and then become
     * null. A null value before any room was seen does nothing.
     */
    private fun listenLive() {
        LiveController.roomInfo.observe(this) {
            if (it != null) {
                living = true
            } else if (living) {
                finish()
            }
        }
    }

    private val msgInitEmojiTask = 522
    /**
     * Removes any queued duplicates before building the panel once, and returns true to mark the
     * message handled; `release` also removes pending copies.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == msgInitEmojiTask) {
            msg.target.removeMessages(msgInitEmojiTask)
            if (binding.emotionLayout.childCount == 0)
                addEmotionView()
        }
        true
    }
}
