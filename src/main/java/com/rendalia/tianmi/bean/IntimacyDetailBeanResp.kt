/*
 * Fixes BaseResponseBean's type parameter to IntimacyDetailBean and adds no members.
 */
package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

class IntimacyDetailBeanResp : BaseResponseBean<IntimacyDetailBean>()
