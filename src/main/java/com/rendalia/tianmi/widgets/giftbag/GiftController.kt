/*
 * Holds app-wide gift-panel state as main-thread LiveData and runs the server calls that load gift
 * lists and send gifts. Each load or send sets a status field (giftsLoading or giftSending) to
 * LOADING, calls api2, and on the reply stores the list or sets SUCCESS or FAILURE. After a send,
 * the gift's sendType decides whether a one-shot event closes the dialog or shows the send view.
 * Gift lists carry their own checked flags, which the clear methods reset to the first item.
 * Selection, dialog height and chosen user are plain LiveData fields that panels both write and
 * observe.
 */
package com.rendalia.tianmi.widgets.giftbag

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.adapters.Collections.removeIf
import com.rendalia.tianmi.basic.adapters.Collections.replaceIf
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util

@Suppress("unused")
object GiftController {

    /**
     * Caller contexts; reqGiftList and requestBagGiftList each map these to their own, different
     * server type numbers.
     */
    const val GIFT_REFER_PRIVATE = 1
    const val GIFT_REFER_1v1 = 2
    const val GIFT_REFER_LIVE = 3
    const val GIFT_REFER_GROUP = 4
    const val GIFT_REFER_TP = 5

    /**
     * Message code for the delayed LOADING display, shared by both list loads.
     */
    private const val msgDelayLoadingTask = 0x0109 //加载延迟。超过一定时间再显示加载中。
    /**
     * A load posts this message 500 ms ahead; if the reply arrives first it is removed, so LOADING
     * is only shown for slow requests. Returning true marks every message as handled.
     */
    private val handler: Handler = Handler(Looper.getMainLooper(), Handler.Callback {
        if (it.what == msgDelayLoadingTask) {
            // Drops any duplicates queued by repeated load calls so LOADING is set once.
            it.target.removeMessages(msgDelayLoadingTask)
            giftsLoading.value = LoadStatus.LOADING
        }
        return@Callback true
    })

    //礼物列表
    val giftsLoading = MutableLiveData<LoadStatus>() //获取,加载状态
    /**
     * Its items' checked flags mark the highlighted gift; they are mutated in place and the list
     * is set again to notify observers.
     */
    val gifts = MutableLiveData<List<GiftListBean>>() //获取列表
    val giftsHD = MutableLiveData<List<GiftListBean>>() //获取，高颜值列表
    val nobleGifts = MutableLiveData<List<GiftListBean>>() //获取，贵族专属礼物列表
    val giftSending = MutableLiveData<LoadStatus>() //赠送，状态
    val bagGifts = MutableLiveData<List<GiftListBean>>() //背包礼物

    //礼物交互 (监听者手动负责是否满足条件,只做状态改变值,不做解释)
    val closeGiftDialogEvent = MutableLiveData<Any>() //礼物弹窗. 取消模式。用于监听，做出合适的调整。
    /**
     * Like the other event fields, it is set to a value and then back to null, so observers must
     * ignore null.
     */
    val sendViewDisplayEvent = MutableLiveData<Any>() //存在条件：选中的是有效礼物。提示。用于监听判断。
    val sendClicked = MutableLiveData<GiftSentEvent>() //触发按钮点击。用于点击业务相关动作

    //礼物选择状态
    val selectedGiftHD = MutableLiveData<GiftListBean>()
    /**
     * Written through the selected property or updateSelectedGift.
     */
    val selectedGift = MutableLiveData<GiftListBean>()
    val selectedBagGift = MutableLiveData<GiftListBean>()
    /**
     * Changed only through updateDialogDisplayHeight, which skips equal values.
     */
    val dialogDisplayHeight = MutableLiveData<Int>()

    /**
     * A function named getNobleGifts would clash on the JVM with the property getter of
     * nobleGifts, so it is exported as nobleGiftsOf.
     */
    @JvmName("nobleGiftsOf")
    fun getNobleGifts() = nobleGifts

    @JvmName("sendViewDisplayEventOf")
    fun getSendViewDisplayEvent() = sendViewDisplayEvent

    /**
     * The gift chosen in the open panel; null clears the choice of every panel.
     */
    var selected: GiftListBean?
        get() = selectedGift.value
        set(value) {
            // A non-null value touches only selectedGift; the HD and bag choices keep their
            // values.
            selectedGift.value = value
            if (value == null) {
                selectedGiftHD.value = null
                selectedBagGift.value = null
            }
        }

