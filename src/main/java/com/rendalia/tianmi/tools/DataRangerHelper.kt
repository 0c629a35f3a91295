/*
 * Wraps the AppLog analytics SDK: init configures and starts it with a channel, payload encryptor
 * and report domain, bindUser passes the account id to the SDK, and analytics sends named events
 * with optional parameters. Outgoing events first pass a remote-config filter that can block the
 * register and recharge events. When bindUser sees the account change, it sets waitRemoteIdGet and
 * empties waitEventList. While that flag is set, analytics stores events in the list instead of
 * sending them. The constants below are the event name strings that callers hand to analytics.
 */
package com.rendalia.tianmi.tools

import android.app.Application
import android.util.Log
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.bytedance.applog.UriConfig
import com.bytedance.applog.encryptor.EncryptorUtil
import com.rendalia.tianmi.basic.App
import org.json.JSONException
import org.json.JSONObject

/**
 * A singleton, so bindUserId, the wait flag and the queue are shared by every caller in the
 * process.
 */
object DataRangerHelper {

    /**
     * Passed to InitConfig together with the resolved channel.
     */
    private const val appId = "YOUR_APP_ID"

    /**
     * The three register and recharge names here are the ones isEnableEvent can block, and the
     * remaining names are never filtered.
     */
    const val EVENT_REGISTER = "register"
    const val EVENT_REGISTER_COMPLETED = "registerCompleted" // 激活
    const val EVENT_RECHARGE = "recharge"
    const val EVENT_FIRST_RECHARGE = "first_recharge"
    const val EVENT_CHATUP = "chatup"
    const val EVENT_REPLY_CHATUP = "reply_chatup"
    const val EVENT_ACTIVITY = "activity"
    const val EVENT_CHAT = "chat"
    const val EVENT_HOME_VIDEO_CLICK = "homeVideoClick"
    const val EVENT_DISCOVER_SLIDE = "discoverSlide"
    const val EVENT_DISCOVER_AVATAR = "discoverAvatar"
    const val EVENT_DISCOVER_CHATUP = "discoverChatUp"
    const val EVENT_DISCOVER_FOLLOW = "discoverFollow"
    const val EVENT_HOME_BEAUTY_FACE_CHAT = "homeBeautyFaceChat"
    const val EVENT_HOME_BEAUTY_FACE_INFO = "homeBeautyFaceInfo"
    const val EVENT_HOME_BEAUTY_FACE_VIDEO = "homeBeautyFaceVideo"
    const val EVENT_BOY_QUICK_REPLY = "boyQuickReply"

    const val EVENT_TP_ACCEPT_APPLY = "tpAcceptApply"
    const val EVENT_TP_START_APPLY = "tpStartApply"
    const val EVENT_TP_ENTER_ROOM = "tpEnterRoom"
    const val EVENT_TP_MIC_AVATAR = "tpMicAvatar"
    const val EVENT_TP_MIC_CP = "tpMicCp" // 语音匹配 顶部的cp的的cpinfo卡
    const val EVENT_TP_MIC_GIFT = "tpMicGift"
    const val EVENT_TP_MIC_ADD_FRIEND = "tpMicAddFriend" // 语音匹配 顶部的cp的单方校验好友按钮
    const val EVENT_TP_ROOM_BOTTOM_MESSAGE = "tpRoomBottomMessage"
    const val EVENT_TP_ROOM_BOTTOM_GIFT = "tpRoomBottomGift"

    const val EVENT_V_GIRL_ENTER = "vGirlEnter" // v 女神入口
    const val EVENT_V_GIRL_START_CHAT = "vGirlStartChat" // v 女神邀请聊天
    const val EVENT_V_GIRL_START_LOVE = "vGIrlStartLove" // v 女神邀请恋爱
    const val EVENT_V_GIRL_HOME_TOP = "vGirlHomeTop" // 首页右上 v 女神图标
    const val EVENT_V_GIRL_HOME_LIST = "vGirlHomeList" // 首页列表 v 女神卡片
    const val EVENT_V_GIRL_HOME_BOTTOM_MENU = "vGirlHomeBottomMenu" // 首页 底部菜单按钮

