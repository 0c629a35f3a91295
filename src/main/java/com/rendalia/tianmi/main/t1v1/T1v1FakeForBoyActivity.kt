/*
 * Shows a full-screen 1v1 page for the user id and call type passed in the intent. It loads that
 * user's profile and the viewer's free-video minutes through T1v1UserInfoViewModel, and it
 * switches between the video and audio layouts by callType. Once RECORD_AUDIO and CAMERA are
 * granted, it starts the camera preview from T1v1Controller and moves the shared selfRenderHolder
 * view into its own layout. The page closes from the close button or from a Handler message sent
 * 15 seconds after onCreate, and both paths call T1v1FakeForBoyHelper.requestClose and then
 * finish. release runs once, to cancel the timer, detach the shared view and stop the preview.
 */
package com.rendalia.tianmi.main.t1v1

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.bean.t1v1.T1v1FreeTimeInfo
import com.rendalia.tianmi.databinding.ActivityT1v1FakeForBoyBinding
import com.rendalia.tianmi.main.t1v1.panel.T1v1UserInfoViewModel
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.logger.LogRecordUtil

class T1v1FakeForBoyActivity : PureBaseActivity() {
    companion object{
        /**
         * Must be called on the main thread, and a null context makes it a no-op. The id and type
         * travel as intent extras that uid and callType read back.
         */
        fun start(context: FragmentActivity?, memberId: Int, callType: Int){
            require(Util.isMainThread())
            if(context == null) return
            LogRecordUtil.record("appLog1v1", "1v1 UI 邀请忙碌主播.弹出假页面 [主播id:$memberId]")
            val intent = Intent(context, T1v1FakeForBoyActivity::class.java)
            intent.putExtra("userId", memberId)
            intent.putExtra("callType", callType)
            context.startActivity(intent)
        }
    }

    /**
     * Guard so release runs at most once, since both finish and onPause can call it.
     */
    private var released = false

        private val binding: ActivityT1v1FakeForBoyBinding by lazy {
        ActivityT1v1FakeForBoyBinding.inflate(layoutInflater)
    }

