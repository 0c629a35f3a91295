/*
 * Response type for SVIP base data, fixing BaseResponseBean's type parameter to SVipBaseBean.
 */
package com.rendalia.tianmi.bean.vips

import com.rendalia.tianmi.basic.BaseResponseBean

class SVipBaseBeanResp : BaseResponseBean<SVipBaseBean>()
