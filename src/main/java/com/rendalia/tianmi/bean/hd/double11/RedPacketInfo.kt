package com.rendalia.tianmi.bean.hd.double11

import java.io.Serializable

/**
 * double11 排行榜 红包信息
 */
data class RedPacketInfo(val radPackIcon: String, val redPackDesc: String): Serializable
