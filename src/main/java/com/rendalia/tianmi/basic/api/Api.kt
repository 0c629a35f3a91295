/*
 * Holds relative request paths as string constants in one stateless singleton, with no methods and
 * no logic that builds, joins or sends a request. Each value is a slash-separated path with no
 * host or scheme, and its first segment groups related calls such as member, room, voice-room,
 * call, privateChat or game. Entries for one segment are scattered across the object rather than
 * kept together, so search by path prefix before adding an entry, to avoid a second constant for a
 * path that is already defined. Names mostly join the path's segments in camel case, but several
 * do not, so go by the value.
 */
package com.rendalia.tianmi.basic.api

/**
 * Every member is a const val String, so each reference is replaced by the literal at compile
 * time, and the values can serve as annotation arguments. Renaming a constant breaks its callers
 * at compile time. Changing a value changes every call site that uses it, with no error to flag
 * it.
 */
object Api {

    /**
     * This path lives under live/pk/ with the pk* entries further down. call/acceptInvite
     * (callAcceptInvite) is a different path despite the similar name, so choose by segment, not
     * by the word acceptInvite.
     */
    const val acceptInvite = "live/pk/acceptInvite" // 接受 PK 邀请
    /**
     * This pairs with acceptInvite under live/pk/. The call/ segment has its own refuseInvite and
     * refuseFakeInvite paths, which this constant does not reach.
     */
    const val refuseInvite = "live/pk/refuseInvite" // 拒绝 PK 邀请
    /**
     * This is one of several ai-named constants whose values start with game/virtual/, as do
     * aiSceneDescList, aiCheckSceneInfo, aiSaveScene and the gameV* entries. The ai prefix exists
     * only in the Kotlin names.
     */
    const val aiResetting = "game/virtual/resetting"
    /**
     * This is the first inviteApi/ path. The rest (inviteQrCodeUrl, inviteTips, invitationInfo,
     * invitationReceive, inviteDialogRemind and invitationDetailedlist) sit near the later product
     * and charge entries.
     */
    const val bindInviteCode = "inviteApi/bindInviteCode" // 绑定邀请码
    const val chatUpCoverSet = "privateChat/chatUpCoverSet"
    /**
     * This shares the square/api/ segment with squareApiHomeData, tvNoticeList, squareTodayFate
     * and the member-list paths at the end, even though its name has no square prefix.
     */
    const val homeTab = "square/api/homePageTabList" // 首页 Tab
    /**
     * This uses the game/dragonBoat/ segment, as do the gameDragonBoat*, getCpList, getDouble11*
     * and dwRankList entries. The names in that group vary, so a search on the path finds all of
     * them where a search on names would not.
     */
    const val cpFirstPage = "game/dragonBoat/cpFirstPage" // 龙舟活动
    /**
     * This shares version/ with versionStartInitSys and versionInfo, which are defined much
     * further down.
     */
    const val versionBannerList = "version/bannerList" // 获取banner 列表
    const val versionRoomBannerList = "version/roomBannerList" // 获取房间内banner
    const val versionClientProfileList = "version/clientProfileList" // 获取客户端配置列表
    /**
     * This is the only value here with a single segment and no slash. loginPhoneQuick extends it,
     * while the third-party login paths live under member/login/ near the end of the object.
     */
    const val login = "login" //登录
    const val loginPhoneQuick = "login/phoneQuick" //快速登录
    const val noticeMemberReportClientStatus = "notice/member/reportClientStatus" // 上报客户端状态
    const val memberUpdate = "member/update" // 修改个人资料
    const val sendCustomerMsg = "/privateChat/sendCustomerMsg" // 客服消息
    const val memberLogout = "member/logout" //登出
    const val memberCancelAccount = "member/cancelAccount" //注销账号
    /**
     * Despite the member prefix, this path starts with notice/member/, like
     * noticeMemberReportClientStatus, so the constant name alone would point to the wrong segment.
     */
    const val memberReportActive = "notice/member/reportActive" //上报活跃
    /**
     * This shows the usual naming rule: the segments member and memberDetail are joined in camel
     * case to give memberMemberDetail. Likewise, dynamic/dynamicApi/deleteDynamic gives
     * dynamicDynamicApiDeleteDynamic.
     */
    const val memberMemberDetail = "member/memberDetail" // 个人信息
    /**
     * This is a separate member/ path, not a variant of memberMemberDetail. Neither value depends
     * on the other.
     */
    const val memberQuickMemberDetail = "member/quickMemberDetail"
    const val memberIndexSearch = "member/indexSearch" // 首页搜索
    const val memberPreventHarassSet = "member/preventHarassSet" // 防骚扰设置
    const val memberSaveMemberViewRecord = "member/saveMemberViewRecord" // 查看详情，记录浏览历史
    const val memberCheckBindPhoneNumber = "member/checkBindPhoneNumber" // 查看是否绑定了手机号
    const val memberThirdBindPhone = "member/thirdBindPhone" // 绑定手机号
    const val memberCheckCode = "member/checkCode" // 检查验证码
    const val memberRegisterSend = "member/register/send" // 注册验证码发送
    const val videoFeaturedVideo = "video/featuredVideo" // 查询精选视频列表
    /**
     * Versioned paths keep the older one beside the newer: video/featuredVideo and
     * video/featuredVideoV2 are both defined, as are the two sign/ pairs. Moving a caller between
     * them means choosing a different constant, not editing a value.
     */
    const val videoFeaturedVideoV2 = "video/featuredVideoV2" // 查询精选视频列表
    const val videoFeaturedVideoCondition = "video/featuredVideoCondition"
    const val videoExplore = "video/explore" // 视频广场
    const val memberHeadImageList = "member/headImageList" // 头像列表
    const val memberUpdateHeadImage = "member/updateHeadImage" // 修改头像
    const val memberUploadHeadImage = "member/uploadHeadImage" // 上传头像
    const val memberBlackList = "member/blackList" // 黑名单列表
    /**
     * This pairs with roomCancelFollow (room/cancelFollow), and roomBlackUser pairs with
     * roomCancelBlack. Both undo paths are defined much lower, in the room/ block near giftList.
     */
    const val roomFollow = "room/follow" // 关注
    const val memberMyPerformanceV2 = "member/myPerformanceV2" // 查询我的绩效
    const val roomPage = "room/page"
    const val getBottleRandomContent = "driftBottle/bottleRandomContent" // 获取瓶子详情内容
    const val sendReplyBottle = "driftBottle/replyBottle" // 回复漂流瓶
    const val throwBottle = "driftBottle/throwBottle" // 扔漂流瓶
    const val scoopBottle = "driftBottle/scoopBottle" // 捞漂流瓶
    /**
     * room/mute and room/cancelMute serve the room/ segment. The voice-room/ segment has its own
     * mute and cancelMute paths under tp* names, so the two sets are not interchangeable.
     */
    const val roomMute = "room/mute" // 禁言
    const val roomCancelMute = "room/cancelMute" // 取消禁言
    const val roomKickOutRoom = "room/kickOutRoom" // 踢出房间
    const val roomBlackUser = "room/blackUser" // 拉黑用户
    const val videoExploreReport = "video/exploreReport" // 视频广场-查看视频次数上报
    /**
     * This goes to voice-room/chatSendGift, while giftChatSendGift goes to gift/chatSendGift. Both
     * carry the same description, so choose by segment.
     */
    const val tripleChatSendGift = "voice-room/chatSendGift" // 聊天送礼
    const val chargeGetChargeData = "charge/getChargeData"
    const val roomExtraInfo = "room/extraInfo"
    const val contactsFollowMemberList = "contacts/followMemberList" // 我的关注列表
    const val contactsFanMemberList = "contacts/fanMemberList" // 我的粉丝列表
    const val contactsLiveRemind = "contacts/LiveRemind" // 更新直播通知
    const val systemMessageLastMessage = "system/message/lastMessage" // 查询系统消息
    const val systemMessageList = "system/message/list" // 分页查询系统消息
    const val memberLabelSave = "memberLabel/save" // 自定义标签保存接口
    const val memberLabelList = "memberLabel/list" // 我的标签列表
    const val giftChatSendGift = "gift/chatSendGift" // 聊天送礼
    /**
     * This name is in upper snake case, like TV_NOTICE_LIST, SQUARE_API_POSITION_COMMIT, CHAT_UP
     * and VIDEO_HOME_RECOMMEND. The case of a name carries no meaning here; only the string value
     * does.
     */
    const val CALL_MONITOR = "call/monitor" // 实时监控
    const val memberBindZfb = "member/bindZfb" // 绑定支付宝
    /**
     * call/proxyBoySuperRecommend and call/boySuperRecommend (callBoySuperRecommend) are two
     * different paths that differ only by the proxy word.
     */
    const val callProxyBoySuperRecommend = "call/proxyBoySuperRecommend"
    /**
     * The call/ segment has several cancel paths: cancelInvite, cancelInviteOrder,
     * fakeCancelInvite and cancelMatch. Each is a separate string, so editing one leaves the
     * others as they are.
     */
    const val callCancelInvite = "call/cancelInvite" // 取消邀请
    const val callCancelInviteOrder = "call/cancelInviteOrder" //  立即取消邀约
    const val callAcceptInvite = "call/acceptInvite" // 接受邀约
    const val callRefuseInvite = "call/refuseInvite" // 拒绝邀约
    const val callClose = "call/close" // 关闭连线
    const val callOnlineBoyList = "call/onlineBoyList" // 在线男用户
    const val giftRoomMemberRanking = "gift/roomMemberRanking" // 直播间贡献榜
    /**
     * Equipment paths are spread out: these three, equipmentApiSearchMember, the shop and buy
     * entries beside the call block, and equipmentApiTitleList. All of them use equipmentApi/.
     */
    const val equipmentApiGetMyEquipments = "equipmentApi/getMyEquipments" // 获取我的装备
    const val equipmentApiUseEquipment = "equipmentApi/useEquipment" // 使用用户装备
    const val equipmentApiNotUseEquipment = "equipmentApi/notUseEquipment" // 取消使用装备
    /**
     * This lives under game/wishesCollection/, as does getJiKaActivityTips.
     * gameDragonBoatChatIconWishesCollection is a dragonBoat path that only shares the word.
     */
    const val getWishesCollectionDetail = "game/wishesCollection/detail" // 心愿单
    const val gameRechargeLotteryDraw = "game/rechargeLottery/draw" //充值中奖抽奖
    const val gameRechargeLotteryDetail = "game/rechargeLottery/detail" // 充值中奖详情
    const val gameRechargeLotteryWinningRecord = "game/rechargeLottery/winningRecord" // 充值中奖记录
    const val getHyGift = "charge/getHyGift"
    /**
     * The live/pk/ group continues here after acceptInvite and refuseInvite at the top.
     * livePkSeatList and pkClose complete it.
     */
    const val pkInvite = "live/pk/invite" // 发起PK 邀请
    const val pkConfig = "live/pk/config" // 发起PK配置
    const val pkUpdateConfig = "live/pk/updateConfig" // 修改PK配置
    const val pkUserList = "live/pk/pkUserList" // PK 用户列表
    const val pkContribution = "live/pk/contribution" // PK 贡献
    /**
     * The name says randomPkUser, but the last segment is match. call/match (callMatch) ends the
     * same way, so only the full path tells the two apart.
     */
    const val randomPkUser = "live/pk/match" // 随机 PK 匹配
    const val livePkSeatList = "live/pk/seatList"
    const val squareTodayFate = "square/api/todayFate" // 我的缘分页数据
    const val getJiKaActivityTips = "game/wishesCollection/jiKaActivityTips" // 许愿屋活动提示
    const val equipmentApiSearchMember = "equipmentApi/searchMember"
    /**
     * room/create and voice-room/create (tpRoomCreate) are separate paths.
     * room/createRoomCondition is defined further down as roomCreateRoomCondition.
     */
    const val roomCreate = "room/create" // 创建房间
    const val roomDetail = "room/detail" // 房间详情
    const val pkClose = "live/pk/close" // pk 主动终止
    /**
     * room/stop and room/exit (roomExit) are distinct paths. roomEnter, further down, is the
     * matching entry path.
     */
    const val roomStop = "room/stop" // 关闭房间
    /**
     * The luckLottery group is split across the object: gamePrizeResult here; gameHistory,
     * gameWeek, openPrizeHistory and gamesList further down; and the zp and grandPrize entries
     * near the end. All of them use game/luckLottery/.
     */
    const val gamePrizeResult = "game/luckLottery/gamePrizeResult" // 中奖结果查询
    const val roomSendMsg = "room/sendMsg" // 房间发送消息
    const val privateChatBuyChatInfo = "privateChat/buyChatInfo" // 购买聊天信息
    const val privateChatBuyChat = "privateChat/buyChat" // 购买聊天
    /**
     * sign/ keeps an original and a V2 path for both the sign-in and the query. The V2 constants
     * carry the suffix in both name and value.
     */
    const val signCommonSignIn = "sign/commonSignIn" // 普通签到
    const val signQuerySignInfo = "sign/querySignInfo" // 查询签到信息
    const val signCommonSignInV2 = "sign/commonSignInV2" // 普通签到V2
    const val signQuerySignInfoV2 = "sign/querySignInfoV2" // 查询签到信息V2
    const val signRechargeSignAwardInfo = "sign/rechargeSignAwardInfo" // 查询签到领取信息
    const val signRechargeSign = "sign/rechargeSign" // 领取奖励
    /**
     * The name joins every segment, which gives the long dynamicDynamicApi prefix. The other
     * dynamicApi paths are defined further down.
     */
    const val dynamicDynamicApiGetUnreadDynamicMessageCount = "dynamic/dynamicApi/getUnreadDynamicMessageCount" // 动态消息数量
    const val memberIdentityVerify = "member/identityVerify" // 实名认证
    const val memberIdentityVerifyChange = "member/identityVerifyChange" // 实名认证修改
    const val memberCheckIdentityVerify = "member/checkIdentityVerify" // 实名认证查询
    const val memberRealPersonCheck = "member/realPersonCheck" // 真人认证
    const val memberGetBankInfo = "member/getBankInfo" // 绑定银行卡用户收款银行信息
    const val memberBindBankCard = "member/bindBankCard" // 绑定银行卡
    /**
     * Both littleGames paths share game/littleGames/ and differ only in the last segment.
     */
    const val getGameIsCooling = "game/littleGames/getGameIsCooling" // 小游戏是否冷却
    const val reportGameResult = "game/littleGames/reportGameResult" // 上报小游戏结果
    const val rankingRankingTitleList = "ranking/rankingTitleList" // 查询排行榜类型列表
    const val rankingRankingList = "ranking/rankingList" // 查询排行榜列表

