package com.rendalia.tianmi.bean.circle

import java.io.Serializable

/**
 * An item of the dynamic message list: who did what ([content]) on which dynamic; [dynamicImgUrl]
 * is its picture (the cover for a video, dynamicType 1), [createTime] in ms.
 */
data class DynamicMessageDto(
    val dynamicId: Int = 0,
    val nickName: String? = null,
    val content: String? = null,
    val createTime: Long = 0,
    val dynamicImgUrl: String? = null,
    val dynamicType: Int = 0,
) : Serializable
