/*
 * Subclass of BaseResponseBean whose payload type is fixed to RandomContentBean.
 */
package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

class RandomContentBeanResp : BaseResponseBean<RandomContentBean>() {
}
