/*
 * Pairs a success dialog payload with the same CpEffectInfo type used by CpInviteIMInfo; either
 * part may be null.
 */
package com.rendalia.tianmi.bean.triple.im

data class CpSucceedIMInfo(
        val imCpSucceedDto: CpSucceedDialogInfo?,
        val effectDto: CpEffectInfo?
) {

    data class CpSucceedDialogInfo(
            val profilePicture : String?,
            val otherProfilePicture: String?,

            val headframeUrl: String?,
            val otherHeadframeUrl: String?,

            val desc: String?
    )
}
