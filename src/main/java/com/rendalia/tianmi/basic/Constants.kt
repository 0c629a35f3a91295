/*
 * Holds the app's shared constants: broadcast action strings, shared-preference keys, environment
 * codes, paging and media sizes, and H5 page addresses. The H5 addresses are getters that join
 * AppConfigs.get().h5WebUrl with a hash route on every read, so they follow whatever the config
 * holds at that moment. routing turns environment into an API base address. The environment getter
 * returns ENVIRONMENT_PRO, and its setter only hands the value to Util.spWrite.
 */
package com.rendalia.tianmi.basic

import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.Util

object Constants {


    /**
     * Integer codes for picture entries, one for a normal picture and one for the add entry.
     */
    const val TYPE_PIC_NORMAL = 101
    const val TYPE_PIC_ADD = 102


    /**
     * Action strings for broadcasts. A receiver's filter matches the exact string, so each value
     * must stay unique and unchanged, and most share the com.rendalia.tianmi prefix.
     */
    const val ACTION_REFRESH_AMOUNT = "com.rendalia.tianmi.actionRefreshAmount"
    const val ACTION_1v1_STATUS_TO_NULL = "com.rendalia.tianmi.action1v1StatusToNull"
    const val ACTION_HD_STATE_REFRESH = "com.rendalia.tianmi.actionHD51StateRefresh"

    const val ACTION_BLACK_USER = "com.rendalia.tianmi.actionBlackUser"
    const val ACTION_BLACK_CANCEL_USER = "com.rendalia.tianmi.actionBlackCancelUser"

    const val ACTION_FINISH_TP = "com.rendalia.tianmi.finishGroup"

    const val ACTION_1v1_GIRL_REFUSE_ORDER = "com.rendalia.tianmi.actionGirlRefuseOrder"
    const val ACTION_ACTION_1V1_STATUS_CHANGED = "com.rendalia.tianmi.action1V1StatusChanged"

    const val ACTION_LIVE_AT_INPUT = "com.rendalia.tianmi.actionLiveAtInput"

    const val ACTION_RED_ENVELOPE_MESSAGE_REFRESH = "com.rendalia.tianmi.redEnvelopeMessageRefresh"

    const val Content = "Content"

    const val ACTION_TRANSITION_END = "com.rendalia.tianmi.transitionEnd"//签到横幅发送转场动画结束刷新

    const val ACTION_USER_FOLLOW = "com.rendalia.tianmi.actionUserFollow"//用户关注变化
    const val ACTION_WX_LOGIN_CALLBACK = "com.rendalia.tianmi.wxLoginCallback"//微信登录回调
    const val ACTION_AT = "com.rendalia.tianmi.actionAt"//@操作回调 跳转到@页面

    const val ACTION_QUICK_CONVERSATION_DISMISS_REFER = "com.rendalia.tianmi.actionQuickConversationDismissRefer"//关闭快速会话及用户资料页面

    const val ACTION_GIFT_ANIM_COMPLETED = "com.rendalia.tianmi.actionGiftAnimCompleted"//礼物动画完成通知

    const val ACTION_BAG_GIFT_SEND = "com.rendalia.tianmi.actionBagGiftSend"//背包礼物赠送

    const val ACTION_REFRESH_GIFT_WALL = "com.rendalia.tianmi.RefreshGiftWall"//刷新礼物墙

    const val ACTION_GROUP_CHAT_OPEN_QUICK = "com.rendalia.tianmi.actionGroupChatOpenQuick"//群聊界面打开快聊
    const val ACTION_USER_LETTER_BG_CHANGE = "com.rendalia.tianmi.actionUserLetterBgChange" //用户信封背景变化

    const val ACTION_REFRESH_GAME_CARD = "com.rendalia.tianmi.RefreshGameCard"//刷新游戏卡片
    const val ACTION_LOVE_DISMISS_REFRESH = "com.rendalia.tianmi.loveDismissRefresh"//情侣分手刷新通知
    const val ACTION_MINING_TIP_REFRESH = "com.rendalia.tianmi.actionGameMiningTipRefresh"//挖矿提示刷新

    const val ACTION_REFRESH_WEIXINPAY = "com.rendalia.tianmi.actionRefreshweixin" //刷新微信
    const val ACTION_USER_LOGIN = "com.rendalia.tianmi.actionUserLogin"//登录广播
    const val ACTION_REFRESH_VOICE_TIP = "com.rendalia.tianmi.refreshVoiceTip"//刷新语音乱报
    const val ACTION_NEW_TASK_COMPLETE_MESSAGE_REFRESH = "com.rendalia.tianmi.newTaskMessageRefresh"//新手任务乱报
    const val ACTION_WK_CLOSED = "com.rendalia.tianmi.actionWkClosed"//福袋关闭

