/*
 * Draws the caller's overlay for a T1v1 call: the peer's card, the chat list, the bottom buttons
 * and the balance or countdown hints. onViewCreated inflates nothing new if a binding already
 * exists, wires the clicks and starts observing user info, connection info and call status. The
 * first status with callStatus 3 stores the call's fields and plays the entry animations. Each
 * connection update then rewrites the timer and balance area. Chat text comes in through an IM
 * handler and goes out through InputActivity. Everything registered in onViewCreated is undone in
 * onDestroyView, which finishes by dropping the binding.
 */
package com.rendalia.tianmi.main.t1v1.panel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator

import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.InputActivity
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.SignGiftBean
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo
import com.rendalia.tianmi.databinding.FragmentT1v1SenderPanel2Binding
import com.rendalia.tianmi.main.live.ZegoLiveSDKManager
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.main.shouhu.SHOpenDialogFragment
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.t1v1.chat.T1v1ChatAdapter
import com.rendalia.tianmi.main.t1v1.chat.T1v1ChatController
import com.rendalia.tianmi.main.t1v1.message.T1v1Message
import com.rendalia.tianmi.main.t1v1.message.T1v1TextMessage
import com.rendalia.tianmi.main.t1v1.message.T1v1TipMessage
import com.rendalia.tianmi.main.wallet.QuickRechargeActivity
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.ConfigPreferences
import com.rendalia.tianmi.tools.ConstantKey
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.FormatCoinsUtil
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.tools.logger.LogRecordUtil
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import com.rendalia.tianmi.widgets.giftbag.GiftDialogFragment

class T1v1SenderPanelFragment2 : PureBaseFragment() {

    companion object {
        fun newInstance() = T1v1SenderPanelFragment2()
    }

    /**
     * Non-null only between onCreateView and the end of onDestroyView; asynchronous callbacks must
     * test this before touching views.
     */
    internal var innerBinding: FragmentT1v1SenderPanel2Binding? = null
    /**
     * Throws if read after onDestroyView has nulled innerBinding.
     */
    internal val binding: FragmentT1v1SenderPanel2Binding
        get() = innerBinding!!

    /**
     * Scoped to the host activity, so the fetched user info and follow state are shared with other
     * fragments of the same activity.
     */
    private val userViewModel: T1v1UserInfoViewModel by activityViewModels()
    /**
     * Makes notifyStatusChanged capture the call and animate only once per view; onDestroyView
     * clears it so a recreated view does it again.
     */
    private var animInitialized = false

    private var receiverUserId: Int? = null
    private var receiverChannelId: Int? = null
    private var callSource: Int? = null
    private var callType: Int? = null
    /**
     * Seconds, taken from callTime in milliseconds and passed through
     * TimeDateUtil.fixT1v1LinkingTime.
     */
    private var linkedTime: Long? = null //双方已建立连接的时长
    private var xiaoAiXinGift: SignGiftBean.SignGiftBeanData? = null

    /**
     * Minimum billed minutes for callSource 4, read once on first use and then cached for the
     * fragment's life; it falls back to 3 when the preference is absent or null.
     */
    private val orderMinLimit by lazy {
        ConfigPreferences.get().getIntValue(
            ConstantKey.TIME_LIMIT_5,
            3
        ) ?: 3
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A binding kept from an earlier call is reused instead of inflating again.
        innerBinding = innerBinding ?: FragmentT1v1SenderPanel2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        IMMessageHelper.register1v1MessageReceiver(t1v1MessageHandler)
        initialViews()
        // Puts the menus in their hidden starting pose so displayMenusWhenConnected has something
        // to animate from.
        resetBeforeConnected()
        LocalBroadcastManager.getInstance(binding.root.context)
            .registerReceiver(receiver, IntentFilter("com.rendalia.tianmi.actionBagGiftSend"))

        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        // Called on the adapter class rather than on the adapter instance, to seed a tip entry in
        // the chat.
        T1v1ChatAdapter.add(T1v1TipMessage())

        ViewUtil.systemWindowInsetsTop.observe(viewLifecycleOwner) {
            // Half of the top system inset is used as padding on all four sides, e.g. an inset of
            // 48 px gives 24 px each.
            binding.fitsSys.setPadding(it / 2, it / 2, it / 2, it / 2)
        }

        userViewModel.userInfo.observe(viewLifecycleOwner) {
            updateUserInfo(it)
        }
        T1v1Controller.connectingInfo.observe(viewLifecycleOwner) {
            updateConnectedInfo(it)
        }
        T1v1Controller.t1v1Status.observe(viewLifecycleOwner) {
            notifyStatusChanged(it)
        }
        T1v1ChatController.getXiaoAiXin().observe(viewLifecycleOwner) {
            xiaoAiXinGift = it
        }
        // Called after the observer is attached, so the result lands in xiaoAiXinGift.
        T1v1ChatController.requestXiaoAiXin()
    }

