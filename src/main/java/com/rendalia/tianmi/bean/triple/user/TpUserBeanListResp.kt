/*
 * Types a BaseResponseBean whose payload is a list of TpUserBean.
 */
package com.rendalia.tianmi.bean.triple.user

import com.rendalia.tianmi.basic.BaseResponseBean

class TpUserBeanListResp : BaseResponseBean<List<TpUserBean>>()
