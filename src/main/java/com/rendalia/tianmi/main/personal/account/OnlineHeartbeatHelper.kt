/*
 * Sends a periodic "reportActive" heartbeat from the main looper while the current user's gender
 * is 1 or 2. `onStart` schedules a message; the handler sends a beat and calls `onStart` again, so
 * the loop runs until `onStop` or until the user no longer qualifies. Each request gets a rising
 * index tag, and starting one cancels the previous one. A response is used only if its tag is
 * still current, the mode is unchanged and its times are not older than the last accepted ones. An
 * accepted response updates the server clock offset, may switch to calling mode and is passed to
 * registered listeners.
 */
package com.rendalia.tianmi.main.personal.account

import android.os.Handler
import android.os.Looper
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.bean.hearbeat.HeartbeatInfo
import com.rendalia.tianmi.bean.hearbeat.RespHeartbeatInfo
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.logger.LogRecordUtil
import com.rendalia.tianmi.triple.room.TpCenter
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Requester

object OnlineHeartbeatHelper {
	private const val msgAutoBeatTask = 399

	val lastHeartbeatServerRespTimestamp: Long
		get() {
			return prevHeartBeatResponseTimeMs
		}

	private var timeOffset: Long = 0
	private var requestIdx = 0
	var requestingTag: Int? = null

	/**
	 * Set to the local clock when the object loads, then replaced by server-reported times.
	 */
	var prevHeartBeatResponseTimeMs = System.currentTimeMillis()
	var prevHeartBeatRequestTimeMs = System.currentTimeMillis()
	var mode = HeartbeatMode.Normal

	private val invokable: Boolean
		get() {
			return AppUserController.self()?.gender == 1 || AppUserController.self()?.gender == 2
		}

	private val handler: Handler = Handler(Looper.getMainLooper(), Handler.Callback {
		// Clearing pending copies keeps at most one beat queued; when `invokable` is false nothing
		// is rescheduled, so the loop stops.
		it.target.removeMessages(it.what)

		val self = this@OnlineHeartbeatHelper

		if (it.what == msgAutoBeatTask) {
			if (self.invokable) {
				self.heartbeat()
				self.onStart()
			}
		}
		true
	})

	val heartMode: HeartbeatMode
		get() {
			return mode
		}

	fun onStart() {
		if (!OnlineHeartbeatHelper.invokable) {
			return
		}
		val delay = taskDelay()
		handler.removeMessages(msgAutoBeatTask)
		handler.sendEmptyMessageDelayed(msgAutoBeatTask, delay)
	}

	fun onStop() {
		handler.removeMessages(msgAutoBeatTask)
		cancelHeartbeat(requestingTag, "停止(退出登录)")
	}

	fun updateHeartbeatMode(mode: HeartbeatMode) {
		if (!OnlineHeartbeatHelper.invokable) {
			return
		}

		// The check comes after the `invokable` test, so a call off the main thread returns
		// silently when the user does not qualify.
		require(Util.isMainThread())

		// A change cancels the in-flight request and fires the next beat after 1000 ms instead of
		// the normal delay.
		if (OnlineHeartbeatHelper.mode != mode) {
			LogRecordUtil.record("appLog1v1", "心跳模式变化 ${OnlineHeartbeatHelper.mode} >to> $mode")
			OnlineHeartbeatHelper.mode = mode
			cancelHeartbeat(requestingTag, "心跳切换模式")
			handler.removeMessages(msgAutoBeatTask)
			handler.sendEmptyMessageDelayed(msgAutoBeatTask, 1000)
		}
	}

	/**
	 * As a HashSet, registering the same lambda instance twice stores it once, and removal needs
	 * that same instance.
	 */
	private val heartBeatResponseListeners = HashSet<(String) -> Unit>()

	fun registerHeartBeatResponseListener(listener: (String) -> Unit) {
		heartBeatResponseListeners.add(listener)
	}