    private fun initialViews() {
        binding.minWindowButton.setOnClickCallback {
            // Gender 1 may always minimize, and gender 2 may only at anchorLevel 16 or higher
            // (null counts as 0). Any other gender 2 user only gets a toast, and any other gender
            // value does nothing.
            if (Util.self().gender == 1 || (Util.self().gender == 2 && (Util.self().anchorLevel
                    ?: 0) >= 16)
            ) {
                // 切换为悬浮小窗并退出一对一页面
                T1v1Controller.usingFloatFlag = 1
                // The float flag is set before the call activity is finished.
                Activities.get().finish(T1v1Activity::class.java)
            } else if (Util.self().gender == 2) {
                Util.showToast("心动等级达到钻石才可使用哦")
            }
        }
        binding.sh.visibility = View.VISIBLE
        binding.sh.setOnClickCallback {
            // Does nothing until notifyStatusChanged has stored the peer id.
            receiverUserId?.let {
                SHOpenDialogFragment.newInstance(it).show(childFragmentManager)
                DataRangerHelper.analytics(
                    "sh1v1Enter",
                    hashMapOf(
                        "id" to Util.self().id.toString()
                    )
                )
            }
        }
        binding.follow.setOnClickCallback {
            userViewModel.requestFollow(receiverUserId)
        }
        binding.more.setOnClickCallback {
            // Each takeIf check turns a flag into a Boolean that is true only for the exact value
            // (1 for mute flags, 2 for callType); null gives false.
            T1v1PanelMoreFunDialog.Builder(it.context)
                .set(
                    initMute = T1v1Controller.muteOtherFlag?.takeIf { it == 1 } != null,
                    initMicClose = T1v1Controller.muteSelfFlag?.takeIf { it == 1 } != null,
                    displayBeauty = callType?.takeIf { it == 2 } != null
                )
                .setCallback(object : T1v1PanelMoreFunDialog.Callback {
                    override fun onVoiceMuteClicked(mute: Boolean) {
                        // Applies the change to the stream and records it in T1v1Controller, so
                        // the next dialog opens with the current state.
                        ZegoLiveSDKManager.instance.mute(mute)
                        T1v1Controller.muteOtherFlag = if (mute) 1 else 0
                    }

                    override fun onMicCloseClicked(micClosed: Boolean) {
                        ZegoLiveSDKManager.instance.micOff(micClosed)
                        T1v1Controller.muteSelfFlag = if (micClosed) 1 else 0
                    }
                })
                .create()
                .show()
        }
        binding.close.setOnClickCallback {
            // Under the minimum when connected seconds are below 60 × orderMinLimit; with the
            // default 3 that is 180 s, so hanging up at 120 s counts. A null linkedTime counts as
            // 0.
            val violation = ((linkedTime ?: 0L) < 60L * orderMinLimit)
            // The plain confirmation is used unless the call is callSource 4 and still under the
            // minimum.
            if (callSource == null || callSource != 4 || !violation) {
                AlertDialog.Builder(it.context)
                    .setTitle("确定要结束通话吗")
                    .setPositiveButton("确定") { _, _ ->
                        LogRecordUtil.record("appLog1v1", "1v1 发送者主动挂断")
                        T1v1Controller.requestClose()
                    }
                    .setNegativeButton("取消") { _, _ ->
                    }
                    .create()
                    .show()
            } else {
                // logic: 会违规 & 就得给提示了
                AlertDialog.Builder(it.context)
                    .setTitle(
                        if (Util.self().gender == 2) {
                            "邀约视频$orderMinLimit" + "分钟起聊，提前挂断将没有收益！"
                        } else {
                            "邀约视频$orderMinLimit" + "分钟起聊，提前挂断仍按$orderMinLimit" + "分钟计费哦"
                        }
                    )
                    .setPositiveButton("再聊会") { _, _ ->
                    }
                    .setNegativeButton("坚持挂断") { _, _ ->
                        LogRecordUtil.record("appLog1v1", "1v1 发送者主动挂断")
                        // Same close request as the plain confirmation; only the button order and
                        // wording differ.
                        T1v1Controller.requestClose()
                    }
                    .create()
                    .show()
            }
        }
        binding.gift.load(R.mipmap.letter_gift_icon)
        binding.gift.setOnClickCallback {
            // Opens the gift dialog with type 2 and the peer id, which is null before the call
            // connects.
            GiftDialogFragment.newInstance(
                2,
                receiverUserId
            ).show(childFragmentManager)
        }
        binding.rechargeRemind.setOnClickCallback {
            // Both recharge entries pass the same source tag, built from "1v1_" and the call
            // source.
            QuickRechargeActivity.show("1v1_" + callSource.toString())
        }
        binding.rechargeRemind2.setOnClickCallback {
            QuickRechargeActivity.show("1v1_" + callSource.toString())
        }
        binding.layInput.setOnClickCallback {
            displayInput()
        }
        binding.avatar.setOnClickCallback {
            UserInfoNewActivity.start(it.context, receiverUserId, "1v1")
        }

    }

