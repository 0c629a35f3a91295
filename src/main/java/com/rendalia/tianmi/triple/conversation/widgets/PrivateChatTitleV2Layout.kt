/*
 * Title bar for a one-to-one chat that shows the partner's nickname, a back button and a menu of
 * profile, alias, clear-history, report and log-upload actions. init(memberId) must be called
 * before the menu opens, because it stores the id and asks PrivateChatViewModel to load both
 * users. The observer set up in the init block then fills in the title. All three view models are
 * looked up lazily from the host FragmentActivity and stay null if none is found, so every use is
 * a safe call.
 */
package com.rendalia.tianmi.triple.conversation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.im.IMAppLogInfo
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.databinding.LayoutPrivateChatTitleV2Binding
import com.rendalia.tianmi.main.ReportActivity
import com.rendalia.tianmi.main.letter.ConversationViewModel
import com.rendalia.tianmi.main.letter.panel.ConversationKeyboardViewModel
import com.rendalia.tianmi.main.letter.privatechat.PrivateChatViewModel
import com.rendalia.tianmi.main.personal.edit.UserEditAliasActivity
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.main.t1v1.message.T1v1MessageUtil
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.tools.logger.LogRecordUtil
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import com.rendalia.tianmi.widgets.dialog.SheetDialog
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import io.rong.imlib.model.Conversation

class PrivateChatTitleV2Layout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    val binding = LayoutPrivateChatTitleV2Binding.inflate(LayoutInflater.from(context), this)
    private val viewModel by lazy { ViewUtil.getFragmentActivity(this)?.let { ViewModelProvider(it).get(ConversationViewModel::class.java) } }
    private val pcViewModel by lazy { ViewUtil.getFragmentActivity(this)?.let { ViewModelProvider(it).get(PrivateChatViewModel::class.java) } }
    private val keyboardViewModel by lazy { ViewUtil.getFragmentActivity(this)?.let { ViewModelProvider(it).get(ConversationKeyboardViewModel::class.java) } }
    /**
     * Stays -1 until init runs; showMoreDialog treats any value of 0 or less as having no partner
     * and opens no menu.
     */
    private var memberId = -1
    private var user: UserInfo? = null
            set(value) {
                field = value
                // Uses the memberId last stored by init, not a field of value; a null user leaves
                // the title empty.
                binding.privateLetterCpView.set(memberId)
                binding.tvTitle.text = value?.nickName
            }

    init {
        binding.ivBack.setOnClickCallback {
            ViewUtil.getActivity(this@PrivateChatTitleV2Layout)?.onBackPressed()
        }

        binding.imgvMenu.setOnClickCallback {
            // Closes the emoji panel before the sheet opens.
            keyboardViewModel?.updateEmojiPanel(false)
            showMoreDialog()
        }
        // Pads fitsSys on all four sides with half the top inset, so a 48 px inset gives 24 px on
        // each side; null values are skipped.
        Util.observe(ViewUtil.getSystemWindowInsetsTop(), ViewUtil.getLifecycleOwner(this)) {
            it ?: return@observe
            binding.fitsSys.setPadding(it / 2, it / 2, it / 2, it / 2)
        }
        // If no FragmentActivity is found, this observer is never set up and the title gets no
        // user data.
        pcViewModel?.userInfo?.let { userInfo ->
            Util.observe(userInfo, ViewUtil.getLifecycleOwner(this)) {
                user = it
            }
        }
    }

    /**
     * The partner's info arrives through the observer in the init block and sets user.
     */
    fun init(memberId: Int) {
        this.memberId = memberId
        pcViewModel?.requestUserInfo(memberId)
        pcViewModel?.requestSelfUserInfo(Util.self().id)
    }

    private fun showMoreDialog() {
        if (memberId <= 0) {
            return
        }
        // Logs the click with the signed-in user's id and gender before the sheet is built.
        DataRangerHelper.analytics("clickPrivateChatMore", hashMapOf("id" to Util.self().id.toString(), "gender" to Util.self().gender.toString()))
        SheetDialog.Builder(context)
            .addMenu("查看资料") { _, _ ->
                UserInfoNewActivity.start(context, memberId)
            }
            .addMenu("设置备注名") { _, _ ->
                UserEditAliasActivity.start(context, memberId, user?.nickName)
            }
            .addMenu("清空聊天记录") { _, _ ->
                showClearHistoryDialog()
            }
            .addMenu("举报") { _, _ ->
                ReportActivity.start(context, ReportActivity.REFER_CHAT, memberId)
            }
            .addMenu("上报") { _, _ ->
                Util.showToast("已上报")
                // The toast shows first, then logs are uploaded with a fixed tag and a report
                // message is sent to the partner.
                LogRecordUtil.silentlyUploadToService(IMAppLogInfo("api#1v1#zego"))
                T1v1MessageUtil.sendReportMessage(memberId)
            }
            .addMenu("取消") { _, _ -> }
            .create()
            .show()
    }

    private fun showClearHistoryDialog() {
        AlertDialog.Builder(context)
                .setTitle("确认清空消息记录吗？")
                .setMessage("清空记录后，不可恢复")
                .setNegativeButton(Util.getString(R.string.cancel)) { _, _ -> }
                .setPositiveButton(Util.getString(R.string.confirm)) { _, _ ->
                    keyboardViewModel?.notifyAdapterLastMessageBottomChanged(0)
                    // Blocks the screen with a loading dialog that can't be cancelled; only the
                    // deleteMessages callback dismisses it.
                    val dialog = LoadingDialog.Builder(context).setCancelable(false).create()
                    dialog.show()
                    // The conversation is found by the partner's id as a string.
                    RongIMManager2.deleteMessages(Conversation.ConversationType.PRIVATE, memberId.toString()) {
                        dialog.dismiss()
                    }
                }
                .create()
                .show()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Each new height goes to the shared ConversationViewModel; nothing is sent if no
        // FragmentActivity was found.
        viewModel?.updateTopTitleHeight(h)
    }
}
