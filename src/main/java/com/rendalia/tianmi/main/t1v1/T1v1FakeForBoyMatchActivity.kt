/*
 * Shows a paid-call invite screen for a member: the member's profile, a looping video, the
 * per-minute price and ringing music with vibration, with a recharge dialog opened on top of it. A
 * static launcher checks that the call can be shown and packs the member id, call type, video URL
 * and price into the Intent, and the activity reads them back through lazy or getter properties.
 * In onCreate the user and free-time data are requested from T1v1UserInfoViewModel, and LiveData
 * observers refresh the views when the data arrives. Every finishing path goes through release(),
 * which runs only once and undoes the music, the broadcast receiver and the recharge-dismiss
 * callback.
 */
package com.rendalia.tianmi.main.t1v1

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.annotation.MainThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.AppLifecycle
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.bean.t1v1.T1v1FreeTimeInfo
import com.rendalia.tianmi.databinding.ActivityT1v1FakeForBoyMatchBinding
import com.rendalia.tianmi.main.t1v1.panel.T1v1UserInfoViewModel
import com.rendalia.tianmi.main.wallet.QuickRechargeActivity
import com.rendalia.tianmi.tools.FormatCoinsUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.tools.logger.LogRecordUtil

// 男用户没钱时展示带视频的假邀请页面，并弹出充值页面。
class T1v1FakeForBoyMatchActivity : PureBaseActivity() {
  companion object {
    @MainThread
    fun startForBeFakeInvitedVideo(context: Context?, memberId: Int?, videoUrl: String, callPrice: String) {
      require(Util.isMainThread())
      LogRecordUtil.record(
        "appLog1v1",
        "1v1 男速配给女发顶部卡片消息.但是自己没钱.展示带视频的充值页面"
      )
      context ?: return
      if (memberId == null || memberId <= 0) return // 不是合法的
      if (Activities.get().contains(T1v1Activity::class.java)) return
      if (Activities.get().contains(T1v1FakeForBoyMatchActivity::class.java)) return
      if (!AppLifecycle.isForeground()) return
      val intent = Intent(context, T1v1FakeForBoyMatchActivity::class.java)
      // The comparison is by identity with the application context, so any other non-Activity
      // context gets no NEW_TASK flag.
      if (context == Util.getAppContext()) {
        // 非 Activity 的 Context 启动需要新任务标志
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      }
      // Only userId, callType, videoUrl and callPrice are read back in this class. callType 2
      // selects the video layout in updateUserInfo.
      intent.putExtra("launchType", 3)
      intent.putExtra("userId", memberId)
      intent.putExtra("selfSender", 1) // 男的自己
      intent.putExtra("callType", 2)
      intent.putExtra("fakeTimestamp", System.currentTimeMillis()) // 时间戳
      // 要播放的视频地址和价格
      intent.putExtra("videoUrl", videoUrl)
      intent.putExtra("callPrice", callPrice)
      context.startActivity(intent)
    }
  }

  /**
   * finish() and onPause() can both reach release(), so this flag stops a second unregister or
   * stop call.
   */
  private var released = false

  private val binding by lazy { ActivityT1v1FakeForBoyMatchBinding.inflate(layoutInflater) }

  /**
   * This is a getter, so it reads the Intent on every access. A missing extra gives -1.
   */
  private val uid get() = intent.getIntExtra("userId", -1)
  private val callType get() = intent.getIntExtra("callType", 2)

  private val fakeInviteVideoUrl by lazy { intent.getStringExtra("videoUrl") } // 视频地址
  private val fakeInviteCallPrice by lazy { intent.getStringExtra("callPrice") } // 视频/通话 价格

  private val animScaleKick by lazy { AnimationUtils.loadAnimation(this, R.anim.anims_scale_kick) } // 点击按钮时的缩放动画

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    LogRecordUtil.record(
      "appLog1v1",
      "1v1 UI 邀请忙碌主播. onCreate"
    )
    // Half of the top system inset is applied as padding on all four sides. For example, an inset
    // of 48px gives 24px on each side.
    ViewUtil.systemWindowInsetsTop.observe(this) {
      binding.fitsSys.setPadding(it / 2, it / 2, it / 2, it / 2)
    }

    initialViews()
    tryPlayFakeVideoUrl()
    tryDisplayFakeCallPriceBeforeInvite()
    startPlayWaitingMusic()

