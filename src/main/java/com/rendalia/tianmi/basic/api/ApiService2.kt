/*
 * Builds and sends HTTP requests to the app server for the client's feature areas: login, profile
 * and wallet, live and voice rooms, 1v1 calls, private chat, games and seasonal events. Nearly
 * every public method turns its arguments into a key/value map, picks GET or POST, wraps the
 * caller's ApiRespListener in an ApiRespListenerAdapter, and starts a Requester request with the
 * Resp wrapper class the reply is parsed into. The Lifecycle bound at construction is checked
 * before any request object is created. If it is DESTROYED, nothing is sent and no callback
 * arrives. Some values are read at call time from singletons such as AppUserController,
 * LiveController, LocationHelper, Util, AppLifecycle and Foreground. A few methods return an
 * unstarted Request for the caller to finish.
 */
package com.rendalia.tianmi.basic.api

import android.os.Build
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.rendalia.tianmi.basic.AppLifecycle
import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.basic.RespAnyOrNull
import com.rendalia.tianmi.basic.RespInt
import com.rendalia.tianmi.basic.RespListString
import com.rendalia.tianmi.basic.RespListStringOrNull
import com.rendalia.tianmi.basic.RespString
import com.rendalia.tianmi.bean.AssetBean
import com.rendalia.tianmi.bean.AuthBindStatusInfo
import com.rendalia.tianmi.bean.BeautyGirlListInfo
import com.rendalia.tianmi.bean.BestFriendZPResultInfo
import com.rendalia.tianmi.bean.BestFriendsRankListInfo
import com.rendalia.tianmi.bean.BestFriendsZpInfo
import com.rendalia.tianmi.bean.ChatUpV3Info
import com.rendalia.tianmi.bean.CloseFriendInfo
import com.rendalia.tianmi.bean.EquipmentInfo
import com.rendalia.tianmi.bean.GameMiningBaseInfo
import com.rendalia.tianmi.bean.GameMiningHistoryInfo
import com.rendalia.tianmi.bean.GameResultInfo
import com.rendalia.tianmi.bean.GirlNewGuideInfo
import com.rendalia.tianmi.bean.GirlYeJiInfo
import com.rendalia.tianmi.bean.HDHouseInfo
import com.rendalia.tianmi.bean.HDStateInfo
import com.rendalia.tianmi.bean.HeartLevelInfo
import com.rendalia.tianmi.bean.HomeDataInfo
import com.rendalia.tianmi.bean.HomeFriendsBean
import com.rendalia.tianmi.bean.HomeLiveRoomListInfo
import com.rendalia.tianmi.bean.HomeTabInfo
import com.rendalia.tianmi.bean.HomeTabInfoListResp
import com.rendalia.tianmi.bean.ImageInfo
import com.rendalia.tianmi.bean.ImageInfoV2
import com.rendalia.tianmi.bean.InputBindPhone
import com.rendalia.tianmi.bean.IntimacyDetailBean
import com.rendalia.tianmi.bean.IntimacyDetailBeanResp
import com.rendalia.tianmi.bean.InviteDialogRemindInfo
import com.rendalia.tianmi.bean.InviteDialogRemindInfoResp
import com.rendalia.tianmi.bean.PaoDaoInfo
import com.rendalia.tianmi.bean.PaoDaoTipBeanResp
import com.rendalia.tianmi.bean.ProductInfo
import com.rendalia.tianmi.bean.QuickMemberDetailBean
import com.rendalia.tianmi.bean.RandomContentBean
import com.rendalia.tianmi.bean.RandomContentBeanResp
import com.rendalia.tianmi.bean.RedEnvelopeDetailInfo
import com.rendalia.tianmi.bean.RespAuthBindStatusInfo
import com.rendalia.tianmi.bean.RespBeautyGirlListInfo
import com.rendalia.tianmi.bean.RespBestFriendZPResultInfo
import com.rendalia.tianmi.bean.RespBestFriendsRankListInfo
import com.rendalia.tianmi.bean.RespBestFriendsZpInfo
import com.rendalia.tianmi.bean.RespChatUpV3Info
import com.rendalia.tianmi.bean.RespGameMiningBaseInfo
import com.rendalia.tianmi.bean.RespGameResultInfo
import com.rendalia.tianmi.bean.RespGirlNewGuideInfo
import com.rendalia.tianmi.bean.RespHDStateInfo
import com.rendalia.tianmi.bean.RespHeartLevelInfo
import com.rendalia.tianmi.bean.RespHomeDataInfo
import com.rendalia.tianmi.bean.RespHomeLiveRoomListInfo
import com.rendalia.tianmi.bean.RespImageInfoV2OrNull
import com.rendalia.tianmi.bean.RespInputBindPhone
import com.rendalia.tianmi.bean.RespListAssetBean
import com.rendalia.tianmi.bean.RespListCloseFriendInfo
import com.rendalia.tianmi.bean.RespListEquipment
import com.rendalia.tianmi.bean.RespListGameMiningHistoryInfo
import com.rendalia.tianmi.bean.RespListGirlYeJiInfo
import com.rendalia.tianmi.bean.RespListHDHouseInfo
import com.rendalia.tianmi.bean.RespListHomeFriendsBean
import com.rendalia.tianmi.bean.RespListImageInfo
import com.rendalia.tianmi.bean.RespListPaoDaoInfo
import com.rendalia.tianmi.bean.RespListSelfMiningPlayHistoryInfo
import com.rendalia.tianmi.bean.RespListUnreplyInfo
import com.rendalia.tianmi.bean.RespListUserLabelInfo
import com.rendalia.tianmi.bean.RespListVGirlInfo
import com.rendalia.tianmi.bean.RespListVideoExploreInfo
import com.rendalia.tianmi.bean.RespProductInfo
import com.rendalia.tianmi.bean.RespQuickMemberDetailBean
import com.rendalia.tianmi.bean.RespRedEnvelopeDetailInfo
import com.rendalia.tianmi.bean.RespRongCloudTokenInfo
import com.rendalia.tianmi.bean.RespSHListItemInfo
import com.rendalia.tianmi.bean.RespSHOpenInfo
import com.rendalia.tianmi.bean.RespSearchRespInfo
import com.rendalia.tianmi.bean.RespSelfMiningPlayingInfo
import com.rendalia.tianmi.bean.RespShareInvitationBean
import com.rendalia.tianmi.bean.RespSignRewardRespInfo
import com.rendalia.tianmi.bean.RespSignSuccesInfo
import com.rendalia.tianmi.bean.RespUserHobbyListInfo
import com.rendalia.tianmi.bean.RespVvCallMessage
import com.rendalia.tianmi.bean.RespZegoConfigsInfo
import com.rendalia.tianmi.bean.RespZpResultInfo
import com.rendalia.tianmi.bean.RongCloudTokenInfo
import com.rendalia.tianmi.bean.SHListItemInfo
import com.rendalia.tianmi.bean.SHOpenInfo
import com.rendalia.tianmi.bean.SearchRespInfo
import com.rendalia.tianmi.bean.SelfMiningPlayHistoryInfo
import com.rendalia.tianmi.bean.SelfMiningPlayingInfo
import com.rendalia.tianmi.bean.ShareInvitationBean
import com.rendalia.tianmi.bean.SignRewardRespInfo
import com.rendalia.tianmi.bean.SignSuccesInfo
import com.rendalia.tianmi.bean.TodayFateBean
import com.rendalia.tianmi.bean.TodayFateBeanResp
import com.rendalia.tianmi.bean.UnreplyInfo
import com.rendalia.tianmi.bean.UserHobbyListInfo
import com.rendalia.tianmi.bean.UserLabelInfo
import com.rendalia.tianmi.bean.VGirlInfo
import com.rendalia.tianmi.bean.VideoExploreInfo
import com.rendalia.tianmi.bean.VirtualCheckSceneBean
import com.rendalia.tianmi.bean.VirtualCheckSceneBeanResp
import com.rendalia.tianmi.bean.VirtualSceneBean
import com.rendalia.tianmi.bean.VirtualSceneBeanListResp
import com.rendalia.tianmi.bean.ZegoConfigsInfo
import com.rendalia.tianmi.bean.ZpResultInfo
import com.rendalia.tianmi.bean.chatup.BuyChatUpInfo
import com.rendalia.tianmi.bean.chatup.BuyChatUpInfoResp
import com.rendalia.tianmi.bean.chatup.ChatUpBgBean
import com.rendalia.tianmi.bean.chatup.ChatUpBgBeanListResp
import com.rendalia.tianmi.bean.chatup.ChatUpCoverBean
import com.rendalia.tianmi.bean.chatup.ChatupBean
import com.rendalia.tianmi.bean.chatup.ChatupOneKeyInfo
import com.rendalia.tianmi.bean.chatup.RespChatUpCoverBean
import com.rendalia.tianmi.bean.chatup.RespChatupOneKeyInfo
import com.rendalia.tianmi.bean.chatup.RespListChatupBean
import com.rendalia.tianmi.bean.chatup.TodayChatUpBean
import com.rendalia.tianmi.bean.chatup.TodayChatUpBeanResp
import com.rendalia.tianmi.bean.circle.DynamicComment
import com.rendalia.tianmi.bean.circle.DynamicItemBean
import com.rendalia.tianmi.bean.circle.DynamicMessageDto
import com.rendalia.tianmi.bean.circle.DynamicPraise
import com.rendalia.tianmi.bean.circle.PageResult
import com.rendalia.tianmi.bean.circle.RespDynamicComment
import com.rendalia.tianmi.bean.circle.RespDynamicItemBean
import com.rendalia.tianmi.bean.circle.RespDynamicPraise
import com.rendalia.tianmi.bean.circle.RespListDynamicComment
import com.rendalia.tianmi.bean.circle.RespListDynamicItemBean
import com.rendalia.tianmi.bean.circle.RespListDynamicMessageDto
import com.rendalia.tianmi.bean.circle.RespUnreadMessage
import com.rendalia.tianmi.bean.circle.UnreadMessage
import com.rendalia.tianmi.bean.consumption.pay.ChargeDataBean
import com.rendalia.tianmi.bean.consumption.pay.RespChargeDataBean
import com.rendalia.tianmi.bean.consumption.pay.WXPayEntry
import com.rendalia.tianmi.bean.consumption.pay.WxPayBean
import com.rendalia.tianmi.bean.conversation.LastMessageBean
import com.rendalia.tianmi.bean.conversation.OnlineUserBean
import com.rendalia.tianmi.bean.conversation.OnlineUserBeanResp
import com.rendalia.tianmi.bean.conversation.PrivateDetailBean
import com.rendalia.tianmi.bean.conversation.RespLastMessageBean
import com.rendalia.tianmi.bean.conversation.RespListVideoBean
import com.rendalia.tianmi.bean.conversation.RespListVideoBean2
import com.rendalia.tianmi.bean.conversation.RespPrivateDetailBean
import com.rendalia.tianmi.bean.conversation.RespSystemMsgListBean
import com.rendalia.tianmi.bean.conversation.SystemMsgListBean
import com.rendalia.tianmi.bean.conversation.VideoBean
import com.rendalia.tianmi.bean.driftbottle.DriftBottleDetailBean
import com.rendalia.tianmi.bean.driftbottle.DriftBottleDetailBeanResp
import com.rendalia.tianmi.bean.driftbottle.DriftBottleRandomBean
import com.rendalia.tianmi.bean.driftbottle.DriftBottleRandomBeanResp
import com.rendalia.tianmi.bean.game.DayGrandPrizeBean
import com.rendalia.tianmi.bean.game.DayGrandPrizeBeanResp
import com.rendalia.tianmi.bean.game.GameHistoryBean
import com.rendalia.tianmi.bean.game.GameHistoryBeanResp
import com.rendalia.tianmi.bean.game.GameInfo
import com.rendalia.tianmi.bean.game.GameMainBean
import com.rendalia.tianmi.bean.game.GameMainBeanResp
import com.rendalia.tianmi.bean.game.GamePrizeResultBean
import com.rendalia.tianmi.bean.game.GamePrizeResultBeanResp
import com.rendalia.tianmi.bean.game.GameWeekBean
import com.rendalia.tianmi.bean.game.GameWeekBeanResp
import com.rendalia.tianmi.bean.game.OpenHistoryBean
import com.rendalia.tianmi.bean.game.OpenHistoryBeanResp
import com.rendalia.tianmi.bean.game.RechargeAwardInfo
import com.rendalia.tianmi.bean.game.RechargeGameInfo
import com.rendalia.tianmi.bean.game.RespGameInfo
import com.rendalia.tianmi.bean.game.RespListRechargeAwardInfo
import com.rendalia.tianmi.bean.game.RespRechargeGameInfo
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.bean.gift.RespGiftListBean
import com.rendalia.tianmi.bean.gift.RespListGiftListBean
import com.rendalia.tianmi.bean.glamourstar.GlamourStarBean
import com.rendalia.tianmi.bean.glamourstar.GlamourStarBeanResp
import com.rendalia.tianmi.bean.glamourstar.GlamourStarDialogBean
import com.rendalia.tianmi.bean.glamourstar.GlamourStarDialogBeanResp
import com.rendalia.tianmi.bean.glamourstar.GlamourStarNewAnchorBean
import com.rendalia.tianmi.bean.glamourstar.GlamourStarNewAnchorBeanResp
import com.rendalia.tianmi.bean.glamourstar.GlamourStarTabBean
import com.rendalia.tianmi.bean.glamourstar.GlamourStarTabBeanResp
import com.rendalia.tianmi.bean.glamourstar.GlamourStarWindowBean
import com.rendalia.tianmi.bean.glamourstar.GlamourStarWindowListResp
import com.rendalia.tianmi.bean.hd.GqDetailInfo
import com.rendalia.tianmi.bean.hd.GqImageInfo
import com.rendalia.tianmi.bean.hd.GqRankListInfo
import com.rendalia.tianmi.bean.hd.HDGqStateInfo
import com.rendalia.tianmi.bean.hd.RespGqDetailInfo
import com.rendalia.tianmi.bean.hd.RespGqImageInfo
import com.rendalia.tianmi.bean.hd.RespGqRankListInfo
import com.rendalia.tianmi.bean.hd.RespHDGqStateInfo
import com.rendalia.tianmi.bean.hd.TimeGiftPackBean
import com.rendalia.tianmi.bean.hd.TimeGiftPackBeanResp
import com.rendalia.tianmi.bean.hd.double11.Double11Info
import com.rendalia.tianmi.bean.hd.double11.Double11InfoResp
import com.rendalia.tianmi.bean.hd.double11.RedPacketInfo
import com.rendalia.tianmi.bean.hd.double11.RedPacketInfoResp
import com.rendalia.tianmi.bean.hd.invitation.InvitationDetailedBean
import com.rendalia.tianmi.bean.hd.invitation.InvitationDetailedListResp
import com.rendalia.tianmi.bean.hd.invitation.InvitationInfoBean
import com.rendalia.tianmi.bean.hd.invitation.InvitationInfoBeanResp
import com.rendalia.tianmi.bean.hd.jika.JiKaDetailBean
import com.rendalia.tianmi.bean.hd.jika.JiKaDetailBeanResp
import com.rendalia.tianmi.bean.hd.jika.JiKaDialogInfo
import com.rendalia.tianmi.bean.hd.jika.JiKaDialogInfoResp
import com.rendalia.tianmi.bean.hd.love.AngleDataBeanResp
import com.rendalia.tianmi.bean.hd.love.LoveHistoryBean
import com.rendalia.tianmi.bean.hd.love.LoveHistoryBeanResp
import com.rendalia.tianmi.bean.hd.love.LoveHistoryDiaryBean
import com.rendalia.tianmi.bean.hd.love.LoveHistoryDiaryBeanListResp
import com.rendalia.tianmi.bean.hd.love.LoveHutDetailsBean
import com.rendalia.tianmi.bean.hd.love.LoveHutDetailsBeanResp
import com.rendalia.tianmi.bean.hd.love.LoveLevelBoxBean
import com.rendalia.tianmi.bean.hd.love.LoveLevelBoxListResp
import com.rendalia.tianmi.bean.hd.love.LoveTaskInfo
import com.rendalia.tianmi.bean.hd.love.LoveTaskInfoResp
import com.rendalia.tianmi.bean.hd.love.LoveZpInfo
import com.rendalia.tianmi.bean.hd.love.LoveZpInfoResp
import com.rendalia.tianmi.bean.hd.love.RewardItemBeanResp
import com.rendalia.tianmi.bean.hd.love.anniversaryday.AnniversaryDayInfoBean
import com.rendalia.tianmi.bean.hd.love.anniversaryday.AnniversaryDayInfoBeanResp
import com.rendalia.tianmi.bean.hd.love.anniversaryday.AnniversaryDayRewardBean
import com.rendalia.tianmi.bean.hd.love.anniversaryday.AnniversaryDayRewardBeanResp
import com.rendalia.tianmi.bean.hd.nationalDay.NationalDayCpBean
import com.rendalia.tianmi.bean.hd.nationalDay.NationalDayCpBeanListResp
import com.rendalia.tianmi.bean.hd.nationalDay.NationalDayInfoBean
import com.rendalia.tianmi.bean.hd.nationalDay.NationalDayInfoBeanResp
import com.rendalia.tianmi.bean.im.SuperFateBean
import com.rendalia.tianmi.bean.im.SuperFateBeanResp
import com.rendalia.tianmi.bean.live.LiveRoomDetail
import com.rendalia.tianmi.bean.live.LiveUserInfoBean
import com.rendalia.tianmi.bean.live.LiveUserInfoBeanResp
import com.rendalia.tianmi.bean.live.RespRoomExtraInfo
import com.rendalia.tianmi.bean.live.RespRoomExtraListInfo
import com.rendalia.tianmi.bean.live.RoomContentBean
import com.rendalia.tianmi.bean.live.RoomContributionUserBean
import com.rendalia.tianmi.bean.live.RoomContributionUserBeanResp
import com.rendalia.tianmi.bean.live.RoomExtraInfo
import com.rendalia.tianmi.bean.live.RoomManageUserBean
import com.rendalia.tianmi.bean.live.RoomManageUserBeanResp
import com.rendalia.tianmi.bean.live.RoomMemberListInfo
import com.rendalia.tianmi.bean.live.RoomUserBeanResp
import com.rendalia.tianmi.bean.live.fans.FanGroupBaseBean
import com.rendalia.tianmi.bean.live.fans.FanGroupBaseBeanResp
import com.rendalia.tianmi.bean.live.fans.FansGroupMyJoinBean
import com.rendalia.tianmi.bean.live.fans.FansGroupMyJoinBeanResp
import com.rendalia.tianmi.bean.live.fans.FansGroupTaskBean
import com.rendalia.tianmi.bean.live.fans.FansGroupTaskBeanResp
import com.rendalia.tianmi.bean.live.fans.FansGroupUserBeanResp
import com.rendalia.tianmi.bean.live.fans.FansUserBean
import com.rendalia.tianmi.bean.live.pk.PkConfigBean
import com.rendalia.tianmi.bean.live.pk.PkConfigBeanResp
import com.rendalia.tianmi.bean.live.pk.PkLiveRoomDetailListResp
import com.rendalia.tianmi.bean.live.pk.PkSeatInfo
import com.rendalia.tianmi.bean.live.pk.RandomPkLiveRoomDetailResp
import com.rendalia.tianmi.bean.live.pk.RespListPkSeatInfo
import com.rendalia.tianmi.bean.login.AwardGoldBean
import com.rendalia.tianmi.bean.login.LoginDataBean
import com.rendalia.tianmi.bean.login.RespAwardGoldBean
import com.rendalia.tianmi.bean.login.RespLoginDataBean
import com.rendalia.tianmi.bean.noble.NobleBagBean
import com.rendalia.tianmi.bean.noble.NobleBagBeanListResp
import com.rendalia.tianmi.bean.noble.NobleBagDetailsBean
import com.rendalia.tianmi.bean.noble.NobleBagDetailsBeanResp
import com.rendalia.tianmi.bean.noble.NobleDetailsBean
import com.rendalia.tianmi.bean.noble.NobleDetailsBeanResp
import com.rendalia.tianmi.bean.noble.NoblePrivilegeBean
import com.rendalia.tianmi.bean.noble.NoblePrivilegeBeanResp
import com.rendalia.tianmi.bean.personal.BannerBean
import com.rendalia.tianmi.bean.personal.BlackListBean
import com.rendalia.tianmi.bean.personal.FanMemberListBean
import com.rendalia.tianmi.bean.personal.LabelItemBeanListResp
import com.rendalia.tianmi.bean.personal.MineVisitorInfo
import com.rendalia.tianmi.bean.personal.RespBlackListBean
import com.rendalia.tianmi.bean.personal.RespBlackListContentBean
import com.rendalia.tianmi.bean.personal.RespFanMemberListBean
import com.rendalia.tianmi.bean.personal.RespListBannerBean
import com.rendalia.tianmi.bean.personal.RespListBannerInfo
import com.rendalia.tianmi.bean.personal.RespListMineVisitorInfo
import com.rendalia.tianmi.bean.personal.RespListUserInfo
import com.rendalia.tianmi.bean.personal.RespSelfUserInfo
import com.rendalia.tianmi.bean.personal.RespStartInitSysBean
import com.rendalia.tianmi.bean.personal.RespUserInfo
import com.rendalia.tianmi.bean.personal.RespVersionInfoBean
import com.rendalia.tianmi.bean.personal.SelfUserInfo
import com.rendalia.tianmi.bean.personal.StartInitSysBean
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.bean.personal.UserLabelBean
import com.rendalia.tianmi.bean.personal.UserLabelBeanResp
import com.rendalia.tianmi.bean.personal.VersionInfoBean
import com.rendalia.tianmi.bean.rank.RankListInfo
import com.rendalia.tianmi.bean.rank.RankTypeInfo
import com.rendalia.tianmi.bean.rank.RespListRankTypeInfo
import com.rendalia.tianmi.bean.rank.RespRankListInfo
import com.rendalia.tianmi.bean.t1v1.GirlPriceInfo
import com.rendalia.tianmi.bean.t1v1.RespGirlPriceInfo
import com.rendalia.tianmi.bean.t1v1.RespListT1v1FemaleOnlineBoyInfo
import com.rendalia.tianmi.bean.t1v1.RespListT1v1MatchedHistoryInfo
import com.rendalia.tianmi.bean.t1v1.RespT1v1BoySuperInviteInfo
import com.rendalia.tianmi.bean.t1v1.RespT1v1FreeTimeInfo
import com.rendalia.tianmi.bean.t1v1.RespT1v1GirlInviteInfo
import com.rendalia.tianmi.bean.t1v1.RespT1v1GroupInviteConditionInfo
import com.rendalia.tianmi.bean.t1v1.RespT1v1MalePriceInfo
import com.rendalia.tianmi.bean.t1v1.RespT1v1StatusInfo
import com.rendalia.tianmi.bean.t1v1.RespUserStreamVerifyInfo
import com.rendalia.tianmi.bean.t1v1.T1v1BoySuperInviteInfo
import com.rendalia.tianmi.bean.t1v1.T1v1FemaleOnlineBoyInfo
import com.rendalia.tianmi.bean.t1v1.T1v1FreeTimeInfo
import com.rendalia.tianmi.bean.t1v1.T1v1GirlInviteInfo
import com.rendalia.tianmi.bean.t1v1.T1v1GroupInviteConditionInfo
import com.rendalia.tianmi.bean.t1v1.T1v1MalePriceInfo
import com.rendalia.tianmi.bean.t1v1.T1v1MatchedHistoryInfo
import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo
import com.rendalia.tianmi.bean.t1v1.UserStreamVerifyInfo
import com.rendalia.tianmi.bean.task.FristTaskBean
import com.rendalia.tianmi.bean.task.ReceiveRewardBean
import com.rendalia.tianmi.bean.task.RespFristTaskBean
import com.rendalia.tianmi.bean.task.RespListReceiveRewardBean
import com.rendalia.tianmi.bean.tproom.ApplyListInfo
import com.rendalia.tianmi.bean.tproom.RespListApplyListInfo
import com.rendalia.tianmi.bean.tproom.RespListGroupOnlineMemberInfo
import com.rendalia.tianmi.bean.tproom.RespListSeatInfo
import com.rendalia.tianmi.bean.tproom.RespTpRoomInfo
import com.rendalia.tianmi.bean.tproom.RespTpRoomSettingInfo
import com.rendalia.tianmi.bean.tproom.SeatInfo
import com.rendalia.tianmi.bean.tproom.TpRoomInfo
import com.rendalia.tianmi.bean.tproom.TpRoomOnlineMemberInfo
import com.rendalia.tianmi.bean.tproom.TpRoomSettingInfo
import com.rendalia.tianmi.bean.triple.UserGameLevelBean
import com.rendalia.tianmi.bean.triple.UserGameLevelBeanResp
import com.rendalia.tianmi.bean.triple.gameCard.MemberGameCardBean
import com.rendalia.tianmi.bean.triple.gameCard.MemberGameCardBeanListResp
import com.rendalia.tianmi.bean.triple.gameCard.UserGameCardBean
import com.rendalia.tianmi.bean.triple.gameCard.UserGameCardBeanListResp
import com.rendalia.tianmi.bean.triple.room.VoiceRoomBean
import com.rendalia.tianmi.bean.triple.room.VoiceRoomBeanListResp
import com.rendalia.tianmi.bean.triple.user.AddFriendGiftInfo
import com.rendalia.tianmi.bean.triple.user.AddFriendInfo
import com.rendalia.tianmi.bean.triple.user.CpDeclarationDetailBean
import com.rendalia.tianmi.bean.triple.user.CpDeclarationDetailBeanResp
import com.rendalia.tianmi.bean.triple.user.CpElevationGiftBean
import com.rendalia.tianmi.bean.triple.user.CpElevationGiftBeanResp
import com.rendalia.tianmi.bean.triple.user.CpRelationBean
import com.rendalia.tianmi.bean.triple.user.CpRelationBeanResp
import com.rendalia.tianmi.bean.triple.user.MemberCpCardBean
import com.rendalia.tianmi.bean.triple.user.MemberCpCardBeanResp
import com.rendalia.tianmi.bean.triple.user.RespAddFriendGiftInfo
import com.rendalia.tianmi.bean.triple.user.RespAddFriendInfo
import com.rendalia.tianmi.bean.triple.user.TpUserBean
import com.rendalia.tianmi.bean.triple.user.TpUserBeanListResp
import com.rendalia.tianmi.bean.triple.user.UserCpDetailBean
import com.rendalia.tianmi.bean.triple.user.UserCpDetailBeanResp
import com.rendalia.tianmi.bean.tv.GiftWallBean
import com.rendalia.tianmi.bean.tv.GiftWallBeanResp
import com.rendalia.tianmi.bean.tv.GiftWallSettingBean
import com.rendalia.tianmi.bean.tv.GiftWallSettingBeanResp
import com.rendalia.tianmi.bean.user.giftwall.GiftWallInfoListResp
import com.rendalia.tianmi.bean.user.giftwall.GiftWallItemInfo
import com.rendalia.tianmi.bean.user.giftwall.GiftWallItemInfoListResp
import com.rendalia.tianmi.bean.user.giftwall.GiftWallUserInfo
import com.rendalia.tianmi.bean.user.giftwall.UserGiftWallInfo
import com.rendalia.tianmi.bean.user.giftwall.UserGiftWallInfoResp
import com.rendalia.tianmi.bean.vips.RespVipUserBean
import com.rendalia.tianmi.bean.vips.SVipBaseBean
import com.rendalia.tianmi.bean.vips.SVipBaseBeanResp
import com.rendalia.tianmi.bean.vips.SVipTodayRewardBean
import com.rendalia.tianmi.bean.vips.SVipTodayRewardBeanListResp
import com.rendalia.tianmi.bean.vips.VipUserBean
import com.rendalia.tianmi.bean.wallet.ExchangeListBean
import com.rendalia.tianmi.bean.wallet.HyGiftBean
import com.rendalia.tianmi.bean.wallet.HyGiftBeanResp
import com.rendalia.tianmi.bean.wallet.QuickRechargeBean
import com.rendalia.tianmi.bean.wallet.RechargeBean
import com.rendalia.tianmi.bean.wallet.RechargeBeanResp
import com.rendalia.tianmi.bean.wallet.RechargeSignAwardInfo
import com.rendalia.tianmi.bean.wallet.RespExchangeListBean
import com.rendalia.tianmi.bean.wallet.RespListWalletDetailRecordBean
import com.rendalia.tianmi.bean.wallet.RespQuickRechargeBean
import com.rendalia.tianmi.bean.wallet.RespRechargeSignAwardInfo
import com.rendalia.tianmi.bean.wallet.WalletDetailRecordBean
import com.rendalia.tianmi.main.letter.template.VvCallMessage
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.profile.userinfo.album.Pic
import com.rendalia.tianmi.main.personal.profile.userinfo.album.RespListPic
import com.rendalia.tianmi.sdk.location.LocationHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.encrypted.EncryptUtil
import com.jiandanlangman.requester.Request
import com.jiandanlangman.requester.Requester

/**
 * Relative endpoint paths shared by the tpRoom methods. Each method passes one of these constants
 * as its path, so changing a value here changes which server route that method hits. None of them
 * carries a leading slash or a query string.
 */
private const val TP_ROOM_CREATE = "voice-room/create"
private const val TP_ROOM_ENTER = "voice-room/enter"
private const val TP_ROOM_EXIT = "voice-room/exit"
private const val TP_ROOM_DETAIL = "voice-room/detail"
/**
 * The kicked and muted list routes get identical request shapes from their methods: only pageNo
 * and pageSize go out, and the reply is parsed as RespListApplyListInfo in both cases.
 */
private const val TP_ROOM_KICKED_LIST = "voice-room/kickedList"
private const val TP_ROOM_MUTED_LIST = "voice-room/mutedList"
/**
 * The lock and unlock routes each receive a single micIndex parameter. The index is sent exactly
 * as the caller gives it, with no range check against the number of seats.
 */
private const val TP_ROOM_LOCK_MIC = "voice-room/lockMic"
private const val TP_ROOM_UNLOCK_MIC = "voice-room/unlockMic"
/**
 * The refuse and accept routes both take the inviteId of a pending mic invite and return an
 * untyped reply, so the listener learns only whether the call went through.
 */
private const val TP_ROOM_REFUSE_MIC_INVITE = "voice-room/refuseMicInvite"
private const val TP_ROOM_ACCEPT_MIC_INVITE = "voice-room/acceptMicInvite"

// Sends API requests; requests are skipped once the lifecycle is destroyed.
// Each call builds its parameters, wraps the listener and is only sent while the
// owning lifecycle is not destroyed.
/**
 * Each method sends one request through Requester and passes the reply to the listener through
 * ApiRespListenerAdapter, which is built with the lifecycle given here. A null lifecycle is
 * allowed.
 */
