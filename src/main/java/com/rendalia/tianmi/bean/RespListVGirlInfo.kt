/*
 * Subclass of BaseResponseBean whose payload is a list of VGirlInfo.
 */
package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

class RespListVGirlInfo : BaseResponseBean<List<VGirlInfo>>() {
}
