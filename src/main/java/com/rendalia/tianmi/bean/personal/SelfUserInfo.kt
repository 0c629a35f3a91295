package com.rendalia.tianmi.bean.personal

import com.rendalia.tianmi.bean.chatup.ChatupBean

/**
 * Profile of the signed-in user as one data class; every field has a default, so a partial payload
 * still builds an instance instead of failing. Fields that may be absent are nullable (for example
 * remindBindPhone and zpEnable default to null) and must be null-checked, unlike the Int fields
 * that fall back to 0. Most flags follow the existing comments' 0/1 convention, with 0 as the
 * default meaning off or none. The var fields (id, phone, the fan, follow, dynamic and visitor
 * counts, family invite, joinGroupFlag, realNameStatus, isShowMission, firstFlag,
 * rechargeAwardText) can be changed in place, so a shared instance is visible to every holder
 * after such a change. The val fields can only change by building a new copy. Equality and
 * hashCode cover every constructor field, including headframeUrlList and quickChatUpInfo, so a
 * change to any one of them makes two copies unequal.
 */
data class SelfUserInfo(     //自己的用户信息
        var id: Int = 0,
        var phone: String? = null,
        val roomNo: Int = 0,
        val age: Int = 0,
        val nickName: String = "",
        val profilePicture: String = "",
        val gender: Int = 0,
        val memberLevel: Int = 0, //是否为会员：0.普通会员 1.v1会员以上
        val financeLevel: Int = 0, //财富等级：0：不显示 1-30 普通产品及接入
        val vipFlag: Int = 0,  //会员展示标识，服务会员后后台自动改变这里的值，客户端数值改变重启
        val remindBindPhone: Int? = null,    //0:正常 1：提醒绑定 2：不需提示绑定
        var fanNum: Int = 0,  //粉丝数量
        var followNum: Int = 0,  //关注数量
        var dynamicNum: Int = 0,  //动态数量
        var visitorNum: Int = 0,  //访客数量
        var showFamilyInvite: Int = 0,
        var familyInviteCode: String? = null,
        var joinGroupFlag: Int = 0,  //是否通过陪陪加入：0:未加入 1：获取陪陪
        var realNameStatus: Int = 0,  //是否实名：0:未实名 1：已实名
        val realName: String? = null,
        val idCardNumber: String? = null,
        val zfbAccount: String? = null, //支付宝账号
        val bankCard: String? = null,
        val bankName: String? = null,
        val verifyFlag: Int? = 0,  //验证码：0：不需要验证 1：需要验证
        val realPersonStatus: Int = 0,
        //0:未认证/未通过 1.已提交/待审核 2.已认证/已通过
        val realPersonImg: String? = null,
        var isShowMission: Int = 0,
        val profilePictureAudit: Int = 0,  //头像审核状态 0:审核失败 1:审核成功 2:审核中
        val premiumAvatarStatus: Int = 0,  //设置全站铂金头像状态 0关闭 1开启
        val premiumCoverVideo: Int = 0,  //是否设置铂金头像视频 0否 1是
        val anchorFlag: Int = 0,
        val vipExpireTime: Long = 0, // VIP 过期时间，
        val channelSource: String = "",//下载APP渠道
        val positionEnable: Int = 0,//定位开关：0关闭 1开启
        val videoHarassStatus: Int = 0,//视频聊天是否评价骚扰：0否 1是
        val voiceHarassStatus: Int = 0,//语音聊天是否评价骚扰：0否 1是
        var firstFlag: Int = 0,//首次弹框
        var rechargeAwardText: String? = null,//首次弹框文案
        val anchorType: Int = 0,//主播类型：0普通主播 1优质主播
        val zpEnable: Int? = null, //直聘开关：0关闭 1开启
        val matchEnable: Int? = 0,//匹配中开关：0关闭 1开启
        val matchVoiceEnable: Int? = 0,//随机语音开关：0关闭 1开启
        val fakeRecommendEnable: Int? = 0,//随机推荐开关：0关闭 1开启
        val headframeUrl: String? = null,//新手头像框
        val headframeUrlList: List<String>? = null,
        val admissionUrl: String? = null,//进场特效
        val bubbleUrl: String? = null,//气泡颜色
        val bubbleUrl9: String? = null,//聊天框颜色：指拉伸效果9.png格式的图片
        val bubbleTextColor: String? = null,//聊天框字体颜色：指16进制文字颜色
        val carGiftId: Int? = null,//座驾礼物id
        val carGiftUrl: String? = null,//座驾地址
        val nobleLevel: Int? = 0,
        val virtualGirlEnable: Int? = 0,//虚拟头像开关：0关闭 1开启
        val invisibleEnable: Int = 0,//是否有隐身特权：0无 1有
        val chatUpEnable: Int = 0,
        val nobleEnable: Int = 0,//贵族特权，0无 1有
        val financeLevelEnable: Int = 0,//财富等级特权，0无 1有
        val diamondNum: Int = 0,//钻石数量
        val goldBeanNum: Int = 0,//金豆数量
        val inviteNum: Int = 0,//邀请人数
        val showHeartLevelNewMission: Int? = 0,//任务功能开关
        val showMemberInvite: Int = 0,//显示会员邀请好友
        val inviteRoomNo: Int? = 0, //邀请人陪陪号
        val inviteNickName: String? = null, //邀请人昵称
        val signUI: Int? = 0, //补签状态
        val withdrawVersion: Int? = 0, //显示哪个版本的提现页面 1为小程序 其他或者null为h5
        val anchorLevel: Int? = 0, //签约主播等级
        val inInvitationEnable: Int = 0,//是否显示 cp愿望卡提醒，0不显示 1显示
        val beautyFlag: Int? = 0,//高级美颜（0无此权限，1有）
        val svipRewardStatus: Int? = 0, //SVIP开启状态，0-未一键开启，关闭自动续回 1-已开启自动续回
        val svipCallTimeDesc: String? = null, //超级会员，获取会员通话权限
        val onlineInvisibleEnable: Int? = 0, //是否首页隐身VIP0-无1-是的
        val quickChatUpEnable: Int? = 0, //是否开启一键上位0-无1-是的
        val quickChatUpInfo: ChatupBean? = null, //一键上位套餐选择信息
        val freeVip: Int? = 0,
        val hostFlag: Int? = 0, //主播标识：0否，1是
        val cpLevel: Int? = 0, //cp等级，16级以上展示cp等级标识
        val starLightBalance: Int? = 0, //银星星余额
        val yellowDiamondsBalance: Int? = 0, //金星星余额
        val micStatus: Int? = 0, //主播是否可微信通话，1-开启，0-关闭
        val livePkEnable: Int? = 0, //主播直播PK权限：0无 1有
        val guildId: String? = null, //绑定的公会id
)