    /**
     * From here to tpRoomCancelMicApply, every value starts with voice-room/. The hyphen is part
     * of the segment, unlike the camel-case segments elsewhere; api-msg and api-push further down
     * are hyphenated too.
     */
    const val tpRoomCreate = "voice-room/create"  //直播房-创建
    const val tpRoomEnter = "voice-room/enter"  //直播房-进入
    const val tpRoomDetail = "voice-room/detail"  //直播房-详情
    const val tpRoomSetting = "voice-room/setting"  //直播房-设置
    const val tpRoomSendMessage = "voice-room/sendMessage"  //直播房-发送消息
    const val tpRoomShare = "voice-room/share"  //直播房-分享
    const val tpRoomUnlockMic = "voice-room/unlockMic"  //直播房-解锁麦位
    const val tpRoomLockMic = "voice-room/lockMic"  //直播房-锁麦
    const val tpRoomLeaveMic = "voice-room/leaveMic"  //直播房-下麦
    const val tpRoomMute = "voice-room/mute"  //直播房-禁言
    const val tpRoomBanned = "voice-room/banned"  //直播房-封禁
    const val tpRoomMicList = "voice-room/micList"  //直播房-麦位列表
    const val tpRoomOnlineMemberList = "voice-room/memberList"  //直播房-房间成员列表
    /**
     * Mic requests come in two named sets with separate paths. One is the invitation set:
     * inviteMic, acceptMicInvite and refuseMicInvite. The other is the application set:
     * connectMicApply, acceptMicApply, refuseMicApply, cancelMicApply and micApplyList.
     */
    const val tpRoomInviteConnectMic = "voice-room/inviteMic"  //直播房-邀请上麦
    const val tpRoomConnectMicApply = "voice-room/connectMicApply"  //直播房-申请上麦
    const val tpRoomAcceptMicApply = "voice-room/acceptMicApply"  //直播房-同意上麦申请
    const val tpRoomAcceptMicInvite = "voice-room/acceptMicInvite"  //直播房-同意上麦邀请
    const val tpRoomExit = "voice-room/exit"  //直播房-退出当前房间
    const val tpRoomGiveGift = "voice-room/giveGift"  //直播房-送礼物
    /**
     * The 2 in this name does not mark a newer version. The value has a different last segment,
     * giveGiftToMemberList, and tpRoomGiveBagGift2 likewise maps to tripleBagSendGiftToMembers.
     */
    const val tpRoomGiveGift2 = "voice-room/giveGiftToMemberList"  //直播房-送礼物
    const val tpRoomCancelMute = "voice-room/cancelMute"  //直播房-解除禁言
    const val tpRoomKickedList = "voice-room/kickedList"  //直播房-被踢列表
    const val tpRoomMutedList = "voice-room/mutedList"  //直播房-被禁言列表
    const val tpRoomMicApplyList = "voice-room/micApplyList"  //直播房-申请上麦列表
    const val tpRoomRefuseMicApply = "voice-room/refuseMicApply"  //直播房-拒绝上麦申请
    /**
     * This sits under voice-room/ with tripleBagSendGift as its last segment. The plain
     * voice-room/giveGift above is a separate path.
     */
    const val tpRoomGiveBagGift = "voice-room/tripleBagSendGift"  // 三人房背包送礼物
    const val tpRoomGiveBagGift2 = "voice-room/tripleBagSendGiftToMembers"  // 三人房背包送礼物
    const val tpRoomRefuseMicInvite = "voice-room/refuseMicInvite"  //直播房-拒绝上麦邀请
    const val tpRoomKickMic = "voice-room/kickMic"  //直播房-踢出麦位
    const val tpRoomClearMicPoints = "voice-room/clearMicPoints"  //直播房-重置麦位上的积分
    const val tpRoomCancelMicApply = "voice-room/cancelMicApply"  //直播房-取消上麦申请

