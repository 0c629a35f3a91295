/*
 * Types a BaseResponseBean whose payload is one MemberCpCardBean.
 */
package com.rendalia.tianmi.bean.triple.user

import com.rendalia.tianmi.basic.BaseResponseBean

class MemberCpCardBeanResp : BaseResponseBean<MemberCpCardBean>()
