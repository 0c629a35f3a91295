/*
 * Fixes BaseResponseBean's type parameter to BuyChatUpInfo, giving a concrete, non-generic
 * response class.
 */
package com.rendalia.tianmi.bean.chatup

import com.rendalia.tianmi.basic.BaseResponseBean

class BuyChatUpInfoResp : BaseResponseBean<BuyChatUpInfo>()