    /**
     * Entries named triple do not share one segment. This one, tripleChatSendGift and the
     * game-card pair use voice-room/. The tripleCp* ones and tripleFriendList use cp/, and
     * tripleMemberGameCard, tripleUpdateGameCard and tripleMemberCpDetail use member/.
     */
    const val tripleVoiceRoomList = "voice-room/list"  // 三人房-直播间列表
    /**
     * privateChat/chatUp and privateChat/anchorChatUp (CHAT_UP) are separate paths, as are
     * batchChatUp, quickChatUp and the chatUpSet entries.
     */
    const val privateChatChatUp = "privateChat/chatUp" //搭讪

    const val tripleGameCardConfig = "voice-room/gameCardConfig"  // 三人房-游戏卡片配置
    const val tripleGameCardList = "voice-room/gameCardList"  // 三人房-游戏卡片列表
    const val tripleCpDetail = "cp/cpDetail"  // 三人房-cp详情
    const val tripleCpRelation = "cp/relation"  // 三人房-用户相互关系
    const val tripleCpUpgradeGiftInfo = "cp/upgradeGiftInfo"  // 三人房-cp升级礼物信息
    const val tripleCpDeclaration = "cp/declaration"  // 三人房-用户表白
    const val tripleCpDeclarationDetail = "cp/declarationDetail"  // 三人房-用户表白详情
    const val tripleCpRandomDeclaration = "cp/randomDeclaration"  // 三人房-随机表白
    const val tripleCpPrivateChat = "cp/privateChat"  // 三人房-cp私聊
    const val tripleCpSengCpGift = "cp/sengCpGift"  // 三人房-cp送礼
    const val tripleCpAddFriendGiftInfo = "cp/addFriendGiftInfo"  // 三人房-用户加好友前基础信息
    const val tripleCpAddFriend = "cp/addFriend"  // 三人房-用户加好友
    const val tripleFriendList = "cp/friendList"  // 三人房-好友列表
    const val tripleCpDismissCp = "cp/dismissCp"  // 三人房-解除CP
    const val tripleMemberGameCard = "member/memberGameCard"  // 三人房-我的游戏卡片
    const val tripleUpdateGameCard = "member/updateGameCard"  // 三人房-修改我的卡片
    /**
     * This is named tripleMemberCpDetail, but the value is member/personalCpDetail. The value, not
     * the name, sets the path.
     */
    const val tripleMemberCpDetail = "member/personalCpDetail"  // 个人cp信息
    const val roomCancelFollow = "room/cancelFollow"  //  取消关注
    const val roomCancelBlack = "room/cancelBlack"  //  取消黑名单
    const val roomMemberDetail = "room/memberDetail"  // 查询房间内成员信息
    const val roomRoomMemberList = "room/roomMemberList"  // 房间内成员列表
    const val roomRoomManagerList = "room/roomManagerList"  // 查询房间内管理员列表
    /**
     * gift/list and gift/give sit under gift/, while the voice-room/ gifting paths are the
     * tpRoomGiveGift* entries. The two segments stay separate even where their descriptions match.
     */
    const val giftList = "gift/list"  // 全量礼物列表
    const val giftGive = "gift/give"  // 送礼物
    const val setManager = "room/setManager"  // 添加管理员
    const val roomCancelManager = "room/cancelManager"  // 撤销管理员
    /**
     * The value's last segment is neighbor, not switch, so search by the value when tracing this
     * call.
     */
    const val roomSwitch = "room/neighbor"  // 房间切换

