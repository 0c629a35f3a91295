/*
 * Builds the home screen's header: a horizontal row of entry tiles fed by
 * HomeController.userHomeTab, plus a gift wall; both are hidden in app pure mode. Each tile's
 * jumpAddress string picks its view holder type, and when clicked picks the action: open an
 * activity, start a delayed match request, or flip a self-user setting on the server. Server calls
 * go through getApi2() with the private listener factories at the bottom of the file. The toggle
 * listeners write the new value into AppUserController, and the invite-reminder listener stores
 * its dialog in fakeRecommendDialog, which the view shares with that listener.
 */
package com.rendalia.tianmi.main.home.widgets

import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.main.t1v1.match.T1v1QuickMatchForBoyActivity
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.bean.personal.SelfUserInfo
import com.rendalia.tianmi.bean.t1v1.T1v1GirlInviteInfo
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.ApiRespListener
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.HomeTabInfo
import com.rendalia.tianmi.databinding.MakeNewTopViewBinding
import com.rendalia.tianmi.databinding.MakeTopViewItemBinding
import com.rendalia.tianmi.main.chatup.freev2.FreeChatUpViewHolder
import com.rendalia.tianmi.main.closefriend.rank.BestFriendRankActivity
import com.rendalia.tianmi.main.driftbottle.DriftBottleActivity
import com.rendalia.tianmi.main.dynamic.publish.DynamicPublishActivity
import com.rendalia.tianmi.main.hd.invitation.InvitationFriendActivity
import com.rendalia.tianmi.main.home.FakeRecommendDialog
import com.rendalia.tianmi.main.home.HomeController
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.noble.NobleActivity
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.task.TaskController
import com.rendalia.tianmi.main.task.boy.BoyTaskV2Activity
import com.rendalia.tianmi.main.vgirl.VirtualGirlSelectActivity
import com.rendalia.tianmi.main.vips.girlvip.GirlVipDetailsActivity
import com.rendalia.tianmi.main.vips.svip.SVipDetailsActivity
import com.rendalia.tianmi.tools.AnalyticsHelper
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.triple.room.TpCenter
import com.rendalia.tianmi.widgets.Spanny

class MakeNewTopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    companion object {
        /**
         * Worked example: screenWidth 1080 and dpToPxInt(26) = 78 (density 3) give width = 1002 /
         * 4 = 250, kw = 250 * 1080 / 1008 = 267 after integer division, so itemWidth = 517. The
         * value is computed once and reused by every tile, so later screen size changes do not
         * update it.
         */
        val itemWidth by lazy {
            val width = (Util.screenWidth - Util.dpToPxInt(2.0f + 6.0f * 4)) / 4
            val kw = width * 1080 / (252 * (5 - 1))
            width + kw
        }
    }

    /**
     * Written by the invite-reminder listener so a new recommend dialog can dismiss the previous
     * one.
     */
    var fakeRecommendDialog: FakeRecommendDialog? = null
    val binding = MakeNewTopViewBinding.inflate(LayoutInflater.from(context), this)
    private val makeTopAdapter by lazy {
        MakeTopAdapter()
    }

    /**
     * Starts the tab and free-video requests before observing; results reach the adapter only
     * through the userHomeTab observer below.
     */
    init {
        HomeController.getHomeTab()

        HomeController.requestSelfFreeVideoInformation()

        binding.makeTopRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.makeTopRecyclerView.adapter = makeTopAdapter

        // Without a lifecycle owner neither observer is registered, so the row stays empty and no
        // inset padding is applied.
        ViewUtil.getLifecycleOwner(this)?.let { owner ->
            HomeController.userHomeTab.observe(owner) {
                makeTopAdapter.set(it)
            }

            ViewUtil.systemWindowInsetsTop.observe(owner) {
                // Half the top inset is used on all four sides, e.g. an inset of 96 px gives 48 px
                // of padding on each side.
                val fits = it / 2
                binding.fitsSys.setPadding(fits, fits, fits, fits)
            }
        }

        // Pure mode is read once at construction; a later change does not show or hide these
        // views.
        binding.makeTopRecyclerView.visibility = if (AppUpdateUtil.appPureMode) View.GONE else View.VISIBLE
        binding.giftWallHomeView.visibility = if (AppUpdateUtil.appPureMode) View.GONE else View.VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // Only the reference is dropped; the dialog itself is not dismissed here.
        fakeRecommendDialog = null
        super.onDetachedFromWindow()
    }

    private inner class MakeTopAdapter : BaseAdapter() {
        private val dataList: MutableList<HomeTabInfo> = mutableListOf()

        /**
         * A null list is ignored and keeps the current tiles; an empty list clears them. Every
         * update redraws the whole row.
         */
        fun set(sourceList: List<HomeTabInfo>?) {

            if (sourceList == null) {
                return
            }

            dataList.clear()
            dataList.addAll(sourceList)
            notifyDataSetChanged()
        }

        /**
         * View types come from getItemViewType; any unrecognised jumpAddress maps to 0 and falls
         * through to the generic MakeTopViewHolder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                2 -> FreeChatUpViewHolder(parent)
                3 -> MakeTopViewVisitorViewHolder(parent)
                // The number passed follows the same 2 for "jumpBoyMatch" and 1 for
                // "jumpBoyMatchVoice" split used by the apiDestinyMatchMatchEnable calls further
                // down.
                4 -> MakeTopViewBoyMatchViewHolder(parent, 2)
                5 -> MakeTopViewBoyMatchViewHolder(parent, 1)
                else -> MakeTopViewHolder(parent)
            }
        }

        /**
         * Only these three holder classes are handed their HomeTabInfo; a FreeChatUpViewHolder
         * gets no bind call from this method.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is MakeTopViewHolder) {
                holder.bind(dataList[position])
            } else if (holder is MakeTopViewVisitorViewHolder) {
                holder.bind(dataList[position])
            } else if (holder is MakeTopViewBoyMatchViewHolder) {
                holder.bind(dataList[position])
            }
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun getItemViewType(position: Int): Int {
            return when (dataList[position].jumpAddress) {
                "jumpToDayFate" -> { 2 }
                "jumpVisitor" -> { 3 }
                "jumpBoyMatch" -> { 4 }
                "jumpBoyMatchVoice" -> { 5 }
                else -> { 0 }
            }
        }
    }

    inner class MakeTopViewHolder(
        val parent: ViewGroup,
        val binding: MakeTopViewItemBinding = MakeTopViewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Message code used to trigger the delayed invite reminder; it is removed before each new
         * send, so only one reminder is pending per holder.
         */
        private val inviteRemindWhat = 1218
        private val inviteRemindHandler = Handler(Looper.getMainLooper()) {
            // Clears any other queued copies of this message, so repeated clicks result in a
            // single reminder call. Returning true marks the message as handled.
            it.target.removeMessages(it.what)

            if (it.what == inviteRemindWhat) {
                t1v1AutoGirlInviteRemind()
            }
            return@Handler true
        }

        init {
            // Relies on the layout params that inflate(..., parent, false) produces from the
            // parent; only the width is replaced by the shared itemWidth.
            binding.root.layoutParams = binding.root.layoutParams.apply {
                width = itemWidth
            }
        }

        private fun t1v1AutoGirlInviteRemind() {
            // A call in progress is checked before room presence, so when both apply only the call
            // message ("You are in a call") is shown.
            if (T1v1Controller.isBusy()) {
                Util.showToast("您正在通话中...")
                return
            } else if (TpCenter.isBusy()) {
                Util.showToast("您正在房间内...")
                return
            }
            // The holder is passed so the listener can reset the "matching" text, and the outer
            // view is passed so it can own the recommend dialog.
            getApi2().t1v1AutoGirlInviteRemind(t1v1AutoGirlInviteRemindListener(this@MakeTopViewHolder, this@MakeNewTopView))
        }

        /**
         * true shows the in-progress label and disables itemView; the invite listener calls this
         * with false on both success and failure to restore the "pair" label.
         */
        fun boySelectText(isReq: Boolean) {
            binding.itemView.isEnabled = !isReq
            val sp = Spanny()
            if (isReq) {
                sp.append("匹配中...", ForegroundColorSpan(Util.getColor(R.color.makeTitle2)))
            } else {
                sp.append("配对", ForegroundColorSpan(Util.getColor(R.color.makeTitle)))
            }
            binding.itemText.text = sp
        }
        /**
         * Binding a recycled holder replaces the icon, texts, background and both click listeners,
         * so nothing from the previous item remains.
         */
        fun bind(data: HomeTabInfo) {
            ViewUtil.load(binding.itemIcon, data.tabIcon)
            binding.itemText.text = data.tabTitle
            binding.itemContent.text = data.tabDesc
            binding.itemView.run {
                // A missing tabBackColor falls back to white.
                setBackgroundColor(Util.getColor(data.tabBackColor ?: "#ffffff"))
            }
            // The three toggle entries ("jumpGirlSelectNew", "jumpGirlMatchNew", "jumpVideo") hide
            // the wider click area, so only the icon triggers them.
            binding.itemViewClick.visibility = if (data.jumpAddress == "jumpGirlSelectNew" || data.jumpAddress == "jumpGirlMatchNew" || data.jumpAddress == "jumpVideo" ) View.GONE else View.VISIBLE

            binding.itemIcon.setOnClickListener {
                val context = it.context
                clickJump(context,data.jumpAddress)
            }

            binding.itemViewClick.setOnClickListener {
                val context = it.context
                clickJump(context,data.jumpAddress)
            }

        }

        /**
         * Every click is reported to DataRangerHelper first, including clicks that later stop on a
         * busy check or match no branch.
         */
        private fun clickJump(context: Context, jumpAddress: String) {
            val threeEventParam = HashMap<String, String?>().also { threeEventParam ->
                threeEventParam["gender"] = Util.self().gender.toString()
                threeEventParam["time"] = System.currentTimeMillis().toString()
                threeEventParam["id"] = Util.self().id.toString()
                threeEventParam["jumpAddress"] = jumpAddress
            }
            DataRangerHelper.analytics("clickHomeTopView", threeEventParam)
            when (jumpAddress) {
                "jumpGirlSelectNew" -> {
                    // The toggle sends the opposite of the current value: 1 becomes 0 and any
                    // other value becomes 1. For example, fakeRecommendEnable = 1 sends 0, and the
                    // success toast then shows the "off" text.
                    var type = if (Util.self().fakeRecommendEnable == 1) {
                        0
                    } else {
                        1
                    }
                    getApi2().fakeRecommendEnableUpdate(type, fakeRecommendEnableListener(this@MakeTopViewHolder, type))
                }
                "jumpGirlMatchNew" -> {
                    // 女生闪速配对
                    if (T1v1Controller.isBusy()) {
                        Util.showToast("您正在通话中...")
                        return
                    } else if (TpCenter.isBusy()) {
                        Util.showToast("您正在房间内...")
                        return
                    }
                    // The second argument to apiDestinyMatchMatchEnable is 2 here and 1 in the
                    // voice branch below; the listener stores the result in matchEnable.
                    var type = if (Util.self().matchEnable == 1) {
                        0
                    } else {
                        1
                    }
                    getApi2().apiDestinyMatchMatchEnable(type, 2, matchEnableListener(this@MakeTopViewHolder, type))
                }
                "jumpDriftBottle" -> {
                    DriftBottleActivity.start(parent.context, "MakeTopView")
                }
                "jumpInviteFriends" -> {
                    // Entry is allowed when invitations are enabled or gender is 1; otherwise a
                    // toast asks the user to finish the newcomer tasks first.
                    if (Util.self().inInvitationEnable == 1 || Util.self().gender == 1) {
                        InvitationFriendActivity.start(parent.context)
                    } else {
                        Util.showToast("请先完成新人任务")
                    }
                }
                "jumpBoySelectNew" -> {
                    if (T1v1Controller.isBusy()) {
                        Util.showToast("您正在通话中...")
                        return
                    } else if (TpCenter.isBusy()) {
                        Util.showToast("您正在房间内...")
                        return
                    }
                    // The label switches to "matching" at once, and the server request is sent
                    // only when the message fires one second later. A second click within that
                    // second restarts the delay.
                    boySelectText(true)
                    inviteRemindHandler.removeMessages(inviteRemindWhat)
                    inviteRemindHandler.sendEmptyMessageDelayed(inviteRemindWhat, 1000)
                }
                "jumpBoySelectOld" -> {
                    if (T1v1Controller.isBusy()) {
                        Util.showToast("您正在通话中...")
                        return
                    } else if (TpCenter.isBusy()) {
                        Util.showToast("您正在房间内...")
                        return
                    }
                    // On success the boy is sent to the quick-match creation screen; on failure
                    // only a toast is shown.
                    getApi2().featuredVideoCondition(featuredVideoListener(this@MakeTopViewHolder))
                }
                "jumpGirlSelectOld" -> {
                    // 女生重新选择
                    if (T1v1Controller.isBusy()) {
                        Util.showToast("您正在通话中...")
                        return
                    } else if (TpCenter.isBusy()) {
                        Util.showToast("您正在房间内...")
                        return
                    }
                    // Unlike the boy branch, this listener holds the click's context rather than
                    // the holder.
                    getApi2().featuredVideoCondition(featuredVideoContextListener(context))
                }
                "jumpCloseFriend" -> {
                    BestFriendRankActivity.start(context)
                }
                "jumpSign" -> {
                    BoyTaskV2Activity.start(parent.context, "MakeNewTopView")
                }
                "jumpDyn" -> {
                    DynamicPublishActivity.start(context)
                }
                "jumpVideoAppointment" -> {
                    // No activity is started here; TaskController receives page index 2, and a
                    // "party" analytics event is reported.
                    TaskController.postPageIndex(2)
                    AnalyticsHelper.report("party", "partyHomeTopView")
                }
                "jumpHut" -> {
                }
                "jumpVGirl" -> {
                    // Sends a second, smaller event in addition to the generic click event above.
                    val threeEventParam = HashMap<String, String?>().also { threeEventParam ->
                        threeEventParam["id"] = Util.self().id.toString()
                    }
                    DataRangerHelper.analytics("vGirlHomeTop", threeEventParam)
                    VirtualGirlSelectActivity.start(context, null)
                }
                "jumpGirlVip" -> {
                    GirlVipDetailsActivity.start(parent.context, "MakeTopView")
                }
                "jumpSvip" -> {
                    SVipDetailsActivity.start(parent.context, "MakeTopView")
                }
                "jumpNoble" -> {
                    NobleActivity.start(parent.context)
                }
                "jumpGirlMatchOld" -> {
                    // 女生配对(闪速)
                    if (T1v1Controller.isBusy()) {
                        Util.showToast("您正在通话中...")
                        return
                    } else if (TpCenter.isBusy()) {
                        Util.showToast("您正在房间内...")
                        return
                    }
                    T1v1Activity.startForWaitingQuickMatch(context)
                }
                "jumpVideo" -> {
                    // 切换免打扰
                    if (T1v1Controller.isBusy()) {
                        Util.showToast("您正在通话中...")
                        return
                    } else if (TpCenter.isBusy()) {
                        Util.showToast("您正在房间内...")
                        return
                    }
                    // The first argument 1 is passed to preventHarassSet unchanged, and type is
                    // the flipped videoHarassStatus, as in the toggles above.
                    var type = if (Util.self().videoHarassStatus == 1) {
                        0
                    } else {
                        1
                    }
                    getApi2().preventHarassSet(1, type, preventHarassListener(this@MakeTopViewHolder, type))
                }
                "jumpGirlMatchNewVoice" -> {
                    // 女生闪速配对陪语音
                    if (T1v1Controller.isBusy()) {
                        Util.showToast("您正在通话中...")
                        return
                    } else if (TpCenter.isBusy()) {
                        Util.showToast("您正在房间内...")
                        return
                    }

                    // Same flip rule as the video match, stored in matchVoiceEnable; the match
                    // channel argument is 1 instead of 2.
                    var type = if (Util.self().matchVoiceEnable == 1) {
                        0
                    } else {
                        1
                    }

                    getApi2().apiDestinyMatchMatchEnable(type, 1, voiceMatchEnableListener(this@MakeTopViewHolder, type))


                }
            }
        }
    }
}

