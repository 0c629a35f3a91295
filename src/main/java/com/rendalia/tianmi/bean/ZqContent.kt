package com.rendalia.tianmi.bean

/**
 * A text message with styled parts ([params], e.g. the @ mentions) and the sender's bubble, sent
 * as JSON.
 */
data class ZqContent(
    val content: String = "",
    var selfBubbleTextColor: String = "",
    var selfBubbleUrl9: String = "",
    var params: List<Params> = emptyList(),
) {
    /**
     * A styled part of [content]: its text colour, 1 to underline it, and the text.
     */
    data class Params(
        val color: String = "",
        val underline: Int = 0,
        val content: String = "",
    )
}