	fun unRegisterHeartBeatResponseListener(listener: (String) -> Unit) {
		heartBeatResponseListeners.remove(listener)
	}

	private fun taskDelay(): Long {
		// Normal mode beats every 6 s; every other mode beats every 3 s.
		return when (mode) {
			HeartbeatMode.Normal -> 6 * 1000L
			HeartbeatMode.T1v1ReceiverMatching,
			HeartbeatMode.T1v1SenderFateMatching,
			HeartbeatMode.T1v1Calling,
			HeartbeatMode.LivingAnchor,
			HeartbeatMode.LivingUser,
			HeartbeatMode.TpRoom -> 3 * 1000L
		}
	}

	private fun cancelHeartbeat(tagId: Int?, desc: String) {
		// A null tag means no request is in flight, so nothing is cancelled.
		tagId?.let {
			require(Util.isMainThread())
			Requester.cancelAll("heartBeatTag-$it")
			LogRecordUtil.record("appLog1v1", "心跳请求取消 $it [原因:$desc]")
			requestingTag = null
		}
	}

	private fun heartbeat() {
		if (!OnlineHeartbeatHelper.invokable) {
			return
		}
		require(Util.isMainThread())
		cancelHeartbeat(requestingTag, "即将发起下一个请求")

		// Post-increment, so the first request gets index 0 and `requestingTag` holds it.
		val index = requestIdx++
		requestingTag = index
		// The mode is captured at send time and compared again in the callback.
		val mode = OnlineHeartbeatHelper.mode.value
		LogRecordUtil.record("appLog1v1", "心跳请求发起 [模式:$mode] $index [callbackSize#${heartBeatResponseListeners.size}]")
		Requester.post("notice/member/reportActive", "heartBeatTag-$index")
			.addParam("appIsBackground", if (App.instance.appIsBackground.value == true) "1" else "0")
			.addParam("busType", mode)
			.addParam("faceCount", if (mode == HeartbeatMode.LivingAnchor.value) "${LiveController.faceCount}" else null)
			.addParam("anchorId", LiveController.roomInfo.value?.anchorInfo?.id)
			.addParam("voiceRoomNo", TpCenter.getCurrentJoinedRoomId())
			.start(RespHeartbeatInfo::class.java) {
				// Failed requests are dropped here; the handler loop sends the next beat.
				if (it.requestErrorCode == ErrorCode.NO_ERROR) {
					if (index == requestingTag) {
						requestingTag = null
						if (OnlineHeartbeatHelper.mode.value != mode) {
							return@start
						}

						//客户端过滤一次 乱序返回
						if (it.parsedData.requestTime < prevHeartBeatRequestTimeMs) {
							return@start
						}

						//客户端过滤一次 乱序返回
						if (it.parsedData.serverTime < prevHeartBeatResponseTimeMs) {
							return@start
						}

						//orderly processing
						prevHeartBeatRequestTimeMs = it.parsedData.requestTime
						prevHeartBeatResponseTimeMs = it.parsedData.serverTime
						syncServerTimeOffset(it.parsedData.serverTime)
						if (it.parsedData.data != null) {
							processState(it.parsedData.data!!)
						}

						// Iterating over a copy lets a listener unregister itself during the
						// callback.
						for (callback in heartBeatResponseListeners.toList()) {
							callback.invoke(it.responseData)
						}
					}
				}
			}
	}

	private fun processState(info: HeartbeatInfo) {
		if (info.isCalling == 1) {
			updateHeartbeatMode(HeartbeatMode.T1v1Calling)
		}
	}

	/**
	 * Example: local 10000 with server 9000 gives an offset of 1000, so a later local 12000 reads
	 * as 11000.
	 */
	val currServerTime: Long
		get() = System.currentTimeMillis() - timeOffset

	private fun syncServerTimeOffset(serverTime: Long) {
		timeOffset = System.currentTimeMillis() - serverTime
	}
}
