package com.rendalia.tianmi.main.live.pk

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.live.LiveRoomDetail
import com.rendalia.tianmi.bean.live.RoomContributionUserBean
import com.rendalia.tianmi.bean.live.pk.LivePkSeatInfo
import com.rendalia.tianmi.bean.live.pk.PKInfo
import com.rendalia.tianmi.bean.live.pk.PkConfigBean
import com.rendalia.tianmi.bean.live.pk.PkDialogBean
import com.rendalia.tianmi.bean.live.pk.PkResultInfo
import com.rendalia.tianmi.bean.live.pk.PkSeatInfo
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.main.live.message.PkAnswerMessage
import com.rendalia.tianmi.main.live.message.PkEndMessage
import com.rendalia.tianmi.main.live.message.PkPointsMessage
import com.rendalia.tianmi.main.live.message.PkResultMessage
import com.rendalia.tianmi.main.live.message.PkStartMessage
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.Util
import com.jiandanlangman.requester.Requester
import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * PK between two live rooms, on the anchor's side: settings, invites and random matching, and
 * during a PK its points, seats and result as the room's IM reports them.
 */
object PkController {

    /** A random match waits this long before it gives up. */
    private const val RANDOM_MATCH_TIMEOUT = 60_000L
    /** An invite waits this long for the other anchor. */
    private const val INVITE_EXPIRE_TIME = 30_000L

    private val handler = Handler(Looper.getMainLooper())

    val pkConfigBeanLiveData = MutableLiveData<PkConfigBean>()
    val pkDialogBeanLiveData = MutableLiveData(PkDialogBean())

    /** Set on every PK start or end. */
    val pkStartOrEnd = MutableLiveData<Any>()

    /** Set when the invited anchor refused. */
    val pkRefuse = MutableLiveData<Any>()

    /** The room found by random matching. */
    val liveRoomDetailLiveData = MutableLiveData<LiveRoomDetail?>()

    val roomContributionUserBeanLiveData = MutableLiveData<List<RoomContributionUserBean>?>()

    /** Points of the anchor and of the opponent. */
    val pkPoints = MutableLiveData<Pair<Int, Int>>()

    /** The room's anchor id and the seats of both sides. */
    val pkSeatInfo = MutableLiveData<Pair<Int, LivePkSeatInfo>?>()

    val pkResultByIm = MutableLiveData<PKInfo?>()

    /** The most valuable player of the finished PK, as the result reports it. */
    val pkResultMVP = MutableLiveData<PkResultInfo?>()

    fun pkConfig(memberId: Int) {
        api2.pkConfig(memberId, object : ApiRespListener<PkConfigBean>() {
            override fun onSuccess(t: PkConfigBean) {
                pkConfigBeanLiveData.value = t
            }
        })
    }

