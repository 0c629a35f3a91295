/*
 * Hosts the chat screen for one conversation, named by a URI whose last path segment gives the
 * conversation type and whose targetId query parameter gives the peer or group. onCreate checks
 * saved state and how many of these screens are open, reports a push click, installs the chat and
 * overlay fragments, then binds view-model LiveData to view offsets, clipping and backgrounds. A
 * soft keyboard helper feeds keyboard height into the keyboard view model, whose offsets then move
 * the input panel and message list. Incoming IM messages pass through a filtering handler into the
 * big gift view model on the UI thread. release() undoes the registrations once, from onPause when
 * finishing or from onDestroy.
 */
package com.rendalia.tianmi.main.letter

import com.rendalia.tianmi.main.letter.conversationlist.ConversationUtil
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ListView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.databinding.ActivityConversationBinding
import com.rendalia.tianmi.main.letter.panel.ConversationKeyboardViewModel
import com.rendalia.tianmi.main.letter.quick.QuickChatDialogActivity
import com.rendalia.tianmi.main.letter.redenvelope.RedEnvelopeCreateDialogFragment
import com.rendalia.tianmi.main.letter.template.PrivateGiftMessage
import com.rendalia.tianmi.main.letter.template.SHTipMessage
import com.rendalia.tianmi.main.letter.widgets.ConversationContentLayout
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.see.tools.SoftKeyBoardHelper
import com.rendalia.tianmi.main.signreward.SignRewardController
import com.rendalia.tianmi.main.signv2.SignRewardV2Controller
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.sdk.rong.conversation.UserInfoManager
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.biggift.BigGiftDisplayFragment
import com.rendalia.tianmi.widgets.biggift.BigGiftViewModel
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import org.json.JSONObject
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

class ConversationActivity : PureBaseActivity() {

