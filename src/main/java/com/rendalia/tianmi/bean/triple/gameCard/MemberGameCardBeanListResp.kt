package com.rendalia.tianmi.bean.triple.gameCard

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Binds the BaseResponseBean generic parameter to a list of MemberGameCardBean items.
 */
class MemberGameCardBeanListResp : BaseResponseBean<List<MemberGameCardBean>>()
