/*
 * Drives the receiver side of a one-to-one call overlay: it inflates the panel, wires its buttons,
 * and reacts to LiveData streams from T1v1Controller, T1v1ChatController and the shared user view
 * model. notifyStatusChanged runs a one-time setup the first time callStatus is 3. That setup
 * stores the caller id, call source and call type, which the click handlers and recharge prompts
 * read later. updateConnectedInfo redraws the timer, countdown and recharge area on every
 * connecting-info update, choosing a layout by balanceStatus. Views start in a hidden state set by
 * resetBeforeConnected and are animated in once connected, and onDestroyView undoes the
 * registrations made in onViewCreated.
 */
package com.rendalia.tianmi.main.t1v1.panel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.InputActivity
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.SignGiftBean
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo
import com.rendalia.tianmi.databinding.FragmentT1v1ReceiverPanel2Binding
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

class T1v1ReceiverPanelFragment2 : PureBaseFragment() {
    /**
     * Backing field for binding: set in onCreateView and cleared in onDestroyView, so callbacks
     * that can outlive the view check this instead of reading binding.
     */
    internal var innerBinding: FragmentT1v1ReceiverPanel2Binding? = null
    /**
     * Caller's member id, null until the connected status arrives; the gift, follow, avatar, chat
     * and SH actions pass or test it.
     */
    private var senderUserId: Int? = null
    /**
     * Elapsed call time in seconds, recomputed on each connecting-info update; the close check
     * treats null as 0.
     */
    private var linkedTime: Long? = null
    /**
     * Keeps the connected setup to one run per view; onDestroyView resets it so a recreated view
     * animates in again.
     */
    private var animInitialized = false
    private var callSource: Int? = null
    private var callType: Int? = null
    /**
     * Minimum length of an invited call in minutes, read from app config on first use and compared
     * against linkedTime, which is in seconds.
     */
    private val orderMinLimit: Int by lazy { createOrderMinLimit() }
    private val userViewModel: T1v1UserInfoViewModel by activityViewModels()
    /**
     * Views lifted above the soft keyboard; the array is built lazily, after the binding exists.
     */
    private val transYViews by lazy {
        arrayOf(binding.recyclerView)
    }
    private val adapter: T1v1ChatAdapter by lazy { createAdapter() }
    /**
     * Runs for every incoming message but acts only on text messages, scrolling the chat to its
     * last row. The scroll is posted 30 ms later and reads itemCount at that moment. innerBinding
     * is checked before posting and again inside the delayed block, because the view can be
     * destroyed in between.
     */
    private val t1v1MessageHandler: (T1v1Message) -> Unit = {
        if (it is T1v1TextMessage) {
            Util.runOnUIThread {
                if (null != innerBinding) {
                    binding.recyclerView.postDelayed({
                        innerBinding?.recyclerView?.scrollToPosition(adapter.itemCount - 1)
                    }, 30)
                }
            }
        }
    }