    // The observers are attached before the requests below, so the first results are not missed.
    userViewModel.userInfo.observe(this) { updateUserInfo(it) }
    userViewModel.memberFreeVideoInformation.observe(this) { updateFreeVideoInformation(it) }
    userViewModel.requestUserInfo(uid)
    userViewModel.requestSelfFreeVideoInformation() // 自己的免费视频信息
    // This receiver and the dismiss callback must stay paired with the unregister calls in
    // release().
    val intentFilter = IntentFilter()
    intentFilter.addAction("com.rendalia.tianmi.actionRechargeSucess")
    LocalBroadcastManager.getInstance(Util.getAppContext())
      .registerReceiver(resultReceiver, intentFilter)
    QuickRechargeActivity.registerDismissCallback(rechargeDismissListener)
    // The recharge dialog opens 300ms after onCreate. Closing it triggers rechargeDismissListener,
    // which finishes this screen.
    Handler(Looper.getMainLooper()).postDelayed({
      QuickRechargeActivity.show("fake_match")
    }, 300) // 直接弹出
  }

  private fun initialViews() {
    binding.close.setOnClickCallback {
      binding.close.startAnimation(animScaleKick)
      // Passes the member id, a close code of 1 and the current call type to the helper before
      // finishing.
      T1v1FakeForBoyHelper.requestClose(uid, 1, callType)
      finish()
    }

    // 关注
    arrayOf(binding.audioFollow, binding.videoFollow).forEach {
      it.setOnClickCallback { userViewModel.requestFollow(uid) }
    }
  }

  private fun updateUserInfo(data: UserInfo?) {
    // callType 1 shows the audio layout and 2 shows the video layout. Any other value hides both.
    binding.bg.visibility = if (callType == 1) View.VISIBLE else View.GONE
    binding.layUserVideo.visibility = if (callType == 2) View.VISIBLE else View.GONE
    binding.layUserAudio.visibility = if (callType == 1) View.VISIBLE else View.GONE

    val nick = data?.nickName ?: ""
    binding.avatarVideo.loadThumbnails(data?.profilePicture, Util.dpToPx(35), transformCropCircle = ViewUtil.transformCropCircle)
    binding.nicknameVideo.text = Util.ellipsizeEnd(nick, 12)
    binding.avatarAudio.loadThumbnails(data?.profilePicture, Util.dpToPx(82), transformCropCircle = ViewUtil.transformCropCircle)
    binding.nicknameAudio.text = Util.ellipsizeEnd(nick, 12)

    // The badge needs real-person status 1 and gender 2. A null data object hides it.
    binding.realPersonFlag.visibility = if (data != null && data.realPersonStatus == 1 && data.gender == 2) View.VISIBLE else View.GONE
    // The follow button shows until the member is followed, but only in the layout that matches
    // callType.
    binding.videoFollow.visibility = if (!(data != null && data.isFollowMember == 1) && callType == 2) View.VISIBLE else View.GONE // 加关注
    binding.audioFollow.visibility = if (!(data != null && data.isFollowMember == 1) && callType == 1) View.VISIBLE else View.GONE // 加关注
    // Pushes the badge lower (90dp) under the video header than under the audio one (35dp).
    binding.realPersonFlag.layoutParams = (binding.realPersonFlag.layoutParams as ConstraintLayout.LayoutParams).apply { setMargins(Util.dpToPx(16), Util.dpToPx(if (callType == 2) 90 else 35), 0, 0) }
  }

  private fun updateFreeVideoInformation(data: T1v1FreeTimeInfo?) {
    // A null info object or a non-positive minute count hides the free-time hint.
    val freeMinute = data?.freeMin ?: 0
    // 免费提示语
    if (freeMinute <= 0) {
      binding.freeTime.visibility = View.GONE
    } else {
      binding.freeTime.visibility = View.VISIBLE
      binding.freeTime.text = "本次视频前${freeMinute}分钟免费"
    }
  }

  private fun tryPlayFakeVideoUrl() {
    val fakeInviteVideoUrl = fakeInviteVideoUrl
    // Without a URL the video view is hidden and playback never starts.
    if (fakeInviteVideoUrl == null) {
      binding.localVideoView.visibility = View.GONE
      return
    }
    binding.localVideoView.visibility = View.VISIBLE
    binding.localVideoView.enableBackgroundPlay(true)
    binding.localVideoView.play(fakeInviteVideoUrl)
  }

  private fun releaseWaitingMusic() {
    T1v1Mp3Helper.stopPlayWaitingMp3()
    T1v1Mp3Helper.stopVibrate()
  }

  private fun startPlayWaitingMusic() {
    T1v1Mp3Helper.startPlayWaitingMp3()
    T1v1Mp3Helper.startVibrate()
  }

  private fun tryDisplayFakeCallPriceBeforeInvite() {
    val fakeInviteCallPrice = fakeInviteCallPrice ?: ""
    binding.descAudio.visibility = View.GONE
    binding.descVideo.visibility = View.VISIBLE
    // A null or empty price leaves the video description blank instead of formatting it.
    binding.descVideo.text = if (fakeInviteCallPrice.isNotEmpty()) "${FormatCoinsUtil.format(fakeInviteCallPrice)}甜豆/分钟" else ""
  }

  override fun onPause() {
    super.onPause()
    // This catches finishing paths that do not go through the finish() override here. release()
    // ignores any repeat.
    if (isFinishing) {
      release()
    }
  }

  override fun finish() {
    super.finish()
    // release() runs after super.finish(), so a close click both finishes the screen and stops the
    // music at once.
    release()
  }

  // 自己的充值结果
  private val resultReceiver by lazy {
    object : BroadcastReceiver() {
      override fun onReceive(context: Context?, intent: Intent?) {
      }
    }
  }

  // 充值页面关闭时退出此页面
  private val rechargeDismissListener: (Any?) -> Unit by lazy {
    { _: Any? -> finish() }
  }

  private fun release() {
    if (released) return
    released = true
    LogRecordUtil.record(
      "appLog1v1",
      "1v1 UI 邀请忙碌主播. 停止预览 release"
    )
    // The music and vibration started in onCreate are stopped first, and then the registrations
    // are removed.
    releaseWaitingMusic()
    // 注销 所有注册的东西
    LocalBroadcastManager.getInstance(Util.getAppContext()).unregisterReceiver(resultReceiver)
    QuickRechargeActivity.unRegisterDismissCallback(rechargeDismissListener)
  }

  /**
   * The viewModels() delegate creates the model on first access, so its use in onCreate is valid
   * even though it is declared last.
   */
  private val userViewModel: T1v1UserInfoViewModel by viewModels()
}