    const val inviteApiInviteQrCodeUrl = "inviteApi/inviteQrCodeUrl"
    const val productList = "product/list"  // 商品列表
    /**
     * This pairs with chargeExchangeProductList further down. The Tripe suffix is part of both
     * name and value here and in chargeExchangeDiamondTripe, so each pair holds two distinct
     * strings.
     */
    const val chargeExchangeProductListTripe = "charge/exchangeProductListTripe" //商品兑换列表
    const val memberBindUnion = "member/bindUnion" // 绑定银联
    const val withdrawApply = "withdraw/apply" // 申请提现
    /**
     * charge/exchangeDiamond and charge/exchangeDiamondTripe are separate values; the second is
     * defined near the guard entries.
     */
    const val chargeExchangeDiamond = "charge/exchangeDiamond" // 钻石兑换
    const val fateChatUpRecommend = "privateChat/fateChatUpRecommend"
    const val inviteTips = "inviteApi/inviteTips" // 获取用户邀请相关开关提示
    const val invitationInfo = "inviteApi/invitationInfo" // 领取奖励-邀请信息
    const val invitationReceive = "inviteApi/invitationReceive" // 领取邀请奖励
    const val inviteDialogRemind = "inviteApi/inviteDialogRemind" // 邀请提醒
    const val tvNoticeList = "square/api/tvNoticeList"
    /**
     * This holds exactly the same string as tvNoticeList above. The two constants are independent,
     * so changing one value leaves the other on the old path.
     */
    const val TV_NOTICE_LIST = "square/api/tvNoticeList"
    const val buyPrivate = "privateChat/buyPrivate"  // 私聊——购买私密照片或者私密视频
    const val buyPrivatePre = "privateChat/buyPrivatePre"  // 私聊——购买私密照片或者私密视频，预检查
    const val privateChatBuyChatDouCount = "privateChat/buyChatDouCount"  // 私聊——查询聊天需要的甜豆
    const val getLastOrderInfo = "/charge/getLastOrderInfo"  // 未支付的充值订单
    /**
     * The name says invitationList, while the last segment is invitationDetailedlist with a
     * lower-case l, so copy the value exactly when referring to it elsewhere.
     */
    const val invitationList = "inviteApi/invitationDetailedlist"  // 邀请明细列表
    /**
     * mission/memberMissionList is the only mission/ path in this part. The other mission/ entries
     * follow the heartLevel entry further down.
     */
    const val memberMissionList = "mission/memberMissionList"  //  成员任务
    const val getScreenLabel = "member/getScreenLabel" // 首页-筛选标签

