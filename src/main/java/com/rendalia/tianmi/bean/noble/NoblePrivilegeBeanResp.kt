package com.rendalia.tianmi.bean.noble

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to NoblePrivilegeBean so it survives type erasure.
 */
class NoblePrivilegeBeanResp : BaseResponseBean<NoblePrivilegeBean>()