    const val EVENT_SH_OPEN = "shOpen" // 全机型被动机型放量未打开限时礼包功能显示限时礼包入口
    const val EVENT_SH_PRODUCT = "shProduct" // 【限时礼包】购买按钮展现
    const val EVENT_SH_OPEN_IN_PROFILE = "shOpenInProfile" // 【限时礼包】个人主页查看限时礼包
    const val EVENT_SH_OPEN_IN_CHAT = "shOpenInChat" // 【限时礼包】聊天界面查看限时礼包
    const val EVENT_SH_PROFILE_ENTER = "shProfileEnter" // 非谷歌对于一组用户，在导航栏显示个人中心Tab以及自定义查看需求
    const val EVENT_SH_CHAT_ENTER = "shChatEnter" // 非谷歌对于一组用户，在导航栏显示聊天Tab以及自定义查看需求
    const val EVENT_SH_OPEN_IN_1V1 = "shOpenIn1v1" // 非谷歌对于一组用户，在详情页-文字私信-视频私信-语音私信-1V1聊天-心动电话呼叫权限显示限时礼包入口
    const val EVENT_SH_OPEN_UNSELECT = "shOpenUnSelect" // 未选择进行区分
    const val EVENT_SH_1v1_ENTER = "sh1v1Enter" // 非谷歌对于一组用户，在详情页-文字私信-视频私信-语音私信-1V1聊天-心动电话呼叫权限显示费用

    const val EVENT_UI_BOY_TASK = "uiEnterBoyTask" // 进入男生的任务列表

    const val EVENT_TIME_GIFT_PACK_BUY_SUCCESS = "timeGiftPackBuySuccess" // 购买限时礼包成功
    const val EVENT_FAKE_SUCCESS = "fakeSuccess" // web信息登记提交成功

    // 自动弹首页顶部顶部
    const val EVENT_AUTO_HOME_TOP_VIEW = "autoHomeTopView"

    // 点击进入首页顶部php
    const val EVENT_CLICK_HOME_TOP_VIEW = "clickHomeTopView"

    // ai场景化
    const val EVENT_AI_SCENE_RECOMMEND_CLICK = "aiRecommendClick" // 推荐
    const val EVENT_AI_SCENE_RECOMMEND_HEAD_CLICK = "aiRecommendHeadClick" // 推荐头像
    const val EVENT_AI_SCENE_CLICK = "sceneClick" // 首页右上入口
    const val EVENT_AI_SCENE_SURE_CLICK = "sceneSureClick" // 对场景有搭讪
    const val EVENT_AI_SCENE_RESET_CLICK = "sceneResetClick" // 对场景无搭讪

    // 搭讪界面
    const val EVENT_INDEX_V2_CLICK = "TripleIndexV2Click" // 首次进入index
    const val EVENT_PRIVATE_CHAT_CLICK = "TriplePrivateChatClick" // 从私信进入搭讪
    const val EVENT_PRIVATE_CHAT_CLICK_VIDEO = "privateChatClickVideo" // 点击视频
    const val EVENT_PRIVATE_CHAT_CLICK_PIC = "privateChatClickPic" // 点击图片
    const val EVENT_PRIVATE_CHAT_TOP_CP_CLICK = "TriplePrivateChatTopCpClick" // 搭讪聊天页上方cp点击

    const val EVENT_PRIVATE_PROFILE_CLICK_VIDEO = "privateProfileClickVideo" // 点击视频
    const val EVENT_PRIVATE_PROFILE_CLICK_PIC = "privateProfileClickPic" // 点击图片

    // 急救
    const val EVENT_FLOAT_1v1_SHOW = "float1v1Show"
    const val EVENT_FLOAT_1v1_REFUSE = "float1v1Refuse"
    const val EVENT_FLOAT_1v1_ACCEPT = "float1v1Accept"

    const val EVENT_CHARGETIPSMESSAGE_CLICK = "chargeTipsMessageClick"
    const val EVENT_DYNAMICTIPSMESSAGE_CLICK = "dynamicTipsMessageClick"

    // 渠道登记
    const val EVENT_CLICK_GO_GIRL_VIP = "clickGoGirlVIP" // 女生版VIP会员页面
    const val EVENT_CLICK_GO_GLAMOUR_START = "clickGoGlamourStart" // 我的-会员(超级会员)
    const val EVENT_CLICK_GO_SVIP = "clickGoSVIP" // 我的-会员页面点会员标题的svip
    const val EVENT_CLICK_GO_USER_LABEL = "clickGoUserLabel" // 我的-会员页面点会员标题的等级
    const val EVENT_CLICK_GIFT_WALL_GO_RECHARGE = "clickGiftWallGoRecharge" // 我的-礼物墙
    const val EVENT_CLICK_PRIVATE_CHAT_MORE = "clickPrivateChatMore" // 私信顶部右侧更多按钮
    const val EVENT_CLICK_MAKE_TAB = "clickMakeTab" // 社交广场男生界面的”赚钱“按钮
    const val EVENT_CLICK_GO_DRIFT_BOTTLE = "clickGoDriftBottle" // 个人中心的AI助手入口
    const val EVENT_CLICK_GO_LETTER_BG = "clickGoLetterBg" // 男生查看其他用户资料卡，底部发信箭头按钮
    const val EVENT_CLICK_1V1_REMIND_CARD = "click1v1RemindCard" // 视频私信(一对一)推荐卡片的去查看

