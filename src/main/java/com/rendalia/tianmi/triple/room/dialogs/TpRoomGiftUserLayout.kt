/*
 * A ConstraintLayout that shows one room member's card in the single-user gift dialog: avatar,
 * nickname with gender and age, and ID, with actions to mention them, open their profile, copy the
 * ID and, for a room master looking at someone else, a management menu. setup stores the room, the
 * user and the owning dialog, blanks the card through set, then requests member details and calls
 * set again when they arrive. The click handlers share the userInfo and userId fields, so what
 * they act on depends on the last setup call and its response. Management choices pass userId to
 * TpCenter only after a confirmation dialog.
 */
package com.rendalia.tianmi.triple.room.dialogs

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.databinding.LayoutTpGiftUserBinding
import com.rendalia.tianmi.main.ReportActivity
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.triple.home.user.UserInfoV2Activity
import com.rendalia.tianmi.triple.room.TpCenter
import com.rendalia.tianmi.triple.room.TpRoomChatFragment
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.dialog.AlertDialog

class TpRoomGiftUserLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private val binding = LayoutTpGiftUserBinding.inflate(LayoutInflater.from(context), this)

    private var roomId: Int? = null
    private var userId: Int? = null
    private var userInfo: UserInfo? = null
    private var holder: TpRoomGiftToSingleDialog? = null

    init {
        binding.text31.text = "@TA"
        binding.text31.setOnClickCallback { 
            userInfo.no { return@setOnClickCallback }
            // The mention text ends with a space so typing can continue after it, and the gift
            // dialog is then closed so the chat input is visible.
            TpRoomChatFragment.at("@${userInfo?.nickName} ")
            holder?.dismissAllowingStateLoss()
        }
        binding.menu.setOnClickCallback {
            userInfo.no { return@setOnClickCallback }
            Activities.get().top.no { return@setOnClickCallback }
            TpRoomUserMenuDialog.Builder(Activities.get().top!!)
                .setCallback { value ->
                // 1: management menu, 2: report the user
                if (value == 1) {
                    // Falls back to a fixed placeholder name when the nickname is null, so the
                    // confirmation text is never built from null.
                    displayMenuDialog(userInfo?.nickName ?: "该用户")
                } else if (value == 2) {
                    // The report uses the userId from setup rather than userInfo.
                    ReportActivity.start(Activities.get().top, ReportActivity.REFER_TP, userId)
                }
            }.show(it)
        }
        binding.info.setOnClickCallback {
            // Only other users' profiles open; tapping your own card leaves the dialog open and
            // does nothing.
            if (userId != Util.self().id) {
                UserInfoV2Activity.start(Activities.get().top, userId, "tp")
                holder?.dismissAllowingStateLoss()
            }
        }
        binding.copy.setOnClickCallback {
            userInfo.no { return@setOnClickCallback }
            val clipboardManager = Util.appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("甜觅ID", userInfo?.roomNo?.toString())
            clipboardManager?.setPrimaryClip(clip)
            Util.showToast("复制成功！")
        }
    }

    fun setup(roomId: Int, userId: Int, holder: TpRoomGiftToSingleDialog) {
        this.roomId = roomId
        this.userId = userId
        this.holder = holder
        // Clearing userInfo before set stops a reused layout from showing the previous user's data
        // and menu while the new request is pending.
        this.userInfo = null
        set()
        // Only onSuccess is overridden here, so if the request fails the card stays in the blank
        // state from the set call above.
        getApi2(this).memberDetail(userId, object : ApiRespListener<UserInfo>() {
            override fun onSuccess(info: UserInfo) {
                userInfo = info
                set()
            }
        })
    }

    /**
     * Redraws the card from the current userInfo; it is public and can be called again to refresh
     * the menu visibility, for example after the room role changes.
     */
    fun set() {
        if (userInfo == null) {
            binding.avatar.setImageResource(R.drawable.shape_ffffff_oval)
            binding.text1.text = ""
            binding.text2.text = ""
            // The menu is hidden while details are missing, so management actions cannot start
            // before the target is known.
            binding.menu.visibility = View.GONE
        } else {
            userInfo.no { return }
            binding.avatar.loadThumbnails(
                userInfo?.profilePicture,
                Util.dpToPx(98),
                Util.dpToPx(98),
                transformation = ViewUtil.transformCropCircle
            )
            binding.text1.text = UserInfoSpanUtil.appendGenderAgeSpan(
                Spanny().append(userInfo?.nickName).append(" "),
                binding.text1.context,
                userInfo?.gender,
                userInfo?.age
            )
            binding.text2.text = "甜觅ID:${userInfo?.roomNo}"
            val roomInfo = TpCenter.roomInfo.value
            // A roomRole of 1 is treated as the master role.
            val isMaster = roomInfo?.roomRole == 1
            val selfClick = userInfo?.id == Util.self().id
            // A master viewing another user sees the menu; a master viewing their own card, or any
            // non-master, does not.
            binding.menu.isVisible = isMaster && !selfClick
        }
    }

    /**
     * Mute and kick are always offered, and removal from the mic is offered only for a linked
     * member; every entry waits for the positive button before calling TpCenter with userId.
     */
    private fun displayMenuDialog(nickName: String) {
        Activities.get().top.no { return }
        val activity = Activities.get().top!!
        TpSheetDialog.Builder(activity).apply {
            addMenu("禁言") { _, _ ->
                AlertDialog.Builder(activity).setTitle("提示").setMessage("确认要禁言${nickName}吗?")
                    .setNegativeButton(Util.getString(R.string.cancel)) { _, _ -> }.setPositiveButton(Util.getString(R.string.confirm)) { dialogInterface, i ->
                        TpCenter.tpRoomDisableChat(userId)
                    }.create().show()
            }
            addMenu("踢出房间") { _, _ ->
                AlertDialog.Builder(activity).setTitle("提示").setMessage("确认要踢出${nickName}吗?")
                    .setNegativeButton(Util.getString(R.string.cancel)) { _, _ -> }.setPositiveButton(Util.getString(R.string.confirm)) { dialogInterface, i ->
                        TpCenter.tpRoomKickout(userId)
                    }.create().show()
            }
            // The linking state is read once, when the sheet is built, not when the entry is
            // tapped.
            if (TpCenter.isMemberLinking(userId)) {
                addMenu("下麦") { _, _ ->
                    AlertDialog.Builder(activity).setTitle("提示").setMessage("确认要下麦${nickName}吗?")
                        .setNegativeButton(Util.getString(R.string.cancel)) { _, _ -> }.setPositiveButton(Util.getString(R.string.confirm)) { dialogInterface, i ->
                            TpCenter.requestKickLink(userId)
                        }.create().show()
                }
            }
        }.create().show()
    }

}