// region request results of the top view entries

/**
 * A girl was found for the boy's invite reminder: she is offered in the recommend dialog.
 */
private fun t1v1AutoGirlInviteRemindListener(holder: MakeNewTopView.MakeTopViewHolder, view: MakeNewTopView) =
    object : ApiRespListener<T1v1GirlInviteInfo?>() {
        // Reset runs before the null check, so the label is restored even when no girl info comes
        // back.
        override fun onSuccess(t: T1v1GirlInviteInfo?) {
            holder.boySelectText(false)
            t ?: return
            // With no activity on top of the stack, nothing is shown, and any earlier dialog stays
            // as it is.
            val activity = Activities.get().top ?: return
            // The previous dialog is dismissed before being replaced, so at most one recommend
            // dialog is held by the view.
            view.fakeRecommendDialog?.dismiss()
            view.fakeRecommendDialog = FakeRecommendDialog(activity).also { it.show(t) }
        }

        override fun onFailure(e: Throwable) {
            holder.boySelectText(false)
            Util.showToast(if (e is ServerException) e.respTip else "匹配失败，请稍后重试")
        }
    }

/**
 * Shared success and failure handling for the four toggles. update is applied to the self user as
 * it is when the reply arrives, not as it was at click time, and the toast text depends only on
 * whether the sent value was 1.
 */