    const val EVENT_BEAUTY_GIRL_VIDEO = "beautyGirlVideo"
    const val EVENT_BEAUTY_GIRL_REFRESH = "beautyGirlRefresh"
    const val EVENT_BEAUTY_GIRL_CHAT_UP = "beautyGirlChatUp" // UI显示:已打招呼，Android需上报
    const val EVENT_BEAUTY_GIRL_INFO = "beautyGirlInfo"
    const val EVENT_BEAUTY_GIRL_ENTER = "beautyGirlEnter"

    const val EVENT_CHAT_UP_HOME_BOY = "chatUpHomeBoy" //首页收到招呼列表男生卡片点"给Ta回信"、"给Ta打招呼"
    const val EVENT_CHAT_UP_HOME_GIRL = "chatUpHomeGirl" //首页收到招呼列表女生卡片点"赚钱" 、"给Ta打招呼"

    const val EVENT_SEND_GIFT = "sendGift"

    const val EVENT_FIRST_TIME_BEAUTY_GIRL_ENTER = "firstTimeBeautyGirlEnter" // 指标1
    const val EVENT_FIRST_TIME_BEAUTY_GIRL_VIDEO = "firstTimeBeautyGirlVideo" // 指标2
    const val EVENT_FIRST_TIME_BEAUTY_GIRL_VIDEO_NO_CAMERA = "firstTimeBeautyGirlVideoNoCamera" // 指标3
    const val EVENT_FIRST_TIME_BEAUTY_GIRL_TO_MAIN = "firstTimeBeautyGirlToMain"
    const val EVENT_MESSAGE_TAB_UN_REPLY_CLICK ="unReplyLabelClick"


    const val EVENT_PRIVATE_BUY_NOT_REMIND = "privateBuyNotRemind" //一对一休息提醒
    const val EVENT_PRIVATE_BUY_PAY = "privateBuyPay"
    const val EVENT_PRIVATE_BUY_REFUSE = "privateBuyRefuse"
    const val EVENT_PRIVATE_BUY_SHOW = "privateBuyShow"
    const val EVENT_PRIVATE_BUY_SVIP = "privateBuySVIP"

    const val EVENT_DISCOVER_TAB_CLICK = "discoverTabClick"
    const val EVENT_DISCOVER_1v1 = "discover1v1"

    const val EVENT_MESSAGE_TAB_CLICK = "messageTabClick"

    const val EVENT_EXPOSURE_CARD_USER_CLICK = "exposureCardUserClick"
    const val EVENT_EXPOSURE_CARD_MORE_CLICK = "exposureCardMoreClick"

    const val EVENT_MESSAGE2_TAB_CLICK = "TripleMessageTabClick"


    /**
     * 打点的时候是否有更改属性， 有些属性是异步获取的， 需要同步到这里
     */
    private var bindUserId: String? = null

    /**
     * Builds the SDK config, then registers the OAID observer and the data observer, and calls
     * AppLog.init last with the application context.
     */
    fun init(context: Application) {
        // A non-empty channelSource wins. For example, channelSource "" falls back to App's
        // channel, while "abc" is used as is.
        val channel = if (Util.self().channelSource.isNotEmpty()) Util.self().channelSource else App.getInstance().channel
        Log.d("AppLogAnalytics", "init, channel:${channel}, channelSource:${Util.self().channelSource}")
        val initConfig = InitConfig(appId, channel)
        // Each outgoing payload's bytes and length are handed to EncryptorUtil.encrypt, and its
        // result is what the SDK sends.
        initConfig.setEncryptor { bytes, size -> EncryptorUtil.encrypt(bytes, size) }
        initConfig.setUriConfig(UriConfig.createByDomain("https://analytics.app.example", null))
        // Turns on A/B testing, auto-tracking and automatic start on init.
        initConfig.isAbEnable = true
        initConfig.isAutoTrackEnabled = true
        initConfig.isAutoStart = true
        AppLog.setOaidObserver {
            // Only a non-empty OAID is written into App, so a null or empty callback leaves the
            // previously stored value untouched.
            if (!it.id.isNullOrEmpty()) {
                Log.d("AppLogAnalytics", "dataFinderOAID:" + it.id)
                // The isNullOrEmpty check just above guarantees id is non-null here.
                App.getInstance().oaid = it.id!!
            } else {
                Log.d("AppLogAnalytics", "dataFinderOAID is: null")
            }
        }
        // Registered before AppLog.init, so the observer is already attached when the SDK starts.
        AppLog.addDataObserver(DataRangerDataObserver())
        AppLog.init(context.applicationContext, initConfig)
    }

