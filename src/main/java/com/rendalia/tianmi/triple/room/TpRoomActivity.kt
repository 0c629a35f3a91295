/*
 * Hosts a voice room: the activity places TpRoomFragment for the room id from its intent, keeps
 * the screen on, and listens for local broadcasts about partner invites, partner success and room
 * closing. The companion start decides whether to create the user's own room as anchor, join
 * another room as audience, or refuse. That refusal happens when the user's own room is the one
 * joined, or when the requested room is already joined from a channel entry. Teardown lives in
 * release, which runs once from whichever of onPause-while-finishing, finish or onDestroy comes
 * first. It unregisters the receiver and exits the room through TpCenter.
 */
package com.rendalia.tianmi.triple.room

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.InputActivity
import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.triple.im.CpInviteIMInfo
import com.rendalia.tianmi.bean.triple.im.CpSucceedIMInfo
import com.rendalia.tianmi.databinding.ActivityTpRoomBinding
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.ResDownloadUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.logger.LogRecordUtil
import com.rendalia.tianmi.triple.home.cpdd.CpCertificateDialog
import com.rendalia.tianmi.triple.home.cpdd.CpInviteIMDialog
import com.rendalia.tianmi.triple.room.quick.TpQuickChatDialogActivity
import com.rendalia.tianmi.widgets.dialog.AlertDialog

/**
 * 语音房
 */
class TpRoomActivity : PureBaseActivity() {
    /**
     * Falls back to 0 when the extra is absent. Being lazy, it is read on first use, after the
     * intent is attached.
     */
    private val roomId: Int by lazy {
        intent.getIntExtra("roomId", 0)
    }

    /**
     * Set on the first release call, so the teardown runs once even though finish, onPause and
     * onDestroy all reach it.
     */
    private var released = false

    private val binding: ActivityTpRoomBinding by lazy { ActivityTpRoomBinding.inflate(layoutInflater) }