    fun pkUpdateConfig(randomPk: Int, invitationPk: Int) {
        api2.pkUpdateConfig(randomPk, invitationPk, object : ApiRespListener<Any>() {
            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                showError(e)
                // The switch goes back to what the server holds.
                pkConfig(Util.self().id)
            }
        })
    }

    /**
     * pkDialogStatus: 1 matching, 2 waiting for the invited anchor, 3 in PK, else idle.
     */
    fun updatePkDialogBean(pkDialogStatus: Int, profilePicture: String) {
        pkDialogBeanLiveData.value = PkDialogBean(pkDialogStatus, profilePicture)
    }

    fun pkInvite(id: Int, source: Int) {
        Requester.post("live/pk/invite", this)
            .addParam("memberId", id)
            .addParam("source", source)
            .start(BaseResponseBean::class.java) { response ->
                val code = response.parsedData?.code
                if (code != 0) {
                    Util.showToast(response.parsedData?.message ?: "邀请失败，请稍后重试")
                    updatePkDialogBean(0, "")
                    return@start
                }
                // The invite lapses if the other anchor does not answer.
                handler.removeCallbacks(expireTimeTask)
                handler.postDelayed(expireTimeTask, INVITE_EXPIRE_TIME)
            }
    }

    private val expireTimeTask = Runnable {
        if (pkDialogBeanLiveData.value?.pkDialogStatus == 2) {
            Util.showToast("对方暂未回应，请稍后再试")
            updatePkDialogBean(0, "")
        }
    }

    fun cancelExpireTimeTask() {
        handler.removeCallbacks(expireTimeTask)
    }

    fun acceptInvite(memberId: String) {
        api2.acceptInvite(memberId, object : ApiRespListener<Any>() {
            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                showError(e)
            }
        })
    }

    fun refuseInvite(memberId: String) {
        api2.refuseInvite(memberId, object : ApiRespListener<Any>() {})
    }

    private val randomMatchTask = Runnable { requestRandomMatch() }
    private val randomMatchTimeoutTask = Runnable {
        handler.removeCallbacks(randomMatchTask)
        if (pkDialogBeanLiveData.value?.pkDialogStatus == 1) {
            Util.showToast("暂未匹配到主播，请稍后再试")
            updatePkDialogBean(0, "")
        }
    }

    /**
     * Asks for a random opponent every few seconds until one is found or the match times out.
     */
    fun putRandomMatchTask() {
        cancelRandomMatchTask()
        handler.post(randomMatchTask)
        handler.postDelayed(randomMatchTimeoutTask, RANDOM_MATCH_TIMEOUT)
    }

    fun cancelRandomMatchTask() {
        handler.removeCallbacks(randomMatchTask)
        handler.removeCallbacks(randomMatchTimeoutTask)
    }

    private fun requestRandomMatch() {
        if (pkDialogBeanLiveData.value?.pkDialogStatus != 1) return
        api2.randomPkUser(object : ApiRespListener<LiveRoomDetail>() {
            override fun onSuccess(t: LiveRoomDetail) {
                cancelRandomMatchTask()
                liveRoomDetailLiveData.value = t
                liveRoomDetailLiveData.value = null
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                handler.postDelayed(randomMatchTask, 3000)
            }
        })
    }

    fun pkClose() {
        api2.pkClose(object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
                updatePkDialogBean(0, "")
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                showError(e)
            }
        })
    }

    fun pkContribution(memberId: Int) {
        api2.pkContribution(memberId, object : ApiRespListener<List<RoomContributionUserBean>>() {
            override fun onSuccess(t: List<RoomContributionUserBean>) {
                roomContributionUserBeanLiveData.value = t
            }
        })
    }

    fun requestPkSeatInfo() {
        val anchorId = LiveController.roomInfo.value?.anchorInfo?.id ?: return
        api2.livePkSeatList(anchorId, object : ApiRespListener<List<PkSeatInfo>>() {
            override fun onSuccess(t: List<PkSeatInfo>) {
                pkSeatInfo.value = anchorId to LivePkSeatInfo(t)
            }
        })
    }

    private val imListener = { message: LiveMessage ->
        Util.runOnUIThread { onPkMessage(message) }
    }

    fun registerIMListener() {
        IMMessageHelper.registerLiveMessageReceiver(
            imListener,
            LiveMessage.LIVE_MESSAGE_TYPE_PK_ANSWER,
            LiveMessage.LIVE_MESSAGE_TYPE_PK_START,
            LiveMessage.LIVE_MESSAGE_TYPE_PK_POINTS,
            LiveMessage.LIVE_MESSAGE_TYPE_PK_END,
            LiveMessage.LIVE_MESSAGE_TYPE_PK_RESULT
        )
    }

    fun unRegisterIMListener() {
        IMMessageHelper.unRegisterLiveMessageReceiver(imListener)
    }

    private fun onPkMessage(message: LiveMessage) {
        when (message) {
            is PkStartMessage -> {
                cancelRandomMatchTask()
                cancelExpireTimeTask()
                pkStartOrEnd.value = message
            }
            is PkEndMessage -> {
                updatePkDialogBean(0, "")
                pkStartOrEnd.value = message
            }
            is PkAnswerMessage -> {
                cancelExpireTimeTask()
                updatePkDialogBean(0, "")
                Util.showToast(message.refuseReason?.takeIf { it.isNotEmpty() } ?: "对方拒绝了你的PK邀请")
                pkRefuse.value = message
            }
            is PkPointsMessage -> {
                pkPoints.value = message.anchorPoint to message.pkUserPoint
                if (message.updateSeatFlag == 1) requestPkSeatInfo()
            }
            is PkResultMessage -> {
                pkResultMVP.value = message.result
            }
        }
    }

    /**
     * Drops what the last PK left behind, when the PK screen goes away.
     */
    fun clearPkInfo() {
        pkPoints.value = 0 to 0
        pkSeatInfo.value = null
        pkResultByIm.value = null
        pkResultMVP.value = null
    }

    private fun showError(e: Throwable) {
        if (e is ServerException && !e.respTip.isNullOrEmpty()) Util.showToast(e.respTip)
    }
}