    private fun updateUserInfo(data: UserInfo?) {
        // Follow stays visible unless isFollowMember is exactly 1, including when data is null.
        binding.follow.visibility = if (data?.isFollowMember == 1) View.GONE else View.VISIBLE
        binding.avatar.bind(
            data?.profilePicture,
            data?.headframeUrl,
            Util.dpToPx(35),
            data?.headframeUrlList
        )
        // Nickname is cut to 12 characters by Util.ellipsizeEnd.
        binding.nickname.text = Util.ellipsizeEnd(data?.nickName, 12)
        // Only gender 1 gets the male icon; any other value, or null, shows the female one.
        binding.gender.setImageResource(
            if (data?.gender == 1) R.mipmap.t1v1_gender_male else R.mipmap.t1v1_gender_female
        )
        // Shows 20 when age is missing.
        binding.age.text = "${data?.age ?: 20}"
        binding.desc.text = data?.currentResidence ?: ""
        // balanceStatus 1 in updateConnectedInfo hides this card again, so whichever update runs
        // last decides.
        binding.layUser.visibility = View.VISIBLE
    }

    private val adapter: T1v1ChatAdapter by lazy { T1v1ChatAdapter() }

    /**
     * Listeners and receivers are removed while binding is still readable; innerBinding is nulled
     * last, since any earlier null would make these lines throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(binding.root.context)
            .unregisterReceiver(receiver)
        binding.close.clearAnimation()
        binding.follow.setOnClickListener(null)
        binding.close.setOnClickListener(null)
        binding.zp.setOnClickListener(null)
        binding.more.setOnClickListener(null)
        binding.gift.setOnClickListener(null)
        binding.rechargeRemind.setOnClickListener(null)
        binding.rechargeRemind2.setOnClickListener(null)
        binding.layInput.setOnClickListener(null)
        binding.sh.setOnClickListener(null)
        // Stops any keyboard-driven translation still running on the chat list.
        transYViews.forEach {
            it.animate().cancel()
        }
        binding.recyclerView.adapter = null
        // Unregisters the same handler instance registered in onViewCreated; a new lambda would
        // not match.
        IMMessageHelper.unRegister1v1MessageReceiver(t1v1MessageHandler)
        animInitialized = false
        innerBinding = null
    }

    /**
     * Only text messages cause action; each one scrolls the list to its last row.
     */
    private val t1v1MessageHandler: (m: T1v1Message) -> Unit = handler@{
        if (it !is T1v1TextMessage) {
            return@handler
        }
        Util.runOnUIThread {
            // The message may arrive after the view is gone, so the check runs on the UI thread
            // before any view access.
            if (innerBinding == null) return@runOnUIThread
            // The scroll is posted 30 ms later and re-reads innerBinding with safe calls, since
            // the view can be destroyed during the delay.
            binding.recyclerView.postDelayed({
                innerBinding?.recyclerView?.scrollToPosition(adapter.itemCount - 1)
            }, 30)
        }
    }