    /**
     * Handles three actions. When the JSON cannot be parsed into the bean (a null result), the
     * message is dropped without showing a dialog.
     */
    private val resultReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "com.rendalia.tianmi.CpInvite") {
                    val json = intent.getStringExtra("json") ?: ""
                    val cpMessageInfo = Util.fromJson(json, CpInviteIMInfo::class.java)
                    cpMessageInfo ?: return

                    CpInviteIMDialog(this@TpRoomActivity).show(cpMessageInfo)
                } else if (intent.action == "com.rendalia.tianmi.CpInviteSucceed") {
                    val json = intent.getStringExtra("json") ?: ""
                    val cpSucceedInfo = Util.fromJson(json, CpSucceedIMInfo::class.java)
                    cpSucceedInfo ?: return

                    CpCertificateDialog(this@TpRoomActivity).show(cpSucceedInfo)
                } else if (intent.action == "com.rendalia.tianmi.finishGroup") {
                    // Only a broadcast naming this activity's room closes it, so closing a
                    // different room leaves this screen open.
                    val finishedRoomId = intent.getIntExtra("roomId", 0)
                    if (roomId == finishedRoomId) {
                        finish()
                    }
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Kept on for the whole stay in the room; release clears the flag.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // commitAllowingStateLoss lets the fragment be placed even if the activity state was
        // already saved, instead of throwing.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frame, TpRoomFragment.newInstance(roomId))
            .commitAllowingStateLoss()

        // Registered on the app-context manager, which outlives the activity. release must
        // unregister it, or the receiver keeps a reference to this finished activity.
        val localBroadcastManager = LocalBroadcastManager.getInstance(Util.appContext)
        val filter = IntentFilter()
        filter.addAction("com.rendalia.tianmi.finishGroup")
        filter.addAction("com.rendalia.tianmi.CpInvite")
        filter.addAction("com.rendalia.tianmi.CpInviteSucceed")
        localBroadcastManager.registerReceiver(resultReceiver, filter)


        val map = HashMap<String, String>()
        map.put("id", Util.self().id.toString())
        map.put("gender", Util.self().gender.toString())
        DataRangerHelper.analytics("tpEnterRoom",map)

        ResDownloadUtil.downloadTpXyMp4()
    }

    /**
     * When the activity is finishing, teardown starts here rather than waiting for onDestroy, so
     * the room is exited before the next screen comes up.
     */
    override fun onPause() {
        if (isFinishing) {
            release()
        }
        super.onPause()
        LogRecordUtil.record("appLogVoice","Voice 界面 onPause ${isFinishing}")
    }

    override fun finish() {
        release()
        super.finish()
        LogRecordUtil.record("appLogVoice","Voice 界面 finish")
    }

    override fun onDestroy() {
        release()
        super.onDestroy()
        LogRecordUtil.record("appLogVoice","Voice 界面 onDestroy")
    }

    /**
     * Back is swallowed, so the room is left only through an explicit finish.
     */
    override fun onBackPressed() {}

    /**
     * Closes the input and quick-chat screens opened over this room, clears the keep-on flag,
     * stops broadcasts, then exits the room in TpCenter.
     */
    private fun release() {
        if (released) return // 防止多次调用
        released = true
        LogRecordUtil.record("appLog1v1","Voice 界面 停止预览 release")
        Activities.get().finish(InputActivity::class.java)
        Activities.get().finish(TpQuickChatDialogActivity::class.java)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        LocalBroadcastManager.getInstance(Util.appContext).unregisterReceiver(resultReceiver)
        TpCenter.exitRoom(roomId)
    }

    companion object {

        /**
         * Example: joined room 12 and own roomNo 12 gives the host toast. Joined 12, own 5, while
         * on the mic, gives a confirm dialog that always takes the audience path. Joined 12 with
         * isPaoDao 1 and roomId 12 gives the already-here toast. Otherwise roomId 5 opens as
         * anchor and any other id as audience.
         */
        fun start(context: FragmentActivity?, roomId: Int?, tokenId: Int? = null, isPaoDao: Int = 0) {
            context ?: return
            if (TpCenter.currentJoinedRoomId == null
                || TpCenter.currentJoinedRoomId != Util.self().roomNo
            ) {
                if (TpCenter.isSelfLinking()) {
                    AlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("您当前正在麦上，是否要跳转房间？")
                            .setNegativeButton(Util.getString(R.string.cancel)) { _, _ -> }
                            .setPositiveButton(Util.getString(R.string.confirm)) { _, _ ->
                                startByAudience(context, roomId, tokenId)
                            }
                            .create()
                            .show()
                } else {
                    if (isPaoDao == 1 && TpCenter.currentJoinedRoomId == roomId) {
                        Util.showToast("您已经在当前直播间！")
                    } else {
                        if (roomId != null && roomId == Util.self().roomNo) {
                            startByAnchor(context)
                        } else {
                            startByAudience(context, roomId, tokenId)
                        }
                    }
                }
            } else {
                Util.showToast("房间主持人不能离开哦！")
            }

        }

        /**
         * Needs both microphone and camera. If permission is denied or createRoom returns null,
         * nothing opens. On success, any open room screen is closed and a new one gets the
         * returned voiceRoomNo.
         */
        private fun startByAnchor(context: FragmentActivity?) {
            context ?: return
            PermissionUtil.requestPermissions(context.lifecycle,
                    arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
            ) { granted ->
                if (granted) {
                    TpCenter.createRoom(context) { result ->
                        if (result != null) {
                            Activities.get().finish(TpRoomActivity::class.java)
                            val intent = Intent(context, TpRoomActivity::class.java)
                            intent.putExtra("roomId", result.voiceRoomNo)
                            context.startActivity(intent)
                        }
                    }
                }
            }
        }

        private fun startByAudience(context: FragmentActivity?, roomId: Int?, roomToken: Int?) {
            context ?: return
            if (roomId == null) return
            // Re-entering the joined room closes its screen first and enters once its exit is answered
            // (finishGroup), so the exit neither closes the new screen nor leaves the room just entered.
            if (TpCenter.currentJoinedRoomId == roomId) {
                val manager = LocalBroadcastManager.getInstance(Util.appContext)
                manager.registerReceiver(object : BroadcastReceiver() {
                    override fun onReceive(c: Context, intent: Intent) {
                        // Ignores finishGroup broadcasts for other rooms. Unregistering before the
                        // call again means one broadcast triggers at most one re-entry.
                        if (intent.getIntExtra("roomId", 0) != roomId) return
                        manager.unregisterReceiver(this)
                        startByAudience(context, roomId, roomToken)
                    }
                }, IntentFilter("com.rendalia.tianmi.finishGroup"))
                Activities.get().finish(TpRoomActivity::class.java)
                return
            }
            // Only a non-null result replaces the current room screen with one for the requested
            // roomId. A null result leaves whatever screen is open.
            TpCenter.enterRoom(context, roomId, roomToken) { result ->
                if (result != null) {
                    Activities.get().finish(TpRoomActivity::class.java)
                    val intent = Intent(context, TpRoomActivity::class.java)
                    intent.putExtra("roomId", roomId)
                    context.startActivity(intent)
                }
            }
        }
    }

}
