package com.rendalia.tianmi.bean.conversation

import com.rendalia.tianmi.bean.PaoDaoInfo

/**
 * A page of system messages.
 */
data class SystemMsgListBean(
    val content: List<SystemMsgItem>? = null,
) {
    /**
     * A system message; [paoDaoExtraDto] is its rich content, shown instead of [msgContent] when
     * present. [linkUrl] is a web page or an in-app target such as "chat?memberId=1".
     */
    data class SystemMsgItem(
        val msgTitle: String? = null,
        val msgContent: String? = null,
        val releaseTime: Long = 0L,
        val linkUrl: String? = null,
        val paoDaoExtraDto: PaoDaoInfo? = null,
    )
}