    //辅助性的，单人用户选择
    val selectedUser = MutableLiveData<UserInfo>() //发送私聊/1v1时。指定的选中用户。

    //请求时的标记 ----------------
    private var displayingGiftType: Int? = null

    /**
     * 清除礼物的选择状态，并选中第一个
     */
    fun clearGiftSelected() {
        // Does nothing until a list has been loaded.
        val value = gifts.value ?: return
        // Every item has its checked flag cleared before the first one is checked again; for a
        // list of three with the second checked, the result has only the first checked.
        val list = value.replaceIf { item: GiftListBean ->
            item.checked = false
            item
        }
        list.firstOrNull()?.checked = true
        // Setting the value again is what makes observers redraw, since the items were changed in
        // place.
        gifts.value = list
    }

    /**
     * 清除高颜值礼物的选择状态，并选中第一个
     */
    fun clearGiftHDSelected() {
        val value = giftsHD.value ?: return
        val list = value.replaceIf { item: GiftListBean ->
            item.checked = false
            item
        }
        list.firstOrNull()?.checked = true
        giftsHD.value = list
    }

    /**
     * 清除背包中贵族礼物的选择状态，并选中第一个
     */
    fun clearBackpackNobleGiftSelected() {
        val value = nobleGifts.value ?: return
        val list = value.replaceIf { item: GiftListBean ->
            item.checked = false
            item
        }
        list.firstOrNull()?.checked = true
        nobleGifts.value = list
    }


    /**
     * ** UI Thread **<br></br>
     *
     * ASAP
     */
    fun reqGiftList(refer: Int, modelType: Int, memberId: Int) {
        // Maps the caller context to the server's type, e.g. GIFT_REFER_LIVE to 0 and
        // GIFT_REFER_TP to 5; an unknown refer returns before any state changes.
        val type: Int = when (refer) {
            GIFT_REFER_1v1 -> 3
            GIFT_REFER_PRIVATE -> 2
            GIFT_REFER_LIVE -> 0
            GIFT_REFER_GROUP -> 4
            GIFT_REFER_TP -> 5
            else -> {
                return
            }
        }
        // Must be posted before the request so a slow reply shows LOADING after 500 ms.
        handler.sendEmptyMessageDelayed(msgDelayLoadingTask, 500)
        // Switching context, e.g. from 1v1 (3) to live (0), empties the list so the old context's
        // gifts are not shown; a repeat of the same type keeps the current list while loading.
        if (displayingGiftType == null || displayingGiftType != type) {
            gifts.value = listOf()
        }
        displayingGiftType = type

        // Callbacks write LiveData with setValue, which requires the main thread, so this must be
        // called from it.
        api2.giftList(type, modelType, memberId, object : ApiRespListener<List<GiftListBean>>() {
            override fun onSuccess(t: List<GiftListBean>) {
                handler.removeMessages(msgDelayLoadingTask)
                giftsLoading.value = LoadStatus.SUCCESS
                // Only modelType 0 or 7 publishes the list; other model types only update
                // giftsLoading.
                if (modelType == 0 || modelType == 7) {
                    gifts.value = initialSelectedFirst(t)
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                handler.removeMessages(msgDelayLoadingTask)
                giftsLoading.value = LoadStatus.FAILURE
            }
        })
    }

    /**
     * Checks the first item in place and returns the same list; an empty list is returned
     * unchanged.
     */
    private fun initialSelectedFirst(data: List<GiftListBean>): List<GiftListBean> {
        if (data.isEmpty()) {
            return data
        }
        val item = data.first()
        item.checked = true
        return data
    }

    /**
     * 赠送礼物，1v1/密聊。
     *
     * @param memberId 接收礼物会员id
     */
    fun requestSendGiftBy1v1OrPrivateChat(refer: Int, memberId: Int, gift: GiftListBean,
                                          amount: Int, anchorInteractId: Int = 0, anaRefer: String = "",
                                          cardType: String? = null,
                                          callback: () -> Unit = {}) {
        // The anaRefer checks apply only to GIFT_REFER_PRIVATE: private with "remindGiftCard"
        // gives 7 if Util.self().gender is 1 and 10 otherwise, "callBoy" gives 8, "invitationCall"
        // gives 9. Any other anaRefer, or 1v1 with any anaRefer, falls through to the when, giving
        // 1 or 3.
        val friendShipTabRefer: Int = if (refer == GIFT_REFER_PRIVATE && anaRefer == "remindGiftCard") {
            if (Util.self().gender == 1)
                7
            else
                10
        } else if (refer == GIFT_REFER_PRIVATE && anaRefer == "callBoy") {
            8
        } else if (refer == GIFT_REFER_PRIVATE && anaRefer == "invitationCall") {
            9
        } else when (refer) {
            GIFT_REFER_PRIVATE -> {
                1
            }
            GIFT_REFER_1v1 -> {
                3
            }
            else -> {
                // Thrown before giftSending changes, so a refer such as GIFT_REFER_LIVE leaves no
                // LOADING state behind.
                throw IllegalArgumentException("不支持.检查参数")
            }
        }

        this.giftSending.value = LoadStatus.LOADING

        api2.sendGiftBy1v1OrPrivateChat(memberId, gift.id, amount, friendShipTabRefer, anchorInteractId, cardType,
                object : ApiRespListener<Any>() {
                    override fun onSuccess(t: Any) {
                        giftSending.value = LoadStatus.SUCCESS
                        // sendType 2 closes the dialog, 1 shows the send view, any other value
                        // does neither; callback runs after this in every success case.
                        if (gift.sendType == 2) {//全屏动画
                            notifyCloseGiftDialog()
                        } else if (gift.sendType == 1) {//普通动画
                            notifyDisplaySendView()
                        }
                        callback()
                    }

                    // On failure callback is never called.
                    override fun onFailure(e: Throwable) {
                        super.onFailure(e)
                        giftSending.value = LoadStatus.FAILURE
                    }
                })
    }

    /**
     * Sends from the paid gift list to a live room; no analytics or balance refresh happens here.
     */
    fun requestSendGiftByLive(roomId: String, gift: GiftListBean, amount: Int) {
        this.giftSending.value = LoadStatus.LOADING
        api2.sendGiftByLive(roomId, gift.id, amount, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
                giftSending.value = LoadStatus.SUCCESS
                if (gift.sendType == 2) {//全屏动画
                    notifyCloseGiftDialog()
                } else if (gift.sendType == 1) {//普通动画
                    notifyDisplaySendView()
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                giftSending.value = LoadStatus.FAILURE
            }
        })
    }