    /**
     * 版本
     **/
    const val versionStartInitSys = "version/startInitSys" //APP启动 系统初始化
    const val versionInfo = "version/info" // 获取App信息

    /**
     * 直聊
     */

    const val roomEnter = "room/enter" // 房间进入

    /**
     * 支付宝
     **/
    const val alipayCreateOrder = "alipay/createOrder"

    /**
     * 空间
     **/
    const val squareApiHomeData = "square/api/homeData" // 查询首页数据
    const val squareApiPage = "square/api/page"
    /**
     * This, reportExposureClick and SQUARE_API_POSITION_COMMIT all use square/api/, though only
     * the last name shows it.
     */
    const val apiExposureList = "square/api/exposureList" // 上报曝光记录列表
    const val reportExposureClick = "square/api/reportExposureClick" // 上报曝光点击
    const val SQUARE_API_POSITION_COMMIT = "square/api/positionCommit" // 操作行为上报

    /**
     * 动态
     **/
    const val dynamicDynamicApiCreateDynamic = "dynamic/dynamicApi/createDynamic" // 创建动态
    const val dynamicDynamicApiGetMemberDynamiclist = "dynamic/dynamicApi/getMemberDynamiclist" // 查询指定用户动态(个人页)
    const val dynamicDynamicApiGetDynamicDetail = "dynamic/dynamicApi/getDynamicDetail" // 查询动态详情
    const val dynamicDynamicApiDynamicPraise = "dynamic/dynamicApi/dynamicPraise" // 动态点赞
    const val dynamicDynamicApiDoComment = "dynamic/dynamicApi/doComment" // 评论
    const val dynamicDynamicApiDeleteComment = "dynamic/dynamicApi/deleteComment" // 删除动态评论
    const val dynamicDynamicApiDynamicCommentList = "dynamic/dynamicApi/dynamicCommentList" // 查询动态评论
    const val dynamicDynamicApiDeleteDynamic = "dynamic/dynamicApi/deleteDynamic" // 删除动态
    /**
     * personalDynamicList and getMemberDynamiclist are separate dynamicApi paths. The second keeps
     * a lower-case l in Dynamiclist, so copy values exactly.
     */
    const val dynamicDynamicApiPersonalDynamicList = "dynamic/dynamicApi/personalDynamicList"
    const val dynamicDynamicApiGetDynamicMessageList = "dynamic/dynamicApi/getDynamicMessageList" // 动态消息

    const val memberFreeVideoInformation = "member/freeVideoInformation"
    const val memberGetRongCloudToken = "member/getRongCloudToken" // 查询当前用户的token
    const val memberUploadVoiceSignature = "member/uploadVoiceSignature" // 设置语音签名
    const val memberRemoveVoiceSignature = "member/removeVoiceSignature"  // 删除语音签名
    const val memberRemoveVideo = "member/removeVideo"  // 删除视频
    const val memberUploadVideo = "member/uploadVideo"  // 上传视频
    const val memberVideoListV2 = "member/videoListV2"  // 视频列表
    const val memberSetCoverVideo = "member/setCoverVideo"  // 设置封面视频
    const val memberRemovePrivateVideo = "member/removePrivateVideo"  // 删除私密视频
    const val memberUploadPrivateVideo = "member/uploadPrivateVideo"  // 上传私密视频
    const val memberPrivateVideoList = "member/privateVideoList"  // 查询私密视频
    const val memberVoiceSignatureTemplate = "member/voiceSignatureTemplate"  // 获取语音签名的模板

    /**
     * 直聊房
     */
    const val privateChatOnlineFriend = "privateChat/onlineFriend"

    /**
     * 贵族
     **/
    const val nobleInfo = "noble/nobleInfo" // 查询贵族基本信息
    const val privilegeList = "noble/privilegeList" // 贵族特权列表
    const val giftUsePermission = "noble/giftUsePermission"
    const val noblePrivacySet = "noble/privacySet" // 隐私设置

    /**
     * 用户举报
     **/
    const val reportCreate = "report/create" // 创建举报

    const val privateChatUnreadMessageList = "privateChat/unreadMessageList" // 获取留言列表

    /**
     * 反馈
     */
    const val feedbackReport = "feedback/report" // 提交反馈内容

    /**
     * The charge/ record paths differ only in the last segment. chargeYellowDiamondsRecord is the
     * one whose segment starts with an upper-case letter, so keep its case when copying.
     */
    const val chargeSweetPeaRecord = "charge/sweetPeaRecord" // 甜心豆变更记录
    const val chargePropRecord = "charge/propRecord"
    const val chargeGoldRecord = "charge/goldRecord" // 积分变更记录
    const val chargeYellowDiamondsRecord = "charge/YellowDiamondsRecord" // 黄钻变更记录
    const val chargeStarLightRecord = "charge/starLightRecord" // 星光变更记录
    const val chargeCharmRecord = "charge/charmRecord" // 魅力值变更明细记录

    /**
     * 聊天气泡列表
     */
    const val privateChatLetterBgList = "privateChat/letterBgList" // 聊天气泡列表
    const val privateChatChangeLetterBg = "privateChat/changeLetterBg" // 设置聊天背景

