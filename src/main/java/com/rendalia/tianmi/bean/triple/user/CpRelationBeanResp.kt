/*
 * Types a BaseResponseBean whose payload is one CpRelationBean.
 */
package com.rendalia.tianmi.bean.triple.user

import com.rendalia.tianmi.basic.BaseResponseBean

class CpRelationBeanResp : BaseResponseBean<CpRelationBean>()