private fun selfSettingListener(update: (SelfUserInfo) -> SelfUserInfo, onText: String, offText: String, value: Int) =
    object : ApiRespListener<Any?>() {
        override fun onSuccess(t: Any?) {
            // The stored self user is updated only after the server accepts; on failure the local
            // value stays as it was, and the next click sends the same value again.
            AppUserController.set(update(Util.self()))
            Util.showToast(if (value == 1) onText else offText)
        }

        override fun onFailure(e: Throwable) {
            // Server errors show the server's own tip; any other error shows a generic "setting
            // failed, try again later" message.
            Util.showToast(if (e is ServerException) e.respTip else "设置失败，请稍后重试")
        }
    }

/**
 * Each factory below fills in only the field to copy and the on/off toast texts; the shared
 * behaviour is in selfSettingListener.
 */
private fun fakeRecommendEnableListener(holder: MakeNewTopView.MakeTopViewHolder, type: Int) =
    selfSettingListener({ it.copy(fakeRecommendEnable = type) }, "已开启随机推荐", "已关闭随机推荐", type)

private fun matchEnableListener(holder: MakeNewTopView.MakeTopViewHolder, type: Int) =
    selfSettingListener({ it.copy(matchEnable = type) }, "已开启视频匹配", "已关闭视频匹配", type)