    /**
     * The constant is named with Set, but the value is privateChat/quickChatUp. The switch is the
     * separate quickChatUpEnable path.
     */
    const val privateChatSetQuickChatUp = "privateChat/quickChatUp" // 闪电点亮
    const val privateChatSetQuickChatUpEnable = "privateChat/quickChatUpEnable" // 闪电点亮开关
    /**
     * This is named gameHistory, but its value is under game/luckLottery/. gameEggHistory and the
     * goldenMiner history paths belong to other games.
     */
    const val gameHistory = "game/luckLottery/lotteryHistory"

    const val gameWeek = "game/luckLottery/weekRank"
    const val openPrizeHistory = "game/luckLottery/openAwardHistory"
    const val gamesList = "game/luckLottery/gamesList"

    /**
     * 充值
     */
    const val chargeGetRechargeTipList = "charge/getRechargeTipList" // 充值列表信息提醒
    const val chargeGetQuickProductList = "charge/getQuickProductList" // 快捷充值列表
    const val chargeGetOrderNo = "charge/getOrderNo" // 支付订单号

    /**
     * The name starts with gifPack while the value starts with giftPack/. The buy path,
     * gifPackBuyDiscountGiftPack, uses the same spelling and is defined further down.
     */
    const val gifPackGetDiscountGiftPack = "giftPack/getDiscountGiftPack" // 折扣礼包

    const val squareApiContactMemberList = "square/api/contactMemberList"

    /**
     * Gift wall paths are three member/ entries: giftWallList here, and giftWallInfo and
     * userGiftWallList further down.
     */
    const val getGiftWallList = "member/giftWallList" // 获取礼物墙

    const val gameDragonBoatCpDetail = "game/dragonBoat/cpDetail"
    const val gameDragonBoatChatIconDouble11 = "game/dragonBoat/chatIcon/double11"
    const val getCpList = "game/dragonBoat/cpList"

    /**
     * 双11活动
     */
    const val getDouble11OpenRedPacket = "game/dragonBoat/double11OpenRedPacket"
    const val getDouble11Info = "game/dragonBoat/double11Info"
    const val getActivityTipsDouble11 = "game/dragonBoat/double11activityTips"
    const val getActivityTipsCommon = "square/api/getActivityTips/common"
    const val dwRankList = "game/dragonBoat/dwRankList" // 斗舞榜

    /**
     * 视频语音通话
     */
    const val callQuickInviteCondition = "call/quickInviteCondition" // 直接呼叫的条件与费用
    const val callInvite = "call/invite" // 发起邀请
    const val callMatch = "call/match" // 随机通话
    const val callQuickInvite = "call/quickInvite" // 快速邀约
    const val callStart = "call/start" // 开始连线
    const val callCancelMatch = "call/cancelMatch" // 取消匹配
    const val callMatchLog = "call/matchLog"
    /**
     * Fake invites have their own paths, fakeCancelInvite and refuseFakeInvite, kept apart from
     * cancelInvite and refuseInvite.
     */
    const val callFakeCancelInvite = "call/fakeCancelInvite" // 取消假邀约
    const val callRefuseFakeInvite = "call/refuseFakeInvite" // 拒绝假邀约
    const val callVerifyInfo = "call/verifyInfo"
    const val callGirlInviteRemind = "call/girlInviteRemind" // 女嘉宾接单提醒
    /**
     * The set and range paths come in voice and video pairs. The video range value ends in V2
     * while its name does not, so the name gives no hint of the version.
     */
    const val callConfigVoicePrice = "call/setVoicePe" // 女嘉宾语音价格设置
    const val callGetVoicePriceRange = "call/getVoicePeRange" // 获取语音价格设置范围
    const val callConfigVideoPrice = "call/setVideoPe" // 女嘉宾视频价格设置
    const val callGetVideoPriceRange = "call/getVideoPeRangeV2" // 获取视频价格设置范围
    const val callReportTime = "call/reportTime" // 通话结束上报
    const val aiSceneDescList = "game/virtual/sceneDescList" // 扮演ai角色列表
    const val aiCheckSceneInfo = "game/virtual/checkSceneInfo" // AI聊天校验场景

    const val equipmentApiBuyEquipment = "equipmentApi/buyEquipment" // 购买装扮
    const val equipmentApiGetEquipmentShop = "equipmentApi/getEquipmentShop" // 获取装扮商店
    const val equipmentApiGetEquipmentBuySelection = "equipmentApi/getEquipmentBuySelection" // 获取购买装扮选项

    const val aiSaveScene = "game/virtual/saveScene"
    const val aiSaveRelation = "game/virtual/saveRelation"
    /**
     * This holds the same string as aiSaveRelation, game/virtual/saveRelation. The two constants
     * are independent, so editing one leaves the other unchanged.
     */
    const val gameVSaveRelation = "game/virtual/saveRelation"
    const val gameVGirlfriends = "game/virtual/girlfriends"

    const val privateChatCallSendMsg = "privateChat/callSendMsg" // 验证弹出的私聊信息是否可以发送

    /**
     * All seven glamourStar values use game/glamourStar/. newAnchorReceive and taskRewardReceive
     * lack the get prefix that the others have.
     */
    const val getGlamourStarTab = "game/glamourStar/tabs"
    const val getGlamourStarTodayTotal = "game/glamourStar/todayTotal"
    const val getGlamourStarTaskInfo = "game/glamourStar/taskInfo"
    const val getGlamourStarTaskComplete = "game/glamourStar/taskComplete"
    const val getGlamourStarNewAnchorInfo = "game/glamourStar/newAnchorInfo"
    const val newAnchorReceive = "game/glamourStar/newAnchorReceive"
    const val taskRewardReceive = "game/glamourStar/taskRewardReceive"
    /**
     * memberBag/ holds the bag detail, sign gift and send gift paths. Bag gifting in voice-room/
     * uses the tpRoomGiveBagGift entries instead.
     */
    const val memberBagBagDetail = "memberBag/bagDetail"
    const val memberBagSignGift = "memberBag/signGift"
    const val memberBagSendGift = "memberBag/sendGift"