    /**
     * Latest gift published by T1v1ChatController.getXiaoAiXin; the receiver compares sent gift
     * ids against it.
     */
    private var xiaoAiXinGift: SignGiftBean.SignGiftBeanData? = null
    /**
     * On the local gift-sent broadcast, it requests the gift again only when the broadcast giftId
     * equals xiaoAiXinGift's id. A missing extra reads as -1, and while no gift is cached nothing
     * happens.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            xiaoAiXinGift?.apply {
                if (giftId == intent.getIntExtra("giftId", -1)) {
                    T1v1ChatController.requestXiaoAiXin()
                }
            }
        }
    }

    /**
     * Non-null view of innerBinding; it throws if read before onCreateView or after onDestroyView.
     */
    private val binding: FragmentT1v1ReceiverPanel2Binding
        get() = innerBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Keeps a binding that is still held; otherwise it inflates one without attaching it to
        // container.
        innerBinding = innerBinding?.run { this } ?: FragmentT1v1ReceiverPanel2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister call in onDestroyView, so the handler lives only as long as
        // the view.
        IMMessageHelper.register1v1MessageReceiver(t1v1MessageHandler)
        initialViews()
        // Puts the user block, bottom bar, close button and timers in their hidden start state
        // before any status arrives.
        resetBeforeConnected()
        LocalBroadcastManager.getInstance(binding.root.context).registerReceiver(receiver, IntentFilter("com.rendalia.tianmi.actionBagGiftSend"))
        // With no item animator, rows appear without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        T1v1ChatAdapter.add(T1v1TipMessage())
        ViewUtil.systemWindowInsetsTop.observe(viewLifecycleOwner) {
            // Half the top inset is applied on all four sides; for example, an inset of 48 px
            // gives 24 px of padding.
            val padding = it / 2
            binding.fitsSys.setPadding(padding, padding, padding, padding)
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
        // Caches each published gift, then asks for it; the broadcast receiver repeats the same
        // request.
        T1v1ChatController.getXiaoAiXin().observe(viewLifecycleOwner) { xiaoAiXinGift = it }
        T1v1ChatController.requestXiaoAiXin()
    }

    private fun initialViews() {
        binding.minWindowButton.setOnClickCallback {
            // The floating window is allowed for gender 1, or for gender 2 with anchorLevel at
            // least 16 (null counts as 0). Any other case is refused, and only gender 2 sees a
            // toast.
            val enableWindow = when {
                Util.self().gender == 1 -> true
                Util.self().gender == 2 && (Util.self().anchorLevel ?: 0) >= 16 -> true
                else -> false
            }
            if (enableWindow) {
                T1v1Controller.usingFloatFlag = 1
                Activities.get().finish(T1v1Activity::class.java)
            } else {
                if (Util.self().gender == 2) {
                    Util.showToast("心动等级达到钻石才可使用哦")
                }
            }
        }
        binding.sh.isVisible = true
        binding.sh.setOnClickCallback {
            // Does nothing until senderUserId is known; otherwise it opens SHOpenDialogFragment
            // for that id and logs an event with the user's gender and id.
            senderUserId?.apply {
                SHOpenDialogFragment.newInstance(this).show(childFragmentManager)
                val params = HashMap<String, String>().apply {
                    put("gender", Util.self().gender.toString())
                    put("id", Util.self().id.toString())
                }
                DataRangerHelper.analytics("sh1v1Enter", params)
            }
        }
        binding.follow.setOnClickCallback {
            userViewModel.requestFollow(senderUserId)
        }
        binding.more.setOnClickCallback {
            // The dialog starts from the current mute flags and whether callType is 2. Each toggle
            // first updates the audio engine, then stores the choice as 1 or 0 in T1v1Controller,
            // so the next dialog opens with the same state.
            T1v1PanelMoreFunDialog.Builder(it.context)
                .set(T1v1Controller.muteOtherFlag == 1, T1v1Controller.muteSelfFlag == 1, callType == 2)
                .setCallback(object : T1v1PanelMoreFunDialog.Callback {
                    override fun onMicCloseClicked(value: Boolean) {
                        ZegoLiveSDKManager.instance.micOff(value)
                        T1v1Controller.muteSelfFlag = if (value) 1 else 0
                    }

                    override fun onVoiceMuteClicked(value: Boolean) {
                        ZegoLiveSDKManager.instance.mute(value)
                        T1v1Controller.muteOtherFlag = if (value) 1 else 0
                    }
                })
                .create()
                .show()
        }
        binding.close.setOnClickCallback {
            // The call counts as too early while elapsed seconds are below orderMinLimit times 60;
            // for example, a limit of 3 with linkedTime 120 gives 120 < 180, so true.
            val disapprovedEarlierEnd = (linkedTime ?: 0L) < orderMinLimit * 60
            val callSourceNow = callSource
            // The plain confirm dialog is used unless callSource is 4 and the call is still under
            // the minimum. In that case the warning dialog appears instead, and only its negative
            // button ends the call.
            if (callSourceNow == null || callSourceNow != 4 || !disapprovedEarlierEnd) {
                AlertDialog.Builder(it.context)
                    .setTitle("确定要结束通话吗")
                    .setPositiveButton("确定") { dialog, which ->
                        Tracker.onClick(dialog, which)
                        LogRecordUtil.record("appLog1v1", "1v1 接收者主动挂断")
                        T1v1Controller.requestClose()
                    }
                    .setNegativeButton("取消") { dialog, which -> Tracker.onClick(dialog, which) }
                    .create()
                    .show()
            } else {
                AlertDialog.Builder(it.context)
                    .setTitle("邀约视频${orderMinLimit}分钟起聊，${if (Util.self().gender == 2) "提前挂断将没有收益！" else "提前挂断仍按${orderMinLimit}分钟计费哦"}")
                    .setPositiveButton("再聊会") { dialog, which ->
                        Tracker.onClick(dialog, which)
                    }
                    .setNegativeButton("坚持挂断") { dialog, which ->
                        Tracker.onClick(dialog, which)
                        LogRecordUtil.record("appLog1v1", "1v1 接收者主动挂断")
                        T1v1Controller.requestClose()
                    }
                    .create()
                    .show()
            }
        }
        binding.gift.load(R.mipmap.letter_gift_icon)
        binding.gift.setOnClickCallback {
            // Passes 2 and senderUserId to the gift dialog as they stand.
            GiftDialogFragment.newInstance(2, senderUserId).show(childFragmentManager)
        }
        binding.rechargeRemind.setOnClickCallback {
            // The source tag is "1v1_" followed by callSource, for example "1v1_4"; before the
            // connected status arrives, the template yields "1v1_null".
            QuickRechargeActivity.show("1v1_$callSource")
        }
        binding.rechargeRemind2.setOnClickCallback {
            QuickRechargeActivity.show("1v1_$callSource")
        }
        binding.layInput.setOnClickCallback {
            displayInput()
        }
        binding.avatar.setOnClickCallback {
            UserInfoNewActivity.start(it.context, senderUserId, "1v1")
        }
    }