private fun voiceMatchEnableListener(holder: MakeNewTopView.MakeTopViewHolder, type: Int) =
    selfSettingListener({ it.copy(matchVoiceEnable = type) }, "已开启语音匹配", "已关闭语音匹配", type)

private fun preventHarassListener(holder: MakeNewTopView.MakeTopViewHolder, type: Int) =
    selfSettingListener({ it.copy(videoHarassStatus = type) }, "已开启视频免打扰", "已关闭视频免打扰", type)

/**
 * The boy may pick from the featured videos: he goes to the quick match for a video call.
 */
private fun featuredVideoListener(holder: MakeNewTopView.MakeTopViewHolder) =
    object : ApiRespListener<Any>() {
        override fun onSuccess(t: Any?) {
            // The context comes from the holder's parent RecyclerView when the reply arrives; 2 is
            // passed to startToCreateQuickMatch unchanged.
            T1v1QuickMatchForBoyActivity.startToCreateQuickMatch(holder.parent.context, 2)
        }

        override fun onFailure(e: Throwable) {
            Util.showToast(if (e is ServerException) e.respTip else "暂时无法匹配，请稍后重试")
        }
    }

/**
 * The girl may match again: she goes to the waiting screen of the quick match.
 */
private fun featuredVideoContextListener(context: Context) =
    object : ApiRespListener<Any>() {
        override fun onSuccess(t: Any?) {
            // The context captured at click time is used to open the quick-match waiting screen,
            // the same screen the "jumpGirlMatchOld" branch opens directly.
            T1v1Activity.startForWaitingQuickMatch(context)
        }

        override fun onFailure(e: Throwable) {
            // Same error handling as featuredVideoListener: the server tip if there is one,
            // otherwise a generic "cannot match right now" message.
            Util.showToast(if (e is ServerException) e.respTip else "暂时无法匹配，请稍后重试")
        }
    }

// endregion
