/*
 * Holds an image URL with its width and height; implementing Serializable lets Java serialization
 * write it.
 */
package com.rendalia.tianmi.bean

import java.io.Serializable

data class ImageInfoV3(
        val imgUrl: String,
        val width: Int,//               "width": 256,
        val height: Int,//                "height": 256
): Serializable