    /**
     * Passes the id to the SDK on every call, even when it repeats the current id.
     */
    fun bindUser(userAccountId: String) {
        Log.d("AppLogAnalytics", "bindUser:${userAccountId}")
        AppLog.setUserUniqueID(userAccountId)
        // Only a real switch starts the waiting state. First bind (null to "a") and rebinding "a"
        // to "a" leave it alone, but "a" then "b" sets it.
        if (bindUserId != null && bindUserId != userAccountId) {
            // 切换账号， 等待user id更变通知
            waitRemoteIdGet = true
            // Drops events queued for the previous account, so they are never sent under the new
            // id.
            waitEventList.clear()
        }
        bindUserId = userAccountId
    }

    /**
     * 漂流瓶打点，附带自己的id和性别
     */
    fun driftBottleDataRanger(
        eventName: String,
        bottleType: Int = -1,
    ) {
        // Prefixes the caller's name, so eventName "open" becomes "clickGoDriftBottle_open".
        val fullEventName = "${EVENT_CLICK_GO_DRIFT_BOTTLE}_${eventName}"
        val params: HashMap<String, String> = HashMap()
        // Every drift bottle event carries the current user's id and gender as strings.
        params["id"] = Util.self().id.toString()
        params["gender"] = Util.self().gender.toString()
        // The default of -1 leaves bottleType out, while 0 and above are sent as text.
        if (bottleType >= 0) {
            params["bottleType"] = bottleType.toString()
        }
        analytics(fullEventName, params)
    }

    /**
     * Order matters. First the remote filter drops the event, then the wait flag queues it, and
     * only then is it sent.
     */
    fun analytics(eventName: String, eventParams: Map<String, Any?>? = null) {
        if (!isEnableEvent(eventName)) {
            Log.d("AppLogAnalytics", "ignore event:${eventName}")
            return
        }
        // Queued events keep their original params map reference rather than a JSON copy.
        if (waitRemoteIdGet) {
            Log.d("AppLogAnalytics", "waitEvent.....")
            waitEventList.add(WaitEventBean(eventName, eventParams))
            return
        }
        Log.d("AppLogAnalytics", "onEvent3:${eventName}")
        // A null map uses the parameterless overload, while an empty map still sends an empty JSON
        // object.
        if (eventParams == null) {
            AppLog.onEventV3(eventName)
        } else {
            val jsonObject = JSONObject()
            // Entries are copied in the map's iteration order. If put throws a JSONException, for
            // example on a NaN Double, copying stops there and the event is still sent with only
            // the keys already added.
            try {
                for (key in eventParams.keys) {
                    jsonObject.put(key, eventParams[key])
                }
            } catch (e: JSONException) {
            }
            AppLog.onEventV3(eventName, jsonObject)
        }
    }

    /**
     * 某些打点， 需要云控处理
     */
    private fun isEnableEvent(event: String): Boolean {
        // A remote value of 1 lets every event through. Any other value blocks just the three
        // events listed below, so with 0, EVENT_RECHARGE returns false.
        if (AppConfigs.get().getDataFinderReportEnable() == 1) {
            return true
        }
        // The list is rebuilt on each call, and any name not in it is allowed.
        val disabledEvents = arrayListOf<String>(
            EVENT_REGISTER,
            EVENT_RECHARGE,
            EVENT_FIRST_RECHARGE,
        )
        return !(disabledEvents.contains(event))
    }

    /**
     * bindUser sets this on an account switch. Because it is internal, it can be read and changed
     * from anywhere in the module.
     */
    internal var waitRemoteIdGet = false

    /**
     * Holds events that analytics deferred, in arrival order. bindUser empties it on an account
     * switch.
     */
    internal val waitEventList = ArrayList<WaitEventBean>()

    /**
     * Pairs an event name with the params map exactly as analytics received it.
     */
    internal class WaitEventBean(val name: String, val params: Map<String, Any?>?)
}
