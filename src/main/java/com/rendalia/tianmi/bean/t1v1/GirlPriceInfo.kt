package com.rendalia.tianmi.bean.t1v1

/**
 * The anchor's price settings: the current video and chat prices and the prices the server
 * allows for her heart level (the voice settings use the video fields).
 */
data class GirlPriceInfo(
    val anchorLevel: Int? = null,
    val peInstructions: String? = null,
    val nowVideoPe: Int? = null,
    val videoPeList: List<Int>? = null,
    val nowChatPe: Int? = null,
    val chatPeList: List<Int>? = null,
)
