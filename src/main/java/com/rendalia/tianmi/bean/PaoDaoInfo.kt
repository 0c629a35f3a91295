/*
 * Describes one PaoDao entry as mostly nullable display fields. The params field nests further
 * entries of the same shape. Only recordId and showGender are non-null. Two derived members read
 * fields without changing them: typeFaceStyle narrows styleType, and getLocationList splits
 * showLocation.
 */
package com.rendalia.tianmi.bean

data class PaoDaoInfo(val recordId: Int,
                         val color: String?,
                         val styleType: Int?,
                         val content: String?,
                         val click: String?,
                         val params: List<PaoDaoInfo>?,
                         val underline: Int?,
                         val w: Int?,
                         val h:Int?,
                         val extra: String?,
                         val otherBubbleUrl9: String?,
                         val selfBubbleUrl9: String?,
                         val otherBubbleTextColor: String?,
                         val selfBubbleTextColor: String?,
                         val bgImage: String?,
                         val showLocation: String?,
                         val showGender: Int,
                         val profilePicture: String?,
                         val headframeUrl: String?,
                         val otherHeadframeUrl: String?,
                         val otherProfilePicture: String?,
                         val voiceRoomNo: Int?,
                         val paodaoStyleType: Int?
                    ) {
    // styleType 1..3 is passed through, anything else maps to 0
    val typeFaceStyle: Int
        get() = if (styleType == 1) {
            1
        } else if (styleType == 2) {
            2
        } else if (styleType == 3) {
            3
        } else {
            // A null styleType also lands here, as do values such as 4 or -1, so the result always
            // stays within 0..3.
            0
        }

    // showLocation is a comma-separated list
    fun getLocationList(): List<String> {
        // A null showLocation gives an empty list. Pieces are not trimmed, so "a, b" yields ["a",
        // " b"], and empty pieces between commas are kept.
        return showLocation?.split(",") ?: emptyList()
    }
}
