/*
 * Fixes the payload type to List<ReceiveRewardBean> so it survives type erasure.
 */
package com.rendalia.tianmi.bean.task

import com.rendalia.tianmi.basic.BaseResponseBean

class RespListReceiveRewardBean : BaseResponseBean<List<ReceiveRewardBean>>()
