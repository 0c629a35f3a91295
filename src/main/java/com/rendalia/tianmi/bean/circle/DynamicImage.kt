package com.rendalia.tianmi.bean.circle

import com.rendalia.tianmi.bean.ImageInfoV3

/**
 * A picture (or a video's cover) of a dynamic: imgUrl, width and height, the same shape as
 * ImageInfoV3.
 */
typealias DynamicImage = ImageInfoV3
