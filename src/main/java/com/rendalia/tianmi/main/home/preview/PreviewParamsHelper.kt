/*
 * Stores two camera preview settings, a frame rate and an exposure value, as strings through Util
 * under the "zego" group, and parses them back on every read.
 */
package com.rendalia.tianmi.main.home.preview

import com.rendalia.tianmi.tools.Util

object PreviewParamsHelper {


    /**
     * Null means automatic frame rate and is written as an empty string; a blank or non-numeric
     * stored value reads back as null.
     */
    var fps: Int?
        get() {
            val fpsStr = Util.spReadString("fps", "zego")
            if (fpsStr.isNullOrBlank()) {
                return null
            } else {
                return fpsStr.toIntOrNull()
            }
        }
        set(value) {
            Util.spWrite("fps", value?.toString() ?: "", "zego")
        }


    /**
     * Reads fall back to 0f when nothing is stored or the text is not a float; no clamping happens
     * here.
     */
    var light: Float
        get() {
            val lightStr = Util.spReadString("light", "zego")
            if (lightStr.isNullOrBlank()) {
                return 0f
            } else {
                return lightStr.toFloatOrNull()?:0f
            }
        }
        set(value) {
            Util.spWrite("light", value.toString(), "zego")
        }
}
