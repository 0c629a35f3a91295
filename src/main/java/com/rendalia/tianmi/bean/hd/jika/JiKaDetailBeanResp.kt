/*
 * Fixes BaseResponseBean's type parameter to JiKaDetailBean as a concrete, non-generic class.
 */
package com.rendalia.tianmi.bean.hd.jika

import com.rendalia.tianmi.basic.BaseResponseBean

class JiKaDetailBeanResp : BaseResponseBean<JiKaDetailBean>()
