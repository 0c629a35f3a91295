/*
 * Keeps one shared copy of the startup system configuration and exposes its server-sent switches,
 * limits, intervals and texts as typed values. setup stores the startup bean and parses the JSON
 * text in its sysAccountConfig.aseSignature into an AccountConfigBean. Every typed getter looks up
 * its key in that bean's configList through getItem and converts the string value. The getter
 * returns its default, or null for the nullable ones, when the bean, the list, the item or its
 * value is missing. Until setup runs, every getter therefore gives its default or null.
 */
package com.rendalia.tianmi.tools

import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.MournColorRemovalUtil
import com.rendalia.tianmi.bean.AccountConfigBean
import com.rendalia.tianmi.bean.AccountInfoBean
import com.rendalia.tianmi.bean.ConfigItemBean
import com.rendalia.tianmi.bean.personal.StartInitSysBean
import com.rendalia.tianmi.main.personal.account.AppUserController

class AppConfigs private constructor() {

    /**
     * get() is the only way to reach the instance, because the constructor is private.
     */
    companion object {
        @JvmStatic
        fun get(): AppConfigs {
            // Holder is a private object, so the JVM builds it and its AppConfigs on first access,
            // which is the first get() call.
            return Holder.instance
        }
    }

    private object Holder {
        var instance: AppConfigs = AppConfigs()
    }

    /**
     * Holds the startup bean exactly as passed to setup, including null.
     */
    private var sysConfig: StartInitSysBean? = null

    /**
     * Holds the parsed account configuration that every getItem lookup reads; it stays null until
     * setup has run.
     */
    private var cache: AccountConfigBean? = null

    /**
     * Each call replaces both sysConfig and cache, so values read earlier are not updated and must
     * be read again.
     */
    fun setup(data: StartInitSysBean?) {
        sysConfig = data
        var json = data?.sysAccountConfig?.aseSignature
        cache = Util.fromJson(json, AccountConfigBean::class.java)

        // This runs after cache is assigned, so anything init reads through this singleton already
        // sees the new configuration.
        MournColorRemovalUtil.init(App.instance)
    }

    val configs: StartInitSysBean?
        get() = sysConfig

    val ucAccountBean: AccountInfoBean?
        get() = cache?.ucAccount

    /**
     * Does a linear scan with an exact, case-sensitive match on type. If several items share a
     * type, the first one wins. A null cache or configList gives null.
     */
    private fun getItem(key: String): ConfigItemBean? {
        return cache?.configList?.find { key == it.type }
    }

    fun getGiftEffectV2(): Boolean {
        // toIntOrNull makes only the text "1" true; "0", "true", text that is not a number, and a
        // missing item all give false.
        return getItem("GIFT_EFFECT_V2")?.value?.toIntOrNull() == 1
    }

    val ignoreRequestReadPhoneStateChannels: String get() {
        return getItem("NOT_REQUEST_READ_PHONE_STATE_CHANNELS")?.value ?: ""
    }

    val notAutoAgreeAgreementChannels: String get() {
        return getItem("NOT_AUTO_AGREE_AGREEMENT_CHANNELS")?.value ?: ""
    }

    val ufileVideoUploadSizeLimit: Long get() {
        // The default is 10 * 1024 = 10240. A value that is present but not numeric throws from
        // toLong instead of falling back to the default.
        return getItem("UFILE_VIDEO_UPLOAD_MAX_SIZE")?.value?.toLong() ?: 10 * 1024
    }

    val h5WebUrl: String get() {
        return getItem("H5_ACTIVITY_HOST")?.value ?: ""
    }

    val memberHeadImageNumLimit: Int get() {
        // toInt throws on text that is not a number; only a missing item or null value gives 5.
        return getItem("MEMBER_HEAD_IMAGE_NUM_LIMIT")?.value?.toInt() ?: 5
    }

    fun getMemberVideoNumLimit(): Int {
        return getItem("MEMBER_VIDEO_NUM_LIMIT")?.value?.toInt() ?: 1
    }

    fun getChatUpSetLimit(): Int {
        return getItem("CHAT_UP_SET_LIMIT")?.value?.toInt() ?: 5
    }

    fun getHobbyCountLimit(): Int {
        return getItem("HOBBY_COUNT_LIMIT")?.value?.toInt() ?: 10
    }

