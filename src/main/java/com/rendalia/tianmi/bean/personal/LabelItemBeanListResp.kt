/*
 * Response type whose payload is a list of UserLabelBean.LabelItemBean.
 */
package com.rendalia.tianmi.bean.personal

import com.rendalia.tianmi.basic.BaseResponseBean

class LabelItemBeanListResp: BaseResponseBean<List<UserLabelBean.LabelItemBean>>()