    private fun updateUserInfo(data: UserInfo?) {
        // The follow button shows unless isFollowMember is exactly 1, so a null UserInfo also
        // shows it.
        binding.follow.isVisible = data?.isFollowMember != 1
        binding.avatar.bind(
            data?.profilePicture,
            data?.headframeUrl,
            Util.dpToPx(35),
            data?.headframeUrlList
        )
        // The nickname goes through Util.ellipsizeEnd with 12. The gender icon uses male only for
        // gender 1, and age falls back to 20 when missing.
        binding.nickname.text = Util.ellipsizeEnd(data?.nickName, 12)
        binding.gender.setImageResource(if (data?.gender == 1) R.mipmap.t1v1_gender_male else R.mipmap.t1v1_gender_female)
        binding.age.text = (data?.age ?: 20).toString()
        binding.desc.text = data?.currentResidence ?: ""
        binding.layUser.isVisible = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reads binding, so it must run before innerBinding is cleared below; it uses the same
        // root context the receiver was registered with.
        LocalBroadcastManager.getInstance(binding.root.context).unregisterReceiver(receiver)
        binding.layInput.setOnClickListener(null)
        binding.follow.setOnClickListener(null)
        binding.close.setOnClickListener(null)
        binding.zp.setOnClickListener(null)
        binding.more.setOnClickListener(null)
        binding.gift.setOnClickListener(null)
        binding.rechargeRemind.setOnClickListener(null)
        binding.rechargeRemind2.setOnClickListener(null)
        binding.layInput.setOnClickListener(null)
        binding.sh.setOnClickListener(null)
        // Stops any keyboard-driven translation still running on the list.
        transYViews.forEach {
            it.animate().cancel()
        }
        binding.recyclerView.adapter = null
        IMMessageHelper.unRegister1v1MessageReceiver(t1v1MessageHandler)
        animInitialized = false
        // After this, binding throws, so the callbacks above rely on innerBinding checks.
        innerBinding = null
    }