    /**
     * This uses the same game/loveHome/ segment as the love* group below, though it sits above
     * that group's header.
     */
    const val loveOpenHutBox = "game/loveHome/openHutBox"

    /**
     * 小家
     */
    const val loveBuildHomeRecord = "game/loveHome/buildHomeRecord"
    const val loveDrawHistoryTip = "game/loveHome/drawHistoryTip"
    const val loveHomeDiary = "game/loveHome/homeDiary"
    const val loveHomePreciousRecord = "game/loveHome/homePreciousRecord"
    const val loveHomeMyRuleList = "game/loveHome/ruleImages"
    const val loveHomeHome1v1Entrance = "game/loveHome/home1v1Entrance"
    const val loveHomeGiftInfo = "game/loveHome/giftInfo"
    const val loveHomeDismiss = "game/loveHome/dismiss"
    const val loveAnniversaryDay = "game/loveHome/anniversaryDay"
    /**
     * This is named loveZpLuck, but the value ends in lottery; loveZpInfo next to it ends in
     * zpInfo.
     */
    const val loveZpLuck = "game/loveHome/lottery"
    const val loveZpInfo = "game/loveHome/zpInfo"
    const val loveTaskInfo = "game/loveHome/taskInfo"
    const val loveMyHomeInfo = "game/loveHome/myHomeInfo"
    const val loveAnniversaryDayInfo = "game/loveHome/anniversaryDayInfo"
    const val loveHomeMyHomeList = "game/loveHome/myHomeList"

    const val vipApiGetSVipNameList = "vipApi/getSVipNameList"
    const val vipApiGetVipNameList = "vipApi/getVipNameList"
    const val vipApiGetGirlVipNameList = "vipApi/getGirlVipNameList"
    const val vipApiBuyVip = "vipApi/buyVip"
    const val vipApiReceiveVideoTicket = "vipApi/receiveVideoTicket"
    const val vipApiSVipTodayReward = "vipApi/sVipTodayReward"
    const val vipApiBuyVipRecord = "vipApi/buyVipRecord"

    const val CHAT_UP = "privateChat/anchorChatUp"

    /**
     * api/ is a segment of its own here, shared by destinyMatch and heartLevel. The second value
     * ends in sendMatchInviteV2, while its name has no V2.
     */
    const val apiDestinyMatchMatchEnable = "api/destinyMatch/matchEnable"
    const val apiDestinyMatchSendMatchInvite = "api/destinyMatch/sendMatchInviteV2"

    /**
     * heartLevel also appears in missionHeartLevelMissionList, which is under mission/, not
     * api/heartLevel/.
     */
    const val apiHeartLevelGetHeartLevelBaseInfo = "api/heartLevel/getHeartLevelBaseInfo"

    const val callBoyMatchData = "call/boyMatchData"
    const val callBoySuperRecommend = "call/boySuperRecommend"

    /**
     * These are five mission/ paths. memberMissionList, also under mission/, is defined much
     * higher up.
     */
    const val missionMissionDoneNotice = "mission/missionDoneNotice"
    const val missionHeartLevelMissionList = "mission/heartLevelMissionList"
    const val missionHostMissionList = "mission/hostMissionList"
    const val missionReceiveMissionBox = "mission/receiveMissionBox"
    const val missionReceiveMissionGift = "mission/receiveMissionGift"

    /**
     * api-msg and api-push use hyphenated segments, like voice-room.
     */
    const val uploadSaveUploadRecord = "upload/saveUploadRecord"
    const val apiMsgServerSend = "api-msg/serverSend"
    const val apiPushFeedbackClick = "api-push/feedbackClick"

    const val guardConfigInfos = "guard/configInfos"
    const val guardGuardMemberList = "guard/guardMemberList"
    const val guardBuyGuard = "guard/buyGuard"

    const val chargeExchangeProductList = "charge/exchangeProductList"
    const val chargeExchangeDiamondTripe = "charge/exchangeDiamondTripe"

    const val roomCreateRoomCondition = "room/createRoomCondition"

    /**
     * This drift bottle detail path sits apart from the driftBottle/ group near roomPage, but all
     * five of those paths use driftBottle/.
     */
    const val getBottleDetail = "driftBottle/bottleDetail"

    /**
     * The fansGroup* names map to fansClub/fans/ values. setBrandWearStatus and fansBaseInfo share
     * that segment under different prefixes.
     */
    const val fansGroupUpdateName = "fansClub/fans/setClubName"
    const val fansBaseInfo = "fansClub/fans/baseInfo"
    const val fansGroupUserList = "fansClub/fans/fansMemberList"
    const val setBrandWearStatus = "fansClub/fans/setBrandWearStatus"
    const val fansGroupMyJoin = "fansClub/fans/myFansClub"
    const val fansGroupUserTask = "fansClub/fans/fansMission"

    const val getUserLabelList = "member/userLabelList"
    const val setUserLabel = "member/setUserLabel"

    /**
     * family/ holds these three paths. redPacketCreateFamilyRedPacket names a family red packet
     * but lives under redPacket/.
     */
    const val quickGroupInfo = "family/quickGroupInfo"
    const val sendGroupMsg = "family/sendGroupMsg"
    const val quickGroupUserInfo = "family/quickGroupUserInfo"

    const val tvEnableUpdate = "member/tvEnableUpdate"
    /**
     * getChatPeRange and setChatPe sit under privateChat/. The constant whose value is setChatPe
     * is named privateChatGetChatPrice, so look it up by value.
     */
    const val privateChatGetChatPriceRange = "privateChat/getChatPeRange"
    const val privateChatChatUpSetList = "privateChat/chatUpSetList"
    const val privateChatChatUpSet = "privateChat/chatUpSet"
    const val privateChatGetChatPrice = "privateChat/setChatPe"
    const val privateChatDeleteChatUp = "privateChat/deleteChatUp"
    const val privateChatCloseRemind = "privateChat/closeRemind"
    const val getGiftWallInfo = "member/giftWallInfo"

