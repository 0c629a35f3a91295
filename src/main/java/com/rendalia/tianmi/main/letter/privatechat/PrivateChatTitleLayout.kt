/*
 * Renders the private-chat title bar: back button, peer avatar and nickname, a relationship view
 * and a "more" button that opens an action sheet. The constructor wires click handlers and
 * subscribes to LiveData from PrivateChatViewModel and to the shared top-inset value. Incoming
 * data is cached in user and privateDetailBean, which the menus read later. A caller must invoke
 * init(memberId) after construction: it stores the peer id and triggers the requests whose results
 * flow back through those observers. Until then memberId is -1 and the menu refuses to open.
 */
package com.rendalia.tianmi.main.letter.privatechat

import android.content.Context
import android.content.DialogInterface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.conversation.PrivateDetailBean
import com.rendalia.tianmi.bean.im.IMAppLogInfo
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.databinding.LayoutPrivateChatTitleBinding
import com.rendalia.tianmi.main.ReportActivity
import com.rendalia.tianmi.main.letter.ConversationViewModel
import com.rendalia.tianmi.main.letter.panel.ConversationKeyboardViewModel
import com.rendalia.tianmi.main.personal.edit.UserEditAliasActivity
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.main.t1v1.message.T1v1MessageUtil
import com.rendalia.tianmi.main.vips.girlvip.GirlVipInVisibleSetDialog
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.tools.logger.LogRecordUtil
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import com.rendalia.tianmi.widgets.dialog.SheetDialog
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import io.rong.imlib.model.Conversation

class PrivateChatTitleLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Passing this as the parent attaches the inflated views directly to this ConstraintLayout, so
     * no separate addView is needed.
     */
    val binding = LayoutPrivateChatTitleBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Last value seen from the userInfo LiveData; the follow, invisibility and block menu items
     * branch on its flags.
     */
    private var user: UserInfo? = null
    /**
     * Last value seen from privateDetail; its userType selects which menu is shown and is
     * forwarded when opening the profile.
     */
    private var privateDetailBean: PrivateDetailBean? = null

    /**
     * Each view model is resolved lazily from the host FragmentActivity and shares its scope. If
     * the view is not inside one, the lookup yields null and every ?. call on it does nothing.
     */
    private val viewModel by lazy {
        ViewUtil.getFragmentActivity(this)?.let { ViewModelProvider(it).get(ConversationViewModel::class.java) }
    }

    /**
     * This is first touched inside init {}, so the activity lookup already runs during
     * construction.
     */
    internal val pcViewModel by lazy {
        ViewUtil.getFragmentActivity(this)?.let { ViewModelProvider(it).get(PrivateChatViewModel::class.java) }
    }

    private val keyboardViewModel by lazy {
        ViewUtil.getFragmentActivity(this)?.let { ViewModelProvider(it).get(ConversationKeyboardViewModel::class.java) }
    }

    /**
     * -1 until init() is called; showMoreDialog treats any value <= 0 as not ready.
     */
    internal var memberId: Int = -1

    init {
        binding.imgvOther.setOnClickCallback { view: View ->
            UserInfoNewActivity.start(view.context, user?.memberId, userType = privateDetailBean?.userType)
        }

        binding.ivBack.setOnClickCallback {
            ViewUtil.getActivity(this@PrivateChatTitleLayout)?.onBackPressed()
        }

        binding.imgvMenu.setOnClickCallback {
            keyboardViewModel?.updateEmojiPanel(false)
            showMoreDialog()
        }

        // The inset is halved and applied to all four sides, so a top inset of 48 px gives 24 px
        // padding on each side.
        Util.observe(ViewUtil.systemWindowInsetsTop, ViewUtil.getLifecycleOwner(this@PrivateChatTitleLayout)) {
            if (it != null) {
                val padding = it / 2
                binding.fitsSys.setPadding(padding, padding, padding, padding)
            }
        }

        // When showIntimacy == 1 the plain title and avatar are hidden. A null bean counts as not
        // 1 and keeps them visible. The relationship view gets whatever memberId holds when the
        // detail arrives.
        pcViewModel?.privateDetail?.let { privateDetail ->
            Util.observe(privateDetail, ViewUtil.getLifecycleOwner(this)) {
                privateDetailBean = it
                val showIntimacy = it?.showIntimacy == 1
                binding.tvTitle.visibility = if (showIntimacy) View.GONE else View.VISIBLE
                binding.imgvOther.visibility = if (showIntimacy) View.GONE else View.VISIBLE
                binding.relationshipView.set(it, memberId)
            }
        }

        pcViewModel?.userInfo?.let { userInfo ->
            Util.observe(userInfo, ViewUtil.getLifecycleOwner(this@PrivateChatTitleLayout)) {
                user = it
                binding.tvTitle.text = it?.nickName
                binding.imgvOther.loadThumbnails(it?.profilePicture, Util.dpToPx(27), transform = ViewUtil.transformCropCircle)
            }
        }
    }

    /**
     * Entry point of the more button. It records an analytics event, then chooses the AI menu for
     * userType 1 and the regular user menu for any other or missing type.
     */
    private fun showMoreDialog() {
        if (memberId <= 0) {
            return
        }

        DataRangerHelper.analytics("clickPrivateChatMore", hashMapOf("id" to Util.self().id.toString(), "gender" to Util.self().gender.toString()))

        if (privateDetailBean?.userType == 1) {
            aiMoreDialog()
        } else {
            userMoreDialog()
        }
    }

    /**
     * Offers a single reset action behind a non-cancelable confirmation. Only the negative button
     * performs the reset, deleting the local private conversation and then calling aiResetting.
     */
    private fun aiMoreDialog() {
        SheetDialog.Builder(context)
                .addMenu("重置聊天内容") { _, _ ->
                    AlertDialog.Builder(context)
                            .setMessage(Util.getString(R.string.ai_reset_scene_tip))
                            .setCancelable(false)
                            .setPositiveButton(
                                    "再想想"
                            ) { _: DialogInterface?, _: Int -> }
                            .setNegativeButton("确定重置") { _: DialogInterface?, _: Int ->
                                DataRangerHelper.analytics("sceneResetClick", hashMapOf("id" to Util.self().id.toString()))
                                // Runs before the deletion starts, the same as in
                                // showClearHistoryDialog.
                                keyboardViewModel?.notifyAdapterLastMessageBottomChanged(0)
                                // The loading dialog is non-cancelable and is closed only from the
                                // deleteMessages callback, so the user waits for that callback.
                                val loadingDialog = LoadingDialog.Builder(context)
                                        .setCancelable(false)
                                        .create()
                                loadingDialog.show()
                                RongIMManager2.deleteMessages(Conversation.ConversationType.PRIVATE, memberId.toString()) {
                                    // Runs only in the AI path, after the delete callback; the
                                    // plain clear-history path skips it.
                                    pcViewModel?.aiResetting(memberId)
                                    loadingDialog.dismiss()
                                }
                            }
                            .create()
                            .show()

                }
                .create()
                .show()
    }

    /**
     * Built as one builder chain: each .let either appends a toggled item chosen from the cached
     * user flags or returns the builder unchanged, so the item order stays fixed.
     */
    private fun userMoreDialog() {
        SheetDialog.Builder(context)
                .addMenu("查看资料") { _, _ ->
                    UserInfoNewActivity.start(context, memberId)
                }
                .let {
                    // Only the value 1 counts as followed; null user or any other value offers
                    // follow instead.
                    if (user?.isFollowMember == 1) {
                        it.addMenu("取消关注") { _, _ ->
                            pcViewModel?.requestUnfollow(memberId)
                        }
                    } else {
                        it.addMenu("关注") { _, _ ->
                            pcViewModel?.requestFollow(memberId)
                        }
                    }
                }
                .addMenu("设置备注名") { _, _ ->
                    UserEditAliasActivity.start(context, memberId, user?.nickName)
                }
                .addMenu("清空聊天记录") { _, _ ->
                    showClearHistoryDialog()
                }.let {
                    // Background and invisibility items appear only when the own gender is not 1;
                    // otherwise the builder passes through untouched.
                    if (Util.self().gender != 1) {
                        it.addSpanMenu("设置聊天背景", appendSpannableString = vipSpanString) { _, _ ->
                            LetterBgSetActivity.start(context)
                        }
                    } else {
                        it
                    }
                }.let {
                    if (Util.self().gender != 1) {
                        // Cancelling invisibility is offered without a VIP check. Enabling it
                        // calls setInvisible only when vipFlag > 2; otherwise it opens
                        // GirlVipInVisibleSetDialog.
                        if (user?.onlineInvisibleEnable == 1) {
                            it.addMenu("取消隐身") { _, _ ->
                                pcViewModel?.cancelInvisible(memberId)
                            }
                        } else {
                            it.addSpanMenu("对他隐身", appendSpannableString = vipSpanString) { _, _ ->
                                if (Util.self().vipFlag > 2) {
                                    pcViewModel?.setInvisible(memberId)
                                } else {
                                    GirlVipInVisibleSetDialog(context, "invisibleEnable").show()
                                }
                            }
                        }
                    } else {
                        it
                    }
                }
                .let {
                    // blackT2u == 1 switches the entry to unblock; requestBlackUser also receives
                    // the context, unlike the other calls.
                    if (user?.blackT2u == 1) {
                        it.addMenu("取消拉黑") { _, _ ->
                            pcViewModel?.requestUnBlackUser(memberId)
                        }
                    } else {
                        it.addMenu("拉黑") { _, _ ->
                            pcViewModel?.requestBlackUser(context, memberId)
                        }
                    }
                }
                .addMenu("举报") { _, _ ->
                    ReportActivity.start(context, ReportActivity.REFER_CHAT, memberId)
                }
                .addMenu("上报") { _, _ ->
                    Util.showToast("已上报")
                    // The toast is shown first, independent of these calls: a log upload tagged
                    // with this fixed string, then a report message to the peer.
                    LogRecordUtil.silentlyUploadToService(IMAppLogInfo("api#1v1#zego"))
                    T1v1MessageUtil.sendReportMessage(memberId)
                }
                .addMenu("取消") { _, _ -> }
                .create()
                .show()
    }

    /**
     * Same delete flow as the AI reset, minus the aiResetting call; the positive button confirms.
     */
    private fun showClearHistoryDialog() {
        AlertDialog.Builder(context)
                .setTitle("确认清空消息记录吗？")
                .setMessage("清空记录后，不可恢复")
                .setNegativeButton(Util.getString(R.string.cancel)) { _: DialogInterface?, _: Int -> }
                .setPositiveButton(Util.getString(R.string.confirm)) { dialog, which ->
                    keyboardViewModel?.notifyAdapterLastMessageBottomChanged(0)
                    val loadingDialog = LoadingDialog.Builder(context)
                            .setCancelable(false)
                            .create()
                    loadingDialog.show()
                    RongIMManager2.deleteMessages(Conversation.ConversationType.PRIVATE, memberId.toString()) {
                        loadingDialog.dismiss()
                    }
                }
                .create()
                .show()
    }

    /**
     * Reports every new height to ConversationViewModel so other chat parts can lay out against
     * the title bar.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewModel?.updateTopTitleHeight(h)
    }


    /**
     * The span covers indices 0 to 6, the full length of the six-character string, so the whole
     * suffix is colored. It is created lazily and reused by both VIP-labelled menu items.
     */
    private val vipSpanString by lazy {
        SpannableString("（限VIP）").also {
            it.setSpan(ForegroundColorSpan(-0x1eacf), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Sets memberId before the requests, so the menu works immediately. It requests the peer's
     * info and the own user's info by id; results arrive through the observers registered in init
     * {}.
     */
    fun init(memberId: Int) {
        this.memberId = memberId
        pcViewModel?.requestUserInfo(memberId)
        pcViewModel?.requestSelfUserInfo(Util.self().id)
    }

}
