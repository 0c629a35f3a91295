/*
 * Fixes BaseResponseBean's type parameter to TodayChatUpBean, giving a concrete response class.
 */
package com.rendalia.tianmi.bean.chatup

import com.rendalia.tianmi.basic.BaseResponseBean

class TodayChatUpBeanResp : BaseResponseBean<TodayChatUpBean>()
