/*
 * Subclasses BaseResponseBean with one CpElevationGiftBean as its payload type.
 */
package com.rendalia.tianmi.bean.triple.user

import com.rendalia.tianmi.basic.BaseResponseBean

class CpElevationGiftBeanResp: BaseResponseBean<CpElevationGiftBean>()
