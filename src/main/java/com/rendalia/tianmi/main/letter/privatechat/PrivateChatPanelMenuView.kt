/*
 * Builds the private-chat menu panel: entries for a video call, sending images, sending videos, a
 * gift dialog, a one-tap bag gift and SHOpenDialogFragment. The init block sets entry visibility
 * from the current user's gender, app config and pure mode, and wires each click. It then observes
 * PrivateChatViewModel LiveData (user info, private detail, free video minutes) and a global
 * update event from T1v1ChatController. setup must be called with the target id, because every
 * send uses memberId, which stays -1 until then. The tracked bag gift's id and count are reloaded
 * on attach, on a matching local broadcast, after a send and after a sign-in reward.
 */
package com.rendalia.tianmi.main.letter.privatechat

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.bean.SignGiftBean
import com.rendalia.tianmi.bean.conversation.PrivateDetailBean
import com.rendalia.tianmi.bean.conversation.VideoBean
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.databinding.LayoutPrivateChatPanelMenuBinding
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.letter.widgets.ConversationPanelLayout
import com.rendalia.tianmi.main.personal.others.AlbumUtils
import com.rendalia.tianmi.main.personal.profile.userinfo.album.NewAlbumEditActivity
import com.rendalia.tianmi.main.personal.profile.userinfo.video.EditVideoActivity
import com.rendalia.tianmi.main.shouhu.SHOpenDialogFragment
import com.rendalia.tianmi.main.signv2.SignRewardV2DialogFragment
import com.rendalia.tianmi.main.signv2.SignSuccessDialog
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.t1v1.T1v1Helper
import com.rendalia.tianmi.main.t1v1.chat.T1v1ChatController
import com.rendalia.tianmi.main.videocover.NewCoverVideoActivity
import com.rendalia.tianmi.sdk.rong.RongIMMessageSender
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.triple.room.TpCenter
import com.rendalia.tianmi.widgets.dialog.SheetDialog
import com.rendalia.tianmi.widgets.giftbag.GiftDialogFragment
import com.rendalia.tianmi.widgets.pub.PhotoSelectActivity
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Response
import java.io.File

class PrivateChatPanelMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    /**
     * Inflated with this view as parent, so the binding's views become children of this layout.
     */
    val binding = LayoutPrivateChatPanelMenuBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Lazily resolves the activity-scoped PrivateChatViewModel shared with other views of the same
     * activity; it is null when no FragmentActivity can be found, and then every observer that
     * depends on it is skipped.
     */
    private val viewModel: PrivateChatViewModel? by lazy { ViewUtil.getFragmentActivity(this)?.let { ViewModelProvider(it).get(PrivateChatViewModel::class.java) } }
    /**
     * Fallback canSendType used until privateDetailBean arrives, passed to Util.canSend before
     * images may be sent.
     */
    private val defaultCanSendType = 14
    /**
     * Free minutes from memberFreeVideoInformation, used for the call dialog and freeCallView; 0
     * when the data is null.
     */
    private var memberFreeCount = 0
    var memberId = -1
    private var user: UserInfo? = null
    private var privateDetailBean: PrivateDetailBean? = null
    /**
     * Id and count of the tracked bag gift, filled by getDataFromServer; sendGift sends it only
     * when both are above 0.
     */
    private var xiaoAiXinGiftId = 0
    private var xiaoAiXinGiftCount = 0

    /**
     * Registered while the view is constructed, because the Activity Result API only accepts
     * registration before the activity is started; with no FragmentActivity the launcher is null
     * and both video menu items do nothing.
     */
    private val selectVideoLauncher =
        ViewUtil.getFragmentActivity(this)?.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                // A result without a VideoBean under "video" is ignored, so nothing is sent.
                val video = result.data!!.getSerializableExtra("video") as? VideoBean
                video?.let { RongIMMessageSender.sendVideoMsg(memberId, RongIMMessageSender.Video(it.id, it.type, it.videoUrl!!, it.width, it.height)) }
            }
        }

    /**
     * The system photo picker on newer APIs, limited to 9 items; an empty or cancelled pick
     * returns early.
     */
    private val pickMultipleVisualMedia =
        ViewUtil.getFragmentActivity(this)?.registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(9)) { uris ->
            if (uris.isNullOrEmpty()) return@registerForActivityResult
            // A uri that Util.toPath cannot resolve becomes an empty string rather than being
            // dropped, so paths keeps one entry per uri.
            val paths = uris.map { Util.toPath(it, ViewUtil.getFragmentActivity(this)).orEmpty() }
            val images = mutableListOf<RongIMMessageSender.Image>()
            paths.forEach { images.add(RongIMMessageSender.Image(0, it, 0)) }
            RongIMMessageSender.sendImageMessage(memberId, images)
        }

    init {
        // A gender value of 2 shows the video entry; any other value hides the bag-gift entry and
        // its count instead.
        if (Util.self().gender == 2) {
            binding.tvVideo.visibility = View.VISIBLE
            binding.videoImage.visibility = View.VISIBLE
            binding.layVideo.visibility = View.VISIBLE
        } else {
            binding.tvWechat.visibility = GONE
            binding.layWechat.visibility = GONE
            binding.wechatImage.visibility = GONE
            binding.xiaoAiXinCount.visibility = GONE
        }
        if (AppConfigs.get().gameOpenEnable) {
            binding.layGame.visibility = VISIBLE
            binding.tvGame.visibility = VISIBLE
            binding.gameImage.visibility = VISIBLE
        } else {
            binding.layGame.visibility = View.GONE
            binding.tvGame.visibility = GONE
            binding.gameImage.visibility = GONE
        }
        // The checks run in order: online-invisible mode, then an active call, then a room; only
        // after all three pass is the emotion panel collapsed and the call dialog opened with the
        // current free minutes.
        binding.layVVCall.setOnClickCallback {
            if (user?.onlineInvisibleEnable == 1) {
                Util.showToast(Util.getString(R.string.onlineInvisibleEnableToast))
                return@setOnClickCallback
            }
            if (T1v1Controller.isBusy()) {
                Util.showToast("您正在通话中...")
                return@setOnClickCallback
            }
            if (TpCenter.isBusy()) {
                Util.showToast("您正在房间内...")
                return@setOnClickCallback
            }
            parentNotifyTvEmotionViewChanged(false)
            T1v1Helper.showVVCallDialog(ViewUtil.getFragmentActivity(it), user, memberFreeCount)
        }
        // Pure mode hides the album entry entirely, overriding its layout visibility.
        if (AppUpdateUtil.appPureMode) {
            listOf(binding.layAlbum, binding.tvAlbum, binding.albumImage).forEach { it.visibility = View.GONE }
        }
        binding.giftImage.load(R.mipmap.letter_gift_icon)
        binding.layAlbum.setOnClickCallback {
            if (user?.onlineInvisibleEnable == 1) {
                Util.showToast(Util.getString(R.string.onlineInvisibleEnableToast))
                return@setOnClickCallback
            }
            // When sending images is not allowed for the current canSendType, a level-info update
            // is triggered instead of opening the menu.
            if (!Util.canSend(privateDetailBean?.canSendType ?: defaultCanSendType, 2)) {
                PrivateChatUtil.updateUserLevelInfo(Any())
                return@setOnClickCallback
            }
            parentNotifyTvEmotionViewChanged(false)
            // Album images are sent with their album id and type, and the url carries the size as
            // "url#width#height".
            SheetDialog.Builder(context).addMenu("我的靓照", listener = { _, _ ->
                NewAlbumEditActivity.select(context, Util.self().id, 9) {
                    val images = mutableListOf<RongIMMessageSender.Image>()
                    it.forEach {
                        images.add(RongIMMessageSender.Image(it.imageId, "${it.headImageUrl}#${it.width}#${it.height}", it.type))
                    }
                    RongIMMessageSender.sendImageMessage(memberId, images)
                }
            }).addMenu("系统相册", listener = { _, _ ->
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    pickMultipleVisualMedia?.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                } else {
                    PhotoSelectActivity.selectPhoto(context, 9) {
                        val images = mutableListOf<RongIMMessageSender.Image>()
                        it.forEach { images.add(RongIMMessageSender.Image(0, it, 0)) }
                        RongIMMessageSender.sendImageMessage(memberId, images)
                    }
                }
            }).apply {
                // The camera item is only added on the same newer API levels that use the system
                // picker.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    addMenu("拍摄照片") { _, _ ->
                        takeCamera()
                    }
                }
            }.create().show()
        }
        // Uses the same three checks as the call entry; both menu items start their activity
        // through selectVideoLauncher, so the chosen video is sent by that launcher's result
        // callback.
        binding.layVideo.setOnClickCallback {
            if (user?.onlineInvisibleEnable == 1) {
                Util.showToast(Util.getString(R.string.onlineInvisibleEnableToast))
                return@setOnClickCallback
            }
            if (T1v1Controller.isBusy()) {
                Util.showToast("您正在通话中...")
                return@setOnClickCallback
            }
            if (TpCenter.isBusy()) {
                Util.showToast("您正在房间内...")
                return@setOnClickCallback
            }
            parentNotifyTvEmotionViewChanged(false)
            SheetDialog.Builder(context).addMenu("我的视频", listener = { _, _ ->
                selectVideoLauncher?.launch(
                    Intent(context, EditVideoActivity::class.java)
                        .putExtra("selectedMode", true)
                        .putExtra("memberId", Util.self().id)
                )
            }).addMenu("我的封面视频", listener = { _, _ ->
                selectVideoLauncher?.launch(
                    Intent(context, NewCoverVideoActivity::class.java).putExtra("selectedMode", true)
                )
            }).create().show()
        }

        // Only online-invisible mode blocks the gift dialog; an active call or room does not.
        binding.layGift.setOnClickCallback {
            if (user?.onlineInvisibleEnable == 1) {
                Util.showToast(Util.getString(R.string.onlineInvisibleEnableToast))
                return@setOnClickCallback
            }
            parentNotifyTvEmotionViewChanged(false)
            GiftDialogFragment.newInstance(1, memberId).show(ViewUtil.getFragmentActivity(this)?.supportFragmentManager)
        }
        binding.layWechat.setOnClickCallback { sendGift() }
        // This entry is made visible unconditionally. A tap opens the dialog for memberId and logs
        // an analytics event with the user's gender and id.
        binding.laySh.apply {
            visibility = VISIBLE; binding.shImage.visibility = VISIBLE; binding.tvSh.visibility = VISIBLE
            setOnClickCallback {
                SHOpenDialogFragment.newInstance(memberId).show(ViewUtil.getFragmentActivity(this@PrivateChatPanelMenuView)?.supportFragmentManager)
                DataRangerHelper.analytics("shChatEnter", hashMapOf("gender" to Util.self().gender.toString(), "id" to Util.self().id.toString()))
            }
        }
        viewModel?.memberFreeVideoInformation?.let { liveData ->
            Util.observe(liveData, ViewUtil.getLifecycleOwner(this)) {
                memberFreeCount = it?.freeMin ?: 0
                // freeCallView needs a gender value of 1 plus either free minutes or freeVideoUse
                // == 1. For example, freeMin 0 with freeVideoUse 1 shows it. The same rule is
                // repeated in the privateDetail observer because either LiveData can arrive first.
                binding.freeCallView.visibility = if ((memberFreeCount > 0 || privateDetailBean?.freeVideoUse == 1) && Util.self().gender == 1) View.VISIBLE else View.GONE
            }
        }
        viewModel?.userInfo?.let { liveData ->
            Util.observe(liveData, ViewUtil.getLifecycleOwner(this)) {
                user = it
                // The call entry is hidden when either the peer or the current user has anchorType
                // 2.
                binding.layVVCall.visibility = if (user?.anchorType != 2 && Util.self().anchorType != 2) View.VISIBLE else View.GONE
                binding.vvCallImage.visibility = if (user?.anchorType != 2 && Util.self().anchorType != 2) View.VISIBLE else View.GONE
                binding.tvVvcall.visibility = if (user?.anchorType == 2 || Util.self().anchorType == 2) View.GONE else View.VISIBLE
            }
        }
        // A non-null event reloads the bag gift, then the flag is cleared so the same event is not
        // handled again.
        Util.observe(T1v1ChatController.getXiaoAiXinUpdatedEvent(), ViewUtil.getLifecycleOwner(this)) {
            if (it != null) {
                getDataFromServer()
                T1v1ChatController.clearXiaoAiXinUpdatedFlag()
            }
        }
        viewModel?.privateDetail?.let { liveData ->
            Util.observe(liveData, ViewUtil.getLifecycleOwner(this)) {
                privateDetailBean = it
                // The whole panel is hidden when the peer's userType is 1.
                visibility = if (privateDetailBean?.userType == 1) View.GONE else View.VISIBLE
                binding.freeCallView.visibility = if ((memberFreeCount > 0 || privateDetailBean?.freeVideoUse == 1) && Util.self().gender == 1) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Asks for the camera permission, captures through AlbumUtils, and sends the captured file as
     * a single local image; a denied permission does nothing, and uploadSuccess is left empty.
     */
    private fun takeCamera() {
        PermissionUtil.requestPermissions(ViewUtil.getFragmentActivity(this)?.lifecycle, arrayOf(Manifest.permission.CAMERA)) { granted ->
            if (granted) {
                ViewUtil.getFragmentActivity(this)?.let { activity ->
                    AlbumUtils.init(2, activity, false, callback = object : AlbumUtils.OnSelectCallback {
                        override fun selectSuccess(file: File) {
                            RongIMMessageSender.sendImageMessage(memberId, listOf(file.absolutePath).map { RongIMMessageSender.Image(0, it, 0) })
                        }

                        override fun uploadSuccess(url: String) {}
                    })
                }
            }
        }
    }

    /**
     * Must run before any send so memberId is the target. The game view's callback then decides
     * the game entry's visibility, overriding what init set from gameOpenEnable.
     */
    fun setup(targetId: Int) {
        memberId = targetId
        // The game entry is shown only when the game view reports it as available
        binding.gameImage.init(targetId, 0) { visible ->
            listOf(binding.layGame, binding.gameImage, binding.tvGame).forEach { it.visibility = if (visible) VISIBLE else GONE }
        }
    }

    /**
     * Sends one unit of the tracked bag gift when one is available; otherwise opens the sign-in
     * reward dialog.
     */
    private fun sendGift() {
        if (xiaoAiXinGiftId > 0 && xiaoAiXinGiftCount > 0) {
            getApi2(this).sendBagGiftBy1v1OrPrivateChat(1, xiaoAiXinGiftId, memberId, 1, 3,
                object : ApiRespListener<Any>() {
                    override fun onSuccess(data: Any?) {
                        DataRangerHelper.analytics("sendGift", hashMapOf("type" to "bag", "giftId" to xiaoAiXinGiftId.toString(), "giftAmount" to 1.toString(), "senderUid" to Util.self().id.toString(), "targetUid" to memberId.toString()))
                        // The count is lowered locally right away, for example from 3 to 2, and
                        // then replaced by the server value from getDataFromServer.
                        xiaoAiXinGiftCount -= 1
                        binding.xiaoAiXinCount.text = xiaoAiXinGiftCount.toString()
                        getDataFromServer()
                    }
                })
        } else {
            // Only a dismiss that carries reward data reloads the gift and shows
            // SignSuccessDialog; a plain dismiss does nothing.
            SignRewardV2DialogFragment.newInstance()
                .setDismissListener { data -> if (data != null) getDataFromServer().also { SignSuccessDialog(context).show(data) } }
                .show(ViewUtil.getFragmentActivity(this)?.supportFragmentManager)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reloads on every attach, and registers the receiver that onDetachedFromWindow removes,
        // so each attach is paired with one unregister.
        getDataFromServer()
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter("com.rendalia.tianmi.actionBagGiftSend"))
    }

    /**
     * Updates the id, count and label only when there is no request error, the response code is 0
     * and data is present; any other response keeps the previous values.
     */
    private fun getDataFromServer() {
        getApi2(this).getXiaoXinXin(this).start(SignGiftBean::class.java) { response: Response<SignGiftBean> ->
            if (response.requestErrorCode == ErrorCode.NO_ERROR && response.parsedData.code == 0) {
                response.parsedData.data?.let {
                    xiaoAiXinGiftCount = it.giftCount
                    xiaoAiXinGiftId = it.giftId
                    binding.xiaoAiXinCount.text = xiaoAiXinGiftCount.toString()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    // Refreshes the gift count when the tracked bag gift is sent from elsewhere
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only a broadcast for the tracked gift id triggers a reload; a missing extra reads as
            // -1.
            if (xiaoAiXinGiftId == intent.getIntExtra("giftId", -1)) {
                getDataFromServer()
            }
        }
    }

    /**
     * Does nothing when the parent is not a ConversationPanelLayout.
     */
    private fun parentNotifyTvEmotionViewChanged(activating: Boolean) {
        (parent as? ConversationPanelLayout)?.notifyTvEmotionViewChanged(activating)
    }
}