    const val ACTION_CHATUP_HOME_REFRESH = "com.rendalia.tianmi.actionChatupHomeRefresh"//心动信号场景发送消息刷新
    const val ACTION_CHATUP_VIEWED_REFRESH = "com.rendalia.tianmi.actionChatUpViewedRefresh"//除了最新退出最近通话的心动信号更新

    const val ACTION_RED_ENVELOPE_PAY_OUT = "com.rendalia.tianmi.actionPayOut"

    const val ACTION_REFRESH_CP_STATUS = "com.rendalia.tianmi.RefreshCpStatus"

    const val ACTION_REFRESH_CP_INTIMACY_LV_UP = "com.rendalia.tianmi.refreshCpIntimacyLvUp"

    const val ACTION_HD_REFRESH_INFO = "com.rendalia.tianmi.HDRefreshInfo"

    const val ACTION_CP_INVITE = "com.rendalia.tianmi.CpInvite"

    const val ACTION_CP_INVITE_SUCCEED = "com.rendalia.tianmi.CpInviteSucceed"

    const val ACTION_GIRL_NEW_GIRL_OPENED_BOX = "com.rendalia.tianmi.newGirlOpenedBox"// 女神打开宝箱
    const val ACTION_HD_BOX_OPENED = "com.rendalia.tianmi.hdBoxOpended"


    /**
     * Unlike most actions here, this value lacks the .tianmi segment, so any receiver must
     * register this exact string.
     */
    const val ACTION_SHOP_USER_SELECTED = "com.rendalia.shopUserSelected"

    /**
     * Opaque auth string for one-key login, kept as given and not built or checked in this object.
     */
    const val ONE_KEY_LOGIN_AUTH_INFO = "iKfOz/g+3mEchMFhURHtHuDTQE+ftCSpuLfTspUZNiiKrEihC7TntrW4LMYFZZUz/jhnN8du8Ae9ydH4EbFBzloISTX1xBzE/4Q1JK0BusoSCzMP60MOeD/bYuM/4GfUH5sJiYjWihUp3p0oMp0A/x/UyqY72zwt6iizhfZiiKpZe8pfkB/o2IFZ72H/Dknq/f4fUaojHX3MxripTUMshKHBOv8m2AchC32TOOeFkllthIrRbTrkZ1i9kP/FEBTIq0Z3CS0c+mFNdjimjh0eor5dVu+xlDK9Ofu0sb4sb222/LpwL/3/RA=="


    const val ACTION_LOCATION_PERMISSION_CHANGED = "com.rendalia.tianmi.locationPermissionChanged" //地理位置权限通知

    const val PAGE_SIZE = 20

    const val QQ_APP_ID = "QQ_APP_ID_PLACEHOLDER"
    const val WX_APP_ID = "WX_APP_ID_PLACEHOLDER"

    /**
     * Shared-preference keys. Renaming one orphans data already stored under the old key, because
     * reads look up the exact string.
     */
    const val SP_TEENS_PASSWORD = "sp_teens_pwd"

    const val SP_BATTERY_SHOW = "sp_battery_show"

    /**
     * These keys hold their own constant names as values, unlike the lowercase sp_ keys.
     */
    const val VERSION_CODE_108 = "VERSION_CODE_108"

    const val VERSION_CODE_129 = "VERSION_CODE_129"

    const val SP_LOGIN_PHONE = "sp_login_phone"

    const val SP_LOGIN_SMS_CODE = "sp_login_sms_code"


    const val FIRST_OPEN_APP = "FIRST_OPEN_APP"

    const val FIRST_CLICK_MESSAGE = "FIRST_CLICK_MESSAGE"

    const val FIRST_OPEN_CONVERSATION = "FIRST_OPEN_CONVERSATION"

    const val ACTION_USER_LOGOUT = "com.rendalia.tianmi.actionUserLogout"//登出广播
    const val ACTION_USER_ONLINE_INVISIBLE = "com.rendalia.tianmi.actionUserOnlineInvisibleEnable"//隐身广播
    const val ACTION_USER_SET_LABEL_CHANGE = "com.rendalia.tianmi.actionUserSetLabelChange"//标签广播

    const val ACTION_RECHARGE_SUCCESS = "com.rendalia.tianmi.actionRechargeSucess"//充值成功
    const val ACTION_RECHARGE_SIGN_SUCCESS = "com.rendalia.tianmi.actionRechargeSignSucess"//充值成功

    const val ACTION_ADD_FRIEND = "com.rendalia.tianmi.actionAddFriend" //添加好友

