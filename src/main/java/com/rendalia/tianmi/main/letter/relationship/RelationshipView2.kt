/*
 * Shows the intimacy link between the current user and another user. It draws both avatars, a
 * level label and a progress value on the heart. Tapping the view opens a relationship dialog, and
 * any detail the dialog returns is pushed into the activity's PrivateChatViewModel. Tapping the
 * other avatar opens that user's profile page. `set` must be called to fill the view, and each
 * call replaces both click listeners.
 */
package com.rendalia.tianmi.main.letter.relationship

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.rendalia.tianmi.bean.conversation.PrivateDetailBean
import com.rendalia.tianmi.databinding.ViewRelationship2Binding
import com.rendalia.tianmi.main.letter.privatechat.PrivateChatViewModel
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

class RelationshipView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    val binding = ViewRelationship2Binding.inflate(LayoutInflater.from(context), this)

    fun set(t: PrivateDetailBean?, otherUserId: Int) {
        // The view is hidden when `t` is null or `showIntimacy` is anything other than 1. The rest
        // of the method still binds the avatars and listeners while the view is hidden.
        visibility = if (t != null && t.showIntimacy == 1) View.VISIBLE else View.GONE

        ViewUtil.loadThumbnails(
            binding.selfAvatar,
            Util.self().profilePicture,
            Util.dpToPx(28),
            transformation = ViewUtil.transformCropCircle
        )
        ViewUtil.loadThumbnails(
            binding.otherAvatar,
            t?.profilePicture,
            Util.dpToPx(28),
            transformation = ViewUtil.transformCropCircle
        )
        // A null bean or a null score gives "Lv.0".
        binding.lv.text = "Lv.${t?.intimacyScore?.toInt() ?: 0}"
        val process = t?.intimacyPercent?.toInt() ?: 0
        binding.heartMoment.setProcess(process, 200)
        binding.root.setOnClickListener {
            // 弹窗
            t?.let { _ ->
                RelationshipDialogV3(it.context) { privateDetailBean ->
                    val fragmentActivity = ViewUtil.getFragmentActivity(this)
                    if (fragmentActivity != null) {
                        // The ViewModel is scoped to the activity, so the update reaches the
                        // instance the chat screen shares. If the view is not inside a
                        // FragmentActivity, the returned detail is dropped.
                        ViewModelProvider(fragmentActivity).get(PrivateChatViewModel::class.java)
                            .updatePrivateDetail(privateDetailBean)
                    }
                }.show(otherUserId)
            }
        }

        binding.otherAvatarView.setOnClickListener {
            UserInfoNewActivity.start(it.context, otherUserId)
        }
    }
}
