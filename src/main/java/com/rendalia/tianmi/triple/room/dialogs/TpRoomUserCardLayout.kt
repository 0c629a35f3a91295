/*
 * Shows one room member's profile card and the actions the viewer may take on that member. setup
 * stores the room id, the user id and the owning dialog, then fetches the member's details through
 * memberDetail; on success it stores userInfo and calls set to fill the views. The click handlers
 * wired in init read userInfo when clicked and return early while it is still null, so the
 * mention, menu and copy buttons do nothing until the fetch succeeds. The menu button opens
 * TpRoomUserMenuDialog: choice 1 opens a sheet of actions, each behind a confirmation, that are
 * passed to TpCenter, and choice 2 opens ReportActivity.
 */
package com.rendalia.tianmi.triple.room.dialogs

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.databinding.LayoutTpRoomUserBinding
import com.rendalia.tianmi.main.ReportActivity
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.getActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.triple.home.user.UserInfoV2Activity
import com.rendalia.tianmi.triple.room.TpCenter
import com.rendalia.tianmi.triple.room.TpRoomChatFragment
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.dialog.AlertDialog

class TpRoomUserCardLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet){

    /**
     * Inflating with this as the parent attaches the layout to the card itself; the first access
     * happens in init, during construction.
     */
    private val binding by lazy {
        LayoutTpRoomUserBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * All four fields stay null until setup is called, and userInfo stays null until the fetch
     * succeeds.
     */
    private var holder: TpRoomUserCardDialog? = null
    private var roomId: Int? = null
    private var userId: Int? = null
    private var userInfo: UserInfo? = null

    init {
        // The invite button starts hidden; only set can make it visible, once the viewer's role is
        // known.
        binding.invite.visibility = View.GONE
        binding.text31.text = "@TA"

        // Inserts "@" plus the nickname and a trailing space into the chat input, then dismisses
        // the owning dialog.
        binding.text31.setOnClickCallback {
            val userInfo = userInfo ?: return@setOnClickCallback
            TpRoomChatFragment.at("@${userInfo.nickName} ")
            holder?.dismissAllowingStateLoss()
        }

        binding.menu.setOnClickCallback {
            val userInfo = userInfo ?: return@setOnClickCallback
            TpRoomUserMenuDialog.Builder(it.context)
                .setCallback {
                    // 1: management menu, 2: report
                    when(it) {
                        // The report uses the userId field given to setup, not userInfo.id.
                        2 -> ReportActivity.start(Activities.get().top, ReportActivity.REFER_TP, userId)
                        // A null nickname falls back to a fixed label for the confirmation texts.
                        1 -> displayMenuDialog(userInfo.nickName ?: "该用户")
                    }
                }.show(it)
        }

        binding.info.setOnClickCallback {
            val id = userId
            // Opens the profile unless the card shows the current user; a null id still opens it.
            // Example: own id 5, card id 7 opens it; card id 5 does nothing.
            if(id == null || id != Util.self().id) {
                UserInfoV2Activity.start(Activities.get().top, userId, "tp")
                holder?.dismissAllowingStateLoss()
            }
        }

        binding.copy.setOnClickCallback {
            val userInfo = userInfo ?: return@setOnClickCallback
            // The copied text is roomNo, the same value shown in text2, not the numeric user id.
            val clipboardManager = Util.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("甜觅ID", "${userInfo.roomNo}")
            clipboardManager?.setPrimaryClip(clip)
            Util.showToast("复制成功！")
        }

        binding.invite.setOnClickCallback {
            // Passes userInfo as it stands; the button is only visible after set has run with
            // loaded details.
            TpCenter.requestInviteMemberToLinkMic(it.getActivity(), userInfo)
        }

    }

    /**
     * The fields are stored before the request, so the info and report actions already work with
     * userId while the details load.
     */
    fun setup(roomId: Int, userId: Int, holder: TpRoomUserCardDialog) {
        this.roomId = roomId
        this.userId = userId
        this.holder = holder
        // Only onSuccess is overridden here, so on any other outcome userInfo stays null and the
        // card keeps its initial state.
        getApi2().memberDetail(userId, object : ApiRespListener<UserInfo>(){
            override fun onSuccess(result: UserInfo) {
                this@TpRoomUserCardLayout.userInfo = result
                set()
            }
        })
    }

    /**
     * Returns early while no details are loaded, and can run again to refresh the views from the
     * current userInfo.
     */
    fun set() {
        val userInfo = this.userInfo ?: return

        binding.avatar.loadThumbnails(
            userInfo.profilePicture,
            Util.dpToPx(98),
            Util.dpToPx(98),
            transformation = ViewUtil.getTransformCropCircle(),
        )

        // The nickname and a space come first, then appendGenderAgeSpan adds the gender and age
        // onto the same Spanny.
        binding.text1.text = UserInfoSpanUtil.appendGenderAgeSpan(
            Spanny()
                .append(userInfo.nickName)
                .append(" "),
            binding.text1.context, userInfo.gender, userInfo.age
        )

        binding.text2.text = "甜觅ID:${userInfo.roomNo}"

        // Invite and menu are shown only when roomRole is 1 and the card is not the viewer's own.
        // Example: roomRole 1 and another user shows both; roomRole 2, or the viewer's own card,
        // hides both.
        val isOwner = TpCenter.roomInfo.value?.roomRole == 1
        val isMine = userInfo.id == Util.self().id
        binding.invite.visibility = if(isOwner && !isMine) View.VISIBLE else View.GONE
        binding.menu.visibility = if(isOwner && !isMine) View.VISIBLE else View.GONE
    }

    /**
     * Each sheet option opens an AlertDialog, and only its positive button sends the action for
     * userId to TpCenter; cancel just closes it.
     */
    private fun displayMenuDialog(nickName: String) {
        TpSheetDialog.Builder(context)
            .addMenu("禁言", callback = { _, _ ->
                AlertDialog.Builder(this@TpRoomUserCardLayout.context)
                    .setTitle("提示")
                    .setMessage("确认要禁言${nickName}吗?")
                    .setNegativeButton(Util.getString(R.string.cancel)) { _, _ -> }
                    .setPositiveButton(Util.getString(R.string.confirm)) { dialog, which ->
                        TpCenter.tpRoomDisableChat(userId)
                    }
                    .create()
                    .show()
            })
            .addMenu("踢出房间", callback = { _, _ ->
                AlertDialog.Builder(this@TpRoomUserCardLayout.context)
                    .setTitle("提示")
                    .setMessage("确认要踢出${nickName}吗?")
                    .setNegativeButton(Util.getString(R.string.cancel)) { _, _ -> }
                    .setPositiveButton(Util.getString(R.string.confirm)) { dialog, which ->
                        TpCenter.tpRoomKickout(userId)
                    }
                    .create()
                    .show()
            })
            .apply {
                // The mic option is added only if isMemberLinking reports the user at the moment the
                // sheet is built; it is not refreshed while the sheet is open.
                if(TpCenter.isMemberLinking(userId)) {
                    // This third option takes the member off the mic through requestKickLink.
                    addMenu("下麦", callback = { _, _ ->
                        AlertDialog.Builder(this@TpRoomUserCardLayout.context)
                            .setTitle("提示")
                            .setMessage("确认要下麦${nickName}吗?")
                            .setNegativeButton(Util.getString(R.string.cancel)) { _, _ -> }
                            .setPositiveButton(Util.getString(R.string.confirm)) { dialog, which ->
                                TpCenter.requestKickLink(userId)
                            }
                            .create()
                            .show()
                    })
                }
            }
            .create()
            .show()
    }

}
