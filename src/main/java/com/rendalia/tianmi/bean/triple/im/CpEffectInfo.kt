/*
 * Holds two pairs of picture and frame strings plus a title, declaration text and two effect
 * addresses; every field is nullable, so any of them may be absent.
 */
package com.rendalia.tianmi.bean.triple.im

data class CpEffectInfo(
        val profilePicture: String?,
        val headframeUrl: String?,

        val otherProfilePicture: String?,
        val otherHeadframeUrl: String?,

        val title: String?,
        val declarationText: String?,
        /**
         * 特效地址
         */
        val effectUrl: String?,
        /**
         * 动效中段特效地址
         */
        val middleEffectUrl: String?,

        )