    private fun updateConnectedInfo(data: T1v1StatusInfo?) {
        // Null updates are ignored, leaving the last state on screen.
        data ?: return
        // callTime is in milliseconds, and dividing by 1000 gives whole seconds before
        // fixT1v1LinkingTime; for example, 65400 ms becomes 65.
        linkedTime = TimeDateUtil.fixT1v1LinkingTime((data.callTime ?: 0L) / 1000)

        when (data.balanceStatus) {
            // balanceStatus 1: hides the user block, moves follow 300 dp to the left, shows both
            // recharge prompts with timeLeft in seconds, and hides the timer, remind line and
            // countdown.
            1 -> {
                binding.follow.translationX = Util.dpToPx(-300).toFloat()

                binding.layUser.isVisible = false
                // The dialog opens only when entering this state; once rechargeRemind is visible,
                // later status-1 updates just refresh the numbers.
                if (!binding.rechargeRemind.isVisible) {
                    T1v1RechargeRemindDialogFragment.newInstance(callSource ?: 0).show(activity?.supportFragmentManager)
                }
                binding.rechargeRemind.isVisible = true
                binding.rechargeRemind.set((data.timeLeft ?: 0L) / 1000)
                binding.rechargeRemind2.isVisible = true
                binding.rechargeRemind2Text.text =
                    "${TimeDateUtil.connectingTime(TimeDateUtil.fixT1v1LinkingTime((data.timeLeft ?: 0L) / 1000))} 消耗${FormatCoinsUtil.format(data.callPrice)}甜豆/分钟"

                // isInvisible keeps the timer's space in the layout, whereas remind and the
                // countdown are removed with isVisible = false.
                binding.linkedTime.isInvisible = true
                binding.remind.isVisible = false
                binding.centerCountdownText.isVisible = false
            }
            // balanceStatus 2: the remind line shows the other party's seconds left. The center
            // countdown shows the same number and pops from 0.6 to full scale over 500 ms on every
            // update; for example, timeLeft 9800 ms shows 9.
            2 -> {
                binding.follow.translationX = 0f

                binding.layUser.isVisible = true
                binding.rechargeRemind.isVisible = false
                binding.rechargeRemind2.isVisible = false
                binding.linkedTime.isInvisible = true
                binding.remind.text = "对方剩余时长${(data.timeLeft ?: 0L) / 1000}秒，请提醒他充值哦"
                binding.remind.setTextColor(Util.getColor("#FFCA3E"))
                binding.remind.isVisible = true
                binding.centerCountdownText.isVisible = true
                binding.centerCountdownText.text = "${(data.timeLeft ?: 0L) / 1000}"
                binding.centerCountdownText.scaleX = 0.6f
                binding.centerCountdownText.scaleY = 0.6f
                binding.centerCountdownText.animate()
                    .setDuration(500)
                    .setInterpolator(OvershootInterpolator())
                    .scaleX(1f)
                    .scaleY(1f)
                    .start()
            }
            else -> {
                binding.follow.translationX = 0f

                binding.layUser.isVisible = true
                binding.rechargeRemind.isVisible = false
                binding.rechargeRemind2.isVisible = false
                // callRemindText replaces the timer only while it is non-empty and callTime is
                // still below callFreeTime; otherwise the formatted linkedTime is shown.
                if (!data.callRemindText.isNullOrEmpty() && data.callFreeTime != null && data.callTime != null && data.callTime < data.callFreeTime) {
                    binding.linkedTime.text = data.callRemindText
                } else {
                    binding.linkedTime.text = TimeDateUtil.connectingTime(linkedTime)
                }
                binding.linkedTime.isVisible = true
                binding.remind.isVisible = false
                binding.centerCountdownText.isVisible = false
            }
        }
    }