    /**
     * Inflated on first access; the keyboard listener and posted layout callbacks also read it, so
     * they rely on onCreate having reached setContentView.
     */
    private val binding: ActivityConversationBinding by lazy { ActivityConversationBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<ConversationViewModel>()
    private val keyboardViewModel by viewModels<ConversationKeyboardViewModel>()
    private val bigGiftViewModel by viewModels<BigGiftViewModel>()

    private var softKeyBoardHelper: SoftKeyBoardHelper? = null
    private var released = false

    /**
     * A missing URI, a missing parameter and a non-numeric value all yield 0 (for example
     * "?targetId=abc" gives 0), and prepare treats 0 as a reason to close the screen.
     */
    private val targetId: Int by lazy {
        try {
            intent.data!!.getQueryParameter("targetId")!!.toInt()
        } catch (e: Throwable) {
            0
        }
    }

    /**
     * The segment is uppercased with Locale.US, so "private" becomes PRIVATE; unlike targetId
     * there is no catch, so a missing URI or an unknown name throws on first read, which happens
     * only after prepare has passed.
     */
    private val ct: Conversation.ConversationType by lazy {
        Conversation.ConversationType.valueOf(
            intent.data!!.lastPathSegment!!.uppercase(Locale.US)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The quick chat activity is closed before this screen builds itself.
        Activities.get().finish(QuickChatDialogActivity::class.java)
        super.onCreate(savedInstanceState)
        // A false result means finish() has already been called, so no views, fragments or
        // listeners are set up.
        if (!prepare(savedInstanceState)) {
            return
        }

        tryProcessPushIntent(intent)

        setContentView(binding.root)

        // Four containers get fresh fragments; commitAllowingStateLoss lets the commit go through
        // even if state was already saved.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.conversation, TMChatFragment())
            .replace(R.id.floatLayer, ConversationWidgetsFactory.provideLayers(ct, targetId))
            .replace(R.id.bigGiftFrame, BigGiftDisplayFragment.newInstance())
            .replace(R.id.top1Layer, ConversationWidgetsFactory.provideTop1Layer(ct, targetId))
            .commitAllowingStateLoss()
        // Only a cached user with extra JSON changes the anchor; optInt gives 0 when userType is
        // absent, which selects viewInputYTool.
        val target = UserInfoManager.getInstance(this)
            .getUserInfo(targetId.toString())
        target?.let {
            if (target.extra != null) {
                val userType = JSONObject(target.extra!!).optInt("userType")
                // Posted so the tool views have been measured; the anchor is then detached from
                // the bottom (-1 is ConstraintLayout's unset value) and given the height of
                // viewInputYTool2 for userType 1 or viewInputYTool otherwise, and the same height
                // goes to updateInputPartTop.
                binding.viewInputAnchor.post {
                    val layoutParams =
                        (binding.viewInputAnchor.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
                            bottomToBottom = -1
                            height = if (userType == 1) {
                                binding.viewInputYTool2.height
                            } else {
                                binding.viewInputYTool.height
                            }
                            viewModel.updateInputPartTop(
                                if (userType == 1) {
                                    binding.viewInputYTool2.height
                                } else {
                                    binding.viewInputYTool.height
                                }
                            )
                        }
                    binding.viewInputAnchor.layoutParams = layoutParams
                    // A second post measures layConversation only after the new anchor parameters
                    // have taken effect.
                    binding.layConversation.post {
                        keyboardViewModel.notifyRecyclerViewHeight(binding.layConversation.height)
                    }
                }
            }
        }
        binding.toolbarParent.setOnClickListener {
            Tracker.onClick(it)
            ViewUtil.closeKeyBoard(this)
        }
        // Touching the message area hides both the keyboard and the emoji panel.
        binding.conversation.setListener(object : ConversationContentLayout.Callback {
            override fun onTouchContent() {
                ViewUtil.closeKeyBoard(this@ConversationActivity)
                keyboardViewModel.updateEmojiPanel(false)
            }
        })
        // The helper reports keyboard show and hide to keyboardListener until release()
        // unregisters it.
        softKeyBoardHelper = SoftKeyBoardHelper().also {
            it.init(this)
            it.register(keyboardListener)
        }
        // imHandler stays registered until release(), so messages arriving while paused are still
        // handled.
        RongIMManager2.registerMessageReceiveListener(imHandler, ct)

        // Voice-type users get a flat background and the quick reply view is never set up for
        // them.
        if (AppUserController.isVoiceType()) {
            binding.background.setImageResource(R.drawable.shape_e8eef5_bg)
        } else {
            binding.background.setImageResource(R.mipmap.default_chat_bg)
            binding.boyQuickReplyView.setup(ct, targetId)
        }
        binding.layPanel.setup(ct, targetId)
        // provideToolbar may return null, in which case no toolbar view is added.
        ConversationWidgetsFactory.provideToolbar(binding.toolbarParent, ct, targetId)?.let {
            binding.toolbarParent.addView(it)
        }

        viewModel.privateChatBackgroundLiveData
            .observe(this) {
                if (AppUserController.isVoiceType()) {
                    binding.otherBlurAvatar.setImageResource(R.drawable.shape_e8eef5_bg)
                } else {
                    ConversationUtil.loadConversationBackground(
                        binding.otherBlurAvatar,
                        it.first,
                        it.second
                    )
                }
            }
        viewModel.listClipTop.observe(this) {
            binding.layConversation.setClipTop(it)
            // The list is looked up by id because it lives inside a child fragment; if it is not
            // present yet only the clip is applied.
            binding.root.findViewById<ListView>(R.id.rc_list)?.apply {
                setPadding(paddingLeft, it, paddingRight, paddingBottom)
            }
        }
        // While neither the red envelope dialog nor quick chat is showing, the input and quick
        // reply views rise by the keyboard offset less 1dp; at 3 px per dp an offset of 600 gives
        // -597. Otherwise they stay at 0.
        keyboardViewModel.keyboardOffset.observe(this) {
            val offset = if (
                !RedEnvelopeCreateDialogFragment.redEnvelopeCreateDisplaying
                && !QuickChatDialogActivity.quickChatDisplaying
            ) {
                -it + Util.dpToPx(1)
            } else {
                0f
            }
            binding.layPanel.binding.layInput.translationY = offset
            binding.boyQuickReplyView.translationY = offset
        }
        // The message list rises by the full offset, without the 1dp used for the input row.
        keyboardViewModel.messageContentOffset.observe(this) {
            val offset = if (
                !RedEnvelopeCreateDialogFragment.redEnvelopeCreateDisplaying
                && !QuickChatDialogActivity.quickChatDisplaying
            ) {
                -it
            } else {
                0f
            }
            binding.conversation.translationY = offset
        }
        keyboardViewModel.emojiPanelEvent.observe(this) {
            binding.layPanel.notifyTvEmotionViewChanged(it ?: return@observe)
        }
        // The value is reset to null after use, so a later observer does not apply the same notice
        // again; the null update re-enters here and returns early.
        viewModel.groupNoticeLiveData.observe(this) {
            it ?: return@observe
            binding.groupNoticeView.visibility = if (it.first) View.VISIBLE else View.GONE
            viewModel.groupNoticeLiveData.value = null
        }

        ConversationUtil.checkHistoryGiftMessage(targetId.toString(), bigGiftViewModel)

        // signUI equal to 1 uses the V2 controller; every other value uses the original one.
        if (Util.self().signUI != 1) {
            SignRewardController.requestSignList()
        } else {
            SignRewardV2Controller.requestSignList()
        }
    }

    private fun prepare(savedInstanceState: Bundle?): Boolean {
        // A restored instance with a saved saveUserId above 0 is asked to finish, yet the checks
        // below still run and can return true.
        if ((savedInstanceState?.getInt("saveUserId", -1) ?: -1) > 0) {
            finish()
        }
        // Close older conversation screens, keeping only the two most recent ones
        val list = Activities.get().getActivityList(javaClass)
        // With four open screens count is 2, so list[0] and list[1] are finished; with two or
        // fewer nothing is closed.
        val count = list.size - 2
        if (count > 0) {
            for (i in 0 until count) {
                list[i].finishAfterTransition()
            }
        }
        if (targetId == 0) {
            finish()
            return false
        }
        return true
    }

    /**
     * Called from both onCreate and onNewIntent, so each delivered intent carrying a non-empty
     * appData reports one click.
     */
    private fun tryProcessPushIntent(intent: Intent?) {
        val id = intent?.getStringExtra("appData")
        if (id != null && id.isNotEmpty()) {
            getApi2(this).apiPushFeedbackClick(id)
        }
    }

    /**
     * targetId and ct are lazy and already computed from the first intent, so a new intent only
     * triggers the push report and does not switch the conversation.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        tryProcessPushIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back by prepare under the same key when the activity is recreated.
        outState.putInt("saveUserId", targetId)
    }

    /**
     * Built during construction but only invoked after onCreate has registered it, by which time
     * binding is available.
     */
    private val keyboardListener =
        object : SoftKeyBoardHelper.OnSoftKeyBoardChangeListener {
            override fun keyBoardHide(height: Int) {
                keyboardViewModel.notifyKeyBoardChanged(0)
                binding.layPanel.binding.editMsg.clearFocus()
            }

            override fun keyBoardShow(height: Int) {
                binding.layPanel.updateEmotionHeightBySoftKeyboardHeight(height)
                keyboardViewModel.updateEmojiPanel(false)
                keyboardViewModel.notifyKeyBoardChanged(height)
            }
        }

    /**
     * Group messages count only when they are gift messages for this group; private gift and tip
     * messages count only when sent by the peer or the current user; every other message is
     * ignored. Accepted ones are handed to the view model through Util.runOnUIThread.
     */
    private val imHandler = { message: Message ->
        if (message.conversationType == Conversation.ConversationType.GROUP) {
            if (message.content is PrivateGiftMessage && message.targetId == targetId.toString()) {
                Util.runOnUIThread {
                    bigGiftViewModel.put(
                        message.messageId,
                        message.content as PrivateGiftMessage
                    )
                }
            }
        } else if (message.conversationType == Conversation.ConversationType.PRIVATE) {
            if (message.content is PrivateGiftMessage) {
                if (message.senderUserId == targetId.toString()
                    || message.senderUserId == Util.self().id.toString()
                ) {
                    Util.runOnUIThread {
                        bigGiftViewModel.put(
                            message.messageId,
                            message.content as PrivateGiftMessage
                        )
                    }
                }
            } else if (message.content is SHTipMessage) {
                if (message.senderUserId == targetId.toString()
                    || message.senderUserId == Util.self().id.toString()
                ) {
                    Util.runOnUIThread {
                        // A tip message queues the configured URL type and URL rather than
                        // anything from the message itself.
                        bigGiftViewModel.put(AppConfigs.get().shOpenUrlType, AppConfigs.get().shOpenUrl)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        ViewUtil.closeKeyBoard(this)
        super.onBackPressed()
    }

    override fun onResume() {
        // Runs before super.onResume, and processExtraParams plays any animation marked while this
        // screen was not resumed.
        ConversationUtil.onResume(ct, targetId)
        processExtraParams()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        ConversationUtil.onPause(ct, targetId)
        // Releasing when finishing drops the listeners before onDestroy; the released flag makes
        // the later onDestroy call a no-op.
        if (isFinishing) {
            release()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        release()
    }

    private fun release() {
        if (released) {
            return
        }
        released = true
        // Drops this target's entry from the shared map and clears the IM conversation data.
        tempBurnedMessages.remove(targetId)
        RongIMManager2.setConversationData(null)
        RongIMManager2.unRegisterMessageReceiveListener(imHandler)
        softKeyBoardHelper?.unregister(keyboardListener)
        softKeyBoardHelper?.release()
    }

    private fun processExtraParams() {
        // The flag is cleared only when the marked uid matches this screen, so a mark for another
        // user stays pending until that conversation resumes.
        if (shOpenFlag == 1) {
            if (shOpenUid == targetId) {
                shOpenFlag = 0
                // Queued 200 ms later through the root view.
                binding.root.postDelayed({
                    bigGiftViewModel.put(AppConfigs.get().shOpenUrlType, AppConfigs.get().shOpenUrl)
                }, 200)
            }
        }
    }

    companion object {
        private const val EXTRA_FROM = "from"
        /**
         * Both values are shared by every instance in the process.
         */
        private var shOpenFlag = 0
        private var shOpenUid = 0

        /**
         * The mark is stored first; a resumed holder plays it at once, otherwise the next onResume
         * of a matching screen picks it up.
         */
        fun markSHOpenToPlayAnimation(uid: Int, holder: ConversationActivity?) {
            shOpenFlag = 1
            shOpenUid = uid
            if (holder?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
                holder.processExtraParams()
            }
        }

        fun makeIntent(
            context: Context,
            conversationType: Conversation.ConversationType,
            targetId: Int?,
            title: String,
            appData: String
        ): Intent? {
            // A null, zero or negative id yields null.
            if (targetId == null || targetId <= 0) {
            } else {
                val bundle = Bundle()
                val uri = Uri.parse("rong://" + context.applicationInfo.processName).buildUpon()
                    .appendPath("conversation").appendPath(
                        conversationType
                            .getName().lowercase(Locale.US)
                    )
                    .appendQueryParameter("targetId", targetId.toString())
                    .appendQueryParameter("title", title).build()
                return Intent(Intent.ACTION_VIEW, uri).apply {
                    // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-activity
                    // context.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtras(bundle)
                    putExtra("appData", appData)
                }
            }
            return null
        }

        /**
         * A null context, a null id or an id of 0 does nothing; otherwise the IM library opens the
         * private conversation with from stored under "from".
         */
        fun startPrivateChat(context: Context?, memberId: Int?, title: String?, from: String = "") {
            context ?: return
            if (memberId != null && memberId != 0) {
                val bundle = Bundle()
                bundle.putString(EXTRA_FROM, from)
                RongIM.getInstance()
                    .startConversation(
                        context,
                        Conversation.ConversationType.PRIVATE,
                        memberId.toString(),
                        title,
                        bundle
                    )
            }
        }

        fun startGroupChat(context: Context?, targetId: Int?, inviteFlag: Int = 0) {
        }

        /**
         * Keyed by target id; this screen removes its own entry in release().
         */
        val tempBurnedMessages = HashMap<Int, HashSet<Int>>()
    }

}
