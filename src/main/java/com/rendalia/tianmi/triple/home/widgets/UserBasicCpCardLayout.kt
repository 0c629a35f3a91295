/*
 * Shows a user's CP card: set stores the user and requests their CP detail, and a successful
 * response fills the card through setData. While attached, the view listens for a local
 * RefreshCpStatus broadcast and re-requests the same user's detail, so the card updates after a CP
 * status change.
 */
package com.rendalia.tianmi.triple.home.widgets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.bean.triple.user.MemberCpCardBean
import com.rendalia.tianmi.databinding.ViewUserBasicCpV2Binding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.triple.home.cpdd.DismissCpDialog
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * 用户CP卡片
 */
class UserBasicCpCardLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private var user: UserInfo? = null

    private val binding = ViewUserBasicCpV2Binding.inflate(LayoutInflater.from(context), this)

    /**
     * Lazy so one receiver instance is shared by register and unregister.
     */
    private val receiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Ignored until set has supplied a user.
                user?.let { tripleMemberCpDetail(it.id) }
            }
        }
    }

    fun set(userInfo: UserInfo) {
        user = userInfo
        tripleMemberCpDetail(userInfo.id)
    }

    private fun tripleMemberCpDetail(memberId: Int) {
        // Only onSuccess is overridden here.
        getApi2().tripleMemberCpDetail(memberId, object : ApiRespListener<MemberCpCardBean>() {
            override fun onSuccess(t: MemberCpCardBean?) {
                setData(t)
            }
        })
    }

    private fun setData(data: MemberCpCardBean?) {
        // A null response hides the whole CP layout.
        binding.cpLayout.visibility = if (data != null) View.VISIBLE else View.GONE
        if (data != null) {
            ViewUtil.load(binding.selfHead, data.profilePicture, transformation = ViewUtil.transformCropCircle)
            ViewUtil.load(binding.otherHead, data.otherProfilePicture, transformation = ViewUtil.transformCropCircle)
            binding.otherNickName.text = data.otherNickName
            ViewUtil.load(binding.cpLevelIcon, data.cpIcon)
            // The dismiss button shows only when isShowDismiss is exactly 1.
            binding.disCpButton.visibility = if (data.isShowDismiss == 1) View.VISIBLE else View.GONE
        }

        // The click listener is replaced on every response; it creates a DismissCpDialog and shows
        // it with the bean only when data is non-null.
        binding.disCpButton.setOnClickCallback {
            // 解绑弹窗
            val dialog = DismissCpDialog(it.context)
            data?.let { bean ->
                dialog.show(bean)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on the app context's LocalBroadcastManager, so only in-process broadcasts
        // with this action reach the receiver.
        LocalBroadcastManager.getInstance(Util.getAppContext())
                .registerReceiver(receiver, IntentFilter("com.rendalia.tianmi.RefreshCpStatus"))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering on detach keeps a removed view from refreshing.
        LocalBroadcastManager.getInstance(Util.getAppContext()).unregisterReceiver(receiver)
    }
}
