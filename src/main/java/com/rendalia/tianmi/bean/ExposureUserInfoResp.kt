/*
 * Specializes BaseResponseBean to ExposureUserInfo and adds no members of its own.
 */
package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

class ExposureUserInfoResp : BaseResponseBean<ExposureUserInfo>()
