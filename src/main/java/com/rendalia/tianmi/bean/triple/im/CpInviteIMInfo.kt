/*
 * Pairs an invite dialog payload with a CpEffectInfo; both parts are nullable and can be missing
 * independently.
 */
package com.rendalia.tianmi.bean.triple.im

data class CpInviteIMInfo(
        val imCpInviteDto: CpInviteDialogInfo?,
        val effectDto: CpEffectInfo?
) {

    /**
     * Both member IDs and the declaration record ID are nullable Int, so callers must handle null
     * before comparing or using them; equality and copy come from the data class.
     */
    data class CpInviteDialogInfo(
            /**
             * 用户ID
             */
            val memberId: Int?,
            /**
             * 收到用户ID
             */
            val receiveMemberId: Int?,
            /**
             * 礼物图片
             */
            val giftImgUrl: String?,
            /**
             * cp名
             */
            val cpName: String?,
            /**
             * 宣言Id
             */
            val declarationRecordId: Int?,
            /**
             * 描述
             */
            val desc: String?
    )

}
