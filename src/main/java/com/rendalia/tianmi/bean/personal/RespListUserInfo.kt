/*
 * Response type whose data payload is a list of UserInfo entries.
 */
package com.rendalia.tianmi.bean.personal

import com.rendalia.tianmi.basic.BaseResponseBean

class RespListUserInfo: BaseResponseBean<List<UserInfo>>()
