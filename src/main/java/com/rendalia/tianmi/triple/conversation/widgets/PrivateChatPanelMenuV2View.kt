/*
 * Provides the action row of a private chat panel: album, gift and emoji buttons that send images
 * to memberId, open the gift dialog or toggle the emoji panel. Its state comes from two
 * activity-scoped ViewModels observed in init. PrivateChatViewModel supplies the user info and
 * chat detail that the album button checks, and ConversationKeyboardViewModel carries the
 * emoji-panel flag in both directions. A gift id and count are fetched from the server on attach
 * and fetched again after a matching local broadcast or a T1v1ChatController event.
 */
package com.rendalia.tianmi.triple.conversation.widgets

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.SignGiftBean
import com.rendalia.tianmi.bean.conversation.PrivateDetailBean
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.databinding.LayoutPrivateChatPanelMenuV2Binding
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.letter.panel.ConversationKeyboardViewModel
import com.rendalia.tianmi.main.letter.privatechat.PrivateChatUtil
import com.rendalia.tianmi.main.letter.privatechat.PrivateChatViewModel
import com.rendalia.tianmi.main.letter.widgets.ConversationPanelLayout
import com.rendalia.tianmi.main.personal.others.AlbumUtils
import com.rendalia.tianmi.main.personal.profile.userinfo.album.NewAlbumEditActivity
import com.rendalia.tianmi.main.t1v1.chat.T1v1ChatController
import com.rendalia.tianmi.sdk.rong.RongIMMessageSender
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.dialog.SheetDialog
import com.rendalia.tianmi.widgets.giftbag.GiftDialogFragment
import com.rendalia.tianmi.widgets.pub.PhotoSelectActivity
import com.jiandanlangman.requester.ErrorCode
import java.io.File