// Request methods for the voice room, private chat and 1v1 call endpoints.
// Each builds a parameter map and starts a request through a lifecycle-aware
// listener; nothing is sent once the lifecycle is destroyed.
/**
 * Each method builds a parameter map, wraps the listener in ApiRespListenerAdapter bound to this
 * lifecycle, and starts the request only while that lifecycle is not DESTROYED. A null lifecycle
 * never equals DESTROYED, so every request is sent.
 */
// API calls for login, banners, fans, rooms and dynamics; requests are skipped
// once the bound lifecycle is destroyed.
/**
 * 该类用于管理所有API请求，每个方法对应一个Node
 */
/**
 * Every method except featuredVideo and getXiaoXinXin follows one pattern: build the params map,
 * fix the HTTP method, wrap the listener in an ApiRespListenerAdapter bound to this lifecycle, and
 * start the request only while the lifecycle is not DESTROYED. When the lifecycle is already
 * DESTROYED no request is sent and the listener is never called, so callers must not wait on a
 * callback in that state.
 */
// Request methods for game, room and private-chat endpoints. Each method builds
// its parameters and starts a request unless the lifecycle has been destroyed.
// Each method builds its parameters, picks GET or POST, and starts the
// request unless the lifecycle is already destroyed.
/**
 * Thin client for the server API. Every method follows one pattern: build a parameter map, wrap
 * the caller's listener with the optional lifecycle, then start a request only if that lifecycle
 * is not destroyed. A null lifecycle never blocks a request, because a null currentState is not
 * equal to DESTROYED.
 */
// Each request is only started while the bound lifecycle is not destroyed.
// Request methods for family red packets, golden egg games, little games, nobles and love homes.
// Each method builds its parameters, then sends a request unless the lifecycle is destroyed.
/**
 * Holds an optional lifecycle that every endpoint call passes through startRequest; a null
 * lifecycle is resolved at call time by getLifecycle rather than at construction.
 */
// Request methods for tv, gift, square, game and national day features.
// Each method builds its parameters, picks GET or POST, and sends the request
// only while the lifecycle is not destroyed.
/**
 * The constructor is private, so instances come only from newInstance, and each one is bound to
 * the lifecycle of the owner it was created with.
 */
// API calls that build request parameters, pick GET or POST, and start the request
// unless the lifecycle is destroyed.
@Suppress("NOTHING_TO_INLINE", "FunctionName", "UNCHECKED_CAST", )
class ApiService2 private constructor(private val lifecycle: Lifecycle?){

    /**
     * Factory entry points. Every call constructs a fresh ApiService2 and nothing is cached, so an
     * instance holds no state but the lifecycle it was built with, and callers may create one per
     * request.
     */
    companion object {
        /**
         * This is a getter, not a stored value: each read of instance builds a new service whose
         * lifecycle field is null. Methods that check the field directly then always send. Methods
         * that check through getLifecycle may still fall back to Foreground.top when the call runs
         * on the main thread.
         */
        val instance get() = ApiService2(null)
        /**
         * Same as instance, but binds the Lifecycle passed in. Passing null gives exactly the
         * unbound behaviour of the instance getter, because the field is the only thing that
         * differs.
         */
        fun instance(lifecycle: Lifecycle?) = ApiService2(lifecycle)
        /**
         * Takes a LifecycleOwner and goes through the private secondary constructor, which turns
         * the owner into the stored Lifecycle. Activities and fragments use this to get a service
         * whose requests stop once they are destroyed.
         */
        fun newInstance(lifecycleOwner: LifecycleOwner): ApiService2 {
            return ApiService2(lifecycleOwner)
        }

        /**
         * Sends the push click feedback through the given service, with the default listener.
         */
        fun apiPushFeedbackClick(api2: ApiService2, feedbackData: String) = api2.apiPushFeedbackClick(feedbackData)
    }

    /**
     * The owner is converted by owner2Lifecycle once, at construction. The resulting Lifecycle is
     * stored in the val field and never refreshed, so later changes to the owner do not reach this
     * instance.
     */
    private constructor(owner: LifecycleOwner) : this(owner2Lifecycle(owner))

    /**
     * R must extend BaseResponseBean<out T>, so the two type arguments written at each call site
     * have to agree. That pairing is checked by the compiler. The listener parameter itself is a
     * plain RequesterRespListener and is not tied to T by this signature.
     */
    private inline fun <T, reified R : BaseResponseBean<out T>> request(
        requestType: RequestType,
        url: String,
        params: Map<String, Any>,
        listener: RequesterRespListener
    ) {
        // The state check runs before Requester is touched, so a destroyed owner means no request
        // object is created. The adapter the caller already built is simply dropped, and its
        // listener is never called.
        if (lifecycle?.currentState == Lifecycle.State.DESTROYED)
            return
        // Only RequestType.POST selects Requester.post; every other value falls through to
        // Requester.get. The adapter's tag goes to Requester together with the path.
        val request = if (requestType == RequestType.POST) Requester.post(
            url,
            listener.tag
        ) else Requester.get(
            url,
            listener.tag
        )
        // Each map entry becomes one request parameter, in the map's iteration order. Values are
        // handed over as the Any objects in the map, with no string conversion here. For example,
        // an Int 20 is passed as the Int 20.
        for (key in params.keys) request.addParam(key, params[key])
        // R::class.java is possible only because R is reified in this inline function. The reply
        // is parsed into that exact class and handed to the adapter, which forwards it to the
        // wrapped listener.
        request.start(R::class.java, listener)
    }

    /**
     * Empty POST to member/getRongCloudToken. The reply is parsed as RespRongCloudTokenInfo and
     * reaches the listener as a nullable RongCloudTokenInfo, so callers must handle a null
     * payload.
     */
    fun rongCloudToken(listener: ApiRespListener<RongCloudTokenInfo?>) = request<RongCloudTokenInfo?, RespRongCloudTokenInfo>(
        RequestType.POST, "member/getRongCloudToken", mapOf(), ApiRespListenerAdapter(
            lifecycle, listener
        )

    )

    /**
     * The Boolean is encoded as a string flag. appIsBackground = true sends appIsBackground=1, and
     * false sends appIsBackground=0. Any caller that tracks foreground state elsewhere must pass
     * the current value, because nothing here reads it.
     */
    fun noticeMemberReportClientStatus(
        appIsBackground: Boolean,
        listener: ApiRespListener<Any?>
    ) = request<Any?, RespAnyOrNull>(
        RequestType.POST, "notice/member/reportClientStatus", mapOf(
            "appIsBackground" to if (appIsBackground) "1" else "0"
        ), ApiRespListenerAdapter(
            lifecycle, listener
        )
    )

    /**
     * Argument names differ from wire names: referId goes out as reportId, refer as source, and
     * imageUrls as imgUrls. The list is joined with commas, so two urls a.jpg and b.jpg become
     * a.jpg,b.jpg. An empty list still sends the imgUrls key, with no urls in it.
     */
    fun report(
        refer: Int,
        referId: Int,
        reportType: String,
        remark: String,
        imageUrls: List<String>,
        listener: ApiRespListener<Any?>
    ) = request<Any?, RespAnyOrNull>(
        RequestType.POST,
        "report/create",
        mapOf(
            "reportType" to reportType,
            "remark" to remark,
            "imgUrls" to imageUrls.joinToString(","),
            "reportId" to referId,
            "source" to refer
        ),
        ApiRespListenerAdapter(lifecycle, listener)
    )

    /**
     * Posts a title and remark pair to monitor/feedback/operation. Both strings are sent as given,
     * with no trimming, length check or escaping in this method.
     */
    fun operation(title: String, remark: String, listener: ApiRespListener<Any?>) = request<Any?, RespAnyOrNull>(
        RequestType.POST, "monitor/feedback/operation", mapOf(
            "title" to title,
            "remark" to remark
        ), ApiRespListenerAdapter(
            lifecycle, listener
        )

    )

    /**
     * Unlike the map-based methods, this one sends a raw request body. The caller's string is
     * encoded as UTF-8 bytes under JSON headers. No lifecycle state is checked before start, so
     * this request is sent even when the bound owner is already destroyed.
     */
    fun feedback(
        body: String,
        listener: ApiRespListener<Any?>
    ) {
        // The same adapter serves as request tag and response listener
        val adapter = ApiRespListenerAdapter(lifecycle, listener)
        // Because the headers declare JSON, the body string must already be JSON text; nothing
        // here builds or validates it. The headers are set before setBody and start on the same
        // builder chain, so their order relative to the body does not matter.
        Requester.post(
            "feedback/report",
            adapter
        )
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/json; charset=UTF-8")
            .setBody(body.toByteArray(Charsets.UTF_8))
            .start(RespAnyOrNull::class.java, adapter)
    }

    /**
     * GET to sign/querySignInfo with no parameters. signQuerySignInfoV2 below uses the same reply
     * class on a V2 route, so callers choose the server route by choosing the method, not by an
     * argument.
     */
    fun signQuerySignInfo(listener: ApiRespListener<SignRewardRespInfo?>) = request<SignRewardRespInfo?, RespSignRewardRespInfo>(
        RequestType.GET, "sign/querySignInfo", mapOf(), ApiRespListenerAdapter(
            lifecycle, listener
        )
    )

    /**
     * Empty POST to sign/commonSignIn. The server works out what to record from the session, and
     * the result reaches the listener as a nullable SignSuccesInfo.
     */
    fun signCommonSignIn(listener: ApiRespListener<SignSuccesInfo?>) = request<SignSuccesInfo?, RespSignSuccesInfo>(
        RequestType.POST, "sign/commonSignIn", mapOf(), ApiRespListenerAdapter(
            lifecycle, listener
        )
    )

    /**
     * V2 counterpart of signQuerySignInfo: same GET verb, same empty parameters and same Resp
     * class. Only the path differs.
     */
    fun signQuerySignInfoV2(
        listener: ApiRespListener<SignRewardRespInfo?>
    ) = request<SignRewardRespInfo?, RespSignRewardRespInfo>(
        RequestType.GET,
        "sign/querySignInfoV2",
        mapOf(),
        ApiRespListenerAdapter(lifecycle, listener)
    )

    /**
     * V2 counterpart of signCommonSignIn. It is posted the same way, and only the route changes.
     */
    fun signCommonSignInV2(listener: ApiRespListener<SignSuccesInfo?>) = request<SignSuccesInfo?, RespSignSuccesInfo>(
        RequestType.POST, "sign/commonSignInV2", mapOf(), ApiRespListenerAdapter(
            lifecycle, listener
        )
    )

    /**
     * memberId defaults to Util.self().id, evaluated on each call, so omitting it asks for the
     * current user's own detail. It shares member/memberDetail with memberDetail below but parses
     * RespSelfUserInfo, which yields the richer SelfUserInfo.
     */
    fun selfInfo(
        memberId: Int = Util.self().id,
        listener: ApiRespListener<SelfUserInfo?>
    ) = request<SelfUserInfo?, RespSelfUserInfo>(
        RequestType.POST, "member/memberDetail", mapOf(
            "memberId" to memberId
        ), ApiRespListenerAdapter(
            lifecycle, listener
        )
    )

    /**
     * Same route and the same single parameter as selfInfo. Only the Resp class differs, which
     * gives the caller a UserInfo for any member instead of SelfUserInfo.
     */
    fun memberDetail(memberId: Int, listener: ApiRespListener<UserInfo?>) = request<UserInfo?, RespUserInfo>(
        RequestType.POST, "member/memberDetail", mapOf(
            "memberId" to memberId
        ), ApiRespListenerAdapter(
            lifecycle, listener
        )
    )

    /**
     * memberId is a String here, while most other member calls take an Int. The value is sent as
     * the string it is, by GET, and the reply is parsed into RespQuickMemberDetailBean.
     */
    fun quickMemberInfo(
            memberId: String,
            listener: ApiRespListener<QuickMemberDetailBean?>
    ) = request<QuickMemberDetailBean?, RespQuickMemberDetailBean>(
            RequestType.GET,
            "member/quickMemberDetail",
            mapOf(
                "memberId" to memberId
            ),
            ApiRespListenerAdapter(
                lifecycle, listener
            )
    )

    /**
     * The viewed member's id is sent under the key roomOwnerId, not memberId. A caller passing
     * memberId = 42 therefore produces roomOwnerId=42 on the wire.
     */
    fun memberRecordViewed(memberId: Int, listener: ApiRespListener<Any?>) = request<Any?, RespAnyOrNull>(
        RequestType.POST, "member/saveMemberViewRecord", mapOf(
            "roomOwnerId" to memberId
        ), ApiRespListenerAdapter(
            lifecycle, listener
        )
    )

    /**
     * pageSize defaults to 20 and pageNo has no default, so callers always pick the page. For
     * example, pageNo = 2 with the default asks for the second group of 20 visitors.
     */
    fun memberVisitorRecord(
        pageNo: Int,
        pageSize: Int = 20,
        listener: ApiRespListener<List<MineVisitorInfo>?>
    ) = request<List<MineVisitorInfo>?, RespListMineVisitorInfo>(
        RequestType.POST, "member/myVisitorRecord", mapOf(
            "pageNo" to pageNo,
            "pageSize" to pageSize
        ), ApiRespListenerAdapter(
            lifecycle, listener
        )
    )

    /**
     * Posts an empty map to room/createRoomCondition and reads the reply as RespZegoConfigsInfo.
     * That is how the caller receives a nullable ZegoConfigsInfo.
     */
    fun zegoConfigs(listener: ApiRespListener<ZegoConfigsInfo?>) = request<ZegoConfigsInfo?, RespZegoConfigsInfo>(
        RequestType.POST,
        "room/createRoomCondition",
        mapOf(),
        ApiRespListenerAdapter(lifecycle, listener)
    )

    /**
     * GET with no parameters and no paging. The whole label list arrives in one reply as
     * List<UserLabelInfo>?.
     */
    fun labelInfoList(
        listener: ApiRespListener<List<UserLabelInfo>?>
    ) = request<List<UserLabelInfo>?, RespListUserLabelInfo>(
        RequestType.GET,
        "memberLabel/list",
        mapOf(),
        ApiRespListenerAdapter(lifecycle, listener)
    )

    /**
     * labelIds is a single pre-joined string. The caller decides its format, and nothing here
     * splits, sorts or checks it before it goes out under labelIds.
     */
    fun labelSave(labelIds: String, listener: ApiRespListener<Any?>) = request<Any?, RespAnyOrNull>(
        RequestType.POST,
        "memberLabel/save",
        mapOf(
            "labelIds" to labelIds
        ),
        ApiRespListenerAdapter(lifecycle, listener)
    )