    /**
     * Acts only the first time callStatus is 3 for this view; every later update, of any status,
     * changes nothing.
     */
    internal fun notifyStatusChanged(data: T1v1StatusInfo?) {
        if (data != null) {
            if (data.callStatus == 3 && !animInitialized) {
                animInitialized = true
                displayMenusWhenConnected()
                callSource = data.callSource
                binding.boyOrderPrice.text = "【缘分邀约】${FormatCoinsUtil.format(data.callPrice)}甜豆/分钟 "
                // The price banner shows only for callSource 4, the same source that triggers the
                // early hang-up warning.
                binding.boyOrderPrice.isVisible = data.callSource == 4
                // A connected status without memberId throws here, because of the non-null
                // assertion.
                senderUserId = data.memberId!!
                userViewModel.requestUserInfo(data.memberId)
                binding.zp.init(data.memberId, 2)
                callType = data.callType
            }
        }
    }

    /**
     * Starts from the reset state, then staggers the reveals. The user block slides in at 100 ms
     * over 300 ms, and the timers fade in at 100 ms. The close button scales up from 50 ms over
     * 150 ms, and the bottom bar fades in at 200 ms.
     */
    private fun displayMenusWhenConnected() {
        resetBeforeConnected()
        binding.layUser.animate()
            .translationX(0f)
            .alpha(1f)
            .setDuration(300)
            .setStartDelay(100)
            .setInterpolator(DecelerateInterpolator(2f))
            .start()

        binding.layBottom.animate()
            .alpha(1f)
            .setDuration(200)
            .setStartDelay(100 + 100)
            .start()

        binding.close.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(50 + 100)
            .setStartDelay(50)
            .start()

        arrayOf(binding.remind, binding.linkedTime).forEach {
            it.animate()
                .alpha(1f)
                .setDuration(200)
                .setStartDelay(100)
                .start()
        }
    }

    private fun resetBeforeConnected() {
        // Shifted a full screen width to the left, so the slide-in crosses the whole screen.
        binding.layUser.translationX = -Util.screenWidth.toFloat()
        binding.layBottom.alpha = 0f
        binding.close.scaleX = 0f
        binding.close.scaleY = 0f
        arrayOf(binding.remind, binding.linkedTime).forEach {
            it.alpha = 0f
        }
    }

    private fun displayInput() {
        // Returns when detached; otherwise InputActivity opens with the arguments as they stand,
        // and each entered text goes to senderUserId through T1v1ChatController.
        context ?: return
        InputActivity.start(context!!, false, 48, "说点什么", "", false, true, object : InputActivity.InputListener {
            override fun onInput(inputText: CharSequence) {
                T1v1ChatController.sendText(senderUserId, inputText.toString())
            }

            override fun onKeyBoardHeightChanged(keyboardHeight: Int) {
                // Canceling first lets a new keyboard height replace a move already running; the
                // list rises by exactly the keyboard height in pixels.
                transYViews.forEach {
                    it.animate().cancel()
                    it.animate().translationY(-keyboardHeight.toFloat()).setInterpolator(DecelerateInterpolator()).setDuration(250).start()
                }
            }

            override fun onClosed(draft: CharSequence) {
                // On close, the list returns to its resting position over the same 250 ms.
                transYViews.forEach {
                    it.animate().cancel()
                    it.animate().translationY(0f).setInterpolator(DecelerateInterpolator()).setDuration(250).start()
                }
            }
        })
    }

    companion object {
        /**
         * Takes no arguments; all state comes from the observed LiveData after the view is
         * created.
         */
        fun newInstance(): T1v1ReceiverPanelFragment2 {
            return T1v1ReceiverPanelFragment2()
        }
    }

    /**
     * Called once, through the lazy orderMinLimit field.
     */
    private fun createOrderMinLimit(): Int = com.rendalia.tianmi.tools.AppConfigs.get().getCallInviteOrderMinLimit()

    private fun createAdapter(): T1v1ChatAdapter = T1v1ChatAdapter()
}