    val shOpenUrl: String get() {
        return getItem("SH_OPEN_URL")?.value ?: ""
    }

    val shOpenUrlType: String get() {
        return getItem("SH_OPEN_URL_TYPE")?.value ?: ""
    }

    val addShareEnable: Boolean get() {
        // This uses toInt rather than toIntOrNull, so a value such as "yes" throws instead of
        // giving false.
        return getItem("INVITE_ACTIVITY")?.value?.toInt() == 1
    }

    val newMemberEnterVideoRecommend: Boolean get() {
        return getItem("NEW_MEMBER_ENTER_VIDEO_RECOMMEND")?.value?.toInt() == 1
    }

    fun getCallInviteOrderMinLimit(): Int {
        return getItem("CALL_INVITE_ORDER_MIN_LIMIT")?.value?.toIntOrNull() ?: 3
    }

    fun getDataFinderReportEnable(): Int {
        return getItem("DATA_FINDER_REPORT_ENABLE")?.value?.toInt() ?: 1
    }

    fun getDataFinderRechargeReportLimit(): Int {
        return getItem("DATA_FINDER_RECHARGE_REPORT_LIMIT")?.value?.toInt() ?: 0
    }

    fun getRoomManagerNumLimit(): Int {
        return getItem("ROOM_MANAGER_NUM_LIMIT")?.value?.toInt() ?: 0
    }

    fun getFakeRecommendInterval(): Int {
        return getItem("COMMON_FAKE_RECOMMEND_INTERVAL")?.value?.toIntOrNull() ?: 5
    }

    val superRecommendInterval: Long get() {
        // The default is 2 * 60 * 1000 = 120000. The same key also drives superInviteEnable, so
        // "-1" here returns -1 and also disables super invites.
        return getItem("SUPER_RECOMMEND_FIRST_INTERVAL")?.value?.toLongOrNull() ?: 2 * 60 * 1000L
    }

    val fakeRecommendIntervalV2: Long get() {
        // The default is 3 * 60 * 1000 = 180000.
        return getItem("COMMON_FAKE_RECOMMEND_INTERVAL_V2")?.value?.toLongOrNull()
            ?: (3 * 60 * 1000L)
    }

    val fakeChatUpV3Interval: Long get() {
        return getItem("COMMON_CHATUPV3_INTERVAL")?.value?.toLongOrNull() ?: 0L
    }

    val chatUpV3Enable: Boolean get() {
        return getItem("ANCHOR_RECOMMEND_CHATUP_ENABLE")?.value?.toIntOrNull() == 1
    }

    fun getTooManyUnreadCount(): Int {
        return getItem("MSG_TOO_MANY_UNREAD_COUNT")?.value?.toIntOrNull() ?: 5
    }

    val quickMatchVersion: Int get() {
        // Returns the raw integer rather than a Boolean, so callers can tell apart values other
        // than 0 and 1.
        return getItem("CALL_QUICK_MATCH_ENABLE")?.value?.toIntOrNull() ?: 0
    }

    fun getCallTopTip(): String? {
        return getItem("CALL_TOP_TIP")?.value
    }

    val callVoiceEnable: Boolean get() {
        return getItem("CALL_VOICE_ENABLE")?.value?.toIntOrNull() == 1
    }

    @JvmName("callVoiceEnableOf")
    fun getCallVoiceEnable(): Boolean = callVoiceEnable

    fun getMalePageTab(): String {
        return getItem("MALE_PAGE_TAB")?.value ?: "recommend_face"
    }

    fun getFemalePageTab(): String {
        return getItem("FEMALE_PAGE_TAB")?.value ?: "recommend"
    }

    fun getGirlSeeBoyResortEnable(): Boolean {
        return getItem("GIRL_SEE_BOY_RESORT_ENABLE")?.value?.toIntOrNull() == 1
    }

    fun getChatUpHideTime(): Int {
        return getItem("CHATUP_HIDE_TIME")?.value?.toIntOrNull() ?: 0
    }

    // 天秘
    private fun getTmCommonChatRoom(): String? {
        return getItem("COMMON_CHAT_ROOM")?.value
    }

    private fun getTpCommonChatRoom(): String? {
        return getItem("TRIPLE_ROOM_COMMON_CHAT_ROOM")?.value;
    }

