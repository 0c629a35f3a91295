/*
 * Describes one comment row of a dynamic and exposes two of its fields through extra getter
 * functions.
 */
package com.rendalia.tianmi.bean.circle

import java.io.Serializable

/**
 * A comment of a dynamic; [toCommentMemberNickName] is set when it replies to another comment.
 * [viewType] picks the row background in the details list: 0 normal, 1 top, 2 bottom, 3 single.
 */
data class DynamicComment(
    val id: Int = 0,
    val dynamicId: Int = 0,
    val memberId: Int = 0,
    val commentMemberNickName: String? = null,
    val profilePicture: String? = null,
    val headframeUrl: String? = null,
    val toCommentMemberNickName: String? = null,
    val commentContent: String = "",
    val createTime: Long = 0L,
    var viewType: Int = 0,
) : Serializable {

    /**
     * The separate JVM name keeps this Kotlin-callable getter from clashing with the property's
     * own getter; both return the same value.
     */
    @JvmName("toCommentMemberNickNameOf")
    fun getToCommentMemberNickName(): String? = toCommentMemberNickName

    /**
     * Same pattern for commentContent, which is never null because it defaults to an empty string.
     */
    @JvmName("commentContentOf")
    fun getCommentContent(): String = commentContent
}
