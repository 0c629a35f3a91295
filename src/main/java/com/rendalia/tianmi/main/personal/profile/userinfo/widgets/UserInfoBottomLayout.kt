/*
 * Drives the action bar at the bottom of a user profile: the edit menu when the shown member is
 * the signed-in user, otherwise chat-up, call or video, and chat buttons. set() stores the user,
 * picks icons and texts from the viewer's gender, chatUpStatus and app config, then binds click
 * handlers that capture that data. A UserInfoViewModel scoped to the hosting FragmentActivity
 * supplies free-minute info, which init observes into memberFreeCount for the call dialog; set()
 * asks for it. requestChatUp sends gender-2 targets to the view model and gender-1 targets through
 * an optional server check, then a quick chat-up or a dialog.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.widgets

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.bean.t1v1.T1v1FreeTimeInfo
import com.rendalia.tianmi.databinding.UserInfoBottomLayoutBinding
import com.rendalia.tianmi.main.chatup.ChatupDialog
import com.rendalia.tianmi.main.chatup.ChatupHelper
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.personal.profile.UserInfoEditActivity
import com.rendalia.tianmi.main.personal.profile.UserInfoViewModel
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.main.t1v1.T1v1Helper
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

class UserInfoBottomLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : ConstraintLayout(context, attrs) {

    /**
     * Free minutes from the latest observed info; 0 when the info or freeMin is null, or when no
     * view model exists.
     */
    private var memberFreeCount = 0
    /**
     * Latest data given to set(); the handlers read onlineInvisibleEnable from here, not from
     * their captured data.
     */
    private var user: UserInfo? = null

    private val binding = UserInfoBottomLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Created on the first tap, then shared by the video and chat buttons.
     */
    private val animScaleKick: Animation by lazy { ScaleKickAnimation(context) }

    /**
     * Null when no FragmentActivity hosts this view; every use goes through ?., so observing and
     * requests are skipped then.
     */
    internal val userInfoViewModel: UserInfoViewModel? by lazy {
        ViewUtil.getFragmentActivity(this@UserInfoBottomLayout)?.let {
            ViewModelProvider(it).get(UserInfoViewModel::class.java)
        }
    }
    private val genderToast = "还是找个异性聊聊吧~"

    init {
        clipChildren = false
        clipToPadding = false

        if (AppUpdateUtil.appPureMode) {
            // INVISIBLE keeps the button's space in the constraints, unlike GONE.
            binding.chatUpButton.visibility = INVISIBLE
        }

        // Registered once in init, so every later requestSelfFreeVideoInformation result updates
        // memberFreeCount.
        userInfoViewModel?.memberFreeVideoInformation?.let {
            Util.observe(it, ViewUtil.getLifecycleOwner(this)) { info: T1v1FreeTimeInfo? ->
                memberFreeCount = info?.freeMin ?: 0
            }
        }

        ViewUtil.setOnClickCallback(binding.menuEdit) {
            UserInfoEditActivity.start(it.context)
        }
    }

    fun set(data: UserInfo, memberId: Int) {
        user = data
        // Viewing one's own profile also hides the do-not-disturb flag, which the other branch
        // sets.
        if (memberId == Util.self().id) {
            binding.menuToSeeSelf.visibility = VISIBLE
            binding.menuToSeeOther.visibility = GONE
            binding.videoWuRaoFlag.visibility = GONE
        } else {
            binding.menuToSeeSelf.visibility = GONE
            binding.menuToSeeOther.visibility = VISIBLE
            // Example: chatUpStatus 0 but marked hidden becomes 2, so the disabled icon shows and
            // a tap opens private chat instead of chatting up.
            if (Util.self().gender == 2) {
                // 自己是男
                val chatUpStatus = if (ChatupHelper.isMarkHide(memberId)) 2 else data.chatUpStatus
                if (chatUpStatus == 0) {
                    binding.chatUpButton.background = Util.getDrawable(R.mipmap.user_info_chatup_botton_icon)
                    binding.chatUpView.setText(R.string.Accost_msg)
                } else {
                    binding.chatUpButton.background = Util.getDrawable(R.mipmap.user_info_un_chatup_botton_icon)
                    binding.chatUpView.setText(R.string.accost_msg_disable)
                }
                ViewUtil.setOnClickCallback(binding.chatUpButton) {
                    if (chatUpStatus == 0) {
                        requestChatUp(data, memberId)
                    } else {
                        ConversationActivity.startPrivateChat(context, memberId, data.nickName)
                    }
                }
            } else if (Util.self().gender == 1) {
                // 自己是女
                if (data.chatUpStatus == 0) {
                    binding.chatUpButton.background = Util.getDrawable(R.mipmap.user_info_chatup_botton_icon)
                    binding.chatUpView.setText(R.string.Accost_msg)
                } else if (data.chatUpStatus == 1 || data.chatUpStatus == 2) {
                    binding.chatUpButton.background = Util.getDrawable(R.mipmap.user_info_chatup_botton_icon)
                    binding.chatUpView.setText(R.string.accost_msg_disable)
                }
                ViewUtil.setOnClickCallback(binding.chatUpButton) {
                    requestChatUp(data, memberId)
                }
            }

            // 视频按钮修改
            val callVoiceEnable = AppConfigs.get().callVoiceEnable
            // Read once per set() and captured by the video handler, so a tap uses the value from
            // binding time.
            if (callVoiceEnable) {
                binding.videoWuRaoFlag.visibility = GONE
                binding.userVideo.text = "通话"
            } else {
                // Only videoHarassStatus 1 shows the flag.
                binding.videoWuRaoFlag.visibility = if (data.videoHarassStatus == 1) VISIBLE else GONE
                binding.userVideo.text = "视频"
            }

            ViewUtil.setOnClickCallback(binding.userVideo) {
                it.startAnimation(animScaleKick)
                // Checks run in order: same gender, then invisible target, then the call itself.
                if (Util.self().gender == data.gender) {
                    Util.showToast(genderToast)
                } else {
                    if (user?.onlineInvisibleEnable == 1) {
                        Util.showToast(Util.getString(R.string.onlineInvisibleEnableToast))
                        return@setOnClickCallback
                    }
                    if (callVoiceEnable) {
                        T1v1Helper.showVVCallDialog(ViewUtil.getFragmentActivity(it), user, memberFreeCount)
                    } else {
                        // This path invites by data.id, not memberId.
                        T1v1Activity.startToInvite(ViewUtil.getFragmentActivity(it), data.id, 2, 0)
                    }
                }
            }

            ViewUtil.setOnClickCallback(binding.userChat) {
                it.startAnimation(animScaleKick)
                if (Util.self().gender == data.gender) {
                    Util.showToast(genderToast)
                } else {
                    if (user?.onlineInvisibleEnable == 1) {
                        Util.showToast(Util.getString(R.string.onlineInvisibleEnableToast))
                        return@setOnClickCallback
                    }
                    // A memberId of 0 blocks opening the conversation.
                    if (memberId == 0) {
                        Util.showToast("IM未准备好")
                    } else {
                        ConversationActivity.startPrivateChat(context, memberId, data.nickName)
                    }
                }
            }
            // 免费语音和视频
            userInfoViewModel?.requestSelfFreeVideoInformation()
        }
    }

    /**
     * Read on the first chat-up check only, so later config changes do not reach this view.
     */
    private val chatUpV3Enable by lazy { AppConfigs.get().chatUpV3Enable }

    internal fun requestChatUp(user: UserInfo, memberId: Int) {
        // A target with gender 0 is ignored with no feedback.
        if (user.gender == 0) {
            return
        }
        if (user.gender == Util.self().gender) {
            Util.showToast(genderToast)
            return
        }
        // 自己对对方性别必然是相反的，否则提示
        if (user.gender == 2) {
            // A missing view model makes this a silent no-op.
            userInfoViewModel?.chatUp(memberId)
        } else if (user.gender == 1) { // 对方是女
            // The chat-up runs only if the precheck invokes the callback.
            preStateCheckForFemale(memberId) {
                // Both paths pass the same memberId, and both react the same way when isFirst is
                // true.
                if (ChatupHelper.isQuickChatUp(Util.self())) {
                    val quickChatUpInfo = Util.self().quickChatUpInfo
                    ChatupHelper.sendQuickChatUp(quickChatUpInfo, 4, memberId) { isFirst: Boolean ->
                        if (isFirst) {
                            // Only a first chat-up broadcasts the refresh with the memberId extra
                            // and marks the state in the view model.
                            LocalBroadcastManager.getInstance(Util.appContext).sendBroadcast(
                                Intent("com.rendalia.tianmi.actionChatupHomeRefresh").putExtra("memberId", memberId)
                            )
                            userInfoViewModel?.updateChatUpStateTrue(memberId)
                        }
                    }
                } else {
                    val dialog = ChatupDialog(context, 4)
                    dialog.show(memberId) { isFirst: Boolean ->
                        if (isFirst) {
                            LocalBroadcastManager.getInstance(Util.appContext).sendBroadcast(
                                Intent("com.rendalia.tianmi.actionChatupHomeRefresh").putExtra("memberId", memberId)
                            )
                            userInfoViewModel?.updateChatUpStateTrue(memberId)
                        }
                    }
                }
            }
        }
    }

    private fun preStateCheckForFemale(memberId: Int, callback: () -> Unit) {
        // With the flag off, the callback runs at once on this thread.
        if (!chatUpV3Enable) {
            callback()
            return
        }
        // Only onSuccess invokes the callback in this listener, so no chat-up follows from other
        // outcomes here.
        getApi2().privateChatChatUpCondition(memberId, object : ApiRespListener<Any?>() {
            override fun onSuccess(t: Any?) {
                callback()
            }
        })
    }

}