    /**
     * When AppUserController.isVoiceType() is true the TRIPLE_ROOM key is read, otherwise
     * COMMON_CHAT_ROOM. Neither key falls back to the other, so the result is null if the chosen
     * key is absent.
     */
    fun getCommonChatRoom(): String? {
        return if (AppUserController.isVoiceType()) getTpCommonChatRoom() else getTmCommonChatRoom()
    }

    fun getMessageRedPoint(): Boolean {
        return getItem("MESSAGE_RED_POINT")?.value?.toIntOrNull() == 1
    }

    fun getRedEnvelopeEnable(): Boolean {
        return getItem("HOME_GROUP_RED_PACKET_OPEN")?.value?.toIntOrNull() == 1
    }

    val callRefuseRemindWuRaoEnable: Boolean get() {
        return getItem("CALL_REFUSE_REMIND_WURAO_ENABLE")?.value?.toIntOrNull() == 1
    }

    fun getLivePkEnable(): Boolean {
        return getItem("LIVE_PK_ENABLE")?.value?.toIntOrNull() == 1
    }

    val heartLevelEnable: Boolean get() {
        // Elvis binds tighter than ==, so this reads as (value ?: 1) == 1. A missing item or text
        // that is not a number gives true, and "0" gives false.
        return getItem("HEART_LEVEL_ENABLE")?.value?.toIntOrNull() ?: 1 == 1
    }

    fun getVoiceRoomEnable(): Boolean {
        // This is the same (value ?: 1) == 1 shape, so the switch is on unless the server sends
        // some other integer.
        return getItem("VOICE_ROOM_ENABLE")?.value?.toIntOrNull() ?: 1 == 1
    }

    val fraudTipEnable: Boolean get() {
        return getItem("FRAUD_TIP_ENABLE")?.value?.toIntOrNull() == 1
    }

    val boyMatchDuration: Long get() {
        return getItem("BOY_MATCH_DURATION")?.value?.toLongOrNull() ?: 6_000L
    }

    fun getHdGiftEnable(): Boolean {
        // This parses as (value ?: 0) == 1, so a missing item gives false, the same as the plain
        // == 1 getters.
        return getItem("HD_GIFT_TAB_ENABLE")?.value?.toIntOrNull() ?: 0 == 1
    }

    val gameOpenEnable: Boolean get() {
        return getItem("GAME_TYPE_ENABLE")?.value?.toIntOrNull() == 1
    }

    // a first interval of -1 turns super invites off
    val superInviteEnable: Boolean get() {
        // A missing item, text that is not a number, or a number beyond Int range makes
        // toIntOrNull give null, and null != -1 is true. In all those cases super invites count as
        // enabled.
        return getItem("SUPER_RECOMMEND_FIRST_INTERVAL")?.value?.toIntOrNull() != -1
    }

    val fakeInviteEnable: Boolean get() {
        return getItem("FAKE_INVITE_ENABLE")?.value?.toIntOrNull() == 1
    }

    val recommendAnchorFakeVideoEnable: Boolean get() {
        // Only the exact value 11 enables this; 1 or any other version number gives false.
        return getItem("RECOMMEND_ANCHOR_FAKE_VIDEO_VERSION")?.value?.toIntOrNull() == 11
    }

    val homeBannerPosition: Int get() {
        return getItem("HOME_BANNER_POSITION")?.value?.toIntOrNull() ?: 5
    }

    val vipBuyEntranceEnable: Boolean get() {
        return getItem("VIP_BUY_ENTRANCE_ENABLE")?.value?.toIntOrNull() == 1
    }

    val nobleOpenEnable: Boolean get() {
        return getItem("NOBLE_OPEN_ENABLE")?.value?.toIntOrNull() == 1
    }

    fun getCloseFriendOpenEnable(): Boolean {
        return getItem("CLOSE_FRIEND_OPEN_ENABLE")?.value?.toIntOrNull() == 1
    }

    val openGirlHomeListPos: Int get() {
        // The default is -1, outside the range of list positions, while any integer the server
        // sends is returned unchanged.
        return getItem("VIRTUAL_GIRL_HOME_LIST_POS")?.value?.toIntOrNull() ?: -1
    }

