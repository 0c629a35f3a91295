/*
 * Renders the chat title bar: a back button, an invite-to-room button and the partner's nickname.
 * Calling init(memberId) stores the id, then fetches the member detail to set the title and
 * refresh the Rong user cache. An invite is sent only when both the member id and
 * TpCenter.currentJoinedRoomId are present. Whenever the bar's size changes, its height is
 * reported to the activity-scoped ConversationViewModel.
 */
package com.rendalia.tianmi.triple.room.quick

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.QuickMemberDetailBean
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.databinding.LayoutTpChatTitleBinding
import com.rendalia.tianmi.main.letter.ConversationViewModel
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.tools.Util.Companion.showToast
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.triple.room.TpCenter

/**
 * 聊天界面标题
 */
class TpQuickChatTitleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null) : ConstraintLayout(context, attrs) {
    /**
     * Null until init runs. Until then, invite clicks return silently.
     */
    private var memberId: Int? = null
    val binding = LayoutTpChatTitleBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.ivBack.setOnClickCallback {
            ViewUtil.getActivity(this)?.onBackPressed()
        }
        binding.inviteToRoom.setOnClickListener {
            val id = memberId ?: return@setOnClickListener
            // If no room is currently joined, the user gets a toast and no request is made.
            val roomId = TpCenter.currentJoinedRoomId ?: run {
                "你已经离开房间".showToast()
                return@setOnClickListener
            }
            // Only the success path is overridden here, and it shows a confirmation toast.
            getApi2().tpRoomShare(id, roomId, object: ApiRespListener<Any>() {
                override fun onSuccess(t: Any?) {
                    super.onSuccess(t)
                    "邀请成功".showToast()
                }
            })
        }
    }

    fun init(memberId: Int) {
        this.memberId = memberId
        // On success the title shows the nickname, and the Rong cache is updated so message views
        // resolve this member's info.
        getApi2().memberDetail(memberId, object: ApiRespListener<UserInfo>() {
            override fun onSuccess(t: UserInfo) {
                binding.tvTitle.text = t.nickName
                RongIMManager2.refreshUserInfoCache(QuickMemberDetailBean.fromUserInfo(t))
            }
        })
    }

    /**
     * Null when not hosted in a FragmentActivity, in which case the height updates are skipped.
     */
    private val viewModel: ConversationViewModel? by lazy {
        ViewUtil.getFragmentActivity(this)?.let {
            ViewModelProvider(it)[ConversationViewModel::class.java]
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Passes the new height to the shared ViewModel so other views in the activity can lay out
        // below the title.
        viewModel?.updateTopTitleHeight(h)
    }
}