    /**
     * 赠送礼物到多人房
     * @param userList 指定接收礼物会员id
     */
    fun requestSendGiftByTpRoom(roomId: Int, userList: List<Int>, gift: GiftListBean, amount: Int) {
        // An empty recipient list returns without a request or a status change.
        if (userList.isEmpty()) {
            return
        }
        this.giftSending.value = LoadStatus.LOADING
        api2.tpRoomGiveGift(gift.id, amount, roomId, userList, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
                // One analytics event per recipient, each with the same gift and amount.
                for (memberId in userList) {
                    val properties_table = HashMap<String, String>()
                    properties_table["type"] = "gift"//发送礼物方式，gift直接发送;bag背包发送
                    properties_table["giftId"] = gift.id.toString()
                    properties_table["giftAmount"] = amount.toString()
                    properties_table["senderUid"] = Util.self().id.toString()
                    properties_table["targetUid"] = memberId.toString()
                    DataRangerHelper.analytics("sendGift", properties_table)
                }

                giftSending.value = LoadStatus.SUCCESS
                // Asks for a balance refresh because a paid gift was sent.
                AppUserController.requestBalance() //更新余额
                if (gift.sendType == 2) {//全屏动画
                    notifyCloseGiftDialog()

                } else if (gift.sendType == 1) {//普通动画
                    notifyDisplaySendView()
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                giftSending.value = LoadStatus.FAILURE
            }
        })
    }


    /**
     * 清除背包礼物的选择状态，并选中第一个
     */
    fun clearBackpackBagGiftSelected() {
        // Same reset as the other clear methods, applied to the backpack list.
        val value = bagGifts.value ?: return
        val list = value.replaceIf { it: GiftListBean ->
            it.checked = false
            it
        }
        list.firstOrNull()?.checked = true
        bagGifts.value = list
    }

    /**
     * ** UI Thread **<br></br>
     *
     * 背包礼物，获取列表。
     */
    fun requestBagGiftList(refer: Int, gift: GiftListBean? = null) {
        // Both 1v1 and private chat use backpack type 2; an unknown refer makes the call do
        // nothing, with no loading message posted.
        val type: Int? = when (refer) {
            GIFT_REFER_1v1 -> 2
            GIFT_REFER_PRIVATE -> 2
            GIFT_REFER_LIVE -> 0
            GIFT_REFER_GROUP -> 3
            GIFT_REFER_TP -> 1 //多人房
            else -> null
        }
        if (type != null) {
            handler.sendEmptyMessageDelayed(msgDelayLoadingTask, 500)
            api2.memberBagDetail(type, object : ApiRespListener<List<GiftListBean>>() {
                override fun onSuccess(t: List<GiftListBean>) {
                    handler.removeMessages(msgDelayLoadingTask)
                    giftsLoading.value = LoadStatus.SUCCESS

                    // A gift to keep selected after a reload; if its id is missing from the new
                    // list, no item is checked.
                    if (gift != null) {
                        t.firstOrNull { it.id == gift.id }?.checked = true
                    } else {
                        t.firstOrNull()?.checked = true
                    }

                    bagGifts.value = t
                }

                override fun onFailure(e: Throwable) {
                    super.onFailure(e)
                    handler.removeMessages(msgDelayLoadingTask)
                    giftsLoading.value = LoadStatus.FAILURE
                }
            })
        }
    }


    /**
     * 背包礼物.更新计数
     */
    @Suppress("SameParameterValue")
    private fun updateBackpackBagGiftSent(giftId: Int, count: Int) {
        // Does nothing if no backpack list is loaded or the gift id is not in it.
        val value = bagGifts.value ?: return
        val item = value.firstOrNull { it.id == giftId } ?: return
        // Clamped at zero: count 5 minus 3 leaves 2, while 5 minus 7 gives 0 and the item is
        // dropped below.
        item.count = Math.max(0, item.count - count)
        // Items with count zero or less are removed, and the result is set so observers see the
        // new counts.
        bagGifts.value = value.removeIf { it: GiftListBean ->
            it.count <= 0
        }
    }


    /**
     * 赠送背包礼物到多人房
     * @param groupId 房间ID
     * @param memberIdList 指定接收礼物会员id
     */
    fun requestSendBagGiftByTpRoom(groupId: Int, memberIdList: List<Int>, gift: GiftListBean, amount: Int) {
        if (memberIdList.isEmpty()) {
            return
        }
        this.giftSending.value = LoadStatus.LOADING
        api2.tpRoomGiveBagGift(gift.id, amount, groupId, memberIdList, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
                // Logs one event per recipient with type "bag", separate from the paid-gift
                // events.
                for (memberId in memberIdList) {
                    val properties_table = HashMap<String, String>()
                    properties_table["type"] = "bag"//发送礼物方式，gift直接发送;bag背包发送
                    properties_table["giftId"] = gift.id.toString()
                    properties_table["giftAmount"] = amount.toString()
                    properties_table["senderUid"] = Util.self().id.toString()
                    properties_table["targetUid"] = memberId.toString()
                    DataRangerHelper.analytics("sendGift", properties_table)
                }
                giftSending.value = LoadStatus.SUCCESS
                // The local count update shows the change at once; the reload below then replaces
                // the list with the server's copy.
                updateBackpackBagGiftSent(gift.id, amount)
                // Tells local receivers which gift id left the backpack.
                LocalBroadcastManager.getInstance(App.instance)
                        .sendBroadcast(Intent("com.rendalia.tianmi.actionBagGiftSend").putExtra("giftId", gift.id))

                // Reloads with the sent gift so it stays checked if any remain.
                requestBagGiftList(GIFT_REFER_TP, gift)
                if (gift.sendType == 2) {//全屏动画
                    notifyCloseGiftDialog()
                } else if (gift.sendType == 1) {//普通动画

                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                giftSending.value = LoadStatus.FAILURE
            }
        })
    }


    /**
     * 背包礼物，赠送1v1/密聊。
     */
    fun requestSendBagGiftBy1v1OrPrivateChat(refer: Int, memberId: Int, gift: GiftListBean, amount: Int,
                                             callback: () -> Unit) {

        // Unlike the paid send, there is no anaRefer mapping; only private (1) and 1v1 (3) are
        // accepted and anything else throws before state changes.
        val friendShipTabRefer: Int = when (refer) {
            GIFT_REFER_PRIVATE -> 1
            GIFT_REFER_1v1 -> 3
            else -> {
                throw IllegalArgumentException("不支持.检查参数")
            }
        }

        this.giftSending.value = LoadStatus.LOADING
        // The fixed 3 is passed through to the server as given.
        api2.sendBagGiftBy1v1OrPrivateChat(amount, gift.id, memberId,
                friendShipTabRefer, 3, object : ApiRespListener<Any>() {

            override fun onSuccess(t: Any) {


                // One analytics event for the single recipient.
                val properties_table = HashMap<String, String>()
                properties_table["type"] = "bag"//发送礼物方式，gift直接发送;bag背包发送
                properties_table["giftId"] = gift.id.toString()
                properties_table["giftAmount"] = amount.toString()
                properties_table["senderUid"] = Util.self().id.toString()
                properties_table["targetUid"] = memberId.toString()
                DataRangerHelper.analytics("sendGift", properties_table)

                giftSending.value = LoadStatus.SUCCESS
                updateBackpackBagGiftSent(gift.id, amount)
                LocalBroadcastManager.getInstance(App.instance)
                        .sendBroadcast(Intent("com.rendalia.tianmi.actionBagGiftSend").putExtra("giftId", gift.id))

                if (gift.sendType == 2) {//全屏动画
                    notifyCloseGiftDialog()
                } else if (gift.sendType == 1) {//普通动画

                }
                // Runs only on success, after the count update and broadcast.
                callback()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                giftSending.value = LoadStatus.FAILURE
            }
        })
    }

    /**
     * Decrements the local backpack count on success; only a full-screen gift (sendType 2)
     * triggers an event.
     */
    fun requestSendBagGiftByLive(roomId: String, anchorId: Int, gift: GiftListBean, relationType: Int, amount: Int) {
        this.giftSending.value = LoadStatus.LOADING
        api2.sendBagGiftByLive(roomId, anchorId, gift.id, relationType, amount,
                object : ApiRespListener<Any>() {
                    override fun onSuccess(t: Any) {
                        giftSending.value = LoadStatus.SUCCESS
                        updateBackpackBagGiftSent(gift.id, amount)
                        if (gift.sendType == 2) {//全屏动画
                            notifyCloseGiftDialog()
                        }
                    }

                    override fun onFailure(e: Throwable) {
                        super.onFailure(e)
                        giftSending.value = LoadStatus.FAILURE
                    }
                })

    }


    fun notifyCloseGiftDialog() {
        // require throws IllegalArgumentException off the main thread, where setValue would also
        // fail.
        require(Util.isMainThread())
        // setValue notifies active observers at once; resetting to null means an observer attached
        // later does not replay the close.
        closeGiftDialogEvent.value = Any()
        closeGiftDialogEvent.value = null
    }

    /**
     * Private, so only the send methods raise it; it has no main-thread check of its own.
     */
    private fun notifyDisplaySendView() {
        sendViewDisplayEvent.value = Any()
        sendViewDisplayEvent.value = null
    }

    /**
     * isBag is an Int flag passed through to GiftSentEvent unchanged.
     */
    fun notifyClickedSent(isBag: Int, gift: GiftListBean, amount: Int, refer: Int) {
        // The log line is written before the thread check, so it appears even when the check then
        // throws.
        Util.log("礼物赠送按钮被点击 [背包:$isBag][${gift.giftName}][数量:$amount][来源:$refer] ")
        require(Util.isMainThread())
        // Observers receive the event during this setValue and must ignore the null that follows.
        sendClicked.value = GiftSentEvent(isBag, gift, amount, refer)
        sendClicked.value = null
    }

    fun updateSelectedGiftHD(data: GiftListBean?) {
        // The != check uses equals, so an equal gift causes no redundant notification.
        if (this.selectedGiftHD.value != data)
            this.selectedGiftHD.value = data
    }

    fun updateSelectedGift(data: GiftListBean?) {
        if (this.selectedGift.value != data)
            this.selectedGift.value = data
    }

    fun updateSelectedBagGift(data: GiftListBean?) {
        if (this.selectedBagGift.value != data)
            this.selectedBagGift.value = data
    }

    /**
     * The first value is always stored; later values only when they differ.
     */
    fun updateDialogDisplayHeight(value: Int) { val current = dialogDisplayHeight.value; if (current == null || value != current) dialogDisplayHeight.value = value }

    /**
     * Despite the name this sets selectedUser and takes a UserInfo, so it overloads rather than
     * replaces the selected property's setter.
     */
    fun setSelected(data: UserInfo?) {
        if (data != this.selectedUser.value)
            this.selectedUser.value = data
    }

}
