/*
 * Response type for VIP user data, fixing BaseResponseBean's type parameter to VipUserBean.
 */
package com.rendalia.tianmi.bean.vips

import com.rendalia.tianmi.basic.BaseResponseBean

class RespVipUserBean : BaseResponseBean<VipUserBean>()
