/*
 * Builds the attachment menu under a private chat, with an album entry and a gift entry, for the
 * member passed to setup. setup stores the target id and subscribes to that member's UserInfo
 * through the activity-scoped PrivateChatViewModel. The album entry opens a sheet with two
 * sources: the in-app photo album, or the system gallery. All three image paths end in
 * RongIMMessageSender.sendImageMessage with the current memberId. Both entries first refuse with a
 * toast while the observed user has onlineInvisibleEnable == 1. Both then ask a
 * ConversationPanelLayout parent to deactivate its emotion view.
 */
package com.rendalia.tianmi.triple.room.quick

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.databinding.LayoutTpChatPanelMenuBinding
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.letter.privatechat.PrivateChatViewModel
import com.rendalia.tianmi.main.letter.widgets.ConversationPanelLayout
import com.rendalia.tianmi.main.personal.profile.userinfo.album.NewAlbumEditActivity
import com.rendalia.tianmi.sdk.rong.RongIMMessageSender
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.Util.Companion.showToast
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.dialog.SheetDialog
import com.rendalia.tianmi.widgets.giftbag.GiftDialogFragment
import com.rendalia.tianmi.widgets.pub.PhotoSelectActivity

class TpQuickChatPanelMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null) : ConstraintLayout(context, attrs) {
    val binding = LayoutTpChatPanelMenuBinding.inflate(LayoutInflater.from(context), this)

    private val defCan = 14

    /**
     * Stays -1 until setup runs. The send callbacks read it when results arrive, not when the menu
     * opened.
     */
    internal var memberId = -1
    /**
     * Filled asynchronously by the observer in setup. While it is null, the invisible-mode checks
     * below let clicks through.
     */
    private var user: UserInfo? = null

    // 相册选择监听, 多图
    private val pickMultipleVisualMedia : ActivityResultLauncher<PickVisualMediaRequest>? by lazy {
        // Evaluates to null when the view is not hosted in a FragmentActivity. The picker returns
        // at most 9 items, and an empty or null result sends nothing.
        ViewUtil.getFragmentActivity(this)?.registerForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia(9)
        ) { uris ->
            if (uris.isNullOrEmpty()) return@registerForActivityResult
            // Each picked URI becomes a file path. It is wrapped as an Image with id 0 and type 0,
            // the same shape the legacy picker branch sends.
            RongIMMessageSender.sendImageMessage(memberId, uris.map{ uri -> Util.toPath(uri, ViewUtil.getFragmentActivity(this))?:"" }.map { RongIMMessageSender.Image(0, it, 0) })
        }
    }

    /**
     * Touching the lazy launcher here registers it during construction. registerForActivityResult
     * must be called before the activity reaches STARTED, so registering on first click would
     * fail.
     */
    init {
        // 提前注册选图回调
        pickMultipleVisualMedia.toString()

        // In pure mode the album trigger, its label and its icon are all hidden, leaving only the
        // gift entry.
        if (AppUpdateUtil.appPureMode) {
            binding.layAlbum.visibility = View.GONE
            binding.tvAlbum.visibility = View.GONE
            binding.albumImage.visibility = View.GONE
        }
        binding.giftImage.load(R.mipmap.letter_gift_icon)

        binding.layAlbum.setOnClickCallback {
            if(user?.onlineInvisibleEnable==1){
                Util.getString(R.string.onlineInvisibleEnableToast).showToast()
                return@setOnClickCallback
            }
            // Closes the parent's emotion panel before the sheet or dialog covers it.
            parentNotifyTvEmotionViewChanged(false)
            SheetDialog.Builder(context)
                    .addMenu("我的靓照"){ _, _ ->
                        NewAlbumEditActivity.select(context, Util.self().id, 9) { list ->
                            RongIMMessageSender.sendImageMessage(memberId, list.map {
                                // Album images are sent with their server imageId and type. Their
                                // source is encoded as url#width#height, for example a 720x1280
                                // photo becomes url#720#1280.
                                RongIMMessageSender.Image(it.imageId, "${it.headImageUrl}#${it.width}#${it.height}", it.type)
                            })
                        }
                    }
                    .addMenu("系统相册"){ _, _ ->
                        if (Build.VERSION.SDK_INT > 32) {
                            pickMultipleVisualMedia?.launch(
                                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            )
                        } else {
                            PhotoSelectActivity.selectPhoto(context, 9) {
                                RongIMMessageSender.sendImageMessage(memberId, it.map { path ->
                                    RongIMMessageSender.Image(0, path, 0)
                                })
                            }
                        }
                    }
                    .create()
                    .show()
        }

        binding.layGift.setOnClickCallback{
            if(user?.onlineInvisibleEnable==1){
                Util.getString(R.string.onlineInvisibleEnableToast).showToast()
                return@setOnClickCallback
            }
            parentNotifyTvEmotionViewChanged(false)
            // If the host is not a FragmentActivity, a null fragment manager is passed to show.
            GiftDialogFragment.newInstance(1, memberId).show(ViewUtil.getFragmentActivity(this)?.supportFragmentManager)
        }
    }

    fun setup(targetId: Int) {
        memberId = targetId
        // The ViewModel is scoped to the host activity, so other views in that activity share the
        // same user data. The observer is tied to this view's lifecycle owner.
        ViewUtil.getFragmentActivity(this)?.let { ViewModelProvider(it).get(PrivateChatViewModel::class.java) }?.let { vm ->
            Util.observe(vm.userInfo, ViewUtil.getLifecycleOwner(this)) { user = it }
            vm.requestUserInfo(targetId)
        }
    }

    /**
     * Does nothing unless the direct parent is a ConversationPanelLayout.
     */
    private fun parentNotifyTvEmotionViewChanged(isActivated: Boolean) {
        val parent = parent
        if (parent is ConversationPanelLayout) {
            parent.notifyTvEmotionViewChanged(isActivated)
        }
    }
}
