/*
 * Holds one snapshot of a user's wallet for the pay and withdrawal screens: balances of several
 * currencies, income totals, withdrawal options with remaining bind attempts, and instruction or
 * remark texts. The class only carries values and does no checks, so ranges such as the 0 or 1 of
 * recommendWithdrawType are not enforced here.
 */
package com.rendalia.tianmi.bean.consumption.pay

import java.math.BigDecimal

/**
 * Only purchaseInstructions, exchangeInstructions and balanceList have defaults, so every other
 * property, nullable or not, must be passed on construction. Being a data class, equals compares
 * BigDecimal fields with BigDecimal.equals, which counts scale, so 1.0 and 1.00 make two copies
 * unequal. Some amounts are Float rather than BigDecimal, so those values may lose precision.
 */
data class ChargeDataBean(
    /**
     * 我的钻石余额
     */
    val pointsBalance: BigDecimal,
    /**
     * 可用鸟币
     */
    val balance: BigDecimal,
    /**
     * 我的金币余额
     */
    val goldBalance: BigDecimal,
    /**
     * 可用金币数， 邀请到的用户充值、家族内用户。收益的数量。
     */
    val coinNum: BigDecimal,
    /**
     * 收益余额， 可提现的金额。 总金额-赠送的金额
     */
    val cashBalance: BigDecimal,
    /**
     * 赠送收益， 可提现的赠送的金额。
     */
    val cashGiftBalance: BigDecimal?,
    /**
     * 提现说明
     */
    val withdrawInstructions: String,
    /**
     * 提现说明
     */
    val withdrawGiftInstructions: String?,
    /**
     * 私币和家族币提现是否支持银行卡
     */
    val bindBankFlag: Int,
    /**
     * 私币和家族币提现是否支持支付宝
     */
    val bindZfbFlag: Int,
    /**
     * 剩余绑定银行卡次数
     */
    val bindBankTryNum: Int,
    /**
     * 剩余绑定支付宝次数
     */
    val bindZfbTryNum: Int,
    /**
     * 0-> gp币种银行卡提现 1-> 支付宝提现
     */
    val recommendWithdrawType: Int,
    /**
     * 钻石充值说明
     */
    val purchaseInstructions: String? = "",
    /**
     * 钻石兑换币商品说明
     */
    val exchangeInstructions: String? = "",
    /**
     * 人民币充值折算美金数， 纯用于展示副标题使用。
     */
    val goldBalanceUsd: BigDecimal?,
    /**
     * 美金人民币汇率
     */
    val goldUsdRate: BigDecimal?,
    /**
     * 今日收益
     */
    val todayGoldIncome: BigDecimal?,
    /**
     * 总收益
     */
    val totalGoldIncome: BigDecimal?,
    /**
     * 家族贡献
     */
    val familyGoldBalance: Float?,
    /**
     * 家族获得
     */
    val familyCashBalance: Float?,
    /**
     * 邀请贡献
     */
    val inviteGoldBalance: Float?,
    /**
     * 邀请获得
     */
    val inviteCashBalance: Float?,
    /**
     * 历史总收益
     */
    val totalMoney: Float?,
    /**
     * 总收益鸟币
     */
    val totalGoldBalance: Float?,
    /**
     * 各种类型余额
     */
    val balanceList: List<IncomeTypeBean>? = null,
    /**
     * 礼物返利余额
     */
    val giftBalance: BigDecimal?,
    /**
     * 备注语
     */
    val giftWithdrawRemark: String?,
    /**
     * 收益余额提现的备注语
     */
    val balanceWithdrawRemark: String?,
    /**
     * 道具价值
     */
    val starLightBalance: BigDecimal?,
    /**
     * 星币
     */
    val starLightCashBalance: BigDecimal?,
    /**
     * 星币提现说明
     */
    val withdrawStarLightInstructions: String?,
    /**
     * 黄钻
     */
    val yellowDiamondsBalance: BigDecimal?,
)