    const val ACTION_WK_DISMISSED = "com.rendalia.tianmi.wkDismissed"// 福袋抢完

    const val ACTION_CLOSE_REFRESH_VOICE_LIST = "com.rendalia.tianmi.closeRefreshVoiceList"


    //微信支付结果回调
    const val ACTION_WX_PAY_RESULT = "com.rendalia.tianmi.actionWXPayResult"


    /**
     * Environment codes read by routing. Production is 0, and the test, external test and
     * pre-release stages are negative.
     */
    const val ENVIRONMENT_TEST = -1

    const val ENVIRONMENT_TEST_OUT = -2

    const val ENVIRONMENT_PRE = -3

    const val ENVIRONMENT_PRO = 0

    const val VIDEO_PATH = "video_path"//视频地址

    const val ALBUM_MAX_COUNT = 20//相册最大数

    /**
     * Page mode codes. Because 103 and 104 follow the picture type codes 101 and 102, the values
     * of the two sets never overlap.
     */
    const val PAGE_STATUS_EDIT = 103//编辑模式
    const val PAGE_STATUS_VIEW = 104//展示模式

    const val DEVICE_TYPE = "123"//ios  or android

    /**
     * Video size of 273 by 231, an aspect ratio of about 1.18 (273 / 231 ≈ 1.18).
     */
    const val DYNAMIC_VIDEO_WIDTH = 273//圈子视频尺寸

    const val DYNAMIC_VIDEO_HEIGHT = 231//圈子视频尺寸

    /**
     * Key the environment setter writes under; it is private, so only this object uses it.
     */
    private const val SP_ENVIRONMENT_KEY = "environment"


    /**
     * H5 地址
     */
    private fun getWebUrl() = AppConfigs.get().h5WebUrl

    /**
     * Rebuilt on every read: a base B gives B#/rechargeAgreement. No slash is added, so the base
     * must already end where the hash route should start. The addresses below follow the same
     * pattern.
     */
    val urlRechargeAgreement get() = "${getWebUrl()}#/rechargeAgreement"//充值服务协议地址

    val urlSpeedDating get() = "${getWebUrl()}#/speedDating"//速配规则

    val urlPrivacyAgreement get() = "${getWebUrl()}#/privacyAgreement"//用户隐私

    val urlPlatformConvention get() = "${getWebUrl()}#/platformConvention" //平台公约

    val vipAgreement get() = "${getWebUrl()}#/vipService"//VIP规则

    val newcomerGuide get() = "${getWebUrl()}#/newcomerGuide"//新人指南地址

    val urlHeartLevel get() = "${getWebUrl()}#/heartRate"//心动值等级

    val urlUserLevel get() = "${getWebUrl()}#/userLevel"//用户等级

    val urlUserHelpFeedback get() = "${getWebUrl()}#/helpFeedback"//用户帮助与反馈

    /**
     * Same pattern as the getters, written as a function; it returns the same string for the same
     * config.
     */
    fun getUrlMyPerformance() = "${getWebUrl()}#/myPerformance"//我的业绩

    val blindBoxRule get() = "${getWebUrl()}#/sweetTreasureChest"//盲盒规则

    fun getFamilyLevel() = "${getWebUrl()}#/familyLevel"//家族等级

    val viplevel get() = "${getWebUrl()}#/viplevel"//VIP升级说明

    val girlLevel get() = "${getWebUrl()}#/girlLevel"//女主等级


    //获取环境地址
    val routing: String get() {
        // Picks the API base by environment code, and any code not listed falls back to the test
        // address. Every base ends with a slash so request paths can be appended directly.
        return when (environment) {
            ENVIRONMENT_TEST -> {
                "http://test-api.service.example/"
            }
            ENVIRONMENT_PRE -> {
                "http://pre-api.service.example/"
            }
            ENVIRONMENT_PRO -> {
                "https://api.service.example/"
            }
            ENVIRONMENT_TEST_OUT -> {
                "http://apitest.service.example:9090/"
            }
            else -> {
                "http://test-api.service.example/"
            }
        }
    }

    /**
     * Reads always yield ENVIRONMENT_PRO, so routing takes the production branch whatever value
     * was set. Writes go to Util.spWrite under SP_ENVIRONMENT_KEY.
     */
    var environment: Int
        get() {
        return ENVIRONMENT_PRO
    }

        set(env) {
        Util.spWrite(SP_ENVIRONMENT_KEY, env)
    }


    //FileProvider
    val FILE_PROVIDER: String = "${App.instance.packageName}.fileprovider"

    /**
     * Always returns true, so any check on it takes the true path.
     */
    fun isXHX(): Boolean {
        return true
    }
}