    private fun updateConnectedInfo(data: T1v1StatusInfo?) {
        // Null updates are ignored and leave the last layout in place.
        data ?: return
        // callTime in milliseconds becomes seconds first, e.g. 125000 → 125, before the fix-up
        // call.
        linkedTime = TimeDateUtil.fixT1v1LinkingTime((data.callTime ?: 0L) / 1000L)
        // Picks one of three layouts: 1 low balance for the user, 2 low balance on the anchor's
        // side, anything else (including null) the normal timer.
        when (data.balanceStatus) {
            1 -> {//用户-余额不足提示1

                // Pushes the follow button 300 dp to the left, out of view, while the recharge
                // hints take over.
                binding.follow.translationX = Util.dpToPx(-300).toFloat()
                binding.layUser.visibility = View.GONE

                // The recharge dialog is shown only when the hint is not yet visible. Because
                // visibility is set right after, it pops once on entering state 1 rather than on
                // every update.
                if (binding.rechargeRemind.visibility != View.VISIBLE) {
                    T1v1RechargeRemindDialogFragment.newInstance(callSource ?: 0).show(activity?.supportFragmentManager)
                }
                binding.rechargeRemind.visibility = View.VISIBLE
                binding.rechargeRemind.set((data.timeLeft ?: 0L) / 1000L)
                binding.rechargeRemind2.visibility = View.VISIBLE
                // Remaining time in seconds is formatted and followed by the per-minute price,
                // e.g. timeLeft 90000 gives 90 s plus the price text.
                val text = TimeDateUtil.connectingTime(
                    TimeDateUtil.fixT1v1LinkingTime((data.timeLeft ?: 0L) / 1000L)
                ) + " 消耗" + FormatCoinsUtil.format(data.callPrice) + "甜豆/分钟"
                binding.rechargeRemind2Text.text = text
                binding.linkedTime.visibility = View.INVISIBLE
                binding.remind.visibility = View.GONE
                binding.centerCountdownText.visibility = View.GONE
            }
            2 -> { //主播-余额不足提示2
                binding.follow.translationX = 0f
                binding.layUser.visibility = View.VISIBLE
                binding.rechargeRemind.visibility = View.GONE
                binding.rechargeRemind2.visibility = View.GONE
                binding.linkedTime.visibility = View.INVISIBLE
                // Remaining milliseconds become whole seconds, e.g. 45500 → 45.
                binding.remind.text = "对方剩余时长${(data.timeLeft ?: 0L) / 1000L}秒，请提醒他充值哦"
                binding.remind.setTextColor(Util.getColor("#FFCA3E"))
                binding.remind.visibility = View.VISIBLE
                binding.centerCountdownText.visibility = View.VISIBLE
                binding.centerCountdownText.text = "${(data.timeLeft ?: 0L) / 1000L}"
                // Each update restarts the countdown at 0.6 scale and overshoots back to 1, so the
                // number pulses once per tick.
                binding.centerCountdownText.scaleX = 0.6f
                binding.centerCountdownText.scaleY = 0.6f
                binding.centerCountdownText.animate()
                    .setDuration(500L)
                    .setInterpolator(OvershootInterpolator())
                    .scaleX(1f)
                    .scaleY(1f)
                    .start()
            }
            else -> {
                binding.follow.translationX = 0f
                binding.layUser.visibility = View.VISIBLE
                binding.rechargeRemind.visibility = View.GONE
                binding.rechargeRemind2.visibility = View.GONE
                // For callSource 4 the timer also shows the price and the minimum minutes;
                // otherwise it shows only the elapsed time.
                val text = if (data.callSource != null && data.callSource == 4) {
                    TimeDateUtil.connectingTime(linkedTime) + " " + FormatCoinsUtil.format(
                        data.callPrice
                    ) + "甜豆/分钟 " + orderMinLimit + "分钟起聊"
                } else {
                    TimeDateUtil.connectingTime(linkedTime)
                }
                // The remind text replaces the timer only while callTime is below callFreeTime,
                // with both present and the text non-empty, e.g. 20000 < 60000 shows the remind
                // text.
                binding.linkedTime.text = if (!(data.callRemindText.isNullOrEmpty()) && data.callTime != null && data.callFreeTime != null && data.callTime!! < data.callFreeTime!!) {
                    data.callRemindText
                } else {
                    text
                }
                binding.linkedTime.visibility = View.VISIBLE
                binding.remind.visibility = View.GONE
                binding.centerCountdownText.visibility = View.GONE
            }
        }
    }

