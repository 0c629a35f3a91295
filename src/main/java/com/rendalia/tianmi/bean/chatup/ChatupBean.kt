/*
 * Maps one chat-up entry from JSON through explicit Gson key names, and every property has a
 * default value.
 */
package com.rendalia.tianmi.bean.chatup

import com.google.gson.annotations.SerializedName

/**
 * Width and height also read from the imgWidth and imgHeight keys, so either naming fills them;
 * every other field binds to one key.
 */
data class ChatupBean(
    @SerializedName("chatContent")
    val chatContent:String = "",
    @SerializedName("chatType")
    val chatType:Int = 0,
    @SerializedName("chatUpId")
    val chatUpId:Int = 0,
    @SerializedName("imgUrl")
    val imgUrl:String = "",
    @SerializedName("videoUrl")
    val videoUrl:String = "",
    @SerializedName("voiceDuration")
    val voiceDuration:Int = 0,
    @SerializedName("status")
    val status:Int = 0,
    @SerializedName(value = "width", alternate = ["imgWidth"])
    val width:Int = 0,
    @SerializedName(value = "height",alternate = ["imgHeight"])
    val height:Int = 0,
    @SerializedName("voiceUrl")
    val voiceUrl:String = "",
    @SerializedName("quickEnable")
    val quickEnable:Int = 0,
)
