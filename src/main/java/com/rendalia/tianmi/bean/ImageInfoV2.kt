package com.rendalia.tianmi.bean

/**
 * An image with its size (imgUrl, width, height): the same shape as ImageInfoV3, so one class
 * serves both names.
 */
typealias ImageInfoV2 = ImageInfoV3