    const val equipmentApiTitleList = "equipmentApi/titleList"

    /**
     * Invisibility has a set path and a cancel path, with cancel defined first. Neither value
     * depends on the other.
     */
    const val privateChatCancelInvisible = "privateChat/cancelInvisible"
    const val privateChatSetInvisible = "privateChat/setInvisible"

    const val privateChatChatUpCondition = "privateChat/chatUpCondition"
    const val monitorOperation = "monitor/feedback/operation"
    const val privateChatBatchChatUp = "privateChat/batchChatUp"

    const val gifPackBuyDiscountGiftPack = "giftPack/buyDiscountGiftPack"

    /**
     * The smashGoldenEggs values sit under gameEgg* names, and gameEggHistory ends in record, not
     * history.
     */
    const val gameEggInfo = "game/smashGoldenEggs/info"
    const val gameEggDraw = "game/smashGoldenEggs/draw"
    const val gameEggHistory = "game/smashGoldenEggs/record"
    const val gameEggDrawHistoryTip = "game/smashGoldenEggs/drawHistoryTip"
    const val gameEggRank = "game/smashGoldenEggs/weekRank"

    const val roomExit = "room/exit"

    /* 好友列表 */
    const val privateChatIntimacyFriend = "privateChat/intimacyFriend"
    const val privateChatPrivateDeatil = "privateChat/privateDeatil"
    const val privateChatIntimacyDeatil = "privateChat/intimacyDeatil"
    const val privateChatPrivateDeduction = "privateChat/privateDeduction"

    const val privateChatAliasNameSet = "privateChat/aliasNameSet" //设置备注

    const val getUserGiftWallList = "member/userGiftWallList"

    const val redPacketCreateFamilyRedPacket = "redPacket/createFamilyRedPacket"
    const val redPacketReceiveRedPacket = "redPacket/receiveRedPacket"
    const val redPacketGetFamilyRedPacketDetail = "redPacket/getFamilyRedPacketDetail"

    /**
     * This is the only video path with an upper snake case name; the other video/ constants use
     * lower camel case.
     */
    const val VIDEO_HOME_RECOMMEND = "video/homeRecommend"
    const val coverList = "privateChat/coverList"
    const val fakeRecommendEnableUpdate = "member/fakeRecommendEnableUpdate"
    const val tvSetting = "member/tvSetting"
    const val superFateState = "call/superFateState"
    const val visitorOpenFeedback = "visitor/openFeedback"

    /**
     * These are more game/dragonBoat/ paths. chatIcon/gb and chatIcon/wishesCollection add a third
     * segment under chatIcon, like double11 above.
     */
    const val gameDragonBoatChatIconGb = "game/dragonBoat/chatIcon/gb"
    const val gameDragonBoatChatIconWishesCollection = "game/dragonBoat/chatIcon/wishesCollection"
    const val gameDragonBoatHomePage = "game/dragonBoat/homePage"
    const val gameDragonBoatOpenBox = "game/dragonBoat/openBox"

    const val gameFriendSignAwardNotice = "game/friendSign/awardNotice"
    const val gameFriendSignLottery = "game/friendSign/lottery"
    const val gameFriendSignRanking = "game/friendSign/ranking"
    const val gameFriendSignRule = "game/friendSign/rule"

    /**
     * The value memberAwardhistory has a lower-case h, while the name uses MemberAwardHistory, so
     * copy the value, not the name.
     */
    const val gameGoldenMinerAwardHistoryTip = "game/goldenMiner/awardHistoryTip"
    const val gameGoldenMinerBaseInfo = "game/goldenMiner/baseInfo"
    const val gameGoldenMinerBet = "game/goldenMiner/bet"
    const val gameGoldenMinerBetInfo = "game/goldenMiner/betInfo"
    const val gameGoldenMinerLotteryResult = "game/goldenMiner/lotteryResult"
    const val gameGoldenMinerMemberAwardHistory = "game/goldenMiner/memberAwardhistory"
    const val gameGoldenMinerOpenAwardHistory = "game/goldenMiner/openAwardHistory"

    /**
     * The zp entries and grandPrize complete the luckLottery group. grandPrize maps to
     * todayBigPrize.
     */
    const val gameLuckLotteryZpInfo = "game/luckLottery/zpInfo"
    const val gameLuckLotteryZpLuckyDraw = "game/luckLottery/zpLuckyDraw"
    const val gameLuckLotteryZpLuckyDrawHistoryTip = "game/luckLottery/zpLuckyDrawHistoryTip"
    const val grandPrize = "game/luckLottery/todayBigPrize"

    const val memberHobbyGetHobbyInfos = "memberHobby/getHobbyInfos"
    const val memberHobbySave = "memberHobby/save"
    /**
     * Third-party login sits under member/login/, apart from the top-level login path and
     * loginPhoneQuick.
     */
    const val memberLoginQq = "member/login/qq"
    const val memberLoginWechat = "member/login/wechat"
    const val memberMyVisitorRecord = "member/myVisitorRecord"
    const val memberTodayFreeChat = "member/todayFreeChat"

    const val privateChatNewFreeChatUpGirlList = "privateChat/newFreeChatUpGirlList"
    const val privateChatRecommendChatUpGirlList = "privateChat/recommendChatUpGirlList"
    const val privateChatRecommendMemberChatUp = "privateChat/recommendMemberChatUp"
    const val privateChatVChat = "privateChat/virtualChat"

    /**
     * These are the last square/api/ entries: four member list paths, each a separate value.
     */
    const val squareApiBeautyMemberList = "square/api/beautyMemberList"
    const val squareApiNearbyMemberList = "square/api/nearbyMemberList"
    const val squareApiNewMemberList = "square/api/newMemberList"
    const val squareApiNiceMaleMemberList = "square/api/niceMaleMemberList"

}
