package com.rendalia.tianmi.basic

import com.rendalia.tianmi.tools.OSSImageUtil

/**
 * Sizes and blurs images on the file server (UCloud UFile image processing): the URL gets the
 * thumbnail command of OSSImageUtil, and a blur step chained with "|" when blurRadius is set.
 * Addresses that are not on a server (local files, resources) are left as they are.
 */
object UCloudOSSURLProcessor : LoadImage.OSSURLProcessor {

    override fun process(
        url: String,
        width: Int,
        height: Int,
        blurRadius: Int,
        scaleType: LoadImage.OSSURLProcessor.ScaleType
    ): String {
        if (!url.startsWith("http") || url.contains("iopcmd=")) return url
        val (w, h) = when (scaleType) {
            LoadImage.OSSURLProcessor.ScaleType.BASED_ON_WIDTH -> width to 0
            LoadImage.OSSURLProcessor.ScaleType.BASED_ON_HEIGHT -> 0 to height
            LoadImage.OSSURLProcessor.ScaleType.BASED_ON_WIDTH_HEIGHT -> width to height
        }
        // Type 0 scales proportionally to the side given, 2 fills both sides and crops the centre.
        val sized = OSSImageUtil.thumbnail(url, w.coerceAtLeast(0), h.coerceAtLeast(0), type = if (w > 0 && h > 0) 2 else 0) ?: url
        return if (blurRadius > 0) "$sized|iopcmd=blur&radius=$blurRadius&sigma=$blurRadius" else sized
    }
}
