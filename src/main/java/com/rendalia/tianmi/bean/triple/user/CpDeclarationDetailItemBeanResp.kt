/*
 * Subclasses BaseResponseBean with a single CpDeclarationDetailItemBean as its payload, not the
 * paired bean.
 */
package com.rendalia.tianmi.bean.triple.user

import com.rendalia.tianmi.basic.BaseResponseBean

class CpDeclarationDetailItemBeanResp: BaseResponseBean<CpDeclarationDetailItemBean>()
