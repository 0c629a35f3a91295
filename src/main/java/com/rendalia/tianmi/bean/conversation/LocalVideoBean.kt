/*
 * Holds a local video's duration, width, height and file path.
 */
package com.rendalia.tianmi.bean.conversation

data class LocalVideoBean(val duration: Int, val width: Int, val height: Int, val videoPath: String)
