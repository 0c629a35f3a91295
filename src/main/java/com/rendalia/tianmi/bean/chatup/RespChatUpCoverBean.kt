/*
 * Fixes the payload type to a list of ChatUpCoverBean so it survives type erasure.
 */
package com.rendalia.tianmi.bean.chatup

import com.rendalia.tianmi.basic.BaseResponseBean

class RespChatUpCoverBean : BaseResponseBean<List<ChatUpCoverBean>>()
