/*
 * Binds BaseResponseBean's type parameter to UserCpDetailBean for the CP detail response.
 */
package com.rendalia.tianmi.bean.triple.user

import com.rendalia.tianmi.basic.BaseResponseBean

class UserCpDetailBeanResp: BaseResponseBean<UserCpDetailBean>()