    private val animScaleKick: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.anims_scale_kick)
    }

    private val userViewModel: T1v1UserInfoViewModel by viewModels()

    // 自动关闭页面的消息标识
    private val msgAutoCloseTask = 215
    /**
     * Acts only on the auto-close message but returns true for every message. It drops queued
     * copies of the message, reports the close with code 2 (the close button uses 1) and finishes.
     */
    private val handler: Handler = Handler(Looper.getMainLooper()){
        if(it.what == msgAutoCloseTask){
            it.target.removeMessages(msgAutoCloseTask)
            T1v1FakeForBoyHelper.requestClose(uid, 2, callType)
            finish()
        }
        return@Handler true
    }
    /**
     * Read from the intent on each access; a missing id gives -1 and a missing type gives 2, the
     * video layout.
     */
    private val uid: Int get() = intent.getIntExtra("userId", -1)
    private val callType: Int get() = intent.getIntExtra("callType", 2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        LogRecordUtil.record("appLog1v1", "1v1 UI 邀请忙碌主播. onCreate")
        // The top inset is halved and applied to all four sides, so a 48 px inset gives 24 px of
        // padding on each side.
        ViewUtil.getSystemWindowInsetsTop().observe(this) {
            val padding = it / 2
            binding.fitsSys.setPadding(padding, padding, padding, padding)
        }

        initialViews()
        // The preview starts only if the permissions are granted. selfRenderHolder is shared
        // through T1v1Controller, so it is removed from any earlier parent first, because a View
        // that has a parent cannot be added to another ViewGroup.
        PermissionUtil.requestPermissions(lifecycle, arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)){
            if(it){
                LogRecordUtil.record("appLog1v1", "1v1 sender renderer onViewCreated startPreview")
                T1v1Controller.liveSDKManager.startPreview(T1v1Controller.selfRenderHolder)
                val parent = T1v1Controller.selfRenderHolder.parent
                if(parent is ViewGroup){
                    parent.removeView(T1v1Controller.selfRenderHolder)
                }
                binding.selfRender.binding.textureView.addView(T1v1Controller.selfRenderHolder)
            }
        }
        userViewModel.userInfo.observe(this){
            updateUserInfo(it)
        }
        userViewModel.memberFreeVideoInformation.observe(this){
            updateFreeVideoInformation(it)
        }

        // Both requests feed the observers above. The auto-close timer starts right away, whether
        // or not any data arrives.
        userViewModel.requestUserInfo(uid)
        userViewModel.requestSelfFreeVideoInformation()
        taskAutoClose()
    }

    private fun initialViews() {
        // Reports code 1 and then finishes; the finish override then runs release.
        ViewUtil.setOnClickCallback(binding.close) {
            binding.close.startAnimation(animScaleKick)
            T1v1FakeForBoyHelper.requestClose(uid, 1, callType)
            finish()
        }

        // Both buttons send the same follow request, and updateUserInfo makes at most one of them
        // visible.
        val btnFollow = arrayOf(binding.audioFollow, binding.videoFollow)
        for (view in btnFollow) {
            ViewUtil.setOnClickCallback(view) {
                userViewModel.requestFollow(uid)
            }
        }
    }

    private fun updateUserInfo(data: UserInfo?) {
        // callType 2 shows the self preview and the video panel, and 1 shows the background and
        // the audio panel. Any other value hides all four.
        binding.selfRender.visibility = if(callType == 2) View.VISIBLE else View.GONE
        binding.bg.visibility = if(callType == 1) View.VISIBLE else View.GONE
        binding.layUserVideo.visibility = if(callType == 2) View.VISIBLE else View.GONE
        binding.layUserAudio.visibility = if(callType == 1) View.VISIBLE else View.GONE
        // Null data still goes through here, which leaves the names empty and hides the
        // real-person flag.
        val name = data?.nickName ?: ""
        ViewUtil.loadThumbnails(binding.avatarVideo, data?.profilePicture, Util.dpToPx(35), transform = ViewUtil.getTransformCropCircle())
        binding.nicknameVideo.text = Util.ellipsizeEnd(name, 12)
        ViewUtil.loadThumbnails(binding.avatarAudio, data?.profilePicture, Util.dpToPx(82), transform = ViewUtil.getTransformCropCircle())
        binding.nicknameAudio.text = Util.ellipsizeEnd(name, 12)
        binding.realPersonFlag.visibility =
            if(data?.realPersonStatus == 1 && data.gender == 2) View.VISIBLE else View.GONE

        // A follow button shows only when the user is not yet followed, and only the one that
        // matches the call type.
        val follow = data?.isFollowMember == 1
        binding.videoFollow.visibility = if(!follow && callType == 2) View.VISIBLE else View.GONE
        binding.audioFollow.visibility = if(!follow && callType == 1) View.VISIBLE else View.GONE

        // The top margin is 90 dp for type 2 and 35 dp for any other type.
        val param = binding.realPersonFlag.layoutParams as ConstraintLayout.LayoutParams
        param.setMargins(Util.dpToPx(16), Util.dpToPx(if(callType == 2) 90 else 35), 0, 0)
        binding.realPersonFlag.layoutParams = param
    }

    private fun updateFreeVideoInformation(data: T1v1FreeTimeInfo?) {
        // Null info or zero or fewer minutes hides the label; 5 minutes shows it with 5 in the
        // text.
        val minutes = data?.freeMin ?: 0
        if(minutes <= 0){
            binding.freeTime.visibility = View.GONE
        }else{
            binding.freeTime.visibility = View.VISIBLE
            binding.freeTime.text = "本次视频前${minutes}分钟免费"
        }
    }

    override fun onPause() {
        super.onPause()
        // Either this call or finish may come first, and the released flag makes the second one do
        // nothing.
        if(this.isFinishing) release()
    }
    override fun finish() {
        super.finish()
        release()
    }

    private fun release() {
        if(released) return
        released = true
        LogRecordUtil.record("appLog1v1", "1v1 UI 邀请忙碌主播. 停止预览 release")
        // Stops a pending auto-close from calling requestClose and finish again after release.
        handler.removeMessages(msgAutoCloseTask)
        val parent = T1v1Controller.selfRenderHolder.parent
        if(parent is ViewGroup){
            parent.removeView(T1v1Controller.selfRenderHolder)
        }
        T1v1Controller.liveSDKManager.stopPreview()
    }

    private fun taskAutoClose(){
        // Clearing first keeps only one message pending, so a second call restarts the 15,000 ms
        // delay instead of adding another message.
        handler.removeMessages(msgAutoCloseTask)
        handler.sendEmptyMessageDelayed(msgAutoCloseTask, 1000L * 15)
    }
}
