/*
 * Declares a response type whose payload is a list of VideoBean entries.
 */
package com.rendalia.tianmi.bean.conversation

import com.rendalia.tianmi.basic.BaseResponseBean

class RespListVideoBean2 : BaseResponseBean<List<VideoBean>>()
