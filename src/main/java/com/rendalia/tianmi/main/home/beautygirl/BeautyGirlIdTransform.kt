/*
 * Works as a transform function, for example in joinToString, turning a girl's info into her
 * member id as text, so 1024 becomes "1024".
 */
package com.rendalia.tianmi.main.home.beautygirl

import com.rendalia.tianmi.bean.BeautyGirlInfo

/**
 * Member id of a shown girl, for the comma-joined filter the next request sends so the same girls
 * are not offered again; a missing id is an empty entry.
 */
object BeautyGirlIdTransform : (BeautyGirlInfo) -> CharSequence {
    override fun invoke(info: BeautyGirlInfo): CharSequence = info.memberId?.toString() ?: ""
}