class PrivateChatPanelMenuV2View : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Declared above init so the binding exists when init wires its views, because Kotlin runs
     * property initializers and init blocks in declaration order.
     */
    val binding = LayoutPrivateChatPanelMenuV2Binding.inflate(LayoutInflater.from(context), this)
    /**
     * Scoped to the hosting FragmentActivity, so the view shares one instance with the rest of
     * that activity. It is null outside such an activity, and then every observer in init that
     * depends on it is skipped.
     */
    private val viewModel by lazy { ViewUtil.getFragmentActivity(this)?.run { ViewModelProvider(this)[PrivateChatViewModel::class.java] } }
    private val keyboardViewModel by lazy { ViewUtil.getFragmentActivity(this)?.run { ViewModelProvider(this)[ConversationKeyboardViewModel::class.java] } }

    /**
     * Mirrors whether the emoji panel is open. The emotion button flips it, emojiPanelEvent
     * overwrites it, and it is forced to false before the album sheet or the gift dialog opens.
     */
    private var openEmoji: Boolean = false
    private var memberFreeCount: Int = 0
    private var user: UserInfo? = null
    /**
     * Set by getDataFromServer, and compared by the broadcast receiver against incoming giftId
     * extras.
     */
    private var xiaoAiXinGiftId: Int = 0
    private var xiaoAiXinGiftCount: Int = 0

    // 生成默认的用户权限设置信息
    private val defaultCanSendType = 14

    private var privateDetailBean: PrivateDetailBean? = null;

    /**
     * Target of every image send and of the gift dialog; it stays -1 until setup is called.
     */
    internal var memberId: Int = -1

    /**
     * Picks up to 9 items. Each picked Uri is turned into a file path and wrapped with id 0 and
     * type 0, then all of them are sent in one call.
     */
    private val pickMultipleVisualMedia: ActivityResultLauncher<PickVisualMediaRequest>? by lazy {
        ViewUtil.getFragmentActivity(this)?.run {
            registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(9)) { list ->
                if (list.isNullOrEmpty())
                    return@registerForActivityResult
                RongIMMessageSender.sendImageMessage(memberId, list.map { Util.toPath(it, ViewUtil.getFragmentActivity(this@PrivateChatPanelMenuV2View)) ?: "" }.map { RongIMMessageSender.Image(0, it, 0) })
            }
        }
    }

    init {
        // Reading the lazy property runs registerForActivityResult during construction, since the
        // Activity Result API requires registration before the activity reaches STARTED.
        pickMultipleVisualMedia.toString()
        // In pure mode the album entry, its label and its icon are all hidden.
        if (AppUpdateUtil.getAppPureMode()) {
            arrayOf(
                binding.layAlbum, binding.tvAlbum, binding.albumImage
            ).forEach {
                it.visibility = View.GONE
            }
        }
        ViewUtil.load(binding.giftImage, R.mipmap.letter_gift_icon)
        ViewUtil.setOnClickCallback(binding.layAlbum) {
                // The toast blocks the album only once the observed user info has arrived with
                // onlineInvisibleEnable equal to 1; while user is null the check passes.
                if (user?.onlineInvisibleEnable == 1) {
                    Util.showToast(Util.getString(R.string.onlineInvisibleEnableToast))
                    return@setOnClickCallback
                }
            // When the detail has not arrived yet, the permission check falls back to
            // defaultCanSendType (14) rather than blocking the send.
            if (!Util.canSend(privateDetailBean?.canSendType ?: defaultCanSendType, 2)) {
                // After this call the click ends, and no sheet opens.
                PrivateChatUtil.updateUserLevelInfo(Any())
                return@setOnClickCallback
            }
            openEmoji = false
            keyboardViewModel?.updateEmojiPanel(openEmoji)
            // Every entry sends to memberId. The first entry takes up to 9 photos from the user's
            // own album and appends the width and height to each URL, so a 720x1280 photo at url u
            // becomes u#720#1280.
            SheetDialog.Builder(context)
                .addMenu("我的靓照", listener = { _, _ ->
                    NewAlbumEditActivity.select(context, Util.self().id, 9) { photos ->
                        photos
                            .map { photo ->
                                RongIMMessageSender.Image(
                                    photo.imageId,
                                    photo.headImageUrl + "#${photo.width}#${photo.height}",
                                    photo.type
                                )
                            }
                            .run { RongIMMessageSender.sendImageMessage(memberId, this) }
                    }
                })
                .addMenu("系统相册", listener = { _, _ ->
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        // Above S_V2, that is from API 33 on, the system photo picker is used.
                        // Older devices fall back to PhotoSelectActivity with the same limit of 9,
                        // and the returned paths are sent with id 0 and type 0.
                        pickMultipleVisualMedia?.launch(
                            PickVisualMediaRequest(
                                mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
                            )
                        )
                    } else {
                        PhotoSelectActivity.selectPhoto(context, 9) { paths ->
                            paths.map { RongIMMessageSender.Image(0, it, 0) }
                                .run { RongIMMessageSender.sendImageMessage(memberId, this) }
                        }
                    }
                })
                .apply {
                    // The camera entry is added only above S_V2, so older devices get a sheet with
                    // two entries.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        addMenu("拍摄照片", listener = { _, _ ->
                            takeCamera()
                        })
                    }
                }
                .create()
                .show()
        }
        // Logs the current user's id and gender as an analytics event and closes the emoji panel
        // before showing the gift dialog for memberId.
        ViewUtil.setOnClickCallback(binding.layGift) {
            val map = HashMap<String, String>()
            map["id"] = Util.self().id.toString()
            map["gender"] = Util.self().gender.toString()
            DataRangerHelper.analytics("TriplePrivateChatClick", map)
            openEmoji = false
            keyboardViewModel?.updateEmojiPanel(openEmoji)
            GiftDialogFragment.newInstance(1, memberId).show(ViewUtil.getFragmentActivity(this)?.supportFragmentManager)
        }
        // Only flips the flag and forwards it. The icon swap happens in the emojiPanelEvent
        // observer, so the button follows the flag whoever changes it.
        ViewUtil.setOnClickCallback(binding.layEmotion) {
            openEmoji = !openEmoji
            keyboardViewModel?.updateEmojiPanel(openEmoji)
        }

        viewModel?.memberFreeVideoInformation?.let { liveData ->
            Util.observe(liveData, ViewUtil.getLifecycleOwner(this)) {
                // A null value resets memberFreeCount to 0.
                memberFreeCount = it?.freeMin ?: 0
            }
        }
        viewModel?.userInfo?.let { liveData ->
            Util.observe(liveData, ViewUtil.getLifecycleOwner(this)) {
                user = it
            }
        }
        // A null event is ignored. Otherwise the gift data is fetched again, and then the
        // controller's flag is cleared.
        Util.observe(T1v1ChatController.getXiaoAiXinUpdatedEvent(), ViewUtil.getLifecycleOwner(this)) {
            it ?: return@observe
            getDataFromServer()
            T1v1ChatController.clearXiaoAiXinUpdatedFlag()
        }
        viewModel?.privateDetail?.let { liveData ->
            Util.observe(liveData, ViewUtil.getLifecycleOwner(this)) {
                // While this is null, the album check falls back to defaultCanSendType.
                privateDetailBean = it
            }
        }
        keyboardViewModel?.emojiPanelEvent?.let { liveData ->
            Util.observe(liveData, ViewUtil.getLifecycleOwner(this)) {
                it ?: return@observe
                openEmoji = it
                // When the panel is open the button shows the keyboard icon; when it is closed the
                // emoji icon comes back.
                if (it) {
                    binding.emotionImage.setImageResource(R.mipmap.tp_jianpan_icon)
                } else {
                    binding.emotionImage.setImageResource(R.mipmap.tp_emoji_icon)
                }
            }
        }
    }

    /**
     * When CAMERA is granted, AlbumUtils is started in mode 2 and the returned file is sent as a
     * single image with id 0 and type 0. A denial or a missing activity ends without feedback.
     */
    private fun takeCamera() {
        PermissionUtil.requestPermissions(ViewUtil.getFragmentActivity(this)?.lifecycle, arrayOf(Manifest.permission.CAMERA)) {
            if (it) {
                val activity = ViewUtil.getFragmentActivity(this@PrivateChatPanelMenuV2View) ?: return@requestPermissions
                AlbumUtils.init(
                    2,
                    activity, false, callback = object : AlbumUtils.OnSelectCallback {

                        override fun selectSuccess(file: File) {
                            RongIMMessageSender.sendImageMessage(memberId, listOf(file.absolutePath).map {
                                    RongIMMessageSender.Image(0, it, 0)
                                })
                        }

                        override fun uploadSuccess(url: String) {

                        }
                    })
            }
        }
    }

    /**
     * Call this before any send or gift action, because those read memberId.
     */
    fun setup(targetId: Int) {
        memberId = targetId
    }

    /**
     * A broadcast whose giftId extra equals xiaoAiXinGiftId triggers a refetch; a missing extra
     * reads as -1.
     */
    private val receiver: BroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // 赠送的是小爱心时重新获取数据
            if (xiaoAiXinGiftId == intent.getIntExtra("giftId", -1)) {
                getDataFromServer()
            }
        }
    }

    /**
     * Fetches the gift data on every attach and registers the receiver, which onDetachedFromWindow
     * unregisters, so the two calls must stay paired.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        getDataFromServer()
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter("com.rendalia.tianmi.actionBagGiftSend"))
    }

    private fun getDataFromServer() {
        // The fields change only when both the transport error code and the server code report
        // success and data is non-null; otherwise the earlier values stay.
        getApi2().getXiaoXinXin(this).start(SignGiftBean::class.java) { bodyBeanResponse ->
            if (bodyBeanResponse.requestErrorCode == ErrorCode.NO_ERROR && bodyBeanResponse.parsedData.code == 0) {
                bodyBeanResponse.parsedData.data?.let { data ->
                    xiaoAiXinGiftCount = data.giftCount
                    xiaoAiXinGiftId = data.giftId
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    private fun parentNotifyTvEmotionViewChanged(isTextEmotion: Boolean) {
        (parent as? ConversationPanelLayout)?.notifyTvEmotionViewChanged(isTextEmotion)
    }
}
