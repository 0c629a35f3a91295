/*
 * Shows the relation header between the signed-in user and another member: an intimacy count, an
 * icon, both avatars and a level button. set stores the member id and asks a CpDetailViewModel
 * shared across the host activity to load details. The view observes that model's userCpDetailBean
 * and redraws through initData. While attached, local broadcasts either reload the details or push
 * a parsed bean into the model. Tapping the level button fetches relation data, and jumpActivity
 * then picks a screen from its upgradeStatus.
 */
package com.rendalia.tianmi.triple.conversation.widgets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.triple.user.CpRelationBean
import com.rendalia.tianmi.bean.triple.user.MemberCpCardBean
import com.rendalia.tianmi.bean.triple.user.UserCpDetailBean
import com.rendalia.tianmi.databinding.ViewPrivateLetterCpBinding
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.triple.conversation.CpDetailViewModel
import com.rendalia.tianmi.triple.home.cpdd.CpApplyReplyActivity
import com.rendalia.tianmi.triple.home.cpdd.CpDetailsActivity
import com.rendalia.tianmi.triple.home.cpdd.CpPrepareReplyActivity
import com.rendalia.tianmi.triple.home.cpdd.DismissCpDialog
import com.rendalia.tianmi.triple.room.dialogs.TpRoomAddFriendDialog

class PrivateLetterCpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Passing this as the parent attaches the inflated children directly to this layout.
     */
    private val binding = ViewPrivateLetterCpBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays 0 until set is called, so a broadcast that arrives earlier reloads details for member
     * 0.
     */
    private var memberId = 0
    private var cpDetailBean: UserCpDetailBean? = null

    /**
     * Null when no FragmentActivity is found; every use goes through ?., so in that case nothing
     * loads or updates.
     */
    private val viewModel: CpDetailViewModel? by lazy { ViewUtil.getFragmentActivity(this)?.let { ViewModelProvider(it)[CpDetailViewModel::class.java] } }
    /**
     * Lazy, so the same receiver instance is registered on attach and unregistered on detach.
     */
    private val resultReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "com.rendalia.tianmi.refreshCpIntimacyLvUp") {
                    // A missing extra parses an empty string; when parsing or the model yields
                    // null, the method returns early, which is harmless because this action cannot
                    // match the next check.
                    Util.fromJson(intent.getStringExtra("json") ?: "", UserCpDetailBean::class.java)?.let {
                        viewModel?.updateCpDetailBean(it)
                    } ?: return
                }
                if (intent.action == "com.rendalia.tianmi.actionAddFriend"
                    || intent.action == "com.rendalia.tianmi.RefreshCpStatus"
                ) {
                    // The reload result reaches the view only through the observer set up in init.
                    viewModel?.tripleCpDetail(memberId)
                }
            }
        }
    }

    init {
        binding.otherAvatar.setOnClickCallback { view ->
            cpDetailBean?.let { UserInfoNewActivity.start(view.context, it.otherMemberId) }
        }
        // The observer is registered once, at construction; if no lifecycle owner is found then,
        // model updates never reach initData.
        ViewUtil.getLifecycleOwner(this)?.let {
            viewModel?.userCpDetailBean?.observe(it) {
                cpDetailBean = it
                initData(it)
            }
        }
        // The analytics event is sent on every tap, before any level check.
        binding.cpLevelName.setOnClickCallback { view ->
            DataRangerHelper.analytics(
                "TriplePrivateChatTopCpClick", mapOf(
                    "id" to Util.self().id.toString(),
                    "gender" to Util.self().gender.toString()
                )
            )
            cpDetailBean?.let {
                // For gender 2, level 0 and the top level ignore the tap. For other genders, the
                // top level is ignored and level 0 or below opens the add-friend dialog instead;
                // for example, cpLevel 3 with maxCpLevel 6 requests relation data in either
                // branch.
                if (Util.self().gender == 2) {
                    if (it.cpLevel == 0) return@setOnClickCallback
                    if (it.cpLevel >= it.maxCpLevel) return@setOnClickCallback

                    viewModel?.tripleCpRelation(memberId, 0) { data ->
                        jumpActivity(data, view)
                    }
                } else {
                    if (it.cpLevel >= it.maxCpLevel) return@setOnClickCallback
                    if (it.cpLevel <= 0) {
                        TpRoomAddFriendDialog.newInstance(0, it.otherMemberId)
                            .show(ViewUtil.getFragmentActivity(view)?.supportFragmentManager)
                        return@setOnClickCallback
                    }
                    viewModel?.tripleCpRelation(memberId, 0) { data ->
                        jumpActivity(data, view)
                    }
                }
            }
        }
    }

    /**
     * Entry point; the display updates later, when the model publishes the loaded bean.
     */
    fun set(memberId: Int) {
        this.memberId = memberId
        RongIMManager2.requestUpdateUserInfo(memberId.toString())
        viewModel?.tripleCpDetail(memberId)
    }

    /**
     * Only upgradeStatus 0, 1 and 2 open anything; other values do nothing.
     */
    private fun jumpActivity(data: CpRelationBean, view: View) {
        when (data.upgradeStatus) {
            0 -> {
                // Example: showing member 10 while cpMemberId is 7 opens the dismiss dialog for
                // member 7; a cpMemberId of 10, null or zero opens the apply screen.
                if (data.cpMemberId != memberId && !Util.isNullOrZero(data.cpMemberId)) {
                    // 撕
                    val bean = MemberCpCardBean(
                        profilePicture = Util.self().profilePicture,
                        otherProfilePicture = data.cpProfilePicture,
                        otherNickName = "",
                        cpIcon = data.cpNameIcon,
                        cpMemberId = data.cpMemberId,
                        isShowDismiss = 0
                    )
                    DismissCpDialog(view.context).show(bean, 1)
                } else {
                    // 申请
                    CpApplyReplyActivity.start(view.context, memberId)
                }
            }
            1 -> {
                // A null sponsor or one other than the current user leads to the reply screen, and
                // the user's own sponsorship leads to details; a null declarationRecordId is
                // passed as 0.
                if (data.sponsorMemberId == null || data.sponsorMemberId != Util.self().id) {
                    // 答复
                    CpPrepareReplyActivity.start(view.context, memberId, data.declarationRecordId ?: 0)
                } else {
                    // 查看
                    CpDetailsActivity.start(view.context, memberId, data.declarationRecordId ?: 0)
                }
            }
            2 -> {
                // 进入
                CpDetailsActivity.start(view.context, memberId, data.declarationRecordId ?: 0)
            }
        }
    }

    /**
     * Public and also called by the observer, so it re-stores the bean it draws.
     */
    fun initData(t: UserCpDetailBean) {
        cpDetailBean = t
        binding.cpVal.text = (t.intimacy ?: 0).toString()
        binding.cpIcon.load(t.cpIcon)
        binding.otherAvatar.load(t.otherProfilePicture, transformation = ViewUtil.transformCropCircle)
        binding.selfAvatar.load(Util.self().profilePicture, transformation = ViewUtil.transformCropCircle)
        // Hidden only when the bean's gender is known and equals the current user's.
        binding.cpLevelName.isVisible = t.gender == null || t.gender != Util.self().gender
        // Levels 0 and 1 are checked before the top-level test, so they keep their fixed labels
        // even if maxCpLevel is that low; for example, level 2 below the maximum shows the prefix
        // plus nextCpLevelName.
        binding.cpLevelName.text = when {
            t.cpLevel == 0 -> if (Util.self().gender == 2) "陌生人" else "添加好友"
            t.cpLevel == 1 -> "组CP"
            t.cpLevel >= t.maxCpLevel -> t.cpLevelName
            else -> "晋级" + t.nextCpLevelName
        }
        // Levels 1 to 6 have their own backgrounds; 0 and any other value fall back to bg0.
        binding.cpLevelName.setBackgroundResource(
            when (t.cpLevel) {
                1 -> R.drawable.letter_cp_level_bg1
                2 -> R.drawable.letter_cp_level_bg2
                3 -> R.drawable.letter_cp_level_bg3
                4 -> R.drawable.letter_cp_level_bg4
                5 -> R.drawable.letter_cp_level_bg5
                6 -> R.drawable.letter_cp_level_bg6
                else -> R.drawable.letter_cp_level_bg0
            }
        )
    }


    /**
     * Registered on the app-context manager for all three actions, and paired with the unregister
     * in onDetachedFromWindow.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val filter = IntentFilter()
        filter.addAction("com.rendalia.tianmi.actionAddFriend")
        filter.addAction("com.rendalia.tianmi.RefreshCpStatus")
        filter.addAction("com.rendalia.tianmi.refreshCpIntimacyLvUp")
        LocalBroadcastManager.getInstance(Util.appContext).registerReceiver(resultReceiver, filter)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LocalBroadcastManager.getInstance(Util.appContext).unregisterReceiver(resultReceiver)
    }
}