    fun getScriptCheckerEnable(): Int {
        // The result stays an Int from toInt, which throws on text that is not a number; a missing
        // item gives 0.
        return getItem("SCRIPT_CHECKER_ENABLE")?.value?.toInt() ?: 0
    }

    fun getScriptCheckerPromptText(): String {
        return getItem("SCRIPT_CHECKER_PROMPT_TEXT")?.value ?: ""
    }

    fun getScriptBlackList(): String {
        return getItem("SCRIPT_BLACK_LIST")?.value ?: ""
    }

    fun getLoveHomeTopImg(): String {
        return getItem("LOVE_HOME_TOP_IMG")?.value ?: ""
    }

    fun getLoveHutEnable(): Boolean {
        return getItem("LOVE_HUT_ENABLE")?.value?.toIntOrNull() == 1
    }

    fun getAnniversaryDayEnable(): Boolean {
        return getItem("ANNIVERSARY_DAY_ENABLE")?.value?.toIntOrNull() == 1
    }

    val t1v1ViolationCheckTimeMs: Long get() {
        return getItem("T1V1_VIOLATION_CHECK_TIME_MS")?.value?.toLongOrNull() ?: 20_000L
    }

    val timeGiftPackReqInterval: Long get() {
        return getItem("TIME_GIFT_PACK_REQ_INTERVAL")?.value?.toLongOrNull() ?: 60_000L
    }

    val appBackgroundTipTime: Int get() {
        return getItem("APP_BACKGROUND_TIP_TIME")?.value?.toIntOrNull() ?: 10
    }

    val glamourStartTaskEnable: Boolean get() {
        return getItem("GLAMOUR_START_TASK_ENABLE")?.value?.toIntOrNull() == 1
    }

    val keyPolicyText4: String get() {
        return getItem("KEY_POLICY_TEXT4")?.value ?: ""
    }

    fun getEnableNativeTryCatch(): Int {
        return getItem("ENABLE_NATIVE_TRY_CATCH")?.value?.toIntOrNull() ?: 0
    }

    val fateChatUpRecommendReqInterval: Long get() {
        return getItem("FATE_CHATUP_RECOMMEND_REQ_INTERVAL")?.value?.toLongOrNull() ?: 300_000L
    }

    val homeVideoButtonEnable: Boolean get() {
        return getItem("HOME_VIDEO_BUTTON")?.value?.toIntOrNull() == 1
    }

    val sVipCallBgUrl: String get() {
        return getItem("SVIP_CALL_BG_URL")?.value ?: ""
    }

    fun getMournColorRemovalConfig(): String {
        // The fallback "{}" is the text of an empty JSON object, so a caller that parses this
        // string gets an empty object rather than empty text.
        return getItem("MOURN_COLOR_REMOVAL_CONFIG")?.value ?: "{}"
    }

    val conversationListVersion: Int get() {
        // All three conversation-list version getters default to 1 when their key is absent or not
        // an integer.
        return getItem("CONVERSATION_LIST_VERSION")?.value?.toIntOrNull() ?: 1
    }

    val conversationListVersionMiyou: Int get() {
        return getItem("CONVERSATION_LIST_VERSION_MIYOU")?.value?.toIntOrNull() ?: 1
    }

    val conversationListVersionUnreply: Int get() {
        return getItem("CONVERSATION_LIST_VERSION_UNREPLY")?.value?.toIntOrNull() ?: 1
    }

    val interceptorMessages: String? get() {
        return getItem("INTERCEPTOR_MESSAGES")?.value
    }

    val exposureCardShowTime: Long get() {
        return getItem("EXPOSURE_CARD_SHOWTIME")?.value?.toLongOrNull() ?: 5000L
    }

    val noReplyMessageInterval: Long get() {
        // The default is 60, whereas the sync time below defaults to 5; what unit these numbers
        // are in is not stated here.
        return getItem("NO_REPLYMESSAGE_INTERVAL")?.value?.toLongOrNull() ?: 60L
    }

    val noReplyMessageSyncTime: Long get() {
        return getItem("NO_REPLYMESSAGE_SYNC_TIME")?.value?.toLongOrNull() ?: 5L
    }

    val tpXyMp4: String get() {
        return getItem("TP_XY_MP4")?.value ?: ""
    }
}