    /**
     * Acts only on the first status with callStatus 3 per view; later updates are ignored until
     * animInitialized is cleared.
     */
    internal fun notifyStatusChanged(data: T1v1StatusInfo?) {
        if (data != null && data.callStatus == 3 && !animInitialized) {
            animInitialized = true
            displayMenusWhenConnected()
            callSource = data.callSource
            // roomNo and memberId must be non-null once callStatus is 3; the !! calls throw
            // otherwise.
            receiverChannelId = data.roomNo!!
            receiverUserId = data.memberId!!
            // Fetching the peer's info here triggers updateUserInfo through the userInfo observer.
            userViewModel.requestUserInfo(data.memberId)
            binding.zp.init(data.memberId, 2)
            callType = data.callType
        }
    }

    /**
     * Resets the starting pose, then staggers the entries: close scales in after 50 ms, the user
     * card and remind after 200 ms, and the bottom bar after 300 ms.
     */
    private fun displayMenusWhenConnected() {
        resetBeforeConnected()
        binding.layUser.animate()
            .translationX(0f)
            .alpha(1f)
            .setDuration(300L)
            .setStartDelay(200L)
            .setInterpolator(DecelerateInterpolator(2f))
            .start()
        binding.layBottom.animate()
            .alpha(1f)
            .setDuration(200L)
            .setStartDelay(100 + 200L)
            .start()
        binding.close.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(50 + 200L)
            .setStartDelay(50L)
            .start()
        binding.remind.animate()
            .alpha(1f)
            .setDuration(200L)
            .setStartDelay(200L)
            .start()
    }

    private fun resetBeforeConnected() {
        // One full screen width to the left, so the card slides in from off-screen.
        binding.layUser.translationX = -Util.screenWidth.toFloat()
        binding.layUser.alpha = 0f
        binding.layBottom.alpha = 0f
        binding.close.scaleX = 0f
        binding.close.scaleY = 0f
        binding.remind.alpha = 0f
    }

    /**
     * Created on first access, which reads binding, so it must first be touched while the view
     * exists; at present it holds only the chat list.
     */
    private val transYViews by lazy {
        arrayOf(
            binding.recyclerView,
        )
    }

    private val receiver = object : BroadcastReceiver() {
        // A sent gift whose id matches the loaded xiaoAiXin gift triggers a fresh request for it.
        // A missing extra reads as -1, and nothing happens before the gift has loaded.
        override fun onReceive(context: Context?, intent: Intent) {
            //  给小爱心送礼
            xiaoAiXinGift?.let {
                if (it.giftId == intent.getIntExtra("giftId", -1)) {
                    T1v1ChatController.requestXiaoAiXin()
                }
            }
        }
    }

    private fun displayInput() {
        // Returns silently when the fragment is not attached.
        val context = context ?: return
        InputActivity.start(
            context,
            false,
            Gravity.TOP,
            "说点什么",
            "",
            false,
            true,
            object : InputActivity.InputListener {
                override fun onInput(inputText: CharSequence) {
                    // Sends the typed text to the current peer id, which stays null until the call
                    // connects.
                    T1v1ChatController.sendText(receiverUserId, inputText.toString())
                }

                override fun onKeyBoardHeightChanged(keyboardHeight: Int) {
                    // Cancels the running animation first so the two do not fight, then lifts the
                    // list by the keyboard height, e.g. 800 px gives translationY -800.
                    transYViews.forEach {
                        it.animate().cancel()
                        it.animate().translationY(-keyboardHeight.toFloat())
                            .setInterpolator(DecelerateInterpolator())
                            .setDuration(250L)
                            .start()
                    }
                }

                override fun onClosed(draft: CharSequence) {
                    // Slides the list back to its resting position when the input closes; the
                    // draft text is not used.
                    transYViews.forEach {
                        it.animate().cancel()
                        it.animate().translationY(0f)
                            .setInterpolator(DecelerateInterpolator())
                            .setDuration(250L)
                            .start()
                    }
                }
            }
        )
    }

}
