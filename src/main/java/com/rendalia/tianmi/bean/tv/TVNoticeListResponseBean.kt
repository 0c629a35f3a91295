package com.rendalia.tianmi.bean.tv

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Reply of square/api/tvNoticeList: the latest TV banner messages.
 */
class TVNoticeListResponseBean : BaseResponseBean<List<TVDataBean>>()
