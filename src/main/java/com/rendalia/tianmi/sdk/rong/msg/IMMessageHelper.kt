/*
 * Takes each received message and keeps only command, transparent and translucent contents. It
 * parses their text as JSON and routes it by its method field. Every method first goes to the raw
 * receivers as text. Toast and alert then go to CmdMessageUtil, and live room, 1v1 and triple room
 * methods are parsed by their factories into typed messages for their own receivers. Receivers may
 * register and unregister from any thread.
 */
package com.rendalia.tianmi.sdk.rong.msg

import com.rendalia.tianmi.main.letter.template.TranslucentMsg
import com.rendalia.tianmi.main.letter.template.TransparentMsg
import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.main.live.message.LiveMessageFactory
import com.rendalia.tianmi.main.t1v1.message.T1v1Message
import com.rendalia.tianmi.main.t1v1.message.T1v1MessageFactory
import com.rendalia.tianmi.main.t1v1.message.T1v1MessageUtil
import com.rendalia.tianmi.triple.room.messages.TpRoomMessage
import com.rendalia.tianmi.triple.room.messages.TpRoomMessageFactory
import com.rendalia.tianmi.triple.room.messages.TpRoomMessageUtil
import com.rendalia.tianmi.tools.Util
import io.rong.imlib.model.Message
import io.rong.message.CommandMessage
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 指令消息（CommandMessage、TransparentMsg、TranslucentMsg）的分发。
 * 消息体为 {"method": "...", "data": {...}}，按 method 交给对应的接收者；
 * 接收者在接收消息的线程被调用。
 */
object IMMessageHelper {

    private const val METHOD_TOAST = "app:toast"
    private const val METHOD_ALERT = "app:alert"

    /** 接收所有指令：(method, data 的 JSON 文本) */
    private val msgReceivers = CopyOnWriteArraySet<(String, String) -> Unit?>()

    /** 直播间消息接收者 -> 关心的消息类型，为空表示全部 */
    private val liveMessageReceivers = LinkedHashMap<(LiveMessage) -> Unit, Array<out String>>()

    /**
     * Copy-on-write sets let a receiver unregister itself during dispatch without disturbing the
     * loop; registering the same lambda instance twice keeps one entry.
     */
    private val t1v1MessageReceivers = CopyOnWriteArraySet<(T1v1Message) -> Unit>()

    private val tpRoomMessageReceivers = CopyOnWriteArraySet<(TpRoomMessage) -> Unit>()

    fun registerMsgReceiver(receiver: (String, String) -> Unit?) {
        msgReceivers.add(receiver)
    }

    fun unRegisterMsgReceiver(receiver: (String, String) -> Unit?) {
        msgReceivers.remove(receiver)
    }

    /**
     * @param types 只接收这些类型的直播间消息，不传表示全部
     */
    fun registerLiveMessageReceiver(receiver: (LiveMessage) -> Unit, vararg types: String) {
        synchronized(liveMessageReceivers) {
            // Registering the same receiver again replaces its type filter rather than adding a
            // second entry.
            liveMessageReceivers[receiver] = types
        }
    }

    fun unRegisterLiveMessageReceiver(receiver: (LiveMessage) -> Unit) {
        synchronized(liveMessageReceivers) {
            liveMessageReceivers.remove(receiver)
        }
    }

    fun register1v1MessageReceiver(receiver: (T1v1Message) -> Unit) {
        t1v1MessageReceivers.add(receiver)
    }

    fun unRegister1v1MessageReceiver(receiver: (T1v1Message) -> Unit) {
        t1v1MessageReceivers.remove(receiver)
    }

    fun registerTpRoomMessageReceiver(receiver: (TpRoomMessage) -> Unit) {
        tpRoomMessageReceivers.add(receiver)
    }

    fun unRegisterTpRoomMessageReceiver(receiver: (TpRoomMessage) -> Unit) {
        tpRoomMessageReceivers.remove(receiver)
    }

    /**
     * RongIMManager2 收到并通过拦截器的每条消息
     */
    fun onMessageReceived(message: Message) {
        val body = when (val content = message.content) {
            is CommandMessage -> content.data
            is TransparentMsg -> content.content
            is TranslucentMsg -> content.content
            else -> return
        }
        // Text that is not a JSON object is dropped before any receiver sees it.
        val json = runCatching { JSONObject(body) }.getOrNull() ?: return
        val method = json.optString("method")
        if (method.isEmpty()) {
            return
        }
        // A missing or non-object data field becomes an empty object, so receivers get "{}".
        val data = json.optJSONObject("data") ?: JSONObject()
        dispatch(method, data)
    }

    private fun dispatch(method: String, data: JSONObject) {
        val dataText = data.toString()
        // Raw receivers see every method, including toast, alert and methods that no typed handler
        // knows.
        msgReceivers.forEach { it.invoke(method, dataText) }

        when {
            method == METHOD_TOAST -> CmdMessageUtil.handleToast(data)
            method == METHOD_ALERT -> CmdMessageUtil.handleAlert(data)
            // Branches are tried in order, so a method starting with liveRoom: never reaches the
            // 1v1 or triple room checks.
            method.startsWith("liveRoom:") -> dispatchLiveMessage(method, data)
            T1v1MessageUtil.is1v1Message(method) -> {
                // A failed parse or a null result stops only this message's typed dispatch,
                // because the raw receivers have already run.
                val message = parse { T1v1MessageFactory.get1v1Message(method, data) } ?: return
                t1v1MessageReceivers.forEach { it.invoke(message) }
            }
            TpRoomMessageUtil.isTpRoomMessage(method) -> {
                val message = parse { TpRoomMessageFactory.get(method, data) } ?: return
                tpRoomMessageReceivers.forEach { it.invoke(message) }
            }
        }
    }

    private fun dispatchLiveMessage(method: String, data: JSONObject) {
        val receivers = synchronized(liveMessageReceivers) {
            // Matching receivers are copied under the lock and invoked outside it, so a receiver
            // can register or unregister without the map changing mid-iteration.
            liveMessageReceivers.entries.filter { it.value.isEmpty() || it.value.contains(method) }.map { it.key }
        }
        // Parsing is skipped entirely when no receiver wants this type.
        if (receivers.isEmpty()) {
            return
        }
        val message = parse { LiveMessageFactory.getLiveMessage(method, data) } ?: return
        receivers.forEach { it.invoke(message) }
    }

    /**
     * 解析失败的消息只记录日志并丢弃
     */
    private fun <T> parse(block: () -> T?): T? = try {
        block.invoke()
    } catch (t: Throwable) {
        Util.log("IMMessageHelper parse failed: $t")
        null
    }
}
