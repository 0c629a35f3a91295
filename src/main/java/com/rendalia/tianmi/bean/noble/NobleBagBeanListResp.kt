/*
 * Fixes the payload type to List<NobleBagBean> so it survives type erasure.
 */
package com.rendalia.tianmi.bean.noble

import com.rendalia.tianmi.basic.BaseResponseBean

class NobleBagBeanListResp : BaseResponseBean<List<NobleBagBean>>()
