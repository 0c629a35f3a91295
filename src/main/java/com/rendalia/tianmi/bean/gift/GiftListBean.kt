/*
 * Serves as the one gift model shared by several screens, and companion converters build it from
 * message, card and wall types. Fields a converter does not set keep their defaults, so a
 * converted gift may have id 0, price 0 or no animation data. [checked] and [isChecked] share one
 * backing value, and these two with [count] are the only mutable fields.
 */
package com.rendalia.tianmi.bean.gift

import com.rendalia.tianmi.bean.hd.jika.JiKaDetailBean
import com.rendalia.tianmi.bean.user.giftwall.GiftWallItemInfo
import com.rendalia.tianmi.main.letter.template.PrivateGiftMessage

/**
 * A gift of the gift panel, the bag, the game wheels and the gift messages.
 * sendType 2 plays the full-screen animation, 1 the normal one; [count] is the number held in the
 * bag; [isChecked] marks the gift selected in a panel.
 */
data class GiftListBean(
    val id: Int = 0,
    val giftName: String? = null,
    val giftImgUrl: String? = null,
    val giftIcon: String? = null, //关系升级卡里的礼物图标
    val giftPrice: Int = 0, //甜豆
    val q: Int? = null, //品质 1 R 2 SR 3 SSR
    val sendType: Int = 0,
    val srcUrl: String? = null, //动效地址
    val dynamicEffect: String? = null, //动效类型 webp
    val giftIconList: List<String> = emptyList(), //礼物类型角标
    val initGiftGroupList: List<GiftGroupBean>? = null, //可选赠送数量
    val nobleLevel: Int = 0, //贵族专属礼物需要的贵族等级
    val giveAmount: Int = 0,
    var count: Int = 0, //背包数量
    val subDesc: String? = null,
    val expireTime: Long = 0L, //背包礼物到期时间
    val isCanSend: Int = 0, //背包礼物 1 可赠送
    val relationType: Int = 0, //背包礼物的关系类型，送出时带上
    val jumpOperation: String? = null, //背包道具的跳转
    val giftAmount: Int = 0,
    val totalGiftAmount: Int = 0,
    val luckGitAwardDiamond: Int = 0, //幸运礼物中奖钻石
    val luckGitAwardName: String? = null, //幸运礼物奖励名称
    val description: String? = null, //礼物说明
    val lastMsgId: Long? = null,
    var isChecked: Boolean = false,
) {

    /**
     * The same selection mark as [isChecked].
     */
    var checked: Boolean
        /**
         * Reads isChecked; the JVM names are needed because isChecked's setter is already
         * setChecked, which this setter would otherwise duplicate.
         */
        @JvmName("getCheckedAlias") get() = isChecked
        /**
         * Writing either name selects the same gift.
         */
        @JvmName("setCheckedAlias") set(value) {
            isChecked = value
        }

    /**
     * A choice of the send count menu: [groupCount] gifts, named [groupName] (e.g. 一心一意).
     */
    data class GiftGroupBean(
        val groupCount: Int = 0,
        val groupName: String? = null,
    )

    /**
     * Each converter copies only the fields it names; everything else stays at the constructor
     * defaults.
     */
    companion object {
        /**
         * Builds a gift from a private gift message: only name, image, amounts and lastMsgId are
         * copied, so id, price and sendType stay 0.
         */
        fun from(gift: PrivateGiftMessage): GiftListBean {
            return GiftListBean(
                giftName = gift.giftName,
                giftImgUrl = gift.giftImgUrl,
                giftAmount = gift.giftAmount,
                totalGiftAmount = gift.totalGiftAmount,
                lastMsgId = gift.lastMsgId,
            )
        }

        /**
         * From a remind-gift card: id, name, image and price are copied; animate is not carried
         * over.
         */
        fun from(gift: RemindGiftInfo): GiftListBean {
            return GiftListBean(
                id = gift.giftId,
                giftName = gift.giftName,
                giftImgUrl = gift.giftImgUrl,
                giftPrice = gift.giftPrice,
            )
        }

        /**
         * From a gift wall item: giftIcon becomes giftImgUrl, and a null nobleLevel becomes 0.
         */
        fun fromGiftWallItemInfo(gift: GiftWallItemInfo): GiftListBean {
            return GiftListBean(
                id = gift.giftId,
                giftName = gift.giftName,
                giftImgUrl = gift.giftIcon,
                giftPrice = gift.giftPrice,
                nobleLevel = gift.nobleLevel ?: 0,
            )
        }

        /**
         * From a gift of a JiKaDetailBean: giftImg becomes giftImgUrl, and giftAmount is kept.
         */
        fun fromJiKaGiftBean(gift: JiKaDetailBean.JiKaGiftBean): GiftListBean {
            return GiftListBean(
                id = gift.giftId,
                giftName = gift.giftName,
                giftImgUrl = gift.giftImg,
                giftPrice = gift.giftPrice,
                giftAmount = gift.giftAmount,
            )
        }
    }
}
