/*
 * Holds one immutable record with no logic of its own, grouping intimacy figures, profile details,
 * a level list, a gift list, quick replies and chat styling values. Kotlin's data-class rules
 * supply equality, hashing, copy and destructuring over every constructor parameter.
 */
package com.rendalia.tianmi.bean.conversation

import com.rendalia.tianmi.bean.CardItemColorBean
import com.rendalia.tianmi.bean.ImageInfoV2
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.main.personal.profile.userinfo.album.Pic

/**
 * Fields before expLevelList default to null and may be left out. Every parameter from
 * expLevelList onward has no default and must be passed, apart from quickReplys, bubbleUrl9 and
 * bubbleTextColor. The nullable ones among these accept an explicit null.
 */
data class PrivateDetailBean(
	val memberId: Int? = null,
	val firstAddIntimacy: Int? = null,
	val intimacyLevel: Int? = null,
	val intimacy: Long? = null,
	val intimacyScore: Float? = null,
	val intimacyPercent: Float? = null,
	val showIntimacy: Int? = null,
	val intimacyUrl: String? = null,
	val intimacyLvUpBgUrl: String? = null,
	val intimacyLvUpHeartUrl: String? = null,
	val nickName: String? = null,
	val profilePicture: String? = null,
	val personInfos: List<String>? = null,
	val personInfos2: List<CardItemColorBean>? = null,
	val headImages: List<Pic>? = null,
	val correlation: String? = null,
	val sameHobby: String? = null,
	val expLevelList: List<IntimacyLevel>,
	val conversationTip: String? = null,
	val isCustomerService: Int,
	val canSendType: Int,
	val gift: GiftListBean,
	val levelDescribe: String,
	val quickReplys: List<QuickReplyInfo>? = null, //快捷回复
	val bubbleUrl9: String? = null,
	val bubbleTextColor: String? = null,
	val privateChatBackground: String?,
	val privateChatBackgroundVague: Int?,
	val homeUuid: String?,
	val homeOpenLevel: Int?,
	val isOpenLove: Int?,
	val intimacyRuleDescUrl: String?,
	val nextLevelIntimacy: Long?,
	val freeVideoUse: Int?,
	val todayAddIntimacy: Int,
	val todayTotalAddIntimacy: Int,
	val reserveIntimacy: Int,
	val intimacyRuleDescUrlV2:ImageInfoV2?,
	val reserveIntimacyDescUrlV2:ImageInfoV2?,
	val userType: Int?,
	val vId: Int?
)