    // Sends the request unless the owning lifecycle is already destroyed.
    private fun <T> request(path: String, clazz: Class<*>, params: Map<String, Any?>, listener: ApiRespListener<T>, type: RequestType) {
        // The adapter is built before the state check, so it exists even when the request is
        // skipped. It is handed to Requester only if the call goes ahead.
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        // Only DESTROYED blocks the call. INITIALIZED, CREATED, STARTED and RESUMED owners all
        // send.
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // Any type other than POST takes the GET branch. Callers of this helper pass the verb
            // as the last argument.
            val request: Request = if (type == RequestType.POST) {
                Requester.post(path, respListener.tag)
            } else {
                Requester.get(path, respListener.tag)
            }
            // Null values in params are passed to addParam unchanged. How Requester treats a null
            // parameter is decided inside Requester, not here.
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            // clazz is the response wrapper to parse into, and it must match the listener's type
            // T. Nothing checks this, so a mismatch only shows at runtime.
            request.start(clazz, respListener)
        }
    }

    /**
     * hobbyType is the only parameter. The GET goes to memberHobby/getHobbyInfos and is parsed as
     * RespUserHobbyListInfo through the helper above.
     */
    fun hobbyInfoList(hobbyType: Int, listener: ApiRespListener<UserHobbyListInfo>) {
        val params = mapOf("hobbyType" to hobbyType)
        request("memberHobby/getHobbyInfos", RespUserHobbyListInfo::class.java, params, listener, RequestType.GET)
    }

    /**
     * hobbyIds is one pre-joined string, sent together with the hobbyType it belongs to, so a save
     * replaces the selection for that one type.
     */
    fun hobbySave(hobbyIds: String, hobbyType: Int, listener: ApiRespListener<Any>) {
        val params = mapOf("hobbyIds" to hobbyIds, "hobbyType" to hobbyType)
        request("memberHobby/save", RespAnyOrNull::class.java, params, listener, RequestType.POST)
    }

    /**
     * Every profile field is optional. Only the ones passed are sent, so a caller can change one
     * field without resending the rest of the profile.
     */
    fun memberUpdate(
        profilePicture: String? = null,
        nickName: String? = null,
        birthdayTimestamp: Long? = null,
        height: String? = null,
        weight: String? = null,
        job: String? = null,
        province: String? = null,
        city: String? = null,
        memberDescribe: String? = null,
        homeTown: String? = null,
        livingSituation: String? = null,
        attractivePart: String? = null,
        moodState: String? = null,
        marriageBefore: String? = null,
        acceptAppointment: String? = null,
        monthSalary: String? = null,
        hasHouse: String? = null,
        hasCar: String? = null,
        listener: ApiRespListener<Any>
    ) {
        // The mutable map is filled field by field below. Its final size equals the number of
        // non-empty arguments. If every argument is null or empty, an empty POST to member/update
        // is still sent.
        val params = mutableMapOf<String, Any>()
        // isNullOrEmpty drops both null and an empty string, so an empty string is treated exactly
        // like an omitted argument. The same rule applies to every String field in this method.
        if (!profilePicture.isNullOrEmpty()) {
            params["profilePicture"] = profilePicture
        }
        if (!nickName.isNullOrEmpty()) {
            params["nickName"] = nickName
        }
        // birthdayTimestamp is a Long, checked only for null and sent as its decimal string. A
        // value of 946684800000 goes out as the text 946684800000. Zero or negative values are not
        // filtered.
        if (birthdayTimestamp != null) {
            params["birthday"] = birthdayTimestamp.toString()
        }
        if (!height.isNullOrEmpty()) {
            params["height"] = height
        }
        if (!weight.isNullOrEmpty()) {
            params["weight"] = weight
        }
        if (!job.isNullOrEmpty()) {
            params["job"] = job
        }
        if (!province.isNullOrEmpty()) {
            params["province"] = province
        }
        if (!city.isNullOrEmpty()) {
            params["city"] = city
        }
        if (!memberDescribe.isNullOrEmpty()) {
            params["memberDescribe"] = memberDescribe
        }
        if (!homeTown.isNullOrEmpty()) {
            params["homeTown"] = homeTown
        }
        if (!livingSituation.isNullOrEmpty()) {
            params["livingSituation"] = livingSituation
        }
        if (!attractivePart.isNullOrEmpty()) {
            params["attractivePart"] = attractivePart
        }
        if (!moodState.isNullOrEmpty()) {
            params["moodState"] = moodState
        }
        if (!marriageBefore.isNullOrEmpty()) {
            params["marriageBefore"] = marriageBefore
        }
        if (!acceptAppointment.isNullOrEmpty()) {
            params["acceptAppointment"] = acceptAppointment
        }
        if (!monthSalary.isNullOrEmpty()) {
            params["monthSalary"] = monthSalary
        }
        if (!hasHouse.isNullOrEmpty()) {
            params["hasHouse"] = hasHouse
        }
        if (!hasCar.isNullOrEmpty()) {
            params["hasCar"] = hasCar
        }
        // Shares member/update with the three methods that follow. Here the reply is parsed only
        // as RespAnyOrNull, so the listener receives no typed payload.
        request("member/update", RespAnyOrNull::class.java, params, listener, RequestType.POST)
    }

    /**
     * Also posts to member/update, but parses RespAwardGoldBean, so the caller receives the
     * AwardGoldBean the server returns for this update. Both gender and inviteCode are required.
     */
    fun memberUpdateGender(gender: Int, inviteCode: String, listener: ApiRespListener<AwardGoldBean>) {
        val params = mapOf("gender" to gender, "inviteCode" to inviteCode)
        request("member/update", RespAwardGoldBean::class.java, params, listener, RequestType.POST)
    }

    /**
     * Unlike memberUpdate, the birthday goes out as the Long itself rather than its string form.
     * The reply is parsed as RespAwardGoldBean.
     */
    fun memberUpdateBirthday(birthdayTimestamp: Long, listener: ApiRespListener<AwardGoldBean>) {
        val params = mapOf("birthday" to birthdayTimestamp)
        request("member/update", RespAwardGoldBean::class.java, params, listener, RequestType.POST)
    }

    /**
     * Sends four fields together in one member/update call. None of them can be omitted here,
     * unlike the optional fields of memberUpdate.
     */
    fun memberUpdateInfo(gender: Int, profilePicture: String, nickName: String, birthdayTimestamp: Long, listener: ApiRespListener<AwardGoldBean>) {
        val params = mapOf("gender" to gender, "profilePicture" to profilePicture, "nickName" to nickName, "birthday" to birthdayTimestamp)
        request("member/update", RespAwardGoldBean::class.java, params, listener, RequestType.POST)
    }

    /**
     * Sets the alias shown for another member. The route is privateChat/aliasNameSet, not
     * member/update, and the other member's id goes out as otherMemberId.
     */
    fun memberUpdateOtherAliasName(otherMemberId: Int, aliasName: String, listener: ApiRespListener<Any>) {
        val params = mapOf("otherMemberId" to otherMemberId, "aliasName" to aliasName)
        request("privateChat/aliasNameSet", RespAnyOrNull::class.java, params, listener, RequestType.POST)
    }

    /**
     * [idCardNumber] 身份证号码
     * [familyId] 家庭信息id
     */
    fun verifyIDCard(name: String, idCardNumber: String, familyId: String?, listener: ApiRespListener<Any?>) {
        // familyId may be null; it is placed in the map as null rather than left out. The Any?
        // value type of the map allows that.
        val params = mapOf("name" to name, "idCardNumber" to idCardNumber, "familyId" to familyId)
        request("member/identityVerify", RespAnyOrNull::class.java, params, listener, RequestType.POST)
    }

    /**
     * Only the name and the number go to member/identityVerifyChange; there is no familyId in this
     * request.
     */
    fun updateIdCard(name: String, idCardNumber: String, listener: ApiRespListener<Any>) {
        val params = mapOf("name" to name, "idCardNumber" to idCardNumber)
        request("member/identityVerifyChange", RespAnyOrNull::class.java, params, listener, RequestType.POST)
    }

    /**
     * roomNo and memberId may be null and are still placed in the map. roomUnBlackUser below sends
     * an identical request to the same room/cancelBlack route.
     */
    fun roomCancelBlackUser(roomNo: String?, memberId: String?, blackType: String, listener: ApiRespListener<Any>) {
        val params = mapOf("roomNo" to roomNo, "memberId" to memberId, "blackType" to blackType)
        request("room/cancelBlack", RespAnyOrNull::class.java, params, listener, RequestType.POST)
    }

    /**
     * Posts the same three keys to room/blackUser. The reply is parsed as RespBlackListContentBean
     * and reaches the listener as BlackListBean.ContentBean.
     */
    fun roomBlackUser(roomNo: String?, memberId: String?, blackType: String, listener: ApiRespListener<BlackListBean.ContentBean>) {
        val params = mapOf("roomNo" to roomNo, "memberId" to memberId, "blackType" to blackType)
        request("room/blackUser", RespBlackListContentBean::class.java, params, listener, RequestType.POST)
    }

    /**
     * Same route, keys and reply class as roomCancelBlackUser, so either method can be used to
     * lift a block.
     */
    fun roomUnBlackUser(roomNo: String?, memberId: String?, blackType: String, listener: ApiRespListener<Any>) {
        val params = mapOf("roomNo" to roomNo, "memberId" to memberId, "blackType" to blackType)
        request("room/cancelBlack", RespAnyOrNull::class.java, params, listener, RequestType.POST)
    }

    /**
     * 其他用户动态列表接口
     *
     * RespListDynamicItemBean
     */
    fun dynamicListV3(pageNo: Int, type: Int, dynamicId: Int, pageSize: Int, listener: ApiRespListener<List<DynamicItemBean>>) {
        // Four Ints go out together in one POST. dynamicId has no default and no special value
        // handled here, and the reply is parsed as RespListDynamicItemBean.
        val params = mapOf("pageNo" to pageNo, "type" to type, "dynamicId" to dynamicId, "pageSize" to pageSize)
        request("dynamic/dynamicApi/getMemberDynamiclist", RespListDynamicItemBean::class.java, params, listener, RequestType.POST)
    }

    /**
     * Paged POST to member/blackList. The whole BlackListBean for the requested page comes back,
     * parsed by RespBlackListBean.
     */
    fun memberBlackList(pageNo: Int, pageSize: Int, listener: ApiRespListener<BlackListBean>) {
        val params = mapOf("pageNo" to pageNo, "pageSize" to pageSize)
        request("member/blackList", RespBlackListBean::class.java, params, listener, RequestType.POST)
    }

    fun giftList(
        giftSource: Int,
        modelType: Int,
        memberId: Int,
        listener: ApiRespListener<List<GiftListBean>>
    ) {
        // giftSource, modelType and memberId are all Ints and are sent under their own names to
        // gift/list.
        val params = mapOf("giftSource" to giftSource, "modelType" to modelType, "memberId" to memberId)
        // type is fixed to POST, so the GET branch in the if below never runs. The same fixed-verb
        // shape repeats through the methods that follow.
        val type = RequestType.POST
        // The adapter wraps the listener with this instance's lifecycle field, the same Lifecycle
        // used by the state check on the next line.
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("gift/list", respListener.tag)
            } else {
                Requester.get("gift/list", respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            // RespListGiftListBean must deliver the List<GiftListBean> the listener declares.
            // Nothing checks that pairing at compile time in this shape.
            request.start(RespListGiftListBean::class.java, respListener)
        }
    }

    fun sendGiftByLive(roomNo: String, giftId: Int, amount: Int, listener: ApiRespListener<Any?>) {
        // roomNo is a String here, while giftId and amount are Ints. All three are sent under
        // their own names to gift/give.
        val params = mapOf("roomNo" to roomNo, "giftId" to giftId, "amount" to amount)
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("gift/give", respListener.tag)
            } else {
                Requester.get("gift/give", respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    fun sendGiftBy1v1OrPrivateChat(
        memberId: Int,
        giftId: Int,
        amount: Int,
        source: Int,
        anchorInteractId: Int,
        cardType: String?,
        listener: ApiRespListener<Any?>
    ) {
        // The route is chosen per call from AppUserController.isVoiceType():
        // voice-room/chatSendGift when it is true, gift/chatSendGift otherwise. The parameters are
        // the same either way.
        val path = if (AppUserController.isVoiceType()) "voice-room/chatSendGift" else "gift/chatSendGift"
        // cardType may be null and is still included. anchorInteractId and source are passed
        // through exactly as given, so the caller decides their meaning.
        val params = mapOf(
            "memberId" to memberId, "giftId" to giftId, "amount" to amount,
            "source" to source, "anchorInteractId" to anchorInteractId, "cardType" to cardType
        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post(path, respListener.tag)
            } else {
                Requester.get(path, respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    fun sendBagGiftBy1v1OrPrivateChat(
        amount: Int, giftId: Int, receiveMemberId: Int,
        sendSource: Int,
        relationType: Int,
        listener: ApiRespListener<Any?>
    ) {
        // Two different requests, depending on isVoiceType(). The voice branch posts to
        // voice-room/tripleBagSendGift and does not send sendSource; the other branch posts to
        // memberBag/sendGift.
        if (AppUserController.isVoiceType()) {
            // In the voice branch souceType is fixed at 11 and voiceRoomNo at 0. The same key
            // spelling souceType is used by tpRoomGiveBagGift, which sends 12 under it.
            val params = mapOf(
                "relationType" to relationType, "amount" to amount,
                "souceType" to 11,
                "giftId" to giftId, "receiveMemberId" to receiveMemberId,
                "voiceRoomNo" to 0
            )
            val type = RequestType.POST
            val respListener = ApiRespListenerAdapter(lifecycle, listener)
            if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
                val request: Request = if (type == RequestType.POST) {
                    Requester.post("voice-room/tripleBagSendGift", respListener.tag)
                } else {
                    Requester.get("voice-room/tripleBagSendGift", respListener.tag)
                }
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, respListener)
            }
        } else {
            // The non-voice branch sends the caller's sendSource and relationType and no room
            // number. Its reply is read untyped, as RespAnyOrNull.
            val params = mapOf(
                "amount" to amount,
                "giftId" to giftId, "receiveMemberId" to receiveMemberId,
                "sendSource" to sendSource, "relationType" to relationType
            )
            val type = RequestType.POST
            val respListener = ApiRespListenerAdapter(lifecycle, listener)
            if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
                val request: Request = if (type == RequestType.POST) {
                    Requester.post("memberBag/sendGift", respListener.tag)
                } else {
                    Requester.get("memberBag/sendGift", respListener.tag)
                }
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, respListener)
            }
        }
    }

    fun giftUsePermission(giftId: Int, listener: ApiRespListener<Any?>) {
        // GET with the giftId alone. The reply is parsed as RespAnyOrNull, so the listener gets no
        // typed payload.
        val params = mapOf("giftId" to giftId)
        val type = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("noble/giftUsePermission", respListener.tag)
            } else {
                Requester.get("noble/giftUsePermission", respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    fun sendBagGiftByLive(
        roomNo: String,
        receiveMemberId: Int,
        giftId: Int,
        relationType: Int,
        amount: Int,
        listener: ApiRespListener<Any?>
    ) {
        // sendSource is fixed at 0 for live sends, and roomNo travels with the receiver. This
        // shares memberBag/sendGift with the non-voice branch of sendBagGiftBy1v1OrPrivateChat.
        val params = mapOf(
            "receiveMemberId" to receiveMemberId, "amount" to amount, "giftId" to giftId,
            "roomNo" to roomNo,
            "sendSource" to 0,
            "relationType" to relationType
        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("memberBag/sendGift", respListener.tag)
            } else {
                Requester.get("memberBag/sendGift", respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    fun imMsgServerSend(
        msgContent: String,
        toMemberId: Int,
        isIncludeSender: Int,
        listener: ApiRespListener<Any?>
    ) {
        // msgContent is sent as given to api-msg/serverSend. isIncludeSender is an Int flag passed
        // straight through, not converted from a Boolean.
        val params = mapOf(
            "msgContent" to msgContent, "toMemberId" to toMemberId,
            "isIncludeSender" to isIncludeSender
        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("api-msg/serverSend", respListener.tag)
            } else {
                Requester.get("api-msg/serverSend", respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    fun rankingTitleList(listener: ApiRespListener<List<RankTypeInfo>>) {
        // The map is empty, so the key loop adds nothing and the request is a bare GET to
        // ranking/rankingTitleList.
        val params = emptyMap<String, Any?>()
        val type = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("ranking/rankingTitleList", respListener.tag)
            } else {
                Requester.get("ranking/rankingTitleList", respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            request.start(RespListRankTypeInfo::class.java, respListener)
        }
    }

    fun rankingList(
        rankingType: Int,
        rankingRange: Int,
        pageNo: Int,
        pageSize: Int,
        listener: ApiRespListener<RankListInfo?>
    ) {
        // Four Ints go out as GET parameters. The reply is parsed into RespRankListInfo and
        // delivered as a nullable RankListInfo.
        val params = mapOf(
            "rankingType" to rankingType,
            "rankingRange" to rankingRange,
            "pageNo" to pageNo,
            "pageSize" to pageSize
        )
        val type = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("ranking/rankingList", respListener.tag)
            } else {
                Requester.get("ranking/rankingList", respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            request.start(RespRankListInfo::class.java, respListener)
        }
    }

    fun t1v1BoyMatchV3(
        callType: Int,
        listener: ApiRespListener<T1v1GirlInviteInfo?>
    ) {
        // GET to api/destinyMatch/sendMatchInviteV2 with callType alone. The reply is parsed as
        // RespT1v1GirlInviteInfo.
        val params = mapOf("callType" to callType)
        val type = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("api/destinyMatch/sendMatchInviteV2", respListener.tag)
            } else {
                Requester.get("api/destinyMatch/sendMatchInviteV2", respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            request.start(RespT1v1GirlInviteInfo::class.java, respListener)
        }
    }

    fun apiDestinyMatchMatchEnable(enable: Int, callType: Int, listener: ApiRespListener<Any?>) {
        // enable and callType are both Ints, sent as given to api/destinyMatch/matchEnable by
        // POST.
        val params = mapOf("enable" to enable, "callType" to callType)
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("api/destinyMatch/matchEnable", respListener.tag)
            } else {
                Requester.get("api/destinyMatch/matchEnable", respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    fun t1v1ProxyBoySuperRecommend(memberId: Int, listener: ApiRespListener<Any?>) {
        // Names the member to recommend, sent under memberId. t1v1BoySuperRecommend below takes no
        // id at all.
        val params = mapOf("memberId" to memberId)
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("call/proxyBoySuperRecommend", respListener.tag)
            } else {
                Requester.get("call/proxyBoySuperRecommend", respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    fun t1v1BoySuperRecommend(listener: ApiRespListener<T1v1BoySuperInviteInfo?>) {
        // Empty POST to call/boySuperRecommend. The reply, parsed by RespT1v1BoySuperInviteInfo,
        // carries the invite info.
        val params = emptyMap<String, Any?>()
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("call/boySuperRecommend", respListener.tag)
            } else {
                Requester.get("call/boySuperRecommend", respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            request.start(RespT1v1BoySuperInviteInfo::class.java, respListener)
        }
    }

    fun callQuickInvite(listener: ApiRespListener<Any?>) {
        // Fixed GET with no parameters to call/quickInvite. The reply is parsed only as
        // RespAnyOrNull.
        val params = emptyMap<String, Any?>()
        val type = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("call/quickInvite", respListener.tag)
            } else {
                Requester.get("call/quickInvite", respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    fun t1v1GroupInviteCondition(listener: ApiRespListener<T1v1GroupInviteConditionInfo?>) {
        // Reads call/quickInviteCondition, the route beside callQuickInvite's call/quickInvite.
        // The reply arrives as a nullable T1v1GroupInviteConditionInfo.
        val params = emptyMap<String, Any?>()
        val type = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("call/quickInviteCondition", respListener.tag)
            } else {
                Requester.get("call/quickInviteCondition", respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            request.start(RespT1v1GroupInviteConditionInfo::class.java, respListener)
        }
    }

    fun fakeRecommendEnableUpdate(fakeRecommendEnable: Int, listener: ApiRespListener<Any?>) {
        // The argument goes out under recommendEnable, not under its parameter name. A call with 1
        // therefore sends recommendEnable=1.
        val params = mapOf("recommendEnable" to fakeRecommendEnable)
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("member/fakeRecommendEnableUpdate", respListener.tag)
            } else {
                Requester.get("member/fakeRecommendEnableUpdate", respListener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    fun t1v1AutoGirlInviteRemind(listener: ApiRespListener<T1v1GirlInviteInfo?>) {
        val params = mapOf<String, Any?>()
        // In this method and the t1v1 methods after it down to t1v1ConfigVoicePrice, the adapter
        // receives the raw lifecycle field, while the state check below goes through
        // getLifecycle().
        val wrapper =
            ApiRespListenerAdapter(
                lifecycle,
                listener
            )
        // getLifecycle() returns the field when it is set. When the field is null and this runs on
        // the main thread, it returns the lifecycle of Foreground.top, so an unbound instance can
        // still skip the call if that lifecycle is DESTROYED.
        val ownerLifecycle = getLifecycle()
        if (ownerLifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // This compares two constants, so the condition is always false and the request always
            // goes out as a GET through the else branch. The post branch above is never reached.
            if (RequestType.POST == RequestType.GET) {
                val request =
                    Requester.post(
                        "call/girlInviteRemind",
                        wrapper.getTag()
                    )
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespT1v1GirlInviteInfo::class.java, wrapper)
            } else {
                // The branch that actually runs: a GET to call/girlInviteRemind with no
                // parameters, parsed as RespT1v1GirlInviteInfo.
                val request =
                    Requester.get(
                        "call/girlInviteRemind",
                        wrapper.getTag()
                    )
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespT1v1GirlInviteInfo::class.java, wrapper)
            }
        }

    }


    fun t1v1FakeInviteRefuse(
        memberId: Int,
        fakeId: Int,
        listener: ApiRespListener<VvCallMessage?>,
    ) {
        // follow is fixed at 0. memberId and fakeId are passed as given, and all three keys are
        // always present.
        val params =
            mapOf<String, Any?>("memberId" to memberId, "fakeId" to fakeId, "follow" to 0)
        val wrapper =
            ApiRespListenerAdapter(
                lifecycle,
                listener
            )
        val ownerLifecycle = getLifecycle()
        if (ownerLifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // POST == GET is again false, so call/refuseFakeInvite is always sent as a GET, and
            // the reply is parsed as RespVvCallMessage.
            if (RequestType.POST == RequestType.GET) {
                val request =
                    Requester.post(
                        "call/refuseFakeInvite",
                        wrapper.getTag()
                    )
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespVvCallMessage::class.java, wrapper)
            } else {
                val request =
                    Requester.get(
                        "call/refuseFakeInvite",
                        wrapper.getTag()
                    )
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespVvCallMessage::class.java, wrapper)
            }
        }


    }


    fun t1v1BoyMatchData(listener: ApiRespListener<T1v1MalePriceInfo?>) {
        // No parameters. Because the constant comparison below is false, call/boyMatchData goes
        // out as a GET, parsed into RespT1v1MalePriceInfo.
        val params = mapOf<String, Any?>()
        val wrapper =
            ApiRespListenerAdapter(
                lifecycle,
                listener
            )
        val ownerLifecycle = getLifecycle()
        if (ownerLifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if (RequestType.POST == RequestType.GET) {
                val request =
                    Requester.post(
                        "call/boyMatchData",
                        wrapper.getTag()
                    )
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespT1v1MalePriceInfo::class.java, wrapper)
            } else {
                val request =
                    Requester.get(
                        "call/boyMatchData",
                        wrapper.getTag()
                    )
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespT1v1MalePriceInfo::class.java, wrapper)
            }
        }

    }


    /**
     * The reply list type RespListT1v1FemaleOnlineBoyInfo must stay paired with the listener's
     * List<T1v1FemaleOnlineBoyInfo>?.
     */
    fun t1v1OnlineBoyList(listener: ApiRespListener<List<T1v1FemaleOnlineBoyInfo>?>) {
        val params = mapOf<String, Any?>()
        val wrapper =
            ApiRespListenerAdapter(
                lifecycle,
                listener
            )
        val ownerLifecycle = getLifecycle()
        if (ownerLifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // The same always-false comparison, so call/onlineBoyList is fetched by GET with an
            // empty parameter set.
            if (RequestType.POST == RequestType.GET) {
                val request =
                    Requester.post(
                        "call/onlineBoyList",
                        wrapper.getTag()
                    )
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespListT1v1FemaleOnlineBoyInfo::class.java, wrapper)
            } else {
                val request =
                    Requester.get(
                        "call/onlineBoyList",
                        wrapper.getTag()
                    )
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespListT1v1FemaleOnlineBoyInfo::class.java, wrapper)
            }
        }

    }


    fun t1v1MatchedHistory(
        pageNo: Int,
        pageSize: Int,
        listener: ApiRespListener<List<T1v1MatchedHistoryInfo>?>,
    ) {
        // pageNo and pageSize are the only parameters. call/matchLog returns one page of history,
        // and the constant check below sends it as a GET.
        val params =
            mapOf<String, Any?>("pageNo" to pageNo, "pageSize" to pageSize)
        val wrapper =
            ApiRespListenerAdapter(
                lifecycle,
                listener
            )
        val ownerLifecycle = getLifecycle()
        if (ownerLifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if (RequestType.POST == RequestType.GET) {
                val request =
                    Requester.post(
                        "call/matchLog",
                        wrapper.getTag()
                    )
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespListT1v1MatchedHistoryInfo::class.java, wrapper)
            } else {
                val request =
                    Requester.get(
                        "call/matchLog",
                        wrapper.getTag()
                    )
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespListT1v1MatchedHistoryInfo::class.java, wrapper)
            }
        }

    }


    fun t1v1Started(listener: ApiRespListener<T1v1StatusInfo?>) {
        val params = mapOf<String, Any?>()
        val wrapper =
            ApiRespListenerAdapter(
                lifecycle,
                listener
            )
        val ownerLifecycle = getLifecycle()
        if (ownerLifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // POST == POST is always true, so this call and the t1v1 calls after it go out as
            // POST, and their else branches are never taken.
            if (RequestType.POST == RequestType.POST) {
                val request = Requester.post("call/start", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespT1v1StatusInfo::class.java, wrapper)
            } else {
                val request = Requester.get("call/start", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespT1v1StatusInfo::class.java, wrapper)
            }
        }

    }

    /**
     *
     * 数据提交到服务器，让系统自动匹配
     *
     */
    fun t1v1SenderMatch(matchType: Int, listener: ApiRespListener<UserInfo?>) {
        // matchType is the only parameter. This shares the call/match route with
        // t1v1ReceiverMatch, which sends no parameters and reads the reply untyped.
        val params =
            mapOf<String, Any?>("matchType" to matchType)
        val wrapper =
            ApiRespListenerAdapter(
                lifecycle,
                listener
            )
        val ownerLifecycle = getLifecycle()
        if (ownerLifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if (RequestType.POST == RequestType.POST) {
                val request = Requester.post("call/match", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespUserInfo::class.java, wrapper)
            } else {
                val request = Requester.get("call/match", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespUserInfo::class.java, wrapper)
            }
        }

    }


    /**
     * 邀请指定人
     */
    fun t1v1SenderInvite(
        memberId: Int,
        callType: Int,
        inviteSource: Int,
        fakeId: Int?,
        fateInviteOrderId: Int,
        hideCamera: Int,
        listener: ApiRespListener<T1v1StatusInfo?>,
    ) {
        // fakeId may be null and is still in the map. fateInviteOrderId is sent under the key
        // orderId, and hideCamera goes out as the Int it is.
        val params =
            mapOf<String, Any?>(
                "memberId" to memberId,
                "callType" to callType,
                "inviteSource" to inviteSource,
                "fakeId" to fakeId,
                "orderId" to fateInviteOrderId,
                "hideCamera" to hideCamera
            )
        val wrapper =
            ApiRespListenerAdapter(
                lifecycle,
                listener
            )
        val ownerLifecycle = getLifecycle()
        if (ownerLifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // Always a POST to call/invite. The reply is parsed as RespT1v1StatusInfo and
            // delivered as a nullable T1v1StatusInfo.
            if (RequestType.POST == RequestType.POST) {
                val request = Requester.post("call/invite", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespT1v1StatusInfo::class.java, wrapper)
            } else {
                val request = Requester.get("call/invite", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespT1v1StatusInfo::class.java, wrapper)
            }
        }


    }

    /**
     *
    查询是否有匹配的发送方
     */
    fun t1v1ReceiverMatch(listener: ApiRespListener<Any?>) {
        // An empty map goes to call/match, the same route t1v1SenderMatch uses, but here the reply
        // is parsed only as RespAnyOrNull.
        val params = mapOf<String, Any?>()
        val wrapper =
            ApiRespListenerAdapter(lifecycle, listener)
        val ownerLifecycle = getLifecycle()
        if (ownerLifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if (RequestType.POST == RequestType.POST) {
                val request = Requester.post("call/match", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            } else {
                val request = Requester.get("call/match", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            }
        }

    }

    fun t1v1ReceiverCancelMatch(source: String, listener: ApiRespListener<Any?>) {
        // source is a String, passed through as given to call/cancelMatch. It is the only
        // parameter.
        val params =
            mapOf<String, Any?>("source" to source)
        val wrapper =
            ApiRespListenerAdapter(lifecycle, listener)
        val ownerLifecycle = getLifecycle()
        if (ownerLifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if (RequestType.POST == RequestType.POST) {
                val request = Requester.post("call/cancelMatch", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            } else {
                val request = Requester.get("call/cancelMatch", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            }
        }

    }


    /**
     * Asks the server to clear the receiver's answer error count; the reply is not read.
     * The path follows the other receiver calls, t1v1ReceiverXxx going to "call/xxx".
     */
    fun t1v1ReceiverClearAnswerErrorNum() {
        request("call/clearAnswerErrorNum", RespAnyOrNull::class.java, mapOf(), object : ApiRespListener<Any?>() {}, RequestType.POST)
    }

    /**
     *
    接受邀请
     */
    fun t1v1ReceiverAcceptInvite(
        clientTime: Long = System.currentTimeMillis(),
        listener: ApiRespListener<T1v1StatusInfo?>,
    ) {
        // clientTime defaults to System.currentTimeMillis(), evaluated when this method is called,
        // so the value is epoch milliseconds at call time. A caller may pass an earlier time
        // explicitly.
        val params =
            mapOf<String, Any?>("clientTime" to clientTime)
        val wrapper =
            ApiRespListenerAdapter(
                lifecycle,
                listener
            )
        val ownerLifecycle = getLifecycle()
        if (ownerLifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if (RequestType.POST == RequestType.POST) {
                val request = Requester.post("call/acceptInvite", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespT1v1StatusInfo::class.java, wrapper)
            } else {
                val request = Requester.get("call/acceptInvite", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespT1v1StatusInfo::class.java, wrapper)
            }
        }
    }


    /**
     *
     * 主动发起方，在收到accept之前，就取消了邀请
     */
    fun t1v1SenderCancelInvite(listener: ApiRespListener<Any?>) {
        // follow is fixed at 0 and is the only parameter sent to call/cancelInvite.
        val params = mapOf<String, Any?>("follow" to 0)
        val wrapper =
            ApiRespListenerAdapter(lifecycle, listener)
        val ownerLifecycle = getLifecycle()
        if (ownerLifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if (RequestType.POST == RequestType.POST) {
                val request = Requester.post("call/cancelInvite", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            } else {
                val request = Requester.get("call/cancelInvite", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            }
        }

    }


    /**
     *
     *  拒绝邀请
     */
    fun t1v1ReceiverRefuseInvite(
        clientTime: Long = System.currentTimeMillis(),
        listener: ApiRespListener<Any?>,
    ) {
        // follow, fixed at 0, and clientTime, defaulting to the current epoch milliseconds, both
        // go out with the refusal to call/refuseInvite.
        val params =
            mapOf<String, Any?>(
                "follow" to 0,
                "clientTime" to clientTime
            )
        val wrapper =
            ApiRespListenerAdapter(lifecycle, listener)
        val ownerLifecycle = getLifecycle()
        if (ownerLifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if (RequestType.POST == RequestType.POST) {
                val request = Requester.post("call/refuseInvite", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            } else {
                val request = Requester.get("call/refuseInvite", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            }
        }

    }


    /**
     * clientStatus 默认：前台为1，后台为2
     */
    fun t1v1ReportTime(
        memberId: Int?,
        reportType: Int,
        receiveSource: Int?,
        clientStatus: Int =
            if (AppLifecycle.isForeground()) 1 else 2,
        clientTime: Long = System.currentTimeMillis(),
        listener: ApiRespListener<Any?>,
    ) {
        // memberId and receiveSource may be null and still go out as keys. clientStatus and
        // clientTime are resolved once, when the call is made, through their default expressions.
        val params =
            mapOf<String, Any?>(
                "memberId" to memberId,
                "reportType" to reportType,
                "receiveSource" to receiveSource,
                "clientStatus" to clientStatus,
                "clientTime" to clientTime
            )
        val wrapper =
            ApiRespListenerAdapter(lifecycle, listener)
        val ownerLifecycle = getLifecycle()
        if (ownerLifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if (RequestType.POST == RequestType.POST) {
                val request = Requester.post("call/reportTime", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            } else {
                val request = Requester.get("call/reportTime", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            }

        }

    }


    fun t1v1Close(closeReason: Int, listener: ApiRespListener<Any?>) {
        // closeReason is the only parameter. call/close returns nothing typed, only success or
        // failure through the adapter.
        val params = mapOf<String, Any?>("closeReason" to closeReason)
        val wrapper =
            ApiRespListenerAdapter(lifecycle, listener)
        val ownerLifecycle = getLifecycle()
        if (ownerLifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if (RequestType.POST == RequestType.POST) {
                val request = Requester.post("call/close", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            } else {
                val request = Requester.get("call/close", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            }
        }

    }


    fun t1v1ConfigVideoPrice(videoPrice: Int, listener: ApiRespListener<Any?>) {
        // The price goes out under videoPe to call/setVideoPe. A call with 300 sends videoPe=300.
        val params = mapOf<String, Any?>("videoPe" to videoPrice)
        val wrapper =
            ApiRespListenerAdapter(lifecycle, listener)
        val ownerLifecycle = getLifecycle()
        if (ownerLifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if (RequestType.POST == RequestType.POST) {
                val request = Requester.post("call/setVideoPe", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            } else {
                val request = Requester.get("call/setVideoPe", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            }
        }

    }


    fun t1v1GetVideoPriceRange(listener: ApiRespListener<GirlPriceInfo?>) {
        val params = mapOf<String, Any?>()
        val wrapper =
            ApiRespListenerAdapter(
                lifecycle,
                listener
            )
        val ownerLifecycle = getLifecycle()
        if (ownerLifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // POST == GET is false, so call/getVideoPeRangeV2 is fetched by GET, and the reply is
            // parsed as RespGirlPriceInfo.
            if (RequestType.POST == RequestType.GET) {
                val request =
                    Requester.post(
                        "call/getVideoPeRangeV2",
                        wrapper.getTag()
                    )
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespGirlPriceInfo::class.java, wrapper)
            } else {
                val request =
                    Requester.get(
                        "call/getVideoPeRangeV2",
                        wrapper.getTag()
                    )
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespGirlPriceInfo::class.java, wrapper)
            }
        }

    }


    fun t1v1ConfigVoicePrice(voicePrice: Int, listener: ApiRespListener<Any?>) {
        // The price goes out under voicePe, and the POST == POST check sends it to call/setVoicePe
        // as a POST.
        val params = mapOf<String, Any?>("voicePe" to voicePrice)
        val wrapper =
            ApiRespListenerAdapter(lifecycle, listener)
        val ownerLifecycle = getLifecycle()
        if (ownerLifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if (RequestType.POST == RequestType.POST) {
                val request = Requester.post("call/setVoicePe", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            } else {
                val request = Requester.get("call/setVoicePe", wrapper.getTag())
                for (key in params.keys) {
                    request.addParam(key, params[key])
                }
                request.start(RespAnyOrNull::class.java, wrapper)
            }
        }

    }

    // Sends the request with the given params, unless the lifecycle has been destroyed.
    private inline fun <T, R> request(path: String, params: Map<String, Any?>, type: RequestType, listener: ApiRespListener<T>, respClass: Class<R>) {
        // Typed as RequesterRespListener, so below the adapter is used only through that
        // interface, for its tag and as the callback.
        val respListener: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post(path, respListener.tag)
            } else {
                Requester.get(path, respListener.tag)
            }
            for (s in params.keys) {
                request.addParam(s, params[s])
            }
            // respClass is passed explicitly, so this inline function needs no reified type
            // parameter. R only types the Class argument, and T only types the listener.
            request.start(respClass, respListener)
        }
    }

//<editor-fold desc="1v1">

    fun t1v1GetVoicePriceRange(listener: ApiRespListener<GirlPriceInfo>) {
        // GET with no parameters, through the inline helper above. RespGirlPriceInfo delivers the
        // voice price range.
        request("call/getVoicePeRange", mapOf(), RequestType.GET, listener, RespGirlPriceInfo::class.java)
    }

//</editor-fold desc="1v1">

    //<editor-fold desc="语音房">

    fun tpRoomGiveGift(giftId: Int, amount: Int, roomNo: Int, receiveMemberId: List<Int>, listener: ApiRespListener<Any>) {
        // The route is chosen by receiver count. One receiver uses the single-target route and two
        // or more use the list route. An empty list matches neither branch, so nothing is sent and
        // the listener is never called.
        when {
            receiveMemberId.size == 1 -> {
                // A single receiver goes out as receiveMemberId, set to the list's first and only
                // element.
                request("voice-room/giveGift", mapOf(
                        "amount" to amount,
                        "giftId" to giftId,
                        "roomNo" to roomNo,
                        "receiveMemberId" to receiveMemberId.first()
                ), RequestType.POST, listener, RespAnyOrNull::class.java)
            }
            receiveMemberId.size > 1 -> {
                // Several receivers are joined with commas under receiveMemberIdList. For example,
                // the list 3, 7, 9 is sent as the text 3,7,9.
                request("voice-room/giveGiftToMemberList", mapOf(
                        "amount" to amount,
                        "giftId" to giftId,
                        "roomNo" to roomNo,
                        "receiveMemberIdList" to receiveMemberId.joinToString(",")
                ), RequestType.POST, listener, RespAnyOrNull::class.java)
            }
        }
    }

    fun tpRoomGiveBagGift(giftId: Int, amount: Int, roomNo: Int, receiveMemberId: List<Int>, listener: ApiRespListener<Any>) {
        // souceType 12 and relationType 3 are fixed for voice-room bag gifts and sent on both
        // branches. The key is spelled souceType exactly as written here.
        val souceType = 12
        val relationType = 3
        // As in tpRoomGiveGift, one receiver and many receivers take different routes, and an
        // empty list sends nothing.
        when {
            receiveMemberId.size == 1 -> {
                // The single-receiver branch sends the room number under voiceRoomNo.
                request("voice-room/tripleBagSendGift", mapOf(
                        "relationType" to relationType,
                        "giftId" to giftId,
                        "amount" to amount,
                        "souceType" to souceType,
                        "voiceRoomNo" to roomNo,
                        "receiveMemberId" to receiveMemberId.first()
                ), RequestType.POST, listener, RespAnyOrNull::class.java)
            }
            receiveMemberId.size > 1 -> {
                // The multi-receiver branch sends the room number under roomNo, with the ids
                // comma-joined in receiveMemberIdList. For example, the list 4, 8 becomes 4,8.
                request("voice-room/tripleBagSendGiftToMembers", mapOf(
                        "relationType" to relationType,
                        "giftId" to giftId,
                        "amount" to amount,
                        "souceType" to souceType,
                        "roomNo" to roomNo,
                        "receiveMemberIdList" to receiveMemberId.joinToString(",")
                ), RequestType.POST, listener, RespAnyOrNull::class.java)
            }
        }
    }

    /**
     * 创建语音房
     * */
    fun tpRoomCreate(listener: ApiRespListener<TpRoomInfo>) {
        // Empty POST to the create route. The reply is the new room, parsed by RespTpRoomInfo.
        request(TP_ROOM_CREATE, mapOf(), RequestType.POST, listener,RespTpRoomInfo::class.java)
    }

    /**
     * 进入语音房间
     * */
    fun tpRoomEnter(voiceRoomNo: Int, roomToken: Int?, listener: ApiRespListener<Any>) {
        // roomToken may be null and goes out under voiceRoomId, next to voiceRoomNo.
        request(TP_ROOM_ENTER, mapOf(
                "voiceRoomNo" to voiceRoomNo,
                "voiceRoomId" to roomToken,
        ), RequestType.POST, listener, RespAnyOrNull::class.java)
    }

    /**
     * 退出语音房间
     * */
    fun tpRoomExit(voiceRoomNo: Int, listener: ApiRespListener<Any>) {
        // Only the room number is needed to leave the room.
        request(TP_ROOM_EXIT, mapOf(
                "voiceRoomNo" to voiceRoomNo,
        ), RequestType.POST, listener, RespAnyOrNull::class.java)
    }

    /**
     * 获取语音房间详情
     * */
    fun tpRoomDetail(voiceRoomNo: Int, listener: ApiRespListener<TpRoomInfo>) {
        // The only voice-room constant fetched by GET here; the other constant-path calls all
        // POST.
        request(TP_ROOM_DETAIL, mapOf(
                "voiceRoomNo" to voiceRoomNo,
        ), RequestType.GET, listener,RespTpRoomInfo::class.java)
    }

    /**
     * 语音房踢人列表
     * */
    fun tpRoomKickedList(content: String, pageNo: Int, pageSize: Int, listener: ApiRespListener<List<ApplyListInfo>>) {
        // Sends pageNo and pageSize to the kicked-list route and reads a list of ApplyListInfo.
        request(TP_ROOM_KICKED_LIST, mapOf(
                "pageNo" to pageNo,
                "pageSize" to pageSize,
        ), RequestType.POST, listener,RespListApplyListInfo::class.java)
    }

    /**
     * 语音房禁言地列表
     * */
    fun tpRoomMuteddList(content: String, pageNo: Int, pageSize: Int, listener: ApiRespListener<List<ApplyListInfo>>) {
        // Same shape as the kicked list: paging only, to the muted-list route.
        request(TP_ROOM_MUTED_LIST, mapOf(
                "pageNo" to pageNo,
                "pageSize" to pageSize,
        ), RequestType.POST, listener,RespListApplyListInfo::class.java)
    }

    /**
     * 语音房锁麦
     * */
    fun tpRoomLockMic(micIndex: Int, listener: ApiRespListener<Any>) {
        // micIndex goes out as given, and the reply is untyped.
        request(TP_ROOM_LOCK_MIC, mapOf(
                "micIndex" to micIndex,
        ), RequestType.POST, listener, RespAnyOrNull::class.java)
    }

    /**
     * 语音房解锁麦
     * */
    fun tpRoomUnlockMic(micIndex: Int, listener: ApiRespListener<Any>) {
        request(TP_ROOM_UNLOCK_MIC, mapOf(
                "micIndex" to micIndex,
        ), RequestType.POST, listener, RespAnyOrNull::class.java)
    }

    /**
     * 拒绝上麦邀请
     * */
    fun tpRoomRefuseMicInvite(inviteId: Int, listener: ApiRespListener<Any>) {
        // inviteId identifies which pending mic invite to decline.
        request(TP_ROOM_REFUSE_MIC_INVITE, mapOf(
                "inviteId" to inviteId,
        ), RequestType.POST, listener, RespAnyOrNull::class.java)
    }

    /**
     * 接受上麦邀请
     * */
    fun tpRoomAcceptMicInvite(inviteId: Int, listener: ApiRespListener<Any>) {
        // inviteId identifies which pending mic invite to accept.
        request(TP_ROOM_ACCEPT_MIC_INVITE, mapOf(
                "inviteId" to inviteId,
        ), RequestType.POST, listener, RespAnyOrNull::class.java)
    }

    /**
     * 发送上麦邀请
     * */
    fun tpRoomInviteConnectMic(inviteMemberId: Int, listener: ApiRespListener<Any?>) {
        // The invited member's id goes out under memberId, not inviteMemberId.
        request("voice-room/inviteMic", mapOf(
                "memberId" to inviteMemberId,
        ), RequestType.POST, listener, RespAnyOrNull::class.java)
    }

    /**
     * 转发语音房间
     * */
    fun tpRoomShare(memberId: Int, voiceRoomNo: Int, listener: ApiRespListener<Any>) {
        // Both memberId and voiceRoomNo go to voice-room/share in one POST.
        request("voice-room/share", mapOf(
                "memberId" to memberId,
                "voiceRoomNo" to voiceRoomNo,
        ), RequestType.POST, listener, RespAnyOrNull::class.java)
    }

    /**
     * 取消上麦申请
     * @param familyId 语音房编号
     * */
    fun tpRoomCancelMicApply(familyId: Int, listener: ApiRespListener<Any>) {
        // The familyId argument is sent under voiceRoomNo.
        request("voice-room/cancelMicApply", mapOf(
                "voiceRoomNo" to familyId,
        ), RequestType.POST, listener, RespAnyOrNull::class.java)
    }

    //</editor-fold desc="语音房">

    /**
     * 获取语音房成员
     * 路径：voice-room/memberList
     * @param listener [ApiRespListener]<[RespListGroupOnlineMemberInfo]>
     */
    fun tpRoomOnlineMemberList(familyId: Int, pageNo: Int, pageSize: Int, listener: ApiRespListener<List<TpRoomOnlineMemberInfo>>) {
        // familyId is sent as voiceRoomNo, together with the paging pair.
        val params = mapOf<String, Any?>("voiceRoomNo" to familyId, "pageNo" to pageNo, "pageSize" to pageSize)
        val requestType = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            // requestType is fixed to GET, so the when always takes its else branch.
            val request = when(requestType){
                RequestType.POST -> Requester.post("voice-room/memberList", respListener.tag)
                else -> Requester.get("voice-room/memberList", respListener.tag)
            }
            // forEach over the map adds each pair in iteration order. An empty map adds nothing.
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            // RespListGroupOnlineMemberInfo is parsed and delivered as
            // List<TpRoomOnlineMemberInfo>.
            request.start(RespListGroupOnlineMemberInfo::class.java, respListener)
        }
    }
    /**
     * 当前用户获取语音直播间设置
     * 路径：voice-room/setting
     * @param listener [ApiRespListener]<[RespTpRoomSettingInfo]>
     */
    fun tpRoomSettingGet(listener: ApiRespListener<TpRoomSettingInfo>) {
        // Empty GET on the same voice-room/setting path that tpRoomSetting and
        // tpRoomSettingAutoAcceptAudit use with POST. The verb alone separates reading from
        // writing.
        val params = mapOf<String, Any?>()
        val requestType = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("voice-room/setting", respListener.tag)
                else -> Requester.get("voice-room/setting", respListener.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespTpRoomSettingInfo::class.java, respListener)
        }
    }
    /**
     * 当前用户设置语音直播间设置
     * 路径：voice-room/setting
     * @param voiceRoomName 语音房名称 String|否
     * @param applyReview 0 申请上麦无需房主同意；1 申请上麦需要房主同意 Int|否
     * @param teamMode 语音房背景氛围，1-8 Int|否
     * @param enterLimit 进入门槛 0 不限制 10 10级用户以上 20 20级用户以上 Int|否
     * @param backgroundImage 背景图地址 String|否
     * @param listener [ApiRespListener]<[RespAnyOrNull]>
     */
    fun tpRoomSetting(voiceRoomName: String? = null, applyReview: Int? = null, teamMode: Int? = null, enterLimit: Int? = null, backgroundImage: String? = null, listener: ApiRespListener<Any?>) {
        // linkedMapOf keeps insertion order, so parameters are added in the order the checks run.
        // Nulls and empty strings are left out, so a call passing only teamMode = 3 sends just
        // teamMode=3.
        val params = linkedMapOf<String, Any?>()
        if (!voiceRoomName.isNullOrEmpty())
            params["voiceRoomName"] = voiceRoomName
        // The Int fields are checked only for null, so 0 is sent as a real value. For example,
        // applyReview = 0 is included rather than dropped.
        if(applyReview != null)
            params["applyReview"] = applyReview
        if(teamMode != null)
            params["teamMode"] = teamMode
        if(enterLimit != null)
            params["enterLimit"] = enterLimit
        if(!backgroundImage.isNullOrEmpty())
            params["backgroundImage"] = backgroundImage
        val requestType = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("voice-room/setting", respListener.tag)
                else -> Requester.get("voice-room/setting", respListener.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }
    /**
     * 当前用户设置语音直播间申请上麦自动审核
     * 路径：voice-room/setting
     * @param applyAudit 0 自动拒绝申请上麦 1 自动接受申请上麦 Int|否
     * @param listener [ApiRespListener]<[RespAnyOrNull]>
     */
    fun tpRoomSettingAutoAcceptAudit(applyAudit: Int, listener: ApiRespListener<Any?>) {
        // Sends applyAudit alone to the same voice-room/setting route that tpRoomSetting uses.
        // None of the other settings are resent.
        val params = mapOf<String, Any?>("applyAudit" to applyAudit)
        val requestType = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("voice-room/setting", respListener.tag)
                else -> Requester.get("voice-room/setting", respListener.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }
    /**
     * 获取语音直播间连麦列表
     * 路径：voice-room/micList
     * @param familyId 语音房编号 Int|是
     * @param listener [ApiRespListener]<[RespListSeatInfo]>
     */
    fun tpRoomMicList(familyId: Int, listener: ApiRespListener<Any?>) {
        // familyId goes out as voiceRoomNo in a GET to voice-room/micList, and the reply is parsed
        // as RespListSeatInfo.
        val params = mapOf<String, Any?>("voiceRoomNo" to familyId)
        val requestType = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("voice-room/micList", respListener.tag)
                else -> Requester.get("voice-room/micList", respListener.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespListSeatInfo::class.java, respListener)
        }
    }
    /**
     * 获取语音直播间连麦申请列表
     * 路径：voice-room/micApplyList
     * @param listener [ApiRespListener]<[RespListApplyListInfo]>
     */
    fun tpRoomMicApplyList(listener: ApiRespListener<List<ApplyListInfo>>) {
        // emptyMap, so no parameters are added. The server returns the apply list for the current
        // session's room.
        val params = emptyMap<String, Any>()
        val requestType = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("voice-room/micApplyList", respListener.tag)
                else -> Requester.get("voice-room/micApplyList", respListener.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespListApplyListInfo::class.java, respListener)
        }
    }
    /**
     * 申请连麦语音房
     * 路径：voice-room/connectMicApply
     * @param familyId 语音房编号 Int|是
     * @param listener [ApiRespListener]<[RespAnyOrNull]>
     */
    fun tpRoomConnectMicApply(familyId: Int, listener: ApiRespListener<Any?>) {
        // familyId goes out as voiceRoomNo. This POST asks to join the mic.
        val params = mapOf<String, Any?>("voiceRoomNo" to familyId)
        val requestType = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("voice-room/connectMicApply", respListener.tag)
                else -> Requester.get("voice-room/connectMicApply", respListener.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }
    /**
     * 群主拒绝连麦申请
     * 路径：voice-room/refuseMicApply
     * @param memberId 被拒绝用户编号 Int|是
     * @param listener [ApiRespListener]<[RespAnyOrNull]>
     */
    fun tpRoomRefuseMicApply(memberId: Int, listener: ApiRespListener<Any?>) {
        // memberId is the applicant whose mic request is declined.
        val params = mapOf<String, Any?>("memberId" to memberId)
        val requestType = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("voice-room/refuseMicApply", respListener.tag)
                else -> Requester.get("voice-room/refuseMicApply", respListener.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }
    /**
     * 群主同意连麦申请
     * 路径：voice-room/acceptMicApply
     * @param memberId 被同意用户编号 Int|是
     * @param listener [ApiRespListener]<[RespAnyOrNull]>
     */
    fun tpRoomAcceptMicApply(memberId: Int, listener: ApiRespListener<Any?>) {
        // memberId is the applicant whose mic request is accepted.
        val params = mapOf<String, Any?>("memberId" to memberId)
        val requestType = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("voice-room/acceptMicApply", respListener.tag)
                else -> Requester.get("voice-room/acceptMicApply", respListener.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }
    /**
     * 语音直播间下麦
     * 路径：voice-room/leaveMic
     * @param familyId 语音房编号 Int|是
     * @param listener [ApiRespListener]<[RespAnyOrNull]>
     */
    fun tpRoomLeaveMic(familyId: Int, listener: ApiRespListener<Any?>) {
        // familyId goes out as voiceRoomNo when leaving the mic.
        val params = mapOf<String, Any?>("voiceRoomNo" to familyId)
        val requestType = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("voice-room/leaveMic", respListener.tag)
                else -> Requester.get("voice-room/leaveMic", respListener.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }
    /**
     * 语音房主播抱下麦
     * 路径：voice-room/kickMic
     * @param memberId 被抱下麦用户编号 Int|是
     * @param listener [ApiRespListener]<[RespAnyOrNull]>
     */
    fun tpRoomKickMic(memberId: Int, listener: ApiRespListener<Any?>) {
        // memberId names the user taken off the mic.
        val params = mapOf<String, Any?>("memberId" to memberId)
        val requestType = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("voice-room/kickMic", respListener.tag)
                else -> Requester.get("voice-room/kickMic", respListener.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }
    /**
     * 语音房 禁言
     * 路径：voice-room/banned
     * @param bannedType 类型：1 禁言 2 踢出群聊
     * @param memberId 被处理用户编号 Int|是
     * @param listener [ApiRespListener]<[RespAnyOrNull]>
     */
    fun tpRoomBanned(bannedType: Int, memberId: Int, listener: ApiRespListener<Any?>) {
        // bannedType and memberId are posted together to voice-room/banned.
        val params = mapOf<String, Any?>("bannedType" to bannedType, "memberId" to memberId)
        val requestType = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("voice-room/banned", respListener.tag)
                else -> Requester.get("voice-room/banned", respListener.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }
    /**
     * 发送语音房消息
     * 路径：voice-room/sendMessage
     * @param content 内容，最大长度224 String|是
     * @param listener [ApiRespListener]<[RespAnyOrNull]>
     */
    fun tpRoomSendMessage(content: String, listener: ApiRespListener<Any?>) {
        // privateType is fixed at 0. content is sent without any length check here.
        val params = mapOf<String, Any?>("content" to content, "privateType" to 0)
        val requestType = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("voice-room/sendMessage", respListener.tag)
                else -> Requester.get("voice-room/sendMessage", respListener.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }
    /**
     * 清理麦上用户音浪值
     * 路径：voice-room/clearMicPoints
     * @param familyId 语音房编号 Int|是
     * @param memberId 操作用户编号 Int|是
     * @param listener [ApiRespListener]<[RespAnyOrNull]>
     */
    fun tpRoomClearMicPoints(familyId: Int, memberId: Int, listener: ApiRespListener<Any?>) {
        // familyId goes out as voiceRoomNo, next to the memberId whose mic points are cleared.
        val params = mapOf<String, Any?>("voiceRoomNo" to familyId, "memberId" to memberId)
        val requestType = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("voice-room/clearMicPoints", respListener.tag)
                else -> Requester.get("voice-room/clearMicPoints", respListener.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }
    /**
     * 设置单次语音聊天价格
     * 路径：privateChat/setChatPe
     * @param chatPe 聊天价格(pe/min) Int|是
     * @param listener [ApiRespListener]<[RespAnyOrNull]>
     */
    fun privateChatGetChatPrice(chatPe: Int, listener: ApiRespListener<Any?>) {
        // Sends chatPe to privateChat/setChatPe by POST. The reply carries no typed data.
        val params = mapOf<String, Any?>("chatPe" to chatPe)
        val requestType = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("privateChat/setChatPe", respListener.tag)
                else -> Requester.get("privateChat/setChatPe", respListener.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }
    /**
     * 获取语音聊天价格范围
     * 路径：privateChat/getChatPeRange
     * @param listener [ApiRespListener]<[RespGirlPriceInfo]>
     */
    fun privateChatGetChatPriceRange(listener: ApiRespListener<GirlPriceInfo>) {
        // GET with no parameters. The range is parsed as RespGirlPriceInfo, the same class the 1v1
        // price ranges use.
        val params = emptyMap<String, Any>()
        val requestType = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("privateChat/getChatPeRange", respListener.tag)
                else -> Requester.get("privateChat/getChatPeRange", respListener.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespGirlPriceInfo::class.java, respListener)
        }
    }
    /**
     * 当前用户 获取免费视频信息
     * 路径：member/freeVideoInformation
     * @param listener [ApiRespListener]<[RespT1v1FreeTimeInfo]>
     */
    fun memberFreeVideoInformation(listener: ApiRespListener<T1v1FreeTimeInfo>) {
        // GET to member/freeVideoInformation, parsed as RespT1v1FreeTimeInfo.
        val params = emptyMap<String, Any>()
        val requestType = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("member/freeVideoInformation", respListener.tag)
                else -> Requester.get("member/freeVideoInformation", respListener.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespT1v1FreeTimeInfo::class.java, respListener)
        }
    }
    /**
     * 当前用户实名认证信息
     * 路径：call/verifyInfo
     * @param listener [ApiRespListener]<[RespUserStreamVerifyInfo]>
     */
    fun t1v1VerifyInfo(listener: ApiRespListener<UserStreamVerifyInfo>) {
        // GET to call/verifyInfo. The reply is parsed into RespUserStreamVerifyInfo.
        val params = emptyMap<String, Any>()
        val requestType = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED){
            val request = when(requestType){
                RequestType.POST -> Requester.post("call/verifyInfo", respListener.tag)
                else -> Requester.get("call/verifyInfo", respListener.tag)
            }
            params.forEach { key, value ->
                request.addParam(key, value)
            }
            request.start(RespUserStreamVerifyInfo::class.java, respListener)
        }
    }

    /**
     * 获取充值
     * [changeId] 金额id
     * [buyAmount] 购买的数量
     */
    fun chargeGooglePayOrderNo(changeId: Int,
                               money: String,
                               buyAmount: Int,
                               payType: Int, moneyUnit: String,
                               listener: ApiRespListener<WXPayEntry>) {
        // mutableMapOf preserves insertion order, so the five keys are added to the request in the
        // order they are set below.
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["changeId"] = changeId // 金额id
        paramsMap["money"] = money // 商品价格
        paramsMap["buyAmount"] = buyAmount //  购买的数量
        paramsMap["payType"] = payType //支付方式
        paramsMap["moneyUnit"] = moneyUnit //货币单位
        val requestType = RequestType.POST
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        // 页面已销毁时不再发起请求
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("charge/getOrderNo", adapter.tag)
            } else {
                Requester.get("charge/getOrderNo", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            // The reply is parsed as WxPayBean and delivered to a listener typed for WXPayEntry,
            // so the two classes must stay compatible.
            request.start(WxPayBean::class.java, adapter)
        }
    }

    fun memberCheckBindPhoneNumber(listener: ApiRespListener<InputBindPhone>) {
        val paramsMap = emptyMap<String, Any?>()
        val requestType = RequestType.GET
        // Adapter built before the state check. It is used only if the request is started.
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("member/checkBindPhoneNumber", adapter.tag)
            } else {
                Requester.get("member/checkBindPhoneNumber", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespInputBindPhone::class.java, adapter)
        }
    }

    fun registerSentSmsCode(phone: String, areaCode: String?,
            codeSource: Int, listener: ApiRespListener<Any?>) {
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["phone"] = phone //手机号
        // phoneSign is computed from the same number by EncryptUtil.encryptPhone and sent next to
        // it, so both values always come from one input.
        paramsMap["phoneSign"] = EncryptUtil.encryptPhone(phone) //手机号码加密
        // areaCode may be null and is still placed in the map.
        paramsMap["areaCode"] = areaCode
        paramsMap["codeSource"] = codeSource
        val requestType = RequestType.POST
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("member/register/send", adapter.tag)
            } else {
                Requester.get("member/register/send", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespAnyOrNull::class.java, adapter)
        }
    }

    fun loginByQuick(phone: String, flag: Int, listener: ApiRespListener<LoginDataBean>) {
        // phone and flag are the only parameters to login/phoneQuick. The reply is a
        // LoginDataBean.
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["phone"] = phone //手机号
        paramsMap["flag"] = flag
        val requestType = RequestType.POST
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("login/phoneQuick", adapter.tag)
            } else {
                Requester.get("login/phoneQuick", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespLoginDataBean::class.java, adapter)
        }
    }

    fun memberCheckCode(phone: String, code: String, listener: ApiRespListener<Any?>) {
        // Posts phone and code to member/checkCode. The reply is read only as RespAnyOrNull.
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["phone"] = phone
        paramsMap["code"] = code
        val requestType = RequestType.POST
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("member/checkCode", adapter.tag)
            } else {
                Requester.get("member/checkCode", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespAnyOrNull::class.java, adapter)
        }
    }

    fun bindBankCard(account: String, realName: String,
                     idCard: String,
            bankName: String, listener: ApiRespListener<Any?>) {
        // Four card-holder fields go to member/bindBankCard in one POST.
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["account"] = account
        paramsMap["realName"] = realName
        paramsMap["idCard"] = idCard
        paramsMap["bankName"] = bankName
        val requestType = RequestType.POST
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("member/bindBankCard", adapter.tag)
            } else {
                Requester.get("member/bindBankCard", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespAnyOrNull::class.java, adapter)
        }
    }

    fun chargeDataV2(listener: ApiRespListener<ChargeDataBean>) {
        // No parameters; the empty mutable map adds nothing.
        val paramsMap = mutableMapOf<String, Any?>()
        val requestType = RequestType.POST
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("charge/getChargeData", adapter.tag)
            } else {
                Requester.get("charge/getChargeData", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespChargeDataBean::class.java, adapter)
        }
    }

    fun chargeExchangeDiamond(exchangeId: Int,
                              type: Int,
                              withdrawType: Int, listener: ApiRespListener<Any?>) {
        // exchangeId, type and withdrawType are three Ints posted to charge/exchangeDiamond.
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["exchangeId"] = exchangeId // 交易产品id
        paramsMap["type"] = type // 交易类型
        paramsMap["withdrawType"] = withdrawType //提现方式
        val requestType = RequestType.POST
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("charge/exchangeDiamond", adapter.tag)
            } else {
                Requester.get("charge/exchangeDiamond", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespAnyOrNull::class.java, adapter)
        }
    }

    fun chargeExchangeDiamondTripe(exchangeId: Int,
                                   type: Int,
                                   withdrawType: Int, listener: ApiRespListener<Any?>) {
        // Same three fields as chargeExchangeDiamond, sent to the Tripe route instead.
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["exchangeId"] = exchangeId // 交易产品id
        paramsMap["type"] = type // 交易类型
        paramsMap["withdrawType"] = withdrawType //提现方式
        val requestType = RequestType.POST
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("charge/exchangeDiamondTripe", adapter.tag)
            } else {
                Requester.get("charge/exchangeDiamondTripe", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespAnyOrNull::class.java, adapter)
        }
    }

    fun memberSearch(content: String, pageNo: Int,
            pageSize: Int, listener: ApiRespListener<SearchRespInfo>) {
        // content, pageNo and pageSize go out in that order. The reply is a SearchRespInfo.
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["content"] = content //查询关键字
        paramsMap["pageNo"] = pageNo
        paramsMap["pageSize"] = pageSize
        val requestType = RequestType.POST
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("member/indexSearch", adapter.tag)
            } else {
                Requester.get("member/indexSearch", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespSearchRespInfo::class.java, adapter)
        }
    }

    fun chargeGetRechargeTipList(listener: ApiRespListener<List<PaoDaoInfo>>) {
        // Reply parsed with PaoDaoTipBeanResp into List<PaoDaoInfo>; getInviteTips uses the same
        // Resp class.
        val paramsMap = mutableMapOf<String, Any?>()
        val requestType = RequestType.GET
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("charge/getRechargeTipList", adapter.tag)
            } else {
                Requester.get("charge/getRechargeTipList", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(PaoDaoTipBeanResp::class.java, adapter)
        }
    }

    fun chargeQuickProductList(source: Int,
                               listener: ApiRespListener<QuickRechargeBean>) {
        // source is the only parameter. The reply is parsed as RespQuickRechargeBean.
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["source"] = source
        val requestType = RequestType.POST
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("charge/getQuickProductList", adapter.tag)
            } else {
                Requester.get("charge/getQuickProductList", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespQuickRechargeBean::class.java, adapter)
        }
    }

    //钻石额度产品列表
    fun chargeExchangeProductList(listener: ApiRespListener<ExchangeListBean>) {
        val paramsMap = mutableMapOf<String, Any?>()
        // GET with no parameters. The reply is parsed as RespExchangeListBean.
        val requestType = RequestType.GET
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("charge/exchangeProductList", adapter.tag)
            } else {
                Requester.get("charge/exchangeProductList", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespExchangeListBean::class.java, adapter)
        }
    }

    //钻石额度产品列表
    fun chargeExchangeProductListTripe(listener: ApiRespListener<ExchangeListBean>) {
        val paramsMap = mutableMapOf<String, Any?>()
        // Same as chargeExchangeProductList but on the Tripe route.
        val requestType = RequestType.GET
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("charge/exchangeProductListTripe", adapter.tag)
            } else {
                Requester.get("charge/exchangeProductListTripe", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespExchangeListBean::class.java, adapter)
        }
    }

    fun memberBindZFB(account: String, realName: String,
            idCard: String,
            phone: String, listener: ApiRespListener<Any?>) {
        // account, realName, idCard and phone are posted together to member/bindZfb.
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["account"] = account
        paramsMap["realName"] = realName
        paramsMap["idCard"] = idCard
        paramsMap["phone"] = phone
        val requestType = RequestType.POST
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("member/bindZfb", adapter.tag)
            } else {
                Requester.get("member/bindZfb", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespAnyOrNull::class.java, adapter)
        }
    }

    //注销
    fun logout(listener: ApiRespListener<Any?>) {
        val paramsMap = mutableMapOf<String, Any?>()
        // Plain GET to member/logout with no parameters.
        val requestType = RequestType.GET
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("member/logout", adapter.tag)
            } else {
                Requester.get("member/logout", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespAnyOrNull::class.java, adapter)
        }
    }

    /**
     * systemModel defaults to Build.MODEL and accountBuyFlag to 0, so most callers pass only
     * phone, code and flag.
     */
    fun loginByPhoneSmsCode(phone: String, code: String, flag: Int, systemModel: String = Build.MODEL, accountBuyFlag: Int = 0, listener: ApiRespListener<LoginDataBean>) {
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["phone"] = phone // 手机号码
        paramsMap["code"] = code // 验证码
        paramsMap["flag"] = flag
        paramsMap["systemModel"] = systemModel //手机型号
        paramsMap["accountBuyFlag"] = accountBuyFlag
        val requestType = RequestType.POST
        val adapter: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                // The path is just login. Requester receives it the same way as every other
                // relative path.
                Requester.post("login", adapter.tag)
            } else {
                Requester.get("login", adapter.tag)
            }
            for (key in paramsMap.keys) {
                request.addParam(key, paramsMap[key])
            }
            request.start(RespLoginDataBean::class.java, adapter)
        }
    }

    // Sends the request with the given params unless the lifecycle has been destroyed;
    // respBeanClass is the Resp wrapper the reply is parsed into.
    private fun <T> request(url: String, params: Map<String, Any?>, type: RequestType, respBeanClass: Class<*>, listener: ApiRespListener<T>) =
        request(url, respBeanClass, params, listener, type)

    /**
     * systemModel and accountBuyFlag have no defaults here, unlike loginByThirdQQ and
     * loginByPhoneSmsCode.
     */
    fun loginByThirdWx(
        code: String,
        flag: Int,
        systemModel: String,
        accountBuyFlag: Int,
        listener: ApiRespListener<LoginDataBean>
    ) = request(
        url = "member/login/wechat",
        params = mapOf(
            "code" to code,
            "flag" to flag,
            "systemModel" to systemModel,
            "accountBuyFlag" to accountBuyFlag
        ),
        type = RequestType.POST,
        respBeanClass = RespLoginDataBean::class.java,
        listener = listener
    )

    /**
     * account is sent next to code, and the defaults for systemModel and accountBuyFlag match
     * loginByPhoneSmsCode.
     */
    fun loginByThirdQQ(
        code: String,
        account: String,
        flag: Int,
        systemModel: String = Build.MODEL,
        accountBuyFlag: Int = 0,
        listener: ApiRespListener<LoginDataBean>
    ) = request(
        url = "member/login/qq",
        params = mapOf(
            "code" to code,
            "account" to account,
            "flag" to flag,
            "systemModel" to systemModel,
            "accountBuyFlag" to accountBuyFlag
        ),
        type = RequestType.POST,
        respBeanClass = RespLoginDataBean::class.java,
        listener = listener
    )

    /**
     * The reply is parsed with RespListBannerInfo and delivered as a nullable List<BannerBean>.
     */
    fun versionBannerList(
        type: Int,
        listener: ApiRespListener<List<BannerBean>?>
    ) = request(
        url = "version/bannerList",
        params = mapOf(
            "type" to type
        ),
        type = RequestType.GET,
        respBeanClass = RespListBannerInfo::class.java,
        listener = listener
    )

    /**
     * version is an Int posted to version/startInitSys. The reply is a StartInitSysBean.
     */
    fun versionStartInitSys(
        version: Int,
        listener: ApiRespListener<StartInitSysBean>
    ) = request(
        url = "version/startInitSys",
        params = mapOf(
            "version" to version
        ),
        type = RequestType.POST,
        respBeanClass = RespStartInitSysBean::class.java,
        listener = listener
    )

    /**
     * from is the only parameter. The bag comes back as a list of GiftListBean.
     */
    fun memberBagDetail(
        from: Int,
        listener: ApiRespListener<List<GiftListBean>>
    ) = request(
        url = "memberBag/bagDetail",
        params = mapOf(
            "from" to from
        ),
        type = RequestType.POST,
        respBeanClass = RespListGiftListBean::class.java,
        listener = listener
    )

    /**
     * followMemberList and fanMemberList send identical parameters and differ only in route.
     */
    fun followMemberList(
        pageNo: Int,
        pageSize: Int,
        roomNo: Int,
        listener: ApiRespListener<FanMemberListBean>
    ) = request(
        url = "contacts/followMemberList",
        params = mapOf(
            "pageNo" to pageNo,
            "pageSize" to pageSize,
            "roomNo" to roomNo
        ),
        type = RequestType.POST,
        respBeanClass = RespFanMemberListBean::class.java,
        listener = listener
    )

    /**
     * Same keys as followMemberList, posted to contacts/fanMemberList.
     */
    fun fanMemberList(
        pageNo: Int,
        pageSize: Int,
        roomNo: Int,
        listener: ApiRespListener<FanMemberListBean>
    ) = request(
        url = "contacts/fanMemberList",
        params = mapOf(
            "pageNo" to pageNo,
            "pageSize" to pageSize,
            "roomNo" to roomNo
        ),
        type = RequestType.POST,
        respBeanClass = RespFanMemberListBean::class.java,
        listener = listener
    )

    /**
     * The reply is parsed as RespInt, so the caller receives a plain Int.
     */
    fun memberSetLiveRemind(
        roomOwnerId: Int,
        remindStatus: Int,
        listener: ApiRespListener<Int>
    ) = request(
        url = "contacts/LiveRemind",
        params = mapOf(
            "roomOwnerId" to roomOwnerId,
            "remindStatus" to remindStatus
        ),
        type = RequestType.POST,
        respBeanClass = RespInt::class.java,
        listener = listener
    )

    /**
     * roomNo is a String here, and content goes out unchecked.
     */
    fun roomSendMsg(
        roomNo: String,
        content: String,
        listener: ApiRespListener<Any>
    ) = request(
        url = "room/sendMsg",
        params = mapOf(
            "roomNo" to roomNo,
            "content" to content
        ),
        type = RequestType.POST,
        respBeanClass = RespAnyOrNull::class.java,
        listener = listener
    )

    /**
     * Only roomOwnerId is sent. The reply is untyped.
     */
    fun roomCancelFollow2(
        roomOwnerId: Int,
        listener: ApiRespListener<Any>
    ) = request(
        url = "room/cancelFollow",
        params = mapOf(
            "roomOwnerId" to roomOwnerId
        ),
        type = RequestType.POST,
        respBeanClass = RespAnyOrNull::class.java,
        listener = listener
    )

    /**
     * roomNo may be null and is still passed in the map.
     */
    fun roomFollow2(
        roomOwnerId: Int,
        roomNo: String?,
        listener: ApiRespListener<Any?>
    ) = request(
        url = "room/follow",
        params = mapOf(
            "roomOwnerId" to roomOwnerId,
            "roomNo" to roomNo
        ),
        type = RequestType.POST,
        respBeanClass = RespAnyOrNull::class.java,
        listener = listener
    )

    /**
     * paramsUrl goes out under the key url.
     */
    fun uFileSaveUploadRecord(
        paramsUrl: String,
        listener: ApiRespListener<Any>
    ) = request(
        url = "upload/saveUploadRecord",
        params = mapOf(
            "url" to paramsUrl
        ),
        type = RequestType.POST,
        respBeanClass = RespAnyOrNull::class.java,
        listener = listener
    )

    /**
     * imgs, videoUrl and videoCoverPicture may be null and are sent as null values rather than
     * omitted.
     */
    fun releaseDynamic(
        dynamicType: Int,
        dynamicContent: String,
        imgs: String?,
        videoUrl: String?,
        videoCoverPicture: String?,
        listener: ApiRespListener<Any>
    ) = request(
        url = "dynamic/dynamicApi/createDynamic",
        params = mapOf(
            "dynamicType" to dynamicType,
            "dynamicContent" to dynamicContent,
            "imgs" to imgs,
            "videoUrl" to videoUrl,
            "videoCoverPicture" to videoCoverPicture
        ),
        type = RequestType.POST,
        respBeanClass = RespAnyOrNull::class.java,
        listener = listener
    )

    /**
     * commentId is the only parameter for the delete.
     */
    fun dynamicDeleteCommentNew(
        commentId: Int,
        listener: ApiRespListener<Any>
    ) = request(
        url = "dynamic/dynamicApi/deleteComment",
        params = mapOf(
            "commentId" to commentId
        ),
        type = RequestType.POST,
        respBeanClass = RespAnyOrNull::class.java,
        listener = listener
    )

    /**
     * Four Ints go out. The reply is parsed with RespListDynamicComment into a PageResult of
     * DynamicComment.
     */
    fun dynamicCommentListV2(
        dynamicId: Int,
        commentId: Int,
        pageNo: Int,
        pageSize: Int,
        listener: ApiRespListener<PageResult<DynamicComment>>
    ) = request(
        url = "dynamic/dynamicApi/dynamicCommentList",
        params = mapOf(
            "dynamicId" to dynamicId,
            "commentId" to commentId,
            "pageNo" to pageNo,
            "pageSize" to pageSize
        ),
        type = RequestType.POST,
        respBeanClass = RespListDynamicComment::class.java,
        listener = listener
    )

    /**
     * dynamicId is the only parameter for the delete.
     */
    fun dynamicDelete(
        dynamicId: Int,
        listener: ApiRespListener<Any>
    ) = request(
        url = "dynamic/dynamicApi/deleteDynamic",
        params = mapOf(
            "dynamicId" to dynamicId
        ),
        type = RequestType.POST,
        respBeanClass = RespAnyOrNull::class.java,
        listener = listener
    )

    /**
     * commentId may be null and is still placed in the map. The created comment comes back as
     * DynamicComment.
     */
    fun dynamicCreateCommentNew(
        dynamicId: Int,
        commentType: Int,
        content: String,
        commentId: Int?,
        listener: ApiRespListener<DynamicComment>
    ) = request(
        url = "dynamic/dynamicApi/doComment",
        params = mapOf(
            "dynamicId" to dynamicId,
            "commentType" to commentType,
            "content" to content,
            "commentId" to commentId
        ),
        type = RequestType.POST,
        respBeanClass = RespDynamicComment::class.java,
        listener = listener
    )

    // Builds a GET or POST request with the given params and starts it, unless the lifecycle is already destroyed.
    @Suppress("UNCHECKED_CAST")
    private fun <T> startRequest(
        type: RequestType,
        url: String,
        params: Map<String, Any?>,
        listener: RequesterRespListener,
        respClass: Class<T>
    ) {
        // Only DESTROYED blocks the request. respClass is Class<T>, but T is not tied to the
        // listener, so any class compiles.
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post(url, listener.tag)
            } else {
                Requester.get(url, listener.tag)
            }
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            // The listener passed in is already an adapter built by the caller with this
            // instance's lifecycle.
            request.start(respClass, listener)
        }
    }

    /**
     * dynamicId and type are posted to dynamic/dynamicApi/dynamicPraise.
     */
    fun dynamicPraiseNew(dynamicId: Int, type:Int ,listener: ApiRespListener<DynamicPraise>) {
        val params = mapOf(
                "dynamicId" to dynamicId,
                "type" to type,
            )
        startRequest(RequestType.POST, "dynamic/dynamicApi/dynamicPraise", params, ApiRespListenerAdapter(lifecycle,listener), RespDynamicPraise::class.java)
    }


    /**
     * dynamicId is posted, and the reply is a single DynamicItemBean.
     */
    fun dynamicDetail(dynamicId: Int, listener: ApiRespListener<DynamicItemBean>) {
        val params = mapOf(
            "dynamicId" to dynamicId
        )
        startRequest(RequestType.POST, "dynamic/dynamicApi/getDynamicDetail", params, ApiRespListenerAdapter(lifecycle,listener), RespDynamicItemBean::class.java)
    }

    /**
     * The reply is parsed with RespListDynamicMessageDto into a PageResult of DynamicMessageDto.
     */
    fun dynamicMessageList(pageNo: Int, pageSize: Int, listener: ApiRespListener<PageResult<DynamicMessageDto>>) {
        val params = mapOf(
            "pageNo" to pageNo,
            "pageSize" to pageSize
        )
        startRequest(RequestType.POST, "dynamic/dynamicApi/getDynamicMessageList", params, ApiRespListenerAdapter(lifecycle,listener), RespListDynamicMessageDto::class.java)
    }

    /**
     * Empty POST. The reply is an UnreadMessage.
     */
    fun dynamicMessageCount(listener: ApiRespListener<UnreadMessage>) {
        val params = mapOf<String, Any?>()
        startRequest(RequestType.POST, "dynamic/dynamicApi/getUnreadDynamicMessageCount", params, ApiRespListenerAdapter(lifecycle,listener), RespUnreadMessage::class.java)
    }

    /**
     * memberId and the paging pair go to personalDynamicList.
     */
    fun dynamicPersonalList(memberId: Int, pageNo: Int, pageSize: Int, listener: ApiRespListener<List<DynamicItemBean>>) {
        val params = mapOf(
            "memberId" to memberId,
            "pageNo" to pageNo,
            "pageSize" to pageSize
        )
        startRequest(RequestType.POST, "dynamic/dynamicApi/personalDynamicList", params, ApiRespListenerAdapter(lifecycle,listener), RespListDynamicItemBean::class.java)
    }

    /**
     * Empty GET. The reply is a HeartLevelInfo.
     */
    fun apiHeartLevelGetHeartLevelBaseInfo(listener: ApiRespListener<HeartLevelInfo>) {
        val params = mapOf<String, Any?>()
        startRequest(RequestType.GET, "api/heartLevel/getHeartLevelBaseInfo", params, ApiRespListenerAdapter(lifecycle,listener), RespHeartLevelInfo::class.java)
    }

    /**
     * The default listener is an empty anonymous ApiRespListener, so callers that ignore the reply
     * can omit it; the companion overload relies on this.
     */
    fun apiPushFeedbackClick(feedbackData: String, listener: ApiRespListener<Any> = object : ApiRespListener<Any>() {}) {
        val params = mapOf(
            "feedbackData" to feedbackData
        )
        startRequest(RequestType.POST, "api-push/feedbackClick", params, ApiRespListenerAdapter(lifecycle,listener), RespAnyOrNull::class.java)
    }

    /**
     * Empty GET. The reply is parsed as RespImageInfoV2OrNull.
     */
    fun getActivityTipsCommon(listener: ApiRespListener<ImageInfoV2>) {
        val params = mapOf<String, Any?>()
        startRequest(RequestType.GET, "square/api/getActivityTips/common", params, ApiRespListenerAdapter(lifecycle,listener), RespImageInfoV2OrNull::class.java)
    }

    /**
     * ruleType is the only parameter. The reply is a list of ImageInfo.
     */
    fun loveHomeMyRuleList(ruleType: Int, listener: ApiRespListener<List<ImageInfo>>) {
        val params = mapOf(
            "ruleType" to ruleType
        )
        startRequest(RequestType.GET, "game/loveHome/ruleImages", params, ApiRespListenerAdapter(lifecycle,listener), RespListImageInfo::class.java)

    }

    /**
     * Empty GET. The reply is a GiftListBean.
     */
    fun loveHomeGiftInfo(listener: ApiRespListener<GiftListBean>) {
        val params = mapOf<String, Any?>()
        startRequest(RequestType.GET, "game/loveHome/giftInfo", params, ApiRespListenerAdapter(lifecycle,listener), RespGiftListBean::class.java)
    }
    /**
     * homeUuid is the only parameter for the dismiss.
     */
    fun loveHomeDismiss(homeUuid: String, listener: ApiRespListener<Any>) {
        val params = mapOf(
            "homeUuid" to homeUuid
        )
        startRequest(RequestType.POST, "game/loveHome/dismiss", params, ApiRespListenerAdapter(lifecycle,listener), RespAnyOrNull::class.java)
    }



    /**
     * memberId goes to game/dragonBoat/chatIcon/gb.
     */
    fun gameDragonBoatGq(memberId: Int, listener: ApiRespListener<HDGqStateInfo>) {
        val params = mapOf(
            "memberId" to memberId
        )
        startRequest(RequestType.GET, "game/dragonBoat/chatIcon/gb", params, ApiRespListenerAdapter(lifecycle,listener), RespHDGqStateInfo::class.java)

    }

    /**
     * memberId goes to game/dragonBoat/cpDetail.
     */
    fun gameDragonBoatCpDetailGq(memberId: Int, listener: ApiRespListener<GqDetailInfo>) {
        val params = mapOf(
            "memberId" to memberId
        )
        startRequest(RequestType.GET, "game/dragonBoat/cpDetail", params, ApiRespListenerAdapter(lifecycle,listener), RespGqDetailInfo::class.java)

    }

    /**
     * dbUuid and boxId are posted to open the box.
     */
    fun gameHdGqOpenBox(dbUuid: String, boxId: Int, listener: ApiRespListener<Any>) {
        val params = mapOf(
            "dbUuid" to dbUuid,
            "boxId" to boxId
        )
        startRequest(RequestType.POST, "game/dragonBoat/openBox", params, ApiRespListenerAdapter(lifecycle,listener), RespAnyOrNull::class.java)
    }

    /**
     * otherMemberId goes to home1v1Entrance.
     */
    fun loveHomeHome1v1Entrance(otherMemberId: Int, listener: ApiRespListener<HDStateInfo>) {
        val params = mapOf(
            "otherMemberId" to otherMemberId
        )
        startRequest(RequestType.GET, "game/loveHome/home1v1Entrance", params, ApiRespListenerAdapter(lifecycle,listener), RespHDStateInfo::class.java)
    }

    /**
     * Paged GET to loveHome/myHomeList.
     */
    fun loveHomeMyHomeList(pageNo: Int, pageSize: Int, listener: ApiRespListener<List<HDHouseInfo>>) {
        val params = mapOf(
            "pageNo" to pageNo,
            "pageSize" to pageSize
        )
        startRequest(RequestType.GET, "game/loveHome/myHomeList", params, ApiRespListenerAdapter(lifecycle,listener), RespListHDHouseInfo::class.java)

    }

    /**
     * Paged GET to system/message/list.
     */
    fun querySystemMsgList(
        pageNo: Int,
        pageSize: Int,
        listener: ApiRespListener<SystemMsgListBean>
    ) {
        val params = mapOf(
            "pageNo" to pageNo,
            "pageSize" to pageSize
        )
        startRequest(RequestType.GET, "system/message/list", params, ApiRespListenerAdapter(lifecycle,listener), RespSystemMsgListBean::class.java)
    }

    /**
     * Goes through the reified sendRequest. withdrawUsd, withdrawType and balanceType are all
     * Ints.
     */
    fun withDrawApply(withdrawUsd:Int, withdrawType:Int, balanceType:Int,listener: ApiRespListener<Any>) =
        sendRequest<RespAnyOrNull>("withdraw/apply", mapOf(Pair("withdrawUsd",withdrawUsd),
            Pair("withdrawType",withdrawType),Pair("balanceType",balanceType)),RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))

    /**
     * cardNo is posted. The reply is parsed as RespString.
     */
    fun memberGetBankInfo(cardNo: String, listener: ApiRespListener<String>) = sendRequest<RespString>("member/getBankInfo", mapOf(
        "cardNo" to cardNo
    ), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))

    /**
     * Paged GET to privateChat/unreadMessageList.
     */
    fun privateChatUnreadMessageList(pageNo:Int,pageSize:Int,listener: ApiRespListener<List<UnreplyInfo>>) =
        sendRequest<RespListUnreplyInfo>("privateChat/unreadMessageList", mapOf(Pair("pageNo",pageNo),Pair("pageSize",pageSize)),
        RequestType.GET, ApiRespListenerAdapter(lifecycle, listener))


    /**
     * chatMemberId is posted to privateChat/chatUp.
     */
    fun chatUp(chatMemberId:Int,listener: ApiRespListener<Any?>) =
        sendRequest<RespAnyOrNull>("privateChat/chatUp", mapOf(Pair("chatMemberId",chatMemberId)),
            RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))

    /**
     * Empty GET. The reply is a ChatupOneKeyInfo.
     */
    fun chatUpOneKeyList(listener: ApiRespListener<ChatupOneKeyInfo>) =
        sendRequest<RespChatupOneKeyInfo>("privateChat/recommendChatUpGirlList", emptyMap(),
            RequestType.GET, ApiRespListenerAdapter(lifecycle, listener))
    /**
     * Same reply class as chatUpOneKeyList, on the new-free route.
     */
    fun chatUpNewFreeList(listener: ApiRespListener<ChatupOneKeyInfo>) =
        sendRequest<RespChatupOneKeyInfo>("privateChat/newFreeChatUpGirlList", emptyMap(), RequestType.GET, ApiRespListenerAdapter(lifecycle, listener))

    /**
     * chatMemberId is a String here, posted to batchChatUp.
     */
    fun chatUpOneKeySent(chatMemberId:String,listener: ApiRespListener<Any>) =
        sendRequest<RespAnyOrNull>("privateChat/batchChatUp", mapOf(Pair("chatMemberId",chatMemberId)),
            RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))

    /**
     * chatMemberId is posted, and the reply is a PrivateDetailBean.
     */
    fun privateDeatil(chatMemberId:Int,listener: ApiRespListener<PrivateDetailBean>) =
        sendRequest<RespPrivateDetailBean>("privateChat/privateDeatil", mapOf(Pair("chatMemberId",chatMemberId)),
            RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))

    /**
     * memberId is posted to privateChat/closeRemind.
     */
    fun closeRemind(memberId:Int, listener: ApiRespListener<Any>) =
        sendRequest<RespAnyOrNull>("privateChat/closeRemind", mapOf(Pair("memberId",memberId)),
            RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))

    /**
     * lastMemberId may be null and is still sent.
     */
    fun homeFriendsList(
        lastMemberId: Int?,
        pageNo: Int,
        pageSize: Int,
        remark: String,
        listener: ApiRespListener<List<HomeFriendsBean>>
    ) = sendRequest<RespListHomeFriendsBean>(
        "square/api/page",
        mapOf(Pair("lastMemberId", lastMemberId), Pair("pageNo", pageNo), Pair("pageSize", pageSize),Pair("remark", remark)),
        RequestType.POST,
        ApiRespListenerAdapter(lifecycle, listener)
    )

    /**
     * Paged GET to niceMaleMemberList.
     */
    fun homeBestFriendsList(
        pageNo: Int,
        pageSize: Int,
        listener: ApiRespListener<List<HomeFriendsBean>>
    ) = sendRequest<RespListHomeFriendsBean>(
        "square/api/niceMaleMemberList",
        mapOf(Pair("pageNo", pageNo), Pair("pageSize", pageSize)),
         RequestType.GET, ApiRespListenerAdapter(lifecycle, listener)
    )

    /**
     * Paged POST to beautyMemberList.
     */
    fun homeFaceMemberList(
        pageNo: Int,
        pageSize: Int,
        listener: ApiRespListener<List<HomeFriendsBean>>
    ) = sendRequest<RespListHomeFriendsBean>(
        "square/api/beautyMemberList",
        mapOf(Pair("pageNo", pageNo), Pair("pageSize", pageSize)), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener)
    )

    /**
     * Paged GET to contactMemberList.
     */
    fun homeTalkedFriendsList(
        pageNo: Int,
        pageSize: Int,
        listener: ApiRespListener<List<HomeFriendsBean>>
    ) = sendRequest<RespListHomeFriendsBean>(
        "square/api/contactMemberList",
        mapOf(Pair("pageNo", pageNo), Pair("pageSize", pageSize)),
        RequestType.GET, ApiRespListenerAdapter(lifecycle, listener)
    )

    /**
     * The location is read once per call. When LocationHelper returns null, no request is made and
     * the listener is never called.
     */
    fun homeNearByMemberList(
        pageNo: Int,
        pageSize: Int,
        listener: ApiRespListener<List<HomeFriendsBean>>
    ) = LocationHelper.getLocation().let {
        // lat and lng from that location go out with the page.
        if(it != null) sendRequest<RespListHomeFriendsBean>(
            "square/api/nearbyMemberList",
            mapOf(
                Pair("pageNo", pageNo),
                Pair("pageSize", pageSize),
                Pair("lat", it.lat),
                Pair("lng", it.lng)
            ),
            RequestType.GET, ApiRespListenerAdapter(lifecycle, listener)
        )
    }

    /**
     * Paged POST to newMemberList.
     */
    fun homeNewMemberList(
        pageNo: Int,
        pageSize: Int,
        listener: ApiRespListener<List<HomeFriendsBean>>
    ) = sendRequest<RespListHomeFriendsBean>(
        "square/api/newMemberList",
        mapOf(Pair("pageNo", pageNo), Pair("pageSize", pageSize)),
        RequestType.POST, ApiRespListenerAdapter(lifecycle, listener)
    )

    /**
     * Empty GET. The reply is a list of VGirlInfo.
     */
    fun gameVGirlfriends(listener: ApiRespListener<List<VGirlInfo>>) = sendRequest<RespListVGirlInfo>(
        "game/virtual/girlfriends",
        emptyMap(),
        RequestType.GET, ApiRespListenerAdapter(lifecycle, listener)
    )

    /**
     * vId is posted to game/virtual/saveRelation.
     */
    fun gameVSaveRelation(vId: Int, listener: ApiRespListener<Any>) = sendRequest<RespAnyOrNull>(
        "game/virtual/saveRelation",
        mapOf(
            Pair("vId", vId)
        ),
        RequestType.POST, ApiRespListenerAdapter(lifecycle, listener)
    )

    // type 0: private chat, 1: family group message, otherwise: cp chat
    fun privateDeduction(
        type: Int,
        chatMemberId: Int,
        content: String,
        localPath: String?,
        privateType: Int,
        localMsgId: Int,
        msgSource: Int,
        noticeMemberIds: String?,
        quickFlag: Int,
        lockType: Int,
        listener: ApiRespListener<Any?>
    ) = sendRequest<RespAnyOrNull>(
        when (type) {
            // For example, type values 2 and -1 both go to cp/privateChat.
            0 -> "privateChat/privateDeduction"
            // chatMemberId is sent twice, as chatMemberId and as familyId, on every route.
            1 -> "family/sendGroupMsg"
            else -> "cp/privateChat"
        },
        mapOf(
            Pair("chatMemberId", chatMemberId),
            Pair("familyId", chatMemberId),
            Pair("content", content),
            Pair("localPath", localPath),
            Pair("privateType", privateType),
            Pair("localMsgId", localMsgId),
            Pair("msgSource", msgSource),
            Pair("noticeMemberIds", noticeMemberIds),
            Pair("quickFlag", quickFlag),
            Pair("lockType", lockType)
        ),
        RequestType.POST, ApiRespListenerAdapter(lifecycle, listener)
    )

    // Sends the request unless the lifecycle is already destroyed; R is the response class to parse into
    private inline fun <reified R> sendRequest(path: String, map: Map<String, Any?>, type: RequestType, respListener: RequesterRespListener) {
        // R is reified, so R::class.java below names the Resp class chosen at the call site.
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post(path, respListener.tag)
            } else {
                Requester.get(path, respListener.tag)
            }
            // Map entries become parameters in iteration order, null values included.
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(R::class.java, respListener)
        }
    }

    /**
     * All four values are posted to privateChat/virtualChat.
     */
    fun privateChatVChat(chatMemberId:Int, content:String, quickFlag:Int, localMsgId:Int, listener: ApiRespListener<Any?>) {
        val map = mapOf(
            "chatMemberId" to chatMemberId,
                "content" to content,
                "quickFlag" to quickFlag,
                "localMsgId" to localMsgId
                        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        // Requests are skipped once the owner has been destroyed
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("privateChat/virtualChat", respListener.tag)
            } else {
                Requester.get("privateChat/virtualChat", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * privateType is fixed at 0. chatMemberId and content are posted to callSendMsg.
     */
    fun sentCallMessage(chatMemberId:Int, content:String, listener: ApiRespListener<Any?>) {
        val map = mapOf(
            "chatMemberId" to chatMemberId,
                "content" to content,
                "privateType" to 0
                        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("privateChat/callSendMsg", respListener.tag)
            } else {
                Requester.get("privateChat/callSendMsg", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * Paged GET. The reply is parsed as RespListCloseFriendInfo.
     */
    fun intimacyFriendList(pageNo:Int, pageSize:Int, listener: ApiRespListener<List<CloseFriendInfo>?>) {
        val map = mapOf(
            "pageNo" to pageNo,
                "pageSize" to pageSize
                        )
        val type = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("privateChat/intimacyFriend", respListener.tag)
            } else {
                Requester.get("privateChat/intimacyFriend", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespListCloseFriendInfo::class.java, respListener)
        }
    }

    /**
     * memberId is posted. The reply is parsed as RespListPic.
     */
    fun albumImageList(memberId:Int, listener: ApiRespListener<List<Pic>?>) {
        val map = mapOf(
            "memberId" to memberId
                        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("member/headImageList", respListener.tag)
            } else {
                Requester.get("member/headImageList", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespListPic::class.java, respListener)
        }
    }

    /**
     * imageUrls is one pre-joined string.
     */
    fun uploadHeadImage(imageUrls:String, listener: ApiRespListener<Any?>) {
        val map = mapOf(
            "imageUrls" to imageUrls
                        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("member/uploadHeadImage", respListener.tag)
            } else {
                Requester.get("member/uploadHeadImage", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * imageUrls and delImageIds are two pre-joined strings, sent together.
     */
    fun updateHeadImage(imageUrls:String, delImageIds:String, listener: ApiRespListener<Any?>) {
        val map = mapOf(
            "imageUrls" to imageUrls,
                "delImageIds" to delImageIds
                        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("member/updateHeadImage", respListener.tag)
            } else {
                Requester.get("member/updateHeadImage", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    fun preventHarassSet(type:Int, status:Int, listener: ApiRespListener<Any?>) {
        val map = mapOf(
            "type" to type,
                "status" to status
                        )
        // Named requestType because the parameter type already holds the harass-setting type.
        val requestType = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("member/preventHarassSet", respListener.tag)
            } else {
                Requester.get("member/preventHarassSet", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * cancelType, memberId and callType are posted together.
     */
    fun callFakeCancelInvite(cancelType:Int, memberId:Int, callType:Int, listener: ApiRespListener<Any?>) {
        val map = mapOf(
            "cancelType" to cancelType,
                "memberId" to memberId,
                "callType" to callType
                        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("call/fakeCancelInvite", respListener.tag)
            } else {
                Requester.get("call/fakeCancelInvite", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * phone and code are posted to member/thirdBindPhone.
     */
    fun thirdBindPhone(phone:String, code:String, listener: ApiRespListener<Any?>) {
        val map = mapOf(
            "phone" to phone,
                "code" to code
                        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("member/thirdBindPhone", respListener.tag)
            } else {
                Requester.get("member/thirdBindPhone", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * GET with no parameters to member/cancelAccount.
     */
    fun cancelAccount(listener: ApiRespListener<Any?>) {
        val map = mapOf<String, Any>(
                        )
        val type = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("member/cancelAccount", respListener.tag)
            } else {
                Requester.get("member/cancelAccount", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * familyId is a String, posted to member/bindUnion.
     */
    fun bindUnion(familyId:String, listener: ApiRespListener<Any?>) {
        val map = mapOf(
            "familyId" to familyId
                        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("member/bindUnion", respListener.tag)
            } else {
                Requester.get("member/bindUnion", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * Empty GET. The reply is a nullable LastMessageBean.
     */
    fun lastMessage(listener: ApiRespListener<LastMessageBean?>) {
        val map = mapOf<String, Any>(
                        )
        val type = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("system/message/lastMessage", respListener.tag)
            } else {
                Requester.get("system/message/lastMessage", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespLastMessageBean::class.java, respListener)
        }
    }

    /**
     * The reply is RespListVideoBean2. videoListV2 parses RespListVideoBean and delivers an
     * ArrayList.
     */
    fun memberPrivateVideoList(memberId:Int, listener: ApiRespListener<List<VideoBean>?>) {
        val map = mapOf(
            "memberId" to memberId
                        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("member/privateVideoList", respListener.tag)
            } else {
                Requester.get("member/privateVideoList", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespListVideoBean2::class.java, respListener)
        }
    }

    /**
     * Empty POST. The reply is an ArrayList of VideoBean.
     */
    fun videoListV2(listener: ApiRespListener<ArrayList<VideoBean>?>) {
        val map = mapOf<String, Any>(
                        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("member/videoListV2", respListener.tag)
            } else {
                Requester.get("member/videoListV2", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespListVideoBean::class.java, respListener)
        }
    }

    /**
     * videoId is a String here, while setCoverVideo takes an Int.
     */
    fun removeVideo(videoId:String, listener: ApiRespListener<Any?>) {
        val map = mapOf(
            "videoId" to videoId
                        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("member/removeVideo", respListener.tag)
            } else {
                Requester.get("member/removeVideo", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * videoId is posted as an Int.
     */
    fun setCoverVideo(videoId:Int, listener: ApiRespListener<Any?>) {
        val map = mapOf(
            "videoId" to videoId
                        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("member/setCoverVideo", respListener.tag)
            } else {
                Requester.get("member/setCoverVideo", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * videoIds is one pre-joined string.
     */
    fun memberRemovePrivateVideo2(videoIds:String, listener: ApiRespListener<Any?>) {
        val map = mapOf(
            "videoIds" to videoIds
                        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("member/removePrivateVideo", respListener.tag)
            } else {
                Requester.get("member/removePrivateVideo", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    fun uploadVideoPrivate2(videoUrl:String, type:Int, listener: ApiRespListener<Any?>) {
        val map = mapOf(
            "videoUrl" to videoUrl,
                "type" to type
                        )
        // Named requestType because the parameter type already holds the video type.
        val requestType = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("member/uploadPrivateVideo", respListener.tag)
            } else {
                Requester.get("member/uploadPrivateVideo", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * videoUrl is posted to member/uploadVideo.
     */
    fun uploadVideo(videoUrl:String, listener: ApiRespListener<Any?>) {
        val map = mapOf(
            "videoUrl" to videoUrl
                        )
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("member/uploadVideo", respListener.tag)
            } else {
                Requester.get("member/uploadVideo", respListener.tag)
            }
            for (key in map.keys) {
                request.addParam(key, map[key])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    // Sends the request unless the owning lifecycle is already destroyed
    private inline fun <reified T> request(node: String, params: Map<String, Any?>, type: RequestType, listener: RequesterRespListener) {
        // T is the reified Resp class. listener is an adapter already built by the caller.
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post(node, listener.tag)
            } else {
                Requester.get(node, listener.tag)
            }
            for (s in params.keys) {
                request.addParam(s, params[s])
            }
            request.start(T::class.java, listener)
        }
    }

    fun chatUpSet(chatType: Int, chatContent: String, imgUrl: String, videoUrl: String, voiceUrl: String, chatVersion: Int, listener: ApiRespListener<Any>) {
        // All six fields are required and sent as given.
        request<RespAnyOrNull>("privateChat/chatUpSet", mapOf("chatType" to chatType,"chatContent" to chatContent,"imgUrl" to imgUrl,"videoUrl" to videoUrl,"voiceUrl" to voiceUrl,"chatVersion" to chatVersion), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun uploadVoiceSignature(voiceSignatureUrl: String, time: Int,listener: ApiRespListener<Any>) {
        // The duration is appended to the URL as a query: url v.aac with time 15 sends
        // v.aac?time=15. There is no separate time parameter.
        request<RespAnyOrNull>("member/uploadVoiceSignature", mapOf("voiceSignatureUrl" to "$voiceSignatureUrl?time=$time"), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun memberRemoveVoiceSignature(listener: ApiRespListener<Any>) {
        // Empty POST. The reply is untyped.
        request<RespAnyOrNull>("member/removeVoiceSignature", mapOf(), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun voiceSignatureTemplate(listener: ApiRespListener<List<String>>) {
        // Empty GET. The reply is parsed as RespListString.
        request<RespListString>("member/voiceSignatureTemplate", mapOf(), RequestType.GET, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun chatUpSetList(type: Int,listener: ApiRespListener<List<ChatupBean>>) {
        // type is posted, and the reply is a list of ChatupBean.
        request<RespListChatupBean>("privateChat/chatUpSetList", mapOf("type" to type), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun setQuickChatUp(chatUpId: Int, listener: ApiRespListener<Any>) {
        // chatUpId is posted to quickChatUp.
        request<RespAnyOrNull>("privateChat/quickChatUp", mapOf("chatUpId" to chatUpId), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun setQuickChatUpEnable(quickChatUpEnable: Int, listener: ApiRespListener<Any>) {
        // The flag is posted to quickChatUpEnable.
        request<RespAnyOrNull>("privateChat/quickChatUpEnable", mapOf("quickChatUpEnable" to quickChatUpEnable), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun deleteChatUp(chatUpId: Int, listener: ApiRespListener<Any>) {
        // chatUpId is posted to deleteChatUp.
        request<RespAnyOrNull>("privateChat/deleteChatUp", mapOf("chatUpId" to chatUpId), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun sweetPeaRecord(lastId:Int?,type:Int,pageNo:Int,pageSize:Int,listener: ApiRespListener<List<WalletDetailRecordBean>>) {
        // lastId may be null and is still sent. The record methods here share this key set, while
        // goldRecord omits lastId.
        request<RespListWalletDetailRecordBean>("charge/sweetPeaRecord", mapOf("lastId" to lastId,"type" to type,"pageNo" to pageNo,"pageSize" to pageSize), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun charmRecord(lastId:Int?,type:Int,pageNo:Int,pageSize:Int,listener: ApiRespListener<List<WalletDetailRecordBean>>) {
        request<RespListWalletDetailRecordBean>("charge/charmRecord", mapOf("lastId" to lastId,"type" to type,"pageNo" to pageNo,"pageSize" to pageSize), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun goldRecord(type:Int,pageNo:Int,pageSize:Int,listener: ApiRespListener<List<WalletDetailRecordBean>>) {
        // goldRecord sends no lastId, only type and paging.
        request<RespListWalletDetailRecordBean>("charge/goldRecord", mapOf("type" to type,"pageNo" to pageNo,"pageSize" to pageSize), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun propRecord(lastId:Int?,type:Int,pageNo:Int,pageSize:Int,listener: ApiRespListener<List<WalletDetailRecordBean>>) {
        request<RespListWalletDetailRecordBean>("charge/propRecord", mapOf("lastId" to lastId,"type" to type,"pageNo" to pageNo,"pageSize" to pageSize), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun chargeStarLightRecord(lastId:Int?,type:Int,pageNo:Int,pageSize:Int,listener: ApiRespListener<List<WalletDetailRecordBean>>) {
        request<RespListWalletDetailRecordBean>("charge/starLightRecord", mapOf("lastId" to lastId,"type" to type,"pageNo" to pageNo,"pageSize" to pageSize), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun chargeYellowDiamondsRecord(lastId:Int?,type:Int,pageNo:Int,pageSize:Int,listener: ApiRespListener<List<WalletDetailRecordBean>>) {
        request<RespListWalletDetailRecordBean>("charge/YellowDiamondsRecord", mapOf("lastId" to lastId,"type" to type,"pageNo" to pageNo,"pageSize" to pageSize), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun clientProfileList(listener: ApiRespListener<List<AssetBean>>) {
        // Empty GET. The reply is a list of AssetBean.
        request<RespListAssetBean>("version/clientProfileList", mapOf(), RequestType.GET, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun visitorOpenFeedback(listener: ApiRespListener<Any>) {
        request<RespAnyOrNull>("visitor/openFeedback", mapOf(), RequestType.GET, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun requestAppVersion(listener:ApiRespListener<VersionInfoBean>){
        // Empty POST. The reply is a VersionInfoBean.
        request<RespVersionInfoBean>("version/info", mapOf(), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    fun rechargeSignAwardInfo(
        listener: ApiRespListener<RechargeSignAwardInfo?>
    ) {
        request<RespRechargeSignAwardInfo>("sign/rechargeSignAwardInfo", mapOf(), RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
    }

    /**
     * Api : sign/rechargeSign
     */
    fun rechargeSign(listener: ApiRespListener<Any>) {

        // Empty map: forEach adds nothing, so sign/rechargeSign is a bare POST.
        val params = mapOf<String, Any?>()
        val type: RequestType = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // type is fixed to POST, so only this branch runs.
            if(type == RequestType.POST) {
                val request = Requester.post("sign/rechargeSign", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespAnyOrNull::class.java, requesterRespListener)
            } else {
                val request = Requester.get("sign/rechargeSign", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespAnyOrNull::class.java, requesterRespListener)
            }
        }
    }
    /**
     * Api : mission/receiveMissionBox
     */
    fun missionReceiveMissionBox(boxId: Int?, listener: ApiRespListener<Any?>) {

        // boxId may be null and is still sent.
        val params = mapOf<String, Any?>(
            "boxId" to boxId)
        val type: RequestType = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("mission/receiveMissionBox", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespAnyOrNull::class.java, requesterRespListener)
            } else {
                val request = Requester.get("mission/receiveMissionBox", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespAnyOrNull::class.java, requesterRespListener)
            }
        }
    }
    /**
     * Api : mission/missionDoneNotice
     */
    fun missionMissionDoneNotice(missionIdentify: String?, listener: ApiRespListener<Any>) {

        // missionIdentify may be null and is still sent.
        val params = mapOf<String, Any?>(
            "missionIdentify" to missionIdentify)
        val type: RequestType = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("mission/missionDoneNotice", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespAnyOrNull::class.java, requesterRespListener)
            } else {
                val request = Requester.get("mission/missionDoneNotice", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespAnyOrNull::class.java, requesterRespListener)
            }
        }
    }
    /**
     * Api : mission/heartLevelMissionList
     */
    fun missionHeartLevelMissionList(listener: ApiRespListener<GirlNewGuideInfo>) {

        val params = mapOf<String, Any?>()
        // GET, so the else branch below runs.
        val type: RequestType = RequestType.GET

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("mission/heartLevelMissionList", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespGirlNewGuideInfo::class.java, requesterRespListener)
            } else {
                val request = Requester.get("mission/heartLevelMissionList", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespGirlNewGuideInfo::class.java, requesterRespListener)
            }
        }
    }
    /**
     * Api : mission/hostMissionList
     */
    fun hostMissionList(listener: ApiRespListener<FristTaskBean>) {

        val params = mapOf<String, Any?>()
        // Fixed POST, empty parameters.
        val type: RequestType = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("mission/hostMissionList", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespFristTaskBean::class.java, requesterRespListener)
            } else {
                val request = Requester.get("mission/hostMissionList", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespFristTaskBean::class.java, requesterRespListener)
            }
        }
    }
    /**
     * Api : mission/memberMissionList
     */
    fun memberMissionList(listener: ApiRespListener<FristTaskBean>) {

        val params = mapOf<String, Any?>()
        // Same reply class as hostMissionList, on the member route.
        val type: RequestType = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("mission/memberMissionList", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespFristTaskBean::class.java, requesterRespListener)
            } else {
                val request = Requester.get("mission/memberMissionList", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespFristTaskBean::class.java, requesterRespListener)
            }
        }
    }
    /**
     * Api : mission/receiveMissionGift
     */
    fun receiveMissionGift(missionRecordId: Long, listener: ApiRespListener<List<ReceiveRewardBean>>) {

        // missionRecordId is a Long. The reply lists the rewards received.
        val params = mapOf<String, Any?>(
            "missionRecordId" to missionRecordId)
        val type: RequestType = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("mission/receiveMissionGift", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespListReceiveRewardBean::class.java, requesterRespListener)
            } else {
                val request = Requester.get("mission/receiveMissionGift", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespListReceiveRewardBean::class.java, requesterRespListener)
            }
        }
    }
    /**
     * Api : member/checkIdentityVerify
     */
    fun memberCheckIdentityVerify(listener: ApiRespListener<AuthBindStatusInfo>) {

        val params = mapOf<String, Any?>()
        // Empty POST. The reply is an AuthBindStatusInfo.
        val type: RequestType = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("member/checkIdentityVerify", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespAuthBindStatusInfo::class.java, requesterRespListener)
            } else {
                val request = Requester.get("member/checkIdentityVerify", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespAuthBindStatusInfo::class.java, requesterRespListener)
            }
        }
    }
    /**
     * Api : member/realPersonCheck
     */
    fun memberRealPersonCheck(profilePicture: String, realPersonImg: String, listener: ApiRespListener<Any>) {

        // Both picture strings are posted together.
        val params = mapOf<String, Any?>(
            "profilePicture" to profilePicture,
            "realPersonImg" to realPersonImg)
        val type: RequestType = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("member/realPersonCheck", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespAnyOrNull::class.java, requesterRespListener)
            } else {
                val request = Requester.get("member/realPersonCheck", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespAnyOrNull::class.java, requesterRespListener)
            }
        }
    }
    /**
     * Api : inviteApi/inviteQrCodeUrl
     */
    fun inviteQrCodeUrl(listener: ApiRespListener<ShareInvitationBean>) {

        val params = mapOf<String, Any?>()
        // GET, so the else branch runs.
        val type: RequestType = RequestType.GET

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("inviteApi/inviteQrCodeUrl", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespShareInvitationBean::class.java, requesterRespListener)
            } else {
                val request = Requester.get("inviteApi/inviteQrCodeUrl", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespShareInvitationBean::class.java, requesterRespListener)
            }
        }
    }
    /**
     * Api : video/explore
     */
    fun videoExplore(pageNo: Int, pageSize: Int, listener: ApiRespListener<List<VideoExploreInfo>>) {

        // Paged GET to video/explore.
        val params = mapOf<String, Any?>(
            "pageNo" to pageNo,
            "pageSize" to pageSize)
        val type: RequestType = RequestType.GET

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("video/explore", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespListVideoExploreInfo::class.java, requesterRespListener)
            } else {
                val request = Requester.get("video/explore", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespListVideoExploreInfo::class.java, requesterRespListener)
            }
        }
    }
    /**
     * Api : video/exploreReport
     */
    fun videoExploreReport(videoId: Long, reportType: Int, listener: ApiRespListener<Any>) {

        // videoId is a Long, posted with reportType.
        val params = mapOf<String, Any?>(
            "videoId" to videoId,
            "reportType" to reportType)
        val type: RequestType = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("video/exploreReport", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespAnyOrNull::class.java, requesterRespListener)
            } else {
                val request = Requester.get("video/exploreReport", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespAnyOrNull::class.java, requesterRespListener)
            }
        }
    }
    /**
     * Api : video/featuredVideoV2
     */
    fun videoFeaturedVideoV2(filterIds: String, listener: ApiRespListener<BeautyGirlListInfo>) {

        // filterIds is one pre-joined string, sent by GET.
        val params = mapOf<String, Any?>(
            "filterIds" to filterIds)
        val type: RequestType = RequestType.GET

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("video/featuredVideoV2", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespBeautyGirlListInfo::class.java, requesterRespListener)
            } else {
                val request = Requester.get("video/featuredVideoV2", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespBeautyGirlListInfo::class.java, requesterRespListener)
            }
        }
    }
    /**
     * Api : video/featuredVideoCondition
     */
    fun featuredVideoCondition(listener: ApiRespListener<Any>) {

        val params = mapOf<String, Any?>()
        // Empty GET. The reply is untyped.
        val type: RequestType = RequestType.GET

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("video/featuredVideoCondition", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespAnyOrNull::class.java, requesterRespListener)
            } else {
                val request = Requester.get("video/featuredVideoCondition", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespAnyOrNull::class.java, requesterRespListener)
            }
        }
    }
    /**
     * Api : video/featuredVideo
     */
    fun featuredVideo(tag: Any): Request {
        // Returns the request unstarted and without a lifecycle check. The caller adds parameters,
        // picks the response class and starts it.
        return Requester.get("video/featuredVideo", tag)
    }

    /**
     * Api : memberBag/signGift
     */
    fun getXiaoXinXin(tag: Any): Request {
        // Same pattern as featuredVideo: an unstarted GET to memberBag/signGift built with the
        // caller's tag.
        return Requester.get("memberBag/signGift", tag)
    }

    /**
     * Api : vipApi/getVipNameList
     */
    fun getVipNameList(listener: ApiRespListener<VipUserBean>) {
        val params = mapOf<String, Any?>()
        // GET. The reply is a VipUserBean.
        val type: RequestType = RequestType.GET
        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("vipApi/getVipNameList", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespVipUserBean::class.java, requesterRespListener)
            } else {
                val request = Requester.get("vipApi/getVipNameList", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespVipUserBean::class.java, requesterRespListener)
            }
        }
    }

    /**
     * Api : vipApi/receiveVideoTicket
     */
    fun receiveVideoTicket(listener: ApiRespListener<Any>) {
        val params = mapOf<String, Any?>()
        // POST to vipApi/receiveVideoTicket, parsed as RespSignSuccesInfo.
        val type: RequestType = RequestType.POST
        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("vipApi/receiveVideoTicket", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespSignSuccesInfo::class.java, requesterRespListener)
            } else {
                val request = Requester.get("vipApi/receiveVideoTicket", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespSignSuccesInfo::class.java, requesterRespListener)
            }
        }
    }

    /**
     * Api : vipApi/buyVipRecord
     */
    fun buyVipRecord(listener: ApiRespListener<List<String>>) {
        val params = mapOf<String, Any?>()
        // GET. The reply is parsed as RespListStringOrNull.
        val type: RequestType = RequestType.GET
        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if(lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("vipApi/buyVipRecord", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespListStringOrNull::class.java, requesterRespListener)
            } else {
                val request = Requester.get("vipApi/buyVipRecord", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespListStringOrNull::class.java, requesterRespListener)
            }
        }
    }

    /**
     * Api : game/friendSign/lottery
     * 闺蜜福利社抽奖
     */
    fun gameFriendSignLottery(listener: ApiRespListener<BestFriendZPResultInfo>) {
        val params = mapOf<String, Any?>()
        // Fixed POST, empty parameters.
        val type: RequestType = RequestType.POST
        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("game/friendSign/lottery", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespBestFriendZPResultInfo::class.java, requesterRespListener)
            } else {
                val request = Requester.get("game/friendSign/lottery", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespBestFriendZPResultInfo::class.java, requesterRespListener)
            }
        }
    }

    /**
     * Api : game/friendSign/rule
     * 获取闺蜜福利社的规则
     */
    fun gameFriendSignRule(listener: ApiRespListener<BestFriendsZpInfo>) {
        val params = mapOf<String, Any?>()
        // Fixed GET, empty parameters.
        val type: RequestType = RequestType.GET
        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            if(type == RequestType.POST) {
                val request = Requester.post("game/friendSign/rule", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespBestFriendsZpInfo::class.java, requesterRespListener)
            } else {
                val request = Requester.get("game/friendSign/rule", requesterRespListener.tag)
                params.forEach {
                    request.addParam(it.key, it.value)
                }
                request.start(RespBestFriendsZpInfo::class.java, requesterRespListener)
            }
        }
    }

	// Skips the request once the lifecycle is destroyed; otherwise sends every param and parses into T
	private inline fun <reified T> startRequest(url: String, params: Map<String, Any?>, type: RequestType, listener: RequesterRespListener) {
		// T is the reified Resp class. The methods in this section call this with an explicit type
		// argument.
		if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
			val request = if (type == RequestType.POST) {
				Requester.post(url, listener.tag)
			} else {
				Requester.get(url, listener.tag)
			}
			for (key in params.keys) {
				request.addParam(key, params[key])
			}
			request.start(T::class.java, listener)
		}
	}

	// 好友通知
	fun gameFriendSignAwardNotice(timestamp:Long, listener: ApiRespListener<List<PaoDaoInfo>>) {
		// timestamp is a Long, sent by GET.
		val params = mapOf<String, Any?>("timestamp" to timestamp)
		startRequest<RespListPaoDaoInfo>("game/friendSign/awardNotice", params, RequestType.GET, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 好友排行
	fun gameFriendSignRanking(listener: ApiRespListener<BestFriendsRankListInfo>) {
		val params = mapOf<String, Any?>()
		// Empty GET. The reply is a BestFriendsRankListInfo.
		startRequest<RespBestFriendsRankListInfo>("game/friendSign/ranking", params, RequestType.GET, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 充值游戏信息
	fun rechargeZpInfo(listener: ApiRespListener<RechargeGameInfo>) {
		val params = mapOf<String, Any?>()
		// Empty GET. The reply is a RechargeGameInfo.
		startRequest<RespRechargeGameInfo>("game/rechargeLottery/detail", params, RequestType.GET, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 充值游戏抽奖
	fun gameRechargeLotteryDraw(id:Int, listener: ApiRespListener<List<RechargeAwardInfo>>) {
		val params = mapOf<String, Any?>("id" to id)
		// id is posted. The reply is a list of RechargeAwardInfo.
		startRequest<RespListRechargeAwardInfo>("game/rechargeLottery/draw", params, RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 充值游戏中奖记录
	fun gameRechargeLotteryWinningRecord(listener: ApiRespListener<List<PaoDaoInfo>>) {
		val params = mapOf<String, Any?>()
		// Empty GET. The reply is a list of PaoDaoInfo.
		startRequest<RespListPaoDaoInfo>("game/rechargeLottery/winningRecord", params, RequestType.GET, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 幸运转盘游戏信息
	fun zpInfo(listener: ApiRespListener<GameInfo>) {
		val params = mapOf<String, Any?>()
		// Empty GET. The reply is a GameInfo.
		startRequest<RespGameInfo>("game/luckLottery/zpInfo", params, RequestType.GET, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 幸运转盘抽奖
	fun zpLuckyDraw(id:Int, sourceType:Int, targetId:Int, listener: ApiRespListener<ZpResultInfo>) {
		// anchorId comes from LiveController's current room. When no room or anchor is loaded it
		// is null and is still put in the map.
		val anchorId = LiveController.roomInfo.value?.anchorInfo?.id
		val params = mapOf<String, Any?>("id" to id, "anchorId" to anchorId, "sourceType" to sourceType, "targetId" to targetId)
		startRequest<RespZpResultInfo>("game/luckLottery/zpLuckyDraw", params, RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 跑道公告
	fun gameLuckLotteryHistoryTip(timestamp:Long, listener: ApiRespListener<List<PaoDaoInfo>>) {
		val params = mapOf<String, Any?>("timestamp" to timestamp)
		// timestamp is a Long, sent by GET.
		startRequest<RespListPaoDaoInfo>("game/luckLottery/zpLuckyDrawHistoryTip", params, RequestType.GET, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 购买 VIP
	fun buyVIP(tag: Any):Request = Requester.post("vipApi/buyVip", tag)

	// 房间分页列表
	fun roomPageList(roomType:Int, pageNo:Int, pageSize:Int, listener: ApiRespListener<HomeLiveRoomListInfo>) {
		// roomType and paging are posted to room/page.
		val params = mapOf<String, Any?>("roomType" to roomType, "pageNo" to pageNo, "pageSize" to pageSize)
		startRequest<RespHomeLiveRoomListInfo>("room/page", params, RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 房间成员列表
	fun roomTopMemberList(id:String, size:Int, listener: ApiRespListener<RoomMemberListInfo>) {
		// id is sent as roomNo, pageNo is always 1 and size becomes pageSize, so only the first
		// size members are asked for. For example, size 5 gives five.
		val params = mapOf<String, Any?>("roomNo" to id, "pageNo" to 1, "pageSize" to size)
		// Parsed with RespRoomExtraListInfo and delivered as RoomMemberListInfo.
		startRequest<RespRoomExtraListInfo>("room/roomMemberList", params, RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 房间额外信息
	fun roomExtraInfo(roomNo:String, listener: ApiRespListener<RoomExtraInfo>) {
		val params = mapOf<String, Any?>("roomNo" to roomNo)
		// roomNo is posted. The reply is a RoomExtraInfo.
		startRequest<RespRoomExtraInfo>("room/extraInfo", params, RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 在线好友
	fun onlineFriend(pageNo:Int, pageSize:Int, listener: ApiRespListener<List<OnlineUserBean>>) {
		val params = mapOf<String, Any?>("pageNo" to pageNo, "pageSize" to pageSize)
		// Paged POST. The reply is parsed as OnlineUserBeanResp.
		startRequest<OnlineUserBeanResp>("privateChat/onlineFriend", params, RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 设置隐身
	fun setInvisible(memberId:Int, listener: ApiRespListener<Any>) {
		val params = mapOf<String, Any?>("memberId" to memberId)
		// memberId is posted to setInvisible.
		startRequest<RespAnyOrNull>("privateChat/setInvisible", params, RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 取消隐身
	fun cancelInvisible(memberId:Int, listener: ApiRespListener<Any>) {
		val params = mapOf<String, Any?>("memberId" to memberId)
		// memberId is posted to cancelInvisible.
		startRequest<RespAnyOrNull>("privateChat/cancelInvisible", params, RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 取下可用私信背景图片
	fun getLetterBackgroundList(listener: ApiRespListener<List<ChatUpBgBean>>) {
		val params = mapOf<String, Any?>()
		// Empty GET. The reply is a list of ChatUpBgBean.
		startRequest<ChatUpBgBeanListResp>("privateChat/letterBgList", params, RequestType.GET, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 设置私信背景
	fun setChatChangeLetterBg(bgId:Int, listener: ApiRespListener<Any?>) {
		val params = mapOf<String, Any?>("bgId" to bgId)
		// bgId is posted to changeLetterBg.
		startRequest<RespAnyOrNull>("privateChat/changeLetterBg", params, RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 设置管理员
	fun setManager(memberId:Int, listener: ApiRespListener<Any>) {
		val params = mapOf<String, Any?>("memberId" to memberId)
		// memberId is posted to room/setManager.
		startRequest<RespAnyOrNull>("room/setManager", params, RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
	}

	// 取消管理员
	fun cancelManager(memberId:Int, listener: ApiRespListener<Any>) {
		val params = mapOf<String, Any?>("memberId" to memberId)
		// memberId is posted to room/cancelManager.
		startRequest<RespAnyOrNull>("room/cancelManager", params, RequestType.POST, ApiRespListenerAdapter(lifecycle, listener))
	}

    ///////////////////////////////////////////////////////////////////////////
    // 踢人
    ///////////////////////////////////////////////////////////////////////////

    /**
     *  踢人
     */
    fun kickOutRoom(
            roomNo: String,
            memberId: Int,
            listener: ApiRespListener<Any?>,
    ) {
        // roomNo and memberId are posted together.
        val params = mapOf(
                "roomNo" to roomNo,
                "memberId" to memberId,
        )
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // The tag is read once and reused for whichever verb is chosen.
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("room/kickOutRoom", tag)
                else -> Requester.get("room/kickOutRoom", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            request.start(RespAnyOrNull::class.java, requesterRespListener)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 禁言
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 用户禁言
     */
    fun muteUser(
            roomNo: String,
            memberId: Int,
            listener: ApiRespListener<Any?>,
    ) {
        // roomNo and memberId are posted to room/mute.
        val params = mapOf(
                "roomNo" to roomNo,
                "memberId" to memberId,
        )
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("room/mute", tag)
                else -> Requester.get("room/mute", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            request.start(RespAnyOrNull::class.java, requesterRespListener)
        }
    }

    /**
     * 取消禁言
     */
    fun cancelMuteUser(
            roomNo: String,
            memberId: Int,
            listener: ApiRespListener<Any?>,
    ) {
        // roomNo and memberId are posted to room/cancelMute.
        val params = mapOf(
                "roomNo" to roomNo,
                "memberId" to memberId,
        )
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("room/cancelMute", tag)
                else -> Requester.get("room/cancelMute", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            request.start(RespAnyOrNull::class.java, requesterRespListener)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 装备
    ///////////////////////////////////////////////////////////////////////////

    /**
     *  购买装备
     *
     *  @param configId 配置ID
     *  @param equipmentId 装备ID
     *  @param receiveMemberId 收礼人用户ID
     */
    fun equipmentApiBuyEquipment(
            configId: Int,
            equipmentId: Int,
            receiveMemberId: Int?,
            listener: ApiRespListener<Any?>,
    ) {
        // receiveMemberId may be null and is still sent.
        val params = mapOf(
                "configId" to configId,
                "equipmentId" to equipmentId,
                "receiveMemberId" to receiveMemberId,
        )
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("equipmentApi/buyEquipment", tag)
                else -> Requester.get("equipmentApi/buyEquipment", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            request.start(RespAnyOrNull::class.java, requesterRespListener)
        }
    }

    /**
     * 购买-赠送
     *
     * 搜索用户
     */
    fun equipmentApiSearchMember(
            content: String,
            listener: ApiRespListener<List<UserInfo>?>,
    ) {
        // The page is fixed at pageNo 1 and pageSize 20.
        val params = mapOf(
                "content" to content,
                "pageNo" to 1,
                "pageSize" to 20,
        )
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("equipmentApi/searchMember", tag)
                else -> Requester.get("equipmentApi/searchMember", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            request.start(RespListUserInfo::class.java, requesterRespListener)
        }
    }

    /**
     * 购买-选择
     *
     * 获取购买套餐选择列表接口
     */
    fun equipmentApiGetEquipmentBuySelection(
            equipmentId: Int,
            listener: ApiRespListener<ProductInfo?>,
    ) {
        // equipmentId is posted. The reply is a ProductInfo.
        val params = mapOf(
                "equipmentId" to equipmentId,
        )
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("equipmentApi/getEquipmentBuySelection", tag)
                else -> Requester.get("equipmentApi/getEquipmentBuySelection", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            request.start(RespProductInfo::class.java, requesterRespListener)
        }
    }

    /**
     * 获取装备商城列表
     */
    fun equipmentApiGetEquipmentShop(
            equipmentType: Int,
            listener: ApiRespListener<List<EquipmentInfo>?>,
    ) {
        // equipmentType is posted. The reply is a list of EquipmentInfo.
        val params = mapOf(
                "equipmentType" to equipmentType,
        )
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("equipmentApi/getEquipmentShop", tag)
                else -> Requester.get("equipmentApi/getEquipmentShop", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            request.start(RespListEquipment::class.java, requesterRespListener)
        }
    }

    /**
     *  称号商店
     */
    fun equipmentApiTitleList(
            listener: ApiRespListener<List<NobleBagBean>?>,
    ) {
        // Empty map, sent by GET.
        val params = mapOf<String, Any?>(
        )
        val type = RequestType.GET

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("equipmentApi/titleList", tag)
                else -> Requester.get("equipmentApi/titleList", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            request.start(NobleBagBeanListResp::class.java, requesterRespListener)
        }
    }

    /**
     * 取用户装备列表
     */
    fun getMyEquipments(
            pageNo: Int,
            pageSize: Int,
            equipmentType: Int,
            expireFlag: Int,
            listener: ApiRespListener<NobleBagDetailsBean?>,
    ) {
        // Four Ints are posted. The reply is a NobleBagDetailsBean.
        val params = mapOf(
                "pageNo" to pageNo,
                "pageSize" to pageSize,
                "equipmentType" to equipmentType,
                "expireFlag" to expireFlag,
        )
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("equipmentApi/getMyEquipments", tag)
                else -> Requester.get("equipmentApi/getMyEquipments", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            request.start(NobleBagDetailsBeanResp::class.java, requesterRespListener)
        }
    }

    /**
     * 使用装备
     */
    fun useEquipment(
            equipmentId: Int,
            listener: ApiRespListener<Any?>,
    ) {
        // equipmentId is posted to useEquipment.
        val params = mapOf(
                "equipmentId" to equipmentId,
        )
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("equipmentApi/useEquipment", tag)
                else -> Requester.get("equipmentApi/useEquipment", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            request.start(RespAnyOrNull::class.java, requesterRespListener)
        }
    }

    /**
     * 开通用户守护
     */
    fun guardBuyGuard(
            memberId: Int,
            guardId: Int,
            listener: ApiRespListener<Any?>,
    ) {
        // memberId and guardId are posted together.
        val params = mapOf(
                "memberId" to memberId,
                "guardId" to guardId,

                )
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("guard/buyGuard", tag)
                else -> Requester.get("guard/buyGuard", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            request.start(RespAnyOrNull::class.java, requesterRespListener)
        }
    }

    /**
     * 获取守护配置信息
     */
    fun guardConfigInfos(
            memberId: Int,
            listener: ApiRespListener<SHOpenInfo?>,
    ) {
        // memberId is posted. The reply is an SHOpenInfo.
        val params = mapOf(
                "memberId" to memberId,
        )
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("guard/configInfos", tag)
                else -> Requester.get("guard/configInfos", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            request.start(RespSHOpenInfo::class.java, requesterRespListener)
        }
    }

    /**
     * 守护列表
     */
    fun guardGuardMemberList(
            pageNo: Int,
            pageSize: Int,
            listener: ApiRespListener<List<SHListItemInfo>?>,
    ) {
        // Paged POST. The reply is a list of SHListItemInfo.
        val params = mapOf(
                "pageNo" to pageNo,
                "pageSize" to pageSize,
        )
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("guard/guardMemberList", tag)
                else -> Requester.get("guard/guardMemberList", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            request.start(RespSHListItemInfo::class.java, requesterRespListener)
        }
    }

    /**
     * 查询房间管理员列表
     */
    fun roomManagerList(
            pageNo: Int,
            pageSize: Int,
            listener: ApiRespListener<List<RoomManageUserBean>?>,
    ) {
        // Paged POST. The reply is a list of RoomManageUserBean.
        val params = mapOf(
                "pageNo" to pageNo,
                "pageSize" to pageSize,
        )
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("room/roomManagerList", tag)
                else -> Requester.get("room/roomManagerList", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            request.start(RoomManageUserBeanResp::class.java, requesterRespListener)
        }
    }

    /**
     * App房间页banner列表
     */
    fun roomBannerList(
            roomNo: String,
            listener: ApiRespListener<List<BannerBean>?>,
    ) {
        // roomNo is sent by GET.
        val params = mapOf(
                "roomNo" to roomNo,
        )
        val type = RequestType.GET

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("version/roomBannerList", tag)
                else -> Requester.get("version/roomBannerList", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            request.start(RespListBannerBean::class.java, requesterRespListener)
        }
    }

    /**
     * 分页查询房间内用户列表
     */
    fun roomMemberList(
            roomNo: String,
            pageNo: Int,
            pageSize: Int,
            listener: ApiRespListener<RoomContentBean?>,
    ) {
        // roomNo and paging are posted. The reply is a RoomContentBean.
        val params = mapOf(
                "roomNo" to roomNo,
                "pageNo" to pageNo,
                "pageSize" to pageSize,
        )
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("room/roomMemberList", tag)
                else -> Requester.get("room/roomMemberList", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            request.start(RoomUserBeanResp::class.java, requesterRespListener)
        }
    }

    /**
     *  用户贡献排行榜
     */
    fun roomMemberRanking(
            type: Int,
            roomNo: String,
            anchorId: String,
            listener: ApiRespListener<List<RoomContributionUserBean>?>,
    ) {
        // The map reads the Int parameter type before the local val on the next line shadows it,
        // so the rank type goes out as the caller passed it.
        val params = mapOf(
                "type" to type,
                "roomNo" to roomNo,
                "anchorId" to anchorId,
        )
        // Shadows the Int parameter from here on. Inside the when below, type is the RequestType.
        val type = RequestType.POST

        val requesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val tag = requesterRespListener.tag
            val request = when (type) {
                RequestType.POST -> Requester.post("gift/roomMemberRanking", tag)
                else -> Requester.get("gift/roomMemberRanking", tag)
            }
            params.keys.forEach { key -> request.addParam(key, params[key]) }
            request.start(RoomContributionUserBeanResp::class.java, requesterRespListener)
        }
    }

    fun roomMemberDetail(roomNo: String, memberId: Int, listener: ApiRespListener<LiveUserInfoBean>) {
        val map = mapOf("roomNo" to roomNo, "memberId" to memberId)
        val type = RequestType.GET
        // The adapter uses the field. The check below uses getLifecycle().
        val respListener: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        // Requests are skipped once the owning lifecycle has been destroyed
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("room/memberDetail", respListener.tag)
            } else {
                Requester.get("room/memberDetail", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(LiveUserInfoBeanResp::class.java, respListener)
        }
    }

    fun notUseEquipment(equipmentId: Int, listener: ApiRespListener<Any?>) {
        // equipmentId is posted to notUseEquipment.
        val map = mapOf("equipmentId" to equipmentId)
        val type = RequestType.POST
        val respListener: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("equipmentApi/notUseEquipment", respListener.tag)
            } else {
                Requester.get("equipmentApi/notUseEquipment", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    fun sendCustomerMsg(listener: ApiRespListener<Any>) {
        // Empty map, POST.
        val map = emptyMap<String, Any>()
        val type = RequestType.POST
        val respListener: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("/privateChat/sendCustomerMsg", respListener.tag)
            } else {
                Requester.get("/privateChat/sendCustomerMsg", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    fun coverList(listener: ApiRespListener<List<ChatUpCoverBean>>) {
        // Empty GET. The reply is a list of ChatUpCoverBean.
        val map = emptyMap<String, Any>()
        val type = RequestType.GET
        val respListener: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("privateChat/coverList", respListener.tag)
            } else {
                Requester.get("privateChat/coverList", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespChatUpCoverBean::class.java, respListener)
        }
    }

    fun chatUpCoverSet(coverUrl: String, coverType: Int, listener: ApiRespListener<Any>) {
        // coverUrl and coverType are posted together.
        val map = mapOf("coverUrl" to coverUrl, "coverType" to coverType)
        val type = RequestType.POST
        val respListener: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("privateChat/chatUpCoverSet", respListener.tag)
            } else {
                Requester.get("privateChat/chatUpCoverSet", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }


    fun gameGoldenMinerAwardHistoryTip(timestamp: Long, lastRecordId: Int, listener: ApiRespListener<List<PaoDaoInfo>>) {
        // timestamp and lastRecordId are sent by GET.
        val map = mapOf("timestamp" to timestamp, "lastRecordId" to lastRecordId)
        val type = RequestType.GET
        val respListener: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("game/goldenMiner/awardHistoryTip", respListener.tag)
            } else {
                Requester.get("game/goldenMiner/awardHistoryTip", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespListPaoDaoInfo::class.java, respListener)
        }
    }

    fun gameGoldenMinerOpenAwardHistory(listener: ApiRespListener<List<GameMiningHistoryInfo>>) {
        // Empty GET to openAwardHistory.
        val map = emptyMap<String, Any>()
        val type = RequestType.GET
        val respListener: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("game/goldenMiner/openAwardHistory", respListener.tag)
            } else {
                Requester.get("game/goldenMiner/openAwardHistory", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespListGameMiningHistoryInfo::class.java, respListener)
        }
    }

    fun gameGoldenMinerMemberAwardHistory(rangeType: Int, pageNo: Int, pageSize: Int, listener: ApiRespListener<List<SelfMiningPlayHistoryInfo>>) {
        // rangeType and paging are posted together.
        val map = mapOf("rangeType" to rangeType, "pageNo" to pageNo, "pageSize" to pageSize)
        val type = RequestType.POST
        val respListener: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("game/goldenMiner/memberAwardhistory", respListener.tag)
            } else {
                Requester.get("game/goldenMiner/memberAwardhistory", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespListSelfMiningPlayHistoryInfo::class.java, respListener)
        }
    }

    fun gameGoldenMinerBaseInfo(listener: ApiRespListener<GameMiningBaseInfo>) {
        // Empty GET to baseInfo.
        val map = emptyMap<String, Any>()
        val type = RequestType.GET
        val respListener: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("game/goldenMiner/baseInfo", respListener.tag)
            } else {
                Requester.get("game/goldenMiner/baseInfo", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespGameMiningBaseInfo::class.java, respListener)
        }
    }

    fun gameGoldenMinerBetInfo(listener: ApiRespListener<SelfMiningPlayingInfo>) {
        // Empty GET. The reply is a SelfMiningPlayingInfo.
        val map = emptyMap<String, Any>()
        val type = RequestType.GET
        val respListener: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("game/goldenMiner/betInfo", respListener.tag)
            } else {
                Requester.get("game/goldenMiner/betInfo", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespSelfMiningPlayingInfo::class.java, respListener)
        }
    }

    fun gameGoldenMinerBet(id: Int, awardId: Int, buttonId: Int, listener: ApiRespListener<SelfMiningPlayingInfo>) {
        // id, awardId and buttonId are posted to bet.
        val map = mapOf("id" to id, "awardId" to awardId, "buttonId" to buttonId)
        val type = RequestType.POST
        val respListener: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("game/goldenMiner/bet", respListener.tag)
            } else {
                Requester.get("game/goldenMiner/bet", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespSelfMiningPlayingInfo::class.java, respListener)
        }
    }

    fun gameGoldenMinerLotteryResult(id: Int, listener: ApiRespListener<GameResultInfo>) {
        // id is posted. The reply is a GameResultInfo.
        val map = mapOf("id" to id)
        val type = RequestType.POST
        val respListener: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("game/goldenMiner/lotteryResult", respListener.tag)
            } else {
                Requester.get("game/goldenMiner/lotteryResult", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespGameResultInfo::class.java, respListener)
        }
    }

    /**抽奖大厅*/
    /**1.今日大奖*/
    fun grandPrize(listener: ApiRespListener<DayGrandPrizeBean>) {
        // Empty GET to todayBigPrize.
        val map = emptyMap<String, Any>()
        val type = RequestType.GET
        val respListener: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("game/luckLottery/todayBigPrize", respListener.tag)
            } else {
                Requester.get("game/luckLottery/todayBigPrize", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(DayGrandPrizeBeanResp::class.java, respListener)
        }
    }

    /**2.周榜*/
    fun gameWeek(listener: ApiRespListener<List<GameWeekBean>>) {
        // Empty GET. The reply is a list of GameWeekBean.
        val map = emptyMap<String, Any>()
        val type = RequestType.GET
        val respListener: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("game/luckLottery/weekRank", respListener.tag)
            } else {
                Requester.get("game/luckLottery/weekRank", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(GameWeekBeanResp::class.java, respListener)
        }
    }

    /**3.开奖历史*/
    fun openPrizeHistory(listener: ApiRespListener<List<OpenHistoryBean>>) {
        // Empty GET to openAwardHistory.
        val map = emptyMap<String, Any>()
        val type = RequestType.GET
        val respListener: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("game/luckLottery/openAwardHistory", respListener.tag)
            } else {
                Requester.get("game/luckLottery/openAwardHistory", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(OpenHistoryBeanResp::class.java, respListener)
        }
    }

    /**4.开奖结果*/
    fun gamePrizeResult(listener: ApiRespListener<GamePrizeResultBean>) {
        // Empty GET to gamePrizeResult.
        val map = emptyMap<String, Any>()
        val type = RequestType.GET
        val respListener: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("game/luckLottery/gamePrizeResult", respListener.tag)
            } else {
                Requester.get("game/luckLottery/gamePrizeResult", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(GamePrizeResultBeanResp::class.java, respListener)
        }
    }

    /**5.抽奖历史*/
    fun gameHistory(type: Int, screenType: Int, pageNo: Int, pageSize: Int, listener: ApiRespListener<List<GameHistoryBean>>) {
        // type goes out as rankType and screenType as rangeType.
        val map = mapOf("rankType" to type, "rangeType" to screenType, "pageNo" to pageNo, "pageSize" to pageSize)
        // Named requestType because the parameter type already takes the usual name of the request verb
        // in this method.
        val requestType = RequestType.GET
        val respListener: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (requestType == RequestType.POST) {
                Requester.post("game/luckLottery/lotteryHistory", respListener.tag)
            } else {
                Requester.get("game/luckLottery/lotteryHistory", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(GameHistoryBeanResp::class.java, respListener)
        }
    }


    /**
     * 拒绝邀请
     */
    fun refuseInvite(memberId: String, listener: ApiRespListener<Any>) {
        // memberId is a String, posted to live/pk/refuseInvite.
        val map = mapOf("memberId" to memberId)
        val type = RequestType.POST
        val respListener: RequesterRespListener = ApiRespListenerAdapter(lifecycle, listener)
        if (getLifecycle()?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("live/pk/refuseInvite", respListener.tag)
            } else {
                Requester.get("live/pk/refuseInvite", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    //-----------------------------------------------PK--------------------------------------------------------------------
    /**
     * 接受PK邀请
     */
    fun acceptInvite(memberId: String, listener: ApiRespListener<Any>) {
        // memberId is a String, posted to live/pk/acceptInvite.
        val map = mapOf("memberId" to memberId)
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("live/pk/acceptInvite", respListener.tag)
            } else {
                Requester.get("live/pk/acceptInvite", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * 关闭PK
     */
    fun pkClose(listener: ApiRespListener<Any>) {
        // Empty POST to live/pk/close.
        val map = emptyMap<String, Any?>()
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("live/pk/close", respListener.tag)
            } else {
                Requester.get("live/pk/close", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * pk成员座位信息列表
     */
    fun livePkSeatList(anchorId: Int, listener: ApiRespListener<List<PkSeatInfo>>) {
        // anchorId is sent under the key memberId.
        val map = mapOf("memberId" to anchorId)
        val type = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("live/pk/seatList", respListener.tag)
            } else {
                Requester.get("live/pk/seatList", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespListPkSeatInfo::class.java, respListener)
        }
    }

    /**
     * 当前可pk的直播用户列表
     * @param pkUserType
     * @param searchKey     搜索条件
     */
    fun pkUserList(
        pkUserType: Int,
        searchKey: String? = "",
        pageNo: Int,
        pageSize: Int,
        listener: ApiRespListener<List<LiveRoomDetail>>,
    ) {
        // searchKey defaults to empty and may be null. Either way it goes into the map.
        val map = mapOf("pkUserType" to pkUserType, "searchKey" to searchKey, "pageNo" to pageNo, "pageSize" to pageSize)
        val type = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("live/pk/pkUserList", respListener.tag)
            } else {
                Requester.get("live/pk/pkUserList", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(PkLiveRoomDetailListResp::class.java, respListener)
        }
    }

    /**
     * 获取pk配置
     */
    fun pkConfig(memberId: Int, listener: ApiRespListener<PkConfigBean>) {
        // memberId is sent by GET.
        val map = mapOf("memberId" to memberId)
        val type = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("live/pk/config", respListener.tag)
            } else {
                Requester.get("live/pk/config", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(PkConfigBeanResp::class.java, respListener)
        }
    }

    /**
     * 更新pk配置
     */
    fun pkUpdateConfig(randomPk: Int, invitationPk: Int, listener: ApiRespListener<Any>) {
        // randomPk and invitationPk are posted together.
        val map = mapOf("randomPk" to randomPk, "invitationPk" to invitationPk)
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("live/pk/updateConfig", respListener.tag)
            } else {
                Requester.get("live/pk/updateConfig", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * pk的时候送礼用户贡献值榜单
     */
    fun pkContribution(memberId: Int, listener: ApiRespListener<List<RoomContributionUserBean>>) {
        // memberId is sent by GET.
        val map = mapOf("memberId" to memberId)
        val type = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("live/pk/contribution", respListener.tag)
            } else {
                Requester.get("live/pk/contribution", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RoomContributionUserBeanResp::class.java, respListener)
        }
    }

    /**
     * 随机匹配pk主播
     */
    fun randomPkUser(listener: ApiRespListener<LiveRoomDetail>) {
        // Empty POST to live/pk/match. The reply is parsed with RandomPkLiveRoomDetailResp into
        // one LiveRoomDetail.
        val map = emptyMap<String, Any?>()
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("live/pk/match", respListener.tag)
            } else {
                Requester.get("live/pk/match", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RandomPkLiveRoomDetailResp::class.java, respListener)
        }
    }


    /*-----------------------------------------------粉丝团--------------------------------------------------------------------*/
/**
 * 我加入的粉丝团
 */
    fun fansGroupMyJoin(pageNo: Int, pageSize: Int, listener: ApiRespListener<FansGroupMyJoinBean>) {
        // Paged POST. The reply is a FansGroupMyJoinBean.
        val map = mapOf("pageNo" to pageNo, "pageSize" to pageSize)
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("fansClub/fans/myFansClub", respListener.tag)
            } else {
                Requester.get("fansClub/fans/myFansClub", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(FansGroupMyJoinBeanResp::class.java, respListener)
        }
    }

    /**
     * 查询粉丝团基础信息
     */
    fun fansGroupBase(roomNo: String, listener: ApiRespListener<FanGroupBaseBean>) {
        // roomNo is posted. The reply is a FanGroupBaseBean.
        val map = mapOf("roomNo" to roomNo)
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("fansClub/fans/baseInfo", respListener.tag)
            } else {
                Requester.get("fansClub/fans/baseInfo", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(FanGroupBaseBeanResp::class.java, respListener)
        }
    }

    /**
     * 粉丝团成员列表
     */
    fun fansGroupUserList(fcUuid: String, pageNo: Int, pageSize: Int, listener: ApiRespListener<List<FansUserBean>>) {
        // fcUuid and paging are posted together.
        val map = mapOf("fcUuid" to fcUuid, "pageNo" to pageNo, "pageSize" to pageSize)
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("fansClub/fans/fansMemberList", respListener.tag)
            } else {
                Requester.get("fansClub/fans/fansMemberList", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(FansGroupUserBeanResp::class.java, respListener)
        }
    }

    /**
     * 粉丝团任务列表
     */
    fun fansGroupUserTask(fcUuid: String, listener: ApiRespListener<FansGroupTaskBean>) {
        // fcUuid is posted. The reply is a FansGroupTaskBean.
        val map = mapOf("fcUuid" to fcUuid)
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("fansClub/fans/fansMission", respListener.tag)
            } else {
                Requester.get("fansClub/fans/fansMission", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(FansGroupTaskBeanResp::class.java, respListener)
        }
    }

    /**
     * 修改粉丝团名称
     */
    fun fansGroupUpdateName(fcUuid: String, fcName: String, listener: ApiRespListener<Any>) {
        // fcUuid and fcName are posted together.
        val map = mapOf("fcUuid" to fcUuid, "fcName" to fcName)
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("fansClub/fans/setClubName", respListener.tag)
            } else {
                Requester.get("fansClub/fans/setClubName", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * 设置佩戴状态
     */
    fun setBrandWearStatus(fbUuid: String, fbWearStatus: Int, listener: ApiRespListener<Any>) {
        // fbUuid and fbWearStatus are posted together.
        val map = mapOf("fbUuid" to fbUuid, "fbWearStatus" to fbWearStatus)
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("fansClub/fans/setBrandWearStatus", respListener.tag)
            } else {
                Requester.get("fansClub/fans/setBrandWearStatus", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    //-----------------------------------------------私聊------------------------------------------------------
    /**
     * 推荐搭讪用户
     */
    fun privateChatRecommendMemberChatUp(onlineTime: Long?, memberId: Int?, listener: ApiRespListener<ChatUpV3Info>) {
        // onlineTime and memberId may both be null and are still sent.
        val map = mapOf("onlineTime" to onlineTime, "memberId" to memberId)
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("privateChat/recommendMemberChatUp", respListener.tag)
            } else {
                Requester.get("privateChat/recommendMemberChatUp", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespChatUpV3Info::class.java, respListener)
        }
    }

    /**
     * 搭讪条件
     */
    fun privateChatChatUpCondition(memberId: Int, listener: ApiRespListener<Any?>) {
        // memberId is sent by GET.
        val map = mapOf("memberId" to memberId)
        val type = RequestType.GET
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("privateChat/chatUpCondition", respListener.tag)
            } else {
                Requester.get("privateChat/chatUpCondition", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    //-----------------------------------------------红包------------------------------------------------------
    /**
     * 领取红包
     * @param redPacketId 红包ID
     */
    fun redPacketReceiveRedPacket(redPacketId: Int, listener: ApiRespListener<RedEnvelopeDetailInfo>) {
        // redPacketId is posted. The reply is a RedEnvelopeDetailInfo.
        val map = mapOf("redPacketId" to redPacketId)
        val type = RequestType.POST
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request: Request = if (type == RequestType.POST) {
                Requester.post("redPacket/receiveRedPacket", respListener.tag)
            } else {
                Requester.get("redPacket/receiveRedPacket", respListener.tag)
            }
            for (s in map.keys) {
                request.addParam(s, map[s])
            }
            request.start(RespRedEnvelopeDetailInfo::class.java, respListener)
        }
    }

    /**
     * 家族红包的领取列表
     */
    fun redPacketGetFamilyRedPacketDetail(
        redPacketId: Int,
        listener: ApiRespListener<RedEnvelopeDetailInfo>
    ) {
        val params = mapOf(
            "redPacketId" to redPacketId,
        )
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // The verb is fixed in code: Requester.post is called directly, with no type switch.
            val request = Requester.post("redPacket/getFamilyRedPacketDetail", respListener.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            request.start(RespRedEnvelopeDetailInfo::class.java, respListener)
        }
    }

    /**
     * 创建家族红包
     */
    fun redPacketCreateFamilyRedPacket(
        familyId: Int,
        packetCount: Int,
        totalDiamond: Int,
        title: String,
        listener: ApiRespListener<Any>
    ) {
        // Keys are added in the map's order, totalDiamond before packetCount.
        val params = mapOf(
            "familyId" to familyId,
            "totalDiamond" to totalDiamond,
            "packetCount" to packetCount,
            "title" to title,
        )
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request = Requester.post("redPacket/createFamilyRedPacket", respListener.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * 金蛋游戏信息
     */
    fun eggInfo(
        listener: ApiRespListener<GameInfo>
    ) {
        val params = mapOf<String, Any>(
        )
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // A direct GET. params is empty, so forEach adds nothing.
            val request = Requester.get("game/smashGoldenEggs/info", respListener.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            request.start(RespGameInfo::class.java, respListener)
        }
    }

    /**
     * 砸金蛋
     */
    fun eggDraw(
        id: Int,
        sourceType: Int,
        targetId: Int,
        listener: ApiRespListener<ZpResultInfo>
    ) {
        // anchorId is read from LiveController at call time and is null when no anchor is loaded.
        val params = mapOf(
            "id" to id,
            "anchorId" to LiveController.roomInfo.value?.anchorInfo?.id,
            "sourceType" to sourceType,
            "targetId" to targetId,
        )
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request = Requester.post("game/smashGoldenEggs/draw", respListener.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            request.start(RespZpResultInfo::class.java, respListener)
        }
    }

    /**
     * 金蛋中奖跑道提示
     */
    fun eggHistoryTip(
        nextTimestamp: Long,
        listener: ApiRespListener<List<PaoDaoInfo>>
    ) {
        // nextTimestamp is passed straight through as a Long under "timestamp"; no conversion or
        // range check happens here.
        val params = mapOf(
            "timestamp" to nextTimestamp,
        )
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // A direct GET to drawHistoryTip.
            val request = Requester.get("game/smashGoldenEggs/drawHistoryTip", respListener.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            request.start(RespListPaoDaoInfo::class.java, respListener)
        }
    }

    /**
     * 金蛋周榜
     */
    fun eggRank(
        listener: ApiRespListener<List<GameWeekBean>>
    ) {
        val params = mapOf<String, Any>(
        )
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // A direct GET. The reply is parsed as GameWeekBeanResp.
            val request = Requester.get("game/smashGoldenEggs/weekRank", respListener.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            request.start(GameWeekBeanResp::class.java, respListener)
        }
    }

    /**
     * 金蛋历史
     */
    fun eggHistory(
        rangeType: Int,
        pageNo: Int,
        pageSize: Int,
        listener: ApiRespListener<List<GameHistoryBean>>
    ) {
        val params = mapOf(
            "rangeType" to rangeType,
            "pageNo" to pageNo,
            "pageSize" to pageSize,
        )
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // A direct GET, with rangeType and paging.
            val request = Requester.get("game/smashGoldenEggs/record", respListener.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            request.start(GameHistoryBeanResp::class.java, respListener)
        }
    }

    /**
     * 上报游戏结果
     */
    fun reportGameResult(
        sourceType: Int,
        gameType: Int,
        gameResult: String,
        targetId: Int,
        listener: ApiRespListener<Any>
    ) {
        val params = mapOf(
            "sourceType" to sourceType,
            "gameType" to gameType,
            "gameResult" to gameResult,
            "targetId" to targetId,
        )
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // A direct POST with four values.
            val request = Requester.post("game/littleGames/reportGameResult", respListener.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * get小游戏是否冷却
     */
    fun getGameIsCooling(
        gameType: Int,
        listener: ApiRespListener<Any>
    ) {
        val params = mapOf(
            "gameType" to gameType,
        )
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // A direct GET with gameType.
            val request = Requester.get("game/littleGames/getGameIsCooling", respListener.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * 幸运抽奖列表
     */
    fun gamesList(
        sourceType: Int,
        listener: ApiRespListener<List<GameMainBean>?>
    ) {
        val params = mapOf(
            "sourceType" to sourceType,
        )
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // A direct GET with sourceType.
            val request = Requester.get("game/luckLottery/gamesList", respListener.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            request.start(GameMainBeanResp::class.java, respListener)
        }
    }

    /**
     * 贵族详情
     */
    fun nobleInfo(
        listener: ApiRespListener<NobleDetailsBean?>
    ) {
        val params = mapOf<String, Any>(
        )
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // A direct GET with no parameters.
            val request = Requester.get("noble/nobleInfo", respListener.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            request.start(NobleDetailsBeanResp::class.java, respListener)
        }
    }

    /**
     * 贵族特权列表
     */
    fun privilegeList(
        nobleLevel: Int,
        listener: ApiRespListener<NoblePrivilegeBean?>
    ) {
        val params = mapOf(
            "nobleLevel" to nobleLevel,
        )
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // A direct GET with nobleLevel.
            val request = Requester.get("noble/privilegeList", respListener.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            request.start(NoblePrivilegeBeanResp::class.java, respListener)
        }
    }

    /**
     * 贵族特权开关设置
     */
    fun noblePrivacySet(
        invisibleEnable: Int? = null,
        chatUpEnable: Int? = null,
        nobleEnable: Int? = null,
        financeLevelEnable: Int? = null,
        type: Int,
        listener: ApiRespListener<Any?>
    ) {
        // Only non-null toggles are added, then type is always added. For example, chatUpEnable =
        // 1 with type = 2 sends exactly those two.
        val params = mutableMapOf<String, Any>()
        invisibleEnable?.let { params.put("invisibleEnable", it) }
        chatUpEnable?.let { params.put("chatUpEnable", it) }
        nobleEnable?.let { params.put("nobleEnable", it) }
        financeLevelEnable?.let { params.put("financeLevelEnable", it) }
        params.put("type", type)
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request = Requester.post("noble/privacySet", respListener.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            request.start(RespAnyOrNull::class.java, respListener)
        }
    }

    /**
     * 爱巢详情
     */
    fun loveMyHomeInfo(
        homeUuid: String,
        listener: ApiRespListener<LoveHutDetailsBean>
    ) {
        val params = mapOf(
            "homeUuid" to homeUuid,
        )
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // A direct GET with homeUuid.
            val request = Requester.get("game/loveHome/myHomeInfo", respListener.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            request.start(LoveHutDetailsBeanResp::class.java, respListener)
        }
    }

    /**
     * 爱巢建造记录
     */
    fun loveBuildHomeRecord(
        homeUuid: String,
        pageNo: Int,
        pageSize: Int,
        listener: ApiRespListener<List<LoveHistoryBean>>
    ) {
        val params = mapOf(
            "homeUuid" to homeUuid,
            "pageNo" to pageNo,
            "pageSize" to pageSize,
        )
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // A direct GET with homeUuid and paging.
            val request = Requester.get("game/loveHome/buildHomeRecord", respListener.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            request.start(LoveHistoryBeanResp::class.java, respListener)
        }
    }

    /**
     * 建造日记
     */
    fun loveHomeDiary(
        homeUuid: String,
        pageNo: Int,
        pageSize: Int,
        listener: ApiRespListener<List<LoveHistoryDiaryBean>>
    ) {
        val params = mapOf(
            "homeUuid" to homeUuid,
            "pageNo" to pageNo,
            "pageSize" to pageSize,
        )
        val respListener = ApiRespListenerAdapter(lifecycle, listener)
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            // A direct GET with homeUuid and paging.
            val request = Requester.get("game/loveHome/homeDiary", respListener.tag)
            params.forEach {
                request.addParam(it.key, it.value)
            }
            request.start(LoveHistoryDiaryBeanListResp::class.java, respListener)
        }
    }

    // Sends the request with the given params unless the lifecycle has been destroyed; respClass is
    // the Resp wrapper the reply is parsed into.
    private fun <T> startRequest(path: String, params: Map<String, Any?>, type: RequestType, respClass: Class<*>, listener: ApiRespListener<T>) =
        request(path, respClass, params, listener, type)

    /**
     * Prefers the bound field. Otherwise, only on the main looper, it falls back to
     * Foreground.top's lifecycle. Off the main thread with no bound lifecycle it returns null.
     */
    fun getLifecycle(): Lifecycle? {
        return if (lifecycle != null) lifecycle else if (Looper.myLooper() == Looper.getMainLooper() && Foreground.top != null) Foreground.top!!.lifecycle else null
    }

    fun loveHomePreciousRecord(homeUuid: String, listener: ApiRespListener<List<LoveLevelBoxBean>>) {
        //贵宝室-宝箱列表
        val params = mapOf (
             "homeUuid" to homeUuid
        )
        val requestType = RequestType.GET
        val type = LoveLevelBoxListResp::class.java
        // Forwards to the private startRequest overload, which calls request with a Class.
        startRequest("game/loveHome/homePreciousRecord", params, requestType, type, listener)
    }

    fun loveOpenHutBox(homeUuid: String, boxId: Int, listener: ApiRespListener<LoveLevelBoxBean.RewardItemBean>) {
        //拆恋恋寻
        val params = mapOf (
             "homeUuid" to homeUuid,
             "boxId" to boxId
        )
        val requestType = RequestType.POST
        val type = RewardItemBeanResp::class.java
        // Posts homeUuid and boxId. The reply is a RewardItemBean.
        startRequest("game/loveHome/openHutBox", params, requestType, type, listener)
    }

    fun loveTaskInfo(homeUuid: String, listener: ApiRespListener<LoveTaskInfo>) {
        //贵宝室-任务列表
        val params = mapOf (
             "homeUuid" to homeUuid
        )
        val requestType = RequestType.GET
        val type = LoveTaskInfoResp::class.java
        // GET with homeUuid. The reply is a LoveTaskInfo.
        startRequest("game/loveHome/taskInfo", params, requestType, type, listener)
    }

    fun loveZpInfo(homeUuid: String, listener: ApiRespListener<LoveZpInfo>) {
        //贵宝室-获取转盘信息
        val params = mapOf (
             "homeUuid" to homeUuid
        )
        val requestType = RequestType.GET
        val type = LoveZpInfoResp::class.java
        // GET with homeUuid. The reply is a LoveZpInfo.
        startRequest("game/loveHome/zpInfo", params, requestType, type, listener)
    }

    fun loveZpLuck(homeUuid: String, listener: ApiRespListener<LoveZpInfo.AngleDataBean>) {
        //贵宝室-转盘抽奖
        val params = mapOf (
             "homeUuid" to homeUuid
        )
        val requestType = RequestType.GET
        val type = AngleDataBeanResp::class.java
        // This draw is sent as a GET, not a POST.
        startRequest("game/loveHome/lottery", params, requestType, type, listener)
    }

    fun loveDrawHistoryTip(timestamp: Long, listener: ApiRespListener<List<PaoDaoInfo>>) {
        //贵宝室-中奖信息滚动
        val params = mapOf (
             "timestamp" to timestamp
        )
        val requestType = RequestType.GET
        val type = RespListPaoDaoInfo::class.java
        // timestamp is a Long, sent by GET.
        startRequest("game/loveHome/drawHistoryTip", params, requestType, type, listener)
    }

    fun loveAnniversaryDay(homeUuid: String, listener: ApiRespListener<AnniversaryDayRewardBean>) {
        //贵宝室-周年庆用户手动领取花花
        val params = mapOf (
             "homeUuid" to homeUuid
        )
        val requestType = RequestType.GET
        val type = AnniversaryDayRewardBeanResp::class.java
        // GET with homeUuid. The reply is an AnniversaryDayRewardBean.
        startRequest("game/loveHome/anniversaryDay", params, requestType, type, listener)
    }

    fun loveAnniversaryDayInfo(homeUuid: String, listener: ApiRespListener<AnniversaryDayInfoBean>) {
        //贵宝室-周年庆信息
        val params = mapOf (
             "homeUuid" to homeUuid
        )
        val requestType = RequestType.GET
        val type = AnniversaryDayInfoBeanResp::class.java
        // GET with homeUuid. The reply is an AnniversaryDayInfoBean.
        startRequest("game/loveHome/anniversaryDayInfo", params, requestType, type, listener)
    }

    fun getSuperFateState(memberId: Int, listener: ApiRespListener<SuperFateBean>) {
        //语音聊天-获取超级缘分状态
        val params = mapOf (
             "memberId" to memberId
        )
        val requestType = RequestType.GET
        val type = SuperFateBeanResp::class.java
        // memberId is sent by GET.
        startRequest("call/superFateState", params, requestType, type, listener)
    }

    fun squareApiHomeData(listener: ApiRespListener<HomeDataInfo>) {
        //获取首页广场数据
        val params = mapOf<String, Any>(
        )
        val requestType = RequestType.GET
        val type = RespHomeDataInfo::class.java
        // Empty GET. The reply is a HomeDataInfo.
        startRequest("square/api/homeData", params, requestType, type, listener)
    }

    fun getHomeTab(listener: ApiRespListener<List<HomeTabInfo>>) {
        //获取首页广场数据tab
        val params = mapOf<String, Any>(
        )
        val requestType = RequestType.GET
        val type = HomeTabInfoListResp::class.java
        // Empty GET. The reply is a list of HomeTabInfo.
        startRequest("square/api/homePageTabList", params, requestType, type, listener)
    }

    fun getDiscountGiftPack(listener: ApiRespListener<List<TimeGiftPackBean>>) {
        //获取折扣限时礼包
        val params = mapOf<String, Any>(
        )
        val requestType = RequestType.GET
        val type = TimeGiftPackBeanResp::class.java
        // Empty GET. The reply is a list of TimeGiftPackBean.
        startRequest("giftPack/getDiscountGiftPack", params, requestType, type, listener)
    }

    /**
     * Returns an unstarted POST. The caller adds parameters and starts it, with no lifecycle
     * check.
     */
    fun buyDiscountGiftPack(tag: Any): Request {
        //购买折扣限时礼包
        return Requester.post("giftPack/buyDiscountGiftPack", tag)
    }
    fun getInvitationInfo(listener: ApiRespListener<InvitationInfoBean>){
        //获取邀请信息
        val params = mapOf<String, Any>(
        )
        val requestType = RequestType.GET
        val type = InvitationInfoBeanResp::class.java
        // Empty GET. The reply is an InvitationInfoBean.
        startRequest("inviteApi/invitationInfo", params, requestType, type, listener)
    }
    /**
     * pageSize defaults to 20.
     */
    fun getInvitationList(pageNo: Int, pageSize: Int = 20, reqType: Int, listener: ApiRespListener<List<InvitationDetailedBean>>) {
        //获取邀请列表
        val params = mapOf (
             "pageNo" to pageNo,
             "pageSize" to pageSize,
             "reqType" to reqType
        )
        val requestType = RequestType.GET
        val type = InvitationDetailedListResp::class.java
        startRequest("inviteApi/invitationDetailedlist", params, requestType, type, listener)
    }
    //领取奖励
    fun reqInvitationReceive(listener: ApiRespListener<Any>) {
        val params = mapOf<String, Any>(
        )
        val requestType = RequestType.POST
        val type = RespAnyOrNull::class.java
        // Empty POST. The reply is untyped.
        startRequest("inviteApi/invitationReceive", params, requestType, type, listener)
    }
    //获取收益数据
    fun memberMyPerformanceV2(listener: ApiRespListener<List<GirlYeJiInfo>>) {
        val params = mapOf<String, Any>(
        )
        val requestType = RequestType.GET
        val type = RespListGirlYeJiInfo::class.java
        // Empty GET. The reply is a list of GirlYeJiInfo.
        startRequest("member/myPerformanceV2", params, requestType, type, listener)
    }

    fun getInviteTips(listener: ApiRespListener<List<PaoDaoInfo>>) {
        //获取邀请提示信息
        val params = mapOf<String, Any>(
        )
        val requestType = RequestType.GET
        val type = PaoDaoTipBeanResp::class.java
        // Empty GET, parsed with PaoDaoTipBeanResp.
        startRequest("inviteApi/inviteTips", params, requestType, type, listener)
    }

    // Sends the request with the given params unless the lifecycle has been destroyed; respClass is
    // the Resp wrapper the reply is parsed into.
    private fun sendRequest(path: String, type: RequestType, params: Map<String, Any?>, respClass: Class<*>, listener: RequesterRespListener) =
        startRequest(type, path, params, listener, respClass)

    /**
     * tv开关打开关闭接口
     */
    fun tvEnableUpdate(tvEnable: Int, listener: ApiRespListener<Any?>) {
        val params: Map<String, Any?> = mapOf(
            "tvEnable" to tvEnable,
        )
        // The response class passed here must produce the type the listener expects, or the
        // mismatch shows up only when the callback runs, not at compile time.
        sendRequest("member/tvEnableUpdate", RequestType.POST, params, RespAnyOrNull::class.java, ApiRespListenerAdapter(lifecycle, listener))
    }

    /**
     * TV礼物墙配置
     */
    fun tvSetting(listener: ApiRespListener<GiftWallSettingBean>) {
        val params: Map<String, Any?> = mapOf()
        // Empty GET. The reply is a GiftWallSettingBean.
        sendRequest("member/tvSetting", RequestType.GET, params, GiftWallSettingBeanResp::class.java, ApiRespListenerAdapter(lifecycle, listener))
    }

    /**
     * TV礼物墙
     */
    fun tvNoticeList(showType: Int, listener: ApiRespListener<GiftWallBean>) {
        val params: Map<String, Any?> = mapOf(
            "showType" to showType,
        )
        // showType is sent by GET.
        sendRequest("square/api/tvNoticeList", RequestType.GET, params, GiftWallBeanResp::class.java, ApiRespListenerAdapter(lifecycle, listener))
    }

    /**
     * 颜值榜总榜
     */
    fun gqRankList(rankType: Int, listener: ApiRespListener<GqRankListInfo>) {
        val params: Map<String, Any?> = mapOf(
            "rankType" to rankType,
        )
        // rankType is sent by GET.
        sendRequest("game/dragonBoat/dwRankList", RequestType.GET, params, RespGqRankListInfo::class.java, ApiRespListenerAdapter(lifecycle, listener))
    }

    /**
     * 颜值榜首页信息
     */
    fun gameDragonBoatHomePageGq(listener: ApiRespListener<GqImageInfo>) {
        val params: Map<String, Any?> = mapOf()
        // Empty GET. The reply is a GqImageInfo.
        sendRequest("game/dragonBoat/homePage", RequestType.GET, params, RespGqImageInfo::class.java, ApiRespListenerAdapter(lifecycle, listener))
    }

    /**
     * 绑定邀请码
     */
    fun bindInviteCode(inviteCode: String, listener: ApiRespListener<Any?>) {
        val params: Map<String, Any?> = mapOf(
            "inviteCode" to inviteCode,
        )
        // inviteCode is posted to bindInviteCode.
        sendRequest("inviteApi/bindInviteCode", RequestType.POST, params, RespAnyOrNull::class.java, ApiRespListenerAdapter(lifecycle, listener))
    }

    /**
     * 获取钻石信息
     */
    fun productList(listener: ApiRespListener<RechargeBean>) {
        val params: Map<String, Any?> = mapOf()
        // Empty GET. The reply is a RechargeBean.
        sendRequest("product/list", RequestType.GET, params, RechargeBeanResp::class.java, ApiRespListenerAdapter(lifecycle, listener))
    }

    /**
     * 获取奖励显示
     */
    fun getHyGift(listener: ApiRespListener<HyGiftBean>) {
        val params: Map<String, Any?> = mapOf()
        // Empty GET. The reply is a HyGiftBean.
        sendRequest("charge/getHyGift", RequestType.GET, params, HyGiftBeanResp::class.java, ApiRespListenerAdapter(lifecycle, listener))
    }

    /**
     * 获取今日运势
     */
    fun squareTodayFate(listener: ApiRespListener<TodayFateBean>) {
        val params: Map<String, Any?> = mapOf()
        // Empty GET. The reply is a TodayFateBean.
        sendRequest("square/api/todayFate", RequestType.GET, params, TodayFateBeanResp::class.java, ApiRespListenerAdapter(lifecycle, listener))
    }

    /**
     * 获取魅力之星首页列表
     */
    fun getGlamourStarTodayTotal(listener: ApiRespListener<List<GlamourStarWindowBean>?>) {
        val params: Map<String, Any?> = mapOf()
        // Empty GET. The reply is a nullable list of GlamourStarWindowBean.
        sendRequest("game/glamourStar/todayTotal", RequestType.GET, params, GlamourStarWindowListResp::class.java, ApiRespListenerAdapter(lifecycle, listener))
    }

    /**
     * 获取魅力之星榜单
     */
    fun getGlamourStarTab(listener: ApiRespListener<GlamourStarTabBean>) {
        val params: Map<String, Any?> = mapOf()
        // Empty GET. The reply is a GlamourStarTabBean.
        sendRequest("game/glamourStar/tabs", RequestType.GET, params, GlamourStarTabBeanResp::class.java, ApiRespListenerAdapter(lifecycle, listener))
    }

    /**
     * 获取魅力之星任务
     */
    fun getGlamourStarTaskInfo(glamourStartType: Int, listener: ApiRespListener<GlamourStarBean>) {
        val params: Map<String, Any?> = mapOf(
            "glamourStartType" to glamourStartType,
        )
        // glamourStartType is sent by GET.
        sendRequest("game/glamourStar/taskInfo", RequestType.GET, params, GlamourStarBeanResp::class.java, ApiRespListenerAdapter(lifecycle, listener))
    }

    /**
     * 领取魅力之星奖励
     */
    fun taskRewardReceive(glamourStartType: Int, listener: ApiRespListener<Any?>) {
        val params: Map<String, Any?> = mapOf(
            "glamourStartType" to glamourStartType,
        )
        // glamourStartType is posted.
        sendRequest("game/glamourStar/taskRewardReceive", RequestType.POST, params, RespAnyOrNull::class.java, ApiRespListenerAdapter(lifecycle, listener))
    }

    /**
     * 点亮新星完成弹窗
     */
    fun getGlamourStarTaskComplete(listener: ApiRespListener<GlamourStarDialogBean>) {
        val params: Map<String, Any?> = mapOf()
        // Empty GET. The reply is a GlamourStarDialogBean.
        sendRequest("game/glamourStar/taskComplete", RequestType.GET, params, GlamourStarDialogBeanResp::class.java, ApiRespListenerAdapter(lifecycle, listener))
    }

    /**
     * 获取新魅星星任务进度
     */
    fun getGlamourStarNewAnchorInfo(listener: ApiRespListener<GlamourStarNewAnchorBean>) {
        val params: Map<String, Any?> = mapOf()
        // Empty GET. The reply is a GlamourStarNewAnchorBean.
        sendRequest("game/glamourStar/newAnchorInfo", RequestType.GET, params, GlamourStarNewAnchorBeanResp::class.java, ApiRespListenerAdapter(lifecycle, listener))
    }

    /**
     * 领取新人主播奖励
     */
    fun newAnchorReceive(taskId: String, listener: ApiRespListener<Any?>) {
        val params: Map<String, Any?> = mapOf(
            "taskId" to taskId,
        )
        // taskId is a String, posted to newAnchorReceive.
        sendRequest("game/glamourStar/newAnchorReceive", RequestType.POST, params, RespAnyOrNull::class.java, ApiRespListenerAdapter(lifecycle, listener))
    }

    /**
     * cp榜单
     */
    fun getNationalDayCpList(pageNo: Int, pageSize: Int = 20, memberId: Int, listener: ApiRespListener<List<NationalDayCpBean>>) {
        // pageSize defaults to 20.
        val params: Map<String, Any?> = mapOf(
            "pageNo" to pageNo,
            "pageSize" to pageSize,
            "memberId" to memberId,
        )
        sendRequest("game/dragonBoat/cpList", RequestType.GET, params, NationalDayCpBeanListResp::class.java, ApiRespListenerAdapter(lifecycle, listener))
    }

    /**
     * 国庆节首页信息
     */
    fun getCpFirstPage( listener: ApiRespListener<NationalDayInfoBean>) {
        val params: Map<String, Any?> = mapOf()
        // Empty GET. The reply is a NationalDayInfoBean.
        sendRequest("game/dragonBoat/cpFirstPage", RequestType.GET, params, NationalDayInfoBeanResp::class.java, ApiRespListenerAdapter(lifecycle, listener))
    }

    // Sends a GET unless the given lifecycle has been destroyed, and answers only while it is not.
    private fun <T> requestByGet(path: String, params: Map<String, Any?>, lifecycle: Lifecycle?, respClass: Class<*>, listener: ApiRespListener<T>) =
        requestBy(RequestType.GET, path, params, lifecycle, respClass, listener)

    // Sends a POST unless the given lifecycle has been destroyed, and answers only while it is not.
    private fun <T> requestByPost(path: String, params: Map<String, Any?>, lifecycle: Lifecycle?, respClass: Class<*>, listener: ApiRespListener<T>) =
        requestBy(RequestType.POST, path, params, lifecycle, respClass, listener)

    /**
     * lifecycle here is the parameter, shadowing the field. Every caller in this file passes the
     * field.
     */
    private fun <T> requestBy(type: RequestType, path: String, params: Map<String, Any?>, lifecycle: Lifecycle?, respClass: Class<*>, listener: ApiRespListener<T>) {
        val adapter = ApiRespListenerAdapter(lifecycle, listener)
        // Only DESTROYED blocks the request.
        if (lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            val request = if (type == RequestType.POST) Requester.post(path, adapter.tag) else Requester.get(path, adapter.tag)
            for (key in params.keys) {
                request.addParam(key, params[key])
            }
            request.start(respClass, adapter)
        }
    }

    fun fateChatUpRecommend(listener: ApiRespListener<Any?>) {
        // Empty POST. The reply is untyped.
        requestByPost("privateChat/fateChatUpRecommend", mapOf(), lifecycle, RespAnyOrNull::class.java, listener)
    }

    fun gameDragonBoatChatIconDouble11(memberId: Int, listener: ApiRespListener<HDGqStateInfo>) {
        // memberId is sent by GET.
        requestByGet("game/dragonBoat/chatIcon/double11", mapOf("memberId" to memberId), lifecycle, RespHDGqStateInfo::class.java, listener)
    }

    //获取双十一信息
    fun getDouble11Info(listener: ApiRespListener<Double11Info>) {
        // Empty GET. The reply is a Double11Info.
        requestByGet("game/dragonBoat/double11Info", mapOf(), lifecycle, Double11InfoResp::class.java, listener)
    }

    //双十一开红包
    fun getDouble11OpenRedPacket(redPacketCount: Int, redBagRecordId: Int, listener: ApiRespListener<RedPacketInfo>) {
        // Both counts are sent by GET.
        requestByGet("game/dragonBoat/double11OpenRedPacket", mapOf("redPacketCount" to redPacketCount, "redBagRecordId" to redBagRecordId), lifecycle, RedPacketInfoResp::class.java, listener)
    }

    //双十一入口活动提醒
    fun getActivityTipsDouble11(listener: ApiRespListener<ImageInfoV2>) {
        // Empty GET, parsed as RespImageInfoV2OrNull.
        requestByGet("game/dragonBoat/double11activityTips", mapOf(), lifecycle, RespImageInfoV2OrNull::class.java, listener)
    }

    //获取集卡界面提醒
    fun getJiKaActivityTips(listener: ApiRespListener<JiKaDialogInfo>) {
        // Empty GET. The reply is a JiKaDialogInfo.
        requestByGet("game/wishesCollection/jiKaActivityTips", mapOf(), lifecycle, JiKaDialogInfoResp::class.java, listener)
    }

    //每日免费畅聊
    fun memberTodayFreeChat(listener: ApiRespListener<TodayChatUpBean>) {
        // Empty GET. The reply is a TodayChatUpBean.
        requestByGet("member/todayFreeChat", mapOf(), lifecycle, TodayChatUpBeanResp::class.java, listener)
    }

    fun privateChatBuyChatInfo(listener: ApiRespListener<BuyChatUpInfo>) {
        // Empty GET. The reply is a BuyChatUpInfo.
        requestByGet("privateChat/buyChatInfo", mapOf(), lifecycle, BuyChatUpInfoResp::class.java, listener)
    }

    fun privateChatBuyChatDouCount(buyChatUpCount: Int, listener: ApiRespListener<Int>) {
        // The count is sent by GET. The reply is an Int.
        requestByGet("privateChat/buyChatDouCount", mapOf("buyChatUpCount" to buyChatUpCount), lifecycle, RespInt::class.java, listener)
    }

    fun privateChatBuyChat(buyChatUpCount: Int, listener: ApiRespListener<Any>) {
        // The count is posted to privateChat/buyChat.
        requestByPost("privateChat/buyChat", mapOf("buyChatUpCount" to buyChatUpCount), lifecycle, RespAnyOrNull::class.java, listener)
    }

    //获取男神名单
    fun getSVipNameList(listener: ApiRespListener<SVipBaseBean>) {
        // Empty GET. The reply is an SVipBaseBean.
        requestByGet("vipApi/getSVipNameList", mapOf(), lifecycle, SVipBaseBeanResp::class.java, listener)
    }

    //获取SVIP每日礼物
    fun vipApiSVipTodayReward(listener: ApiRespListener<List<SVipTodayRewardBean>>) {
        // Empty POST. The reply is a list of SVipTodayRewardBean.
        requestByPost("vipApi/sVipTodayReward", mapOf(), lifecycle, SVipTodayRewardBeanListResp::class.java, listener)
    }

    //获取女神名单
    fun getGirlVipNameList(listener: ApiRespListener<SVipBaseBean>) {
        // Same reply class as getSVipNameList.
        requestByGet("vipApi/getGirlVipNameList", mapOf(), lifecycle, SVipBaseBeanResp::class.java, listener)
    }

    //捞瓶子
    fun scoopBottle(listener: ApiRespListener<List<String>>) {
        // Empty GET, parsed as RespListStringOrNull.
        requestByGet("driftBottle/scoopBottle", mapOf(), lifecycle, RespListStringOrNull::class.java, listener)
    }

    //瓶子详情
    fun getBottleDetail(bottleId: Int, listener: ApiRespListener<DriftBottleDetailBean>) {
        // bottleId is sent by GET.
        requestByGet("driftBottle/bottleDetail", mapOf("bottleId" to bottleId), lifecycle, DriftBottleDetailBeanResp::class.java, listener)
    }

    //回复
    fun sendReplyBottle(bottleId: Int, listener: ApiRespListener<Any>) {
        // bottleId is posted to replyBottle.
        requestByPost("driftBottle/replyBottle", mapOf("bottleId" to bottleId), lifecycle, RespAnyOrNull::class.java, listener)
    }

    //创建瓶子
    fun throwBottle(bottleType: Int, content: String, contentUrl: String? = null, listener: ApiRespListener<Any>) {
        // LinkedHashMap keeps bottleType, content and contentUrl in order. contentUrl is left out
        // when it is null.
        val params = LinkedHashMap<String, Any?>()
        params["bottleType"] = bottleType
        params["content"] = content
        if (contentUrl != null) {
            params["contentUrl"] = contentUrl
        }
        requestByPost("driftBottle/throwBottle", params, lifecycle, RespAnyOrNull::class.java, listener)
    }

    //瓶子内容随机
    fun getBottleRandomContent(listener: ApiRespListener<DriftBottleRandomBean>) {
        // Empty GET. The reply is a DriftBottleRandomBean.
        requestByGet("driftBottle/bottleRandomContent", mapOf(), lifecycle, DriftBottleRandomBeanResp::class.java, listener)
    }

    //获取用户的标签列表
    fun getUserLabelList(listener: ApiRespListener<UserLabelBean>) {
        // Empty GET. The reply is a UserLabelBean.
        requestByGet("member/userLabelList", mapOf(), lifecycle, UserLabelBeanResp::class.java, listener)
    }

		fun setUserLabel(labelJson: String, listener: ApiRespListener<Any?>) {
		    // The label JSON goes out under labels.
		    val params= mapOf("labels" to labelJson )
		    val type= RequestType.POST
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener)
		    // !== compares references, which for enum constants gives the same result as !=.
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("member/setUserLabel", requestListener.getTag()) else  Requester.get("member/setUserLabel", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        request.start(RespAnyOrNull::class.java, requestListener)
		    }
		}
		fun getScreenLabel(listener: ApiRespListener<List<UserLabelBean.LabelItemBean>>) {
		    // Empty map, sent by GET.
		    val params= mapOf<String, Any>()
		    val type= RequestType.GET
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener)
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("member/getScreenLabel", requestListener.getTag()) else  Requester.get("member/getScreenLabel", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        request.start(LabelItemBeanListResp::class.java, requestListener)
		    }
		}
		fun getWishesCollectionDetail(memberId: Int, listener: ApiRespListener<JiKaDetailBean>) {
		    // memberId is sent by GET.
		    val params= mapOf("memberId" to memberId )
		    val type= RequestType.GET
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener)
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("game/wishesCollection/detail", requestListener.getTag()) else  Requester.get("game/wishesCollection/detail", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        request.start(JiKaDetailBeanResp::class.java, requestListener)
		    }
		}
		fun gameDragonBoatChatIconWishesCollection(memberId: Int, listener: ApiRespListener<HDGqStateInfo>) {
		    // memberId is sent by GET.
		    val params= mapOf("memberId" to memberId )
		    val type= RequestType.GET
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener)
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("game/dragonBoat/chatIcon/wishesCollection", requestListener.getTag()) else  Requester.get("game/dragonBoat/chatIcon/wishesCollection", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        request.start(RespHDGqStateInfo::class.java, requestListener)
		    }
		}
		fun getApiExposureList(pageNo: Int, pageSize: Int = 20, listener: ApiRespListener<List<HomeFriendsBean>>) {
		    // pageSize defaults to 20.
		    val params= mapOf("pageNo" to pageNo, "pageSize" to pageSize )
		    val type= RequestType.GET
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener)
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("square/api/exposureList", requestListener.getTag()) else  Requester.get("square/api/exposureList", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        request.start(RespListHomeFriendsBean::class.java, requestListener)
		    }
		}
		fun reportExposureClick(memberId: Int, clickType: String, listener: ApiRespListener<Any>) {
		    // memberId and clickType are posted together.
		    val params= mapOf("memberId" to memberId, "clickType" to clickType )
		    val type= RequestType.POST
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener)
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("square/api/reportExposureClick", requestListener.getTag()) else  Requester.get("square/api/reportExposureClick", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        request.start(RespAnyOrNull::class.java, requestListener)
		    }
		}
		fun privateChatIntimacyDeatil(chatMemberId: String, listener: ApiRespListener<IntimacyDetailBean>) {
		    // chatMemberId is a String, sent by GET.
		    val params= mapOf("chatMemberId" to chatMemberId )
		    val type= RequestType.GET
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener)
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("privateChat/intimacyDeatil", requestListener.getTag()) else  Requester.get("privateChat/intimacyDeatil", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        request.start(IntimacyDetailBeanResp::class.java, requestListener)
		    }
		}
		fun inviteDialogRemind(listener: ApiRespListener<InviteDialogRemindInfo>) {
		    // Empty GET. The reply is an InviteDialogRemindInfo.
		    val params= mapOf<String, Any>()
		    val type= RequestType.GET
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener)
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("inviteApi/inviteDialogRemind", requestListener.getTag()) else  Requester.get("inviteApi/inviteDialogRemind", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        request.start(InviteDialogRemindInfoResp::class.java, requestListener)
		    }
		}
		fun sceneDescList(vId: Int, listener: ApiRespListener<List<VirtualSceneBean>>) {
		    // vId is sent by GET.
		    val params= mapOf("vId" to vId )
		    val type= RequestType.GET
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener)
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("game/virtual/sceneDescList", requestListener.getTag()) else  Requester.get("game/virtual/sceneDescList", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        request.start(VirtualSceneBeanListResp::class.java, requestListener)
		    }
		}
		fun saveRelation(vId: Int, sceneId: Int, listener: ApiRespListener<Any>) {
		    // vId and sceneId are posted together.
		    val params= mapOf("vId" to vId, "sceneId" to sceneId )
		    val type= RequestType.POST
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener)
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("game/virtual/saveRelation", requestListener.getTag()) else  Requester.get("game/virtual/saveRelation", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        request.start(RespAnyOrNull::class.java, requestListener)
		    }
		}
		fun aiSaveScene(vId: Int, sceneId: Int, listener: ApiRespListener<Any>) {
		    // vId and sceneId are posted to saveScene.
		    val params= mapOf("vId" to vId, "sceneId" to sceneId )
		    val type= RequestType.POST
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener)
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("game/virtual/saveScene", requestListener.getTag()) else  Requester.get("game/virtual/saveScene", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        request.start(RespAnyOrNull::class.java, requestListener)
		    }
		}
		fun aiResetting(memberId: Int, listener: ApiRespListener<Any>) {
		    // memberId is posted to resetting.
		    val params= mapOf("memberId" to memberId )
		    val type= RequestType.POST
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener)
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("game/virtual/resetting", requestListener.getTag()) else  Requester.get("game/virtual/resetting", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        request.start(RespAnyOrNull::class.java, requestListener)
		    }
		}
		fun aiCheckSceneInfo(memberId: Int, listener: ApiRespListener<VirtualCheckSceneBean>) {
		    // memberId is sent by GET.
		    val params= mapOf("memberId" to memberId )
		    val type= RequestType.GET
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener)
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("game/virtual/checkSceneInfo", requestListener.getTag()) else  Requester.get("game/virtual/checkSceneInfo", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        request.start(VirtualCheckSceneBeanResp::class.java, requestListener)
		    }
		}
		fun getGiftWallInfo(memberId: Int, listener: ApiRespListener<GiftWallUserInfo>) {
		    // memberId is sent by GET.
		    val params= mapOf("memberId" to memberId )
		    val type= RequestType.GET
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener)
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("member/giftWallInfo", requestListener.getTag()) else  Requester.get("member/giftWallInfo", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        request.start(GiftWallInfoListResp::class.java, requestListener)
		    }
		}
		fun getGiftWallList(memberId: Int, giftType: Int, listener: ApiRespListener<List<GiftWallItemInfo>>) {
		    // memberId and giftType are sent by GET.
		    val params= mapOf("memberId" to memberId, "giftType" to giftType )
		    val type= RequestType.GET
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener)
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("member/giftWallList", requestListener.getTag()) else  Requester.get("member/giftWallList", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        request.start(GiftWallItemInfoListResp::class.java, requestListener)
		    }
		}
		fun getUserGiftWallList(giftType: Int, listener: ApiRespListener<UserGiftWallInfo>) {
		    val params= mapOf("memberId" to giftType )
		    val type= RequestType.GET
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener)
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("member/userGiftWallList", requestListener.getTag()) else  Requester.get("member/userGiftWallList", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        request.start(UserGiftWallInfoResp::class.java, requestListener)
		    }
		}
		fun tripleCpAddFriend(voiceRoomNo: Int, memberId: Int, listener: ApiRespListener<AddFriendInfo>) {
		    // voiceRoomNo and memberId are posted together.
		    val params= mapOf("voiceRoomNo" to voiceRoomNo, "memberId" to memberId )
		    val type= RequestType.POST
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener)
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("cp/addFriend", requestListener.getTag()) else  Requester.get("cp/addFriend", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        request.start(RespAddFriendInfo::class.java, requestListener)
		    }
		}
		fun tripleCpAddFriendGiftInfo(listener: ApiRespListener<AddFriendGiftInfo>) {
		    // Empty GET. The reply is an AddFriendGiftInfo.
		    val params= mapOf<String, Any>()
		    val type= RequestType.GET
		    val requestListener = ApiRespListenerAdapter(lifecycle, listener)
		    if (lifecycle?.getCurrentState() !== Lifecycle.State.DESTROYED) {
		        val request: Request= if(type== RequestType.POST)  Requester.post("cp/addFriendGiftInfo", requestListener.getTag()) else  Requester.get("cp/addFriendGiftInfo", requestListener.getTag())
		        for (key in params.keys)
		            request.addParam(key, params[key])
		        request.start(RespAddFriendGiftInfo::class.java, requestListener)
		    }
		}

    // Sends these params unless the lifecycle has been destroyed, parsing the reply into respClass.
    private fun Map<String, Any?>.get(type: RequestType, path: String, listener: RequesterRespListener, respClass: Class<*>) =
        startRequest(type, path, this, listener, respClass)

    // Sends these params unless the lifecycle has been destroyed; the reply is only checked for
    // success, as RespAnyOrNull.
    private fun Map<String, Any?>.post(type: RequestType, path: String, listener: RequesterRespListener) =
        startRequest(type, path, this, listener, RespAnyOrNull::class.java)

    /**
     * 游戏角位列表
     */
    fun tripleGameCardList(listener: ApiRespListener<List<UserGameCardBean>>) {
        // The four-argument extension get does not collide with Map.get(key). It forwards to the
        // startRequest overload that takes a Class.
        emptyMap<String, Any?>().get(RequestType.GET, "voice-room/gameCardList", ApiRespListenerAdapter<List<UserGameCardBean>>(lifecycle, listener), UserGameCardBeanListResp::class.java)
    }

    /**
     * 游戏角位配置
     */
    fun tripleGameCardConfig(gameId: Int, listener: ApiRespListener<UserGameLevelBean>) {
        // gameId is sent by GET.
        mapOf<String, Any?>("gameId" to gameId).get(RequestType.GET, "voice-room/gameCardConfig", ApiRespListenerAdapter<UserGameLevelBean>(lifecycle, listener), UserGameLevelBeanResp::class.java)
    }

    /**
     * 编辑游戏角位配置
     */
    fun tripleUpdateGameCard(gameId: Int, regionId: Int, rankId: Int, platformId: Int, listener: ApiRespListener<Any>) {
        // The map is built with mutableMapOf, and .post always parses RespAnyOrNull.
        mutableMapOf<String, Any?>("gameId" to gameId, "regionId" to regionId, "rankId" to rankId, "platformId" to platformId).post(RequestType.POST, "member/updateGameCard", ApiRespListenerAdapter<Any>(lifecycle, listener))
    }

    /**
     * 会员游戏卡列表
     * 查询会员所有游戏卡信息
     */
    fun tripleMemberGameCard(memberId: Int, listener: ApiRespListener<List<MemberGameCardBean>>) {
        // memberId is sent by GET.
        mapOf<String, Any?>("memberId" to memberId).get(RequestType.GET, "member/memberGameCard", ApiRespListenerAdapter<List<MemberGameCardBean>>(lifecycle, listener), MemberGameCardBeanListResp::class.java)
    }

    /**
     * 房间列表
     */
    fun tripleVoiceRoomList(content: String, pageNo: Int, pageSize: Int = 20, listener: ApiRespListener<List<VoiceRoomBean>?>) {
        // pageSize defaults to 20.
        mapOf<String, Any?>("content" to content, "pageNo" to pageNo, "pageSize" to pageSize).get(RequestType.GET, "voice-room/list", ApiRespListenerAdapter<List<VoiceRoomBean>>(lifecycle, listener), VoiceRoomBeanListResp::class.java)
    }

    /**
     * 获取朋友列表
     */
    fun tripleFriendList(pageNo: Int, pageSize: Int = 20, listener: ApiRespListener<List<TpUserBean>>) {
        // pageSize defaults to 20.
        mapOf<String, Any?>("pageNo" to pageNo, "pageSize" to pageSize).get(RequestType.GET, "cp/friendList", ApiRespListenerAdapter<List<TpUserBean>>(lifecycle, listener), TpUserBeanListResp::class.java)
    }

    /**
     * CP模块主页详情
     */
    fun tripleCpDetail(memberId: Int, listener: ApiRespListener<UserCpDetailBean>) {
        // memberId is sent by GET.
        mapOf<String, Any?>("memberId" to memberId).get(RequestType.GET, "cp/cpDetail", ApiRespListenerAdapter<UserCpDetailBean>(lifecycle, listener), UserCpDetailBeanResp::class.java)
    }

    /**
     * 获取随机CP宣言
     */
    fun tripleCpRandomDeclaration(listener: ApiRespListener<RandomContentBean>) {
        // An empty map, sent by GET.
        emptyMap<String, Any?>().get(RequestType.GET, "cp/randomDeclaration", ApiRespListenerAdapter<RandomContentBean>(lifecycle, listener), RandomContentBeanResp::class.java)
    }

    /**
     * 设置CP宣言
     */
    fun tripleCpDeclaration(memberId: Int, declaration: String, listener: ApiRespListener<Any?>) {
        // memberId and declaration are posted together.
        mapOf<String, Any?>("memberId" to memberId, "declaration" to declaration).post(RequestType.POST, "cp/declaration", ApiRespListenerAdapter<Any>(lifecycle, listener))
    }

    /**
     * 获取亲密度升级礼物配置
     */
    fun tripleCpUpgradeGiftInfo(memberId: Int, listener: ApiRespListener<CpElevationGiftBean>) {
        // memberId is sent by GET.
        mapOf<String, Any?>("memberId" to memberId).get(RequestType.GET, "cp/upgradeGiftInfo", ApiRespListenerAdapter<CpElevationGiftBean>(lifecycle, listener), CpElevationGiftBeanResp::class.java)
    }

    /**
     * 赠送CP系统礼物
     */
    fun tripleCpSengCpGift(memberId: Int, listener: ApiRespListener<Any?>) {
        // memberId is posted to cp/sengCpGift.
        mapOf<String, Any?>("memberId" to memberId).post(RequestType.POST, "cp/sengCpGift", ApiRespListenerAdapter<Any>(lifecycle, listener))
    }

    /**
     * CP详情页数据
     */
    fun tripleCpRelation(
        memberId: Int,             // CP关系用户ID
        declarationRecordId: Int,  // 宣言记录ID
        listener: ApiRespListener<CpRelationBean>
    ) {
        // Both ids are sent by GET.
        mapOf<String, Any?>("memberId" to memberId, "declarationRecordId" to declarationRecordId).get(RequestType.GET, "cp/relation", ApiRespListenerAdapter<CpRelationBean>(lifecycle, listener), CpRelationBeanResp::class.java)
    }
    /**
     * 解除CP关系
     */
    fun tripleCpDismissCp(memberId: Int, dismissReason: String, listener: ApiRespListener<Any>) {
        // memberId and dismissReason are posted together.
        mapOf<String, Any?>("memberId" to memberId,"dismissReason" to dismissReason).post(RequestType.POST, "cp/dismissCp", ApiRespListenerAdapter<Any>(lifecycle, listener))
    }

    /**
     * CP宣言详情
     */
    fun tripleCpDeclarationDetail(
        memberId: Int,
        declarationRecordId: Int, // 宣言记录ID
        listener: ApiRespListener<CpDeclarationDetailBean>
    ) {
        // Both ids are sent by GET.
        mapOf<String, Any?>("memberId" to memberId, "declarationRecordId" to declarationRecordId).get(RequestType.GET, "cp/declarationDetail", ApiRespListenerAdapter<CpDeclarationDetailBean>(lifecycle, listener), CpDeclarationDetailBeanResp::class.java)
    }

    /**
     *  会员CP信息
     */
    fun tripleMemberCpDetail(
        memberId: Int,
        listener: ApiRespListener<MemberCpCardBean>
    ) {
        // memberId is sent by GET.
        mapOf<String, Any?>("memberId" to memberId).get(RequestType.GET, "member/personalCpDetail", ApiRespListenerAdapter<MemberCpCardBean>(lifecycle, listener), MemberCpCardBeanResp::class.java)
    }

    /**
     * 发送私聊/群聊消息
     * @param type 0单聊，其它为群聊
     */
    fun privateDeductionV2(
        type: Int,
        chatMemberId: Int,
        content: String,
        localPath: String?, // 本地临时路径
        privateType: Int, // 消息类型
        localMsgId: Int, // 客户端自定义参数
        msgSource: Int, // 消息来源
        listener: ApiRespListener<Any>
    ) {
        // type 0 keeps cp/privateChat, and any other value switches to family/sendGroupMsg. This
        // mapping differs from privateDeduction, where 0 means privateChat/privateDeduction.
        var path = "cp/privateChat"
        if(type != 0) {
            path = "family/sendGroupMsg"
        }
        // chatMemberId is sent both as chatMemberId and as familyId, so one id serves either
        // route.
        mapOf<String, Any?>("chatMemberId" to chatMemberId, "familyId" to chatMemberId,"content" to content,"localPath" to localPath,"privateType" to privateType,"localMsgId" to localMsgId,"msgSource" to msgSource).post(RequestType.POST, path, ApiRespListenerAdapter<Any>(lifecycle, listener))
    }
}
