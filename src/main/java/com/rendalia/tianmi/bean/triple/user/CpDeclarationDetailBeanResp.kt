/*
 * Subclasses BaseResponseBean with one CpDeclarationDetailBean, holding both declarations, as its
 * payload.
 */
package com.rendalia.tianmi.bean.triple.user

import com.rendalia.tianmi.basic.BaseResponseBean

class CpDeclarationDetailBeanResp: BaseResponseBean<CpDeclarationDetailBean>()
