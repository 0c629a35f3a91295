/*
 * Subclass of BaseResponseBean whose payload is a list of GirlYeJiInfo.
 */
package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

class RespListGirlYeJiInfo : BaseResponseBean<List<GirlYeJiInfo>>() {
}
