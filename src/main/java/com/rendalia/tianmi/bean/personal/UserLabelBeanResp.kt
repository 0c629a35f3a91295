/*
 * Response type whose data payload is a single UserLabelBean.
 */
package com.rendalia.tianmi.bean.personal

import com.rendalia.tianmi.basic.BaseResponseBean

class UserLabelBeanResp: BaseResponseBean<UserLabelBean>()
