package com.rendalia.tianmi.sdk.rong

import com.google.gson.Gson

/**
 * 解析消息 extra 用的 Gson
 */
fun createGson(): Gson = Gson()
